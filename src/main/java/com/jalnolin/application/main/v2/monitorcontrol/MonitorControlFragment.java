/*
 * Hosts a monitoring screen that switches among four child fragments (map, station list, grouped
 * station list, grouped area list) in one frame, under a Mosby presenter that calls back through
 * the MonitorControlView methods. Toolbar clicks go to the presenter or start activities: the
 * station picker, the QR scanner and inspection check-in. Their results return through
 * onActivityResult, where QR text is split on commas and routed by scan mode. Binding a node to a
 * station spans several calls: bindingStationNode stores the node, the chosen station's id and
 * name are kept in fields, and bindingSuccess later reuses them. Toolbar item visibility and
 * titles are reset each time a different child fragment is shown.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaFragment;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListFragment;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapFragment;
import com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListFragment;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zxing.activity.ScannerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements MonitorControlView so the presenter can switch child fragments, update the toolbar
 * and show dialogs or toasts through this fragment.
 */
public class MonitorControlFragment extends MvpFragment<MonitorControlView, MonitorControlPresenter> implements MonitorControlView {

    /**
     * Subcomponent taken from the host activity's component in createPresenter; getComponent
     * returns null until createPresenter has run.
     */
    private MonitorControlComponent mComponent;
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Last fragment made visible by one of the show methods; picker results are forwarded to it,
     * with a lookup in the frame as fallback when it is still null.
     */
    private Fragment currentFragment = null;
    /**
     * Each child fragment is created once on first use and afterwards only hidden or shown, so its
     * state survives switching between views.
     */
    private MapFragment mapFragment = null;
    private StationListFragment stationListFragment = null;
    private GroupStationListFragment groupStationListFragment = null;
    private GroupStationAreaFragment groupStationAreaFragment = null;
    /**
     * Node number from the last bindingStationNode call; it is the first argument of the binding
     * confirmation text and is passed to rel_node_station.
     */
    private int mNode;
    /**
     * Station name and id returned by StationListActivity; bindingSuccess reuses them to open that
     * station, and stationId falls back to 0 when the extra is absent.
     */
    private String stationName;
    private long stationId;
    /**
     * Extra key read from the host activity's intent in onResume; the extra is removed once read
     * so a later resume does not force the same view again.
     */
    public static final String FRAGMENT_TO_SHOW = "FRAGMENT_TO_SHOW";
    /**
     * Scan modes compared against SCAN_MODEL_VALUE in onActivityResult; the field is static and
     * non-final, so its value is shared by every instance of this fragment.
     */
    public static final int MODEL_DEFECT_LOG = 1001;
    public static final int MODEL_BINDING = 1002;
    public static int SCAN_MODEL_VALUE = 1003;


    @BindView(R.id.comm_toolbar)
    CommToolbar mToolbar;
    /**
     * Receives the current search results and the filtered history list from setSuggestions.
     */
    StationSearchAdapter mStationSearchAdapter;

    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;

    /**
     * Cached in onViewCreated; it is null before then, which is why showRefreshMenu and
     * hideRefreshMenu check for null.
     */
    private MenuItem refreshMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_monitor_control, container, false);
    }

    @NonNull
    @Override
    public MonitorControlPresenter createPresenter() {
        // Requires the host activity to be MainActivity; any other host fails with
        // ClassCastException.
        mComponent = ((MainActivity) getActivity()).getComponent().monitorControlComponent();
        return mComponent.monitorControlPresenter();
    }

    public MonitorControlComponent getComponent() {
        return mComponent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen first so that mToolbar and mSearchView are set before the toolbar is
        // injected and its menu inflated.
        ButterKnife.bind(MonitorControlFragment.this, view);
        getComponent().inject(mToolbar);

        mToolbar.inflateMenu(R.menu.fragment_station_list);
        mToolbar.setOnMenuItemClickListener(mToolbarMenuItemClickListener);

        // Looked up only after the menu is inflated; it starts hidden until the presenter calls
        // showRefreshMenu.
        refreshMenu = mToolbar.getMenu().findItem(R.id.action_refresh);
        hideRefreshMenu();

        // Runs after the inflate, so the presenter sees every item of the full menu.
        presenter.updateMenu(mToolbar.getMenu());

    }

    /**
     * Set just before a group toggle is sent to the presenter; the group show methods read it to
     * tell a user toggle on an already visible group (go back to the plain list) apart from other
     * calls, and clear it after showing.
     */
    private boolean menuClick = false;

    private Toolbar.OnMenuItemClickListener mToolbarMenuItemClickListener =
            new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean ret = true;
                    // Returns true for every handled item; unknown ids return false so the click
                    // is not consumed.
                    switch (item.getItemId()) {
                        case R.id.action_add:
                            presenter.addStation(getActivity());
                            break;

                        case R.id.action_search:
                            Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
                            break;
                        case R.id.action_scan:

                            // forSupportFragment sends the scan result to this fragment's
                            // onActivityResult under IntentIntegrator.REQUEST_CODE; the SCAN_MODEL
                            // extra 1003 goes to ScannerActivity.
                            IntentIntegrator.forSupportFragment(MonitorControlFragment.this)
                                    .setOrientationLocked(true)
                                    .setCaptureActivity(ScannerActivity.class)
                                    .addExtra("SCAN_MODEL", 1003)
                                    .initiateScan();
                            break;
                        case R.id.action_inspection:
                            checkInSpection();
                            break;
                        case R.id.action_station_list:
                            presenter.doShowStationList();
                            break;
                        case R.id.action_station_map:
                            presenter.doShowMap();
                            break;
                        case R.id.action_group:
                            menuClick = true;
                            // While the title still reads action_group the grouped view is not
                            // open, so it is requested; after showGroupStationList sets the title
                            // to action_group_close, the same item requests station_list instead.
                            if (item.getTitle().equals(getString(R.string.action_group))) {
                                presenter.doShowGroupStationList("group_station_list");
                            } else {
                                presenter.doShowGroupStationList("station_list");
                            }
                            break;
                        case R.id.action_group_area:
                            menuClick = true;
                            // Same toggle as the group item, keyed on action_group_area and
                            // action_group_close as set by showGroupAreaStationList.
                            if (item.getTitle().equals(getString(R.string.action_group_area))) {
                                presenter.doShowGroupAreaStationList("group_station_area_list");
                            } else {
                                presenter.doShowGroupAreaStationList("station_list");
                            }
                            break;
                        case R.id.action_refresh:
                            ret = onRefreshMenuClick();
                            break;
                        default:
                            ret = false;
                    }

                    return ret;
                }
            };

    @Override
    public void onPause() {
        super.onPause();
    }


    public void checkInSpection() {
        // throttleFirst lets only the first emission in each 3-second window through, so a burst
        // of emissions opens at most one screen; observeOn the main thread is needed for the Toast
        // and startActivity.
        presenter.checkIn(getActivity()).throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Station>(mLogger) {
                    @Override
                    public void onNext(Station station) {
                        // A null station shows a short toast instead of opening the record screen.
                        if (station == null) {
                            Toast.makeText(getContext(), "附近没有电站", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), InspectionStationRecordDetailsActivity.class);
                            intent.putExtra(
                                    "station_id", station.id);
                            MonitorControlFragment.this.startActivity(intent);

                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled or failed results from the picker, station
        // list or scanner are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RequestCodes.GET_STATION_ID: {
                    // Result of setIntentStationList; the keys "name" and "substation_info_id" are
                    // the same ones setIntentStationInfo later puts on its intent.
                    stationName = data.getStringExtra("name");
                    stationId = data.getLongExtra("substation_info_id", 0L);
                    String sBindingFormat = getResources().getString(R.string.dialog_qr_binding_1);
                    // The format receives mNode first and the station name second, for example
                    // node 12 with station "North" fills the first and second placeholders.
                    String sBindingMessage = String.format(sBindingFormat, mNode, stationName);
                    Rx.confirmationDialog(getActivity().getSupportFragmentManager(), sBindingMessage)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // The node is related to the station only when the dialog
                                        // returns true.
                                        presenter.rel_node_station(mNode, stationId);
                                    }
                                }
                            });
                    break;
                }
                case RequestCodes.REQUEST_CODE_PICKER_STATION: {
                    // Result of the station picker started by the search menu item.
                    Station station = data.getParcelableExtra("SELECTED_STATION");
                    if (station == null) {
                        Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                    } else {
                        FragmentManager fm = getChildFragmentManager();
                        if (fm != null) {
                            // currentFragment is preferred; the frame lookup covers the case where
                            // no show method has set it yet.
                            Fragment fragment = currentFragment;
                            if (fragment == null) {
                                fragment = fm.findFragmentById(R.id.frame_layout);
                            }
                            // Only a child implementing StationSearchHandler receives the station;
                            // any other child leaves the result unused.
                            if (fragment != null && fragment instanceof StationSearchHandler) {
                                ((StationSearchHandler) fragment).onSearchStationResult(station);
                            }
                        }
                    }
                    break;
                }
                case IntentIntegrator.REQUEST_CODE: {

                    // A qr_code extra in the returned data takes priority over the parsed scanner
                    // contents.
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    String qr_code = data.getStringExtra("qr_code");

                    // Scanner path: contents are split on commas and handled according to
                    // SCAN_MODEL_VALUE, e.g. "FR,1,1000,42" gives ["FR","1","1000","42"].
                    if (scanResult != null && qr_code == null) {
                        if (scanResult.getContents() != null) {
                            String mQrCode = scanResult.getContents();
                            String[] mData = mQrCode.split(",");
                            if (SCAN_MODEL_VALUE == MODEL_BINDING) {
                                // Binding mode accepts only four parts of the form FR,1,1000,n;
                                // for "FR,1,1000,42" node 42 is queried, anything else shows the
                                // dialog_qr_binding_4 toast.
                                if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                                    presenter.query_node(Integer.parseInt(mData[3]));
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                }

                            } else if (SCAN_MODEL_VALUE == MODEL_DEFECT_LOG) {

                                // Defect mode rejects codes whose third part is "1000" and
                                // otherwise passes the third and fourth parts as string extras
                                // obj_type and obj_id.
                                if ("1000".equals(mData[2])) {
                                    Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                } else {
                                    Intent intent = new Intent(getContext(), DefectAddActivity.class);
                                    intent.putExtra("obj_type", mData[2]);
                                    intent.putExtra("obj_id", mData[3]);
                                    startActivity(intent);

                                }
                            } else if (SCAN_MODEL_VALUE == 1003) {
                                // Device mode accepts FR,1,type,id with any type, e.g.
                                // "FR,1,7,300" looks up type "7" and id "300".
                                if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1])) {

                                    // The lookup is subscribed on the io scheduler and observed on
                                    // the main thread so the activity start happens on the UI
                                    // thread.
                                    presenter.startDevInfo(mData[2], mData[3])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<DeviceInfo>(mLogger) {
                                                @Override
                                                public void onNext(DeviceInfo devInfo) {
                                                    // A null DeviceInfo opens nothing and shows no
                                                    // message.
                                                    if (devInfo != null) {
                                                        Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
                                                        intent.putExtra("dev_type", devInfo.device_type_def_id);
                                                        intent.putExtra("dev_id", devInfo.device_info_id);
                                                        intent.putExtra("dev_name", devInfo.devicename);
                                                        getActivity().startActivity(intent);
                                                    }
                                                }
                                            });

                                } else {
                                    Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else if (qr_code != null) {
                        // The qr_code path accepts only the binding format; content in any other
                        // format is ignored without a message.
                        String[] mData = qr_code.split(",");
                        if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                            try {
                                // Parsing sits inside try so a non-numeric fourth part shows the
                                // dialog_qr_binding_7 toast instead of throwing.
                                int code = Integer.parseInt(mData[3]);
                                presenter.query_node(code);

                            } catch (Exception e) {
                                Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_7), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // Reached when the scan could not be parsed and no qr_code extra was
                        // returned.
                        Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getActivity().getIntent();
        // Null when no view was requested; presenter.start receives that null as well.
        String fragmentTag = intent.getStringExtra(FRAGMENT_TO_SHOW);
        if (fragmentTag != null) {
            // Removing the extra makes the requested view apply once, not on every resume.
            intent.removeExtra(FRAGMENT_TO_SHOW);
        }
        presenter.start(fragmentTag);
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void setSuggestions(List<Station> stations, String searchName) {
        // With no results and an empty query the adapter is cleared; the suggestion list is still
        // shown.
        if (stations == null && TextUtils.isEmpty(searchName)) {
            mStationSearchAdapter.setData(null, null);
            mSearchView.showSuggestions();
        } else {
            Gson gson = new Gson();
            // History is stored as a JSON string keyed by the search name and decoded into a
            // Station list through a TypeToken.
            String his = SharePreferenceUtil.getHisStationsString(getContext(), searchName);
            List<Station> his_stations = new ArrayList<>();
            if (his != null && !his.isEmpty()) {
                List<Station> his_station = gson.fromJson(his, new TypeToken<List<Station>>() {
                }.getType());
                // Keeps only history entries that appear in the current results, matched by
                // Station.equals; for history [A,B] and results [B,C] the history shown is [B].
                if (stations.containsAll(his_station)) {
                    his_stations.addAll(his_station);
                } else {
                    his_stations.clear();
                    for (Station station : his_station) {
                        if (stations.contains(station)) {
                            his_stations.add(station);
                        }
                    }
                }
            }
            mStationSearchAdapter.setData(stations, his_stations);
            mSearchView.showSuggestions();
        }
    }

    @Override
    public void showMap() {
        // Hides the other three children, adds the map on first use or shows it if hidden, and
        // commits everything as one transaction.
        String tag = "map";
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (stationListFragment != null) {
                transaction.hide(stationListFragment);
            }
            if (groupStationListFragment != null) {
                transaction.hide(groupStationListFragment);
            }
            if (groupStationAreaFragment != null) {
                transaction.hide(groupStationAreaFragment);
            }
            if (mapFragment == null) {
                mapFragment = MapFragment.newInstance();
                transaction
                        .add(R.id.frame_layout, mapFragment, tag).addToBackStack(tag);
            } else if (mapFragment.isHidden()) {
                transaction.show(mapFragment);
            }
            currentFragment = mapFragment;
            transaction.commit();

            // In map view only the station-list item stays visible; the map and both group toggles
            // are hidden.
            Menu menu = mToolbar.getMenu();
            MenuItem action_station_list = menu.findItem(R.id.action_station_list);
            MenuItem action_station_map = menu.findItem(R.id.action_station_map);
            MenuItem action_group = menu.findItem(R.id.action_group);
            MenuItem action_group_area = menu.findItem(R.id.action_group_area);
            action_station_list.setVisible(true);
            action_station_map.setVisible(false);
            action_group.setVisible(false);
            action_group_area.setVisible(false);

        }
    }


    @Override
    public void showStationList() {
        // Same hide-then-add-or-show pattern as showMap, for the plain station list.
        String tag = "station_list";
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mapFragment != null) {
                transaction.hide(mapFragment);
            }
            if (groupStationListFragment != null) {
                transaction.hide(groupStationListFragment);
            }
            if (groupStationAreaFragment != null) {
                transaction.hide(groupStationAreaFragment);
            }
            if (stationListFragment == null) {
                stationListFragment = StationListFragment.newInstance();
                transaction
                        .add(R.id.frame_layout, stationListFragment, tag).addToBackStack(tag);
            } else if (stationListFragment.isHidden()) {
                transaction.show(stationListFragment);
            }
            currentFragment = stationListFragment;
            transaction.commit();
            Menu menu = mToolbar.getMenu();
            MenuItem action_station_list = menu.findItem(R.id.action_station_list);
            MenuItem action_station_map = menu.findItem(R.id.action_station_map);
            MenuItem action_group = menu.findItem(R.id.action_group);
            MenuItem action_group_area = menu.findItem(R.id.action_group_area);
            // Both group titles are reset to their closed labels so the next toggle on either one
            // opens its grouped view.
            action_group.setTitle(R.string.action_group);
            action_group_area.setTitle(R.string.action_group_area);
            action_station_list.setVisible(false);
            action_station_map.setVisible(true);
            action_group.setVisible(true);
            action_group_area.setVisible(true);
        }
    }

    @Override
    public void showGroupStationList() {
        String tag = "group_station_list";
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (stationListFragment != null) {
                transaction.hide(stationListFragment);
            }
            if (mapFragment != null) {
                transaction.hide(mapFragment);
            }
            if (groupStationAreaFragment != null) {
                transaction.hide(groupStationAreaFragment);
            }
            if (groupStationListFragment == null) {
                groupStationListFragment = GroupStationListFragment.newInstance();
                transaction
                        .add(R.id.frame_layout, groupStationListFragment, tag).addToBackStack(tag);
            } else if (!groupStationListFragment.isHidden()) {
                if (menuClick) {
                    presenter.doShowStationList();
                }
                return;
            } else {
                transaction.show(groupStationListFragment);
            }
            currentFragment = groupStationListFragment;
            transaction.commit();
            Menu menu = mToolbar.getMenu();
            MenuItem action_station_list = menu.findItem(R.id.action_station_list);
            MenuItem action_station_map = menu.findItem(R.id.action_station_map);
            MenuItem action_group = menu.findItem(R.id.action_group);
            MenuItem action_group_area = menu.findItem(R.id.action_group_area);
            action_station_list.setVisible(false);
            action_group_area.setTitle(R.string.action_group_area);
            action_station_map.setVisible(true);
            // The close label tells the toggle handler that the next click on this item should
            // return to the plain list.
            action_group.setTitle(R.string.action_group_close);
            action_group_area.setVisible(true);
            // Cleared only after a successful show, so a later call from elsewhere is not taken as
            // a menu toggle.
            menuClick = false;

        }
    }


    @Override
    public void showGroupAreaStationList() {
        // Mirrors showGroupStationList for the area grouping, with the roles of the two group
        // titles swapped.
        String tag = "group_station_area_list";
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (stationListFragment != null) {
                transaction.hide(stationListFragment);
            }
            if (mapFragment != null) {
                transaction.hide(mapFragment);
            }
            if (groupStationListFragment != null) {
                transaction.hide(groupStationListFragment);
            }
            if (groupStationAreaFragment == null) {
                groupStationAreaFragment = GroupStationAreaFragment.newInstance();
                transaction
                        .add(R.id.frame_layout, groupStationAreaFragment, tag).addToBackStack(tag);
            } else if (!groupStationAreaFragment.isHidden()) {
                if (menuClick) {
                    presenter.doShowStationList();
                }
                return;
            } else {
                transaction.show(groupStationAreaFragment);
            }
            currentFragment = groupStationAreaFragment;
            transaction.commit();
            Menu menu = mToolbar.getMenu();
            MenuItem action_station_list = menu.findItem(R.id.action_station_list);
            MenuItem action_station_map = menu.findItem(R.id.action_station_map);
            MenuItem action_group = menu.findItem(R.id.action_group);
            MenuItem action_group_area = menu.findItem(R.id.action_group_area);
            action_station_list.setVisible(false);
            action_station_map.setVisible(true);
            action_group.setTitle(R.string.action_group);
            // Only the area toggle shows the close label; the group toggle is reset to its open
            // label.
            action_group_area.setTitle(R.string.action_group_close);
            action_group_area.setVisible(true);
            menuClick = false;

        }
    }


    @Override
    public boolean isSearchOpen() {
        return mSearchView.isSearchOpen();
    }

    @Override
    public void closeSearch() {
        mSearchView.closeSearch();
    }

    public static MonitorControlFragment newInstance() {
        return new MonitorControlFragment();
    }


    @Override
    public void skipStation(long substation, String station_name) {
        String sBindingFormat = getResources().getString(R.string.dialog_qr_binding_3);
        String sBindingMessage = String.format(sBindingFormat, station_name);
        Toast.makeText(getContext(), sBindingMessage, Toast.LENGTH_SHORT).show();
        mToolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntentStationInfo(substation, station_name);
            }
        }, 2000);
    }

    @Override
    public void bindingStationNode(int node) {
        // Stored before the dialog because the station-list result handled later in
        // onActivityResult needs this node.
        mNode = node;

        Rx.confirmationDialog(getActivity().getSupportFragmentManager(), getString(R.string.dialog_qr_binding_2))
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // On confirmation the station list opens for a result, which comes
                            // back under GET_STATION_ID.
                            setIntentStationList();
                        }
                    }
                });
    }

    @Override
    public void bindingSuccess(boolean isBinding) {

        // On success the station screen opens 2000 ms after the toast, using the id and name saved
        // from the station-list result.
        if (isBinding) {
            Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_5), Toast.LENGTH_SHORT).show();
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setIntentStationInfo(stationId, stationName);
                }
            }, 2000);
        } else {
            Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_6), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void setIntentStationInfo(long substation, String station_name) {
        // Runs two seconds after the toast: the user may have left the screen by then.
        if (!isAdded()) {
            return;
        }
        // The extras use the same keys that the GET_STATION_ID result supplies.
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra("name", station_name);
        intent.putExtra("substation_info_id", substation);
        startActivity(intent);
    }

    private void setIntentStationList() {
        Intent intent = new Intent(getContext(), StationListActivity.class);
        // Started for a result so the chosen station comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, RequestCodes.GET_STATION_ID);
    }

    public void closeSearchView() {
        // Closes only when open, unlike closeSearch, which calls the search view unconditionally.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        }
    }

    private boolean onRefreshMenuClick() {
        presenter.refreshStations();
        // Returning true marks the refresh click as consumed by the toolbar listener.
        return true;
    }

    @Override
    public void showRefreshMenu() {
        // Safe to call before onViewCreated, since the cached item is null until then.
        if (refreshMenu != null) {
            refreshMenu.setVisible(true);
        }
    }

    @Override
    public void hideRefreshMenu() {
        if (refreshMenu != null) {
            refreshMenu.setVisible(false);
        }
    }
}
