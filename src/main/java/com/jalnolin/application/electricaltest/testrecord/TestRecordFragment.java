/*
 * Hosts the electrical test record list in a Mosby load-content-error fragment. The presenter
 * comes from whichever host activity created the fragment. The fragment, the presenter and
 * RecordAdapter share one Container holding the station, the loaded records and whether adding is
 * allowed. A station passed in the activity intent locks the station picker. Otherwise, picking a
 * station or returning from an edit with changes reloads through the presenter. Loaded results
 * arrive in setData, which fills the adapter, shows the no-data message for an empty list and
 * refreshes the add menu item.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

public class TestRecordFragment extends MvpLceFragment<RecyclerView, Container, TestRecordView, TestRecordPresenter> implements TestRecordView {
    @BindView(R.id.tv_station)
    TextView tv_station;
    /**
     * Intent extra key under which the host activity may carry a preselected station.
     */
    public static final String STATION = "station";
    private RecordAdapter recordAdapter;
    private Container mContainer;

    public static Fragment newInstance() {
        return new TestRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_elec_test_record, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call must come first, because it creates the presenter and finds contentView,
        // and both are used below.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        mContainer = presenter.getContainer();
        // Overwrites any station already in the container, and sets null when the intent has no
        // station.
        mContainer.station = getActivity().getIntent().getParcelableExtra(STATION);

        // A fixed station hides the picker arrow and disables the view, so pickStation cannot run.
        if (mContainer.station != null) {
            tv_station.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
            tv_station.setEnabled(false);
        }
        LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setHasFixedSize(false);
        contentView.setLayoutManager(linearManager);
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, Color.parseColor("#D8D8D8"), 1));
        recordAdapter = new RecordAdapter(this, presenter.getQiniu(), mContainer);
        contentView.setAdapter(recordAdapter);

        loadData(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_test_remind_add, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        // The item starts hidden because canAddRecord defaults to false; setData invalidates the
        // menu, so this is re-read after each load.
        item.setVisible(mContainer.canAddRecord);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(getActivity(), EditElecTestActivity.class);
            // Opens the editor in SUBMIT mode, with the current station when one is known. Its
            // result comes back under the same request code as row edits.
            intent.putExtra("view_mode", EditElecTestActivity.ViewMode.SUBMIT.getValue());
            if (mContainer.station != null) {
                intent.putExtra("station", mContainer.station);
            }
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_ELECTEST_REPROT);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public TestRecordPresenter createPresenter() {
        FragmentActivity activity = getActivity();
        // Each host builds the presenter differently. For ElectricalTestManagerActivity, a new
        // TestRecordModule, and so a new Container, is created on each call.
        if (activity instanceof ElectricalTestManagerActivity) {
            return ((ElectricalTestManagerActivity) getActivity()).getComponent()
                    .testRecordComponent(new TestRecordModule()).presener();
        } else if (activity instanceof ElecTestRecordActivity) {
            return ((ElecTestRecordActivity) getActivity()).getComponent().presener();
        }
        return null;
    }

    @OnClick(R.id.tv_station)
    void pickStation(View view) {
        StationPickActivity2.skipToPickStationByCompany(this, false, StationPickActivity2.PICK_BY_COMPANY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                Station station = data.getParcelableExtra("SELECTED_STATION");
                // A pick without a station keeps the previous station and skips the reload.
                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                    return;
                }
                mContainer.station = station;
                tv_station.setText(station.name);
                presenter.loadDataByPick();
            } else if (requestCode == RequestCodes.REQUEST_CODE_EDIT_ELECTEST_REPROT) {
                // Reloads only when the editor reports has_changed as true; a missing extra counts
                // as unchanged.
                boolean isChanged = data.getBooleanExtra("has_changed", false);
                if (isChanged) {
                    presenter.loadDataByPick();
                }
            }
        }
    }

    @Override
    public void setData(Container data) {
        // Content is shown first, and an empty list then switches to the error view carrying the
        // no-data text. data.station must be non-null here.
        showContent();
        tv_station.setText(data.station.name);
        recordAdapter.setData(data.elecTests);
        if (data.elecTests.isEmpty()) showError(new Exception(getString(R.string.chart_no_data)), false);
        // Rebuilds the options menu so the add item follows canAddRecord.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.saveStation();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loaddata(pullToRefresh);
    }

    /**
     * Reloads through the same presenter path as a station pick or a changed edit.
     */
    public void freshData() {
        presenter.loadDataByPick();
    }
}
