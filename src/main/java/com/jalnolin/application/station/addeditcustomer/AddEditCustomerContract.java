/*
 * Pairs the view and presenter roles of the add-customer screen, so each side depends only on the
 * other's interface. The presenter also acts as a pull-to-refresh listener and exposes its
 * QiniuService, which the view uses to load images.
 */
package com.jalnolin.application.station.addeditcustomer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.jalnolin.common.model.Customer;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import java.io.IOException;

public class AddEditCustomerContract {
    interface View extends BaseView<Presenter> {
        void setHasModifyPermission(boolean modifyPermission);

        void setStationImageKey(String imageKey);

        void showSnackbar(@StringRes int resId);

        void showSnackbar(String text);

        void setCover(String imageKey);

        void addSuccess();

    }

    interface Presenter extends BasePresenter, SwipeRefreshLayout.OnRefreshListener {
        void addCustomer(long stationId,Customer customer);

        QiniuService qiniuService();

        /**
         * Declared to throw IOException, so callers must handle a failed image copy.
         */
        void handleCropResult(@NonNull Intent resultIntent) throws IOException;

    }
}
