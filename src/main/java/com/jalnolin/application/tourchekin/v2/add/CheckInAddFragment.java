/*
 * Drives the tour check-in screen: a Baidu map showing the user's position and station markers,
 * user and company details, and three alternative check-in panels (plain, schedule and list). It
 * is the passive view of a Mosby MVP pair. The presenter comes from the hosting
 * TourCheckInActivity's component and calls the setter methods here to fill in text, move the map
 * and pick which panel is visible. The button handlers call back into the presenter. The
 * isLocation flag starts false and becomes true only when the presenter shows a panel or a
 * distance; both submit buttons refuse to act until then. Presenter startup waits for the map to
 * finish loading, and the map view follows the fragment's resume, pause and destroy steps.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.common.model.ScheduleCheck;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.MapHelper;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.DigitalClock;
import com.jalnolin.common.widget.MarqueeTextView;
import com.jalnolin.schedule.temporary.ScheduleCheckInFrameLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CheckInAddFragment extends MvpFragment<CheckInAddView,CheckInAddPresenter> implements CheckInAddView {


    /**
     * The generated binder assigns these fields directly, so they must stay non-private and keep
     * the declared view types.
     */
    @BindView(R.id.username)
    TextView mTvUsername;
    @BindView(R.id.sign_in_count)
    TextView mTvSignInCount;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.text_view_date)
    TextView mTvDate;
    @BindView(R.id.text_view_time)
    TextView mTvTime;
    @BindView(R.id.text_view_address)
    MarqueeTextView mTvAddress;
    @BindView(R.id.action_submit)
    RelativeLayout mBtnSubmit;
    @BindView(R.id.avatar)
    AvatarImageView avatarImageView;
    @BindView(R.id.action_track)
    RelativeLayout mBtnTrack;
    @BindView(R.id.tv_check_track)
    TextView tvCheckTrack;
    @BindView(R.id.tv_check_work)
    TextView tvCheckWork;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.text_station_name)
    TextView text_station_name;

    @BindView(R.id.digitalClock)
    DigitalClock digitalClock;
    @BindView(R.id.digitalClock_track)
    DigitalClock digitalClock_track;
    @BindView(R.id.tv_check_work_list)
    TextView tvCheckWorkList;
    @BindView(R.id.digitalClock_list)
    DigitalClock digitalClockList;
    @BindView(R.id.action_submit_list)
    RelativeLayout actionSubmitList;
    @BindView(R.id.tv_check_work_scheduling)
    TextView tvCheckWorkScheduling;
    @BindView(R.id.digitalClock_schedule)
    DigitalClock digitalClockSchedule;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.action_submit_schedule)
    RelativeLayout actionSubmitSchedule;
    @BindView(R.id.rl_check_list)
    RelativeLayout rlCheckList;
    @BindView(R.id.rl_check_schedule)
    RelativeLayout rlCheckSchedule;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.linear_btn_schedule)
    LinearLayout linearBtnSchedule;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.linear_check_schedule)
    LinearLayout linearCheckSchedule;
    /**
     * Obtained from the host activity's component in onViewCreated and used to inject this
     * fragment.
     */
    CheckInAddComponent checkInAddComponent;
    List<Station> mStations = new ArrayList<>();
    BaiduMap map;
    /**
     * Built once in onViewCreated from the red_error color and reused to colour the unit letter in
     * setDistance.
     */
    ForegroundColorSpan redSpan;
    Unbinder unbinder;
    /**
     * Only the plain submit subscription is kept, so onDestroyView can cancel it. The track
     * subscription is not stored.
     */
    private Subscription mSubmitSubscription;
    private Logger mLogger = Logger.getLogger(getClass());
    /**
     * Set true by showChecInState, setDistance and showScheduleListView. While it is false,
     * clickBtnSubmit and actionSubmitSchedule show location_loading and return.
     */
    boolean isLocation = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_check_in,container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public CheckInAddPresenter createPresenter() {
        // The host must be a TourCheckInActivity; the cast throws otherwise. The presenter comes
        // from the same component subgraph that onViewCreated injects.
        return ((TourCheckInActivity) getActivity()).component.checkInAddComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkInAddComponent = ((TourCheckInActivity)getActivity()).component.checkInAddComponent();
        checkInAddComponent.inject(this);
        ButterKnife.bind(this,view);

        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_error));
        setupMap();
        // Requests the company name early; the presenter answers through setCompanyName.
        presenter.getCompanyName();
        digitalClock.setIs24HourMode(true);
        // Only the map view's child at index 1 is considered, and it is hidden only if it is an
        // ImageView or ZoomControls. Any other child at that index stays as it is.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // presenter.start is deferred until the map has loaded, so the location, marker and panel
        // calls it triggers act on a ready map.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                presenter.start();
            }
        });
    }



    @Override
    public void setDate(CharSequence date) {
        mTvDate.setText(date);
    }

    @Override
    public void setTime(CharSequence time) {

        mTvTime.setText(time);
    }

    @Override
    public void setUserName(CharSequence userName) {
        mTvUsername.setText(userName);
    }

    @Override
    public void setLocation(BDLocation location) {
        // The map field is first assigned here, and mapMoveToLocation reads it. setLocation
        // therefore has to run before anything else uses map.
        map = mMapView.getMap();
        mLogger.debug(location.getAddrStr());
        mapMoveToLocation(location);
        mTvAddress.setText(location.getAddrStr());
    }

    /**
     * Animates the camera to the location at zoom level 15. It then feeds the same coordinates,
     * with the location radius as accuracy, to the my-location layer that setupMap enabled.
     */
    private void mapMoveToLocation(BDLocation location) {
        map.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0f)
        );
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        map.setMyLocationData(locData);
    }

    @Override
    public void setStations(List<Station> stations) {
        // clear removes every overlay on the map, so markers from an earlier call do not pile up.
        mMapView.getMap().clear();
        String stationName = "";
        // Names are joined with a leading comma. For stations A and B the loop builds ",A,B", and
        // substring(1) below gives "A,B".
        for (Station station :stations) {
            LatLng point = new LatLng(station.latitude_bd, station.longitude_bd);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_loc);
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap).anchor(0.5f,0.951f);
            mMapView.getMap().addOverlay(option);
            stationName = stationName + "," + station.name;
        }
        // With an empty station list stationName stays empty, and the label keeps whatever text it
        // had before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !stationName.isEmpty()) {
            text_station_name.setText(stationName.substring(1));
        }

    }
    /**
     * Hides the map while this fragment is not the visible page. The null checks cover calls that
     * arrive before the view is bound or after it is unbound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mMapView != null) mMapView.setVisibility(View.VISIBLE);
        } else {
            if (mMapView != null) mMapView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCheckInCount(int count) {
        mTvSignInCount.setText(String.valueOf(count));
    }

    @Override
    public void setUserImg() {
        presenter.filtImage(avatarImageView);
    }

    @Override
    public void setCompanyName(String s) {
        company_name.setText(s);
    }

    @Override
    public void setIntent(Intent intent, int checkIn) {
        startActivityForResult(intent, checkIn);
    }

    /**
     * Shows only the plain check-in panel. A state of 1 leaves the button unselected with the
     * work_on label; any other value selects it and shows work_off.
     */
    @Override
    public void showChecInState(Integer thisCheckInState) {
        isLocation = true;
        rlCheck.setVisibility(View.VISIBLE);
        rlCheckSchedule.setVisibility(View.GONE);
        rlCheckList.setVisibility(View.GONE);
        switch (thisCheckInState) {
            case 1:
                mBtnSubmit.setSelected(false);
                break;

            default:
                mBtnSubmit.setSelected(true);
                break;
        }

        tvCheckWork.setText(thisCheckInState == 1 ? R.string.work_on_checin : R.string.work_off_checin);
    }

    @Override
    public void showCheckInFailed() {
        Toast.makeText(getContext(), R.string.checin_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setChanged(boolean b) {

        ((TourCheckInActivity)getActivity()).setChanged(true);
    }

    /**
     * The label follows which timestamps are set: no check_on shows check-on, then no check_off
     * shows check-off, and both set shows already_check_in. The distance request that follows ends
     * in setDistance.
     */
    @Override
    public void showScheduleCheckView(ScheduleCheck scheduleCheck) {
        rlCheckSchedule.setVisibility(View.VISIBLE);
        if (scheduleCheck.check_on <= 0) {
            actionSubmitSchedule.setClickable(true);
            tvCheckWorkScheduling.setSelected(false);
            tvCheckWorkScheduling.setText(R.string.schedule_check_on);
        } else if (scheduleCheck.check_off <= 0){
            actionSubmitSchedule.setClickable(true);
            tvCheckWorkScheduling.setSelected(true);
            tvCheckWorkScheduling.setText(R.string.schedule_check_off);
        } else {
            rlCheckSchedule.setClickable(false);
            tvCheckWorkScheduling.setText(R.string.already_check_in);
        }
        presenter.getDistanceobserver(scheduleCheck);
    }

    /**
     * Acts only before check-on. Beyond 1000 metres it shows the away-from-station row with the
     * distance text; otherwise it shows the check button row instead.
     */
    @Override
    public void setDistance(ScheduleCheck scheduleCheck, BDLocation bdLocation) {
        isLocation = true;
        // The schedule entry computes its own distance from the current location, converted by
        // CoordTransform, and getDistance then reads that result.
        scheduleCheck.setDistance(CoordTransform.toLatLng(bdLocation));
        if (scheduleCheck.check_on <= 0) {
            if (scheduleCheck.getDistance() > 1000) {
                String distance = scheduleCheck.getDistance() + "m";
                linearBtnSchedule.setVisibility(View.VISIBLE);
                linearCheckSchedule.setVisibility(View.GONE);
                tvStation.setText(getString(R.string.away_station, scheduleCheck.station_name));
                SpannableString sp = new SpannableString(distance);
                // Both spans cover only the last character, the trailing "m", which is drawn red
                // at 16 density-independent pixels while the number keeps the default style.
                sp.setSpan(redSpan, distance.length() - 1, distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
                    sp.setSpan(new AbsoluteSizeSpan(16, true), distance.length() - 1, distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDistance.setText(sp);
                actionSubmitSchedule.setClickable(true);
            } else {
                actionSubmitSchedule.setClickable(true);
                linearBtnSchedule.setVisibility(View.GONE);
                linearCheckSchedule.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called after a schedule check. When checkOff is true the button stays clickable with the
     * work_off label; when it is false the button becomes unclickable and shows already_check_in.
     */
    @Override
    public void setEnableScheduleCheck(boolean checkOff) {
        actionSubmitSchedule.setClickable(checkOff);
        tvCheckWorkScheduling.setText(checkOff ? R.string.work_off_checin : R.string.already_check_in);
        linearBtnSchedule.setVisibility(View.GONE);
        linearCheckSchedule.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the list panel and enables its button, which opens the overlay in
     * onClickSubmitList.
     */
    @Override
    public void showScheduleListView() {
        isLocation = true;
        rlCheckList.setVisibility(View.VISIBLE);
        rlCheck.setVisibility(View.GONE);
        rlCheckSchedule.setVisibility(View.GONE);
        actionSubmitList.setEnabled(true);
    }
    /**
     * Adds a full-size ScheduleCheckInFrameLayout to the host activity's root view, covering the
     * screen as an overlay.
     */
    @OnClick(R.id.action_submit_list)
    void onClickSubmitList(View view) {
        ScheduleCheckInFrameLayout checkInLayout = new ScheduleCheckInFrameLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        checkInLayout.setLayoutParams(layoutParams);
        ((TourCheckInActivity)getActivity()).getRootView().addView(checkInLayout);

    }

    /**
     * After the location and already-done guards, checkOn is true when check_on is unset.
     * Otherwise check_off must be unset and checkOn stays false, so the presenter records a
     * check-off.
     */
    @OnClick(R.id.action_submit_schedule)
    void actionSubmitSchedule(View view) {
        if (!isLocation) {
            Toast.makeText(getContext(), getString(R.string.location_loading), Toast.LENGTH_SHORT).show();
            return;
        }
        ScheduleCheck scheduleCheck = presenter.getScheduleCheck();
        boolean checkOn = false;
        if (scheduleCheck.check_off > 0 && scheduleCheck.check_on > 0){
            Toast.makeText(getContext(), R.string.already_check_in, Toast.LENGTH_SHORT).show();
            return;
        }
        if (scheduleCheck.check_on <= 0) {
            checkOn = true;
        } else if (scheduleCheck.check_off <= 0){
            checkOn = false;
        }
        presenter.checkScheduleOn(getActivity(), scheduleCheck,checkOn);
    }


    @Override
    public FragmentManager getViewFragmentManager() {
        // Uses the child fragment manager, so fragments the presenter shows are tied to this
        // fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_CHECK_IN is the request code the presenter passes to setIntent. The returned
            // check_in_hms is multiplied by 1000 before it is passed on, for example 1500 becomes
            // 1500000.
            if (requestCode == CheckInAddPresenter.REQUEST_CHECK_IN) {
                // Missing extras fall back to 0 and false. A result that has no check_in_hms
                // passes 0 as the time.
                long time = data.getLongExtra("check_in_hms", 0L);
                Boolean hasSms = data.getBooleanExtra("has_sms", false);
                Boolean sendSmsState = data.getBooleanExtra("send_sms_state", false);
                presenter.checkInSuccess(hasSms, sendSmsState, time * 1000);
            }
        }
    }

    /**
     * Turns on the my-location layer in NORMAL mode, with direction off and a null custom marker.
     */
    private void setupMap() {
        MapHelper.unifyMapAppearance(mMapView);
        BaiduMap map = mMapView.getMap();
        map.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, null
        );
        map.setMyLocationConfigeration(config);
    }

    @OnClick(R.id.action_submit)
    void clickBtnSubmit(View view) {
        if (!isLocation) {
            Toast.makeText(getContext(), getString(R.string.location_loading), Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays unclickable until the observable emits or fails. Both callbacks make it
        // clickable again, so a failed submit does not leave it stuck.
        mBtnSubmit.setClickable(false);
        mSubmitSubscription = presenter.onSubmitClick(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Station>(getClass()) {
                    @Override
                    public void onNext(Station station) {
                        mBtnSubmit.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBtnSubmit.setClickable(true);
                    }
                });
    }

    @OnClick(R.id.action_track)
    void clickBtnTrack(View view) {
        // Same flow as clickBtnSubmit, but with the flag true and without the isLocation guard.
        mBtnTrack.setClickable(false);
        presenter.onSubmitClick(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Station>(getClass()) {
                    @Override
                    public void onNext(Station station) {
                        mBtnTrack.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBtnTrack.setClickable(true);
                    }
                });
    }
    @OnClick(R.id.text_view_address)
    protected void onMyLocationClick() {
        // The presenter decides where to move; the map change comes back through the view methods.
        presenter.zoomToMyLocation();
    }
    public CheckInAddFragment() {
    }
    /**
     * Takes no arguments, so the fragment keeps no state from its factory.
     */
    public static CheckInAddFragment newInstance() {
        CheckInAddFragment fragment = new CheckInAddFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroyCheckInspection();
        if (mMapView != null) mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        // The map is hidden and paused before super.onPause, matching onResume, which shows and
        // resumes it before super.onResume.
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
        // Counts and stations are reloaded on every resume, so returning from the check-in
        // activity refreshes them.
        presenter.updateCount();
        presenter.initStations();
    }

    @Override
    public void onDestroyView() {
super.onDestroyView();
        // Cancels a pending plain submit so its callbacks do not touch views that unbind is about
        // to null.
        if (mSubmitSubscription != null) mSubmitSubscription.unsubscribe();
        if (mMapView != null) mMapView.onDestroy();
        // Unbinding last clears the view fields and listeners after the map has been destroyed.
        unbinder.unbind();
    }
}
