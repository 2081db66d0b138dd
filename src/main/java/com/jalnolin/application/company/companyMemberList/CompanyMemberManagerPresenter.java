/*
 * Loads a company's members for the member-picking view. loadData shows the loading state and asks
 * SysManRepository for the member list. The request runs on a new thread and its result is
 * delivered on the Android main thread. The presenter then shows the content with the list, or
 * shows an error. Every callback first checks that a view is still attached, so results arriving
 * after the view has gone are dropped.
 */
package com.jalnolin.application.company.companyMemberList;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyMemberManagerPresenter extends MvpBasePresenter<CompanyMemberManagerView>
        implements MvpPresenter<CompanyMemberManagerView> {

    private final Logger mLogger = Logger.getLogger(CompanyMemberManagerPresenter.class);


    private SysManRepository mSysManRepository;

    @Inject
    CompanyMemberManagerPresenter(SysManRepository sysManRepository) {
        this.mSysManRepository = sysManRepository;
    }


    /**
     * pullToRefresh is passed through to showLoading and showError so the view can choose the
     * matching indicator. With no view attached the call does nothing and no request starts.
     */
    protected void loadData(final boolean pullToRefresh, long company) {

        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);

            mSysManRepository.user_list_of_company(company)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                        @Override
                        public void onNext(List<SysUser> companyMembers) {
                            if (getView() != null && isViewAttached()) {
                                getView().showContent();
                                getView().setData(companyMembers);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), pullToRefresh);
                            }
                        }
                    });
        }
    }

}
