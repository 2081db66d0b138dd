/*
 * Pairs the view and presenter interfaces for the customer-details screen: the presenter pushes
 * customer fields, menu state and delete outcomes into the view, and the view reaches image
 * loading and deletion through the presenter.
 */
package com.jalnolin.application.station.customer.customers;

import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

public class CustomerInfosContract {
    public interface View extends BaseView<Presenter> {
        void setImage(String i);
        void setName(String name);
        void setAddr(String address);
        void setContact(String contact);
        void setPhone(String phone);
        void setMenu(Boolean choice);
        void setResult(Boolean result);
        void setDeleteFalse();
    }
    public interface Presenter extends BasePresenter {
        QiniuService qiniuService();
        void Delete();
    }
}
