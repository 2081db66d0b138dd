/*
 * Finds out whether the current company may share month reports and passes the answer to the
 * attached view. The current company id is read on an I/O thread and mapped through the
 * permissions controller to a boolean. The result is then delivered on the Android main thread,
 * where the view gets it through setData. Calling loaddata while no view is attached does nothing.
 */
package com.jalnolin.application.statisticsreport.monthreportdetails;

import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MonthReportDetailsPresenter extends MvpBasePresenter<MonthReportDetailsView> implements MvpPresenter<MonthReportDetailsView> {
    private final Logger mLogger = Logger.getLogger(MonthReportDetailsPresenter.class);
    private final PermissionsController permissionsController;
    private final UserCompanyManager userCompanyManager;

    @Inject
    public MonthReportDetailsPresenter(PermissionsController permissionsController, UserCompanyManager userCompanyManager) {
        this.permissionsController = permissionsController;
        this.userCompanyManager = userCompanyManager;
    }

    void loaddata() {
        if (getView() != null && isViewAttached()) {
            // Both the id lookup and the permission check run on the I/O scheduler; only the final
            // result moves to the main thread, so the view is touched only on the UI thread.
            userCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long company) {
                            return permissionsController.shareMonthReport(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    // The view may have detached while the async chain ran, so it is checked again
                    // before delivery.
                    if (getView() != null && isViewAttached()) {
                        // A null permission result is shown as false.
                        getView().setData(aBoolean == null ? false : aBoolean);
                    }
                }
            });
        }
    }
}
