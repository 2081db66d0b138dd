/*
 * Shows a list of tools to inspect under a row of tabs, and asks the presenter for the list of the
 * selected tab. The tab row is built from a string array, and the selected tab's index is kept in
 * mPosition. Every load sends that index to the presenter along with this fragment as the view.
 * The presenter answers through setData, which hands the list to the adapter.
 */
package com.jalnolin.application.toolinspection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ToolInspectionTempBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

/**
 * The tools to inspect, by tab: all, expired, due soon, normal. The presenter supplies them.
 */
public class ToolInspectionFragment extends MvpLceFragment<RecyclerView, List<ToolInspectionTempBean>, ToolsInspectionView, ToolInspectionPresenter>
        implements ToolsInspectionView {

    private ToolInspectionAdapter mAdapter;
    /**
     * Index of the selected tab, in the order of the tool_inspection_tabs array. It starts at 0,
     * so the first load asks for the first tab.
     */
    private int mPosition = 0;

    public static ToolInspectionFragment newInstance() {
        return new ToolInspectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_inspection, container, false);
    }

    @Override
    public ToolInspectionPresenter createPresenter() {
        // The presenter comes from the host activity's component, so this fragment only works
        // inside a ToolsInspectionActivity; any other host fails this cast.
        return ((ToolsInspectionActivity) getActivity()).getComponent().providesToolInspectionPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadData runs at the end of this method, because setData
        // writes straight into it.
        mAdapter = new ToolInspectionAdapter(getContext());
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tool_tabs);
        // One tab is added per array entry, so tab positions match array indexes: the third string
        // becomes position 2.
        for (String title : getResources().getStringArray(R.array.tool_inspection_tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Store the new index before loading, since loadData reads mPosition rather than
                // taking the tab as an argument.
                mPosition = tab.getPosition();
                loadData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // First load, for tab 0; adding the tabs above does not go through this listener, because
        // it is attached after them.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The throwable's own localized text is shown as is, so an error without a message gives a
        // null text.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<ToolInspectionTempBean> data) {
        mAdapter.setData(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored: a refresh and a tab change both reload the current tab the
        // same way.
        presenter.getData(mPosition, this);
    }
}
