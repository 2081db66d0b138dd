/*
 * Shows check-in points on a Baidu map and in a list, either for a month of the own track or, when
 * the TRACK_YPE extra is CHECK_IN_BY_USER, for one day of the user given by CHECK_IN_BY_USER_ID.
 * onViewCreated reads the extras, sets the title and date label, locks the map, prepares the list
 * and then starts the presenter. setData, setUserInfo, setCompanyName and setLocation are the view
 * callbacks that fill the screen. currStart and currEnd hold the query window in epoch seconds and
 * are shared by the date pickers, the reload calls and the distribution intent. The host activity
 * must be a MyCheckActivity, because its action bar and component are cast and used.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.widget.DateSpinnerDialog;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCheckInFragment extends MvpLceFragment<CoordinatorLayout, List<TourCheckIn>, MyCheckInView, MyCheckInPresenter>
        implements MyCheckInView {

    @BindView(R.id.check_in_team_map_view)
    MapView mMapView;
    @BindView(R.id.check_in_floating_date)
    TextView floatingDate;
    @BindView(R.id.user_avatar)
    AvatarImageView user_avatar;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_company)
    TextView user_company;
    @BindView(R.id.map_coverage)
    View map_coverage;
    @BindView(R.id.check_in_num)
    TextView check_in_num;
    @BindView(R.id.check_in_recycle_view)
    RecyclerView check_in_recycle_view;
    @BindView(R.id.check_in_floating_other)
    TextView check_in_floating_other;
    /**
     * Set only in CHECK_IN_BY_USER mode and stays 0 otherwise. In that case reloads use
     * presenter.mUserId instead.
     */
    private long userId;
    /**
     * Start of the query window in epoch seconds, multiplied by 1000 wherever it is formatted or
     * passed to a picker. In own-track mode it stays 0 until a month is picked.
     */
    private long currStart;
    /**
     * End of the window in epoch seconds: the midnight after the picked day, or the first midnight
     * of the month after the picked month.
     */
    private long currEnd;

    CheckInListAdapter adapter;

    /**
     * Intent extra key for the mode. Any value other than CHECK_IN_BY_USER behaves as own-track
     * mode.
     */
    public static final String TRACK_YPE = "TRACK_YPE";
    public static final String CHECK_IN_BY_MINE = "CHECK_IN_BY_MINE";
    public static final String CHECK_IN_BY_USER = "CHECK_IN_BY_USER";
    public static final String CHECK_IN_BY_USER_ID = "CHECK_IN_BY_USER_ID";
    /**
     * Compared against CHECK_IN_BY_USER to choose the title, the date format, the picker, the
     * marker style and whether setDist opens anything.
     */
    public String TRACK_YPE_VALUE = CHECK_IN_BY_MINE;
    public static final String QUERY_START_TIME = "QUERY_START_TIME";
    public static final String QUERY_END_TIME = "QUERY_END_TIME";
    /**
     * Bundle key under which each own-track marker carries its TourCheckIn.
     */
    public static final String CHECK_IN_INFO = "CHECK_IN_INFO";


    IconGenerator mClusterIconGenerator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initData, which writes to floatingDate.
        ButterKnife.bind(this, view);
        Intent intent = getActivity().getIntent();

        // Falls back to own-track mode when the extra is absent.
        String trackType = intent.getStringExtra(TRACK_YPE);
        TRACK_YPE_VALUE = trackType != null ? trackType : CHECK_IN_BY_MINE;

        // This runs before currStart is read from the intent, so in CHECK_IN_BY_USER mode it
        // formats 0. The label is set again below once the real start is known.
        initData(TRACK_YPE_VALUE);

        if (!TextUtils.isEmpty(TRACK_YPE_VALUE)) {
            if (TRACK_YPE_VALUE.equals(CHECK_IN_BY_USER)) {
                ((MyCheckActivity) getActivity()).getSupportActionBar().setTitle("签到轨迹");
                check_in_floating_other.setVisibility(View.GONE);
                // -1 means the extra is absent. Returning then skips the map, list and presenter
                // setup entirely.
                userId = intent.getLongExtra(CHECK_IN_BY_USER_ID, -1);
                if (userId == -1) {//用户无效 终止处理
                    return;
                }
                currStart = intent.getLongExtra(QUERY_START_TIME, -1);
                currEnd = intent.getLongExtra(QUERY_END_TIME, -1);

                floatingDate.setText(TimeUtils.timeFormat(currStart * 1000, "yyyy-MM-dd"));
            } else {//默认查询自己的有效的轨迹（签到时间为当月）
                ((MyCheckActivity) getActivity()).getSupportActionBar().setTitle("我的轨迹");
            }
        }

        setupMap();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        check_in_recycle_view.setLayoutManager(layoutManager);
        check_in_recycle_view.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), 1, Color.parseColor("#F1F1F1"), 2));

        adapter = new CheckInListAdapter(getActivity());
        check_in_recycle_view.setAdapter(adapter);

        BaiduMap baiduMap = mMapView.getMap();
        // The presenter handles marker taps, which is why own-track markers carry their check-in
        // in an extra bundle.
        baiduMap.setOnMarkerClickListener(presenter);

        // Called after the map and adapter exist, because setData uses both. userId is 0 in
        // own-track mode.
        presenter.start(TRACK_YPE_VALUE, userId, currStart, currEnd);

    }

    /**
     * Sets the date label: in user mode the day of currStart, otherwise the current month, taken
     * from day 1 of this month at 00:00:00. The parameter shadows the field of the same name.
     */
    public void initData(String TRACK_YPE_VALUE) {
        if (TRACK_YPE_VALUE.equals(CHECK_IN_BY_USER)) {//日期
            floatingDate.setText(TimeUtils.timeFormat(currStart * 1000, "yyyy-MM-dd"));
        } else {//月份
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long date = cal.getTimeInMillis();

            floatingDate.setText(TimeUtils.timeFormat(date, "yyyy-MM"));
        }
    }

    /**
     * Makes the map display-only: gestures and the compass are off and the zoom buttons are
     * hidden. The my-location layer is on in NORMAL mode, without direction and without a custom
     * icon.
     */
    private void setupMap() {
        BaiduMap map = mMapView.getMap();

        // 禁用所有手势
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setAllGesturesEnabled(false);

        // 打开我的位置图层
        map.setMyLocationEnabled(true);

        mMapView.showZoomControls(false);

        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, null);

        map.setMyLocationConfigeration(config);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setData(List<TourCheckIn> tourCheckIns) {

        adapter.setData(tourCheckIns);

        // Clearing first keeps markers from an earlier range off the map after a new range loads.
        mMapView.getMap().clear();

        if (tourCheckIns == null || tourCheckIns.size() == 0) {//如果没有签到位置 将地图定位到用户当前位置
            presenter.zoomToMyLocation(getContext());
        } else {
            SparseArray<BitmapDescriptor> mIcons = new SparseArray<BitmapDescriptor>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasPoint = false;
            if (tourCheckIns == null || tourCheckIns.size() == 0) return;

            if (TRACK_YPE_VALUE.equals(CHECK_IN_BY_USER)) {//多个签到点 带序号标记并连成折线
                // The count is the full list size, including entries skipped below for zero
                // coordinates.
                check_in_num.setText(String.format("今日已签到%d次", tourCheckIns.size()));
                List<LatLng> polylines = new ArrayList<>();
                for (int i = 0; i < tourCheckIns.size(); i++) {
                    double latitude = tourCheckIns.get(i).lat;
                    double longtitude = tourCheckIns.get(i).lon;
                    // A point with zero latitude or longitude is left out of both the line and the
                    // markers. For example, with three check-ins where the second has lat 0,
                    // markers 1 and 3 are drawn and the line has two points.
                    if (latitude == 0 || longtitude == 0) continue;
                    polylines.add(new LatLng(latitude, longtitude));
                    double lat = tourCheckIns.get(i).lat;
                    double lon = tourCheckIns.get(i).lon;
                    if (lat == 0 || lon == 0) break;
                    LatLng latLng = new LatLng(lat, lon);
                    builder.include(latLng);
                    hasPoint = true;

                    mClusterIconGenerator = new IconGenerator(getContext());
                    final int minPadding = (int) mMapView.getMap().getMapStatus().zoom * 5;
                    BitmapDescriptor bitmapDescriptor;
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_location_mark, null);
                    TextView num = (TextView) view.findViewById(R.id.num);
                    // The badge shows the 1-based list position, so skipped entries leave gaps in
                    // the numbering.
                    num.setText(String.valueOf(i + 1));
                    mClusterIconGenerator.setContentView(view);
                    bitmapDescriptor = BitmapDescriptorFactory
                            .fromBitmap(mClusterIconGenerator.makeIcon());
                    mIcons.put(minPadding, bitmapDescriptor);
                    //构建MarkerOption，用于在地图上添加Marker
                    MarkerOptions markerOptions = new MarkerOptions();
                    // The centre anchor puts the numbered badge over the point itself.
                    markerOptions.icon(bitmapDescriptor)
                            .anchor((float) 0.5, (float) 0.5)
                            .position(new LatLng(latitude, longtitude));
                    Marker marker = (Marker) mMapView.getMap().addOverlay(markerOptions);
                }
                // A line needs two points, so a single valid check-in gets only its marker.
                if (polylines.size() >= 2) {
                    OverlayOptions polylineOptions = new PolylineOptions().points(polylines).width(1).color(Color.GRAY).visible(true);
                    mMapView.getMap().addOverlay(polylineOptions);
                }

            } else {//多个签到点

                // Own-track mode reports a monthly count, matching the month-wide window set by
                // the picker.
                check_in_num.setText(String.format("本月已签到%d次", tourCheckIns.size()));
                for (int i = 0; i < tourCheckIns.size(); i++) {
                    TourCheckIn tourCheckIn = tourCheckIns.get(i);
                    double lat = tourCheckIn.lat;
                    double lon = tourCheckIn.lon;
                    // In this mode a zero coordinate ends the loop, so entries after it are
                    // neither drawn nor included in the bounds.
                    if (lat == 0 || lon == 0) break;
                    LatLng latLng = new LatLng(lat, lon);
                    builder.include(latLng);
                    hasPoint = true;

                    OverlayOptions markerOptions = new MarkerOptions()
                            .flat(true)// 设置marker平贴地图效果
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_location))
                            .position(latLng);
                    Marker marker = (Marker) mMapView.getMap().addOverlay(markerOptions);
                    Bundle bundle = new Bundle();
                    // info必须实现序列化接口
                    bundle.putSerializable(CHECK_IN_INFO, tourCheckIn);
                    marker.setExtraInfo(bundle);

                }
            }

            // If no point was included there are no bounds to fit, so the camera goes to the
            // device location instead.
            if (!hasPoint) {
                presenter.zoomToMyLocation(getContext());
                return;
            }
            LatLngBounds bounds = builder.build();

            mMapView.getMap().animateMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(bounds));
        }
    }


    @Override
    public void setLocation(BDLocation location) {
        // The camera uses the coordinate from CoordTransform at zoom 15. The location layer gets
        // the raw latitude and longitude, with the fix radius as its accuracy.
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory
                .newLatLngZoom(CoordTransform.toLatLng(location), 15));

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mMapView.getMap().setMyLocationData(locData);


    }

    @NonNull
    @Override
    public MyCheckInPresenter createPresenter() {
        // Takes the presenter from the host MyCheckActivity's component, so any other host fails
        // the cast.
        return ((MyCheckActivity) getActivity()).component.presenter();
    }

    public static MyCheckInFragment newInstance() {
        return new MyCheckInFragment();
    }

    @Override
    public void setUserInfo(SysUser sysUser) {
        // With an image key the avatar loads through the presenter's image service. Otherwise the
        // avatar shows text, coloured by a seed from the name.
        String fileKey = sysUser.imgurl;
        String name = sysUser.name;

        if (!TextUtils.isEmpty(fileKey)) {
            presenter.qiniuService().loadImage(fileKey, user_avatar);
        } else {
            // Names longer than two characters show only their last two. For example, a
            // four-character name shows characters 3 and 4, while a two-character name shows
            // whole.
            if (name.length() > 2) {
                user_avatar.setTextAndColor(name
                        .substring(name.length() - 2, name.length()), user_avatar.getColorBySeed(name));

            } else {
                user_avatar.setTextAndColor(name, user_avatar.getColorBySeed(name));
            }
        }
        user_name.setText(name);

    }

    @Override
    public void setCompanyName(String name) {
        user_company.setText(name);
    }

    @OnClick(R.id.map_coverage)
    void setDist() {
        if (!TRACK_YPE_VALUE.equals(CHECK_IN_BY_USER)) {//锁死 查看其他员工签到轨迹时 不可查看签到分布图
            // The distribution screen gets the same seconds-based window and the presenter's user
            // id. Before any month is picked, both window values are 0.
            Intent intent = new Intent(getContext(), CheckInDistActivity.class);
            intent.putExtra("DISTRIBUTION", "DISTRIBUTION_USER");
            intent.putExtra(QUERY_START_TIME, currStart);
            intent.putExtra(QUERY_END_TIME, currEnd);
            intent.putExtra("DISTRIBUTION_USER_ID", presenter.mUserId);

            startActivity(intent);
        }
    }

    @OnClick(R.id.check_in_floating_date)
    void setFloatingDate() {
        // User mode picks a single day, with the picker opened at currStart. Own-track mode picks
        // a month from a spinner.
        if (TRACK_YPE_VALUE.equals(CHECK_IN_BY_USER)) {
            SublimeOptions options = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDateParams(currStart * 1000)
                    .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);

            SublimePickerFragment.show(getFragmentManager(), options, new SublimePickerFragment.Callback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
                    // For example, picking a day gives currStart at that day's 00:00:00 and
                    // currEnd at the next midnight, normally 86,400 seconds later. Then userId's
                    // points are reloaded for that window.
                    long select_time = selectedDate.getStartDate().getTimeInMillis();//选择的时间
                    floatingDate.setText(longTime2SimpleDate(select_time));

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(select_time);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    currStart = calendar.getTimeInMillis() / 1000;
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    currEnd = calendar.getTimeInMillis() / 1000;
                    presenter.getCheckInPoint(userId, currStart, currEnd);

                }

            });


        } else {
            DateSpinnerDialog dialog = new DateSpinnerDialog(getContext(), new DateSpinnerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int year, int month, int day, int hour, int min) {
                    Calendar cal = Calendar.getInstance();
                    // The day is set to 1 so that moving to a shorter month cannot roll over into
                    // the month after it.
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    currStart = cal.getTimeInMillis() / 1000;

                    floatingDate.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "yyyy-MM"));
                    // Jumping to the last day and adding one lands on day 1 of the next month. For
                    // a 30-day month, day 30 plus one gives day 1 of the following month, whose
                    // midnight becomes currEnd.
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    currEnd = cal.getTimeInMillis() / 1000;
                    // Reloads with the presenter's own user id, because userId is never set in
                    // this mode.
                    presenter.getCheckInPoint(presenter.mUserId, currStart, currEnd);
                }
            });
            dialog.setBeforeNow().pickMonth();
        }
    }

    /**
     * Takes epoch milliseconds, not the seconds stored in currStart.
     */
    public String longTime2SimpleDate(long time) {
        return TimeUtils.timeFormat(time, "yyyy-MM-dd");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView needs the fragment's lifecycle calls, so destroy, pause and resume are each
        // forwarded to it.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
