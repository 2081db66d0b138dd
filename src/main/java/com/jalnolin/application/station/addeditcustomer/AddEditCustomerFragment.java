/*
 * Shows the add-customer form. It reads the station id from its arguments and binds the input
 * fields. When the add menu action is chosen, it copies the field text and the uploaded image key
 * into a new Customer and hands it to the presenter. The presenter drives the rest through the
 * View methods: it reports the modify permission, which controls whether the add action is
 * visible, supplies the image key after an upload, shows messages, and closes the activity on
 * success. The camera button requests storage read permission and opens a single-image picker.
 */
package com.jalnolin.application.station.addeditcustomer;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextInputView;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.apache.log4j.Logger;

public class AddEditCustomerFragment extends Fragment implements AddEditCustomerContract.View {
    private Logger mLogger = Logger.getLogger(getClass());
    private AddEditCustomerContract.Presenter mPresenter;
    /**
     * Set in onCreateView from the "stationId" argument; Bundle.getLong yields 0 when that key is
     * absent.
     */
    private Long mStationid;
    /**
     * Starts false, so the add action stays hidden until the presenter reports permission.
     */
    private boolean mHasModifyPermission = false;
    /**
     * Stays null until an upload finishes; until then a customer is saved with no image.
     */
    private String mImageKey;

    @BindView(R.id.image_view) ImageView mCover;
    @BindView(R.id.scroll_view) ScrollView mScrollView;
    @BindView(R.id.tiv_custom_name) TextInputView mCustomerName;//客户名称
    @BindView(R.id.tiv_custom_address) TextInputView mCustomerAddress;//地址
    @BindView(R.id.tiv_custom_contact) TextInputView mCustomerContact;
    @BindView(R.id.tiv_custom_phone) TextInputView mCustomerPhone;//联系方式

    public AddEditCustomerFragment() {
    }

    public static AddEditCustomerFragment newInstance() {
        return new AddEditCustomerFragment();
    }

    /**
     * Delegates to the presenter, so setPresenter must already have been called.
     */
    QiniuService qiniuService() {
        return mPresenter.qiniuService();
    }

    @Override
    public void setPresenter(AddEditCustomerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires a non-null arguments Bundle, so the fragment has to be created with one that
        // holds the station id.
        mStationid = getArguments().getLong("stationId");
        return inflater.inflate(R.layout.fragment_add_edit_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after inflation fills the @BindView fields that every later method reads.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the menu callbacks below are not invoked for this fragment, and the
        // add action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added elsewhere, so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.fragment_add_edit_customer, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after each invalidateOptionsMenu, so the add item's visibility follows the
        // latest permission value.
        menu.findItem(R.id.action_add).setVisible(mHasModifyPermission);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_add:
                addCustomerInfo();
                result = true;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Builds the customer from the current field text without validation; empty fields are sent as
     * empty strings.
     */
    private void addCustomerInfo() {
        Customer customer = new Customer();
        customer.name = mCustomerName.getText().toString();
        customer.addr = mCustomerAddress.getText().toString();
        customer.contact = mCustomerContact.getText().toString();
        customer.tel=mCustomerPhone.getText().toString();
        // Null when no image has been uploaded.
        customer.imgurl = mImageKey;
        mPresenter.addCustomer(mStationid, customer);
    }

    @Override
    public void setHasModifyPermission(boolean value) {
        mHasModifyPermission = value;
        // Rebuilding the menu makes onPrepareOptionsMenu apply the new permission value.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void setStationImageKey(String imageKey) {
        // Null or empty keys are ignored, which leaves any earlier image and key in place.
        if (!TextUtils.isEmpty(imageKey)) {
            mImageKey = imageKey;
            qiniuService().loadImage(imageKey, mCover);
        }
    }

    @Override
    public void showSnackbar(@StringRes int resId) {
        showSnackbar(getString(resId));
    }

    @Override
    public void showSnackbar(String text) {
        // Anchored to the scroll view, so the views must already be bound.
        Snackbar.make(mScrollView, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setCover(String imageKey) {
        // Unlike setStationImageKey, this neither checks the key nor records it for saving.
        qiniuService().loadImage(imageKey, mCover);
    }

    @Override
    public void addSuccess() {
        getActivity().finish();
    }

    @OnClick(R.id.image_button_camera)
    void onCameraClick() {
        startChooseCoverImage();
    }

    private void startChooseCoverImage() {

        // The permission result arrives as a Boolean. The picker opens only on true, and a denial
        // does nothing.
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean) {
                            ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    .singleSelect()
                                    .showCamera()
                                    .build();
                            ImageSelector.open(getActivity(), imageConfig);   // 开启图片选择器

                        }

                    }
                });

    }
}
