/*
 * Pairs the customer list screen's view and presenter. The presenter loads customers and links a
 * chosen one to a station, then reports back through the view's list, refresh and success
 * callbacks.
 */
package com.jalnolin.application.station.customer.customerlist;

import com.jalnolin.common.model.Customer;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import java.util.List;

public class CustomerInfoListContract {

    public interface View extends BaseView<Presenter> {
        /**
         * Receives the result of linking a customer; the fragment acts only on true.
         */
        void chooseAddSuccess(Boolean aBoolean);

        void setMyList(List<Customer> customer);

        void setRefresh(Boolean f);
    }

    public interface Presenter extends BasePresenter {
        QiniuService qiniuService();

        /**
         * Takes the id of the customer the user tapped.
         */
        void chooseAdd(long CustomerId);
    }
}
