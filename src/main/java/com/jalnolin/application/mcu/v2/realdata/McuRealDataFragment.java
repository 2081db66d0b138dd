package com.jalnolin.application.mcu.v2.realdata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartActivity;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartActivity;
import com.jalnolin.application.mcu.v2.McuInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An MCU's analog, digital and accumulated points by group, kept live by the presenter; an
 * analog point opens its history line chart, an accumulated one its bar chart. The menu asks the
 * station to report faster when allowed.
 */
public class McuRealDataFragment extends MvpLceFragment<SwipeRefreshLayout, List<McuRealDataItem>, McuRealDataView, McuRealDataPresenter>
        implements McuRealDataView, SwipeRefreshLayout.OnRefreshListener {
    private static final int MENU_ACCELERATE = 1;
    private static final short TYPE_ANA = 500;
    private static final short TYPE_ACC = 502;

    private final List<McuRealDataItem> mItems = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private boolean mHideFresh = true;

    @NonNull
    @Override
    public McuRealDataPresenter createPresenter() {
        return ((McuInfoActivity) getActivity()).mcuInfoComponent().mcuRealDataComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_mcu_real_data, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new ItemAdapter());
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        presenter.cancleSubscribe();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.removeItem(MENU_ACCELERATE);
        if (!mHideFresh) {
            menu.add(Menu.NONE, MENU_ACCELERATE, Menu.NONE, R.string.real_data_accelerate)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ACCELERATE) {
            presenter.postAddSpeed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<McuRealDataItem> data) {
        mItems.clear();
        mItems.addAll(data);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        setHideFresh(!presenter.getCanRefresh());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void dialog(String title) {
        new AlertDialog.Builder(getContext()).setMessage(title)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public Context getContent() {
        return getContext();
    }

    private void setHideFresh(boolean hideFresh) {
        if (mHideFresh != hideFresh) {
            mHideFresh = hideFresh;
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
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
            final McuRealDataItem item = mItems.get(position);
            if (item.type == McuRealDataItem.Type.TYPE_DATA_GROUP) {
                holder.title.setText(item.title);
                holder.title.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.detail.setText("");
                holder.itemView.setOnClickListener(null);
                return;
            }
            holder.title.setTextColor(getResources().getColor(android.R.color.black));
            holder.title.setText(item.title);
            String text = item.text();
            if (presenter.getShowTimeStap() && item.stamp != null) {
                text = text + "    " + item.stamp;
            }
            holder.detail.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.itemType == TYPE_ANA) {
                        presenter.toActivity(item.sfreq, getActivity(), HistoryLineChartActivity.class, item.itemType, item.devId);
                    } else if (item.itemType == TYPE_ACC) {
                        presenter.toActivity(item.sfreq, getActivity(), HistoryBarChartActivity.class, item.itemType, item.devId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
