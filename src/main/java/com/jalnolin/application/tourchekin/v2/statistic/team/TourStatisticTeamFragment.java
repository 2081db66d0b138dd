/*
 * Shows one day of team check-ins: a date bar with previous and next buttons, a member chooser,
 * the chosen member's check-ins as a list, and a child TourMapFragment. All state lives in the
 * presenter's Container. This fragment steps the date, lets the user pick a member, and redraws
 * from the container in the presenter's callbacks. A refresh from the parent just reloads.
 */
package com.jalnolin.application.tourchekin.v2.statistic.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.NofityChildFragment;
import com.jalnolin.application.tourchekin.v2.map.TourMapFragment;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerFragment;
import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.TourCheckInUserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Team check-ins of a day: the member chooser with each member's count, the chosen member's
 * check-ins as a list and on the map. In map mode a tapped check-in is shown alone on the map.
 */
public class TourStatisticTeamFragment extends MvpLceFragment<LinearLayout, Container, TourStatisticTeamView, TourStatisticTeamPresenter>
        implements TourStatisticTeamView, NofityChildFragment {

    private TextView mDate;
    private TextView mUser;
    private RecyclerView mList;
    private TourTrackAdapter mAdapter;
    private TourMapFragment mMapFragment;

    public static TourStatisticTeamFragment newInstance() {
        return new TourStatisticTeamFragment();
    }

    @Override
    public TourStatisticTeamPresenter createPresenter() {
        // The presenter comes from the parent statistics fragment's component, so this fragment
        // only works as a child of TourStatisticManagerFragment.
        return ((TourStatisticManagerFragment) getParentFragment()).getComponent()
                .tourStatisticTeamComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_statistic_team, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDate = (TextView) view.findViewById(R.id.tv_date);
        mUser = (TextView) view.findViewById(R.id.tv_user);
        mList = (RecyclerView) view.findViewById(R.id.recycler_view);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TourTrackAdapter(getContext(), presenter.getQiniuService(), presenter);
        mList.setAdapter(mAdapter);
        // The map fragment is added only when the child manager does not already hold one, so a
        // recreated view reuses the restored map instead of stacking a second one.
        Fragment map = getChildFragmentManager().findFragmentById(R.id.map_container);
        if (map == null) {
            map = TourMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.map_container, map).commit();
        }
        mMapFragment = (TourMapFragment) map;
        view.findViewById(R.id.iv_date_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDay(-1);
            }
        });
        view.findViewById(R.id.iv_date_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveDay(1);
            }
        });
        mUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseUser();
            }
        });
        showDate();
        loadData(false);
    }

    /**
     * Splits yyyyMMdd into year, month and day by division and remainder, subtracting 1 from the
     * month because Calendar months start at 0. Calendar then rolls the month and year when the
     * day crosses a month end. Clearing the calendar first drops the current time of day. setDate
     * reloads before showDate updates the label.
     */
    private void moveDay(int days) {
        int ymd = presenter.getContainer().ymd;
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(ymd / 10000, ymd / 100 % 100 - 1, ymd % 100);
        day.add(Calendar.DAY_OF_MONTH, days);
        presenter.setDate(day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH));
        showDate();
    }

    private void showDate() {
        int ymd = presenter.getContainer().ymd;
        // Zero-padded with Locale.US, so the digits do not depend on the device locale.
        mDate.setText(String.format(Locale.US, "%04d-%02d-%02d", ymd / 10000, ymd / 100 % 100, ymd % 100));
    }

    private void chooseUser() {
        // With no members loaded yet, tapping the name does nothing.
        final List<TourCheckInUserInfo> users = presenter.getContainer().users;
        if (users == null || users.isEmpty()) {
            return;
        }
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(R.string.tour_team_user_count, users.get(i).name, users.get(i).count);
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The index matches the users list captured when the dialog was built.
                        presenter.chooseUser(users.get(which));
                    }
                }).show();
    }

    /**
     * The map's switch: track points along with the check-ins, or check-ins only.
     */
    public void toggleMatch() {
        presenter.toggleIncludeTrack();
    }

    @Override
    public void onRefreshData() {
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(Container data) {
        // Only the name is shown here; the check-ins arrive later through setCheckInDataByDate.
        if (data.user != null) {
            mUser.setText(data.user.name);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void setCheckInDataByDate(Container container) {
        CheckInTrack track = container.track;
        // A missing track or check-in list shows an empty list. The map is only redrawn when both
        // a track and a chosen member exist.
        mAdapter.setData(track == null || track.checkin == null ? new ArrayList<TourCheckInDetails>() : track.checkin);
        if (track != null && container.user != null) {
            mMapFragment.refreshData(track, container.user, presenter.getQiniuService(), presenter.getLocationRepository());
        }
    }

    @Override
    public void setCheckInByTeam() {
        // Turns the member chooser on once the team list has loaded.
        mUser.setEnabled(true);
    }

    @Override
    public void setCheckInByUser() {
        Container container = presenter.getContainer();
        if (container.user != null) {
            mUser.setText(container.user.name);
        }
    }

    /**
     * flag true shows only this check-in on the map, false the whole day again.
     */
    @Override
    public void locationMarker(boolean flag, TourCheckInDetails item) {
        Container container = presenter.getContainer();
        // Does nothing until a member's track for the day has arrived.
        if (container.track == null || container.user == null) {
            return;
        }
        CheckInTrack shown = container.track;
        // A one-item track with no track points puts just this check-in on the map. With false,
        // the day's full track from the container is drawn again.
        if (flag) {
            shown = new CheckInTrack();
            shown.checkin = new ArrayList<>();
            shown.checkin.add(item);
            shown.tracks = new ArrayList<>();
        }
        mMapFragment.refreshData(shown, container.user, presenter.getQiniuService(), presenter.getLocationRepository());
    }
}
