/*
 * Loads permissions, saves a role's name and permissions, and deletes roles, each through
 * AuthRepository on a new thread with the result delivered on the main thread. Every method
 * returns at once when no view is attached; otherwise it shows loading first. Each callback checks
 * the view again, because the view may have detached while the request ran. Failures are logged
 * and turned into an error state or a failure toast instead of being thrown.
 */
package com.jalnolin.application.company.authority;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.UpdateRoleBean;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AuthorityPresenter extends MvpBasePresenter<AuthorityView> implements MvpPresenter<AuthorityView> {
    private final AuthRepository mAuthRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final int mAppType;
    private final long mUserId;
    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Both lists are replaced, not filled, when the zipped load emits, and are then passed to the
     * view together.
     */
    List<Auth> allAuth = new ArrayList<>();//所有的权限集合
    List<Auth> hasAuth = new ArrayList<>();//拥有的权限集合

    @Inject
    public AuthorityPresenter(AuthRepository authRepository, UserCompanyManager userCompanyManager,
                              @AppType int appType, @UserId long userId) {
        mAuthRepository = authRepository;
        mUserCompanyManager = userCompanyManager;
        mAppType = appType;
        mUserId = userId;
    }

    /**
     * 获取所有权限，以及已有权限
     */
    public void getAllAndHasPermission(int roleId) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // Passes false as Mosby's pull-to-refresh flag, so the view shows its plain loading state.
        getView().showLoading(false);
        // Both requests run together; zip waits for the first list from each, and an error from
        // either goes to onError.
        Observable<List<Auth>> o1 = mAuthRepository.allPermission();
        Observable<List<Auth>> o2 = mAuthRepository.permissionOfRole(roleId);
        Observable.zip(o1, o2, new Func2<List<Auth>, List<Auth>, Boolean>() {
            @Override
            public Boolean call(List<Auth> auths, List<Auth> auths2) {
                // Stored in fields so that onNext, which only receives the true flag, can hand
                // both lists to the view.
                allAuth = auths;
                hasAuth = auths2;
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showContent();
                        getView().setData(allAuth, hasAuth);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first; the view then gets a fixed failure
                        // message instead of e.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });

    }

    /**
     * 编辑角色，并更新
     */
    public void updateRole(int roleID, String roleName, String permission) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // Only the id, name and permission string are set; the string is passed on as given.
        UpdateRoleBean bean = new UpdateRoleBean();
        bean.id = roleID;
        bean.name = roleName;
        bean.permission = permission;
        mAuthRepository.updateRole(bean).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Success closes the screen through activityFinish; a false result
                        // restores the content and shows a failure toast.
                        if (aBoolean) {
                            getView().activityFinish();
                        } else {
                            getView().showContent();
                            getView().showToast("保存失败", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Errors get the same handling as a false result.
                        getView().showContent();
                        getView().showToast("保存失败", false);
                    }
                });

    }

    /**
     * 删除角色
     */
    public void deleteRoles(List<Integer> roleIds) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        mAuthRepository.deleteRoles(roleIds).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // On success only the toast is shown, with isSuccess true; the loading
                        // state set earlier is left for the view to handle.
                        if (aBoolean) {
                            getView().showToast("删除成功",true);
                        } else {
                            getView().showContent();
                            getView().showToast("删除失败",false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showContent();
                        getView().showToast("删除失败",false);
                    }
                });

    }
}
