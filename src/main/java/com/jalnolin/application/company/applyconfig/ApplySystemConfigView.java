/*
 * MVP view contract that receives the list of schemes loaded for a user.
 */
package com.jalnolin.application.company.applyconfig;

import com.jalnolin.common.model.AppScheme;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ApplySystemConfigView extends MvpView {
    void setData(List<AppScheme> userSchemes);
}
