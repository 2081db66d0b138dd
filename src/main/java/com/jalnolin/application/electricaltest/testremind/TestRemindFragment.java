/*
 * Lists stations by when their electrical test is due and lets the user filter them by dropdown
 * choices and a search text. The presenter loads a Container and calls back setDropData, which
 * fills the shared filter screen, and setData, which fills the expandable list. Later filter
 * changes and search edits both go through presenter.filterScreenData with the current search
 * text. A tapped station either goes back to the caller in select mode or opens its details for a
 * result. A changed record is then written back into the list at the position that was opened.
 */
package com.jalnolin.application.electricaltest.testremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsActivity;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsFragment;
import com.jalnolin.application.workorder.electestselect.ElecTestSelectActivity;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.widget.screenview.electricaltest.ElectricalTestDropdownLayout;
import com.jalnolin.common.widget.screenview.electricaltest.ElectricalTestScreen;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;

/**
 * The stations of the company grouped by when their electrical test is due (overdue, within one,
 * two, three months, later, no data), filtered by status, voltage, area and a search text. A
 * station opens its test details; in select mode (for a work order) it goes back as the result
 * extra "electricaltest_data".
 */
public class TestRemindFragment extends MvpLceFragment<FrameLayout, Container, TestRemindView, TestRemindPresenter>
        implements TestRemindView {

    /**
     * Argument key for the select flag; newInstance stores it in the fragment arguments so the
     * flag survives recreation.
     */
    private static final String ARG_SELECT = "select";
    /**
     * Request code that lets onActivityResult tell the details result apart from others.
     */
    private static final int REQUEST_DETAILS = 10064;

    private SwipeMenuExpandableListView mListView;
    private ElectricalTestDropdownLayout mDropdown;
    private EditText mSearch;
    private TestMindAdapter mAdapter;
    /**
     * Group and child of the station last opened for details, or -1 while none has been opened;
     * onActivityResult writes the changed record back there.
     */
    private int mOpenGroup = -1;
    private int mOpenChild = -1;

    /**
     * @param select true to pick a station for a work order
     */
    public static Fragment newInstance(boolean select) {
        TestRemindFragment fragment = new TestRemindFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SELECT, select);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isSelectMode() {
        // Missing arguments count as browse mode, not select mode.
        return getArguments() != null && getArguments().getBoolean(ARG_SELECT, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_remind, container, false);
    }

    @Override
    public TestRemindPresenter createPresenter() {
        FragmentActivity activity = getActivity();
        // Two activities can host this fragment: the select activity's component gives the
        // presenter directly, and any other host must be an ElectricalTestManagerActivity or the
        // cast fails.
        if (activity instanceof ElecTestSelectActivity) {
            return ((ElecTestSelectActivity) activity).getComponent().presenter();
        }
        return ((ElectricalTestManagerActivity) activity).getComponent()
                .testRemindComponent(new TestRemindModule()).presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base class has its views and the attached presenter before the
        // loadData call at the end uses presenter.
        super.onViewCreated(view, savedInstanceState);
        mListView = (SwipeMenuExpandableListView) view.findViewById(R.id.test_remind_list);
        mDropdown = (ElectricalTestDropdownLayout) view.findViewById(R.id.test_remind_dropdown);
        mSearch = (EditText) view.findViewById(R.id.et_test_remind_search);
        mAdapter = new TestMindAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                StationElectricalTest item = mAdapter.getChild(groupPosition, childPosition);
                // In select mode the station goes back to the caller as the result and the screen
                // closes, so no details screen opens.
                if (isSelectMode()) {
                    Intent intent = new Intent();
                    intent.putExtra(ElectricalTestDetailsFragment.ELECTRICALTEST_DATA, item);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // The position is remembered so the edited record can replace exactly this
                    // entry when the details screen returns.
                    mOpenGroup = groupPosition;
                    mOpenChild = childPosition;
                    Intent intent = new Intent(getActivity(), ElectricalTestDetailsActivity.class);
                    intent.putExtra(ElectricalTestDetailsFragment.ELECTRICALTEST_DATA, item);
                    startActivityForResult(intent, REQUEST_DETAILS);
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search is ignored until setDropData has copied a non-empty status list into the
                // shared screen, because filtering before that has no filter data to work with.
                if (presenter.getContainer().screen.statusListBean.isEmpty()) {
                    return;
                }
                presenter.filterScreenData(s.toString());
            }
        });
        // Starts the first load as a plain load, not a pull-to-refresh.
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for the details request, when it succeeded, says the record
        // changed, and a station position was remembered.
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra(ElectricalTestDetailsFragment.HAS_CHANGED, false) && mOpenGroup >= 0) {
            StationElectricalTest changed = data.getParcelableExtra(ElectricalTestDetailsFragment.CHANGE_ELECTRICALTEST_DATA);
            if (changed != null) {
                // The station's new period or test date may move it to another group.
                changed.computeItemDate();
                // The adapter replaces the record at the remembered position with the edited one.
                mAdapter.notifyDataSetChangedByPostion(mOpenGroup, mOpenChild, changed);
            }
        }
    }

    @Override
    public void setDropData() {
        // The screen object belongs to the presenter's container, so whatever is filled in here is
        // what filterScreenData filters by.
        Container container = presenter.getContainer();
        ElectricalTestScreen screen = container.screen;
        screen.statusListBean = container.statusDateList;
        screen.voltCodeListBean = container.voltCodeList;
        screen.allStations = container.allStations;
        screen.activity = getActivity();
        screen.fragmentManager = getChildFragmentManager();
        // All statuses are selected the first time only; later calls keep whatever selection the
        // user has made since.
        if (screen.statusList.isEmpty()) {
            for (int i = 0; i < container.statusDateList.size(); i++) {
                screen.statusList.add((int) container.statusDateList.get(i).id);
            }
        }
        mDropdown.setShowMode(ElectricalTestDropdownLayout.MODE_WHOLE_SHOW);
        mDropdown.setData(screen);
        // A dropdown change refilters with the current search text, so the dropdown filter and the
        // search text apply together.
        mDropdown.setClickListenerCallBack(new ElectricalTestDropdownLayout.ClickListenerCallBack() {
            @Override
            public void callBack(ElectricalTestScreen form) {
                presenter.filterScreenData(mSearch.getText().toString());
            }
        });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The exception's localized message becomes the error text.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(Container data) {
        mAdapter.setData(data.stationGroupData);
        // Only the first group that has children is expanded; with child counts 0, 3, 5, group 1
        // opens and groups 0 and 2 stay closed.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (mAdapter.getChildrenCount(i) > 0) {
                mListView.expandGroup(i);
                break;
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through unchanged to the presenter.
        presenter.loadData(pullToRefresh);
    }
}
