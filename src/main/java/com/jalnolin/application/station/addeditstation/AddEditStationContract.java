/*
 * Pairs the add/edit station form view with its presenter. The presenter pushes data into the view
 * through the setters, and the view calls back with save, delete and location requests. The
 * presenter also receives map status changes, because it is a BaiduMap.OnMapStatusChangeListener.
 */
package com.jalnolin.application.station.addeditstation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.jalnolin.common.mvp.BasePresenter;
import com.jalnolin.common.mvp.BaseView;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.widget.PickerView;

import java.io.IOException;
import java.util.List;

/**
 * Add/edit station screen: the form view and the presenter that loads, saves and deletes the
 * station, follows the map centre and uploads the station photo.
 */
public class AddEditStationContract {

    public interface View extends BaseView<Presenter> {
        void setTitle(String title);

        void setTeams(List<PickerView.SelectableListItem> teams);

        void setVoltageLevels(List<PickerView.SelectableListItem> voltageLevels);

        void setVoltageLevel(long voltageLevel);

        void setName(String name);

        void setAddress(String address);

        void setStationImageKey(String imageKey);

        /**
         * Centres the map on this BD-09 position.
         */
        void setLonLat(double lon, double lat);

        /**
         * Takes a Baidu SDK location fix, unlike the presenter's method of the same name, which
         * takes a Context.
         */
        void zoomToMyLocation(BDLocation location);

        void onAddEditFinish();

        void showSnackbar(@StringRes int resId);

        void showSnackbar(String text);

        void deleteSuccess(Boolean success);
    }

    public interface Presenter extends BasePresenter, BaiduMap.OnMapStatusChangeListener {
        void zoomToMyLocation(Context context);

        void saveStation(long team, String stationName, long voltageLevel, String address);

        /**
         * AddEditStationActivity calls this after a successful UCrop result; an IOException thrown
         * here is logged there and shown as a toast.
         */
        void handleCropResult(@NonNull Intent result) throws IOException;

        QiniuService qiniuService();

        void deleteStation();
    }
}
