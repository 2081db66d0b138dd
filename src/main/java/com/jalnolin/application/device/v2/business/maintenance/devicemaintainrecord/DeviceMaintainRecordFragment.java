/*
 * Loads a device's history log entries through the presenter and lists them in a pull-to-refresh
 * list, with each row's content as the title and its time as the detail. setData replaces the
 * contents of mLogs in place, and the adapter reads that list directly, so refreshing only needs a
 * notify call. Tapping a row builds an intent for DeviceMaintenanceItemActivity that carries the
 * entry's type, content, and date and time as separate strings. The presenter may adjust that
 * intent before it is started. The presenter comes from the host activity's component, so this
 * fragment only runs inside DeviceMaintainRecordActivity.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.common.model.DevHisLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The operation history of a device or MCU, newest first; a row opens the entry.
 */
public class DeviceMaintainRecordFragment extends MvpLceFragment<SwipeRefreshLayout, List<DevHisLog>, DeviceMaintainRecordView, DeviceMaintainRecordPresenter>
        implements DeviceMaintainRecordView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list for LogAdapter. It is final and refilled in place, so the adapter always reads
     * this same list object.
     */
    private final List<DevHisLog> mLogs = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public static DeviceMaintainRecordFragment instance() {
        return new DeviceMaintainRecordFragment();
    }

    @NonNull
    @Override
    public DeviceMaintainRecordPresenter createPresenter() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // DeviceMaintainRecordActivity.
        return ((DeviceMaintainRecordActivity) getActivity()).getComponent().preseter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_maintain_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the SwipeRefreshLayout that Mosby's LCE base class looks up in
        // super.onViewCreated, so this line must come after that call.
        contentView.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new LogAdapter());
        // Starts the first load as soon as the list and its adapter exist, so setData never finds
        // mRecyclerView null.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-to-refresh spinner, which would otherwise keep turning after a
        // pull-started load finishes. showError does the same on failure.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<DevHisLog> data) {
        mLogs.clear();
        mLogs.addAll(data);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is dropped here, so the presenter handles the first load and a
        // pull-to-refresh the same way.
        presenter.loadData();
    }

    private static String format(long seconds, String pattern) {
        // logdt holds seconds since the epoch, and Date needs milliseconds, so the value is
        // multiplied by 1000 as a long. For example, 1 becomes 1000 ms. The text follows the
        // device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private class LogAdapter extends RecyclerView.Adapter<LogAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView detail;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(android.R.id.text1);
                detail = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // final so the click listener captures this row's entry itself rather than a position
            // that could change after rebinding.
            final DevHisLog log = mLogs.get(position);
            holder.title.setText(log.content);
            holder.detail.setText(format(log.logdt, "yyyy-MM-dd HH:mm:ss"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DeviceMaintenanceItemActivity.class);
                    // The numeric log type is sent as a string under the key "recyeName", and the
                    // content under "recyleRecord". The receiving activity must read these exact
                    // keys.
                    intent.putExtra("recyeName", String.valueOf(log.logtype));
                    intent.putExtra("recyleRecord", log.content);
                    intent.putExtra("ymd", format(log.logdt, "yyyy-MM-dd"));
                    intent.putExtra("hms", format(log.logdt, "HH:mm:ss"));
                    // The intent is passed to presenter.getInntent, and whatever that method
                    // returns is the intent that gets started.
                    startActivity(presenter.getInntent(intent));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLogs.size();
        }
    }
}
