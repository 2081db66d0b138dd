/*
 * Lists the company's routes inside the manager, with load, content and error states and
 * pull-to-refresh on a SwipeRefreshLayout. The presenter comes from the host activity's component
 * and delivers a PathBean: the routes through setData and the add permission through
 * setCanAddInspection. Loading starts when the view is created, on each pull and on each manager
 * refresh through refrshFragment, and every result replaces the list. Tapping row n opens
 * PathDetailsActivity at position n.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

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
import com.jalnolin.application.inspections.addpath.AddPathActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment;
import com.jalnolin.application.inspections.pathdetails.PathDetailsActivity;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationFragment;
import com.jalnolin.common.model.InspectionRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's inspection routes; a route opens the route browser at that route, the add button (with the
 * permission) defines a new route.
 */
public class PathFragment extends MvpLceFragment<SwipeRefreshLayout, PathBean, PathView, PathPresenter>
        implements PathView, SwipeRefreshLayout.OnRefreshListener, RefreshChildFragment {

    /**
     * The adapter's data; setData replaces it as a whole.
     */
    private final List<InspectionRoute> mRoutes = new ArrayList<>();
    private RecyclerView mList;
    private View mAdd;

    public static PathFragment newInstance() {
        return new PathFragment();
    }

    @NonNull
    @Override
    public PathPresenter createPresenter() {
        // The host must be InspectionsPlanManager, or the cast throws a ClassCastException.
        return ((InspectionsPlanManager) getActivity()).getComponent().pathComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_path_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is the SwipeRefreshLayout set by the base fragment's onViewCreated, so this
        // must follow the super call.
        contentView.setOnRefreshListener(this);
        mList = (RecyclerView) view.findViewById(R.id.recycler_view);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new RouteAdapter());
        mAdd = view.findViewById(R.id.path_add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddPathActivity.class);
                intent.putExtra(AddPathActivity.MODE, AddPathActivity.MODE_CREATE);
                startActivity(intent);
            }
        });
        // The first load, marked as not pulled.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Shows the exception's own localized text, which may be null.
        return e.getLocalizedMessage();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull spinner in both outcomes, content and error.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(PathBean data) {
        mRoutes.clear();
        mRoutes.addAll(data.routeList);
        // Rebinds all rows; the adapter does not track changes per item.
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void refrshFragment() {
        // Reloads when another page changed the data, marked as not a pull.
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void setCanAddInspection(boolean canAddInspection) {
        // GONE rather than INVISIBLE, so without the permission the button takes no space.
        mAdd.setVisibility(canAddInspection ? View.VISIBLE : View.GONE);
    }

    private class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.Holder> {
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
            InspectionRoute route = mRoutes.get(position);
            holder.title.setText(route.name);
            // A route with no station list counts as 0; e.g. a route with 4 stations shows its
            // area and 4.
            int count = route.stations == null ? 0 : route.stations.size();
            // A missing area name shows as empty.
            holder.detail.setText(getString(R.string.inspection_path_item, route.area_name == null ? "" : route.area_name, count));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's index in mRoutes is passed as ROUTE_POSITION.
                    startActivity(new Intent(getActivity(), PathDetailsActivity.class)
                            .putExtra(PathStationFragment.ROUTE_POSITION, position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRoutes.size();
        }
    }
}
