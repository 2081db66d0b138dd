/*
 * Saves or deletes a single role on behalf of a RoleEditSubView. The role's id, name, permission
 * string, push-event string and isSys flag arrive through the injected constructor and stay fixed
 * for the presenter's life. updateRole builds an UpdateRoleBean from the edited values and falls
 * back to the injected strings when a permission or push-event value comes back empty. deleteRoles
 * sends the injected id alone. Each call runs its AuthRepository request on a new thread, delivers
 * the Boolean result on the Android main thread, and touches the view only while one is still
 * attached.
 */
package com.jalnolin.application.company.roleEdit;

import android.text.TextUtils;

import com.jalnolin.common.dagger.qualifiers.IsSys;
import com.jalnolin.common.dagger.qualifiers.RoleId;
import com.jalnolin.common.dagger.qualifiers.RoleName;
import com.jalnolin.common.dagger.qualifiers.RolePermission;
import com.jalnolin.common.dagger.qualifiers.RolePushevt;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.model.UpdateRoleBean;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoleEditSubPresenter extends MvpBasePresenter<RoleEditSubView> implements MvpPresenter<RoleEditSubView> {
    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Each argument is bound by its qualifier annotation, so the two Strings and the two ints must
     * be provided under matching qualifiers; values of the same type are told apart only by those
     * qualifiers.
     */
    @Inject
    public RoleEditSubPresenter(AuthRepository authRepository,
                                @RoleName String roleName, @RolePermission String rolePermission,
                                @RolePushevt String rolePushevt, @RoleId int roleId,
                                @IsSys int isSys) {
        this.mAuthRepository = authRepository;
        this.mRoleName = roleName;
        this.mRoleId = roleId;
        this.mIsSys = isSys;
        this.mRolePermission = rolePermission;
        this.mRolePushevt = rolePushevt;
    }

    /**
     * These are the role's values as captured at injection; updateRole uses the permission and
     * push-event strings as fallbacks.
     */
    final String mRoleName;
    final int mRoleId;
    final int mIsSys;
    final String mRolePermission;
    final String mRolePushevt;
    private final AuthRepository mAuthRepository;

    /**
     * roleName is always sent as given, but a null or empty rolePermission or rolePushevt keeps
     * the injected value. For example, rolePermission "" with mRolePermission "1,3" sends "1,3",
     * so an unchanged sub-list keeps its old value.
     */
    public void updateRole(String roleName, String rolePermission, String rolePushevt) {
        UpdateRoleBean updateRoleBean = new UpdateRoleBean();
        updateRoleBean.id = mRoleId;
        updateRoleBean.name = roleName;
        if (!TextUtils.isEmpty(rolePermission)) {
            updateRoleBean.permission = rolePermission;
        } else {
            updateRoleBean.permission = mRolePermission;
        }
        if (!TextUtils.isEmpty(rolePushevt)) {
            updateRoleBean.pushevt = rolePushevt;
        } else {
            updateRoleBean.pushevt = mRolePushevt;
        }

        // subscribeOn moves the repository call onto a fresh thread, and observeOn brings onNext
        // and onError back to the main thread so the view can be updated.
        mAuthRepository.updateRole(updateRoleBean)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view may detach while the request runs, so it is checked again here.
                        // A true result closes the screen; false shows a save-failed toast with
                        // isUpdateUI false.
                        if (getView() != null && isViewAttached()) {
                            if (aBoolean) {
                                getView().activityFinish();
                            } else {
                                getView().showToast("保存失败", false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps SimpleSubscriber's own handling. The failure is then
                        // logged and reported with the same save-failed toast as a false result.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showToast("保存失败", false);
                        }
                    }
                });


    }

    /**
     * Only this screen's role is deleted: mRoleId is wrapped in a one-element list because the
     * repository takes a list of ids.
     */
    public void deleteRoles() {
        List<Integer> roleIds = new ArrayList<>();
        roleIds.add(mRoleId);
        mAuthRepository.deleteRoles(roleIds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() != null && isViewAttached()) {
                            if (aBoolean) {
                                // Success passes isUpdateUI true and failure passes false; the
                                // view decides what that flag does.
                                getView().showToast("删除成功", true);
                            } else {
                                getView().showToast("删除失败", false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error is reported with the same delete-failed toast as a false
                        // result.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showToast("删除失败", false);
                        }
                    }
                });
    }


}
