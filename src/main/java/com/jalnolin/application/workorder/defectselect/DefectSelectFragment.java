/*
 * Shows a filterable list of defects for one station and time range, lets the user tick defects,
 * and returns the ticked list to the calling activity. The station, its name and the preselected
 * defect ids come from the host activity's intent. The presenter's bean holds the shared state:
 * the time range, the displayed list, the ticked list and the dropdown filter screen.
 * onViewCreated sets a default range from the start of the month to now and builds the adapter,
 * then loadData fetches the dropdown filter data once before asking the presenter for defects. The
 * date picker, station picker and dropdown callbacks write back into the same bean, and backHome
 * puts the ticked list into the intent under DATA before finishing.
 */
package com.jalnolin.application.workorder.defectselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.defect.defectquery.TemBean;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.recyclerview.CommonAdapter;
import com.jalnolin.common.widget.recyclerview.ViewHolder;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the MVP view for DefectSelectPresenter and as the back-press callback of its host
 * activity.
 */
public class DefectSelectFragment extends MvpLceFragment<FrameLayout, DefectSelectBean, DefectSelectView, DefectSelectPresenter>
        implements DefectSelectView, BaseActivity.BackPressedCallback{
     private static final Logger mLogger = Logger.getLogger(DefectSelectFragment.class);

     @BindView(R.id.loadingView)
     ProgressBar loadingView;
     @BindView(R.id.errorView)
     TextView errorView;
     @BindView(R.id.ry_event)
     RecyclerView ryEvent;
     @BindView(R.id.contentView)
     FrameLayout contentView;

     @BindView(R.id.toolbar)
     Toolbar toolbar;
     @BindView(R.id.sp_station_name)
     TextView spStationName;
     @BindView(R.id.sp_status)
     TextView spStatus;
     @BindView(R.id.sp_defect_degree)
     Spinner spDefectDegree;
     @BindView(R.id.start_time)
     TextView startTime;
     @BindView(R.id.end_time)
     TextView endTime;
     @BindView(R.id.search)
     TextView search;
     @BindView(R.id.tv_empty_view)
     TextView tv_empty_view;
     @BindView(R.id.defect_dropdown)
     DefectDropdownLayout defect_dropdown;
     /**
      * Built in initView over presenter.getBean().list; setData only notifies it, so the list the
      * presenter fills must be that same object.
      */
     private CommonAdapter<DefectBean> commAdapter;
     /**
      * Intent key used both to read the preselected defect id list from the host intent and to
      * pass a single defect id to the details screen.
      */
     public static final String DEFECT_ID = "defect_id";
     public static final String STATION = "station";
    public static final String FROM_ORDER_LIST_KEY = "from_order_list_key";
    public static final int FROM_ORDER_LIST_VALUE = 1;


     /**
      * Station id from the host intent, or -1 when it is absent; replaced by the picker's result
      * in onActivityResult and passed to every presenter load or query.
      */
     private long station;
     private ArrayList<Integer> defectId;
    private String stationName;
     /**
      * Created on the first date-view click and reused, with its date range overwritten before
      * each show.
      */
     private SublimeOptions options;
     private SublimePicker datePicker;
    public static final String STATION_NAME = "station_name";
    /**
     * Result key under which backHome returns the ticked defects, which may be an empty list.
     */
    public static final String DATA = "data";


    public static Fragment newInstance(){
        return new DefectSelectFragment();
    }

     @Nullable
     @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.defect_select_fragment,container,false);
         // Binding must happen here, before onViewCreated, because initView uses the bound views
         // at once.
         ButterKnife.bind(this,view);
         return view;
    }

     @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         setHasOptionsMenu(true);

         // Extras are read before initView, which shows stationName, and before loadData, which
         // needs station and defectId.
         station = getActivity().getIntent().getLongExtra(STATION, -1);
         stationName=getActivity().getIntent().getStringExtra(STATION_NAME);
         defectId = getActivity().getIntent().getIntegerArrayListExtra(DEFECT_ID);

         // A missing extra becomes an empty list, so the presenter always receives a non-null id
         // list.
         if (null == defectId){
             defectId = new ArrayList<>();
         }

         initView();
         loadData(false);
    }

     private void initView() {
         spStationName.setText(stationName);

         // Status and degree are requested from the presenter, and its answers arrive through
         // setStatus and setDefectDegree.
         presenter.getdefect_Status();
         presenter.getdefect_Degree();

         // start of the current month
         Calendar calendar = Calendar.getInstance();
         // Sets day 1 of the current month at 00:00:00; MILLISECOND is not set, so it keeps the
         // value taken from the current time. For example, at 17 March 14:05:33 the range becomes
         // 1 March 00:00:00 to 17 March 14:05:33.
         calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
         calendar.set(Calendar.HOUR_OF_DAY,0);
         calendar.set(Calendar.MINUTE,0);
         calendar.set(Calendar.SECOND,0);


         presenter.getBean().startTime = calendar.getTimeInMillis();
         presenter.getBean().endTime = Calendar.getInstance().getTimeInMillis();
         // Only the end label is filled here; the start label is filled when the presenter calls
         // setStartTime.
         endTime.setText(TimeUtils.timeFormat(presenter.getBean().endTime,"yyyy.MM.dd"));

         LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         ryEvent.setLayoutManager(layoutManager);

         // Draws a light gray divider between the rows of the list.
         ryEvent.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), 1, Color.parseColor("#D8D8D8"), 1));


         // convert runs each time a row is bound, so every view state below is set afresh from the
         // DefectBean, including the check state and the click handlers.
         commAdapter = new CommonAdapter<DefectBean>(getActivity(),R.layout.defect_list_item_detatils_check,presenter.getBean().list) {
            @Override
             public void convert(final ViewHolder holder, final DefectBean defect) {

                //设置缺陷级别
                if (defect.level == 0L) {
                    holder.setBackgroundRes(R.id.defect_level,R.drawable.circle_light_26dp);
                } else if (defect.level == 1L) {
                     holder.setBackgroundRes(R.id.defect_level,R.drawable.circle_orange_26dp);

                } else if (defect.level == 2L) {

                     holder.setBackgroundRes(R.id.defect_level,R.drawable.circle_cyan_26dp);
                }

                holder.setText(R.id.defect_level,defect.levelDisplay);
                //设置时间
                holder.setText(R.id.text2_time, TimeUtils.timeFormat(defect.find_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
                holder.setVisible(R.id.order_overdue,defect.overdue);

                //description
                holder.setText(R.id.text3,defect.contentText);
                holder.setText(R.id.text1,defect.objTypeDisplay);
                //设置消除、审核状态、消除审核
                    if (defect.status == 1) {
                        holder.setText(R.id.relieve, "未消除");
                        holder.setText(R.id.affirm, "已审核");
                        holder.setTextColor(R.id.relieve, Color.parseColor("#FFF53465"));
                        holder.setTextColor(R.id.affirm, Color.parseColor("#FFC9C8C8"));
                        holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_red);
                        holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_gray);
                    } else if (defect.status == 3) {
                        holder.setText(R.id.relieve, "已消除");
                        holder.setText(R.id.affirm, "已审核");
                        holder.setTextColor(R.id.relieve, Color.parseColor("#FFC9C8C8"));
                        holder.setTextColor(R.id.affirm, Color.parseColor("#FFC9C8C8"));
                        holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_gray);
                        holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_gray);
                    } else {
                        holder.setText(R.id.relieve, "未消除");
                        holder.setText(R.id.affirm, "未审核");
                        holder.setTextColor(R.id.relieve, Color.parseColor("#FFF53465"));
                        holder.setTextColor(R.id.affirm, Color.parseColor("#FFF5A623"));
                        holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_red);
                        holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_yellow);
                    }

                // The check state comes from listChecked membership, which uses DefectBean
                // equality, so a ticked defect stays ticked when its row is rebound after
                // scrolling.
                if (!presenter.getBean().listChecked.contains(defect)) {
                    holder.setChecked(R.id.event_detail, false);
                } else {
                    holder.setChecked(R.id.event_detail, true);
                }
                     // throttleFirst lets through only the first click in each 500 ms window, so a
                     // fast double tap opens one details screen for this defect's id.
                     RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent=new Intent(getContext(), DefectDetatilsActivity.class);
                        intent.putExtra(DEFECT_ID,defect.id);
                        startActivity(intent);
                    }
                });
                    // Reads the checkbox after the click has toggled it; the contains checks keep
                    // listChecked free of duplicates and turn removing an absent defect into a
                    // no-op.
                    holder.setOnClickListener(R.id.event_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.getChecked(R.id.event_detail)) {
                            if (!presenter.getBean().listChecked.contains(defect)) {
                                presenter.getBean().listChecked.add(defect);
                            }
                        } else {
                            if (presenter.getBean().listChecked.contains(defect)) {
                                presenter.getBean().listChecked.remove(defect);
                            }
                        }
                    }
                });
            }
        };
         ryEvent.setAdapter(commAdapter);


     }

    /**
     * Opens the station picker with all stations allowed in company pick mode; the answer comes
     * back through onActivityResult under REQUEST_CODE_PICKER_STATION.
     */
    @OnClick(R.id.sp_station_name)
    void set_substation(){
        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        intent.putExtra("All_STATION_ENABLE", true);
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_COMPANY);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored; a result without a SELECTED_STATION
        // extra shows a toast and keeps the current station.
        if (Activity.RESULT_OK == resultCode && RequestCodes.REQUEST_CODE_PICKER_STATION == requestCode ){
            Station station = data.getParcelableExtra("SELECTED_STATION");
            if (station ==null){
                Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
            }else {
                // The new station is stored for the next load or dropdown query and shown in the
                // dropdown; no reload starts here.
                this.station=station.id;
                this.stationName=station.name;
                defect_dropdown.setStationName(stationName);
            }
        }
    }

     @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
         return e.getLocalizedMessage();
    }

     /**
      * Both date views open the same range picker, seeded with the bean's current start and end;
      * the picked range comes back through SublimePicker.
      */
     @OnClick({R.id.start_time, R.id.end_time})
    void time(View view){
         switch (view.getId()){
             case R.id.start_time:
             case R.id.end_time:
                 // The options and the callback are created once and reused, so later clicks only
                 // update the preset range.
                 if (options == null){
                    options = new SublimeOptions()
                            .setIs24HourView(true)
                            .setCanPickDateRange(true)
                            .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                            .setDisplayOptions(1);
                 }
                 if (datePicker == null){
                     datePicker = new SublimePicker();
                 }
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(presenter.getBean().startTime);   //预设开始时间
                endCalendar.setTimeInMillis(presenter.getBean().endTime);  //预设结束时间

                options.setDateParams(startCalendar, endCalendar);
                 SublimePickerFragment.show(getFragmentManager(), options, datePicker);
                break;
         }
    }

     @Override
    public boolean onBackPressed() {
        backHome(true);
        return true;
    }


    @Override
    public DefectSelectPresenter createPresenter() {
        // Casts the host activity, so this fragment can only live inside a DefectSelectActivity,
        // whose component supplies the presenter.
        return ((DefectSelectActivity)getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(DefectSelectBean data) {
        // Each new data set drops all earlier ticks before the adapter redraws from the bean's
        // list.
        presenter.getBean().listChecked.clear();
        commAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_defect_select, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done action returns the ticked list without any confirmation.
        if (item.getItemId() == R.id.action_done) {
            backHome(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With isDestroyView true (a back press) and defects ticked, a confirmation dialog runs first:
     * confirming clears the ticks and finishes with an empty list, while declining leaves the
     * screen open. With nothing ticked, or when called from the done action, the activity finishes
     * at once with the current list under DATA. The host's own intent is reused as the result
     * intent.
     */
    public void backHome(boolean isDestroyView) {

        if (presenter.getBean().listChecked.isEmpty()){
       Intent intent =getActivity().getIntent();
        intent.putExtra(DATA,presenter.getBean().listChecked);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
         }else {
            if (isDestroyView){
                Rx.confirmationDialog(getFragmentManager(),"是否放弃已选事项？").subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            presenter.getBean().listChecked.clear();
                            Intent intent =getActivity().getIntent();
                            intent.putExtra(DATA,presenter.getBean().listChecked);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();

                        }
                    }

                });
            }else {
                Intent intent =getActivity().getIntent();
                intent.putExtra(DATA,presenter.getBean().listChecked);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void loadData(final boolean pullToRefresh) {

         // While the level list is empty the filter data is fetched first and the defects are
         // loaded afterwards; once it is filled, loads go straight to the presenter.
         if (presenter.getBean().defectScreen.levelListBean.isEmpty()){
             presenter.getDropDownData().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DefectScreen>(mLogger) {
                 @Override
                 public void onNext(DefectScreen screen) {
                     // The screen is seeded with the current station name and time range, so the
                     // dropdown opens on the same values the list uses.
                     screen.stationName=stationName;
                     DefectSelectBean bean = presenter.getBean();
                     screen.start=bean.startTime;
                     screen.end=bean.endTime;
                     screen.fragmentManager=getChildFragmentManager();


                     bean.defectScreen=screen;

                     // Applying the dropdown copies its range into the bean and queries with its
                     // level and overdue filters, using the station and id list current at that
                     // moment.
                     defect_dropdown.setClickListenerCallBack(new DefectDropdownLayout.ClickListenerCallBack() {
                         @Override
                         public void callBack(DefectScreen ds) {
                             presenter.getBean().startTime=ds.start;
                             presenter.getBean().endTime=ds.end;
                             presenter.Query(defectId,station,ds.getLevelList(),ds.getOverDueList());
                         }
                     });

                     // The dropdown's station entry opens the same picker as the station text
                     // view.
                     defect_dropdown.setOnStationPickerListener(new DefectDropdownLayout.OnStationPickerListener() {
                         @Override
                         public void onStationClick() {
                             set_substation();
                         }
                     });
                     defect_dropdown.setShowMode(1);
                     defect_dropdown.setData(screen);
                     // Loading starts only after the dropdown has been set up inside onNext.
                     presenter.loaddata(defectId,station,pullToRefresh);
                 }
             });
         }else {
             presenter.loaddata(defectId,station,pullToRefresh);
         }

    }

    @Override
    public void setStatus(List<TemBean> data) {
         // The supplied list is not used; the status view is only made not clickable.
         spStatus.setClickable(false);
    }

    @Override
    public void setDefectDegree(List<TemBean> data) {
    }

    @Override
    public void setStartTime() {

        // Called by the presenter once the start time is set, and shows the bean's startTime as a
        // date only.
        startTime.setText(TimeUtils.timeFormat(presenter.getBean().startTime,"yyyy.MM.dd"));
    }
    @Override
    public void showError() {
        // Replaces the loading indicator with a disabled error view that shows a fixed no-data
        // message for the period.
        loadingView.setVisibility(View.GONE);
        errorView.bringToFront();
        errorView.setText("时间段内无数据");
        errorView.setVisibility(View.VISIBLE);
        errorView.setEnabled(false);
    }


    /**
     * Receives the date range picked in SublimePickerFragment, adjusts it against the current
     * time, and writes it into the bean and the two date labels; cancelling changes nothing.
     */
    class SublimePicker implements SublimePickerFragment.Callback{

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {

            Calendar calendarStart = selectedDate.getStartDate();
            Calendar calendarEnd = selectedDate.getEndDate();

            final  long startMillis;
            final  long endMillis;

            // A start after now keeps the picked start as it is and sets the end to now.
            if (calendarStart.getTimeInMillis()>Calendar.getInstance().getTimeInMillis()){
                Calendar _calendarEnd = Calendar.getInstance();
                endMillis=_calendarEnd.getTimeInMillis();
                endTime.setText(TimeUtils.timeFormat(endMillis,"yyyy.MM.dd"));
                _calendarEnd.set(Calendar.HOUR_OF_DAY,0);
                _calendarEnd.set(Calendar.MINUTE,0);
                _calendarEnd.set(Calendar.SECOND,0);
                startMillis=calendarStart.getTimeInMillis();

                startTime.setText(TimeUtils.timeFormat(startMillis,"yyyy.MM.dd"));
            } else if (calendarEnd.getTimeInMillis()>Calendar.getInstance().getTimeInMillis()){


                calendarStart.set(Calendar.HOUR_OF_DAY,0);
                calendarStart.set(Calendar.MINUTE,0);
                calendarStart.set(Calendar.SECOND,0);
                startMillis=calendarStart.getTimeInMillis();
                startTime.setText(TimeUtils.timeFormat(startMillis,"yyyy.MM.dd"));

                Calendar _calendarEnd = Calendar.getInstance();
                endMillis=_calendarEnd.getTimeInMillis();
                endTime.setText(TimeUtils.timeFormat(endMillis,"yyyy.MM.dd"));


            }else {
                // A range wholly in the past is widened to whole days, so 3 to 10 March becomes 3
                // March 00:00:00 to 10 March 23:59:59; MILLISECOND is not changed by these calls.
                calendarStart.set(Calendar.HOUR_OF_DAY,0);
                calendarStart.set(Calendar.MINUTE,0);
                calendarStart.set(Calendar.SECOND,0);
                startMillis=calendarStart.getTimeInMillis();
                startTime.setText(TimeUtils.timeFormat(startMillis,"yyyy.MM.dd"));

                calendarEnd.set(Calendar.HOUR_OF_DAY,23);
                calendarEnd.set(Calendar.MINUTE,59);
                calendarEnd.set(Calendar.SECOND,59);
                endMillis=calendarEnd.getTimeInMillis();
                endTime.setText(TimeUtils.timeFormat(endMillis,"yyyy.MM.dd"));

            }

            // The bean is updated only here, so the next query or load uses this range; nothing
            // reloads at this point.
            presenter.getBean().startTime =startMillis;
            presenter.getBean().endTime=endMillis;
        }
    }
}
