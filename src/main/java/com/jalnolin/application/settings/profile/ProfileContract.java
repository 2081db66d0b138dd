/*
 * Pairs the profile screen's view and presenter interfaces: the presenter pushes user data into
 * the view, and the view forwards user actions to the presenter.
 */
package com.jalnolin.application.settings.profile;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.ImageView;

import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;

public class ProfileContract {

    interface View extends BaseView<Presenter> {

        void setAvatarImageKey(String key);

        void setNickName(String nickName);

        void setPhone(String phone);

        void toast(String s);

        void toast(@StringRes int resource);

        /**
         * Lets the presenter ask whether the nickname really changed before it saves.
         */
        boolean getNameChaged();
    }

    interface Presenter extends BasePresenter {

        void save();

        void loadImageInto(Context context, String key, ImageView imageView);

        void setNickName(String nickName);

        void removeAccount();
    }

}
