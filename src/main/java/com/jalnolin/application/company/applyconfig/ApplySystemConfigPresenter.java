/*
 * Loads the configuration schemes of one user in the current company and sends edited ones back.
 * start resolves the company id, fetches that user's schemes on an io thread and hands them to the
 * view on the main thread. It also keeps the company in mCompany, which updateScheme reuses, so
 * start must have received a company before updateScheme is called. getScheme reads the schemes of
 * an app type from the main repository without touching the view.
 */
package com.jalnolin.application.company.applyconfig;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApplySystemConfigPresenter implements MvpPresenter<ApplySystemConfigView> {
    private ApplySystemConfigView mView;
    /**
     * Company id captured inside start's stream; null until the first company id arrives there.
     */
    private Long mCompany;
    private final MainRepository mMainRepository;
    private final Logger mLogger = Logger.getLogger(ApplySystemConfigPresenter.class);
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final int mApptype;
    /**
     * Value passed to the last detachView call; while true, start loads nothing. Starts false.
     */
    private boolean retainInstance;

    @Inject
    public ApplySystemConfigPresenter(SysManRepository sysManRepository, MainRepository mainRepository,
                                      UserCompanyManager userCompanyManager, @UserId long user, @AppType int apptype) {
        mSysManRepository = sysManRepository;
        mMainRepository = mainRepository;
        mUserCompanyManager = userCompanyManager;
        mApptype = apptype;
    }

    @Override
    public void attachView(ApplySystemConfigView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        this.retainInstance = retainInstance;
    }

    public void start(final long mUser) {
        // Loads only if a view has been attached and the last detachView call passed false.
        if(mView != null && !retainInstance) {
            mUserCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<AppScheme>>>() {
                        @Override
                        public Observable<List<AppScheme>> call(Long company) {
                            mCompany = company;
                            return mSysManRepository.userSchemes(company, mUser);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<AppScheme>>(mLogger) {
                        @Override
                        public void onNext(List<AppScheme> userSchemes ) {
                            mView.setData(userSchemes);
                        }
                    });
        }
    }

    /**
     * Sends only schemes whose update flag is set. For example, three schemes with only the second
     * flagged give a one-item list, and an empty list is still sent when none are flagged. The
     * caller subscribes and gets the result on the main thread.
     */
    public Observable<Boolean> updateScheme(List<AppScheme> data, final long user){
        List<AppScheme> list = new ArrayList<>();
        for (AppScheme appScheme : data) {
            if (appScheme.update) {
                list.add(appScheme);
            }
        }
        return mSysManRepository.updateUserSchemes(mCompany,user,list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // A null reply from the repository counts as failure.
                        return aBoolean != null ? aBoolean : false ;
                    }
                });

    }

    /**
     * Returns the app type's schemes unchanged on an io thread, so a caller that updates views
     * must switch threads itself.
     */
    public Observable<List<AppScheme>> getScheme(int AppType){
        return mMainRepository.appSchemes(AppType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<AppScheme>, List<AppScheme>>() {
                    @Override
                    public List<AppScheme> call(List<AppScheme> appSchemes) {
                        return appSchemes;
                    }
                });

    }
}
