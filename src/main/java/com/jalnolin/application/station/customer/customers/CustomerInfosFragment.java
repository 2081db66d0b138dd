/*
 * Shows one station's customer, with name, contact, address, phone and an image, or an empty panel
 * when no customer exists. Views are bound in onViewCreated. Each onResume calls the injected
 * presenter's start, which loads the customer and calls the setters here on the main thread. The
 * delete button asks for confirmation before calling the presenter's Delete. Both the create
 * button and the add menu item open the customer list activity with the station id.
 */
package com.jalnolin.application.station.customer.customers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.widget.TextCustomerInfoView;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomerInfosFragment extends Fragment implements CustomerInfosContract.View {

    @BindView(R.id.image_view)
    ImageView mImgView;
    @BindView(R.id.tiv_custom_name)
    TextCustomerInfoView mCustomName;
    @BindView(R.id.tiv_custom_contact)
    TextCustomerInfoView mCustomContact;
    @BindView(R.id.tiv_custom_address)
    TextCustomerInfoView mCustomAddress;
    @BindView(R.id.tiv_custom_phone)
    TextCustomerInfoView mCustomPhone;
    @BindView(R.id.customer_none)
    LinearLayout mCustomerNone;
    @BindView(R.id.customer_info)
    LinearLayout mCustomerInfo;
    @BindView(R.id.deleteCustomer)
    Button mDeleteCustomer;
    /**
     * Set by the component's inject call from the activity, not through setPresenter, so it must
     * be injected before onResume runs.
     */
    @Inject
    CustomerInfosPresenter mPresenter;
    /**
     * Comes from the presenter module, which takes it from the activity's intent; it is -1 when
     * the intent has no id.
     */
    @Inject
    @StationId
    long mStationId;

    /**
     * Image loading goes through the presenter's service, so this works only after injection.
     */
    QiniuService qiniuService() {
        return mPresenter.qiniuService();
    }

    public CustomerInfosFragment() {
        // Required empty public constructor
    }

    public static CustomerInfosFragment newInstance() {
        return new CustomerInfosFragment();
    }

    @OnClick(R.id.deleteCustomer)
    void delete() {
        // The dialog emits the user's choice; only true triggers deletion, and false does nothing.
        Rx.confirmationDialog(getChildFragmentManager(),"确定删除？").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    mPresenter.Delete();
                }
            }
        });
    }

    @OnClick(R.id.create_New_Customer)
    void create() {
        Intent intent = new Intent(getActivity() , CustomerInfoListActivity.class);
        intent.putExtra("station_id",mPresenter.getmStationId());
        startActivity(intent);
    }


    @Override
    public void setPresenter(CustomerInfosContract.Presenter presenter) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after inflation, so bound fields are null before onViewCreated.
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables the options menu; the presenter's setMenu later turns it on or off depending on
        // whether a customer was found.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling start on every resume reloads the customer each time the screen returns to the
        // foreground.
        mPresenter.start();
    }



    @Override
    public void setImage(String imgKey) {

        qiniuService().loadImage(imgKey, mImgView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_customer_info, menu);


    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_add);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled items return false so the activity or other fragments can handle them.
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent intent = new Intent(getActivity(), CustomerInfoListActivity.class);
                intent.putExtra("station_id" ,mStationId);
                startActivity(intent);
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void setName(String name) {
        mCustomName.setText(name);
    }

    @Override
    public void setAddr(String address) {
        mCustomAddress.setText(address);

    }

    @Override
    public void setContact(String contact) {
        mCustomContact.setText(contact);
    }

    @Override
    public void setPhone(String phone) {
        mCustomPhone.setText(phone);
    }

    @Override
    public void setMenu(Boolean choice) {

        setHasOptionsMenu(choice);

    }

    @Override
    public void setResult(Boolean result) {
        // true means no customer: the details panel is hidden (INVISIBLE keeps its space) and the
        // empty panel is shown; false does the reverse.
        mCustomerInfo.setVisibility(result?View.INVISIBLE : View.VISIBLE);
        mCustomerNone.setVisibility(result ? View.VISIBLE :View.INVISIBLE);
    }

    @Override
    public void setDeleteFalse() {
        // Shown when the repository reports that the deletion did not succeed.
        Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
    }
}
