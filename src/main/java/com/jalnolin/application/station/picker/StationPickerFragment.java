/*
 * Shows a checkable station list in a Mosby load-content-error fragment and sets the checked
 * station ids as the activity's result. The presenter comes from the hosting
 * StationPickerActivity's component, so the fragment works only inside that activity. Once the
 * view exists, the adapter is attached and loading starts. The presenter then delivers
 * StationPickerData through setData, which fills the adapter with the stations and, when present,
 * the checked ids. The menu acts on the adapter directly: confirm packs its checked ids into the
 * result intent and finishes the activity.
 */
package com.jalnolin.application.station.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;

import java.util.List;

/**
 * The company's stations with check boxes; the menu checks all, clears all, or returns the checked
 * ids to the caller under StationPickerActivity.KEY_CHECKED_STATIONS.
 */
public class StationPickerFragment extends MvpLceFragment<RecyclerView, StationPickerData, StationPickerView, StationPickerPresenter>
        implements StationPickerView {
    /**
     * These menu item ids only need to be distinct within this fragment's menu, since
     * onOptionsItemSelected switches on them.
     */
    private static final int MENU_CHECK_ALL = 1;
    private static final int MENU_CLEAR_ALL = 2;
    private static final int MENU_CONFIRM = 3;

    private StationPickerAdapter mAdapter;

    public static StationPickerFragment newInstance() {
        return new StationPickerFragment();
    }

    @NonNull
    @Override
    public StationPickerPresenter createPresenter() {
        // Reads the activity's mStationPickerComponent field, so that component must already be
        // built when Mosby creates the presenter.
        return ((StationPickerActivity) getActivity()).mStationPickerComponent.presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_station_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new StationPickerAdapter(getContext());
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        // The adapter must exist before loading starts, because setData writes into it.
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_CHECK_ALL, Menu.NONE, R.string.station_picker_check_all);
        menu.add(Menu.NONE, MENU_CLEAR_ALL, Menu.NONE, R.string.station_picker_clear_all);
        menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.station_picker_confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CHECK_ALL:
                mAdapter.setCheckAll(true);
                return true;
            case MENU_CLEAR_ALL:
                mAdapter.setCheckAll(false);
                return true;
            case MENU_CONFIRM:
                List<Long> checked = mAdapter.getCheckedStations();
                // Intent extras take a long[], so the boxed list is copied element by element.
                // Three checked stations give an array of length 3 in the adapter's order. With
                // none checked, an empty array is still returned with RESULT_OK.
                long[] ids = new long[checked.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = checked.get(i);
                }
                Intent data = new Intent();
                data.putExtra(StationPickerActivity.KEY_CHECKED_STATIONS, ids);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(StationPickerData data) {
        // When the checked ids are null, the one-argument setData is used, which leaves the check
        // state to the adapter.
        if (data.mCheckedStations != null) {
            mAdapter.setData(data.mStations, data.mCheckedStations);
        } else {
            mAdapter.setData(data.mStations);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }
}
