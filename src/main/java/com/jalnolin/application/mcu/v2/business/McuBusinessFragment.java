/*
 * Shows the MCU business rows in a RecyclerView using Mosby's loading, content and error
 * switching. It gets its presenter from the host McuInfoActivity's component, asks for data once
 * the view exists, and puts the returned rows into a GenericRecyclerViewAdapter. A tap on a row is
 * matched against the presenter's text constants to open either the maintenance screen or the
 * record screen.
 */
package com.jalnolin.application.mcu.v2.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.recyclerview.GenericItemBase;
import com.jalnolin.common.widget.recyclerview.GenericRecyclerViewAdapter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

public class McuBusinessFragment
        extends MvpLceFragment<RecyclerView, List<GenericItemBase>, McuBusinessView, McuBusinessPresenter>
        implements McuBusinessView, GenericRecyclerViewAdapter.OnItemClickListener {

    private McuBusinessComponent mcuBusinessComponent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This cast requires the host to be McuInfoActivity. The component must be set here,
        // before onViewCreated, because createPresenter reads it when the super call creates the
        // presenter.
        mcuBusinessComponent = ((McuInfoActivity) getActivity()).mcuInfoComponent().mcuBusinessComponent();
        return inflater.inflate(R.layout.fragment_mcu_business, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is set up by super.onViewCreated, so the decoration and adapter can be
        // attached only after that call.
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter(getContext());
        contentView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Loads once as a normal load, not a pull to refresh; the presenter returns at once if its
        // view is not attached.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter wraps its failures in Exceptions with fixed messages, so those messages
        // are the text shown in the error view.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public McuBusinessPresenter createPresenter() {
        // Gives a new presenter per call, since the subcomponent has no scope of its own.
        return mcuBusinessComponent.presenter();
    }

    @Override
    public void setData(List<GenericItemBase> data) {
        // The cast relies on onViewCreated having set a GenericRecyclerViewAdapter; the whole list
        // is replaced and redrawn, with no diffing.
        GenericRecyclerViewAdapter adapter = (GenericRecyclerViewAdapter) contentView.getAdapter();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }

    @Override
    public void onItemClick(GenericItemBase item) {
        // Rows are matched by their display text, so headers and statistic rows fall through and
        // do nothing. 121 and -1 pass through unchanged as the maintain type extra.
        if (item.mText1.equals(McuBusinessPresenter.DEFECT_MANAGER)) {
            presenter.toActivity(getActivity(), DeviceMaintenanceActivity.class, 121);
        } else if (item.mText1.equals(McuBusinessPresenter.DEFECT_RECORD)) {
            presenter.toActivity(getActivity(), DeviceMaintainRecordActivity.class, -1);
        }
    }
}
