/*
 * Shows the company's customers in a pull-to-refresh list and lets the user pick one for the
 * station or open the add screen. Views are bound in onViewCreated. Each onResume, or each pull to
 * refresh, asks the injected presenter to start, and the presenter later calls back setRefresh and
 * setMyList. Tapping a row passes that customer's id to the presenter, and on a true result the
 * hosting activity is finished.
 */
package com.jalnolin.application.station.customer.customerlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.utils.ResourceHelper;

import java.util.List;

import javax.inject.Inject;

public class CustomerInfoListFragment extends Fragment implements CustomerInfoListContract.View {
    /**
     * Set by the activity's subcomponent after the fragment is attached; setPresenter does not
     * store anything.
     */
    @Inject
    CustomerInfoListPresenter mPresent;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mlistview)
    ListView mListView;
    /**
     * Created in onViewCreated, and setMyList relies on it, so list results must not arrive before
     * the view exists.
     */
    private MyAdapter myAdapter;
    /**
     * Latest list from the presenter, kept alongside the adapter's own reference to the same list.
     */
    private List<Customer> list;

    public static CustomerInfoListFragment newInstance() {
        return new CustomerInfoListFragment();
    }

    /**
     * Left empty; the presenter reaches this fragment through field injection instead.
     */
    @Override
    public void setPresenter(CustomerInfoListContract.Presenter presenter) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ResourceHelper.applySwipeRefreshLayoutColorScheme(mRefresh);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes through the onResume path, so the presenter's start runs
                // again and turns the spinner off when data arrives.
                onResume();
            }
        });
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including the return from the add screen, so a newly
        // created customer shows up.
        mPresent.start();
    }

    @OnClick(R.id.createCustomer)
    void createCustomer() {
        Intent intent = new Intent(getActivity(), AddEditCustomerActivity.class);
        // Same key as the activity's STATION_ID constant; the value is -1 when the activity got no
        // station id.
        intent.putExtra("station_id", mPresent.getStationId());
        startActivity(intent);
    }

    @Override
    public void chooseAddSuccess(Boolean aBoolean) {
        // The result arrives asynchronously on the main thread, and getActivity is null if the
        // fragment has been detached by then.
        if(aBoolean && getActivity() != null){
            getActivity().finish();
            Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setMyList(List<Customer> customer) {
        this.list = customer;
        myAdapter.setList(list);

    }

    @Override
    public void setRefresh(Boolean f) {
        mRefresh.setRefreshing(f);
    }

    /**
     * Adapter over the presenter's customers; each row shows only the customer's name, and clicks
     * are handled on the row's text view.
     */
    class MyAdapter extends BaseAdapter {
        List<Customer> list;

        private void setList(List<Customer> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 until the first setMyList, so the list shows no rows instead of failing on
            // a null list.
            return list != null ? list.size() : 0;
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null || position < list.size()) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_list_item,null);
                String customer = list.get(position).name;
                TextView mCustomer = (TextView) convertView.findViewById(R.id.listitem);
                mCustomer.setText(customer);
                mCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from the adapter's current list at click time, so if the
                        // list was swapped after binding, the customer now at that position is
                        // used.
                        mPresent.chooseAdd(list.get(position).id);
                    }
                });
            }
            return convertView;
        }
    }
}
