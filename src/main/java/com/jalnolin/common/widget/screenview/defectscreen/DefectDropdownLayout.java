/*
 * A filter bar view whose tap toggles a full-screen dropdown panel for picking defect status,
 * level, overdue state, station and a date range. All of these are read from and written into one
 * shared DefectScreen object. The panel is inflated on the first open and then reused. Its section
 * visibility comes from the BaseDropView strategy chosen by setShowMode, and its checkbox grids
 * are built from the bean lists in the DefectScreen. Confirm copies the checked boxes into the
 * selection lists, hands the object to the ClickListenerCallBack and restyles the bar and the
 * range label, and the label tap clears the selections and notifies the same way; date picks write
 * start and end straight into the shared object without waiting for confirm.
 */
package com.jalnolin.common.widget.screenview.defectscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.WeightAutoLineView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class DefectDropdownLayout extends FrameLayout {

    private final Logger mLogger = Logger.getLogger(DefectDropdownLayout.class);

    /**
     * Shared filter state that setData replaces; every selection, date pick and callback goes
     * through this one object, so the caller sees the changes made here.
     */
    private DefectScreen mData;
    private Context context;

    /**
     * Created on the first showPopWindow and kept afterwards; until then it is null, and so are
     * the panel views assigned there (tv_station, vg_state, vg_level, rg_overdue and the section
     * layouts).
     */
    private PopupWindow popupWindow;

    private LinearLayout mfFilterLay;
    private LinearLayout rg_overdue;
    private TextView filter_bottom;
    private ImageView ic_filter;
    private LinearLayout line_status;
    private TextView is_remove_sx;

    private LinearLayout linear_layout_overdue, linear_layout_timer,
            linear_layout_station, linear_layout_level;

    private TextView tv_station, tv_timer_start, tv_timer_end;

    private LinearLayout vg_state;
    private LinearLayout vg_level;
    private WeightAutoLineView vg_type;

    private ClickListenerCallBack listenerCallBack;

    /**
     * Decides which panel sections are shown; it is read only when the panel is first built.
     */
    private BaseDropView baseDropView;

    public static final int MODE_WHOLE_SHOW = 0;
    public static final int MODE_HIDE_STATUS = 1;
    public static final int MODE_HIDE_LEVEL = 2;
    public static final int MODE_HIDE_STATUS_AND_LEVEL = 3;

    private SublimeOptions options;
    /**
     * Callback kept across picker openings; created on first use.
     */
    private SublimePicker datePicker;

    /**
     * Applied to tv_station only when the panel is built, so changing it after the first open does
     * not reach the panel.
     */
    private boolean stationEnable = true;
    private  OnStationPickerListener onStationPickerListener;

    /**
     * Picks the section-visibility strategy, and an unknown mode leaves the current strategy in
     * place. Only the first panel build reads the strategy, so call this before the panel first
     * opens.
     */
    public void setShowMode(int mode) {
        switch (mode) {
            case MODE_WHOLE_SHOW:
                baseDropView = new wholeDropView();
                break;
            case MODE_HIDE_STATUS:
                baseDropView = new HideStatusDropView();
                break;
            case MODE_HIDE_LEVEL:
                baseDropView = new HideLevelDropView();
                break;
            case MODE_HIDE_STATUS_AND_LEVEL:
                baseDropView = new HideLevelAndStatusDropView();
                break;
        }
    }

    public DefectDropdownLayout(@NonNull Context context) {
        super(context);
        initData();
        initView(context);
    }

    public DefectDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView(context);
    }

    public DefectDropdownLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView(context);
    }


    /**
     * Runs before initView so that mData and baseDropView exist by the time any listener can fire.
     */
    private void initData() {
        mData = new DefectScreen();
        setShowMode(MODE_WHOLE_SHOW);

    }


    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.defect_dropdown_text, this, true);
        mfFilterLay = (LinearLayout) findViewById(R.id.filter_lay);
        // throttleFirst drops further taps within one second of the first, so a fast double tap
        // cannot open the panel and at once close it.
        RxView.clicks(mfFilterLay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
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
            public void onClick(View v) {

                // The label is replaced by a date range in updatais_remove_sx, so this compares
                // against a text the label may never hold; clickability is what gates the tap in
                // practice, and a tap before the callback is set does nothing.
                if (listenerCallBack != null && !is_remove_sx.getText().equals("全部")) {
                    // Clears the selections, then notifies the callback and refreshes the bar and
                    // label with the emptied lists; the dates and station are kept.
                    reset();
                    toSx();
                    updatais_remove_sx();
                }
            }
        });

    }

    private void closePopWindow() {
        popupWindow.dismiss();
    }

    /**
     * tv_station is assigned when the panel is first built, so this needs an earlier
     * showPopWindow; a null name shows a single space.
     */
    public void setStationName(String stationName) {
        tv_station.setText(null == stationName ? " " : stationName);
    }

    private void showPopWindow() {

        if (mData != null) {
            //如果没有初始化的话
            if (popupWindow == null) {
                String infServie = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater li = (LayoutInflater) getContext().getSystemService(infServie);
                View contentView = li.inflate(
                        R.layout.defect_drop_list, null, false);


                // MATCH_PARENT in both directions makes the panel fill the space below the anchor.
                popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                popupWindow.setClippingEnabled(true);
                popupWindow.setFocusable(true);
                // A background drawable together with focusable and outside-touchable lets a tap
                // outside the panel dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                linear_layout_station = ((LinearLayout) contentView.findViewById(R.id.linear_layout_station));
                tv_station = ((TextView) contentView.findViewById(R.id.tv_station));

                vg_state = (LinearLayout) contentView.findViewById(R.id.rg_state);
                vg_level = (LinearLayout) contentView.findViewById(R.id.rg_level);

                tv_timer_start = (TextView) contentView.findViewById(R.id.tv_timer_start);
                tv_timer_end = (TextView) contentView.findViewById(R.id.tv_timer_end);

                linear_layout_timer = (LinearLayout) contentView.findViewById(R.id.linear_layout_timer);
                line_status = (LinearLayout) contentView.findViewById(R.id.line_status);
                linear_layout_level = (LinearLayout) contentView.findViewById(R.id.linear_layout_level);
                linear_layout_overdue = (LinearLayout) contentView.findViewById(R.id.linear_layout_overdue);
                rg_overdue = (LinearLayout) contentView.findViewById(R.id.rg_overdue);


                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a callback the checked boxes are not copied into the selection
                        // lists, but the panel still closes.
                        if (listenerCallBack != null) {
                            // Order matters: getScreen fills the lists from the checkboxes before
                            // toSx sends them and before the label reads them.
                            getScreen();
                            toSx();
                            updatais_remove_sx();
                        }

                        popupWindow.dismiss();
                    }
                });

                contentView.findViewById(R.id.bu_reset).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only unchecks the boxes and clears the lists; nothing is sent until
                        // confirm or the label tap.
                        reset();
                    }
                });
                // The section visibility and the button grids are built once from the data held at
                // this moment. Bean lists set through setData later rebuild the buttons there.
                baseDropView.showLevelView();
                baseDropView.showStatusView();
                showStationView();
                showTimeView();
                showStatusButton();
                showLevelButton();
                showOverDueButton();
                contentView.findViewById(R.id.tv_station).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onStationPickerListener!=null){
                            onStationPickerListener.onStationClick();
                        }
                    }
                });
                // When disabled, taps on the station field never reach the station picker
                // listener.
                tv_station.setEnabled(stationEnable);
                // Both date fields open the same range picker; which field was tapped is not
                // passed on.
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
            // Every open anchors the panel below this bar, and a reopened panel keeps its checkbox
            // states as they were left.
            popupWindow.showAsDropDown(this);
        }
    }

    /**
     * Builds at least four cells so that short lists keep the grid width. With two beans, cells 0
     * and 1 get name and ids, while cells 2 and 3 stay invisible and so can't be checked. Each
     * checkbox's child index equals its bean index, which getScreen relies on.
     */
    private void showOverDueButton() {
        rg_overdue.removeAllViews();
        for (int i = 0; i < Math.max(4, mData.overDueBean.size()); i++) {
            // vg_state is passed only to supply layout params; attachToRoot is false, and the cell
            // is added to rg_overdue below.
            CheckBox radioButton = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
            if (i < mData.overDueBean.size()) {
                radioButton.setText(mData.overDueBean.get(i).name);
                radioButton.setTag(mData.overDueBean.get(i).ids);
            } else {
                radioButton.setVisibility(View.INVISIBLE);
            }
            rg_overdue.addView(radioButton);
        }
    }

    /**
     * Shows the chosen range on the label, with a zero start or end shown as today's date. The
     * text is the same in both branches; the label is colored and clickable only when a selection
     * list is non-empty, so a tap can then clear the filter.
     */
    public void updatais_remove_sx() {
        if (mData.overDueList.size() > 0 || mData.levelList.size() > 0 || mData.statusList.size() > 0) {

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
     * The null check in updataChildView covers grids that are not built yet, so this also works
     * before the panel first opens.
     */
    private void reset() {
        mData.overDueList.clear();
        mData.levelList.clear();
        mData.statusList.clear();

        updataChildView(vg_state);
        updataChildView(vg_level);
        updataChildView(rg_overdue);

    }

    /**
     * Replaces the shared filter object that the panel reads and writes. If the panel was already
     * built, its button grids are rebuilt from the new bean lists.
     */
    public void setData(DefectScreen mData) {
        this.mData = mData;
        if (popupWindow != null) {
            showStatusButton();
            showLevelButton();
            showOverDueButton();
        }

        // Refreshes the label from the new object even when the panel has not been built.
        updatais_remove_sx();

    }

    /**
     * Assumes listenerCallBack is set; both callers check it first.
     */
    private void toSx() {
        // The callback receives the same mutable object this view keeps, not a copy.
        listenerCallBack.callBack(mData);
        CheckChange();

    }

    /**
     * Restyles the bar: the gray icon and plain filter text when all three lists are empty,
     * otherwise the blue icon and the filtered text.
     */
    private void CheckChange() {
        if (mData.overDueList.isEmpty() && mData.levelList.isEmpty() && mData.statusList.isEmpty()) {
            //没有选中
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
     * Options are built once, but the date params are refreshed from the current start and end on
     * each open; a zero value puts the picker at the epoch instant.
     */
    private void showTimerPickerDialog() {
        if (options == null) {
            options = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(true)
                    .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);

        }
        Calendar startC = Calendar.getInstance();
        startC.setTimeInMillis(mData.start);
        Calendar endC = Calendar.getInstance();
        endC.setTimeInMillis(mData.end);
        options.setDateParams(startC, endC);

        if (datePicker == null) {
            datePicker = new SublimePicker();
        }

        // Without a fragment manager in the shared object the tap does nothing.
        if (mData.fragmentManager != null)
            SublimePickerFragment.show(mData.fragmentManager, options, datePicker);
    }

    /**
     * Receives the picked range and clamps it so that no stored date lies after now; the results
     * go straight into mData and the two text fields.
     */
    class SublimePicker implements SublimePickerFragment.Callback {

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            Calendar endDate = selectedDate.getEndDate();

            // Start after now: both ends fall back to today, start at 00:00:00 and end at the
            // current moment. For example, picking next Monday to Friday on a Wednesday at 14:05
            // stores Wednesday 00:00:00 to Wednesday 14:05.
            if (startDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                Calendar selectedTime = Calendar.getInstance();
                // End is recorded before selectedTime is moved to midnight, so it keeps the
                // current time of day.
                tv_timer_end.setText(TimeUtils.timeFormat(selectedTime.getTimeInMillis(), "yyyy.MM.dd"));
                mData.end = selectedTime.getTimeInMillis();
                selectedTime.set(Calendar.HOUR_OF_DAY, 0);
                selectedTime.set(Calendar.MINUTE, 0);
                selectedTime.set(Calendar.SECOND, 0);
                tv_timer_start.setText(TimeUtils.timeFormat(selectedTime.getTimeInMillis(), "yyyy.MM.dd"));
                mData.start = selectedTime.getTimeInMillis();
            } else if (endDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                tv_timer_start.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
                mData.start = startDate.getTimeInMillis();

                Calendar selectedTime = Calendar.getInstance();
                selectedTime.set(Calendar.HOUR_OF_DAY, 23);
                selectedTime.set(Calendar.MINUTE, 59);
                selectedTime.set(Calendar.SECOND, 59);
                tv_timer_end.setText(TimeUtils.timeFormat(selectedTime.getTimeInMillis(), "yyyy.MM.dd"));
                mData.end = selectedTime.getTimeInMillis();
            } else {
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                tv_timer_start.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
                mData.start = startDate.getTimeInMillis();
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                endDate.set(Calendar.SECOND, 59);
                tv_timer_end.setText(TimeUtils.timeFormat(endDate.getTimeInMillis(), "yyyy.MM.dd"));
                mData.end = endDate.getTimeInMillis();

            }

        }


    }

    public void setClickListenerCallBack(ClickListenerCallBack callBack) {
        this.listenerCallBack = callBack;
    }


    public interface ClickListenerCallBack {
        void callBack(DefectScreen mSx);
    }

    /**
     * Rebuilds the three selection lists from the checked boxes, using each child index into the
     * matching bean list, so the grids must be built and unchanged since. Status ids may list
     * several values: a checked cell with ids "1,3" adds 1 and 3, skipping empty parts and values
     * already present. Level and overdue ids must each be a single integer, or parseInt throws.
     */
    public void getScreen() {
        mData.statusList.clear();
        int sb = vg_state.getChildCount();
        for (int i = 0; i < sb; i++) {
            CheckBox rb = (CheckBox) vg_state.getChildAt(i);
            if (rb.isChecked()) {
                String[] sts = mData.statusListBean.get(i).ids.split(",");
                for (int s = 0; s < sts.length; s++) {
                    if (!sts[s].isEmpty()) {
                        int st = Integer.parseInt(sts[s]);
                        if (!mData.statusList.contains(st)) {
                            mData.statusList.add(st);
                        }
                    }
                }
            }
        }

        mData.levelList.clear();
        int rg = vg_level.getChildCount();
        for (int j = 0; j < rg; j++) {
            CheckBox rb = (CheckBox) vg_level.getChildAt(j);
            if (rb.isChecked()) {
                mData.levelList.add(Integer.parseInt(mData.levelListBean.get(j).ids));

            }
        }

        mData.overDueList.clear();
        int rgs = rg_overdue.getChildCount();
        for (int k = 0; k < rgs; k++) {
            CheckBox rb = (CheckBox) rg_overdue.getChildAt(k);
            if (rb.isChecked()) {
                mData.overDueList.add(Integer.parseInt(mData.overDueBean.get(k).ids));
            }
        }
    }

    /**
     * Shows both the status and the level sections.
     */
    public class wholeDropView implements BaseDropView {

        @Override
        public void showStatusView() {
            line_status.setVisibility(VISIBLE);
        }

        @Override
        public void showLevelView() {
            linear_layout_level.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the level and overdue sections and keeps status.
     */
    private class HideLevelDropView implements BaseDropView {

        @Override
        public void showStatusView() {
            line_status.setVisibility(VISIBLE);
        }

        @Override
        public void showLevelView() {
            linear_layout_level.setVisibility(GONE);
            linear_layout_overdue.setVisibility(GONE);
        }
    }

    /**
     * Hides only the status section.
     */
    private class HideStatusDropView implements BaseDropView {

        @Override
        public void showStatusView() {
            line_status.setVisibility(GONE);
        }

        @Override
        public void showLevelView() {
            linear_layout_level.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides status and level; the overdue section keeps its layout visibility.
     */
    private class HideLevelAndStatusDropView implements BaseDropView {

        @Override
        public void showStatusView() {
            line_status.setVisibility(GONE);
        }

        @Override
        public void showLevelView() {
            linear_layout_level.setVisibility(GONE);
        }
    }

    /**
     * Unchecks every child when the first child is a CompoundButton; a null or empty group is left
     * alone.
     */
    public void updataChildView(LinearLayout viewGroup) {
        if (viewGroup != null && viewGroup.getChildAt(0) instanceof CompoundButton)
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                CompoundButton child = (CompoundButton) viewGroup.getChildAt(i);
                child.setChecked(false);
            }

    }

    /**
     * Same four-cell minimum and index pairing as showOverDueButton, applied to the level grid.
     */
    public void showLevelButton() {
        vg_level.removeAllViews();
        for (int i = 0; i < Math.max(4, mData.levelListBean.size()); i++) {
            CheckBox radioButton = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
            if (i < mData.levelListBean.size()) {
                radioButton.setText(mData.levelListBean.get(i).name);
                radioButton.setTag(mData.levelListBean.get(i).ids);
            } else {
                radioButton.setVisibility(View.INVISIBLE);
            }
            vg_level.addView(radioButton);
        }

    }

    /**
     * Same pattern for status; these cell ids may be comma-separated lists, which getScreen splits
     * later.
     */
    public void showStatusButton() {
        vg_state.removeAllViews();
        for (int i = 0; i < Math.max(4, mData.statusListBean.size()); i++) {
            CheckBox radioButton = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_dropdown_gv_item, vg_state, false);
            if (i < mData.statusListBean.size()) {
                radioButton.setText(mData.statusListBean.get(i).name);
                radioButton.setTag(mData.statusListBean.get(i).ids);
            } else {
                radioButton.setVisibility(View.INVISIBLE);
            }
            vg_state.addView(radioButton);
        }

    }

    /**
     * A null station name in the shared object shows the default label text.
     */
    public void showStationView() {
        linear_layout_station.setVisibility(VISIBLE);
        tv_station.setText(mData.stationName == null ? "全部" : mData.stationName);
    }

    /**
     * A zero start or end shows today's date, matching updatais_remove_sx.
     */
    public void showTimeView() {
        linear_layout_timer.setVisibility(VISIBLE);
        tv_timer_start.setText(TimeUtils.timeFormat(mData.start == 0 ? Calendar.getInstance().getTimeInMillis() : mData.start, "yyyy.MM.dd"));
        tv_timer_end.setText(TimeUtils.timeFormat(mData.end == 0 ? Calendar.getInstance().getTimeInMillis() : mData.end, "yyyy.MM.dd"));
    }

    /**
     * Strategy that sets section visibility; the four implementations match the MODE_ constants.
     */
    interface BaseDropView {
        void showStatusView();

        void showLevelView();
    }

    public void setStationEnable(boolean stationEnable) {
        this.stationEnable = stationEnable;
    }

    public void setOnStationPickerListener(OnStationPickerListener onStationPickerListener) {
        this.onStationPickerListener = onStationPickerListener;
    }

    public interface OnStationPickerListener{
         void onStationClick();
    }
}
