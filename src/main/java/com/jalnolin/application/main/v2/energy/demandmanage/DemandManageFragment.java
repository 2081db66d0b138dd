/*
 * Shows the demand-management screen as a Mosby MVP fragment that must sit inside an
 * EnergyControlFragment. onCreateView takes this screen's subcomponent from the parent fragment's
 * component, then inflates the layout. createPresenter later reads that same field, so it relies
 * on onCreateView having run first. onViewCreated hands off to the base class before loading data.
 */
package com.jalnolin.application.main.v2.energy.demandmanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

public class DemandManageFragment extends MvpFragment<DemandManageView, DemandManagePresenter> implements DemandManageView{
    private DemandManageComponent component;

    public static DemandManageFragment instance() {

        return new DemandManageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cast assumes the parent is an EnergyControlFragment: any other parent throws
        // ClassCastException, and no parent at all throws on the getComponent call.
        component=((EnergyControlFragment) getParentFragment()).getComponent().demandManageComponent();
        return inflater.inflate(R.layout.demandmanage_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaddata(false);
    }

    private void loaddata(boolean b) {

    }

    @Override
    public DemandManagePresenter createPresenter() {
        // component is still null if this runs before onCreateView, so the call would throw.
        return component.presenter();
    }
}
