/*
 * Loads roles for the current company and saves a user's role assignment, reporting progress to an
 * attached RoleView. Each public method first checks for a view, shows loading, reads the current
 * company id and only then issues repository calls, so every request carries that id. Results are
 * moved to the Android main thread before the view is touched, and each callback checks again that
 * the view is attached, since a request may finish after it is gone. The combined load keeps both
 * role lists in fields so its zip step and delivery step can share them.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.model.RoleBean;
import com.jalnolin.common.model.UpDataRoleOfUserBean;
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

public class RolePresenter extends MvpBasePresenter<RoleView> implements MvpPresenter<RoleView>  {

    private final UserCompanyManager mUserCompanyManager;
    private Logger mLogger = Logger.getLogger(getClass());
    private final AuthRepository mAuthRepository;
    /**
     * Value bound with the AppType qualifier; it is sent with the user-role load and with the
     * save.
     */
    private final int mAppType;

    /**
     * Written by the zip step on a background thread and read on the main thread when the result
     * arrives; each combined load replaces both references.
     */
    List<RoleBean> allRoles = new ArrayList<>();
    List<RoleBean> hasRoles = new ArrayList<>();
    
    @Inject
    public RolePresenter(AuthRepository authRepository, UserCompanyManager userCompanyManager, @AppType int appType) {
        mAuthRepository = authRepository;
        mUserCompanyManager = userCompanyManager;
        mAppType = appType;
    }


    /**
     * Fetches the roles the user holds and all roles of the company, then delivers both together
     * so the view can tick the held ones within the full list. With no view attached nothing
     * happens, not even the loading state.
     */
    public void getRoleOfCompanyAndUser(final int userID){

        if (getView() != null && isViewAttached()) {
            // false tells the LCE view this is not a pull-to-refresh, so the full loading state is
            // shown.
            getView().showLoading(false);

            // The company id is read on a new thread, and each id it emits starts a new pair of
            // requests.
            mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                        @Override
                        public void onNext(Long cpy) {
                            final Observable<List<RoleBean>> roleOfUser = mAuthRepository.roleOfUser(mAppType, userID, cpy);
                            final Observable<List<RoleBean>> roleOfCompany = mAuthRepository.roleOfCompany(cpy);

                            // zip waits for one list from each source before calling the combiner,
                            // and if either fails the combined stream fails into onError. Example:
                            // held [admin] and company [admin, clerk] give hasRoles [admin] and
                            // allRoles [admin, clerk].
                            Observable.zip(roleOfUser, roleOfCompany, new Func2<List<RoleBean>, List<RoleBean>, Boolean>() {
                                @Override
                                public Boolean call(List<RoleBean> roleBeen, List<RoleBean> roleBeen2) {
                                    allRoles = roleBeen2;
                                    hasRoles = roleBeen;
                                    return true;
                                }
                            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean isGetAll) {
                                    // The combiner only ever returns true, so this passes whenever
                                    // the view is still attached.
                                    if (getView() != null && isViewAttached() && isGetAll) {
                                        getView().showContent();
                                        getView().setData(allRoles, hasRoles);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The base subscriber's handling runs first, then the view
                                    // gets a fixed load-failure error in place of content.
                                    super.onError(e);
                                    if (getView() != null && isViewAttached()) {
                                        mLogger.equals(e);
                                        getView().showError(new Exception("获取数据失败"), false);
                                    }
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Loads only the company's roles and passes them to the single-list setData; a null list is
     * dropped and leaves the loading state on screen.
     */
    public void getRoleOfCompany(){
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);

            mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                        @Override
                        public void onNext(Long cpy) {
                            mAuthRepository.roleOfCompany(cpy).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<RoleBean>>(mLogger) {
                                @Override
                                public void onNext(List<RoleBean> roles) {
                                    if (roles != null && getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        getView().setData(roles);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (getView() != null && isViewAttached()) {
                                        mLogger.equals(e);
                                        getView().showError(new Exception("获取数据失败"), false);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Saves the roles string as the user's roles for the current company and app type; the string
     * is passed through unchanged and is handed back to the view with the success toast.
     */
    public void updateRoleOfUser(final int userId, final String roles){

        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);

            mUserCompanyManager.currentCompanyId().observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                        @Override
                        public void onNext(Long cpy) {
                            UpDataRoleOfUserBean bean = new UpDataRoleOfUserBean();
                            bean.apptype = mAppType;
                            bean.company = cpy;
                            bean.roles = roles;
                            bean.user = userId;
                            // Unlike the loads, no subscribeOn is applied here, so the request
                            // subscribes on the thread that delivered the company id.
                            mAuthRepository.updateRoleOfUser(bean).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean isSuccess) {
                                            // A false result leaves the loading state up; only
                                            // true shows content and the success message.
                                            if(isSuccess && getView() != null && isViewAttached()){
                                                getView().showContent();
                                                getView().showToast("保存成功", roles);
                                            }
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure content is restored before the message,
                                            // so the screen does not stay in loading.
                                            if(getView() != null && isViewAttached()) {
                                                mLogger.error(e);
                                                getView().showContent();
                                                getView().showToast("保存失败");
                                            }
                                        }
                                    });

                        }
                    });
        }
    }
}
