/*
 * Lists the user's stations in a RecyclerView. Each row shows a picture, a name, an address and,
 * when the presenter allows it, an online or offline label for the station's node. Loading follows
 * the Mosby load-content-error cycle: onViewCreated connects pull-to-refresh and starts the first
 * load, results arrive through setData, and showContent or showError end the spinner. Node status
 * is requested only for rows in sight. After each data change, and whenever scrolling stops,
 * subscribeVisible sends the visible position range to the presenter. notifyFrom then rebinds just
 * that range. Tapping a row or a search result opens the station screen.
 */
package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.monitorcontrol.StationSearchHandler;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of the user as a list (monitor tab): picture, name, address and, where the role
 * shows it, whether the station's smart node is online (read for the rows in sight). Pull to read
 * the stations again; a station opens its screen.
 */
public class StationListFragment extends MvpLceFragment<SwipeRefreshLayout, List<Station>, StationListView, StationListPresenter>
        implements StationListView, StationSearchHandler {

    public static final String TAG = "station_list";
    /**
     * The adapter's backing list, refilled in place by setData. The positions sent to the
     * presenter and received in notifyFrom are positions in this list.
     */
    private final List<Station> mStations = new ArrayList<>();
    private StationAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    public static StationListFragment newInstance() {
        return new StationListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_station_list_v2, container, false);
    }

    @Override
    public StationListPresenter createPresenter() {
        // The parent must be a MonitorControlFragment, or the cast throws ClassCastException.
        return ((MonitorControlFragment) getParentFragment()).getComponent().stationListComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(presenter);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.station_list);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StationAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Requests status only when the list comes to rest, not on every scroll step, so a fling
        // leads to one request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeVisible();
                }
            }
        });
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        // Calls the presenter's destroy before super tears down the views.
        presenter.destroy();
        super.onDestroyView();
    }

    /**
     * Reads the node status of the stations in sight.
     */
    private void subscribeVisible() {
        // There is nothing to request when the role hides the status or when there are no
        // stations.
        if (!presenter.getShowStationOnline() || mStations.isEmpty()) {
            return;
        }
        // The first-visible lookup returns -1 when nothing is laid out; max clamps it to 0, and
        // min keeps last inside the list.
        int first = Math.max(0, mLayoutManager.findFirstVisibleItemPosition());
        int last = Math.min(mStations.size() - 1, mLayoutManager.findLastVisibleItemPosition());
        // If nothing is laid out, last stays -1 and falls below first, so a window of up to ten
        // rows from first is used instead. With 25 stations, first 0 and last -1 becomes last =
        // min(24, 9) = 9, giving rows 0 to 9; with 4 stations last becomes 3.
        if (last < first) {
            last = Math.min(mStations.size() - 1, first + 9);
        }
        presenter.subscribePhyNodeStatus(first, last);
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
    public void setData(List<Station> data) {
        mStations.clear();
        if (data != null) {
            mStations.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // Posted so it runs after the RecyclerView lays out the new rows. Called at once, it would
        // read the visible positions of the old layout.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                subscribeVisible();
            }
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void notifyFrom(int positionStart, int mPositionEnd) {
        // Turns an inclusive end into a count: positions 3 to 7 give 7 - 3 + 1 = 5 rows rebound.
        mAdapter.notifyItemRangeChanged(positionStart, mPositionEnd - positionStart + 1);
    }

    @Override
    public void onSearchStationResult(Station station) {
        openStation(station);
    }

    private void openStation(Station station) {
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra(StationActivityV2.STATION_ID, station.id);
        intent.putExtra(StationActivityV2.STATION_NAME, station.name);
        intent.putExtra(StationActivityV2.WORKSPACE, station.workspace);
        startActivity(intent);
    }

    private class StationAdapter extends RecyclerView.Adapter<StationAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Station station = mStations.get(position);
            holder.name.setText(station.name);
            holder.address.setText(station.addr == null ? "" : station.addr);
            presenter.loadImageInto(getContext(), station.imgurl, holder.image);
            // The label is hidden when the role does not show it or when nodeStatus is -1.
            if (presenter.getShowStationOnline() && station.nodeStatus != -1) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(station.nodeIsOffLine() ? R.string.station_node_offline : R.string.station_node_online);
                // Grey for offline and green for online, written as ARGB ints with full alpha.
                holder.status.setTextColor(station.nodeIsOffLine() ? 0xFF9E9E9E : 0xFF2E7D32);
            } else {
                // Hidden explicitly because holders are recycled and could still show a previous
                // row's label.
                holder.status.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row opens the station it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStation(station);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStations.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView address;
            final TextView status;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.iv_station);
                name = (TextView) itemView.findViewById(R.id.tv_station_name);
                address = (TextView) itemView.findViewById(R.id.tv_station_address);
                status = (TextView) itemView.findViewById(R.id.tv_station_status);
            }
        }
    }
}
