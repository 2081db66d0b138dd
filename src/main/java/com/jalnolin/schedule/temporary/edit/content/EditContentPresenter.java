/*
 * Drives an editable staff-schedule grid in Mosby MVP form: loadData copies one page of the
 * activity's edit model into itemList on a worker thread, dialog and newdialog turn taps on that
 * grid into chains of list dialogs that rewrite cells or save them through ScheduleRepository, and
 * the popupSure methods create or pick a duty template and save a month-aligned run of rows. State
 * passes between steps through fields, so order matters: loadData fills itemList before any tap
 * handler reads it, newdialog sets member before any popupSure call, and each popupSure method
 * sets startBoolean and endBoolean before building rows.
 */
package com.jalnolin.schedule.temporary.edit.content;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.CustomUtils;
import com.jalnolin.schedule.commonutils.CustomWorkDay;
import com.jalnolin.schedule.commonutils.DateWorkSortUtils;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.ScheduleConstant;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.temporary.team.ScheduleTeamMode;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.ScheduleEditDao;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.WorkSortPost;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EditContentPresenter extends MvpBasePresenter<EditContentView> {
    /**
     * Shared by every subscriber in this presenter; errors from the Rx chains are only written
     * here at debug level and are not shown to the user.
     */
    public static final Logger mLogger = Logger.getLogger(EditContentPresenter.class);

    /**
     * Cells of the current page only, cut out of the edit model's gridContent by childVIewData;
     * cleared and refilled on every loadData call.
     */
    List<ScheduleContent> mScheduleContent = new ArrayList<>();
    /**
     * Result of CustomWorkDay.workSort for a column rewrite; entry j belongs to the j-th cell
     * counted from the tapped cell downward, and an empty string means that cell gets no duty.
     */
    private List<String> listSort = new ArrayList<>();
    /**
     * First choice made in the action dialog, kept here because the last stage of the dialog chain
     * only receives the index chosen in the second dialog and must still know which action it
     * belongs to.
     */
    private Integer tag;
    /**
     * Groups the page's cells by their ymd value; its list is cleared at the start of each load so
     * groups from an earlier page never remain.
     */
    ScheduleEditDao dao = new ScheduleEditDao();
    public WorkSortPost post = new WorkSortPost();

    /**
     * Injected source for saving cells, adding templates, reading a team's templates and counting
     * a member's existing rows in a date range.
     */
    private final ScheduleRepository scheduleReposity;
    /**
     * Labels of the duty templates, in the same order as idList, so an index chosen in a dialog
     * showing these labels can be passed straight to idList.get to find the template key.
     */
    private String[] showMRemark;
    /**
     * showMRemark followed by two extra entries; the second-to-last index means "duty 0, no times"
     * and the last index opens the custom total-hours input.
     */
    private String[] showMRemarks;
    /**
     * Sorted dutyMap keys matching showMRemark index by index; rebuilt on every tap, ascending
     * without its first element in dialog and fully descending in newdialog.
     */
    private List<Integer> idList;
    /**
     * The flat grid the view displays, header items mixed with content items; the dialogs address
     * cells by their index here, and the same ScheduleContent objects are edited in place and also
     * stored in the edit model's changeID.
     */
    List<EditContentItem> itemList = new ArrayList<>();
    /**
     * Member of the cell last tapped with edit access in newdialog; every popupSure method and
     * both row builders write rows for this member, so newdialog must run first.
     */
    private long member;
    /**
     * True when the count query found as many rows in the start month as that month has days;
     * decides whether the days outside the chosen range are padded with empty rows.
     */
    private Boolean startBoolean;
    /**
     * Same test as startBoolean for the end month; it decides padding after the last chosen day
     * when the range spans more than one month.
     */
    private Boolean endBoolean;
    /**
     * One-element array reused across phoneDialog calls; created on first use and overwritten each
     * time.
     */
    private String[] userPhone;
    /**
     * Carries the template picked in popupSure1 past the count query, whose result is only an
     * Integer.
     */
    private ScheduleDutyMode scheduleSaveDutyMode; // 临时班的封装类
    private int days;


    @Inject
    public EditContentPresenter(ScheduleRepository scheduleReposity) {
        // The repository is the only collaborator passed in; all other state comes from the
        // ScheduleReActivity handed to each method.
        this.scheduleReposity = scheduleReposity;
    }

    /**
     * Both stages of the build run on new threads and only the result is delivered on the main
     * thread; cloum is the number of grid items per row, used to decide where header items go.
     */
    public void loadData(final ScheduleTeamMode teamMode, final int posi, final ScheduleReActivity context, final int cloum) {
        Observable.just(1).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<List<EditContentItem>>>() {
                    @Override
                    public Observable<List<EditContentItem>> call(Integer integer) {
                        // Must run first: it refills mScheduleContent and mNameList for page posi,
                        // which everything below reads.
                        childVIewData(posi, context);
                        // Both lists are reused objects, so they are emptied before rebuilding;
                        // without this a second load would append a second copy of the grid.
                        dao.getList().clear();
                        itemList.clear();

                        // Each cell is filed under its own ymd, so cells of the same day end up in
                        // one group in dao's list.
                        for (int i = 0; i < mScheduleContent.size(); i++) {
                            dao.addData(mScheduleContent.get(i), mScheduleContent.get(i).ymd);
                        }
                        // num counts every item added so far, headers included, so num / cloum is
                        // the row number. With cloum 8, a header goes in at 0, seven cells take 1
                        // to 7, and the next group starts at num 8, where the second header takes
                        // weeklist entry 1.
                        int num = 0;
                        for (int i = 0; i < dao.getList().size(); i++) {
                            // The header test only runs at the start of a group, so a header lands
                            // at a multiple of cloum only when group sizes line up with the row
                            // length.
                            if (num % cloum == 0) {
                                EditContentItem topItem = new EditContentItem();
                                topItem.itemType = ScheduleItemType.TOP_WEEK_LIST;
                                // weeklist needs an entry for every header row that is added,
                                // counted as num / cloum.
                                topItem.userWeekDay = context.getEditMode().weeklist.get(num / cloum);
                                itemList.add(topItem);
                                num++;
                            }
                            // Every content item wraps the very ScheduleContent object from
                            // gridContent, so later edits through itemList change the edit model's
                            // cells as well.
                            for (int j = 0; j < dao.getList().get(i).getTeamsSoList().size(); j++) {
                                EditContentItem midItem = new EditContentItem();
                                midItem.itemType = ScheduleItemType.MIDDLE_SCHEDULE_CONTENT;
                                midItem.scheduleContent = dao.getList().get(i).getTeamsSoList().get(j);
                                itemList.add(midItem);

                                num++;
                            }

                        }

                        // The field itself is emitted, not a copy, so the view and the tap
                        // handlers share one list.
                        return Observable.just(itemList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EditContentItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is not told about the failure and keeps whatever it showed
                        // before.
                        mLogger.debug("排班表：编辑视图：1Fragment" + e);
                    }

                    @Override
                    public void onNext(List<EditContentItem> editContentItems) {
                        // The presenter may outlive the view while the background build runs, so
                        // the result is dropped if the view is gone.
                        if (getView() != null && isViewAttached()) {
                            // An empty name list or an empty grid gives the error state instead of
                            // an empty table; the false argument is passed on to the view
                            // unchanged.
                            if (context.getEditMode().userName.isEmpty() || editContentItems.isEmpty()) {
                                getView().showError(new Exception("暂无可排班人员"), false);
                            } else {
                                getView().setData(editContentItems);
                                // mNameList was filled by childVIewData in the same load, so the
                                // left column and the grid come from the same page.
                                getView().setLeftData(mNameList);
                                getView().showContent();
                            }
                        }

                    }
                });
    }


    /**
     * 每周的数据
     */

    private void childVIewData(int position, ScheduleReActivity context) {
        // Slices page position out of the edit model. Cells are taken 7 * days per page (a local
        // cloum, unrelated to loadData's parameter) and names 7 per page; with days 2 and position
        // 1 on a middle page, cells 14 to 27 and names 7 to 13 are copied. The last page, where
        // position + 1 equals pageSize, takes everything to the end of both lists instead. Middle
        // pages read fixed ranges, so gridContent and userName must hold at least that many
        // entries.
        mScheduleContent.clear();
        mNameList.clear();
        // This local shadows the field of the same name; the field is left untouched.
        int days = context.getEditMode().days;
        int cloum = 7 * days;
        if (position + 1 == context.getEditMode().pageSize) {
            for (int i = cloum * position; i < context.getEditMode().gridContent.size(); i++) {
                mScheduleContent.add(context.getEditMode().gridContent.get(i));
            }
            for (int i = 7 * position; i < context.getEditMode().userName.size(); i++) {
                mNameList.add(context.getEditMode().userName.get(i));
            }
        } else {
            for (int i = cloum * position; i < cloum * (position + 1); i++) {
                mScheduleContent.add(context.getEditMode().gridContent.get(i));
            }
            for (int i = 7 * position; i < 7 * (position + 1); i++) {
                mNameList.add(context.getEditMode().userName.get(i));
            }
        }

    }

    private void remarklist(ScheduleReActivity context, int cloum) {
        for (int i = 0; i < itemList.size(); i++) {
            if (i % cloum != 0) {

            }

        }
    }

    /**
     * Member ids of the page's rows, handed to the view as the left column data.
     */
    List<Long> mNameList = new ArrayList<>();

    /**
     * Handles a tap on grid index position with a three-stage dialog chain: an action dialog, then
     * a template or detail dialog, then applying the chosen template. Without edit access only the
     * read-only detail dialog appears.
     */
    public void dialog(final ScheduleReActivity context, final int position, final int cloum, FragmentManager childFragmentManager) {
        // 点击第一列数据不做任何处理
        if (position % cloum == 0) {
            return;
        }

        // The chain starts on the main thread because every stage shows dialogs or toasts.
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        // 权限的控制
                        if (context.getChangeAccess()) {
                            // With no templates defined there is nothing to assign, so only a
                            // toast is shown and no dialog observable is returned.
                            if (context.getEditMode().dutyMap.isEmpty()) {
                                // 当模板为空的时候提示用户是否去添加模板
                                Toast.makeText(context, "请先增加模板", Toast.LENGTH_SHORT).show();
                                return null;
                            } else {
                                // Rx.listDialog emits the index of the chosen entry as an Integer,
                                // which becomes the input of the next stage.
                                return Rx.listDialog(context, "排班方式", ScheduleConstant.work);
                            }
                        } else {
                            // Only content items have a ScheduleContent to describe; tapping a
                            // header emits null instead of a dialog.
                            if (itemList.get(position).itemType == ScheduleItemType.MIDDLE_SCHEDULE_CONTENT) {
                                String[] items = getItem(context, position);
                                return Rx.listDialog(context, "值班详情", items);
                            } else {
                                return Observable.just(null);
                            }
                        }
                    }
                }).map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer position) {
                return position;
            }
        })
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final Integer integer) {
                        // The access check is repeated because this stage also runs after the
                        // read-only branch, where integer is the index from the detail dialog
                        // rather than an action.
                        if (context.getChangeAccess()) {
                            // Stored so the last stage can branch on the action after this stage
                            // replaces integer with a template index.
                            tag = integer;
                            idList = new LinkedList<>();
                            for (Integer keyi : context.getEditMode().dutyMap.keySet()) {
                                idList.add(keyi);
                            }
                            Collections.sort(idList);
                            // On a List<Integer>, remove(0) removes by position, so the smallest
                            // key is dropped rather than the key 0; keys 0, 3 and 5 leave 3 and 5.
                            // That entry comes back as the separate second-to-last choice in case
                            // 2.
                            idList.remove(0);
                            showMRemark = new String[idList.size()];
                            for (int i = 0; i < showMRemark.length; i++) {
                                ScheduleDutyMode modei = context.getEditMode().dutyMap.get(idList.get(i));
                                String start_hms;
                                String end_hms;
                                // Times are stored as HHMM integers, so start_hms 830 becomes
                                // "08:30" and 1745 becomes "17:45".
                                start_hms = String.format("%02d:%02d", modei.start_hms / 100, modei.start_hms % 100);
                                end_hms = String.format("%02d:%02d", modei.end_hms / 100, modei.end_hms % 100);
                                showMRemark[i] = String.format("%s(%s~%s)", modei.name, start_hms, end_hms);
                            }
                            // 点击了某一项
                            switch (integer) {
                                // Actions 0 and 1 show the same template list; they differ later
                                // only because tag is passed to CustomWorkDay.workSort as a
                                // string.
                                case 0:
                                case 1:
                                    return Rx.listDialog(context, "工作时间", showMRemark);
                                case 2:
                                    // The list gets two extra entries after the templates. With
                                    // two templates the labels are indices 0 and 1, index 2 shows
                                    // the name of dutyMap key 0 and index 3 is the total-hours
                                    // entry; dutyMap must therefore contain key 0.
                                    showMRemarks = new String[showMRemark.length + 2];
                                    for (int i = 0; i < showMRemarks.length; i++) {
                                        if (i < showMRemarks.length - 2) {
                                            showMRemarks[i] = showMRemark[i];
                                        } else if (i == showMRemarks.length - 2) {
                                            showMRemarks[i] = context.getEditMode().dutyMap.get(0).name;
                                        } else {
                                            showMRemarks[i] = "修改单天总班时";
                                        }

                                    }
                                    return Rx.listDialog(context, "工作时间", showMRemarks);
                                // Clears the whole column of the tapped cell: every index from lie
                                // on with the same remainder mod cloum gets empty remark, duty 0
                                // and zero times, and is recorded in changeID under its itemList
                                // index.
                                case 3:
                                    int lie = position % cloum;
                                    for (int i = lie; i < itemList.size(); i++) {
                                        if (i % cloum == lie) {
                                            itemList.get(i).scheduleContent.remark = "";
                                            itemList.get(i).scheduleContent.duty = 0;
                                            itemList.get(i).scheduleContent.start_hms = 0;
                                            itemList.get(i).scheduleContent.end_hms = 0;
                                            context.getEditMode().changeID.put(i, itemList.get(i).scheduleContent);
                                        }
                                    }
                                    remarklist(context, cloum);
                                    getView().setData(itemList);
                                    // Emits null so the chain still reaches the last stage, where
                                    // tag 3 does nothing more.
                                    return Observable.just(null);
                                case 4:

                                    // Shows the same read-only details as a user without edit
                                    // access; for a non-content item it falls through to default
                                    // and emits null.
                                    if (itemList.get(position).itemType == ScheduleItemType.MIDDLE_SCHEDULE_CONTENT) {
                                        String[] items = getItem(context, position);
                                        return Rx.listDialog(context, "值班详情", items);
                                    }
                                default:
                                    return Observable.just(null);
                            }
                        } else {
                            return null;
                        }
                    }
                }).map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer integer) {
                return integer;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        // Column of the tapped cell; with cloum 8, position 19 is in column 3 of
                        // row 2.
                        int lie = position % cloum;
                        List<Integer> mlist1 = new ArrayList<Integer>();
                        // tag is the action from the first dialog and integer the index chosen in
                        // the second; for actions 0 and 1 it indexes idList and showMRemark alike.
                        switch (tag) {
                            case 0:
                            case 1:
                                ScheduleDutyMode modei = context.getEditMode().dutyMap.get(idList.get(integer));
                                // Collects the tapped cell and every cell below it in the same
                                // column: position, position + cloum, and so on to the end of
                                // itemList.
                                for (int i = position; i < itemList.size(); i++) {
                                    if (i % cloum == lie) {
                                        mlist1.add(i);
                                    }

                                }
                                // Cells above the tapped one in the column are recorded in
                                // changeID as they are, so changeID holds the whole column and not
                                // only the rewritten part.
                                for (int i = lie; i < position; i++) {
                                    if (i % cloum == lie) {
                                        context.getEditMode().changeID.put(i, itemList.get(i).scheduleContent);
                                    }

                                }

                                listSort.clear();
                                // workSort is given the action as a string, the 1-based row of the
                                // tapped cell, and the activity's year and month; its list must
                                // have at least as many entries as mlist1, since j walks both
                                // together.
                                listSort = CustomWorkDay.workSort(String.valueOf(tag), position / cloum + 1, context.getYear(), context.getMonth());
                                for (int i = 0, j = 0; i < mlist1.size(); i++) {
                                    ScheduleContent scheduleContent = itemList.get(mlist1.get(i)).scheduleContent;
                                    // The remark is cleared on every rewritten cell, so any custom
                                    // total hours set earlier are dropped whether or not the cell
                                    // gets a duty.
                                    scheduleContent.remark = "";
                                    // A non-empty workSort entry copies the chosen template's duty
                                    // and times into the cell; an empty one marks the cell as off
                                    // with duty 0 and zero times.
                                    if (!listSort.get(j).equals("")) {
                                        scheduleContent.duty = modei.duty;
                                        scheduleContent.start_hms = modei.start_hms;
                                        scheduleContent.end_hms = modei.end_hms;
                                    } else {
                                        scheduleContent.duty = 0;
                                        scheduleContent.start_hms = 0;
                                        scheduleContent.end_hms = 0;
                                    }
                                    // changeID is keyed by itemList index, so a later put for the
                                    // same cell replaces the earlier entry.
                                    context.getEditMode().changeID.put(mlist1.get(i), scheduleContent);
                                    j++;
                                }
                                remarklist(context, cloum);
                                getView().setData(itemList);
                                getView().showContent();
                                break;
                            case 2:
                                // Single-cell edit. With showMRemarks of length 4, indices 0 and 1
                                // apply a template, index 2 sets duty 0, and index 3 opens the
                                // total-hours input.
                                ScheduleContent scheduleContent = itemList.get(position).scheduleContent;
                                if (integer < showMRemarks.length - 1) {
                                    if (integer < showMRemarks.length - 2) {
                                        modei = context.getEditMode().dutyMap.get(idList.get(integer));
                                        scheduleContent.duty = modei.duty;
                                        scheduleContent.remark = "";
                                        scheduleContent.start_hms = modei.start_hms;
                                        scheduleContent.end_hms = modei.end_hms;
                                    } else {
                                        scheduleContent.duty = 0;
                                        scheduleContent.remark = "";
                                        scheduleContent.start_hms = 0;
                                        scheduleContent.end_hms = 0;
                                    }


                                    // Records the whole column in changeID, the same way the
                                    // column rewrite does, before the tapped cell itself is put.
                                    for (int i = lie; i < itemList.size(); i++) {
                                        if (i % cloum == lie) {
                                            context.getEditMode().changeID.put(i, itemList.get(i).scheduleContent);
                                        }
                                    }
                                    context.getEditMode().changeID.put(position, scheduleContent);

                                    remarklist(context, cloum);
                                    getView().setData(itemList);
                                    getView().showContent();
                                } else if (integer == showMRemarks.length - 1) {
                                    // Custom total hours only make sense for a cell that already
                                    // has a duty, so a cell with duty 0 gets a toast instead of
                                    // the input dialog.
                                    if (scheduleContent.duty > 0) {
                                        showCustomDialog(childFragmentManager, position, context);
                                    } else {
                                        Toast.makeText(context, "请先点击到修改单天设置工作时间后再修改总工时", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                break;
                            case 3:
                                break;
                        }
                        // The subscriber ignores the emitted value; this stage works only through
                        // its side effects on itemList, changeID and the view.
                        return Observable.just(null);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures anywhere in the chain end up here and are only logged.
                        mLogger.debug(e);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * Builds the one-line text of the detail dialog for the cell at position: member name from
     * nameMap, duty name from dutyMap with a fixed fallback when the duty key is missing, then
     * either the custom total hours or the start and end times. The cell's member must be present
     * in nameMap.
     */
    @NonNull
    private String[] getItem(ScheduleReActivity context, int position) {
        ScheduleDutyMode mMode = context.getEditMode().dutyMap.get(itemList.get(position).scheduleContent.duty);
        String[] items = new String[1];
        String start_hms;
        String end_hms;
        // Same HHMM split as the template labels, read from the cell rather than from its
        // template.
        start_hms = String.format("%02d:%02d", (itemList.get(position).scheduleContent.start_hms) / 100, (itemList.get(position).scheduleContent.start_hms) % 100);
        end_hms = String.format("%02d:%02d", (itemList.get(position).scheduleContent.end_hms) / 100, (itemList.get(position).scheduleContent.end_hms) % 100);
        String dutyname = "未知";
        if (context.getEditMode().dutyMap.containsKey(itemList.get(position).scheduleContent.duty)) {
            dutyname = context.getEditMode().dutyMap.get(itemList.get(position).scheduleContent.duty).name;
        }
        // A remark of digits only is treated as custom total hours; "10" shows ten hours, while
        // "30", "0", an empty or null remark fall back to the time range.
        if (itemList.get(position).scheduleContent.remark != null && itemList.get(position).scheduleContent.remark.matches("[0-9]+")) {
            if (Integer.parseInt(itemList.get(position).scheduleContent.remark) > 0 && Integer.parseInt(itemList.get(position).scheduleContent.remark) <= 24) {
                items[0] = context.getEditMode().nameMap.get(itemList.get(position).scheduleContent.member).name + " :   " + dutyname + "\n             修改总班时为：" + Integer.parseInt(itemList.get(position).scheduleContent.remark) + "小时";
            } else {
                items[0] = context.getEditMode().nameMap.get(itemList.get(position).scheduleContent.member).name + " :   " + dutyname + String.format("( %s——%s )", start_hms, end_hms);
            }

        } else {
            items[0] = context.getEditMode().nameMap.get(itemList.get(position).scheduleContent.member).name + " :   " + dutyname + String.format("( %s——%s )", start_hms, end_hms);
        }
        return items;
    }

    // 自定义工时
    private void showCustomDialog(FragmentManager childFragmentManager, final int position, final ScheduleReActivity context) {
        // Asks for total hours with "8" prefilled; a valid answer is stored as text in the cell's
        // remark, where getItem later reads it back.
        Rx.inputDialog(childFragmentManager, "总工时", "8", "请输入0到24小时的正整数")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String remark) {
                        return remark;
                    }
                }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String remark) {
                // The pattern accepts an optional plus sign and a positive integer with no leading
                // zero, and the number must not exceed 24: "8" and "+12" pass, "0", "08", "25" and
                // "abc" do not.
                if (!remark.matches("^\\+?[1-9][0-9]*$") || Integer.parseInt(remark) > 24 || Integer.parseInt(remark) < 0) {
                    Toast.makeText(context, "请输入有效的时间（大于0的正整数）", Toast.LENGTH_SHORT).show();
                    // An invalid answer gets a toast and a second input dialog; its answer is not
                    // checked here but flows on to onNext, which applies the same test.
                    return Rx.inputDialog(childFragmentManager, "总工时", "ab",
                            "请输入0到24小时的正整数");
                } else {
                    ScheduleContent scheduleContent = itemList.get(position).scheduleContent;
                    scheduleContent.remark = remark;
                    // The cell is the same object as in itemList, so the remark is already set
                    // there; putting it in changeID marks it for saving.
                    context.getEditMode().changeID.put(position, scheduleContent);
                    getView().setData(itemList);
                    getView().showContent();
                    return Observable.just(null);
                }
            }
        }).subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mLogger.debug(e);
            }

            @Override
            public void onNext(String remark) {
                // Repeats the test from the previous stage for values coming from the second input
                // dialog.
                if (!remark.matches("^\\+?[1-9][0-9]*$") || Integer.parseInt(remark) > 24 || Integer.parseInt(remark) < 0) {
                    Toast.makeText(context, "请输入有效的时间（大于0的正整数）", Toast.LENGTH_SHORT).show();
                } else {
                    ScheduleContent scheduleContent = itemList.get(position).scheduleContent;
                    scheduleContent.remark = remark;
                    context.getEditMode().changeID.put(position, scheduleContent);
                    getView().setData(itemList);
                    getView().showContent();
                }
            }
        });
    }

    /**
     * Variant of dialog used when the activity is in edit mode: it needs getIsEdit as well as edit
     * access, offers ScheduleConstant.newWork, and its actions either open the view's edit popup
     * or clear and save cells at once through the repository.
     */
    public void newdialog(final ScheduleReActivity context, final int position, final int cloum, final FragmentManager childFragmentManager, final View views) {

        // 点击第一列数据不做任何处理
        if (position % cloum == 0) {
            return;
        }
        Observable.just(null)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        // 权限的控制
                        if (context.getChangeAccess() && context.getIsEdit()) {
                            // Same empty-template guard as in dialog: a toast and no dialog
                            // observable.
                            if (context.getEditMode().dutyMap.isEmpty()) {
                                // 当模板为空的时候提示用户是否去添加模板
                                Toast.makeText(context, "请先增加模板", Toast.LENGTH_SHORT).show();
                                return null;
                            } else {
                                return Rx.listDialog(context, "排班方式", ScheduleConstant.newWork);
                            }
                        } else {
                            if (itemList.get(position).itemType == ScheduleItemType.MIDDLE_SCHEDULE_CONTENT) {
                                String[] items = getItem(context, position);
                                return Rx.listDialog(context, "值班详情", items);
                            } else {
                                return Observable.just(null);
                            }
                        }
                    }
                }).map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer position) {
                return position;
            }
        })
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final Integer integer) {
                        if (context.getChangeAccess() && context.isEdit) {
                            tag = integer;
                            idList = new LinkedList<>();
                            for (Integer keyi : context.getEditMode().dutyMap.keySet()) {
                                idList.add(keyi);
                            }
                            // Sorted then reversed, so the largest duty key comes first and none
                            // is removed, unlike dialog.
                            Collections.sort(idList);
                            Collections.reverse(idList);
                            showMRemark = new String[idList.size()];
                            for (int i = 0; i < showMRemark.length; i++) {
                                ScheduleDutyMode modei = context.getEditMode().dutyMap.get(idList.get(i));
                                String start_hms;
                                String end_hms;
                                start_hms = String.format("%02d:%02d", modei.start_hms / 100, modei.start_hms % 100);
                                end_hms = String.format("%02d:%02d", modei.end_hms / 100, modei.end_hms % 100);
                                // Label format differs from dialog's: name followed by the two
                                // times joined by a dash, with no brackets.
                                showMRemark[i] = String.format("%s  %s——%s ", modei.name, start_hms, end_hms);
                            }
                            // Captured before any action so the popup opened in case 0 and the
                            // popupSure method it leads to know whose rows to write.
                            member = itemList.get(position).scheduleContent.member;
                            switch (integer) {
                                case 0:
                                    // Hands the view the labels, the matching idList, and the
                                    // tapped cell's ymd to prefill the popup; nothing is saved
                                    // here.
                                    getView().showEditPopupWindow(showMRemark, idList, itemList.get(position).scheduleContent.ymd);
                                    break;
                                case 1:
                                    // Clears the tapped cell's whole column, as in dialog's action
                                    // 3, but also sets the station and saves straight away instead
                                    // of going through changeID.
                                    List<ScheduleContent> list = new LinkedList<>();
                                    int lie = position % cloum;
                                    for (int i = lie; i < itemList.size(); i++) {
                                        if (i % cloum == lie) {
                                            ScheduleContent itemListContent = itemList.get(i).scheduleContent;
                                            itemListContent.remark = "";
                                            itemListContent.duty = 0;
                                            itemListContent.start_hms = 0;
                                            itemListContent.end_hms = 0;
                                            itemListContent.station = context.getEditMode().stationId;
                                            list.add(itemListContent);
                                        }
                                    }
                                    // The save runs on a new thread and the result comes back on
                                    // the main thread; only a true result refreshes the grid and
                                    // leaves edit mode.
                                    scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, list)
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        // Edit mode is switched off only after a successful
                                                        // save, so a failed clear leaves the user in edit
                                                        // mode with a toast.
                                                        context.changeEdit(false);
                                                        getView().setData(itemList);
                                                        getView().showContent();
                                                    } else {
                                                        // The cells in itemList were already cleared in
                                                        // place before the save, so they keep their cleared
                                                        // values even when the save fails.
                                                        Toast.makeText(context, "清空失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                    return Observable.just(null);
                                case 2:
                                    List<ScheduleContent> listOne = new LinkedList<>();
                                    // Same as case 1, limited to the tapped cell.
                                    ScheduleContent one = itemList.get(position).scheduleContent;
                                    one.remark = "";
                                    one.duty = 0;
                                    one.start_hms = 0;
                                    one.end_hms = 0;
                                    one.station = context.getEditMode().stationId;
                                    listOne.add(one);
                                    scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, listOne)
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        context.changeEdit(false);
                                                        getView().setData(itemList);
                                                        getView().showContent();
                                                    } else {
                                                        Toast.makeText(context, "清空失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                    return Observable.just(null);
                            }
                            // Reached after case 0 and for any action not handled above, so the
                            // chain continues to the last stage.
                            return Observable.just(null);

                        } else {
                            return null;
                        }
                    }
                }).map(new Func1<Integer, Integer>() {
            @Override
            public Integer call(Integer integer) {
                return integer;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        // The last stage applies a template choice as dialog's does, branching on
                        // tag and reading idList, here sorted in descending order.
                        int lie = position % cloum;
                        List<Integer> mlist1 = new ArrayList<Integer>();
                        ScheduleDutyMode modei;
                        switch (tag) {
                            case 0:
                            case 1:
                                modei = context.getEditMode().dutyMap.get(idList.get(integer));
                                for (int i = position; i < itemList.size(); i++) {
                                    if (i % cloum == lie) {
                                        mlist1.add(i);
                                    }

                                }
                                for (int i = lie; i < position; i++) {
                                    if (i % cloum == lie) {
                                        context.getEditMode().changeID.put(i, itemList.get(i).scheduleContent);
                                    }

                                }
                                // workSort is called with the same arguments as in dialog, so the
                                // same pattern of duty and off cells results.
                                listSort.clear();
                                listSort = CustomWorkDay.workSort(String.valueOf(tag), position / cloum + 1, context.getYear(), context.getMonth());
                                for (int i = 0, j = 0; i < mlist1.size(); i++) {
                                    ScheduleContent scheduleContent = itemList.get(mlist1.get(i)).scheduleContent;
                                    scheduleContent.remark = "";
                                    if (!listSort.get(j).equals("")) {
                                        scheduleContent.duty = modei.duty;
                                        scheduleContent.start_hms = modei.start_hms;
                                        scheduleContent.end_hms = modei.end_hms;
                                    } else {
                                        scheduleContent.duty = 0;
                                        scheduleContent.start_hms = 0;
                                        scheduleContent.end_hms = 0;
                                    }
                                    context.getEditMode().changeID.put(mlist1.get(i), scheduleContent);
                                    j++;
                                }
                                remarklist(context, cloum);
                                getView().setData(itemList);
                                getView().showContent();
                                break;
                            case 2:
                                ScheduleContent scheduleContent = itemList.get(position).scheduleContent;
                                if (integer < showMRemarks.length - 1) {
                                    if (integer < showMRemarks.length - 2) {
                                        modei = context.getEditMode().dutyMap.get(idList.get(integer));
                                        scheduleContent.duty = modei.duty;
                                        scheduleContent.remark = "";
                                        scheduleContent.start_hms = modei.start_hms;
                                        scheduleContent.end_hms = modei.end_hms;
                                    } else {
                                        scheduleContent.duty = 0;
                                        scheduleContent.remark = "";
                                        scheduleContent.start_hms = 0;
                                        scheduleContent.end_hms = 0;
                                    }


                                    for (int i = lie; i < itemList.size(); i++) {
                                        if (i % cloum == lie) {
                                            context.getEditMode().changeID.put(i, itemList.get(i).scheduleContent);
                                        }
                                    }
                                    context.getEditMode().changeID.put(position, scheduleContent);

                                    remarklist(context, cloum);
                                    getView().setData(itemList);
                                    getView().showContent();
                                } else if (integer == showMRemarks.length - 1) {
                                    if (scheduleContent.duty > 0) {
                                        showCustomDialog(childFragmentManager, position, context);
                                    } else {
                                        Toast.makeText(context, "请先点击到修改单天设置工作时间后再修改总工时", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        return Observable.just(null);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLogger.debug(e);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * Creates a new duty template from the given name and times for the team, then writes the
     * member's rows from the start day to the end day using that template. chooseMode 0 and 1
     * select the pattern in getScheduleContents; other values save an empty list.
     */
    public void popupSure2(final ScheduleReActivity context, final int chooseMode, String saveDutyName, int start_hms, int end_hms,
                           int startEndDay, int startEndMouth, int startEndYear, int endEndDay, int endEndMouth, int endEndYear,
                           final PopupWindow popupWindow) {
        CommonResponse<List<ScheduleDutyMode>> list = new CommonResponse<>();
        List<ScheduleDutyMode> rList = new LinkedList<>();
        final ScheduleDutyMode rMode = new ScheduleDutyMode();
        rMode.team = context.getEditMode().teamId;
        rMode.name = saveDutyName;
        rMode.start_hms = start_hms;
        rMode.end_hms = end_hms;
        rList.add(rMode);
        list.data = rList;
        // Dates are packed as year * 10000 + month * 100 + day. For a 28-day month 2, startYmd
        // ends in 0201 and startEndYmd in 0228, bounding the count query to that whole month.
        final int startYmd = startEndYear * 10000 + startEndMouth * 100 + 1;
        final int startEndYmd = startEndYear * 10000 + startEndMouth * 100 + DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int startDays = DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int endYmd = endEndYear * 10000 + endEndMouth * 100 + 1;
        final int endEndYmd = endEndYear * 10000 + endEndMouth * 100 + DateUtil.getMonthDays(endEndYear, endEndMouth);
        final int endDays = DateUtil.getMonthDays(endEndYear, endEndMouth);
        Observable<Integer> query1 = scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                context.getEditMode().stationId, member, startYmd, startEndYmd);

        Observable<Integer> query2 = scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                context.getEditMode().stationId, member, endYmd, endEndYmd);
        // zip waits for both counts; the flags it sets are what getScheduleContents later reads to
        // choose padding, and the Boolean it emits is not read by the next step.
        Observable.zip(query1, query2, new Func2<Integer, Integer, Boolean>() {
            @Override
            public Boolean call(Integer startMonthRows, Integer endMonthRows) {
                // A month counts as complete only when it already has exactly one row per day; 30
                // rows in a 31-day month leaves the flag false.
                startBoolean = startDays == startMonthRows;
                endBoolean = endDays == endMonthRows;
                return endBoolean;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // The template built above is sent wrapped in a CommonResponse, as
                        // addScheduleMode expects.
                        return scheduleReposity.addScheduleMode(list);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<List<ScheduleDutyMode>>>() {
                    @Override
                    public Observable<List<ScheduleDutyMode>> call(Boolean aBoolean) {
                        // On a failed add no templates are reloaded and a null list is passed on.
                        if (aBoolean)
                            return scheduleReposity.scheduleModeByTeam(context.getEditMode().teamId);
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<List<ScheduleDutyMode>, Observable<ScheduleDutyMode>>() {
                    @Override
                    public Observable<ScheduleDutyMode> call(List<ScheduleDutyMode> scheduleDutyModes) {
                        if (scheduleDutyModes != null) {
                            // Builds a duty-key map of the team's templates. When two templates
                            // share a duty key, an entry whose team is 0 is replaced by the later
                            // one, while any other entry is kept.
                            Map<Integer, ScheduleDutyMode> dutyMaps = new HashMap<Integer, ScheduleDutyMode>();
                            List<Integer> duty = new ArrayList<Integer>();
                            for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                duty.add(scheduleDutyModes.get(i).duty);
                                if (!dutyMaps.containsKey(scheduleDutyModes.get(i).duty)) {
                                    dutyMaps.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                } else {
                                    if (dutyMaps.get(scheduleDutyModes.get(i).duty).team == 0) {
                                        dutyMaps.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    }
                                }
                            }
                            Collections.sort(duty);
                            // The same new map is stored in both the edit model and the station
                            // model, so both see the new template.
                            context.getEditMode().dutyMap = dutyMaps;
                            context.getStaionMode().scheduleDutyModeMap = dutyMaps;
                            // Of all templates, the one with the largest duty id is chosen to fill
                            // the rows.
                            return Observable.just(dutyMaps.get(duty.get(duty.size() - 1)));


                        }
                        return null;
                    }
                })
                .flatMap(new Func1<ScheduleDutyMode, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ScheduleDutyMode scheduleDutyMode) {
                        if (scheduleDutyMode != null) {
                            // Note the argument order: the end year comes before the start year.
                            // By this point zip has set startBoolean and endBoolean.
                            List<ScheduleContent> listSchedule = getScheduleContents(scheduleDutyMode, endEndYear, startEndYear, startEndMouth, endEndMouth, startEndDay, endEndDay, chooseMode, context);
                            return scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, listSchedule);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the popup is closed and the activity is told both a template
                        // and rows were saved, then edit mode is left.
                        if (aBoolean) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                            context.onSaveDutySuccess(false);
                            context.onSaveSuccess(true);
                            context.changeEdit(false);
                        } else {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * Splits the range into one segment per month, then builds rows for the member per chooseMode,
     * with duty 0 rows padding days outside the range in months whose flag is false. If the end
     * lies before the start no segment is made and the list stays empty.
     */
    @NonNull
    private List<ScheduleContent> getScheduleContents(ScheduleDutyMode scheduleDutyMode, int endEndYear, int startEndYear, int startEndMouth, int endEndMouth, int startEndDay, int endEndDay, int chooseMode, ScheduleReActivity context) {
        List<ScheduleContent> listSchedule = new ArrayList<>();
        List<SaveVo> listSaveVo = new ArrayList<>();
        // Same year and month gives one segment from startDay to endDay. Same year, later month:
        // with start month 3 day 20 and end month 5 day 10 the segments are 3 from day 20 to its
        // last day, all of month 4, and 5 from day 1 to 10.
        if (endEndYear == startEndYear) {
            if (endEndMouth == startEndMouth) {
                SaveVo vo = new SaveVo();
                vo.year = endEndYear;
                vo.month = endEndMouth;
                vo.startDay = startEndDay;
                vo.endDay = endEndDay;
                listSaveVo.add(vo);
            } else if (endEndMouth > startEndMouth) {
                for (int i = startEndMouth; i < endEndMouth + 1; i++) {
                    SaveVo vo = new SaveVo();
                    vo.year = endEndYear;
                    vo.month = i;
                    if (i == startEndMouth) {
                        vo.startDay = startEndDay;
                        vo.endDay = DateUtil.getMonthDays(endEndYear, i);
                    } else if (i == endEndMouth) {
                        vo.startDay = 1;
                        vo.endDay = endEndDay;
                    } else {
                        vo.startDay = 1;
                        vo.endDay = DateUtil.getMonthDays(endEndYear, i);
                    }
                    listSaveVo.add(vo);
                }
            }
        } else if (endEndYear > startEndYear) {
            // Across a year change, the start year runs from the start month through 12 and the
            // end year from 1 through the end month.
            for (int i = startEndMouth; i < 13; i++) {
                SaveVo vo = new SaveVo();
                vo.year = startEndYear;
                vo.month = i;
                if (i == startEndMouth) {
                    vo.startDay = startEndDay;
                    vo.endDay = DateUtil.getMonthDays(endEndYear, i);
                } else {
                    vo.startDay = 1;
                    vo.endDay = DateUtil.getMonthDays(endEndYear, i);
                }
                listSaveVo.add(vo);
            }
            for (int i = 1; i < endEndMouth + 1; i++) {
                SaveVo vo = new SaveVo();
                vo.year = endEndYear;
                vo.month = i;
                if (i == endEndMouth) {
                    vo.startDay = 1;
                    vo.endDay = endEndDay;
                } else {
                    vo.startDay = 1;
                    vo.endDay = DateUtil.getMonthDays(endEndYear, i);
                }
                listSaveVo.add(vo);
            }
        }


        // 进行循环来改变保存模式
        if (chooseMode == 0) {
            if (listSaveVo.size() == 1) {
                // When the start month does not yet have a full set of rows, days 1 to startDay -
                // 1 get duty 0 rows, so with the trailing padding below the month ends up with one
                // row per day.
                if (!startBoolean) {
                    for (int j = 1; j < listSaveVo.get(0).startDay; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(0).year * 10000 + listSaveVo.get(0).month * 100 + j;
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }
                int dayStart = listSaveVo.get(0).startDay % 3;
                for (int j = listSaveVo.get(0).startDay; j < listSaveVo.get(0).endDay + 1; j++) {
                    ScheduleContent scheduleContent = new ScheduleContent();
                    scheduleContent.station = context.getEditMode().stationId;
                    scheduleContent.member = member;
                    scheduleContent.ymd = listSaveVo.get(0).year * 10000 + listSaveVo.get(0).month * 100 + j;
                    if (j % 3 == dayStart) {
                        scheduleContent.duty = scheduleDutyMode.duty;
                        scheduleContent.end_hms = scheduleDutyMode.end_hms;
                        scheduleContent.start_hms = scheduleDutyMode.start_hms;
                    } else {
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;

                    }
                    listSchedule.add(scheduleContent);


                }
                // With a single segment the start and end month are the same, so the trailing
                // padding also follows startBoolean.
                if (!startBoolean) {
                    for (int j = listSaveVo.get(0).endDay + 1; j < DateUtil.getMonthDays(listSaveVo.get(0).year, listSaveVo.get(0).month) + 1; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(0).year * 10000 + listSaveVo.get(0).month * 100 + j;

                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }
            } else if (listSaveVo.size() > 1) {
                if (!startBoolean) {
                    for (int j = 1; j < listSaveVo.get(0).startDay; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(0).year * 10000 + listSaveVo.get(0).month * 100 + j;
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }
                // The remainder is taken from the first segment only; at each month's last day it
                // is shifted so the every-third-day cycle carries on across the month change.
                int dayStart = listSaveVo.get(0).startDay % 3;
                for (int i = 0; i < listSaveVo.size(); i++) {
                    for (int j = listSaveVo.get(i).startDay; j < listSaveVo.get(i).endDay + 1; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(i).year * 10000 + listSaveVo.get(i).month * 100 + j;
                        if (j % 3 == dayStart) {
                            scheduleContent.duty = scheduleDutyMode.duty;
                            scheduleContent.end_hms = scheduleDutyMode.end_hms;
                            scheduleContent.start_hms = scheduleDutyMode.start_hms;
                        } else {
                            scheduleContent.duty = 0;
                            scheduleContent.end_hms = 0;
                            scheduleContent.start_hms = 0;
                        }
                        listSchedule.add(scheduleContent);
                        // 当为最后一天的时候
                        if (j == listSaveVo.get(i).endDay) {
                            // The new remainder is (dayStart - endDay % 3) mod 3. With dayStart 2
                            // and endDay 31 (31 % 3 = 1) it becomes 1: the last on day is 29, and
                            // the next is day 1 of the following month, three days later.
                            switch (dayStart) {
                                case 0:
                                    if (listSaveVo.get(i).endDay % 3 == 0) {
                                        dayStart = 0;
                                    } else if (listSaveVo.get(i).endDay % 3 == 1) {
                                        dayStart = 2;
                                    } else if (listSaveVo.get(i).endDay % 3 == 2) {
                                        dayStart = 1;
                                    }
                                    break;
                                case 1:
                                    if (listSaveVo.get(i).endDay % 3 == 0) {
                                        dayStart = 1;
                                    } else if (listSaveVo.get(i).endDay % 3 == 1) {
                                        dayStart = 0;
                                    } else if (listSaveVo.get(i).endDay % 3 == 2) {
                                        dayStart = 2;
                                    }
                                    break;
                                case 2:
                                    if (listSaveVo.get(i).endDay % 3 == 0) {
                                        dayStart = 2;
                                    } else if (listSaveVo.get(i).endDay % 3 == 1) {
                                        dayStart = 1;
                                    } else if (listSaveVo.get(i).endDay % 3 == 2) {
                                        dayStart = 0;
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }

                    }
                }
                // Days after endDay in the last month are padded only when that month's row count
                // was not complete.
                if (!endBoolean) {
                    for (int j = listSaveVo.get(listSaveVo.size() - 1).endDay + 1; j < DateUtil.getMonthDays(listSaveVo.get(listSaveVo.size() - 1).year, listSaveVo.get(listSaveVo.size() - 1).month) + 1; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(listSaveVo.size() - 1).year * 10000 + listSaveVo.get(listSaveVo.size() - 1).month * 100 + j;
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }

            }

        } else if (chooseMode == 1) {
            // Mode 1 gives duty on each day in the range except those for which geteveryDayWeek
            // returns 0 or 6, which get duty 0.
            for (int i = 0; i < listSaveVo.size(); i++) {
                // Leading padding applies to the first segment and trailing padding to the last
                // one, using the same flags as in mode 0.
                if (i == 0 && !startBoolean) {
                    for (int j = 1; j < listSaveVo.get(0).startDay; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(0).year * 10000 + listSaveVo.get(0).month * 100 + j;
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }
                for (int j = listSaveVo.get(i).startDay; j < listSaveVo.get(i).endDay + 1; j++) {
                    ScheduleContent scheduleContent = new ScheduleContent();
                    scheduleContent.station = context.getEditMode().stationId;
                    scheduleContent.member = member;
                    scheduleContent.ymd = listSaveVo.get(i).year * 10000 + listSaveVo.get(i).month * 100 + j;
                    if (DateWorkSortUtils.geteveryDayWeek(listSaveVo.get(i).year, listSaveVo.get(i).month, j) != 0 && DateWorkSortUtils.geteveryDayWeek(listSaveVo.get(i).year, listSaveVo.get(i).month, j) != 6) {
                        scheduleContent.duty = scheduleDutyMode.duty;
                        scheduleContent.end_hms = scheduleDutyMode.end_hms;
                        scheduleContent.start_hms = scheduleDutyMode.start_hms;
                    } else {
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                    }
                    listSchedule.add(scheduleContent);

                }
                if (i == listSaveVo.size() - 1 && !endBoolean) {
                    for (int j = listSaveVo.get(listSaveVo.size() - 1).endDay + 1; j < DateUtil.getMonthDays(listSaveVo.get(listSaveVo.size() - 1).year, listSaveVo.get(listSaveVo.size() - 1).month) + 1; j++) {
                        ScheduleContent scheduleContent = new ScheduleContent();
                        scheduleContent.station = context.getEditMode().stationId;
                        scheduleContent.member = member;
                        scheduleContent.ymd = listSaveVo.get(listSaveVo.size() - 1).year * 10000 + listSaveVo.get(listSaveVo.size() - 1).month * 100 + j;
                        scheduleContent.duty = 0;
                        scheduleContent.end_hms = 0;
                        scheduleContent.start_hms = 0;
                        listSchedule.add(scheduleContent);

                    }
                }

            }
        }
        return listSchedule;
    }

    /**
     * Same range save as popupSure2, but with an existing template: selectDuty must be a key of
     * the edit model's dutyMap, and no template is added or reloaded.
     */
    public void popupSure4(final ScheduleReActivity context, final int chooseMode, final int selectDuty, final int startEndDay, final int startEndMouth, final int startEndYear,
                           int endEndDay, int endEndMouth, int endEndYear, final PopupWindow popupWindow) {// 原模板中选择模板
        final int startYmd = startEndYear * 10000 + startEndMouth * 100 + 1;
        final int startEndYmd = startEndYear * 10000 + startEndMouth * 100 + DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int startDays = DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int endYmd = endEndYear * 10000 + endEndMouth * 100 + 1;
        final int endEndYmd = endEndYear * 10000 + endEndMouth * 100 + DateUtil.getMonthDays(endEndYear, endEndMouth);
        final int endDays = DateUtil.getMonthDays(endEndYear, endEndMouth);
        Observable<Integer> Query1 = scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                context.getEditMode().stationId, member, startYmd, startEndYmd);
        Observable<Integer> Query2 = scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                context.getEditMode().stationId, member, endYmd, endEndYmd);
        // Sets startBoolean and endBoolean exactly as in popupSure2 before getScheduleContents
        // reads them in the next step.
        Observable.zip(Query1, Query2, new Func2<Integer, Integer, Boolean>() {
            @Override
            public Boolean call(Integer startMonthRows, Integer endMonthRows) {
                startBoolean = startDays == startMonthRows;
                endBoolean = endDays == endMonthRows;
                return endBoolean;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        ScheduleDutyMode scheduleDutyMode = context.getEditMode().dutyMap.get(selectDuty);
                        List<ScheduleContent> listSchedule = getScheduleContents(scheduleDutyMode, endEndYear, startEndYear, startEndMouth, endEndMouth, startEndDay, endEndDay, chooseMode, context);
                        return scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, listSchedule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the popup is closed without a toast, and only onSaveSuccess
                        // is called, not onSaveDutySuccess, since no template was created.
                        if (aBoolean) {
                            popupWindow.dismiss();
                            context.onSaveSuccess(true);
                            context.changeEdit(false);
                        } else {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Creates a new template, then writes it on one day, startEndDay of the given month, for the
     * captured member. Steps run in order: add the template, reload the team's templates, pick the
     * one with the largest duty id, count the member's rows in that month, then save.
     */
    public void popupSure1(final ScheduleReActivity context, String saveDutyName, int start_hms, int end_hms,
                           int startEndDay, int startEndMouth, int startEndYear, final PopupWindow popupWindow) {
        CommonResponse<List<ScheduleDutyMode>> list = new CommonResponse<>();
        List<ScheduleDutyMode> rList = new LinkedList<>();
        final ScheduleDutyMode rMode = new ScheduleDutyMode();
        rMode.team = context.getEditMode().teamId;
        rMode.name = saveDutyName;
        rMode.start_hms = start_hms;
        rMode.end_hms = end_hms;
        rList.add(rMode);
        list.data = rList;

        // The single day to fill, packed in the same year, month and day form as the month bounds
        // below it.
        final int ymd = startEndYear * 10000 + startEndMouth * 100 + startEndDay;
        final int startYmd = startEndYear * 10000 + startEndMouth * 100 + 1;
        final int startEndYmd = startEndYear * 10000 + startEndMouth * 100 + DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int startDays = DateUtil.getMonthDays(startEndYear, startEndMouth);
        scheduleReposity.addScheduleMode(list).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Boolean, Observable<List<ScheduleDutyMode>>>() {
                    @Override
                    public Observable<List<ScheduleDutyMode>> call(Boolean aBoolean) {
                        if (aBoolean)
                            return scheduleReposity.scheduleModeByTeam(context.getEditMode().teamId);
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<List<ScheduleDutyMode>, Observable<ScheduleDutyMode>>() {
                    @Override
                    public Observable<ScheduleDutyMode> call(List<ScheduleDutyMode> scheduleDutyModes) {
                        // Same merge as in popupSure2: an entry with team 0 is replaced by another
                        // template with the same duty key, and both models receive the map.
                        if (scheduleDutyModes != null) {
                            Map<Integer, ScheduleDutyMode> dutyMaps = new HashMap<Integer, ScheduleDutyMode>();
                            List<Integer> duty = new ArrayList<Integer>();
                            for (int i = 0; i < scheduleDutyModes.size(); i++) {
                                duty.add(scheduleDutyModes.get(i).duty);
                                if (!dutyMaps.containsKey(scheduleDutyModes.get(i).duty)) {
                                    dutyMaps.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                } else {
                                    if (dutyMaps.get(scheduleDutyModes.get(i).duty).team == 0) {
                                        dutyMaps.put(scheduleDutyModes.get(i).duty, scheduleDutyModes.get(i));
                                    }
                                }
                            }
                            Collections.sort(duty);
                            context.getEditMode().dutyMap = dutyMaps;
                            context.getStaionMode().scheduleDutyModeMap = dutyMaps;
                            return Observable.just(dutyMaps.get(duty.get(duty.size() - 1)));


                        }
                        return null;
                    }
                })
                .flatMap(new Func1<ScheduleDutyMode, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(ScheduleDutyMode scheduleDutyMode) {
                        if (scheduleDutyMode != null) {
                            // Kept in a field because the next step only receives the row count.
                            scheduleSaveDutyMode = scheduleDutyMode;
                            return scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                                    context.getEditMode().stationId, member, startYmd, startEndYmd);
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Integer monthRows) {

                        // A month that already has one row per day needs only the single changed
                        // row.
                        Boolean booleans = startDays == monthRows;

                        List<ScheduleContent> listSchedule = getOneDayScheduleContents(booleans, scheduleSaveDutyMode, context, ymd, startEndDay, startEndYear, startEndMouth);
                        return scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, listSchedule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                            context.onSaveDutySuccess(false);
                            context.onSaveSuccess(true);
                            context.changeEdit(false);
                        } else {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    /**
     * With booleans true returns one row for ymd; otherwise returns a row for every day of the
     * month, duty 0 except ymd. In a 30-day month with day 12 that is 11 empty rows, the duty row,
     * and 18 empty rows.
     */
    @NonNull
    private List<ScheduleContent> getOneDayScheduleContents(Boolean booleans, ScheduleDutyMode scheduleSaveDutyMode, ScheduleReActivity context, int ymd, int startEndDay, int startEndYear, int startEndMouth) {
        List<ScheduleContent> listSchedule = new ArrayList<>();
        if (booleans) {
            ScheduleContent scheduleContent = new ScheduleContent();
            scheduleContent.station = context.getEditMode().stationId;
            scheduleContent.member = member;
            scheduleContent.ymd = ymd;
            scheduleContent.duty = scheduleSaveDutyMode.duty;
            scheduleContent.end_hms = scheduleSaveDutyMode.end_hms;
            scheduleContent.start_hms = scheduleSaveDutyMode.start_hms;
            listSchedule.add(scheduleContent);
        } else {
            for (int i = 1; i < startEndDay; i++) {
                ScheduleContent scheduleContent = new ScheduleContent();
                scheduleContent.station = context.getEditMode().stationId;
                scheduleContent.member = member;
                scheduleContent.ymd = startEndYear * 10000 + startEndMouth * 100 + i;
                scheduleContent.duty = 0;
                scheduleContent.end_hms = 0;
                scheduleContent.start_hms = 0;
                listSchedule.add(scheduleContent);
            }
            ScheduleContent scheduleContent = new ScheduleContent();
            scheduleContent.station = context.getEditMode().stationId;
            scheduleContent.member = member;
            scheduleContent.ymd = ymd;
            scheduleContent.duty = scheduleSaveDutyMode.duty;
            scheduleContent.end_hms = scheduleSaveDutyMode.end_hms;
            scheduleContent.start_hms = scheduleSaveDutyMode.start_hms;
            listSchedule.add(scheduleContent);
            // Runs from the day after the chosen one to the month's last day, inclusive.
            for (int i = startEndDay + 1; i < DateUtil.getMonthDays(startEndYear, startEndMouth) + 1; i++) {
                ScheduleContent scheduleContent1 = new ScheduleContent();
                scheduleContent1.station = context.getEditMode().stationId;
                scheduleContent1.member = member;
                scheduleContent1.ymd = startEndYear * 10000 + startEndMouth * 100 + i;
                scheduleContent1.duty = 0;
                scheduleContent1.end_hms = 0;
                scheduleContent1.start_hms = 0;
                listSchedule.add(scheduleContent1);
            }
        }
        return listSchedule;
    }

    /**
     * Writes an existing template, selectDuty from dutyMap, on one day; the month's row count
     * decides between one row and a full month, as in popupSure1.
     */
    public void popupSure3(final ScheduleReActivity context, String saveDutyName, final int selectDuty,
                           final int startEndDay, final int startEndMouth, final int startEndYear, final PopupWindow popupWindow) {
        final int startYmd = startEndYear * 10000 + startEndMouth * 100 + 1;
        final int startEndYmd = startEndYear * 10000 + startEndMouth * 100 + DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int startDays = DateUtil.getMonthDays(startEndYear, startEndMouth);
        final int ymd = startEndYear * 10000 + startEndMouth * 100 + startEndDay;
        scheduleReposity.schedulingExistByYmd(context.getEditMode().teamId,
                context.getEditMode().stationId, member, startYmd, startEndYmd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Integer monthRows) {
                        Boolean booleans = startDays == monthRows;
                        ScheduleDutyMode dutyMode = context.getEditMode().dutyMap.get(selectDuty);
                        List<ScheduleContent> listSchedule = getOneDayScheduleContents(booleans, dutyMode, context, ymd, startEndDay, startEndYear, startEndMouth);
                        return scheduleReposity.SaveScheduleContent(context.getEditMode().teamId, listSchedule);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                            context.onSaveSuccess(true);
                            context.changeEdit(false);

                        } else {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    // 打电话
    public void phoneDialog(final ScheduleReActivity context, final int position) {

        // Shows the tapped person's name and phone, then, once the list dialog emits, asks for the
        // call permission and dials.
        Observable.just(position).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<Integer, Observable<?>>() {
            @Override
            public Observable<?> call(Integer integer) {
                // Created once and reused, since CustomUtils.mListDialog is given an array of
                // labels.
                if (userPhone == null) {
                    userPhone = new String[1];
                }

                // The name list is indexed with position - 1, so position 1 maps to the first
                // entry of userName; that id must be in nameMap.
                userPhone[0] = String.format(Locale.US, "%s： %s", context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).name, context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).phone);
                return CustomUtils.mListDialog(context, "人员信息", userPhone);
            }
        }).map(new Func1<Object, String>() {
            @Override
            public String call(Object s) {

                // Whatever the dialog emitted is replaced by the person's phone number, read again
                // from nameMap.
                return context.getEditMode().nameMap.get(context.getEditMode().userName.get(position - 1)).phone;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                // ACTION_CALL dials straight away, so Android requires the CALL_PHONE permission
                // before it can start.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
                RxPermissions.getInstance(context).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean granted) {
                        // If the permission is refused nothing happens and no message is shown.
                        if (granted) {
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });

    }
}
