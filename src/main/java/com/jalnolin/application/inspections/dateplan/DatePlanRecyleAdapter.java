/*
 * Renders a month calendar grid of inspection plan dates in a RecyclerView. The first ROW_NUM
 * positions are weekday header cells from headArray, and every later position is a day cell taken
 * from dateNumberList. The host calls setData with the inclusive index range of the displayed
 * month's days and, optionally, one InspectionPlanDate per in-month day; only then do day cells
 * show assignment data. Binding picks a mode for each day: free days can be toggled into a
 * selection list while editing, and this plan's days in create-work-order mode show start and end
 * times that a time picker edits into proDateMap. Days that already have a work order show a
 * status and open the order's details, and other days list their assigned users. Whether any of
 * this plan's days has a work order is reported on RxBus as binding proceeds.
 */
package com.jalnolin.application.inspections.dateplan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.event.InspectionCreateWorkOrder;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

public class DatePlanRecyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types from getItemViewType: positions below ROW_NUM are header cells and all later
     * positions are day cells.
     */
    static final int VIEW_HEAD = 0;
    static final int VIEW_CONTENT = 1;
    private final Logger mLogger = Logger.getLogger(DatePlanRecyleAdapter.class);
    private final Activity mContext;
    /**
     * Shared mutable Calendar that binding and the picker callback both reuse; after construction
     * it holds whatever time was last written into it, not the current time.
     */
    private final Calendar calendar;
    private final ColorStateList colorStateWhite;
    private final int blueColor;
    /**
     * Id of the work order the host screen shows; clicking a day that carries the same work order
     * finishes the host activity before opening the details screen.
     */
    private long workOrder = 0;
    /**
     * Plan being shown; day entries whose plan equals it are highlighted, and a value above zero
     * enables the pre-selection and highlighting branches in onBindViewHolder.
     */
    private int planId = 0;
    private boolean isEdit = false;
    /**
     * lastPosition and nextPostion are inclusive indexes into dateNumberList, not adapter
     * positions, marking the first and last day of the displayed month; cells outside them pad the
     * grid from neighbouring months.
     */
    private int lastPosition = 0;
    private int nextPostion = 0;
    /**
     * Day-of-month number for each grid cell after the header, in grid order, with padding days
     * included.
     */
    private List<Integer> dateNumberList = new ArrayList<>();
    /**
     * getItemCount adds this array's length, while getItemViewType and binding offset by ROW_NUM,
     * so the array given to setData is expected to have ROW_NUM entries.
     */
    private String[] headArray = new String[ROW_NUM];
    /**
     * Cells per week row, which is also the number of header cells.
     */
    static final int ROW_NUM = 7;
    /**
     * Today's day of month, captured once at construction and compared against cells only when
     * isNowMonth is true.
     */
    private int nowDay = 0;
    /**
     * Year and month packed as year*100 + month; Calendar.MONTH is zero-based, so month index 11
     * becomes 12 and each year-month gives one integer ending in 01 to 12.
     */
    private int oldDate = 0;
    /**
     * True when the calendar passed to setData has the same packed year-month as construction
     * time, so today's cell can be painted red.
     */
    boolean isNowMonth = false;
    /**
     * Day numbers, not positions, toggled by the user; getSelectData hands out this same list, and
     * each setData clears it.
     */
    private List<Integer> dateNumberSelectList = new ArrayList<>();
    /**
     * One entry per in-month day, where index 0 belongs to the cell at dateNumberList index
     * lastPosition.
     */
    List<InspectionPlanDate> planDateList = new ArrayList<>();
    private boolean isCreateWorkOrder = false;
    /**
     * Start and end times of this plan's days in create-work-order mode, keyed by adapter position
     * so the picker callback can find the entry for the cell it edits.
     */
    SparseArray<ProDate> proDateMap = new SparseArray<>();
    /**
     * Created on the first time edit and reused afterwards; each edit only resets its time and
     * date parameters.
     */
    private SublimeOptions proOptions;
    /**
     * One picker callback shared by all cells and retargeted to the clicked cell before each
     * picker is shown.
     */
    private ProStartSublimePicker proStartPicker;
    /**
     * Needed to show the picker; it is set only through setIsCreateWorkOrder.
     */
    private FragmentManager fragmentManager;

    /**
     * Captures today's day and packed year-month for the current-month check and resolves the two
     * text colours once.
     */
    public DatePlanRecyleAdapter(long workOrder, int planId, Activity context, boolean isEdit) {
        this.workOrder = workOrder;
        this.planId = planId;
        this.mContext = context;
        this.isEdit = isEdit;
        calendar = Calendar.getInstance();
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        oldDate = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;

        // State-list colour, so text in a cell switches colour when linearRoot or the text view is
        // marked selected.
        colorStateWhite = ContextCompat.getColorStateList(context, R.color.selector_white_black_text_select);
        blueColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
    }

    /**
     * Inflates with a null parent, so the item layouts do not receive layout params from the
     * RecyclerView at inflation time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_HEAD:
                vh = new HeadVH(View.inflate(mContext, R.layout.item_inspection_date_plan_recyle_head, null));
                break;
            default:
                vh = new DateVH(View.inflate(mContext, R.layout.item_inspection_date_plan_recyle_content, null));
                break;
        }
        return vh;
    }

    /**
     * position / ROW_NUM is below 1 exactly when position < ROW_NUM: with ROW_NUM 7, position 6
     * gives 0 and is a header, and position 7 gives 1 and is a day cell.
     */
    @Override
    public int getItemViewType(int position) {
        return position / ROW_NUM < 1 ? VIEW_HEAD : VIEW_CONTENT;
    }

    /**
     * Header cells just take their label. Day cells are reset, then handled as a padding day, an
     * in-month day without plan data, a free day, this plan's day in create mode, a day with a
     * work order, or a day with assigned users. Branches that return skip the trailing RxBus
     * check, and branches that break reach it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_HEAD:
                HeadVH headVH = (HeadVH) holder;
                headVH.tvHead.setText(headArray[position]);
                break;
            case VIEW_CONTENT:
                final DateVH dateVH = (DateVH) holder;
                // Holders are recycled, so selection, listener, status view and user row are reset
                // before any branch sets them again.
                dateVH.linearRoot.setSelected(false);
                dateVH.linearRoot.setOnClickListener(null);
                dateVH.iv_doc.setVisibility(View.GONE);
                dateVH.linear_user.setVisibility(View.VISIBLE);
                // Day cells start after the header, so adapter position 9 reads dateNumberList
                // index 2.
                final int dateNumber = dateNumberList.get(position - ROW_NUM);
                dateVH.tvDate.setText(String.valueOf(dateNumber));
                // Inclusive range test on the list index; for example, with lastPosition 3 and
                // nextPostion 32, list indexes 0 to 2 are previous-month padding.
                if (position - ROW_NUM >= lastPosition && position - ROW_NUM <= nextPostion) {
                    // 当前项在当前月，判断是否在当前月
                    if (isNowMonth && dateNumberList.get(position - ROW_NUM) == nowDay) {
                    // 当前项在当前月而且是现在日期
                        dateVH.tvDate.setTextColor(Color.RED);
                    } else {
                    // 当前项在当前月而且不是现在日期
                        dateVH.tvDate.setBackground(null);
                        // Red is set only for today, and every other in-month day goes back to the
                        // selector colour so a recycled red cell does not keep it.
                        dateVH.tvDate.setTextColor(colorStateWhite);
                    }
                    dateVH.tvExeUserOne.setTextColor(colorStateWhite);
                    dateVH.tvExeUserTwo.setTextColor(colorStateWhite);
                    dateVH.tvExeUserFour.setBackgroundResource(R.drawable.selector_schedule_more_horiz);

                    // Without plan data the cell shows only its day number, and returning here
                    // also skips the trailing work-order post.
                    if (planDateList.isEmpty()) {
                        return;
                    }


                    // 取出当前日期列表的实际位置
                    int newPositon = position - ROW_NUM - lastPosition;
                    // Maps the cell to its plan entry: with lastPosition 3, adapter position 12
                    // gives 12 - 7 - 3 = 2, the month's third day, so planDateList must cover
                    // every in-month day.
                    final InspectionPlanDate inspectionPlanDate = planDateList.get(newPositon);

                    // A null or empty user string marks a day nobody is assigned to, which is the
                    // only kind of day that can be newly picked here.
                    if (inspectionPlanDate.proc_username == null || inspectionPlanDate.proc_username.isEmpty()) {
                        // 用户为无时则用户为空
                        dateVH.tvExeUserOne.setText("");
                        dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                        dateVH.tvExeUserTwo.setText("");
                        dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                        dateVH.tvExeUserFour.setVisibility(View.GONE);

                        // 增加单评的日期选择
                        if (!isEdit || isCreateWorkOrder) {
                            break;
                        }

                        dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Boxing the day into an Integer makes remove(date) call
                                // List.remove(Object), which deletes the value; an int argument
                                // would remove by index instead.
                                Integer date = Integer.parseInt(dateNumber + "");
                                if (dateVH.linearRoot.isSelected()) {
                                    dateVH.linearRoot.setSelected(false);
                                    if (dateNumberSelectList.contains(date)) {
                                        dateNumberSelectList.remove(date);
                                    }
                                } else {
                                    dateVH.linearRoot.setSelected(true);
                                    if (!dateNumberSelectList.contains(date)) {
                                        dateNumberSelectList.add(date);
                                    }
                                }
                            }
                        });

                        break;
                    }
                    // 当前日期已被派巡点
                    else {
                        // 默认切割用户名
                        final String[] split = inspectionPlanDate.proc_username.split(",");
                        // Create-work-order mode: this plan's days show editable start and end
                        // times, and other plans' days show up to two names with no action.
                        if (isCreateWorkOrder) {
                            dateVH.iv_doc.setVisibility(View.GONE);
                            dateVH.linear_user.setVisibility(View.VISIBLE);
                            // 如果是本单则高亮提示，默认不高亮，而且切割用户名来显示
                            calendar.setTimeInMillis(inspectionPlanDate.proc_date * 1000L);
                            if (inspectionPlanDate.plan == planId) {
                                dateVH.linearRoot.setSelected(true);
                                // Binding this position puts a fresh ProDate for it, replacing any
                                // entry already stored for the position.
                                proDateMap.put(position, new ProDate(calendar));

                                dateVH.tvExeUserOne.setText(TimeUtils.timeFormat(proDateMap.get(position).proc_date_start * 1000L, "HH:mm"));
                                dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                dateVH.tvExeUserOne.setSelected(true);
                                dateVH.tvExeUserTwo.setText(TimeUtils.timeFormat(proDateMap.get(position).proc_date_end * 1000L, "HH:mm"));
                                dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                dateVH.tvExeUserTwo.setSelected(true);
                                dateVH.tvExeUserFour.setVisibility(View.GONE);

                                // The click shows a two-entry list dialog where item id 0 edits
                                // the start time and id 1 edits the end time.
                                dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<DialogItem> dialogItems = new ArrayList<>();
                                        dialogItems.add(new DialogItem(0, "修改起始时间"));
                                        dialogItems.add(new DialogItem(1, "修改终止时间"));
                                        Rx.listDialog(mContext, "修改时间", dialogItems).subscribe(new SimpleSubscriber<DialogItem>(getClass()) {
                                            @Override
                                            public void onNext(DialogItem dialogItem) {
                                                if (proOptions == null)
                                                    proOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(true).setDisplayOptions(SublimeOptions.ACTIVATE_TIME_PICKER);
                                                Calendar startCalendar = Calendar.getInstance();
                                                // Seeds the picker with the bound being edited, so
                                                // it opens on that bound's current hour and minute.
                                                startCalendar.setTimeInMillis(dialogItem.id == 0 ? proDateMap.get(position).proc_date_start * 1000L : proDateMap.get(position).proc_date_end * 1000L);
                                                proOptions.setTimeParams(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true)
                                                        .setPickerToShow(SublimeOptions.Picker.TIME_PICKER)
                                                        .setDateParams(startCalendar);
                                                // The shared callback is retargeted to this holder,
                                                // position and bound before the picker is shown.
                                                if (proStartPicker == null) {
                                                    proStartPicker = new ProStartSublimePicker(dateVH, position, dialogItem.id == 0);
                                                } else {
                                                    proStartPicker.setIsStart(dateVH, dialogItem.id == 0, position);
                                                }
                                                // fragmentManager must already have been supplied
                                                // through setIsCreateWorkOrder when this click runs.
                                                SublimePickerFragment.show(fragmentManager, proOptions, proStartPicker);
                                            }
                                        });
                                    }
                                });
                                return;
                            } else {
                                // Other plans' days in create mode show only the first two names;
                                // the empty listener replaces any earlier one, so a click does
                                // nothing.
                                dateVH.tvExeUserOne.setText(split.length > 0 ? split[0] : "");
                                dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                dateVH.tvExeUserOne.setSelected(false);
                                dateVH.tvExeUserTwo.setText(split.length > 1 ? split[1] : "");
                                dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                dateVH.tvExeUserTwo.setSelected(false);
                                dateVH.tvExeUserFour.setVisibility(View.GONE);

                                dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                return;
                            }
                        } else if (inspectionPlanDate.work_order > 0) {
                            // 是本单
                            if (inspectionPlanDate.plan == planId) {
                                dateVH.iv_doc.setTextColor(0xFFFFFFFF);
                                dateVH.linearRoot.setSelected(true);
                                // The flag lets the true event go out once for the first bound
                                // own-plan day with a work order, and it stops the false post at
                                // the end of binding.
                                if (!hasWorkOrder) {
                                    hasWorkOrder = true;
                                    RxBus.getDefault().post(new InspectionCreateWorkOrder(true));
                                }
                            } else {
                                dateVH.iv_doc.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                dateVH.linearRoot.setSelected(false);
                            }
                            // Status 0, 1 and 3 each set a label and a coloured top icon; any
                            // other status leaves iv_doc's text and icon as they were.
                            switch (inspectionPlanDate.status) {
                                case 0:
                                    dateVH.iv_doc.setText("未开始");
                                    dateVH.iv_doc.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_doc_yellow), null, null);
                                    break;
                                case 1:
                                    dateVH.iv_doc.setText("执行中");
                                    dateVH.iv_doc.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_doc_blue), null, null);
                                    break;
                                case 3:
                                    dateVH.iv_doc.setText("已完成");
                                    dateVH.iv_doc.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_doc_green), null, null);
                                    break;
                            }
                            dateVH.iv_doc.setVisibility(View.VISIBLE);
                            dateVH.linear_user.setVisibility(View.GONE);
                            dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If the clicked order is the one the host already shows, the
                                    // host finishes, and the details screen is still started
                                    // afterwards.
                                    long order = inspectionPlanDate.work_order;
                                    if (workOrder == order) {
                                        mContext.finish();
                                    }
                                    Intent intentDetails = new Intent(mContext, WorkOrderDetatilsActivity.class);
                                    intentDetails.putExtra("id", (long) inspectionPlanDate.work_order);
                                    intentDetails.putExtra("task_type", WorkOrder.TaskType.INSPECTION);
                                    mContext.startActivityForResult(intentDetails, 10067);
                                }
                            });
                            return;
                        }

                        // One name fills the first slot, two names fill both slots, and three or
                        // more show the first name plus the more indicator while the second slot
                        // is hidden.
                        switch (split.length) {
                            case 1:
                                // With an existing plan in edit mode, this plan's days are
                                // pre-selected through selectLinearRoot, so their day numbers
                                // start out in dateNumberSelectList; other plans' days show names
                                // only.
                                if (planId > 0) {
                                    if (isEdit) {
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            selectLinearRoot(dateVH, dateNumber);
                                        } else {
                                            dateVH.linearRoot.setSelected(false);
                                            dateVH.tvExeUserOne.setText(split[0]);
                                            dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                            dateVH.tvExeUserTwo.setText("");
                                            dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                            dateVH.tvExeUserFour.setVisibility(View.GONE);
                                        }
                                    } else {
                                        dateVH.tvExeUserOne.setText(split[0]);
                                        dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                        dateVH.tvExeUserTwo.setText("");
                                        dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                        dateVH.tvExeUserFour.setVisibility(View.GONE);
                                        // In read-only mode this plan's days use the selector
                                        // colour and a selected root, and other plans' names are
                                        // drawn in the primary blue.
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            dateVH.tvExeUserOne.setTextColor(colorStateWhite);
                                            dateVH.linearRoot.setSelected(true);
                                        } else {
                                            dateVH.tvExeUserOne.setTextColor(blueColor);
                                        }
                                    }
                                } else {
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText("");
                                    dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserFour.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                if (planId > 0) {
                                    if (isEdit) {
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            selectLinearRoot(dateVH, dateNumber);
                                        } else {
                                            dateVH.tvExeUserOne.setText(split[0]);
                                            dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                            dateVH.tvExeUserTwo.setText(split[1]);
                                            dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                            dateVH.tvExeUserFour.setVisibility(View.GONE);
                                        }
                                    } else {
                                        dateVH.tvExeUserOne.setText(split[0]);
                                        dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                        dateVH.tvExeUserTwo.setText(split[1]);
                                        dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                        dateVH.tvExeUserFour.setVisibility(View.GONE);
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            dateVH.tvExeUserOne.setTextColor(colorStateWhite);
                                            dateVH.tvExeUserTwo.setTextColor(colorStateWhite);
                                            dateVH.linearRoot.setSelected(true);
                                        } else {
                                            dateVH.tvExeUserOne.setTextColor(blueColor);
                                            dateVH.tvExeUserTwo.setTextColor(blueColor);
                                        }
                                    }
                                } else {
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText(split[1]);
                                    dateVH.tvExeUserTwo.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserFour.setVisibility(View.GONE);
                                }
                                break;
                            // Three or more names: the first name is shown, the second is set but
                            // hidden, and tvExeUserFour shows the more indicator.
                            default: // 3个或者以上的人已经被派巡点则显示p圆点的
                                if (planId > 0) {
                                    if (isEdit) {
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            selectLinearRoot(dateVH, dateNumber);
                                        } else {
                                            dateVH.tvExeUserOne.setText(split[0]);
                                            dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                            dateVH.tvExeUserTwo.setText(split[1]);
                                            dateVH.tvExeUserTwo.setVisibility(View.GONE);
                                            dateVH.tvExeUserFour.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        dateVH.tvExeUserOne.setText(split[0]);
                                        dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                        dateVH.tvExeUserTwo.setText(split[1]);
                                        dateVH.tvExeUserTwo.setVisibility(View.GONE);
                                        dateVH.tvExeUserFour.setVisibility(View.VISIBLE);
                                        if (inspectionPlanDate.plan == planId) { // 如果是本单则高亮提示
                                            dateVH.tvExeUserOne.setTextColor(colorStateWhite);
                                            dateVH.tvExeUserTwo.setTextColor(colorStateWhite);
                                            dateVH.linearRoot.setSelected(true);
                                        } else {
                                            dateVH.tvExeUserOne.setTextColor(blueColor);
                                            dateVH.tvExeUserTwo.setTextColor(blueColor);
                                        }
                                    }
                                } else {
                                    dateVH.tvExeUserOne.setText(split[0]);
                                    dateVH.tvExeUserOne.setVisibility(View.VISIBLE);
                                    dateVH.tvExeUserTwo.setText(split[1]);
                                    dateVH.tvExeUserTwo.setVisibility(View.GONE);
                                    dateVH.tvExeUserFour.setVisibility(View.VISIBLE);
                                }
                                break;
                        }

                        // In read-only mode a click opens a dialog listing every assigned name,
                        // and the chosen item is ignored.
                        if (!isEdit) {
                            dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Rx.listDialog(mContext, "排班列表", split).subscribe(new SimpleSubscriber<Integer>(mLogger) {
                                                @Override
                                                public void onNext(Integer integer) {
                                                }
                                            });
                                }
                            });
                        }
                    }
                } else {
                    // 非当前月日期
                    // 这里默认当前项不在当前月
                    dateVH.tvDate.setTextColor(Color.GRAY);
                    // Padding days from neighbouring months are greyed and cleared, and every
                    // in-month decoration is left unset.
                    dateVH.tvDate.setBackground(null);
                    dateVH.tvExeUserOne.setText("");
                    dateVH.tvExeUserTwo.setText("");
                    dateVH.tvExeUserThree.setText("");
                    dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //  根据日期值判断，点击的item是否在。
                            if ((position - ROW_NUM < lastPosition || position - ROW_NUM > nextPostion) && isEdit) {
                                Toast.makeText(mContext, mContext.getString(R.string.date_not_in_now_month), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }

        // Binding the final grid cell with no own-plan work order seen posts false; this happens
        // each time that cell binds through a branch that reaches here.
        if (position == getItemCount() - 1 && !hasWorkOrder) {
            RxBus.getDefault().post(new InspectionCreateWorkOrder(hasWorkOrder));
        }
    }

    /**
     * Set during binding when a day of this plan carries a work order; nothing in this adapter
     * resets it to false.
     */
    private boolean hasWorkOrder = false;

    public boolean isHasWorkOrder() {
        return hasWorkOrder;
    }

    /**
     * Marks the cell selected, records its day number once, and installs the same toggle listener
     * that free days get, so a pre-selected day can be deselected.
     */
    private void selectLinearRoot(final DateVH dateVH, final int dateNumber) {
        dateVH.linearRoot.setSelected(true);
        Integer date = Integer.parseInt(dateNumber + "");
        if (!dateNumberSelectList.contains(date)) {
            dateNumberSelectList.add(date);
        }
        dateVH.linearRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer date = Integer.parseInt(dateNumber + "");
                if (dateVH.linearRoot.isSelected()) {
                    dateVH.linearRoot.setSelected(false);
                    if (dateNumberSelectList.contains(date)) {
                        dateNumberSelectList.remove(date);
                    }
                } else {
                    dateVH.linearRoot.setSelected(true);
                    if (!dateNumberSelectList.contains(date)) {
                        dateNumberSelectList.add(date);
                    }
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so later toggles and the clear in setData show up
     * in it.
     */
    public List<Integer> getSelectData() {
        return dateNumberSelectList;
    }

    /**
     * Header count plus one cell per day number, for example 7 + 35 = 42 for five week rows.
     */
    @Override
    public int getItemCount() {
        return dateNumberList.size() + headArray.length;
    }

    /**
     * Loads a month without plan data, so day cells show only numbers because planDateList is
     * emptied.
     */
    public void setData(Calendar calendar, int lastPosition, int nextPostion, List<Integer> dateNumberList, String[] headArray) {
        int newDate = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
        // isNowMonth is true only when the shown month equals the month this adapter was built in.
        if (oldDate == newDate) {
            isNowMonth = true;
        } else {
            isNowMonth = false;
        }
        this.lastPosition = lastPosition;
        this.nextPostion = nextPostion;
        this.dateNumberList.clear();
        this.dateNumberList.addAll(dateNumberList);
        this.headArray = headArray;
        this.planDateList.clear();
        // Rebinding happens on a later layout pass, so clearing the selection after the notify
        // still runs before any cell binds again.
        notifyDataSetChanged();
        dateNumberSelectList.clear();
    }

    /**
     * Loads a month together with its plan entries, which must line up with the in-month index
     * range starting at lastPosition.
     */
    public void setData(Calendar calendar, int lastPosition, int nextPostion, List<Integer> dateNumberList, String[] headArray, List<InspectionPlanDate> planDateList) {
        int newDate = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
        if (oldDate == newDate) {
            isNowMonth = true;
        } else {
            isNowMonth = false;
        }
        this.lastPosition = lastPosition;
        this.nextPostion = nextPostion;
        this.dateNumberList.clear();
        this.dateNumberList.addAll(dateNumberList);
        this.headArray = headArray;
        notifyDataSetChanged();
        dateNumberSelectList.clear();
        this.planDateList.clear();
        // Time entries are dropped and rebuilt as this plan's days bind in create-work-order mode.
        proDateMap.clear();
        this.planDateList.addAll(planDateList);
    }

    /**
     * Turns create-work-order mode on or off and supplies the FragmentManager used to show the
     * time picker; the grid is not refreshed here.
     */
    public void setIsCreateWorkOrder(boolean isCreateWorkOrder, FragmentManager childFragmentManager) {
        this.isCreateWorkOrder = isCreateWorkOrder;
        this.fragmentManager = childFragmentManager;
    }

    /**
     * SparseArray keeps keys in ascending order, so the returned ProDates follow grid order, and
     * only cells already bound in create mode appear.
     */
    public List<ProDate> getProData() {
        List<ProDate> proDateList = new ArrayList<>();
        for (int i = 0; i < proDateMap.size(); i++) {
            int key = proDateMap.keyAt(i);
            proDateList.add(proDateMap.get(key));
        }
        return proDateList;
    }

    /**
     * Changes which plan counts as this plan for the next bind, and does not refresh the grid
     * itself.
     */
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * Time-picker callback that writes the picked hour and minute into one ProDate bound and
     * updates that cell's label.
     */
    class ProStartSublimePicker implements SublimePickerFragment.Callback {

        /**
         * Target cell and bound, replaced by setIsStart before each reuse.
         */
        private int position = 0;
        private boolean isStart = false;
        private DateVH dateVH;

        public ProStartSublimePicker(DateVH dateVH, int position, boolean isStart) {
            this.position = position;
            this.isStart = isStart;
            this.dateVH = dateVH;
        }

        @Override
        public void onCancelled() {

        }

        /**
         * Keeps the bound's date and sets the picked hour and minute with seconds at 59, then
         * clamps so start never passes end. For example, with start 09:00 and end 17:00, picking a
         * start of 18:30 gives a start past the end, so start becomes the end time and the label
         * shows 17:00.
         */
        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            ProDate proDate = proDateMap.get(position);
            if (isStart) {
                calendar.setTimeInMillis(proDate.proc_date_start * 1000L);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 59);
                // Milliseconds are divided back to seconds and cast to int, matching the seconds
                // used for proc_date and the ProDate fields.
                proDate.proc_date_start = (int) (calendar.getTimeInMillis() / 1000L);
                if (proDate.proc_date_start > proDate.proc_date_end) {
                    proDate.proc_date_start = proDate.proc_date_end;
                }
                dateVH.tvExeUserOne.setText(TimeUtils.timeFormat(proDate.proc_date_start * 1000L, "HH:mm"));
            } else {
                calendar.setTimeInMillis(proDate.proc_date_end * 1000L);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 59);
                proDate.proc_date_end = (int) (calendar.getTimeInMillis() / 1000L);
                if (proDate.proc_date_start > proDate.proc_date_end) {
                    proDate.proc_date_end = proDate.proc_date_start;
                }
                dateVH.tvExeUserTwo.setText(TimeUtils.timeFormat(proDate.proc_date_end * 1000L, "HH:mm"));
            }
        }

        /**
         * Points the shared callback at another cell, bound and position before the picker is
         * shown again.
         */
        public void setIsStart(DateVH dateVH, boolean isStart, int position) {
            this.dateVH = dateVH;
            this.isStart = isStart;
            this.position = position;
        }
    }

    /**
     * Holder for one weekday label cell.
     */
    class HeadVH extends RecyclerView.ViewHolder {
        TextView tvHead;

        HeadVH(View itemView) {
            super(itemView);
            tvHead = ((TextView) itemView.findViewById(R.id.tv_head));
        }
    }

    /**
     * Holder for one day cell: linear_user holds the name slots, tvExeUserFour is the more
     * indicator, and iv_doc is a text view with a top icon showing work-order status.
     */
    class DateVH extends RecyclerView.ViewHolder {
        LinearLayout linearRoot;
        LinearLayout linear_user;
        TextView tvDate;
        TextView tvExeUserOne;
        TextView tvExeUserTwo;
        TextView tvExeUserThree;
        TextView tvExeUserFour;
        TextView iv_doc;

        DateVH(View itemView) {
            super(itemView);
            linearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            linear_user = (LinearLayout) itemView.findViewById(R.id.linear_user);
            tvDate = ((TextView) itemView.findViewById(R.id.tv_date));
            tvExeUserOne = ((TextView) itemView.findViewById(R.id.tv_execute_user_one));
            tvExeUserTwo = ((TextView) itemView.findViewById(R.id.tv_execute_user_two));
            tvExeUserThree = ((TextView) itemView.findViewById(R.id.tv_execute_user_three));
            tvExeUserFour = ((TextView) itemView.findViewById(R.id.tv_execute_user_four));
            iv_doc = (TextView) itemView.findViewById(R.id.iv_doc);
        }
    }

}
