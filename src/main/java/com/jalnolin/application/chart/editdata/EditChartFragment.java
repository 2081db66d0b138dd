/*
 * Shows historical data items passed in the host activity's intent, and lets the user edit values
 * one row at a time or as a batch over a time range, with pending edits kept in the presenter
 * until saved. onViewCreated reads the intent extras, builds the list adapter over the data list
 * and hands that same list to presenter.start. A row tap compares the typed value with the
 * original held in presenter.getSparseArrayReset(), then records or removes an entry in
 * presenter.getSparseArray(), keyed "ymd###hms". The menu's edit action leads to a batch dialog
 * whose bounds come from SublimePickerStart callbacks; its result is computed on an io thread and
 * replaces the list. Cancel and save both consult that pending map.
 */
package com.jalnolin.application.chart.editdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.HistoryChartInfo;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditChartFragment extends MvpFragment<EditChartView, EditChartPresenter> implements EditChartView, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to every SimpleSubscriber in this class.
     */
    private final Logger mLogger = Logger.getLogger(EditChartFragment.class);

    /**
     * The pattern groups thousands with commas and keeps at most one fraction digit, so 12345.67
     * shows as "12,345.7". Input handlers strip the commas again before parsing.
     */
    private DecimalFormat decimalFormat;
    private CommonAdapter<HisDataItem> listAdapter;

    @BindView(R.id.list_bar_details)
    ListView list_bar_details;

    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    /**
     * Intent extra keys. onViewCreated reads "rato", "stref" and "FLAG" as literals with the same
     * values, while "data" and "work_space" have no constant.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String DAFID = "dafid";
    public static final String INTERVAL = "interval";
    public static final String STREF = "stref";
    public static final String RATO = "rato";
    public static final String FLAG = "FLAG";

    //newInstance构造工厂方法
    public static Fragment newInstance() {
        return new EditChartFragment();
    }

    /**
     * This one list instance is shared by the adapter and presenter.start. Batch edits replace its
     * contents in place, so the adapter sees them.
     */
    private ArrayList<HisDataItem> data;
    /**
     * Passed unchanged to the HistoryChartInfo batch builders; it is 900 when the extra is absent.
     */
    private int stref;
    /**
     * Selects whether the edit menu action is shown, and is exposed through getFlag; it is -1 when
     * the extra is absent.
     */
    private int mFlag;
    /**
     * Defaults to 1. It is passed to presenter.saveData and to every presenter.setEtStartValue
     * call.
     */
    private double mRato;
    /**
     * Date of the first item as a yyyymmdd-style integer, which createDialogView splits into year,
     * month and day. It stays 0 when there is no data, and the dialog calendars then keep the
     * current date.
     */
    private int mYmd = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_edit_chart, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initListView, which uses list_bar_details.
        ButterKnife.bind(this, view);
        // Needed so onCreateOptionsMenu is called and the edit action can appear.
        setHasOptionsMenu(true);

        decimalFormat = new DecimalFormat("###,###,###.#");
        Intent intent = getActivity().getIntent();
        data = intent.getParcelableArrayListExtra("data");
        mRato = intent.getDoubleExtra("rato", 1);
        stref = intent.getIntExtra("stref", 900);
        mFlag = intent.getIntExtra("FLAG", -1);
        // A missing list is replaced by an empty one so the adapter and presenter never get null.
        // Only the first item sets mYmd.
        if (data == null) {
            data = new ArrayList<>();
        } else if (data.size() > 0) {
            mYmd = (int) data.get(0).ymd;
        }

        initListView();
        presenter.start(data);
    }

    private void initListView() {
        View header = View.inflate(getContext(), R.layout.chart_history_bar_list_header, null);
        // The header is added before setAdapter, the order that older ListView versions require.
        list_bar_details.addHeaderView(header);
        list_bar_details.setAdapter(listAdapter = new CommonAdapter<HisDataItem>(getActivity(), R.layout.chart_history_bar_list_item, data) {
            @Override
            protected void convert(ViewHolder holder, final HisDataItem item, final int position) {
                // Digits are peeled off by integer division. For hms 143005, 143005/10000 gives
                // hour 14, and 1430 − 1400 gives minute 30, so the time shows "14:30" and the
                // seconds are dropped. ymd is split the same way into year, month and day.
                final String date = String.format(Locale.US, "%d-%02d-%02d  %02d:%02d",
                        (int) item.ymd / 10000,
                        (int) item.ymd / 100 - (int) item.ymd / 10000 * 100,
                        item.ymd - (int) item.ymd / 100 * 100,
                        (int) item.hms / 10000,
                        (int) item.hms / 100 - (int) item.hms / 10000 * 100);
                holder.setText(R.id.tv_name, date);
                holder.setText(R.id.tv_value, decimalFormat.format(item.getValue()));
                // The status text set here is replaced in every branch below. Manually set items
                // ("已修改", modified) are blue, valid unmodified items ("未修改", unmodified) are
                // black, and invalid values ("空数据", empty data) use dark purple.
                holder.setText(R.id.tv_status, item.isManset() ? "已修改" : "未修改");
                if (item.isManset()) {
                    holder.setText(R.id.tv_status, "已修改");
                    holder.setTextColor(R.id.tv_status, Color.BLUE);
                    holder.setTextColor(R.id.tv_value, Color.BLUE);
                } else {
                    holder.setTextColor(R.id.tv_status, Color.BLACK);
                    if (item.isValidValue()) {
                        holder.setText(R.id.tv_status, "未修改");
                        holder.setTextColor(R.id.tv_status, Color.BLACK);
                        holder.setTextColor(R.id.tv_value, Color.BLACK);
                    } else {
                        holder.setText(R.id.tv_status, "空数据");
                        holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.dark_purple_progress));
                        holder.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.dark_purple_progress));
                    }
                }

                holder.setOnClickListener(R.id.linear_layout, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog uses the row's formatted date as its title and the current
                        // formatted value as its initial text.
                        Observable<String> observable = com.jalnolin.common.utils.Rx.inputDialog(getChildFragmentManager(), date, decimalFormat.format(item.getValue()), "");
                        observable.subscribe(new SimpleSubscriber<String>(mLogger) {
                            @Override
                            public void onNext(String s) {
                                // Empty input, or text identical to the displayed value, changes
                                // nothing.
                                if (TextUtils.isEmpty(s) || s.equals(decimalFormat.format(item.getValue()))) {
                                    return;
                                }
                                // Commas are stripped so that formatted input such as "12,345.7"
                                // can be parsed.
                                String format = s.replace(",", "");
                                if (Utils.isPositiveNumber(format.trim()) || format.equals(decimalFormat.format(item.getValue()))) {
                                    String key = item.ymd + "###" + item.hms;
                                    // Every pending key is looked up against the original copy
                                    // kept under the same "ymd###hms" key.
                                    HisDataItem hisDataItem = presenter.getSparseArrayReset().get(key);
                                    // Typing the original value back restores the original status
                                    // and value and removes the pending entry. A reverted row
                                    // therefore no longer counts as a change for clickCancle or
                                    // clickSave.
                                    if (Float.parseFloat(format) == hisDataItem.getValue()) {
                                        item.status = hisDataItem.status;
                                        item.setValue(hisDataItem.getValue());
                                        presenter.getSparseArray().remove(key);
                                    } else {
                                        item.setValue(Float.parseFloat(format));
                                        // manually set value
                                        item.status = 131072;
                                        // Storing the edited item under its key makes it a pending
                                        // edit that clickCancle checks and that presenter.saveData
                                        // can read.
                                        presenter.getSparseArray().put(key, item);
                                    }
                                    listAdapter.notifyDataSetChanged();
                                    // Invalidating makes the activity rebuild its options menu
                                    // after an edit.
                                    getActivity().invalidateOptionsMenu();
                                } else {
                                    // The message says only numbers may be entered.
                                    Toast.makeText(getContext(), "只能输入数字！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_chart_fragment, menu);
        MenuItem editItem = menu.findItem(R.id.action_edit);
        // The edit action is visible only for flags 2 and 3; 100, 101 and every other value hide
        // it.
        switch (mFlag) {
            case 2:
            case 3:
                editItem.setVisible(true);
                break;
            case 100:
            case 101:
                editItem.setVisible(false);
                break;
            default:
                editItem.setVisible(false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Observable<Integer> dialog = com.jalnolin.common.utils.Rx.listDialog(getContext(), getString(R.string.edit_mode), getResources().getStringArray(R.array.acc_value_edit_mode));
            dialog.subscribe(new SimpleSubscriber<Integer>(mLogger) {
                @Override
                public void onNext(Integer index) {
                    // Only indexes 0 to 2 map to batch modes; any other emitted index opens
                    // nothing.
                    if (index >= 0 && index <= 2) {
                        createDialogView(index);
                    }
                }
            });
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The chosen batch mode. The positive button and the picker callback read it after the dialog
     * is shown.
     */
    private int mode = 0;
    private TextView tv_date_start;
    private TextView tv_date_end;
    private EditText et_start_acc;
    private EditText et_end_acc;
    private CheckBox cb_start;
    private CheckBox cb_end;
    /**
     * Bounds of the batch range. They are null until the first createDialogView call, which
     * onCheckedChanged checks, and pickDate callbacks replace them.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private SublimePickerStart datePickerStart;
    /**
     * Built once on the first pickDate call, then reused with the start or end parameters.
     */
    private SublimeOptions optionsStart;
    private AlertDialog.Builder mBuilder;

    /**
     * Mode 0 shows both start and end value fields without a rate. Mode 1 shows the start value
     * and a rate titled add_rato, hiding the end value. Mode 2 shows the end value and a rate
     * titled sub_rato, hiding the start value. The positive button's checks follow the same
     * pattern.
     */
    private void createDialogView(int flag) {
        mode = flag;
        View view = View.inflate(getContext(), R.layout.edit_chart_fragment_dialog, null);
        tv_date_start = (TextView) view.findViewById(R.id.tv_date_start);
        tv_date_end = (TextView) view.findViewById(R.id.tv_date_end);
        et_start_acc = (EditText) view.findViewById(R.id.et_start_acc);
        et_end_acc = (EditText) view.findViewById(R.id.et_end_acc);
        LinearLayout linear_end = (LinearLayout) view.findViewById(R.id.linear_end);
        LinearLayout linear_end_value = (LinearLayout) view.findViewById(R.id.linear_end_value);

        cb_start = (CheckBox) view.findViewById(R.id.cb_start);
        cb_end = (CheckBox) view.findViewById(R.id.cb_end);

        LinearLayout linear_start = (LinearLayout) view.findViewById(R.id.linear_start);
        LinearLayout linear_start_value = (LinearLayout) view.findViewById(R.id.linear_start_value);


        LinearLayout linear_rato = (LinearLayout) view.findViewById(R.id.linear_rato);
        TextView tv_title_rato = (TextView) view.findViewById(R.id.tv_title_rato);
        final TextView et_rato = (TextView) view.findViewById(R.id.et_rato);

        switch (flag) {
            case 0:
                linear_start.setVisibility(View.VISIBLE);
                linear_start_value.setVisibility(View.VISIBLE);
                linear_end.setVisibility(View.VISIBLE);
                linear_end_value.setVisibility(View.VISIBLE);
                linear_rato.setVisibility(View.GONE);
                break;
            case 1:
                linear_start.setVisibility(View.VISIBLE);
                linear_start_value.setVisibility(View.VISIBLE);
                linear_end.setVisibility(View.VISIBLE);
                linear_end_value.setVisibility(View.GONE);
                linear_rato.setVisibility(View.VISIBLE);
                tv_title_rato.setText(getString(R.string.add_rato));
                break;
            case 2:
                linear_start.setVisibility(View.VISIBLE);
                linear_start_value.setVisibility(View.GONE);
                linear_end.setVisibility(View.VISIBLE);
                linear_end_value.setVisibility(View.VISIBLE);
                linear_rato.setVisibility(View.VISIBLE);
                tv_title_rato.setText(getString(R.string.sub_rato));
                break;
        }
        // Checking either box makes onCheckedChanged fill the matching value field through the
        // presenter.
        cb_start.setOnCheckedChangeListener(this);
        cb_end.setOnCheckedChangeListener(this);

        startCalendar = Calendar.getInstance();

        // For example, mYmd 19990102 gives 1999, 1, 2. The month is passed as month − 1 below
        // because Calendar months start at 0.
        int year = mYmd / 10000, month = mYmd / 100 % 100, date = mYmd % 100;

        // The start bound is set to midnight of the first item's day; when mYmd is 0 it keeps the
        // current date and time.
        if (mYmd > 0) {
            startCalendar.set(year, month - 1, date, 0, 0, 0);
        }
        // Encoded as hour*10000 + minute*100, so 00:00 gives 0 and 14:30 gives 143000.
        startHms = startCalendar.get(Calendar.HOUR_OF_DAY) * 10000 + startCalendar.get(Calendar.MINUTE) * 100;

        tv_date_start.setText(TimeUtils.timeFormat(startCalendar.getTimeInMillis(), "yyyy.MM.dd HH:mm:ss"));
        endCalendar = Calendar.getInstance();
        // The end bound takes the item's date but keeps the current time of day.
        if (mYmd > 0) {
            endCalendar.set(Calendar.YEAR, year);
            endCalendar.set(Calendar.MONTH, month - 1);
            endCalendar.set(Calendar.DAY_OF_MONTH, date);
        }

        endHms = endCalendar.get(Calendar.HOUR_OF_DAY) * 10000 + endCalendar.get(Calendar.MINUTE) * 100;
        tv_date_end.setText(TimeUtils.timeFormat(endCalendar.getTimeInMillis(), "yyyy.MM.dd HH:mm:ss"));
        tv_date_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });

        tv_date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });

        mBuilder = new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(R.string.change_batch)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commas are removed so the value parses the same way as single-row input.
                        final String startValue = et_start_acc.getText().toString().replace(",", "");
                        // A start value is required unless mode is 2, an end value unless mode is
                        // 1, and a rate unless mode is 0.
                        if (startValue.isEmpty() && mode != 2) {
                            Toast.makeText(getContext(), R.string.start_value_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final String endValue = et_end_acc.getText().toString().replace(",", "");
                        if (endValue.isEmpty() && mode != 1) {
                            Toast.makeText(getContext(), R.string.end_value_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final String ratoStr = et_rato.getText().toString();
                        if (ratoStr.isEmpty() && mode != 0) {
                            Toast.makeText(getContext(), R.string.hint_rato_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The range is built on an io thread and delivered on the main thread. An
                        // exception thrown inside map, such as a failed Float.parseFloat, goes to
                        // the subscriber's onError instead of onNext.
                        Observable.just(mode).observeOn(Schedulers.io()).map(new Func1<Integer, List<HisDataItem>>() {
                            @Override
                            public List<HisDataItem> call(Integer mMode) {
                                List<HisDataItem> list = null;
                                switch (mMode) {
                                    case 0:
                                        list = HistoryChartInfo.getBatchEditOverDay(Float.parseFloat(startValue), Float.parseFloat(endValue), startCalendar, endCalendar, stref);
                                        break;
                                    case 1:
                                        list = HistoryChartInfo.getBatchEditOverDayStart(Float.parseFloat(startValue), Float.parseFloat(ratoStr), startCalendar, endCalendar, stref);
                                        break;
                                    case 2:
                                        list = HistoryChartInfo.getBatchEditOverDayEnd(Float.parseFloat(ratoStr), Float.parseFloat(endValue), startCalendar, endCalendar, stref);
                                        break;
                                }
                                List<HisDataItem> result = new ArrayList<>();
                                // When the builder returns null, result stays empty and onNext
                                // then empties the list.
                                if (list != null) {
                                    // Earlier single-row edits are discarded, and the pending map
                                    // is rebuilt from the batch output.
                                    presenter.getSparseArray().clear();
                                    HashMap<String, HisDataItem> map = new HashMap<>();
                                    // For each generated item that has an original, a clone gets
                                    // the new value and the manual status and is remembered in
                                    // map. For an item with no original, a fresh item is changed
                                    // but kept nowhere, so only times present among the originals
                                    // reach the list.
                                    for (HisDataItem item : list) {
                                        String key = item.ymd + "###" + item.hms;
                                        try {
                                            HisDataItem sparseItem = presenter.getSparseArrayReset().get(key);
                                            if (sparseItem == null) {
                                                sparseItem = new HisDataItem();
                                            } else {
                                                sparseItem = sparseItem.clone();
                                                map.put(key, sparseItem);
                                            }
                                            sparseItem.setValue(item.getValue());
                                            // manually set value
                                            sparseItem.status = 131072;
                                            // The pending map stores the generated item itself,
                                            // not the clone shown in the list.
                                            presenter.getSparseArray().put(key, item);
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Every original entry is emitted once, either as its edited
                                    // clone or as a fresh clone of the original, so the list is
                                    // rebuilt from the originals on each batch.
                                    for (Map.Entry<String, HisDataItem> entry : presenter.getSparseArrayReset().entrySet()) {
                                        HisDataItem item = map.get(entry.getKey());
                                        if (item != null) {
                                            result.add(item);
                                        } else {
                                            try {
                                                result.add(entry.getValue().clone());
                                            } catch (CloneNotSupportedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // Sorting compares hms alone, so rows are ordered by time of day
                                // whatever their ymd; for example 93000 sorts before 143000.
                                Collections.sort(result, new Comparator<HisDataItem>() {
                                    @Override
                                    public int compare(HisDataItem lhs, HisDataItem rhs) {
                                        return (int) (lhs.hms - rhs.hms);
                                    }
                                });
                                return result;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<HisDataItem>>(mLogger) {
                            @Override
                            public void onNext(List<HisDataItem> lhs) {
                                // The same instance the adapter holds is refilled, so
                                // notifyDataSetChanged shows the new rows.
                                data.clear();
                                data.addAll(lhs);
                                listAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                });
        mBuilder.show();
    }

    /**
     * The picker opens on its time view in 24-hour mode, with date picking also enabled and date
     * ranges disabled. It is preloaded with the chosen bound's date and time, and a new callback
     * records which bound to update.
     */
    public void pickDate(boolean isStart) {
        if (optionsStart == null) {
            optionsStart
                    = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setPickerToShow(SublimeOptions.Picker.TIME_PICKER)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }

        if (isStart) {
            optionsStart.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true).setDateParams(startCalendar);
        } else {
            optionsStart.setTimeParams(endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true).setDateParams(endCalendar);
        }
        datePickerStart = new SublimePickerStart(isStart);
        SublimePickerFragment.show(getFragmentManager(), optionsStart, datePickerStart);
    }

    @OnClick(R.id.tv_cancle)
    void clickCancle(View v) {

        // With no pending edits the activity finishes at once. Otherwise it finishes only if the
        // confirmation dialog emits true.
        if (presenter.getSparseArray().isEmpty()) {
            getActivity().finish();
        } else {
            Observable<Boolean> observable = Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.data_confirm), getString(R.string.cancel), getString(R.string.save));
            observable.subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_save)
    void clickSave(View v) {
        final Intent intent = getActivity().getIntent();
        // Missing device id, dafid and work_space extras default to -1. On success, has_change is
        // added to the activity's own intent, which is then returned with RESULT_OK; on failure
        // the screen stays open.
        Observable<Boolean> save = presenter.saveData(mRato, intent.getLongExtra(DEVICE_ID, -1), intent.getShortExtra(DAFID, (short) -1), intent.getIntExtra("work_space", -1));
        save.subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(getContext(), getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    intent.putExtra("has_change", true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public EditChartPresenter createPresenter() {
        // The host activity must be an EditChartActivity, since the presenter comes from its
        // component.
        return ((EditChartActivity) getActivity()).getComponent().presenter();
    }

    /**
     * Set from the initial bounds in createDialogView.
     */
    int startHms = 0;
    int endHms = 0;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking a box triggers a lookup; unchecking leaves the field as it is. The
        // calendar null checks cover a box changing before createDialogView has set the bounds.
        if (isChecked) {
            Intent intent = getActivity().getIntent();

            if (buttonView.getId() == R.id.cb_start && startCalendar != null) {

                // The same presenter call serves both boxes, with the calendar and the target
                // field chosen by which box fired.
                presenter.setEtStartValue(mRato, startCalendar, intent.getLongExtra(DEVICE_ID, -1),
                        intent.getShortExtra(DAFID, (short) -1),
                        intent.getIntExtra("work_space", -1),
                        intent.getIntExtra(INTERVAL, 0), et_start_acc);
            } else if (buttonView.getId() == R.id.cb_end && endCalendar != null) {
                presenter.setEtStartValue(mRato, endCalendar, intent.getLongExtra(DEVICE_ID, -1),
                        intent.getShortExtra(DAFID, (short) -1),
                        intent.getIntExtra("work_space", -1),
                        intent.getIntExtra(INTERVAL, 0), et_end_acc);
            }
        }
    }

    @Override
    public int getFlag() {
        return mFlag;
    }

    /**
     * Each instance handles one picker invocation, and mIsStart decides which bound it updates.
     */
    class SublimePickerStart implements SublimePickerFragment.Callback {
        private boolean mIsStart = false;

        public SublimePickerStart(boolean isStart) {
            mIsStart = isStart;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // Merges the picked day with the picked hour and minute, and zeroes the seconds.
            Calendar calendar = selectedDate.getStartDate();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            Intent intent = getActivity().getIntent();

            // times in the future are ignored
            if (calendar.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
                // Only an accepted time replaces the bound, updates its label and may refresh the
                // value field.
                if (mIsStart) {
                    startCalendar = calendar;
                    tv_date_start.setText(TimeUtils.timeFormat(startCalendar.getTimeInMillis(), "yyyy.MM.dd HH:mm:ss"));

                    // The start value is fetched again only in modes that show it (0 or 1) and
                    // only while its box is checked. The end value follows the same rule for modes
                    // 0 or 2.
                    if ((mode == 0 || mode == 1) && cb_start.isChecked()) {
                        presenter.setEtStartValue(mRato, startCalendar, intent.getLongExtra(DEVICE_ID, -1),
                                intent.getShortExtra(DAFID, (short) -1),
                                intent.getIntExtra("work_space", -1),
                                intent.getIntExtra(INTERVAL, 0), et_start_acc);

                    }
                } else {
                    endCalendar = calendar;
                    tv_date_end.setText(TimeUtils.timeFormat(endCalendar.getTimeInMillis(), "yyyy.MM.dd HH:mm:ss"));
                    if ((mode == 0 || mode == 2) && cb_end.isChecked()) {
                        presenter.setEtStartValue(mRato, endCalendar, intent.getLongExtra(DEVICE_ID, -1),
                                intent.getShortExtra(DAFID, (short) -1),
                                intent.getIntExtra("work_space", -1),
                                intent.getIntExtra(INTERVAL, 0), et_end_acc);

                    }
                }
            }

        }

    }
}
