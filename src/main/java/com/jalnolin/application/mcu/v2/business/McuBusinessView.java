/*
 * Load-content-error view whose content is a list of GenericItemBase rows.
 */
package com.jalnolin.application.mcu.v2.business;

import com.jalnolin.common.widget.recyclerview.GenericItemBase;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface McuBusinessView extends MvpLceView<List<GenericItemBase>> {
}
