/*
 * Loads user lists for the picker view by one of three queries: every user of the current company,
 * users matched by a users string within the company, or users of one team. Each method shows
 * loading, fetches through the repository, and then shows either content with the list or an error
 * on the main thread. The company-based queries first resolve the current company id and start the
 * user fetch from that result. The view is checked for attachment before the first call and again
 * on every callback, because results arrive asynchronously and the view may have detached by then.
 */
package com.jalnolin.application.defect.SysUserPicker;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserPickerPresenter extends MvpBasePresenter<UserPickerView> implements MvpPresenter<UserPickerView> {

    private final SysManRepository mSysManRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Handed to each SimpleSubscriber, which uses it for logging.
     */
    private final Logger mLogger = Logger.getLogger(UserPickerPresenter.class);

    @Inject
    UserPickerPresenter(SysManRepository sysManRepository, UserCompanyManager userCompanyManager) {
        this.mSysManRepository = sysManRepository;
        this.mUserCompanyManager = userCompanyManager;
    }

    /**
     * pullToRefresh is passed to both showLoading and showError, so the view can tell a refresh
     * from a first load.
     */
    protected void loadData(final boolean pullToRefresh) {
        // With no attached view, nothing is loaded at all.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            // The company id is read off the main thread. The nested user fetch starts inside its
            // onNext, so a second company id emission would start a second fetch.
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                @Override
                public void onNext(Long aLong) {
                    mSysManRepository.user_list_of_company(aLong).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                                @Override
                                public void onNext(List<SysUser> list) {
                                    // The view may have detached while the request ran, so it is
                                    // checked again before being updated.
                                    if (getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        getView().setData(list);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Calling super first keeps the base subscriber's error
                                    // handling before the view is told.
                                    super.onError(e);
                                    if (getView() != null && isViewAttached()) {
                                        // The underlying error is replaced by a fixed message for
                                        // display. The original reaches only the base subscriber.
                                        getView().showError(new Exception("数据获取失败"), pullToRefresh);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Like loadData, but filters by the given users string, which is passed through unchanged, and
     * always reports as a non-refresh load.
     */
    void loadUserListOfUserTeams(final String users) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                @Override
                public void onNext(Long aLong) {
                    mSysManRepository.userListByUsersTeams(aLong, users).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                                @Override
                                public void onNext(List<SysUser> list) {
                                    if (getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        getView().setData(list);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (getView() != null && isViewAttached()) {
                                        getView().showError(new Exception("数据获取失败"), false);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Needs no company id lookup: the team id and the company manager go straight to the
     * repository.
     */
    void loadUserListOfTeam(final long team) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            mSysManRepository.userListOfTeam(team, mUserCompanyManager).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).map(new Func1<List<UserRoles>, List<SysUser>>() {
                @Override
                public List<SysUser> call(List<UserRoles> arrayList) {
                    List<SysUser> list = new ArrayList<>();
                    // This only compiles because UserRoles is a subtype of SysUser, so each
                    // element is copied as is into a plain SysUser list.
                    for (SysUser sysUser : arrayList) {
                        list.add(sysUser);
                    }
                    return list;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                        @Override
                        public void onNext(List<SysUser> list) {
                            if (getView() != null && isViewAttached()) {
                                getView().showContent();
                                getView().setData(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
        }
    }

}
