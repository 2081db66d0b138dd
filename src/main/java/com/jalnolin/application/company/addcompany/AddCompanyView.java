/*
 * Callbacks the presenter uses to drive the company screen: result intents, delete visibility,
 * loaded company details, the uploaded logo key and user messages.
 */
package com.jalnolin.application.company.addcompany;

import com.jalnolin.common.model.Company;
import com.hannesdorfmann.mosby.mvp.MvpView;

interface AddCompanyView extends MvpView {

    void showDelBottom(boolean canDel);

    void setIntent(long mCompanyId,String companyName,long value);

    void setIntent(int flag,String companyName);

    void setCompanyInfo(Company company);

    void setLogoImageKey(String key);

    void showMessage(String message);

    void showSnackbar(int resId);
}
