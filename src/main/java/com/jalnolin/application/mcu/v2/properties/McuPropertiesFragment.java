package com.jalnolin.application.mcu.v2.properties;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.mcu.v2.McuInfoActivity;
import com.jalnolin.common.model.McuInfo;
import com.jalnolin.common.widget.TextItemView;

/**
 * An MCU's properties: type, port, slave address, parameters, server and meter description.
 */
public class McuPropertiesFragment extends MvpLceFragment<LinearLayout, McuInfo, McuPropertiesView, McuPropertiesPresenter>
        implements McuPropertiesView {

    @NonNull
    @Override
    public McuPropertiesPresenter createPresenter() {
        // Works only inside McuInfoActivity, after its user component is set up. Otherwise
        // mcuInfoComponent() is still null.
        return ((McuInfoActivity) getActivity()).mcuInfoComponent().mcuPropertiesComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mcu_properties, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once, when the view is created; this screen has no pull-to-refresh.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    private void setItem(int id, int title, String value) {
        // Each id must exist in the layout and be a TextItemView, or this throws.
        TextItemView item = (TextItemView) contentView.findViewById(id);
        item.setTitle(getString(title));
        // A null field shows as empty text.
        item.setText(value == null ? "" : value);
    }

    @Override
    public void setData(McuInfo data) {
        // Assumes data is not null; a null McuInfo fails on the first field.
        setItem(R.id.mcu_type, R.string.mcu_properties_type, data.mcutypename);
        // comno goes through String.valueOf, so it is never passed on as null.
        setItem(R.id.mcu_comno, R.string.mcu_properties_comno, String.valueOf(data.comno));
        setItem(R.id.mcu_slave_address, R.string.mcu_properties_slave_address, data.slaveaddress);
        setItem(R.id.mcu_param, R.string.mcu_properties_param, data.mcuparam);
        setItem(R.id.mcu_server, R.string.mcu_properties_server, data.server);
        setItem(R.id.mcu_meter_desc, R.string.mcu_properties_meter_desc, data.meter_desc);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }
}
