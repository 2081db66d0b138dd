/*
 * Shows one tour check-in: a map marker at its location, the user's avatar, name and company, the
 * address, time, date, nearest station, remark and a grid of photos. The details arrive in one of
 * two ways. If the launching intent has a positive check_id, the presenter loads them; otherwise
 * they come as a parcelable extra. Either way setData fills the views and starts the presenter's
 * user and company lookups, which answer through setUserInfo and setCompanyName. The map view's
 * lifecycle follows the fragment's onResume, onPause and onDestroy.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.TourCheckInNew;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CheckInDetailFragment extends MvpLceFragment<CoordinatorLayout, TourCheckInDetails, CheckInDetailView, CheckInDetailPresenter>
        implements CheckInDetailView {

    /**
     * These fields are package-visible so the generated binder can assign them; they are null
     * until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.check_in_team_map_view)
    MapView mMapView;
    @BindView(R.id.user_avatar)
    AvatarImageView user_avatar;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_company)
    TextView user_company;
    @BindView(R.id.item_location_name)
    TextView item_location_name;
    @BindView(R.id.item_time)
    TextView item_time;
    @BindView(R.id.item_station_name)
    TextView item_station_name;
    @BindView(R.id.check_in_nested_scrollview)
    NestedScrollView check_in_nested_scrollview;
    @BindView(R.id.check_in_photos)
    GridView iv_check_photo;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.item_date)
    TextView item_date;

    /**
     * A new adapter is created on every setData call.
     */
    TourCheckInPhotosAdapter mAdapter;

    /**
     * Set only on the intent-extra path; when loading by id it stays null.
     */
    TourCheckInDetails data = null;

    /**
     * Intent extra key for a parcelable TourCheckInDetails.
     */
    public static final String CHECK_IN_INFO = "CHECK_IN_INFO";

    /**
     * Image keys split from imgurl, shared by the grid adapter and the image browser intent;
     * setData appends to it.
     */
    private List<String> photos = new ArrayList<>();

    // Latitude shift so the marker sits slightly above the map centre
    private static final double TOP_OFFSET = 0.001;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupMap uses mMapView.
        ButterKnife.bind(this, view);

        setupMap();

        Intent intent = getActivity().getIntent();

        // A missing extra yields -1 and a value of 0 also fails the positive check; both fall
        // through to the parcelable extra, and with neither present the views stay empty.
        int check_id = intent.getIntExtra("check_id", -1);
        if (check_id > 0) {
            presenter.loadData(check_id);
        } else {
            data = intent.getParcelableExtra(CHECK_IN_INFO);
            if (data != null) {
                setData(data);
            }
        }
    }

    private void setupMap() {
        // The final setAllGesturesEnabled(false) turns every gesture off, so the map only
        // displays. The my-location layer runs in normal mode with no direction and a null icon.
        final BaiduMap map = mMapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
        map.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        map.setMyLocationConfigeration(config);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the exception's localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @NonNull
    @Override
    public CheckInDetailPresenter createPresenter() {
        // Relies on the activity having built its component in onCreateImpl.
        return ((CheckInDetailActivity) getActivity()).component.presenter();
    }

    @Override
    public void setData(TourCheckInDetails data) {
        remark.setText(data.remark);
        zoomToStation(data);
        // data.user is passed as the system user id; the result comes back later through
        // setUserInfo.
        presenter.getUserInfo(data.user);
        user_name.setText(data.user_name);
        // An empty or null address shows a fixed placeholder text; the station name below falls
        // back the same way.
        if (TextUtils.isEmpty(data.address)) {
            item_location_name.setText("未知地址");
        } else {
            item_location_name.setText(data.address);
        }
        // create_date is treated as seconds: for example 1500000000 becomes 1500000000000 ms, and
        // the 1000L factor makes the product a long.
        item_time.setText(TimeUtils.formatDateToHm(data.create_date * 1000L));
        item_date.setText(TimeUtils.timeFormat(data.create_date * 1000L, "yyyy.MM.dd"));
        if (!TextUtils.isEmpty(data.station_name)) {
            item_station_name.setText(data.station_name);

        } else {
            item_station_name.setText("附近无电站");
        }
        // The key list is comma-separated, for example "a,b" gives two keys; Java's split drops
        // trailing empty parts, so "a," gives one.
        if (data.imgurl != null && !TextUtils.isEmpty(data.imgurl)) {
            String[] keyArray = data.imgurl.split(",");
            for (int i = 0; i < keyArray.length; i++) {
                photos.add(keyArray[i]);
            }
        }
        mAdapter = new TourCheckInPhotosAdapter();
        iv_check_photo.setAdapter(mAdapter);
        iv_check_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                intent.putExtra("IMAGE_CURR_PAGE", position);
                // The cast holds because photos is created as an ArrayList; the browser receives
                // the tapped position and the whole key list.
                intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                startActivity(intent);
            }
        });
        // The company lookup is keyed by the check-in's id.
        presenter.getCompanyName(data.id);
    }

    /**
     * 调整地图视野到工程位置
     */
    boolean zoomToStation(TourCheckInNew data) {
        // Any coordinate below 1 is rejected, which covers default zeros and negative values. Both
        // numbers are shown in a toast, and the method returns false without adding a marker.
        double deststationLat = data.latitude;
        double deststationLong = data.logitude;
        if (deststationLat < 1 || deststationLong < 1) {
            Toast.makeText(getContext(), String.format(Locale.US, "无效的位置信息(%f, %f)", deststationLat, deststationLong), Toast.LENGTH_SHORT).show();
            return false;
        }
        LatLng projectLatLng = new LatLng(deststationLat, deststationLong);
        // Flat marker centred on the point by the 0.5 anchors.
        OverlayOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location))
                .position(projectLatLng);

        Marker mMoveMarker = (Marker) mMapView.getMap().addOverlay(markerOptions);

        // Example: a station at (30.5, 114.3) centres the camera on (30.499, 114.3) at zoom 15.
        mMapView.getMap().animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                        new LatLng(deststationLat - TOP_OFFSET, deststationLong), 15f));

        return true;
    }

    public static CheckInDetailFragment newInstance() {
        return new CheckInDetailFragment();
    }

    @Override
    public void setUserInfo(SysUser data) {
        String fileKey = data.imgurl;
        String name = data.name;
        // With an image key the avatar is loaded remotely. Otherwise it shows text coloured by a
        // seed from the full name, using the last two characters when the name is longer than two,
        // for example "ABCD" shows "CD".
        if (!TextUtils.isEmpty(fileKey)) {
            presenter.qiniuService().loadImage(fileKey, user_avatar);
        } else {
            if (name.length() > 2) {
                user_avatar.setTextAndColor(name.substring(name.length() - 2, name.length()), user_avatar.getColorBySeed(name));
            } else {
                user_avatar.setTextAndColor(name, user_avatar.getColorBySeed(name));
            }
        }
    }

    @Override
    public void setCompanyName(String name) {
        user_company.setText(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view's own lifecycle calls follow the fragment's destroy, pause and resume.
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


    /**
     * Reads the fragment's photos list directly, so getCount reflects its current size; getItem
     * returns null, and items are addressed only by position.
     */
    class TourCheckInPhotosAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;

        public TourCheckInPhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item view; the ViewHolder stores itself as that view's
            // tag.
            View itemView = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            TourCheckInPhotosAdapter.ViewHolder holder = new TourCheckInPhotosAdapter.ViewHolder(itemView);
            String fileKey = photos.get(position);
            if (!TextUtils.isEmpty(fileKey)) {
                final ViewHolder finalHolder = holder;
                // Requests a 200 by 200 image and passes the gray colour resource for both of the
                // last two arguments; an empty key leaves the cell blank.
                presenter.qiniuService().loadImage(fileKey, finalHolder.photo_image,
                        200, 200, R.color.gray, R.color.gray);
            }
            return itemView;
        }

        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }
    }
}
