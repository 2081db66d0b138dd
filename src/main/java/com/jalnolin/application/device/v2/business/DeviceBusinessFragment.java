/*
 * Shows the device's business rows in a RecyclerView using Mosby's loading, content and error
 * states. DeviceBusinessPresenter fetches the rows and pushes them back through setData. The
 * presenter comes from a subcomponent taken from the host activity in onCreateView, so
 * onCreateView must run before createPresenter. Tapping a row starts the defect list or the
 * maintenance log screen, chosen by the row's text.
 */
package com.jalnolin.application.device.v2.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectlist.DefectListActivity;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.recyclerview.GenericItemBase;
import com.jalnolin.common.widget.recyclerview.GenericRecyclerViewAdapter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

public class DeviceBusinessFragment extends
        MvpLceFragment<RecyclerView, List<GenericItemBase>, DeviceBusinessView, DeviceBusinessPresenter>
        implements DeviceBusinessView, GenericRecyclerViewAdapter.OnItemClickListener {


    DeviceBusinessComponent mDeviceBusinessComponent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a DeviceInfoActivity; any other activity makes this cast throw.
        mDeviceBusinessComponent = ((DeviceInfoActivity) getActivity()).deviceInfoComponent().deviceMaintenanceComponent();
        return inflater.inflate(R.layout.fragment_device_business, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), OrientationHelper.VERTICAL));
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter(getContext());
        // The adapter is attached before loadData because setData reads it back from contentView
        // and casts it.
        contentView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter's exception messages become the error text shown by the error state.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public DeviceBusinessPresenter createPresenter() {
        return mDeviceBusinessComponent.presenter();
    }

    @Override
    public void setData(List<GenericItemBase> data) {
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
        // Rows are matched by their visible text, the same constants the presenter writes into
        // mText1.
        if (item.mText1.equals(DeviceBusinessPresenter.DEFECT_MANAGER)) {
            Intent intent = new Intent(getActivity(), DefectListActivity.class);
            // A positive station id equal to the device id marks the station itself, so the defect
            // list is filtered by station; otherwise it is filtered by the device, passed as
            // objid. The time range runs from 0 to now in milliseconds.
            if (presenter.getStation() > 0 && presenter.getStation() == presenter.getDevId()) {
                intent.putExtra("stationid", presenter.getStation());
            } else {
                intent.putExtra("objid", presenter.getDevId());
            }
            intent.putExtra("stationname", getActivity().getTitle());
            intent.putExtra("start", 0L);
            intent.putExtra("end", System.currentTimeMillis());
            intent.putExtra("title", getString(R.string.defect_home_defect_list));
            startActivity(intent);
        } else if (item.mText1.equals(DeviceBusinessPresenter.DEFECT_RECORD)) {
            // The maintenance screen gets its device, type and station extras from the presenter's
            // toActivity.
            presenter.toActivity(getActivity(), DeviceMaintenanceActivity.class, 120);
        }
    }
}
