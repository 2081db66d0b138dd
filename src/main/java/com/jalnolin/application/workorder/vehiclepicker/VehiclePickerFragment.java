package com.jalnolin.application.workorder.vehiclepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Vehicle;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the company's vehicles for a work order; those in the extra "HAS_LIST" start ticked. The
 * ticked ones go back in the result extra "vehicle_list_bean".
 */
public class VehiclePickerFragment extends MvpLceFragment<RecyclerView, List<Vehicle>, VehiclePickerView, VehiclePickerPresenter>
        implements VehiclePickerView {

    public static final String RESULT_VEHICLES = "vehicle_list_bean";
    private VehiclePickerMultiAdapter mAdapter;

    public static VehiclePickerFragment newInstance() {
        return new VehiclePickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_picker, container, false);
    }

    @Override
    public VehiclePickerPresenter createPresenter() {
        return ((VehiclePickerActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new VehiclePickerMultiAdapter(getContext());
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        loadData(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_VEHICLES, mAdapter.getSelectList());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<Vehicle> data) {
        mAdapter.setCompanyData(data == null ? new ArrayList<Vehicle>() : new ArrayList<>(data));
        ArrayList<Integer> hasList = getActivity().getIntent().getIntegerArrayListExtra(VehiclePickerActivity.HAS_LIST);
        if (hasList != null) {
            mAdapter.setHasList(hasList);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }
}
