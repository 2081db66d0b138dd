/*
 * Lists a device's maintenance log and lets the user open an entry or add a new one. The presenter
 * loads the list into the LCE view, and setData copies it into mLogs, which backs the
 * RecyclerView. A swipe or the first view creation both call the same presenter.loadData();
 * showContent and showError stop the refresh spinner. Rows turn second-based timestamps into text,
 * and a tapped row hands its fields to DeviceMaintenanceItemActivity through an intent the
 * presenter finishes.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.common.model.DevMaintLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The maintenance log of a device, MCU or station, newest first; a row opens the entry, the menu
 * adds one.
 */
public class DeviceMaintenanceFragment extends MvpLceFragment<SwipeRefreshLayout, List<DevMaintLog>, DeviceMaintenanceView, DeviceMaintenancePresenter>
        implements DeviceMaintenanceView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Id of the add item, created in code and checked in onOptionsItemSelected.
     */
    private static final int MENU_ADD = 1;

    private final List<DevMaintLog> mLogs = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public static DeviceMaintenanceFragment instance() {
        return new DeviceMaintenanceFragment();
    }

    @NonNull
    @Override
    public DeviceMaintenancePresenter createPresenter() {
        return ((DeviceMaintenanceActivity) getActivity()).getComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set here, before the menu is built, so the add action appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_device_maintenance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The LCE content view is the SwipeRefreshLayout, so pulling it calls onRefresh.
        contentView.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new LogAdapter());
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.add_maintenance)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // The presenter is given the host activity to open the add screen; this requires a
            // DeviceMaintenanceActivity host.
            presenter.toAddActivity((DeviceMaintenanceActivity) getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        // The spinner is stopped on content and on error alike; otherwise it would keep spinning
        // after a pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<DevMaintLog> data) {
        mLogs.clear();
        // The list is replaced in place, so the adapter keeps working on the same List instance.
        mLogs.addAll(data);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Pull and first load make the same call, because the flag is not passed on.
        presenter.loadData();
    }

    private static String format(long seconds, String pattern) {
        // Converts seconds to milliseconds (1500000000 becomes 1500000000000), then formats with a
        // fixed Chinese locale in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private class LogAdapter extends RecyclerView.Adapter<LogAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView time;
            final TextView content;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.maintenance_image);
                name = (TextView) itemView.findViewById(R.id.maintenance_user);
                time = (TextView) itemView.findViewById(R.id.maintenance_time);
                content = (TextView) itemView.findViewById(R.id.maintenance_content);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_maintenance, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final DevMaintLog log = mLogs.get(position);
            holder.name.setText(log.usr_name);
            holder.time.setText(format(log.date_time, "yyyy-MM-dd HH:mm"));
            holder.content.setText(log.content);
            // A row without an image key hides its ImageView, so a recycled row does not keep
            // showing another entry's picture.
            if (log.img_key != null && !log.img_key.isEmpty()) {
                holder.image.setVisibility(View.VISIBLE);
                presenter.loadImage(getContext(), log.img_key, holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DeviceMaintenanceItemActivity.class);
                    // Date and time are sent as separate day and clock strings, alongside the
                    // text, user name and image key.
                    intent.putExtra("recyleRecord", log.content);
                    intent.putExtra("ymd", format(log.date_time, "yyyy-MM-dd"));
                    intent.putExtra("hms", format(log.date_time, "HH:mm:ss"));
                    intent.putExtra("corder_name", log.usr_name);
                    intent.putExtra("image_key", log.img_key);
                    // The intent returned by the presenter is the one actually started.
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
