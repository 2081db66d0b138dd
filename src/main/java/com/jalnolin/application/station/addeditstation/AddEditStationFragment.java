/*
 * Form for adding or editing a station, driven by an AddEditStationContract presenter. The
 * fragment wires its views and forwards map status changes and the save, delete, photo and
 * my-location actions to the presenter. The presenter fills the fields back through the View
 * setters. Edit mode is read from the activity's intent and adds a delete item to the menu. Teams,
 * voltage levels and the chosen level may arrive in any order, and the fragment keeps enough state
 * to select the right level either way.
 */
package com.jalnolin.application.station.addeditstation;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.PickerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

/**
 * The station form: photo, name, team, voltage level, address and the map whose centre is the
 * station's position. The presenter fills it and saves it.
 */
public class AddEditStationFragment extends Fragment implements AddEditStationContract.View {
    /**
     * Menu item ids added in onCreateOptionsMenu and checked in onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 1;
    private static final int MENU_DELETE = 2;
    private static final float MAP_ZOOM = 16f;

    private AddEditStationContract.Presenter mPresenter;
    private View mRoot;
    private ImageView mImage;
    private EditText mName;
    private EditText mAddress;
    private PickerView mTeam;
    private PickerView mVoltage;
    private MapView mMapView;
    /**
     * Set only from a non-empty key passed to setStationImageKey.
     */
    private String mImageKey;
    private boolean mEditing;
    /**
     * The voltage level of an edited station may arrive before the level list.
     */
    private long mPendingVoltage = -1;
    /**
     * True once the level list has been set; until then a chosen level is only kept in
     * mPendingVoltage, where -1 means none was given.
     */
    private boolean mVoltagesSet;

    public static AddEditStationFragment newInstance() {
        return new AddEditStationFragment();
    }

    @Override
    public void setPresenter(AddEditStationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // A station id above 0 in the intent means edit mode; 0 or a missing extra means a new
        // station. mEditing decides whether the menu gets a delete item.
        mEditing = getActivity().getIntent().getLongExtra(AddEditStationActivity.STATION_ID, 0) > 0;
        return inflater.inflate(R.layout.fragment_add_edit_station, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoot = view;
        mImage = (ImageView) view.findViewById(R.id.station_image);
        mName = (EditText) view.findViewById(R.id.station_name);
        mAddress = (EditText) view.findViewById(R.id.station_address);
        mTeam = (PickerView) view.findViewById(R.id.station_team);
        mVoltage = (PickerView) view.findViewById(R.id.station_voltage);
        mMapView = (MapView) view.findViewById(R.id.station_map);
        mTeam.setTitle(getString(R.string.add_edit_station_team));
        mVoltage.setTitle(getString(R.string.add_edit_station_voltage));
        // The camera button first asks for storage access, and the image picker opens only if it
        // is granted.
        view.findViewById(R.id.station_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });
        view.findViewById(R.id.station_my_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.zoomToMyLocation(getContext());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The map's status changes go to the presenter, which is how it learns the position that a
        // save uses.
        super.onActivityCreated(savedInstanceState);
        // The presenter exists once the activity has been injected.
        mMapView.getMap().setOnMapStatusChangeListener(mPresenter);
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu's MapView needs the fragment's lifecycle forwarded. It is paused and destroyed
        // before the fragment's own step.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Save always shows in the bar; delete is offered only in edit mode and sits in the
        // overflow.
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.add_edit_station_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (mEditing) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.add_edit_station_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            save();
            return true;
        } else if (item.getItemId() == MENU_DELETE) {
            // Delete asks for confirmation first; cancel only closes the dialog.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.add_edit_station_delete_confirm)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            mPresenter.deleteStation();
                        }
                    }).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The name is trimmed, so a name of only spaces counts as empty and stops the save with a
        // snackbar.
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showSnackbar(R.string.add_edit_station_name_empty);
            return;
        }
        // Passes the selected team and voltage ids and the trimmed address; the position is not
        // read here.
        mPresenter.saveStation(mTeam.getSelectedItemId(), name, mVoltage.getSelectedItemId(),
                mAddress.getText().toString().trim());
    }

    private void chooseImage() {
        // If access is refused nothing opens; if granted, a single-image selector with a camera
        // option opens in the app's title colours.
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                    .titleSubmitTextColor(getResources().getColor(R.color.white))
                                    .titleTextColor(getResources().getColor(R.color.white))
                                    .singleSelect()
                                    .showCamera()
                                    .build();
                            ImageSelector.open(getActivity(), imageConfig);
                        }
                    }
                });
    }

    @Override
    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void setTeams(List<PickerView.SelectableListItem> teams) {
        // The first team is selected by default; an empty list sets no selection.
        mTeam.setItems(teams);
        if (!teams.isEmpty()) {
            mTeam.setSelectedItemId(teams.get(0).id());
        }
    }

    @Override
    public void setVoltageLevels(List<PickerView.SelectableListItem> voltageLevels) {
        mVoltage.setItems(voltageLevels);
        mVoltagesSet = true;
        // A level that came before the list wins over the default. For example, setVoltageLevel(3)
        // and then a list of 1, 2, 3 selects 3; with no level given, the first item, 1, is
        // selected.
        if (mPendingVoltage >= 0) {
            mVoltage.setSelectedItemId(mPendingVoltage);
        } else if (!voltageLevels.isEmpty()) {
            mVoltage.setSelectedItemId(voltageLevels.get(0).id());
        }
    }

    @Override
    public void setVoltageLevel(long voltageLevel) {
        // Always remembered, so a list set later still selects it; applied now only if the list is
        // already there.
        mPendingVoltage = voltageLevel;
        if (mVoltagesSet) {
            mVoltage.setSelectedItemId(voltageLevel);
        }
    }

    @Override
    public void setName(String name) {
        mName.setText(name);
    }

    @Override
    public void setAddress(String address) {
        mAddress.setText(address);
    }

    @Override
    public void setStationImageKey(String imageKey) {
        // An empty key keeps the current image and key; a non-empty one is loaded into the image
        // view through the presenter's qiniuService.
        if (!TextUtils.isEmpty(imageKey)) {
            mImageKey = imageKey;
            mPresenter.qiniuService().loadImage(imageKey, mImage);
        }
    }

    @Override
    public void setLonLat(double lon, double lat) {
        // LatLng takes latitude first, so the order is swapped from this method's lon, lat; the
        // zoom is 16.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lon), MAP_ZOOM));
    }

    @Override
    public void zoomToMyLocation(BDLocation location) {
        setLonLat(location.getLongitude(), location.getLatitude());
    }

    @Override
    public void onAddEditFinish() {
        // Also reached from deleteSuccess; the activity closes with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showSnackbar(@StringRes int resId) {
        showSnackbar(getString(resId));
    }

    @Override
    public void showSnackbar(String text) {
        Snackbar.make(mRoot, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSuccess(Boolean success) {
        // A null result counts as a failure.
        if (success != null && success) {
            onAddEditFinish();
        } else {
            showSnackbar(R.string.add_edit_station_delete_failed);
        }
    }
}
