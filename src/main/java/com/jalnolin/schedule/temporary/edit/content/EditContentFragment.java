/*
 * Shows one page of an editable duty roster: a fixed left column of user names and a grid in which
 * each column is one day, topped by a date cell, with one duty cell per user below it. Each page
 * covers up to seven users. The page index comes from the fragment arguments and sets the row
 * count, and the Mosby presenter fills the grid through setData and the name column through
 * setLeftData. Tapping a name opens a reusable dialog with that user's phone and a call button,
 * while grid taps go to presenter.newdialog. showEditPopupWindow collects a date range, a fill
 * mode and either a listed duty or a custom timed shift, validates them and passes them to one of
 * four presenter confirm methods.
 */
package com.jalnolin.schedule.temporary.edit.content;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.ScheduleName;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.decorator.SimpleGridLayoutItemDecoration;
import com.jalnolin.schedule.callbackinterfaceiewiew.RecyleItemClickListener;
import com.jalnolin.schedule.commonutils.DateWorkSortUtils;
import com.jalnolin.schedule.commonutils.DividerGridItemDecoration;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleEditDao;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Mosby LCE fragment whose content view is the day grid RecyclerView. It is its own view interface
 * and the click listener for every row holder. As touch listener for both lists it blocks them
 * until data has been bound.
 */
public class EditContentFragment extends MvpLceFragment<RecyclerView, List<EditContentItem>, EditContentView, EditContentPresenter> implements EditContentView, RecyleItemClickListener, View.OnTouchListener {
    /**
     * Logger handed to every SimpleSubscriber created in this class.
     */
    public static final Logger mLogger = Logger.getLogger(EditContentFragment.class);

    /**
     * Stores the page index under "position". onViewCreated reads it back with getArguments(), so
     * fragments have to be created here and not with the bare constructor.
     */
    public static EditContentFragment instance(int i) {
        EditContentFragment fragment = new EditContentFragment();
        Bundle b = new Bundle();
        b.putInt("position", i);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Zero-based page; page p shows users p*7 through p*7+6 of the edit mode's userName list,
     * because row r (1..7) maps to global index p*7 + r - 1.
     */
    private int posi = 0; // page计数
    List<Long> mNameList = new ArrayList<>();           // 人员名称 ID
    List<ScheduleContent> mScheduleContent = new ArrayList<>();
    List mContent = new ArrayList<>();
    private List<String> listSort = new ArrayList<>();
    ScheduleEditDao dao = new ScheduleEditDao();
    private ImageView phoneImage;
    private Dialog dialog;

    /**
     * Left column of user names, bound by ButterKnife. The day grid itself is the base class's
     * contentView.
     */
    @BindView(R.id.schedule_team_recyle_staiton)
    RecyclerView recycler_station;

    private EditContentComponent component;
    private UserAdapter stationAdapter;//人员
    private TeamContentAdapter teamContentAdapter;
    /**
     * Host activity, cast once in onCreateView. It supplies the edit mode, screen size and
     * component, so this fragment works only inside ScheduleReActivity.
     */
    private ScheduleReActivity context;
    /**
     * Rows per grid column, header included. initClom sets it before initView because the span
     * count and the grid height both depend on it.
     */
    private int cloum;
    /**
     * Usable pixel area for the grids, set in onViewCreated: width leaves out the 60dp name
     * column, height leaves out 103dp.
     */
    private int height;
    private int width;
    /**
     * True only after data has been bound; onTouch consumes every touch while it is false.
     */
    private boolean isFresh = false;
    private View view;
    /**
     * One listener shared by all holders. Each holder copies it in its constructor, so it has to
     * be set before the lists create their first rows.
     */
    private RecyleItemClickListener recyleItemClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (ScheduleReActivity) getActivity();
        // createPresenter reads component, so it is assigned here, before the presenter is
        // created.
        component = context.getScheduleReComponent().editContentComponent();

        view = inflater.inflate(R.layout.fragment_edit_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        posi = (int) getArguments().get("position");

        // Example at density 3 on a 1080 px wide screen: width = 1080 - 180 = 900 px, so width1
        // later becomes 150 px.
        width = (int) (context.getWidth() - Utils.convertDpToPixel(60, context));
        height = (int) (context.getHeight() - Utils.convertDpToPixel(100 + 3, getActivity()));

        // Mosby's loading and error views are hidden up front so only the grid area is visible.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        observableClick = Observable.just(1);
        // initClom must run before initView, which uses cloum for the span count and grid height;
        // loadData also passes cloum to the presenter.
        initClom();
        initView();
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the last chosen fill mode. The first showEditPopupWindow of a later fragment
        // restores it through popModeSelect.
        SharePreferenceUtil.saveInteger(getActivity(), "schedule_default_edit_team", chooseMode);
    }

    private void initView() {

        LinearLayoutManager gridLayoutManager1 = new LinearLayoutManager(context);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        // With HORIZONTAL orientation the cloum spans are rows, so items fill one column top to
        // bottom before starting the next. Positions 0..cloum-1 form the first day, and position %
        // cloum == 0 is that day's date header.
        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(cloum, StaggeredGridLayoutManager.HORIZONTAL);
        recycler_station.setLayoutManager(gridLayoutManager1);
        contentView.setLayoutManager(gridLayoutManager2);

        contentView.addItemDecoration(new DividerGridItemDecoration(context));
        recycler_station.addItemDecoration(new SimpleGridLayoutItemDecoration(context));

        // Six day columns fit the visible width and eight rows the height. With width1 = 150 px, a
        // 31-day month makes the grid 4650 px wide.
        width1 = width / 6;
        height1 = height / 8;
        RelativeLayout.LayoutParams layoutpamas = new RelativeLayout.LayoutParams(width1 * context.getEditMode().days, cloum * height1);
        // The left margin leaves room for the 60dp name column placed in the same RelativeLayout.
        layoutpamas.leftMargin = DateWorkSortUtils.dip2px(context, 60);
        contentView.setLayoutParams(layoutpamas);

        RelativeLayout.LayoutParams layoutpamas1 = new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(60, context), height);
        recycler_station.setLayoutParams(layoutpamas1);

        stationAdapter = new UserAdapter();
        teamContentAdapter = new TeamContentAdapter();
        // Both list sizes are fixed by the layout params above, so adapter changes do not resize
        // the lists.
        recycler_station.setHasFixedSize(true);
        contentView.setHasFixedSize(true);
        recycler_station.setAdapter(stationAdapter);
        contentView.setAdapter(teamContentAdapter);
        // Both adapters write the same fragment field. Every holder therefore reports to
        // OnItemClikListener, with type 1 for name rows and type 2 for grid cells.
        teamContentAdapter.setOnItemClickListener(this);
        stationAdapter.setOnItemClickListener(this);
        teamContentAdapter.setOnItemClickListener(this);
        isFresh = false;
        // Both lists route touches to onTouch, which swallows them until isFresh is true.
        contentView.setOnTouchListener(this);
        recycler_station.setOnTouchListener(this);
    }

    private void initClom() {
        // The last page gets the header plus the users that are left. With 20 users and pageSize
        // 3, page 2 has 20 - 2*7 + 1 = 7 rows: a header and 6 users. Every other page has a header
        // and 7 users.
        if (posi == context.getEditMode().pageSize - 1) {
            cloum = context.getEditMode().userName.size() - (posi) * 7 + 1;
        } else {
            cloum = 8;
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Mosby shows the throwable's own localized message; pullToRefresh makes no difference.
        return e.getLocalizedMessage();
    }

    @Override
    public EditContentPresenter createPresenter() {
        // The presenter comes from the component fetched in onCreateView.
        return component.presenter();
    }

    @Override
    public void setData(List<EditContentItem> data) {
        // isFresh is set only after the adapter has been notified, which re-enables touches on
        // both lists.
        teamContentAdapter.setData(data);
        teamContentAdapter.notifyDataSetChanged();
        isFresh = true;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Touches stay blocked until setData runs. The presenter gets the page index and cloum,
        // the same values that shape this page's grid.
        isFresh = false;
        presenter.loadData(context.getTeamMode(), posi, context, cloum);
    }

    @Override
    public void OnItemClikListener(int clickType, final int Mposition) {
        // Type 2 comes from grid cells (VH1 and VH2). The raw adapter position goes to the
        // presenter together with cloum; with those two, position / cloum is the day column and
        // position % cloum the row.
        if (clickType == 2) {
            final int position = Mposition;//点击位置
            presenter.newdialog(context, position, cloum, getChildFragmentManager(), view);
        } else {

            // Converts the page row into a global row. Row 3 on page 1 gives 10, and
            // userName.get(10 - 1) is index 9, the tenth user overall.
            int position = posi * 7 + Mposition;

            // Row 0 of each page is the header and has no user behind it.
            if (clickType == 1 && Mposition != 0) {

                // The dialog and its views are built once and reused; later taps only refresh the
                // text and the click listener.
                if (phoneView == null) {
                    phoneView = View.inflate(context, R.layout.schedule_edit_phone, null);
                    phoneTv = (TextView) phoneView.findViewById(R.id.tv_phone);
                    phoneImage = (ImageView) phoneView.findViewById(R.id.img_phone);

                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    phoneView.setLayoutParams(params);

                    dialog.setContentView(phoneView, params);
                    dialog.setCancelable(true);

                    phoneTv = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
                    phoneImage = (ImageView) dialog.getWindow().findViewById(R.id.img_phone);
                }


                phoneTv.setText(String.format(Locale.US, "%s： %s", context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).name, context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).phone));

                // The listener is replaced on each tap so that it captures this tap's position.
                phoneImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String o = context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).phone;
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + o));
                        // The call intent starts only when the CALL_PHONE runtime permission is
                        // granted. On refusal nothing else happens, and the dialog has already
                        // been dismissed.
                        RxPermissions.getInstance(context).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                });

                dialog.show();
            }
        }
    }

    @Override
    public void setLeftData(List<Long> userName) {
        // UserAdapter adds one header row on top of the ids given here.
        stationAdapter.setData(userName);
        stationAdapter.notifyItemRangeInserted(0, userName.size());
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Popup views, looked up once when popupView is first inflated and reused on every later
     * showEditPopupWindow.
     */
    private LinearLayout timeTag, dutyTag;
    private RelativeLayout rlHmsTag;
    private View popupView, phoneView;
    private TextView tvStart, tvEnd, phoneTv, tvMode1, tvMode2, tvMode3, dutyName, tvCustom, tvStartHms, tvEndHms;
    private ListView listViewDuty;
    private Button buttonCancle, buttonSure;
    /**
     * Duty id picked from the list, or -1 when none is picked. It is reset each time the popup
     * opens and checked by the confirm button.
     */
    public int selectDuty = -1;

    /**
     * When true, the name field and time row are shown and the confirm button takes the custom
     * branch.
     */
    Boolean isCustom = false;

    /**
     * Custom shift times persist across openings. start_hms packs hour*100 + minute, so 09:00 is
     * 900 and 17:30 is 1730.
     */
    private int startHourOfDay = 9;
    private int startMinute = 00;
    private int start_hms = 0;

    private int endHourOfDay = 17;
    private int endMinute = 00;
    private int end_hms = 0;
    /**
     * Start and end dates of the edit range, with one-based months. They are reset from ymd each
     * time the popup opens.
     */
    private int startEndMouth = 0;
    private int startEndDay;
    private int startEndYear = 0;
    private int endEndMouth = 0;
    private int endEndDay;
    private int endEndYear = 0;
    /**
     * Fill mode 0, 1 or 2 as set by popModeSelect. Mode 2 forces end equal to start and sends
     * confirm to popupSure1 or popupSure3.
     */
    public int chooseMode = 0;
    /**
     * nowTime and endTime hold the formatted dates shown on tvStart and tvEnd. saveDutyName is the
     * custom shift name; it is null until entered, and confirm rejects a null or empty name.
     */
    private String nowTime, endTime, saveDutyName;

    /**
     * Opens the edit popup for one cell's date ymd, packed as year*10000 + month*100 + day. idlist
     * labels the duty list and idList holds the duty id at the same index.
     */
    @Override
    public void showEditPopupWindow(final String[] idlist, final List<Integer> idList, final long ymd) {

        // The first call inflates and caches the popup and applies the saved mode; that restore
        // happens only once per fragment.
        if (popupView == null) {
            popupView = View.inflate(context, R.layout.edit_schedule_pup, null);
            timeTag = (LinearLayout) popupView.findViewById(R.id.time_tag);
            dutyTag = (LinearLayout) popupView.findViewById(R.id.duty_tag);
            rlHmsTag = (RelativeLayout) popupView.findViewById(R.id.rl_hms_tag);
            tvStart = (TextView) popupView.findViewById(R.id.tv_start_year);
            tvEnd = (TextView) popupView.findViewById(R.id.tv_end_year);
            tvMode1 = (TextView) popupView.findViewById(R.id.tv_module1);
            tvMode2 = (TextView) popupView.findViewById(R.id.tv_module2);
            tvMode3 = (TextView) popupView.findViewById(R.id.tv_module3);
            listViewDuty = (ListView) popupView.findViewById(R.id.listview_duty);
            dutyName = (TextView) popupView.findViewById(R.id.et_duty_name);
            tvCustom = (TextView) popupView.findViewById(R.id.tv_custom);
            tvStartHms = (TextView) popupView.findViewById(R.id.tv_start_hms);
            tvEndHms = (TextView) popupView.findViewById(R.id.tv_end_hms);
            buttonCancle = (Button) popupView.findViewById(R.id.button_cancle);
            buttonSure = (Button) popupView.findViewById(R.id.button_sure);


            popModeSelect(SharePreferenceUtil.getInteger(getActivity(), "schedule_default_edit_team", 0));
        }
        selectDuty = -1;
        // Packs the current times; 09:00 and 17:00 become 900 and 1700. Both 0 means 00:00 to
        // 00:00, which confirm rejects for custom shifts.
        start_hms = startHourOfDay * 100 + startMinute;
        end_hms = endHourOfDay * 100 + endMinute;
        tvStartHms.setText(String.format("%02d:%02d", startHourOfDay, startMinute));
        tvEndHms.setText(String.format("%02d:%02d", endHourOfDay, endMinute));
        // Unpacks ymd 20240210: 202402 - 2024*100 = 2 for the month, 20240210 / 10000 = 2024 for
        // the year (the cast binds to ymd first), and 20240210 - 202402*100 = 10 for the day.
        startEndMouth = endEndMouth = (int) (ymd / 100 - ((ymd / 10000) * 100));
        startEndYear = endEndYear = (int) ymd / 10000;
        startEndDay = endEndDay = (int) (ymd - (ymd / 100) * 100);
        // Outside single day mode the end date defaults to the last day of the start month, e.g.
        // 2024-02-10 ends on 2024-02-29.
        if (chooseMode != 2) endEndDay = DateUtil.getMonthDays(endEndYear, endEndMouth);
        nowTime = String.format(Locale.US, "%d年%02d月%02d日", startEndYear, startEndMouth, startEndDay);
        endTime = String.format(Locale.US, "%d年%02d月%02d日", endEndYear, endEndMouth, endEndDay);
        tvStart.setText(nowTime);
        isCustom = false;
        dutyName.setVisibility(View.GONE);
        rlHmsTag.setVisibility(View.GONE);
        tvEnd.setText(endTime);
        tvCustom.setSelected(isCustom);

        // The labels come from idlist, while the tap handler looks up ids in idList at the same
        // index.
        listViewDuty.setAdapter(new ArrayAdapter<>(context, R.layout.simple_choise, idlist));

        // Mode buttons only update chooseMode and the highlight; in mode 2 the end date is also
        // pulled to the start date.
        tvMode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popModeSelect(0);
            }
        });
        tvMode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popModeSelect(1);
            }
        });
        tvMode3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popModeSelect(2);
            }
        });

        // Switches between picking a listed duty and defining a custom one. Hidden fields keep
        // their values when the toggle is turned off.
        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCustom = !isCustom;
                tvCustom.setSelected(isCustom);
                if (isCustom) {
                    dutyName.setVisibility(View.VISIBLE);
                    rlHmsTag.setVisibility(View.VISIBLE);
                } else {
                    dutyName.setVisibility(View.GONE);
                    rlHmsTag.setVisibility(View.GONE);
                }
            }
        });

        listViewDuty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The checked row index maps into idList to get the duty id, so idlist and idList
                // must stay parallel.
                int ii = listViewDuty.getCheckedItemPosition();

                selectDuty = idList.get(ii);
            }
        });


        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current start date so cancel can restore it, because onDateChanged
                // below writes each intermediate selection straight into the fields.
                final int oldYear = startEndYear, oldMouth = startEndMouth, oldDay = startEndDay;
                // DatePickerDialog months are zero-based, hence -1 here and +1 in onDateChanged.
                // dateSetListener does nothing; the two setButton calls replace the dialog's
                // default buttons.
                DatePickerDialog pickerDialog = new DatePickerDialog(context, dateSetListener, startEndYear, startEndMouth - 1, startEndDay) {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        super.onDateChanged(view, year, month, day);
                        startEndYear = year;
                        startEndMouth = month + 1;
                        startEndDay = day;
                    }
                };
                pickerDialog.setCancelable(true);
                pickerDialog.setCanceledOnTouchOutside(true);
                // Confirm only refreshes the label, because the fields already hold the picked
                // date.
                pickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        nowTime = String.format(Locale.US, "%d年%02d月%02d日", startEndYear, startEndMouth, startEndDay);
                        tvStart.setText(nowTime);
                    }
                });
                pickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startEndYear = oldYear;
                        startEndMouth = oldMouth;
                        startEndDay = oldDay;
                        dialogInterface.dismiss();
                    }
                });
                pickerDialog.show();
            }
        });

        // Same pattern as the start date, applied to the end date fields and tvEnd.
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int oldYear = endEndYear, oldMouth = endEndMouth, oldDay = endEndDay;
                DatePickerDialog pickerDialog = new DatePickerDialog(context, dateSetListener, endEndYear, endEndMouth - 1, endEndDay) {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        super.onDateChanged(view, year, month, day);
                        endEndYear = year;
                        endEndMouth = month + 1;
                        endEndDay = day;
                    }
                };
                pickerDialog.setCancelable(true);
                pickerDialog.setCanceledOnTouchOutside(true);
                pickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        endTime = String.format(Locale.US, "%d年%02d月%02d日", endEndYear, endEndMouth, endEndDay);
                        tvEnd.setText(endTime);
                    }
                });
                pickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        endEndYear = oldYear;
                        endEndMouth = oldMouth;
                        endEndDay = oldDay;
                        dialogInterface.dismiss();
                    }
                });
                pickerDialog.show();
            }
        });

        // Start time picker in 24-hour mode. onTimeChanged stores each change, and confirm repacks
        // start_hms, so 08:45 gives 845.
        tvStartHms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog dialog = new TimePickerDialog(context, onTimeSetListener, startHourOfDay, startMinute, true) {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDaya, int minutee) {
                        super.onTimeChanged(view, hourOfDaya, minutee);
                        startHourOfDay = hourOfDaya;
                        startMinute = minutee;
                    }
                };
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tvStartHms.setText(String.format("%02d:%02d", startHourOfDay, startMinute));
                        start_hms = startHourOfDay * 100 + startMinute;
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });


        // Mirrors the start time picker; confirm repacks end_hms and refreshes its label.
        tvEndHms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog dialog = new TimePickerDialog(context, onTimeSetListener, endHourOfDay, endMinute, true) {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDaya, int minutee) {
                        super.onTimeChanged(view, hourOfDaya, minutee);
                        endHourOfDay = hourOfDaya;
                        endMinute = minutee;
                    }
                };
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        end_hms = endHourOfDay * 100 + endMinute;
                        tvEndHms.setText(String.format("%02d:%02d", endHourOfDay, endMinute));

                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        // The popup fills the width and the activity height plus 1dp, is shown from the bottom of
        // the fragment view, and is focusable so it receives input first.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, context.getHeight() + (int) Utils.convertDpToPixel(1, context), true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_edit_pop_background));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        // Cancel closes the popup without calling the presenter. Fields keep their values until
        // the next opening resets dates and selection.
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Validation order: a custom shift needs times that are not both 0 and a name, and a
        // listed duty needs selectDuty set. Mode 2 then requires identical start and end dates. A
        // custom shift in mode 0 from 20240210 to 20240229 goes to popupSure2 with both dates. In
        // mode 2, any differing date field shows a toast and keeps the popup open.
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCustom) {
                    if (start_hms == 0 && end_hms == 0) {
                        Toast.makeText(context, "请输入自定义班次时间", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(saveDutyName)) {
                        Toast.makeText(context, "请输入自定义班次名称", Toast.LENGTH_SHORT).show();
                    } else {
                        if (chooseMode == 2) {
                            if (startEndYear == endEndYear && startEndMouth == endEndMouth && startEndDay == endEndDay) {
                                presenter.popupSure1(context, saveDutyName, start_hms, end_hms, startEndDay, startEndMouth, startEndYear, popupWindow);
                            } else {
                                Toast.makeText(context, "日期请选择同一天", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            presenter.popupSure2(context, chooseMode, saveDutyName, start_hms, end_hms, startEndDay, startEndMouth, startEndYear, endEndDay, endEndMouth, endEndYear, popupWindow);
                        }
                    }
                } else {
                    if (selectDuty == -1)
                        Toast.makeText(context, "请选择排班方式", Toast.LENGTH_SHORT).show();
                    else {
                        if (chooseMode == 2) {
                            if (startEndYear == endEndYear && startEndMouth == endEndMouth && startEndDay == endEndDay) {
                                presenter.popupSure3(context, saveDutyName, selectDuty, startEndDay, startEndMouth, startEndYear, popupWindow);
                            } else {
                                Toast.makeText(context, "日期请选择同一天", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            presenter.popupSure4(context, chooseMode, selectDuty, startEndDay, startEndMouth, startEndYear, endEndDay, endEndMouth, endEndYear, popupWindow);
                        }
                    }
                }
            }
        });

        // Tapping the name field starts Rx.inputDialog on the main thread. The text that reaches
        // the map step is stored in saveDutyName and shown, and the popup is dismissed and shown
        // again at the bottom of the fragment view.
        dutyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rx.inputDialog(getChildFragmentManager(), "班次名称", "", "请输入新增班次名称").subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<String, Object>() {
                            @Override
                            public Object call(String s) {
                                saveDutyName = s;
                                dutyName.setText(s);
                                popupWindow.dismiss();
                                // EditContentFragment.this.view is needed because the click
                                // handler's own parameter is also named view.
                                popupWindow.showAtLocation(EditContentFragment.this.view, Gravity.BOTTOM, 0, 0);
                                return null;
                            }
                        }).subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
            }
        });
    }

    /**
     * Records the mode and highlights its button. Mode 2 also copies the start date into the end
     * date and its label, so a single-day edit starts out with matching dates. A value outside 0
     * to 2 changes chooseMode without highlighting anything.
     */
    private void popModeSelect(int from) {
        chooseMode = from;
        switch (from) {
            case 0:
                tvMode1.setSelected(true);
                tvMode2.setSelected(false);
                tvMode3.setSelected(false);

                break;
            case 1:

                tvMode1.setSelected(false);
                tvMode2.setSelected(true);
                tvMode3.setSelected(false);
                break;
            case 2:
                endEndDay = startEndDay;
                endEndYear = startEndYear;
                endEndMouth = startEndMouth;
                endTime = String.format(Locale.US, "%d年%02d月%02d日", endEndYear, endEndMouth, endEndDay);
                tvEnd.setText(endTime);

                tvMode1.setSelected(false);
                tvMode2.setSelected(false);
                tvMode3.setSelected(true);
                break;
        }
    }

    /**
     * Both listeners are empty; the pickers report values through the overridden change callbacks
     * and the custom buttons instead.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {

        }
    };
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

        }
    };

    private Observable<Integer> observableClick;


    /**
     * Name column adapter: row 0 is the header label, and row n shows the name of mNameList[n-1]
     * from the edit mode's nameMap. Row height height / 8 equals height1, so name rows line up
     * with grid rows.
     */
    class UserAdapter extends RecyclerView.Adapter<VH> {
        private List<Long> mNameList;
        private Map<Long, ScheduleName> nameMap;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_team_fragment_station, null);
            // 60dp wide, matching the width given to the column itself in initView.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DateWorkSortUtils.dip2px(context, 60), height / 8);
            view.setLayoutParams(layoutParams);
            return new VH(view, recyleItemClickListener);
        }

        /**
         * Every row, header included, uses the default type, so a holder can be recycled between
         * the header and a name row.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // The position is kept on the holder because VH.onClick reports it to
            // OnItemClikListener as the page row.
            holder.position = position;
            if (position == 0) {
                holder.tv_station.setTextColor(Color.parseColor("#4f4f4f"));
                holder.tv_station.setText("姓名");
            } else if (position - 1 >= 0) {
                holder.tv_station.setText(context.getEditMode().nameMap.get(mNameList.get(position - 1)).name);
            }
        }

        /**
         * One extra row for the header; a null list shows nothing, not even the header.
         */
        @Override
        public int getItemCount() {
            return mNameList == null ? 0 : mNameList.size() + 1;
        }

        public void setOnItemClickListener(RecyleItemClickListener recyleItemClickListener) {
            EditContentFragment.this.recyleItemClickListener = recyleItemClickListener;
        }

        public void setData(List<Long> userName) {
            mNameList = userName;
        }
    }

    /**
     * Holder for name rows. Clicks report type 1 with the page row, and OnItemClikListener ignores
     * row 0.
     */
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_station;
        private RecyleItemClickListener recyleItemClickListener;
        int position;

        public VH(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            tv_station = (TextView) itemView.findViewById(R.id.lists_station_name_item);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(1, position);
            }
        }
    }

    /**
     * Day grid adapter. Cells at position % cloum == 0 are date headers bound from userWeekDay;
     * all others are duty cells bound from scheduleContent. Both come from the EditContentItem at
     * the same position.
     */
    class TeamContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int WEEK_TYPE = 1;
        static final int CONTENT_TYPE_WHITE = 2;
        static final int CONTENT_TYPE_BLACK = 3;

        /**
         * VIEW has the same value as CONTENT_TYPE_WHITE, so onBindViewHolder binds duty cells in
         * that case.
         */
        public static final int VIEW1 = 1;//布局-时间
        public static final int VIEW = 2;//内容

        private List<EditContentItem> mData = new LinkedList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Every cell is width1 by height1, matching the grid size computed in initView.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width1, height1);
            switch (viewType) {
                case VIEW1:
                    View view = View.inflate(context, R.layout.grid_item_hs, null);
                    view.setLayoutParams(layoutParams);
                    holder = new VH1(view, recyleItemClickListener);
                    break;
                case VIEW:
                    View view1 = View.inflate(context, R.layout.item_edit_schedule_content, null);
                    view1.setLayoutParams(layoutParams);
                    holder = new VH2(view1, recyleItemClickListener);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // With cloum 8, positions 0, 8 and 16 are the headers of days 1, 2 and 3, and position
            // 9 is the first user on day 2.
            switch (position % cloum) {
                case 0:
                    type = VIEW1;
                    break;
                default:
                    type = VIEW;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            switch (getItemViewType(position)) {
                case VIEW1:
                    VH1 holder1 = (VH1) holder;
                    // Each holder's layout params are applied once, on its first bind.
                    if (!holder1.isMeasure) {
                        holder1.itemView.setLayoutParams(holder1.params);
                        holder1.day_tv.setLayoutParams(holder1.params1);
                        holder1.week_tv.setLayoutParams(holder1.params2);
                        holder1.isMeasure = true;
                    }

                    holder1.position = position;
                    // With an empty list binding is skipped, and the text stays as inflated or as
                    // left by a previous bind.
                    if (!mData.isEmpty()) {
                        UserWeekDay userWeekDay = mData.get(position).userWeekDay;
                        holder1.week_tv.setText(userWeekDay.dayweek);
                        holder1.day_tv.setText(userWeekDay.day);
                    }
                    break;
                case CONTENT_TYPE_WHITE:
                case CONTENT_TYPE_BLACK:
                    VH2 holder2 = (VH2) holder;
                    holder2.position = position;
                    if (!mData.isEmpty()) {
                        ScheduleContent scheduleContents = mData.get(position).scheduleContent;
                        // Duty 0 means no duty, so the tag is hidden.
                        if (scheduleContents.duty == 0) {
                            holder2.tvTag.setVisibility(View.GONE);
                        } else {
                            holder2.tvTag.setVisibility(View.VISIBLE);

                            String name = "";
                            // Duty ids missing from dutyMap fall back to a fixed placeholder
                            // label.
                            if (context.getEditMode().dutyMap.containsKey(scheduleContents.duty)) {
                                name = context.getEditMode().dutyMap.get(scheduleContents.duty).name;
                            } else {
                                name = "未知";
                            }

                            // A non-empty remark that parses to 1..24 adds a marker suffix to the
                            // name. For any other remark, or one that fails to parse (the
                            // exception is swallowed), this bind sets no tag text.
                            try {
                                if (TextUtils.isEmpty(scheduleContents.remark))
                                    holder2.tvTag.setText(name);
                                else {
                                    if (Integer.parseInt(scheduleContents.remark) > 0 && Integer.parseInt(scheduleContents.remark) <= 24) {
                                        holder2.tvTag.setText(name + "·改");
                                    }
                                }
                            } catch (Exception e) {

                            }

                            // Duty 1 gets the full-height 50dp all-day tag and returns at once,
                            // skipping the modulo switch.
                            if (scheduleContents.duty == 1) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 50));
                                params.topMargin = DateWorkSortUtils.dip2px(context, 0);
                                params.bottomMargin = DateWorkSortUtils.dip2px(context, 0);
                                holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_allday);
                                holder2.tvTag.setLayoutParams(params);
                                return;
                            }
                            // Other ids pick a shape from duty % 9. For example, 11 % 9 = 2 gives
                            // the 34dp normal tag with 8dp margins, 13 % 9 = 4 the 25dp tag in the
                            // lower half, and 9 or 10 (remainder 0 or 1) the default 13dp tag.
                            switch (scheduleContents.duty % 9) {
                                case 2:
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 34));
                                    params.topMargin = DateWorkSortUtils.dip2px(context, 8);
                                    params.bottomMargin = DateWorkSortUtils.dip2px(context, 8);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_normal);
                                    holder2.tvTag.setLayoutParams(params);
                                    break;
                                case 3:
                                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 50));
                                    params1.topMargin = DateWorkSortUtils.dip2px(context, 0);
                                    params1.bottomMargin = DateWorkSortUtils.dip2px(context, 25);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_allday);
                                    holder2.tvTag.setLayoutParams(params1);

                                    break;
                                case 4:
                                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 25));
                                    params2.topMargin = DateWorkSortUtils.dip2px(context, 25);
                                    params2.bottomMargin = DateWorkSortUtils.dip2px(context, 0);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_afternoon);
                                    holder2.tvTag.setLayoutParams(params2);
                                    break;
                                case 5:
                                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 15));
                                    params3.topMargin = DateWorkSortUtils.dip2px(context, 8);
                                    params3.bottomMargin = DateWorkSortUtils.dip2px(context, 25);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_morning);
                                    holder2.tvTag.setLayoutParams(params3);
                                    break;
                                case 6:
                                    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 15));
                                    params4.topMargin = DateWorkSortUtils.dip2px(context, 12);
                                    params4.bottomMargin = DateWorkSortUtils.dip2px(context, 23);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_center);
                                    holder2.tvTag.setLayoutParams(params4);
                                    break;
                                case 7:
                                    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 15));
                                    params5.topMargin = DateWorkSortUtils.dip2px(context, 35);
                                    params5.bottomMargin = DateWorkSortUtils.dip2px(context, 0);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_black);
                                    holder2.tvTag.setLayoutParams(params5);
                                    break;
                                default:
                                    RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateWorkSortUtils.dip2px(context, 13));
                                    params6.topMargin = DateWorkSortUtils.dip2px(context, 15);
                                    params6.bottomMargin = DateWorkSortUtils.dip2px(context, 15);
                                    holder2.tvTag.setBackgroundResource(R.drawable.ic_schedule_grid_rect_tour);
                                    holder2.tvTag.setLayoutParams(params6);
                                    break;
                            }


                        }
                    }
                    break;
            }
        }

        /**
         * Counts every item, headers included; with cloum spans, N items fill N / cloum day
         * columns.
         */
        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public void setOnItemClickListener(RecyleItemClickListener recyleItemClickListener) {
            EditContentFragment.this.recyleItemClickListener = recyleItemClickListener;
        }

        /**
         * Keeps the caller's list itself; the fragment's setData then notifies.
         */
        public void setData(List<EditContentItem> data) {
            mData = data;
        }

        public List<EditContentItem> getData() {
            return mData;
        }
    }

    /**
     * Duty cell holder. Clicks report type 2 with the adapter position, which OnItemClikListener
     * passes to presenter.newdialog.
     */
    class VH2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        RelativeLayout rl;
        TextView tvTag;
        RecyleItemClickListener recyleItemClickListener;

        public VH2(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.tab01);
            tvTag = (TextView) itemView.findViewById(R.id.gv_tv_tag);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(2, position);
            }
        }
    }

    /**
     * Date header holder. Its params are the full cell plus two halves of height1, each shortened
     * by 7dp and pushed inward by a 7dp margin. Height1 200 px at density 3 gives halves of 100 -
     * 21 = 79 px. Clicks also report type 2.
     */
    class VH1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView day_tv, week_tv;
        int position;
        LinearLayout.LayoutParams params, params1, params2;
        Boolean isMeasure = false;
        RecyleItemClickListener recyleItemClickListener;

        public VH1(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            day_tv = (TextView) itemView.findViewById(R.id.daytv);
            week_tv = (TextView) itemView.findViewById(R.id.weektv);

            params = new LinearLayout.LayoutParams(width1, height1);
            params1 = new LinearLayout.LayoutParams(width1, (int) (height1 / 2 - Utils.convertDpToPixel(7, context)));
            params1.topMargin = (int) Utils.convertDpToPixel(7, context);
            params2 = new LinearLayout.LayoutParams(width1, (int) (height1 / 2 - Utils.convertDpToPixel(7, context)));
            params2.bottomMargin = (int) Utils.convertDpToPixel(7, context);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(2, position);
            }
        }
    }

    /**
     * Redraws the current data without replacing either list: grid items 0 to size-1 are marked
     * changed and the name column is refreshed.
     */
    public void notifyData() {
        isFresh = false;
        teamContentAdapter.notifyItemRangeChanged(0, teamContentAdapter.getData().size());
        stationAdapter.notifyDataSetChanged();
        isFresh = true;
    }

    private int width1 = 0;
    private int height1 = 0;

    /**
     * Returning true consumes the event, so neither list scrolls or passes on clicks while isFresh
     * is false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return !isFresh;
    }

    private MyListAdapter adapterList;//列表适配器

    /**
     * BaseAdapter over duty ids. It inflates the popup item layout and finds its views only when
     * no row is recycled. getItem returns null and every id is 0.
     */
    class MyListAdapter extends BaseAdapter {
        private TextView tvDutyName, tvDutyTime;
        private ImageView imgDutySelect;
        private final List<Integer> idList;

        public MyListAdapter(List<Integer> list) {
            idList = list;
        }

        @Override
        public int getCount() {
            return idList == null ? 0 : idList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.schedule_list_popup_item, null);
                tvDutyName = (TextView) convertView.findViewById(R.id.tv_duty_name);
                tvDutyTime = (TextView) convertView.findViewById(R.id.tv_duty_time);
                imgDutySelect = (ImageView) convertView.findViewById(R.id.img_duty_select);
            }

            return convertView;
        }
    }


    /**
     * Duty list adapter over ids. It shows the check image on the row whose position equals
     * selectDuty and prints the duty's start and end times unpacked from hour*100 + minute. A row
     * click stores its position in selectDuty and notifies adapterList.
     */
    class MyPopupAdapter extends RecyclerView.Adapter<PopupVH> {
        private List<Integer> idList;

        @Override
        public PopupVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopupVH(View.inflate(context, R.layout.schedule_list_popup_item, null));
        }

        @Override
        public void onBindViewHolder(PopupVH holder, final int position) {
            if (position == selectDuty) {
                holder.imgDutySelect.setVisibility(View.VISIBLE);
            } else {
                holder.imgDutySelect.setVisibility(View.GONE);
            }

            final ScheduleDutyMode scheduleDutyMode = context.getEditMode().dutyMap.get(idList.get(position));
            // start_hms / 100 is the hour and % 100 the minute, so 845 prints 08:45 and 1730
            // prints 17:30.
            holder.tvDutyName.setText(String.format("%02d:%02d", scheduleDutyMode.start_hms / 100, scheduleDutyMode.start_hms % 100));
            holder.tvDutyTime.setText(String.format("%02d:%02d", scheduleDutyMode.end_hms / 100, scheduleDutyMode.end_hms % 100));
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDuty = position;
                    adapterList.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return idList == null ? 0 : idList.size();
        }

        public void setData(List<Integer> idList) {
            this.idList = idList;
        }
    }

    /**
     * Caches the four views of a duty list row; rl is the click target set in MyPopupAdapter.
     */
    class PopupVH extends RecyclerView.ViewHolder {

        private final TextView tvDutyName;
        private final TextView tvDutyTime;
        private final ImageView imgDutySelect;
        private final RelativeLayout rl;

        public PopupVH(View itemView) {
            super(itemView);
            tvDutyName = (TextView) itemView.findViewById(R.id.tv_duty_name);
            tvDutyTime = (TextView) itemView.findViewById(R.id.tv_duty_time);
            imgDutySelect = (ImageView) itemView.findViewById(R.id.img_duty_select);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }
}
