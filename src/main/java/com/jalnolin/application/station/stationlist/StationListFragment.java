/*
 * Lists stations in a swipe-to-refresh RecyclerView for a presenter and hands the tapped one back
 * to the calling activity as its result. The presenter arrives through setPresenter, becomes the
 * refresh listener and is started in onActivityCreated. From then on it pushes rows through
 * setStations and the spinner state through setRefreshing. Rows are drawn from the fragment-owned
 * list mStations, and each row's image is loaded through the presenter.
 */
package com.jalnolin.application.station.stationlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations that have no smart node yet; the tapped one is returned to the caller as
 * "substation_info_id" and "name".
 */
public class StationListFragment extends Fragment implements StationListContract.View {
    /**
     * Must be set through setPresenter before onActivityCreated, which uses it without a null
     * check.
     */
    private StationListContract.Presenter mPresenter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mEmpty;
    /**
     * Backing list of the adapter; setStations replaces its contents in place, so the adapter
     * always reads this one instance.
     */
    private final List<Station> mStations = new ArrayList<>();
    private final StationAdapter mAdapter = new StationAdapter();

    public static StationListFragment getInstance() {
        return new StationListFragment();
    }

    @Override
    public void setPresenter(StationListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_station_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        mEmpty = (TextView) view.findViewById(R.id.station_list_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter itself is the pull-to-refresh listener, so a swipe goes straight to it.
        mRefreshLayout.setOnRefreshListener(mPresenter);
        mPresenter.start();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setStations(List<Station> stations) {
        // A null list is treated like an empty one: the rows are cleared and the empty label is
        // shown; any rows hide the label again.
        mStations.clear();
        if (stations != null) {
            mStations.addAll(stations);
        }
        mEmpty.setVisibility(mStations.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private class StationAdapter extends RecyclerView.Adapter<StationAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.station_image);
                name = (TextView) itemView.findViewById(R.id.station_name);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_list, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Station station = mStations.get(position);
            holder.name.setText(station.name);
            // Requested on every bind, so a recycled row is asked to show the image of its new
            // station.
            mPresenter.loadImageInto(getContext(), station.imgurl, holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same key strings as StationActivityV2's extras and also adds the
                    // workspace, then finishes the host activity so the caller's onActivityResult
                    // receives RESULT_OK with this data.
                    Intent data = new Intent();
                    data.putExtra("substation_info_id", station.id);
                    data.putExtra("name", station.name);
                    data.putExtra("workspace", station.workspace);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mStations.size();
        }
    }
}
