/*
 * Shows the current company's vehicles in a vertical list, using the loading, content and error
 * states of the base fragment. Once its view exists, it binds views, sets up the RecyclerView with
 * a divider and an adapter, and requests data right away. The presenter comes from the host
 * activity's component and calls back setData, which swaps the list the adapter reads and redraws
 * it. Each row shows the licence number, the driver, the contact and a status label.
 */
package com.jalnolin.application.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

public class VehicleSchedulingFragment extends MvpLceFragment<RecyclerView, List<Vehicle>, VehicleSchedulingView, VehicleSchedulingPresenter> implements VehicleSchedulingView {

    /**
     * Starts empty, so the adapter reports zero rows before the first load. setData replaces this
     * reference with the list it receives.
     */
    List<Vehicle> vehicles = new ArrayList<>();
    private RecycleLinearAdapter linearAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                (getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        contentView.setLayoutManager(linearLayoutManager);
        // Adds a light grey divider between rows. The decorator takes the orientation, the colour
        // and a size of 2.
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), OrientationHelper.VERTICAL, Color.parseColor("#F1F1F1"), 2));
        linearAdapter = new RecycleLinearAdapter();
        contentView.setAdapter(linearAdapter);
        // Starts the first load as soon as the list is ready. loadData does not use the flag.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean pullToRefresh) {
        // The error text shown is the throwable's localized message, and the presenter supplies
        // its own fixed message for failures.
        return throwable.getLocalizedMessage();
    }

    @NonNull
    @Override
    public VehicleSchedulingPresenter createPresenter() {
        // Casts the host to VehicleSchedulingActivity, so this fragment works only inside that
        // activity and only after its component exists.
        return ((VehicleSchedulingActivity) getActivity()).getComponent().vehicleSchedulingPresenter();
    }

    @Override
    public void setData(List<Vehicle> data) {
        // A null list is ignored and the previous rows stay on screen.
        if(data != null) {
            vehicles = data;
            linearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is not passed on, and the presenter always calls showLoading with
        // false.
        presenter.getVehicleList();
    }


    class RecycleLinearAdapter extends RecyclerView.Adapter<RecycleLinearAdapter.LinearHolder> {

        @Override
        public LinearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vehivle, parent, false);
            return new LinearHolder(view);
        }

        @Override
        public void onBindViewHolder(LinearHolder holder, int position) {
            Vehicle bean = vehicles.get(position);
            holder.licensen_num.setText(bean.licensenumber);
            holder.driver.setText(bean.driver);
            holder.tel.setText(bean.communication);
            // Status 1 maps to stand_by and 2 maps to repairing. Every other value, such as 0 or
            // an unknown code, shows off_line.
            if(bean.status == 1) {
                holder.status.setText(R.string.stand_by);
            }else if(bean.status == 2) {
                holder.status.setText(R.string.repairing);
            }else {
                holder.status.setText(R.string.off_line);
            }
        }

        @Override
        public int getItemCount() {
            return vehicles.size();
        }

        class LinearHolder extends RecyclerView.ViewHolder {
            /**
             * Looks up the four text views once per holder, so binding only has to set text.
             */
            LinearHolder(View itemView) {
                super(itemView);
                licensen_num = (TextView) itemView.findViewById(R.id.licensen_num);
                driver = (TextView) itemView.findViewById(R.id.driver);
                tel = (TextView) itemView.findViewById(R.id.tel);
                status = (TextView) itemView.findViewById(R.id.status);
            }

            TextView licensen_num;
            TextView driver;
            TextView tel;
            TextView status;
        }
    }

    /**
     * No arguments are set, and the fragment takes everything else from its host activity.
     */
    public static VehicleSchedulingFragment newInstance() {
        VehicleSchedulingFragment vehicleSchedulingFragment = new VehicleSchedulingFragment();

        return vehicleSchedulingFragment;
    }

}
