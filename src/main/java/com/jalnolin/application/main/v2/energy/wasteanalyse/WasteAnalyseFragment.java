/*
 * Shows the waste-analysis screen as a Mosby MVP fragment that must sit inside an
 * EnergyControlFragment. onCreateView takes this screen's subcomponent from the parent fragment's
 * component, then inflates the layout. createPresenter reads that field afterwards, so it depends
 * on onCreateView having run first. onViewCreated hands off to the base class before loading data.
 */
package com.jalnolin.application.main.v2.energy.wasteanalyse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

public class WasteAnalyseFragment extends MvpFragment<WasteAnalyseView, WasteAnalysePresenter> implements WasteAnalyseView {
    private WasteAnalyseComponent component;

    public static WasteAnalyseFragment instance() {

        return new WasteAnalyseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The cast assumes the parent is an EnergyControlFragment: any other parent throws
        // ClassCastException, and no parent throws on the getComponent call.
        component = ((EnergyControlFragment) getParentFragment()).getComponent().wasteAnalyseComponent();
        return inflater.inflate(R.layout.wasteanalyse_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaddata(false);
    }

    private void loaddata(boolean b) {

    }

    @Override
    public WasteAnalysePresenter createPresenter() {
        // component is null if this is reached before onCreateView, and the call then throws.
        return component.presenter();
    }
}
