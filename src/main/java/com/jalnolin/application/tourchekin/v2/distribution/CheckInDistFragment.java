/*
 * Shows check-ins of a period as markers on a map, with the count above them. It also shows the
 * user's name and avatar when one user is chosen, and the company name. The period and the
 * user-or-team choice come from the hosting activity's intent. The presenter, taken from the
 * activity's component, loads the data and calls back into setData, setUserInfo, setCompanyName
 * and setLocation. The map view's lifecycle is forwarded by hand from the fragment's own.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourCheckIn;

import java.util.List;

/**
 * The check-in points of the period on the map, with the user (or team) and company above, and the
 * number of check-ins.
 */
public class CheckInDistFragment extends MvpLceFragment<RelativeLayout, List<TourCheckIn>, CheckInDistView, CheckInDistPresenter>
        implements CheckInDistView {

    private MapView mMapView;
    private TextView mUserName;
    private TextView mCompanyName;
    private TextView mCount;
    private ImageView mAvatar;

    public static CheckInDistFragment newInstance() {
        return new CheckInDistFragment();
    }

    @NonNull
    @Override
    public CheckInDistPresenter createPresenter() {
        // Injects this fragment into the activity's component and takes the presenter from it, so
        // the activity must have finished onUserComponentSetup first.
        CheckInDistComponent component = ((CheckInDistActivity) getActivity()).getComponent();
        component.inject(this);
        return component.presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_dist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = (MapView) view.findViewById(R.id.map_view);
        mUserName = (TextView) view.findViewById(R.id.tv_user_name);
        mCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        mCount = (TextView) view.findViewById(R.id.tv_check_in_count);
        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        // The location layer is turned on before zoomToMyLocation, so a later setLocation can draw
        // the user's position.
        mMapView.getMap().setMyLocationEnabled(true);
        presenter.getCompanyName();
        presenter.zoomToMyLocation(getContext());
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment, and destroyed before the fragment in onDestroy,
        // mirroring onResume where it resumes after it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    /**
     * The user's own check-ins when DISTRIBUTION is DISTRIBUTION_USER, else those of the team
     * given by the same id.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        showLoading(pullToRefresh);
        // Defaults when extras are missing: start 0 and end the current time, both in seconds
        // since the epoch (millis / 1000), so the whole history up to now is queried. The id
        // defaults to -1.
        android.content.Intent intent = getActivity().getIntent();
        long start = intent.getLongExtra(MyCheckInFragment.QUERY_START_TIME, 0);
        long end = intent.getLongExtra(MyCheckInFragment.QUERY_END_TIME, System.currentTimeMillis() / 1000);
        long id = intent.getLongExtra(CheckInDistActivity.DISTRIBUTION_USER_ID, -1);
        if (CheckInDistActivity.DISTRIBUTION_USER.equals(intent.getStringExtra(CheckInDistActivity.DISTRIBUTION))) {
            presenter.getUserInfo(id);
            presenter.getCheckInPointByUser(start, end, id);
        } else {
            presenter.getCheckInPointByTeam(start, end, id);
        }
    }

    @Override
    public void setData(List<TourCheckIn> data) {
        showContent();
        mMapView.getMap().clear();
        // The count covers every check-in received, including those skipped below for lacking
        // coordinates. A null or empty list shows 0 and leaves the map cleared.
        int count = data == null ? 0 : data.size();
        mCount.setText(getString(R.string.check_in_dist_count, count));
        if (count == 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int points = 0;
        for (TourCheckIn checkIn : data) {
            // A zero latitude or longitude counts as no position: no marker is drawn and the
            // bounds are not widened.
            if (checkIn.lat == 0 || checkIn.lon == 0) {
                continue;
            }
            LatLng latLng = new LatLng(checkIn.lat, checkIn.lon);
            builder.include(latLng);
            points++;
            mMapView.getMap().addOverlay(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));
        }
        // The map only animates when at least one marker was placed, so a list of points with no
        // position leaves the camera where it was.
        if (points > 0) {
            mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    @Override
    public void setUserInfo(SysUser user) {
        if (user == null) {
            return;
        }
        mUserName.setText(user.name);
        // The avatar is loaded only for a non-empty image key. Otherwise the ImageView keeps
        // whatever the layout gives it.
        if (user.imgurl != null && !user.imgurl.isEmpty()) {
            presenter.qiniuService().loadImage(user.imgurl, mAvatar);
        }
    }

    @Override
    public void setCompanyName(String companyName) {
        mCompanyName.setText(companyName);
    }

    @Override
    public void setLocation(BDLocation bdLocation) {
        // The accuracy circle's radius comes from the location's getRadius.
        mMapView.getMap().setMyLocationData(new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build());
    }
}
