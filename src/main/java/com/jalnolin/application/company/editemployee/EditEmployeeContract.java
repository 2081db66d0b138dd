/*
 * Defines the presenter and view pair for the employee screen. The presenter loads, updates and
 * deletes the employee, checks whether the member can be removed from a team or company, and
 * processes cropped avatars. It pushes results back through the view's setters, toasts and
 * snackbars.
 */
package com.jalnolin.application.company.editemployee;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import java.io.IOException;
import java.util.List;

import rx.Observable;

public class EditEmployeeContract {
    public interface Presenter extends BasePresenter {
        void updateEmployee(String nickName, String phoneNumber);

        int getEmployeId();

        void Delete();

        long getUserId();

        /**
         * Emits the system role dictionary keyed by integer role id.
         */
        Observable<SparseArray<String>> sysRoleDict();

        void canDelMemberFromTeam(long teamId);
        void canDelMemberFromCompany(long companyId);
        QiniuService qiniuService();
        /**
         * Takes the crop activity's result intent; a failure while reading the cropped file
         * surfaces as IOException to the caller.
         */
        void  handleCropResult(@NonNull Intent result) throws IOException;

        @Override
        void start();
    }

    public interface View extends BaseView<Presenter> {
        void setUserSchemes(List<AppScheme> appSchemes);

        void setAvatarImageByKey(String avatarImageByKey);

        void setNickName(String name);

        void setPhone(String phone);

        void toast();

        void setToastResult(Boolean aBoolean);

        void finish();

        void showDelete(boolean isCompanyAdmin);

        void setCannotDelete();

        void showSnackbar(@StringRes int resId);

        /**
         * Receives both the stored image key and a header URL for the employee image.
         */
        void setEmployeeImageKey(String key, String headerUrl);
    }
}
