/*
 * Presenter for one page of a team schedule grid. loadData copies the page's part of the
 * activity's ScheduleTeamMode data, flattens it on a background thread into week-header rows and
 * schedule-cell rows, and hands that list to the attached view on the main thread, along with the
 * page's station names and date values. The copied parts and the flattened contentList are kept in
 * fields, and the three dialog methods index into them by position, so loadData must finish before
 * any dialog opens. The two schedule dialogs build the same per-member duty lines, and
 * dialogSchedule also places a phone call when a row is tapped and CALL_PHONE is granted.
 */
package com.jalnolin.schedule.temporary.team.content;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.CustomUtils;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.common.CustomDialog;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.temporary.team.ScheduleTeamMode;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.TeamFragmentSoDao;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TeamContentPresenter extends MvpBasePresenter<TeamContentView> {

    public static final Logger mLogger = Logger.getLogger(TeamContentPresenter.class);

    /**
     * Created on the first dialogSchedule call and reused after that; each call resets its title,
     * data and click listener before showing it.
     */
    private CustomDialog dialog;




    /**
     * Per-page parts filled by childVIewData: mNameGridlist and mYMD line up index by index, and
     * mUserStation holds seven entries per page, except the last page, which takes whatever
     * remains.
     */
    List<List<ScheduleContent>> mNameGridlist = new LinkedList<>();
     List<String> mUserStation = new LinkedList<>();
    List<Long> mYMD = new LinkedList<>();

    /**
     * Flattened rows of the current page; this same list object is emitted to the view and later
     * indexed by the dialogs, so a row position from the view maps straight onto it.
     */
    List<ContentIteam> contentList = new LinkedList<>();

    /**
     * Holds the grid/date pairs for the current load; it is cleared before refilling, so rows from
     * an earlier page do not pile up.
     */
    private TeamFragmentSoDao contentDataSo = new TeamFragmentSoDao();








    @Inject
    public TeamContentPresenter() {
    }


    private int days;
    /**
     * 加载数据
     */
    public void loadData(final int posi, final int cloum, final ScheduleReActivity context) {
        // Nothing is loaded while no view is attached.
        if ((getView() != null) && (isViewAttached())) {
            // The emitted station count is never read; it only starts the chain, and observeOn
            // moves the flattening below onto a new thread.
            Observable.just(context.getTeamMode().userStation.size()).
                    observeOn(Schedulers.newThread()).


                    flatMap(new Func1<Object, Observable<List<ContentIteam>>>() {
                        @Override
                        public Observable<List<ContentIteam>> call(Object o) {
                            // Refreshes the per-page parts first, so the rows built below reflect
                            // page posi.
                            childVIewData(context.getTeamMode(),posi, days);
                            contentList.clear();
                            contentDataSo.getContentDataSo().clear();
                            for (int i = 0; i <  mNameGridlist.size(); i++) {
                                contentDataSo.add( mNameGridlist.get(i), mYMD.get(i));
                            }

                            // childPosi counts emitted rows, headers included. With cloum 8, a
                            // header at 0 plus seven cells brings it to 8, so the next entry
                            // starts with a header from weekList index 1. The check runs only at
                            // the start of an entry, so a header appears only when an entry begins
                            // exactly on a multiple of cloum.
                            int childPosi =0;
                            Gson gson = new Gson();
                            for (int i = 0; i < contentDataSo.getContentDataSo().size(); i++) {


                                // a week header row starts every cloum cells
                                if (childPosi % cloum == 0) {
                                    ContentIteam teamMiddleReBean = new ContentIteam();
                                    teamMiddleReBean.itemType = ScheduleItemType.TOP_WEEK_LIST;

                                    teamMiddleReBean.weekDay = context.getTeamMode().weekList.get(childPosi / cloum);
                                    contentList.add(teamMiddleReBean);
                                    childPosi++;
                                }
                                // Each inner list of the entry becomes one schedule-cell row.
                                for (int x = 0; x <  contentDataSo.getContentDataSo().get(i).getTeamsSoList().size(); x++) {
                                    ContentIteam teamMiddleReBean = new ContentIteam();
                                    teamMiddleReBean.itemType = ScheduleItemType.MIDDLE_SCHEDULE_CONTENT;
                                    teamMiddleReBean.scheduleContent = contentDataSo.getContentDataSo().get(i).getTeamsSoList().get(x);
                                    contentList.add(teamMiddleReBean);
                                    childPosi++;
                                }
                             }

                            return Observable.just(contentList);
                        }
                    }).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<List<ContentIteam>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if ((getView() != null) && (isViewAttached())) {
                                // Any exception thrown while copying or flattening, for example an
                                // index past the end of teamMode's lists, ends up here and is
                                // logged.
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                            mLogger.debug("排班表视图一数据处理《====》" + e);
                        }

                        @Override
                        public void onNext(List<ContentIteam> aList) {

                            // An empty result is shown as the team having no bound station;
                            // otherwise the view gets the rows first, then the station names and
                            // dates.
                            if (  aList.isEmpty()   &&  getView() != null && isViewAttached()  ) {
                                getView().showError(new Exception("团队暂时未绑定电站"), false);
                            } else {

                                getView().setData(aList);
                                getView().showContent();
                                getView().setData(mUserStation,mYMD);
                            }
                        }
                    });
        }
    }


    /**
     * Copies page position out of teamMode: a page covers days * 7 grid entries and 7 station
     * entries. With days 2 and pagerSize 3, page 1 takes grid and date indices 14 to 27 and
     * stations 7 to 13. Page 2, the last, takes grid index 28 and station index 14 through to the
     * end of each list.
     */
    private void childVIewData(ScheduleTeamMode teamMode, int position, int days) {
        // Clearing first keeps entries from an earlier page out of this one.
        mYMD.clear();
        mUserStation.clear();
        mNameGridlist.clear();
        this.days = days;

        int pageSize = teamMode.days * 7;
        // Only the last page reads up to the list ends, so it may be shorter than a full page;
        // every other page expects its full range to exist in nameGridlist, YMD and userStation.
        if (position+1 == teamMode.pagerSize){
            for (int i = pageSize*(position); i < teamMode.nameGridlist.size(); i++) {
                mNameGridlist.add(teamMode.nameGridlist.get(i));
                mYMD.add(teamMode.YMD.get(i));
            }
            for (int i = 7*position; i < teamMode.userStation.size(); i++) {
                mUserStation.add(teamMode.userStation.get(i));
            }

        }else {
            int a = position+1;
            for (int i = pageSize*(position); i < pageSize*(a); i++) {
                mNameGridlist.add(teamMode.nameGridlist.get(i));
                mYMD.add(teamMode.YMD.get(i));
            }
            for (int i = 7*position; i < 7*(a); i++) {
                mUserStation.add(teamMode.userStation.get(i));
            }

        }
    }



    /**
     * Shows the duty lines of row position in a plain list dialog, one line per schedule entry in
     * that row.
     */
    public void dialogScheduleInfo(final ScheduleReActivity context, final int position){

        Observable.just(null)
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        List<ScheduleContent> contents =contentList.get(position).scheduleContent;
                        if(contents.isEmpty()){
                            return null;
                        }
                        String[] str = new String[contents.size()];

                        for (int i = 0; i < contents.size(); i++) {

                            // start_hms and end_hms hold hours * 100 + minutes, so 930 formats as
                            // 09:30 and 1745 as 17:45; Locale.US keeps the digits ASCII.
                            String sta = String.format(Locale.US,"%02d:%02d", contents.get(i).start_hms / 100, contents.get(i).start_hms % 100);
                            String end = String.format(Locale.US,"%02d:%02d", contents.get(i).end_hms / 100, contents.get(i).end_hms % 100);
                            SysUser  user  = context.getTeamMode().memberMap.get(contents.get(i).member);
                            // Label used when the duty code is not a key of scheduleModeMap.
                            String perName = "未知";
                            if (context.getTeamMode().scheduleModeMap.containsKey(contents.get(i).duty)) {
                                perName = context.getTeamMode().scheduleModeMap.get(contents.get(i).duty).name;
                            }

                            // A remark made only of digits and between 1 and 24, such as 8,
                            // replaces the time range with a changed total of that many hours.
                            // Remarks of 0, 30 or non-digits show start and end instead. A digit
                            // string too long for an int makes parseInt throw, which reaches
                            // onError.
                            if (contents.get(i).remark.matches("[0-9]+")) {
                                if (  Integer.parseInt(contents.get(i).remark)>0  &&  Integer.parseInt(contents.get(i).remark)<=24 ) {
                                    str[i] = user.name +" :   "+perName + "\n             修改总班时为：" + Integer.parseInt(contents.get(i).remark)+"小时" ;
                                } else {
                                    str[i] = user.name +" :   "+perName + String.format("( %s——%s )", sta, end);
                                }
                            } else {
                                str[i] = user.name +" :   " + perName + String.format("( %s——%s )", sta, end);

                            }

                        }
                        // The index the dialog emits passes through unchanged, and the subscriber
                        // ignores it.
                        return CustomUtils.mListDialog(context,"值班详情：", str);
                    }
                })
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        return integer;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        mLogger.debug("值班详情"+ e);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });

    }


    /**
     * 电站列表弹出框
     */
    public void dialogStationInfo(final ScheduleReActivity context, final int position){

        Observable.just(null)
                .flatMap(new Func1<Object, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Object o) {
                        // position counts from one here: position 1 shows mUserStation.get(0).
                        String[] str = new String[]{mUserStation.get(position-1)};

                        return Rx.listDialog(context,"电站：", str);
                    }
                })
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        return integer;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        mLogger.debug("值班详情"+ e);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });

    }



    /**
     * 自定义对话框
     */

    public void dialogSchedule(final ScheduleReActivity context, final int posi){


        // Observable.just with no scheduler delivers onNext on the calling thread, so the dialog
        // is built and shown there.
        Observable.just(null).

                subscribe(new SimpleSubscriber<Object>(mLogger)
                {
                    @Override
                    public void onNext(Object o)
                    {

                        List<ScheduleContent> contents =contentList.get(posi).scheduleContent;
                        if (contents.isEmpty()) {
                            return;
                        }
                        // Lines follow the same rules as dialogScheduleInfo, built in content
                        // order, so dialog row i matches contents.get(i).
                        String[] str = new String[contents.size()];

                        for (int i = 0; i < contents.size(); i++) {

                            String sta = String.format( Locale.US,"%02d:%02d", contents.get(i).start_hms/ 100, contents.get(i).start_hms % 100);
                            String end = String.format(Locale.US,"%02d:%02d", contents.get(i).end_hms / 100, contents.get(i).end_hms % 100);
                            SysUser  user  = context.getTeamMode().memberMap.get(contents.get(i).member);
                            String perName = "未知";
                            if (context.getTeamMode().scheduleModeMap.containsKey(contents.get(i).duty)) {
                                perName = context.getTeamMode().scheduleModeMap.get(contents.get(i).duty).name;
                            }
                            if (contents.get(i).remark.matches("[0-9]+")) {
                                if (  Integer.parseInt(contents.get(i).remark)>0  &&  Integer.parseInt(contents.get(i).remark)<=24 ) {
                                    str[i] = user.name +" :   "+perName + "\n             修改总班时为：" + Integer.parseInt(contents.get(i).remark)+"小时" ;
                                } else {
                                    str[i] = user.name +" :   "+perName + String.format("( %s——%s )", sta, end);
                                }
                            } else {
                                str[i] = user.name +" :   " + perName + String.format("( %s——%s )", sta, end);

                            }
                        }


                        // Reusing one dialog means a repeat call replaces the previous data and
                        // listener instead of stacking dialogs.
                        if (dialog == null) {
                            dialog = new CustomDialog(context);
                        }

                        dialog.setTitle("值班详情").setListItem(dialog.getDialog_item1()).setData(str)
                                .setImageClickListener(new CustomDialog.OnImageClick() {
                                    @Override
                                    public void imageClick(int position) {


                                        dialog.dismiss();

                                        RxPermissions.getInstance(context)
                                                .request(Manifest.permission.CALL_PHONE)
                                                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        // The call is placed only when the permission is
                                                        // granted; a denial does nothing.
                                                        if (aBoolean) {

                                                            // position is the tapped dialog row, which indexes
                                                            // contents because the rows were built in the same
                                                            // order.
                                                            SysUser user = context.getTeamMode().memberMap.get(contents.get(position).member);
                                                            // ACTION_CALL dials the member's phone number
                                                            // directly, without handing off to the dialer screen
                                                            // first.
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + user.phone));
                                                            context.startActivity(intent);

                                                        }
                                                    }
                                                });


                                    }
                                });

                        dialog.show();

                    }});


    }

}
