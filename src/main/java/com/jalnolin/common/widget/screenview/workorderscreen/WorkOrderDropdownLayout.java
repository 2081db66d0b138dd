/*
 * A filter bar for work-order lists: tapping the bar opens a full-size drop-down popup with check
 * box rows, team, station, proc user and date-range controls, all backed by one WorkOrderScreen
 * held in mData. The popup is built on its first open, with wholeDropView filling it from mData,
 * and later opens reuse it. Confirm copies the check box states into mData through getScreen,
 * hands mData to the ClickListenerCallBack, then recolours the bar and the date-range label. A
 * team choice and picked dates are written to mData at once, while check box choices reach mData
 * only on confirm.
 */
package com.jalnolin.common.widget.screenview.workorderscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class WorkOrderDropdownLayout extends FrameLayout {

    private final Logger mLogger = Logger.getLogger(WorkOrderDropdownLayout.class);
    /**
     * Shared filter state. setData swaps the object, and the team picker, date picker, reset and
     * getScreen all write into it directly.
     */
    private WorkOrderScreen mData;
    /**
     * These check box rows stay null until showPopWindow first builds the popup, and getScreen and
     * reset read them.
     */
    private LinearLayout vg_state;
    private LinearLayout rg_overdue;
    private LinearLayout rg_type;
    private LinearLayout mfFilterLay;
    /**
     * CheckChange switches this bar label and icon between gray and blue.
     */
    private TextView filter_bottom;
    private ImageView ic_filter;
    /**
     * Date-range label on the bar. It is clickable only while updatais_remove_sx sees an active
     * filter.
     */
    private TextView is_remove_sx;
    /**
     * Built on the first tap and kept afterwards, so its rows reflect mData as it was at that
     * first build.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private BaseDropView baseDropView;
    private SublimeOptions options;
    /**
     * Kept apart from tv_station so that a value set before the popup exists can be applied when
     * the popup is built.
     */
    private boolean stationEnable;
    /**
     * Created on the first date tap and reused, together with options.
     */
    private SublimePicker datePicker;
    private LinearLayout linear_layout_team, line_status;
    private TextView tv_team, tv_station, tv_proc_user;
    private TextView tv_timer_start;
    private TextView tv_timer_end;
    private LinearLayout linear_layout_timer;
    private LinearLayout linear_creater;
    private Context context;
    /**
     * The only mode setShowMode handles; it selects wholeDropView.
     */
    public static final int MODE_WHOLE_SHOW = 0x0000;
    private LinearLayout linear_layout_station;
    private LinearLayout linear_layout_proc_user;
    private ClickListenerCallBack listenerCallBack;
    private ClickTeamLitenerCallBack clickTeamListenerCallBack;
    private DefectDropdownLayout.OnStationPickerListener onStationPickerListener;
    private ClickProUserListener mClickProUserListener;

    /**
     * All three constructors start from an empty WorkOrderScreen and run initData before initView,
     * so baseDropView is set before any tap can build the popup.
     */
    public WorkOrderDropdownLayout(@NonNull Context context) {
        super(context);
        this.mData = new WorkOrderScreen();
        this.stationEnable = true;
        initData();
        initView(context);
    }

    public WorkOrderDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mData = new WorkOrderScreen();
        this.stationEnable = true;
        initData();
        initView(context);
    }

    public WorkOrderDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mData = new WorkOrderScreen();
        this.stationEnable = true;
        initData();
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;
        // Inflates the bar layout and attaches it to this view, so the findViewById calls below
        // search the bar, not the popup.
        LayoutInflater.from(context).inflate(R.layout.defect_dropdown_text, this, true);
        mfFilterLay = (LinearLayout) findViewById(R.id.filter_lay);
        RxView.clicks(mfFilterLay)//默认一秒钟之内只能点击一次
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        // The bar tap toggles: while the popup is showing it goes to
                        // closePopWindow, otherwise showPopWindow builds the popup or reuses it.
                        if (popupWindow != null && popupWindow.isShowing()) {
                                closePopWindow();
                            } else {
                                showPopWindow();
                            }
                    }
                });

        filter_bottom = (TextView) findViewById(R.id.filter_bottom);
        ic_filter = (ImageView) findViewById(R.id.ic_filter);
        is_remove_sx = (TextView) findViewById(R.id.tv_remove_sx);
        findViewById(R.id.tv_remove_sx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset, report and relabel happen only once setData and the callback are in and
                // the label is not "全部". Reset clears the lists before toSx hands mData to the
                // callback, so the listener sees the cleared state. Until a filter is set the label
                // is not clickable, so the popup's views exist when reset touches them.
                if (listenerCallBack != null && !is_remove_sx.getText().equals("全部")) {
                    reset();
                    toSx();
                    updatais_remove_sx();
                }
            }
        });
    }

    /**
     * Null becomes a single space here, unlike the 全部 used by showStationView. mData.stationName
     * is left untouched. tv_station is assigned only when showPopWindow first builds the popup.
     */
    public void setStationName(String stationName) {
        tv_station.setText(stationName == null ? " " : stationName);
    }

    /**
     * Replaces the shared object without rebuilding the popup. Check boxes built from an earlier
     * mData keep their labels, while getScreen reads beans from the new object by index.
     */
    public void setData(WorkOrderScreen data) {
        this.mData = data;
        updatais_remove_sx();
    }

    private void updatais_remove_sx() {
        // Active means any of the four lists is non-empty or a team id is set. Station, proc user
        // and dates do not count.
        if (mData.overdueList.size() > 0 || mData.typeList.size() > 0 || mData.statusList.size() > 0 || mData.createUserList.size() > 0 || mData.teamId > 0) {
            // A zero bound is shown as the current day, so an unset range reads as today to today.
            String start = TimeUtils.timeFormat(mData.start == 0 ? Calendar.getInstance().getTimeInMillis() : mData.start, "yyyy.MM.dd");
            String end = TimeUtils.timeFormat(mData.end == 0 ? Calendar.getInstance().getTimeInMillis() : mData.end, "yyyy.MM.dd");
            is_remove_sx.setText(String.format("%s  至  %s", start, end));
            is_remove_sx.setTextColor(Color.parseColor("#025BB3"));
            is_remove_sx.setClickable(true);
            is_remove_sx.setVisibility(View.VISIBLE);
        } else {
            String start = TimeUtils.timeFormat(mData.start == 0 ? Calendar.getInstance().getTimeInMillis() : mData.start, "yyyy.MM.dd");
            String end = TimeUtils.timeFormat(mData.end == 0 ? Calendar.getInstance().getTimeInMillis() : mData.end, "yyyy.MM.dd");
            is_remove_sx.setText(String.format("%s  至  %s", start, end));
            is_remove_sx.setTextColor(Color.GRAY);
            is_remove_sx.setClickable(false);
            is_remove_sx.setVisibility(View.VISIBLE);
        }
        is_remove_sx.invalidate();
    }

    /**
     * Callers check listenerCallBack for null first. CheckChange runs after the listener, so the
     * bar reflects whatever is in mData once the listener returns.
     */
    private void toSx() {
        listenerCallBack.callBack(mData);
        CheckChange();

    }

    /**
     * This test ignores teamId and createUserList and checks showCreater instead. A team-only
     * filter therefore leaves the bar gray, while updatais_remove_sx turns the date label blue.
     */
    private void CheckChange() {
        if (mData.typeList.isEmpty() && mData.overdueList.isEmpty() && mData.statusList.isEmpty() && !mData.showCreater) {
            filter_bottom.setText(R.string.filter);
            filter_bottom.setTextColor(Color.parseColor("#FF828282"));
            ic_filter.setImageResource(R.drawable.ic_screen_gray);
        } else {
            filter_bottom.setTextColor(Color.parseColor("#025BB3"));
            ic_filter.setImageResource(R.drawable.ic_screen_blue);
            filter_bottom.setText(R.string.filtered);
        }
    }

    /**
     * Clears the list and team parts of mData and unchecks every box in the four rows; dates,
     * station and proc user stay as they are. It neither reports nor relabels, so a reset from
     * bu_reset reaches the listener only on confirm.
     */
    private void reset() {
        mData.statusList.clear();
        mData.overdueList.clear();
        mData.typeList.clear();
        mData.createUserList.clear();
        mData.teamId = 0;
        mData.teamName = "全部";
        tv_team.setText(mData.teamName);
        baseDropView.updataChildView(vg_state);
        baseDropView.updataChildView(rg_overdue);
        baseDropView.updataChildView(rg_type);
        baseDropView.updataChildView(linear_creater);
    }

    private void closePopWindow() {
    }

    /**
     * Steps that showPopWindow uses to show sections and fill check box rows from mData;
     * wholeDropView is the one implementation here.
     */
    interface BaseDropView {

        void showStatusView();

        void showTeamView();

        void showTimeView();

        void showStatusButton();

        void showOverdueButton();

        void updataChildView(LinearLayout viewGroup);

        void showTypeButton();

        void showCreater();
    }

    /**
     * Needs the popup views, so it is meaningful only after showPopWindow has built them.
     */
    public void showStationView() {
        linear_layout_station.setVisibility(View.VISIBLE);
        tv_station.setText(mData.stationName == null ? "全部" : mData.stationName);
    }

    public void setOnStationPickerListener(DefectDropdownLayout.OnStationPickerListener onStationPickerListener) {
        this.onStationPickerListener = onStationPickerListener;
    }

    private void showPopWindow() {
        // While mData is null the tap does nothing.
        if (mData != null) {
            // This block runs on the first call only: it inflates the popup, finds its views,
            // attaches listeners and fills the rows. Every later call just shows the same popup
            // again, so the rows are not refreshed from mData.
            if (popupWindow == null) {
                String infServie = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(infServie);
                contentView = inflater.inflate(R.layout.workorder_drop_list, null, false);
                // Sized to match the parent in both directions. It is focusable and accepts
                // outside touches, and its background is transparent.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setClippingEnabled(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 设置PopupWindow是否能响应外部点击事件
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                linear_layout_team = (LinearLayout) contentView.findViewById(R.id.linear_layout_team);
                tv_team = (TextView) contentView.findViewById(R.id.tv_team);
                vg_state = (LinearLayout) contentView.findViewById(R.id.rg_state);
                rg_overdue = (LinearLayout) contentView.findViewById(R.id.rg_overdue);

                tv_timer_start = (TextView) contentView.findViewById(R.id.tv_timer_start);
                tv_timer_end = (TextView) contentView.findViewById(R.id.tv_timer_end);
                linear_layout_timer = (LinearLayout) contentView.findViewById(R.id.linear_layout_timer);
                line_status = (LinearLayout) contentView.findViewById(R.id.line_status);
                rg_type = (LinearLayout) contentView.findViewById(R.id.rg_type);
                linear_creater = (LinearLayout) contentView.findViewById(R.id.linear_creater);
                linear_layout_station = (LinearLayout) contentView.findViewById(R.id.linear_layout_station);
                tv_station = (TextView) contentView.findViewById(R.id.tv_station);

                linear_layout_proc_user = (LinearLayout) contentView.findViewById(R.id.linear_layout_proc_user);
                tv_proc_user = (TextView) contentView.findViewById(R.id.tv_proc_user);

                // Passes the label together with the current mData.teamId, which already holds any
                // team picked in this popup, even before confirm.
                contentView.findViewById(R.id.tv_proc_user).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickProUserListener != null) {
                            mClickProUserListener.onClickProUserView(tv_proc_user, mData.teamId);
                        }
                    }
                });

                contentView.findViewById(R.id.tv_station).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onStationPickerListener != null) {
                            onStationPickerListener.onStationClick();
                        }
                    }
                });
                // Applies a flag that setonClickStationEnable may have stored before the popup
                // existed.
                tv_station.setEnabled(stationEnable);

                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener the popup still closes, but mData is not updated from
                        // the check boxes.
                        if (listenerCallBack != null) {
                            getScreen();
                            toSx();
                            updatais_remove_sx();
                        }
                        popupWindow.dismiss();
                    }
                });

                contentView.findViewById(R.id.bu_reset).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reset();
                    }
                });
                // These calls need the views found above and read mData as it is now. Since this
                // block runs once, the rows show the bean lists present at first open.
                baseDropView.showStatusView();
                baseDropView.showTeamView();
                baseDropView.showTimeView();
                showStationView();
                showProcUserView();
                baseDropView.showStatusButton();
                baseDropView.showOverdueButton();
                baseDropView.showTypeButton();
                baseDropView.showCreater();

                contentView.findViewById(R.id.tv_team).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty teamDialog makes the tap do nothing. A pick with a new id
                        // writes teamId and teamName straight into mData before confirm; picking
                        // the current team again changes nothing.
                        if (!mData.teamDialog.isEmpty()) {
                            Rx.listDialog(context, context.getString(R.string.team_list), mData.teamDialog).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                                @Override
                                public void onNext(DialogItem dialogItem) {
                                    if (dialogItem != null && mData.teamId != dialogItem.id) {
                                        mData.teamId = dialogItem.id;
                                        mData.teamName = dialogItem.name;
                                        tv_team.setText(dialogItem.name);
                                    }
                                }
                            });
                        }
                    }
                });
                // Both date labels open the same range picker, so tapping either one edits start
                // and end together.
                RxView.clicks(tv_timer_start)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new SimpleSubscriber<Void>(mLogger) {
                            @Override
                            public void onNext(Void aVoid) {
                                showTimerPickerDialog();
                            }
                        });

                RxView.clicks(tv_timer_end)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new SimpleSubscriber<Void>(mLogger) {
                            @Override
                            public void onNext(Void aVoid) {
                                showTimerPickerDialog();
                            }
                        });
            }

            // Anchored below this bar view.
            popupWindow.showAsDropDown(this);
        }
    }

    private void showProcUserView() {
        linear_layout_proc_user.setVisibility(View.VISIBLE);
        // A null name shows 全部, the same label reset gives the team.
        tv_proc_user.setText(mData.proc_userName == null ? "全部" : mData.proc_userName);
    }

    private void showTimerPickerDialog() {
        // Options are built once; only their date params are refreshed on each call.
        if (options == null) {
            options = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(true)
                    .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        }
        Calendar startCalendar = Calendar.getInstance();
        // mData.start and mData.end are passed as stored, so a zero bound becomes the epoch
        // instant here, while the labels show today.
        startCalendar.setTimeInMillis(mData.start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(mData.end);
        options.setDateParams(startCalendar, endCalendar);
        if (datePicker == null) {
            datePicker = new SublimePicker();
        }
        // When mData.fragmentManager is null, no picker is shown.
        if (mData.fragmentManager != null) {
            SublimePickerFragment.show(mData.fragmentManager, options, datePicker);
        }
    }

    /**
     * Receives the picked range, keeps it from running past today, and writes it into mData and
     * both labels. is_remove_sx changes only on confirm.
     */
    class SublimePicker implements SublimePickerFragment.Callback {

        /**
         * Cancelling leaves mData and the labels as they were.
         */
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            Calendar endDate = selectedDate.getEndDate();

            // If the whole range lies in the future, both bounds fall back to today: the end
            // becomes the current moment and the start becomes today at midnight. The end is
            // stored before instance is moved to midnight; reversing that order would make the end
            // equal the start.
            if (startDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                Calendar instance = Calendar.getInstance();
                tv_timer_end.setText(TimeUtils.timeFormat(mData.end = instance.getTimeInMillis(), "yyyy.MM.dd"));
                // Only hour, minute and second are cleared, so the millisecond of the current time
                // stays in start.
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                tv_timer_start.setText(TimeUtils.timeFormat(mData.start = instance.getTimeInMillis(), "yyyy.MM.dd"));
            } else {
                // If the range starts by now but ends later, the start moves to 00:00:00 of its
                // day and the end is cut to today 23:59:59. For example, three days ago to two
                // days ahead becomes three days ago to today.
                if (endDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                    startDate.set(Calendar.HOUR_OF_DAY, 0);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    tv_timer_start.setText(TimeUtils.timeFormat(mData.start = startDate.getTimeInMillis(), "yyyy.MM.dd"));
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.HOUR_OF_DAY, 23);
                    instance.set(Calendar.MINUTE, 59);
                    instance.set(Calendar.SECOND, 59);
                    tv_timer_end.setText(TimeUtils.timeFormat(mData.end = instance.getTimeInMillis(), "yyyy.MM.dd"));
                } else {
                    // A range wholly in the past keeps its days, widened to start at 00:00:00 and
                    // end at 23:59:59, so the end day is included in full.
                    startDate.set(Calendar.HOUR_OF_DAY, 0);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    tv_timer_start.setText(TimeUtils.timeFormat(mData.start = startDate.getTimeInMillis(), "yyyy.MM.dd"));
                    endDate.set(Calendar.HOUR_OF_DAY, 23);
                    endDate.set(Calendar.MINUTE, 59);
                    endDate.set(Calendar.SECOND, 59);
                    tv_timer_end.setText(TimeUtils.timeFormat(mData.end = endDate.getTimeInMillis(), "yyyy.MM.dd"));
                }
            }
        }

    }

    /**
     * Picks the whole-show view set; the constructors run this before initView.
     */
    private void initData() {
        setShowMode(WorkOrderDropdownLayout.MODE_WHOLE_SHOW);
    }

    /**
     * Rebuilds the four lists from the check box states, pairing child i of each row with bean i
     * of the matching list in mData. It needs the popup built. Padding boxes are invisible and
     * stay unchecked, so get(i) runs only for real entries.
     */
    public void getScreen() {
        mData.statusList.clear();
        int childCount = vg_state.getChildCount();
        int i;
        for (i = 0; i < childCount; i++) {
            if (((CheckBox) vg_state.getChildAt(i)).isChecked()) {
                // One box can stand for several comma-separated ids. Empty pieces and repeats are
                // skipped, so boxes with "1,2" and "2,3" give [1, 2, 3].
                String[] split = mData.statusListBean.get(i).ids.split(",");
                for (int j = 0; j < split.length; j++) {
                    if (!split[j].isEmpty()) {
                        int item = Integer.parseInt(split[j]);
                        if (!mData.statusList.contains(item)) {
                            mData.statusList.add(item);
                        }
                    }
                }
            }
        }
        mData.overdueList.clear();
        childCount = rg_overdue.getChildCount();
        for (i = 0; i < childCount; i++) {
            if (((CheckBox) rg_overdue.getChildAt(i)).isChecked()) {
                // Overdue ids are parsed whole, so each bean must hold a single number; a comma in
                // it makes parseInt throw NumberFormatException.
                mData.overdueList.add(Integer.parseInt(mData.overdueListBean.get(i).ids));
            }
        }
        mData.typeList.clear();
        childCount = rg_type.getChildCount();
        for (i = 0; i < childCount; i++) {
            if (((CheckBox) rg_type.getChildAt(i)).isChecked()) {
                // Type ids are split like status ids but without the empty or duplicate checks, so
                // "4,5" and "5" give [4, 5, 5]. split drops trailing empty pieces, but a leading
                // or inner empty piece makes parseInt throw.
                String[] split = mData.typeListBean.get(i).ids.split(",");
                for (int sL = 0; sL < split.length; sL++) {
                    mData.typeList.add(Integer.parseInt(split[sL]));
                }
            }
        }

        mData.createUserList.clear();
        childCount = linear_creater.getChildCount();
        for (i = 0; i < childCount; i++) {
            if (((CheckBox) linear_creater.getChildAt(i)).isChecked()) {
                // Creator ids follow the same split-and-parse rule as type ids, with no duplicate
                // check.
                String[] split = mData.createUserListBean.get(i).ids.split(",");
                for (int sL = 0; sL < split.length; sL++) {
                    mData.createUserList.add(Integer.parseInt(split[sL]));
                }
            }
        }
    }


    public void setOnClickProcUserListener(ClickProUserListener clickProUserListener) {
        this.mClickProUserListener = clickProUserListener;
    }

    /**
     * Only changes the label. mData.proc_userName stays as it was, and tv_proc_user exists only
     * after the popup's first build.
     */
    public void setProcUserName(String procUserName) {
        tv_proc_user.setText(procUserName);
    }

    /**
     * Gets the proc user label and the team id chosen in the popup at the moment of the tap.
     */
    public interface ClickProUserListener {
        void onClickProUserView(TextView view, long teamId);
    }

    /**
     * The flag is always stored. If the popup exists, it is applied to tv_station at once;
     * otherwise showPopWindow applies it at build time.
     */
    public void setonClickStationEnable(boolean onClickStationEnable) {
        if (tv_station != null) {
            tv_station.setEnabled(stationEnable = onClickStationEnable);
            tv_station.invalidate();
        } else {
            stationEnable = onClickStationEnable;
        }
    }


    public void setClickListenerCallBack(ClickListenerCallBack listenerCallBack) {
        this.listenerCallBack = listenerCallBack;
    }

    public void setClickTeamListenerCallBack(ClickTeamLitenerCallBack clickTeamListenerCallBack) {
        this.clickTeamListenerCallBack = clickTeamListenerCallBack;
    }

    /**
     * Any value other than MODE_WHOLE_SHOW leaves baseDropView unchanged. Changing the mode after
     * the popup is built affects only later reset calls.
     */
    public void setShowMode(int showMode) {
        switch (showMode) {
            case MODE_WHOLE_SHOW:
                baseDropView = new wholeDropView();
                break;
        }
    }

    /**
     * Called on confirm and on clearing with the mData reference itself, so the listener and this
     * view hold the same object.
     */
    public interface ClickListenerCallBack {
        void callBack(WorkOrderScreen data);
    }

    public interface ClickTeamLitenerCallBack {
        void callTeamBack();
    }


    /**
     * Shows every section and builds the status, overdue, type and creator check box rows from the
     * bean lists in mData.
     */
    private class wholeDropView implements BaseDropView {

        @Override
        public void showTeamView() {
            linear_layout_team.setVisibility(View.VISIBLE);
            tv_team.setText(mData.teamName == null ? "全部" : mData.teamName);
        }

        @Override
        public void showTimeView() {
            linear_layout_timer.setVisibility(View.VISIBLE);
            // A zero bound shows the current day, matching updatais_remove_sx.
            tv_timer_start.setText(TimeUtils.timeFormat(mData.start == 0 ? Calendar.getInstance().getTimeInMillis() : mData.start, "yyyy.MM.dd"));
            tv_timer_end.setText(TimeUtils.timeFormat(mData.end == 0 ? Calendar.getInstance().getTimeInMillis() : mData.end, "yyyy.MM.dd"));
        }

        @Override
        public void showStatusButton() {
            vg_state.removeAllViews();
            // Each row has at least four boxes. With two statuses, indexes 2 and 3 become
            // invisible placeholders with no text or tag, and since they can't be tapped they stay
            // unchecked.
            for (int index = 0; index < Math.max(4, mData.statusListBean.size()); ++index) {
                CheckBox btn = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
                if (index < mData.statusListBean.size()) {
                    btn.setText(mData.statusListBean.get(index).name);
                    // The tag holds the ids string, though getScreen reads ids from the bean list
                    // by index, not from the tag.
                    btn.setTag(mData.statusListBean.get(index).ids);
                } else {
                    btn.setVisibility(INVISIBLE);
                }
                vg_state.addView(btn);
            }
        }

        @Override
        public void showOverdueButton() {
            rg_overdue.removeAllViews();
            for (int index = 0; index < Math.max(4, mData.overdueListBean.size()); ++index) {
                // vg_state only supplies layout params here, because attachToRoot is false; the
                // box is then added to rg_overdue, and both rows are LinearLayouts.
                CheckBox btn = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
                if (index < mData.overdueListBean.size()) {
                    btn.setText(mData.overdueListBean.get(index).name);
                    btn.setTag(mData.overdueListBean.get(index).ids);
                } else {
                    btn.setVisibility(INVISIBLE);
                }
                rg_overdue.addView(btn);
            }
        }

        @Override
        public void updataChildView(LinearLayout viewGroup) {
            // A null or empty row is skipped, since getChildAt(0) then returns null and fails the
            // instanceof test. Only the first child's type is checked before every child is cast.
            if (viewGroup != null && viewGroup.getChildAt(0) instanceof CompoundButton) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    ((CompoundButton) viewGroup.getChildAt(i)).setChecked(false);
                }
            }
        }

        @Override
        public void showStatusView() {
            line_status.setVisibility(View.VISIBLE);
        }

        @Override
        public void showTypeButton() {
            rg_type.removeAllViews();
            for (int index = 0; index < Math.max(4, mData.typeListBean.size()); ++index) {
                // Same four-slot padding as the status row; again vg_state only supplies the
                // layout params.
                CheckBox btn = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
                if (index < mData.typeListBean.size()) {
                    btn.setText(mData.typeListBean.get(index).name);
                    btn.setTag(mData.typeListBean.get(index).ids);
                } else {
                    btn.setVisibility(INVISIBLE);
                }
                rg_type.addView(btn);
            }
        }

        @Override
        public void showCreater() {
            linear_creater.removeAllViews();
            for (int index = 0; index < Math.max(4, mData.createUserListBean.size()); ++index) {
                // Creator boxes follow the same pattern; getScreen later maps each checked index
                // back to createUserListBean.
                CheckBox btn = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
                if (index < mData.createUserListBean.size()) {
                    btn.setText(mData.createUserListBean.get(index).name);
                    btn.setTag(mData.createUserListBean.get(index).ids);
                } else {
                    btn.setVisibility(INVISIBLE);
                }
                linear_creater.addView(btn);
            }
        }
    }
}
