/*
 * Drives a screen for creating or editing an inspection route: its name, area, ordered stations,
 * creator and creation time. The "mode" extra on the host activity's intent picks which views show
 * and whether an existing route is loaded for editing or defaults are loaded for a new one. All
 * edited state lives in the presenter's bean, and the station list adapter wraps the bean's own
 * station list, so both must keep using the same list object. Picker and editor activities return
 * stations and users through onActivityResult, which writes them into that bean. Saving checks the
 * inputs, builds the route's stations and calls the presenter. Cancel and back compare the screen
 * with tags saved by setEditData before discarding anything.
 */
package com.jalnolin.application.inspections.addpath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.AreaPicker.BottomDialog;
import com.jalnolin.common.widget.AreaPicker.OnAddressSelectedListener;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the LCE view over a ScrollView, takes area choices from BottomDialog and takes back
 * presses from the host BaseActivity. Its presenter is taken from the host activity's component.
 */
public class AddPathFragment extends MvpLceFragment<ScrollView, AddPathBean, AddPathView, AddPathPresenter> implements AddPathView, OnAddressSelectedListener, BaseActivity.BackPressedCallback {
    public static final String NEED_REFRESH = "need_refresh";
    @BindView(R.id.input_path_name)
    TextInputView2 inputPathName;
    @BindView(R.id.tv_path_area)
    TextItemViewLeft tvPathArea;
    @BindView(R.id.tv_polling_station)
    TextItemViewLeft tvPollingStation;
    @BindView(R.id.tv_creater)
    TextItemViewLeft tvCreater;
    @BindView(R.id.list_polling_station)
    FullListView list_polling_station; // 巡检站点
    @BindView(R.id.linear_layout_foot)
    LinearLayout linearLayoutFoot;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_polling_station_list)
    TextView tvPollingStationList;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.linear_layout_inspections_station)
    LinearLayout linear_layout_inspections_station;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tc_create_time)
    TextView tc_create_time;
    public static final String STATION_LIST = "station_list";
    /**
     * Intent extra key under which edit mode receives the route to edit as a Parcelable.
     */
    public static final String ROUT_DETAILS = "rout_details";
    /**
     * Created on the first area tap and reused for later taps, so the same listener stays
     * registered.
     */
    private BottomDialog dialog;
    /**
     * Single picker callback, created lazily in showTime and reused.
     */
    private SublimePicker datePicker;
    /**
     * Built once; the date and time in it are reset on every showTime call.
     */
    private SublimeOptions options;
    private InspectionRoute routeDetails;

    private CommonAdapter<Station> mStationAdapter;
    /**
     * Read from the host intent; "mode_edit" and "mode_create" are the only values with a branch
     * in each switch. It must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private String modeString;
    private final Logger mLogger = Logger.getLogger(AddPathFragment.class);

    public AddPathFragment() {
    }

    /**
     * Takes no arguments; the fragment reads its mode and route from the host activity's intent
     * instead.
     */
    public static Fragment newInstance() {
        AddPathFragment fragment = new AddPathFragment();
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inspections_add_path_fragment, container, false);
        // Views must be bound here, because onViewCreated and initView use them right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the LCE error and loading views so the form content shows at once.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        modeString = getActivity().getIntent().getStringExtra("mode");
        // The adapter is bound to the bean's station list before either load path starts, because
        // later results only notify it.
        initView();
        switch (modeString) {
            case "mode_edit"://编辑模式
                linear_layout_inspections_station.setVisibility(View.VISIBLE);
                tvPollingStation.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tc_create_time.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                // With no route extra, the edit branch loads nothing.
                presenter.getBean().route = getActivity().getIntent().getParcelableExtra(ROUT_DETAILS);
                if (presenter.getBean().route != null) {
                    // Fills area_name from the route's area id through the presenter's data
                    // dictionary, so the area text and the save check have a name to use.
                    presenter.getBean().route.area_name = presenter.getDataDictResponse().areaName(presenter.getBean().route.area);
                    presenter.loadDataEdit(false);
                }
                break;
            case "mode_create":
                tvDelete.setVisibility(View.GONE);
                tvCancle.setVisibility(View.VISIBLE);
                // Delegates to presenter.loaddata; the loaded bean comes back through setData.
                loadData(false);
                break;
        }
    }

    private void initView() {
        // The adapter holds a reference to the bean's stationArrayList, not a copy. Each row shows
        // its 1-based position, a separator and the name, e.g. the third station "Alpha" shows as
        // "3、Alpha".
        list_polling_station.setAdapter(mStationAdapter = new CommonAdapter<Station>(getActivity(),
                R.layout.inspection_add_path_station_list_item, presenter.getBean().stationArrayList) {
            @Override protected void convert(ViewHolder viewHolder, Station item, int position) {
                viewHolder.setText(R.id.tv_content, (position + 1) + "、" + item.name);
            }
        });
        list_polling_station.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any row opens the editor with the whole list, not just the tapped
                // station.
                skipEditInspectionStationActivity(presenter.getBean().stationArrayList);
            }
        });
    }

    @Override protected String getErrorMessage(Throwable e, boolean pullToRefresh) {

        // The throwable's localized message is shown as the LCE error text.
        return e.getLocalizedMessage();
    }

    @Override public AddPathPresenter createPresenter() {

        // The cast requires the host to be AddPathActivity; any other host throws
        // ClassCastException.
        return ((AddPathActivity) getActivity()).getComponent().presenter();
    }

    @Override public void setData(AddPathBean data) {

        // Only the creator name is shown from loaded data; the other fields are filled by user
        // input or setEditData.
        tvCreater.setText(data.route.create_username);
    }

    @Override public void loadData(boolean pullToRefresh) {
        presenter.loaddata(pullToRefresh);
    }

    @OnClick(R.id.tc_create_time) void changeTime(View view) {

        showTime();
    }

    /**
     * One handler for all form buttons, branching on the clicked view's id.
     */
    @OnClick({R.id.tv_path_area, R.id.tv_polling_station, R.id.tv_creater, R.id.tv_create_time, R.id.tv_cancle,
            R.id.tv_delete, R.id.tv_save})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_save:
                // Save checks the name, then the stations, then the area; the first failure shows
                // a toast and returns, so nothing is sent.
                String pathName = inputPathName.getText().toString().trim();
                if (pathName.isEmpty()) {
                    Toast.makeText(getContext(), "路线名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Station> stationArrayList = presenter.getBean().stationArrayList;
                if (stationArrayList.isEmpty()) {
                    Toast.makeText(getContext(), "巡检电站不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                InspectionRoute route = presenter.getBean().route;

                // The area name is checked, not the id, because onAddressSelected and edit loading
                // always set a name with the id.
                if (route.area_name == null || route.area_name.isEmpty()) {

                    Toast.makeText(getContext(), "路线区域不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // route is the object held in the presenter's bean, so the fields set below are
                // already in the bean when addPath or editPath runs.
                route.name = pathName;

                // create_date is in epoch seconds and values below 1 mean unset, so the current
                // time is used. For example 1,700,000,000,123 ms becomes 1,700,000,000 s.
                if (route.create_date < 1) {//日历默认为edittext显示的当前日期
                    Calendar calendar = Calendar.getInstance();
                    route.create_date = (int) (calendar.getTimeInMillis() / 1000);
                }

                if (stationArrayList.size() > 0) {
                    // The stations list is rebuilt on every save, and each station gets its list
                    // index (0 for the first), so the saved order follows the on-screen order.
                    route.stations = new ArrayList<>();
                    for (int i = 0; i < stationArrayList.size(); i++) {
                        Station station = stationArrayList.get(i);
                        route.stations.add(new InspectionStationExtend(route.id, station, i, null, null));
                    }
                }
                switch (modeString) {
                    case "mode_create":
                        addPath(route);
                        break;
                    case "mode_edit":
                        eidtPath(route);
                        break;
                }
                break;
            case R.id.tv_delete:
                // Only a confirmed dialog (true) sends the delete. The request runs on the io
                // scheduler and its result is handled on the main thread; success returns through
                // InspectionsPlanManager, failure only shows a toast.
                Rx.confirmationDialog(getChildFragmentManager(), "确认删除？")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    presenter.deleteRoute().subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                                InspectionsPlanManager.backManager(getActivity());
                                            } else {
                                                Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.tv_polling_station:
                // The station picker is scoped by area, so an area must be chosen first.
                if (presenter.getBean().route.area_name == null || presenter.getBean().route.area_name.isEmpty()) {

                    Toast.makeText(getContext(), "请先选择路线区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                // Asks for multiple selection under the user's company including sub-units, for
                // inspection-duty stations. It limits station fields to id, name, area and
                // coordinates, and passes the current list so it can be preselected.
                intent.putExtra("STATION_MULTIPLE", true);
                intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_USER_COMPANY);
                intent.putExtra("include_sub", true);
                intent.putExtra("station_of_team_type", StationDutyType.INSPECTION.getValue());
                intent.putExtra("STATION_FIELDS", "id, name, area,logitude,latitude");
                intent.putExtra("area", presenter.getBean().route.area);
                intent.putExtra("area_name", presenter.getBean().route.area_name);
                intent.putParcelableArrayListExtra("MULTIPLE_STATION_STATIONS", presenter.getBean().stationArrayList);
                // The picker result does not change the bean directly; onActivityResult first
                // sends it through the station editor.
                startActivityForResult(intent, RequestCodes.INSPECTION_ADD_STATION);
                break;
            case R.id.tv_cancle:
                // Closes at once when nothing changed; otherwise asks before discarding.
                if (isChange()) {
                    showHintBack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_create_time:
                showTime();
                break;
            case R.id.tv_path_area:
                // Created once with this fragment as its listener; later taps only show it again.
                if (dialog == null) {
                    dialog = new BottomDialog(getActivity());
                    dialog.setOnAddressSelectedListener(this);
                }
                dialog.show();
                break;
            case R.id.tv_creater:
                Intent intent1 = new Intent(getContext(), UserPickerActivity.class);
                // Single-user picking; request code 10035 pairs with the matching branch in
                // onActivityResult.
                intent1.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_SINGLE_PICKER);
                startActivityForResult(intent1, 10035);
                break;
        }
    }

    private void eidtPath(InspectionRoute route) {
        // The edit request runs on the io scheduler and reports on the main thread. true means
        // saved, and the screen then returns through InspectionsPlanManager.
        presenter.editPath().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            InspectionsPlanManager.backManager(getActivity());
                        } else {
                            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void addPath(InspectionRoute route) {
        // The result is observed on the main thread. An id above 0 means the route was created,
        // and that id is stored on the route; 0 or less shows a failure toast and keeps the
        // screen.
        presenter.addPath().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>(mLogger) {
            @Override public void onNext(Integer id) {
                if (id > 0) {
                    Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    route.id = id;
                    InspectionsPlanManager.backManager(getActivity());
                } else {
                    Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void showTime() {

        if (options == null) {

            // 24-hour view, single date, both date and time pickers active.
            options = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(
                    SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }

        Calendar currentCal = Calendar.getInstance();
        // Presets the picker to the route's stored time if one is set, else to now. The cast to
        // long before multiplying avoids int overflow: 1,700,000,000 × 1000 is well above
        // Integer.MAX_VALUE.
        if (presenter.getBean().route.create_date >= 1) {
            long time = ((long) presenter.getBean().route.create_date) * 1000;
            currentCal.setTimeInMillis(time);
        }
        int hour = currentCal.get(Calendar.HOUR_OF_DAY);
        int minute = currentCal.get(Calendar.MINUTE);
        boolean is24HourView = true;
        options.setTimeParams(hour, minute, is24HourView).setDateParams(currentCal)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (datePicker == null) {

            datePicker = new SublimePicker();
        }

        SublimePickerFragment.show(getFragmentManager(), options, datePicker);
    }

    /**
     * Inner, not static, so it can write to the presenter's bean and to this fragment's views.
     */
    class SublimePicker implements SublimePickerFragment.Callback {

        /**
         * Cancelling leaves create_date and the shown time unchanged.
         */
        @Override public void onCancelled() {

        }

        @Override public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // The picked day is combined with the picked hour and minute, and seconds are zeroed.
            // It is stored as epoch seconds, e.g. 14:05 on the picked day gives that day's
            // 14:05:00. The placeholder is then swapped for the formatted time.
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            presenter.getBean().route.create_date = (int) (startDate.getTimeInMillis() / 1000);
            tc_create_time.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(TimeUtils.timeFormat(presenter.getBean().route.create_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
        }
    }

    private void skipEditInspectionStationActivity(ArrayList<Station> stationArrayList) {
        // The editor receives the given list (picker output or current stations) plus the area;
        // its result comes back under INSPECTION_EDIT_STATION.
        Intent intent = new Intent(getActivity(), EditInspectionStationActivity.class);
        intent.putParcelableArrayListExtra("STATION_LIST", stationArrayList);
        intent.putExtra("area", presenter.getBean().route.area);
        intent.putExtra("area_name", presenter.getBean().route.area_name);
        startActivityForResult(intent, RequestCodes.INSPECTION_EDIT_STATION);
    }

    /**
     * The deepest non-null level supplies the area id, and the name joins the levels with two
     * spaces, e.g. province P and city C give "P  C". A county or city result assumes its parent
     * levels are non-null. When all are null, the id becomes -1 with a fixed label.
     */
    @Override public void onAddressSelected(Area province, Area city, Area county, boolean init) {

        if (county == null) {
            if (city == null) {
                if (province == null) {
                    presenter.getBean().route.area = -1;
                    presenter.getBean().route.area_name = "全国";
                    tvPathArea.setText(presenter.getBean().route.area_name);
                } else {
                    presenter.getBean().route.area = province.id;
                    presenter.getBean().route.area_name = province.name;
                }
            } else {
                presenter.getBean().route.area = city.id;
                presenter.getBean().route.area_name = province.name + "  " + city.name;
            }
        } else {
            presenter.getBean().route.area = county.id;
            presenter.getBean().route.area_name = province.name + "  " + city.name + "  " + county.name;
        }
        if (!(presenter.getBean().route.area_name == null || presenter.getBean().route.area_name
                .isEmpty())) {
            tvPathArea.setText(presenter.getBean().route.area_name);
        }
        // The dialog is dismissed only when the listener is called with init true.
        if (init) dialog.dismiss();
    }

    /**
     * Returning true consumes the back press while the discard prompt is shown; false lets the
     * host activity handle it.
     */
    @Override public boolean onBackPressed() {
        if (isChange()) {
            showHintBack();
            return true;
        }
        return false;
    }

    private void showHintBack() {
        // The activity finishes only when the user confirms; a false answer keeps the form open.
        Rx.confirmationDialog(getChildFragmentManager(), "内容有修改,确认放弃？")
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * In create mode, any typed name, an area id above 1, or any chosen station counts as a
     * change. In edit mode the current texts are compared with the tags saved by setEditData, and
     * before setEditData has run no change is reported.
     */
    public boolean isChange() {
        boolean result = false;
        switch (modeString) {
            case "mode_create":
                result = !TextUtils.isEmpty(inputPathName.getText().toString())
                        || presenter.getBean().route.area > 1
                        || presenter.getBean().stationArrayList.size() > 0
                ;
                break;
            case "mode_edit":
                if (list_polling_station.getTag() == null) {
                    break;
                }
                // Each text is compared with its tag from setEditData. Stations are compared only
                // by count as text, e.g. tag 3 and a list of 3 match.
                result = !(inputPathName.getText().toString().equals(inputPathName.getTag().toString())
                        && tvPathArea.getText().toString().equals(tvPathArea.getTag().toString())
                        && String.valueOf(presenter.getBean().stationArrayList.size()).equals(list_polling_station.getTag().toString())
                        && tvCreater.getText().toString().equals(tvCreater.getTag().toString())
                        && tvCreateTime.getText().toString().equals(tvCreateTime.getTag().toString())
                );
                break;
        }
        return result;
    }

    /**
     * Fills the edit form and stores the same values as tags, which isChange later treats as the
     * unchanged baseline. The area text comes from the presenter's bean rather than mBean.
     */
    @Override public void setEditData(AddPathBean mBean) {
        inputPathName.setText(mBean.route.name);
        inputPathName.setTag(mBean.route.name);
        tvPathArea.setText(presenter.getBean().route.area_name);
        tvPathArea.setTag(presenter.getBean().route.area_name);
        // The adapter wraps the bean's list, so after loading it only needs a refresh, not a new
        // list.
        mStationAdapter.notifyDataSetChanged();
        // Stores the station count as an Integer; isChange compares it through toString. This tag
        // also marks that edit data has loaded.
        list_polling_station.setTag(mBean.stationArrayList.size());
        tvCreater.setText(mBean.route.create_username);
        tvCreater.setTag(mBean.route.create_username);
        tvCreateTime.setText(TimeUtils.timeFormat(mBean.route.create_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
        tvCreateTime.setTag(TimeUtils.timeFormat(mBean.route.create_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.INSPECTION_ADD_STATION) {
                ArrayList<Station> stations = data.getParcelableArrayListExtra("SELECTED_STATION");
                // A missing or empty selection is ignored; a non-empty one goes to the editor
                // before it reaches the bean.
                if (stations != null && !stations.isEmpty()) {
                    skipEditInspectionStationActivity(stations);
                }
            } else if (requestCode == RequestCodes.INSPECTION_EDIT_STATION) {
                ArrayList<Station> stationArrayList = data
                        .getParcelableArrayListExtra("STATION_LIST");
                if (stationArrayList != null && !stationArrayList.isEmpty()) {
                    // The shared list is replaced in place so the adapter keeps pointing at the
                    // bean's list. An empty result empties the bean's list, hides the list and
                    // shows the picker entry again.
                    presenter.getBean().stationArrayList.clear();
                    presenter.getBean().stationArrayList.addAll(stationArrayList);
                    // The station list view replaces the picker entry once stations exist.
                    tvPollingStation.setVisibility(View.GONE);
                    linear_layout_inspections_station.setVisibility(View.VISIBLE);
                    mStationAdapter.notifyDataSetChanged();
                } else {
                    presenter.getBean().stationArrayList.clear();
                    mStationAdapter.notifyDataSetChanged();
                    linear_layout_inspections_station.setVisibility(View.GONE);
                    tvPollingStation.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 10035) {
                List<SysUser> sysUser = data
                        .getParcelableArrayListExtra("member_list_bean");
                // An empty user result leaves the creator unchanged.
                if (sysUser == null || sysUser.size() == 0) {

                    return;
                }
                // The assignment sets the bean's create_username and the shown text at once; the
                // user id is narrowed to int for create_user.
                tvCreater.setText(presenter.getBean().route.create_username = sysUser.get(0).name);
                presenter.getBean().route.create_user = ((int) sysUser.get(0).id);
            }
        }
    }
}
