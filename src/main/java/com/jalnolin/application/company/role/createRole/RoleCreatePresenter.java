/*
 * Presenter behind the role-creation view. createRole reads the current company id and sends a new
 * role, with that company and the given name, to AuthRepository.addRole1. It reports the outcome
 * to the attached RoleCreateView as a toast. The company-id lookup runs on a new thread, while the
 * add-role result is delivered on the Android main thread, so the view is touched only there.
 */
package com.jalnolin.application.company.role.createRole;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.model.RoleCreateBean1;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoleCreatePresenter extends MvpBasePresenter<RoleCreateView> implements MvpPresenter<RoleCreateView> {
    private Logger mLogger = Logger.getLogger(getClass());

    private final AuthRepository mAuthRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final int mAppType;
    private final long mUserId;

    @Inject
    public RoleCreatePresenter(AuthRepository authRepository,
                                   UserCompanyManager userCompanyManager, @AppType int appType, @UserId long userId) {
        mAuthRepository = authRepository;
        mUserCompanyManager = userCompanyManager;
        mAppType = appType;
        mUserId = userId;
    }

    /**
     * Each company id emitted by currentCompanyId starts its own addRole1 call, so a stream that
     * emits twice creates the role twice. The outer subscriber overrides only onNext, so a failure
     * to read the company id gets SimpleSubscriber's default handling and no toast.
     */
    public void createRole(final String name) {
        mUserCompanyManager.currentCompanyId()
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long company) {
                        RoleCreateBean1 roleCreateBean = new RoleCreateBean1();
                        roleCreateBean.company = company;
                        roleCreateBean.name = name;

                        //调用创建接口
                        mAuthRepository.addRole1(roleCreateBean)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The request may finish after the view has detached, so
                                        // the toast is shown only while a view is attached.
                                        if (getView() != null && isViewAttached()) {
                                            // true from the repository means the role was created
                                            // and gives a success toast; false gives a failure
                                            // toast.
                                            if (aBoolean) {
                                                getView().showToast("创建成功",true);
                                            } else {
                                                getView().showToast("创建失败",false);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        mLogger.error(e);
                                        if (getView() != null && isViewAttached()) {
                                            getView().showToast("创建失败",false);
                                        }
                                    }
                                });



                    }
                });
    }
}
