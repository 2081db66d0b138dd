/*
 * Callbacks MinePresenter uses to show the user's profile, company title, role names, company and
 * team structure, and settings badge state. The presenter checks that the view is attached before
 * each call.
 */
package com.jalnolin.application.main.v2.mine;

import com.jalnolin.common.model.StructureExBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

interface MineView extends MvpView {

    void showRoles(String roleStr);

    void setCompanyStructureData(List<StructureExBean> companyList, long owner);

    void setAvatarImageByKey(String imgurl);

    void setNickName(String name);

    void setTitle(String companyName);

    void setUserPhone(String phone);

    /**
     * Receives true when the fetched badge count is positive.
     */
    void hideSettingBadge(boolean b);
}
