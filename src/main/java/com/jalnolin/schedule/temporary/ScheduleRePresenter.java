/*
 * Loads the company, the edit permission and the team list for the schedule screen, and saves
 * edited schedule entries. start reads the current date, then chains the current company id into a
 * permission check and a lookup of the member's own teams. When that lookup is empty it falls back
 * to every team in the company. The result fills the team names and the id map that the view reads
 * through the getters. saveData asks for confirmation, copies the activity's changed entries into
 * post with the current station, and sends them under the selected team id.
 */
package com.jalnolin.schedule.temporary;

import android.widget.Toast;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.worksortdatavo.worksortmodedao.WorkSortPost;
import com.renbetro.android.client.common.DateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScheduleRePresenter implements ScheduleReContract.Presenter {

    public static final Logger mLogger = Logger.getLogger(ScheduleRePresenter.class);

    private final SysManRepository mSysManRepository;

    private final ScheduleReContract.View mView;
    private final UserCompanyManager mUserCompanyManager;
    private final ScheduleRepository mScheduleRepository;
    private final PermissionsController permissionsController;
    private final long mMemberId;
    /**
     * Team names in the same order as teams, so a dialog row index maps back to the team at that
     * index; null until a team list arrives.
     */
    private String[] teamItem;
    private List<Team> teams;
    /**
     * Boxed and null until currentCompanyId emits; getCompany unboxes it, so call that getter only
     * after loading has passed this point.
     */
    private Long company;
    /**
     * Id of the chosen team, -1 until dialogChooseTeam receives a selection; saveData sends it as
     * the team for the posted entries.
     */
    private long teamHead = -1;

    /**
     * Lookup from team id to team, rebuilt together with teamItem.
     */
    private Map<Long, Team> teamMap;

    private int year;
    private int month;
    private int days;
    /**
     * Reusable request body; initSaveData clears and refills its data list before each save.
     */
    public WorkSortPost post = new WorkSortPost();


    @Inject
    public ScheduleRePresenter(ScheduleReContract.View view,
                        SysManRepository sysManRepository,
                        UserCompanyManager userCompanyManager,
                        ScheduleRepository scheduleRepository,
                        PermissionsController permissionsController,
                        @UserId long memberId) {
        mView = view;
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        mScheduleRepository = scheduleRepository;
        mMemberId = memberId;
        this.permissionsController = permissionsController;
        // The presenter registers itself with the view during construction, so the view has its
        // presenter as soon as construction returns.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        initDate();
        initNetData();
    }

    private void initDate() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so month holds 0 for January and 11 for December when
        // passed to DateUtil.getMonthDays.
        month = Calendar.getInstance().get(Calendar.MONTH);
        days = DateUtil.getMonthDays(year, month);

    }

    private void initNetData() {
        // The company lookup and the permission step run on new threads; only the team list is
        // delivered on the main thread.
        mView.showLoading();
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        // Stored so that the team query, the company-wide fallback and getCompany
                        // can reuse it.
                        company = aLong;
                        return permissionsController.canEditSchedule(company);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Boolean canChange) {
                        mLogger.error(canChange);
                        // The view learns whether schedules are editable before any team list is
                        // requested.
                        mView.setCanChange(canChange);
                        return mSysManRepository.teamListOfUser(company, mMemberId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Team>>(mLogger) {
                    @Override
                    public void onNext(List<Team> teams) {
                        // A non-empty list means the member belongs to teams, so the view is told
                        // it is not a manager. An empty or null list triggers a query for all
                        // company teams and marks the view as manager. Example: a member in teams
                        // 5 and 7 sees those two, with setIsManager(false).
                        if (teams != null && !teams.isEmpty()) {
                            ScheduleRePresenter.this.teams = teams;
                            mView.setIsManager(false);
                            teamDialogItem(teams);
                            mView.notifyChild();

                        } else {
                            mSysManRepository.teamListOfCompany(company)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<List<Team>>(mLogger) {
                                        @Override
                                        public void onNext(List<Team> teams) {
                                            // A null company list leaves teams and the view
                                            // untouched; an empty list still goes through and
                                            // yields zero-length items.
                                            if (teams != null) {
                                                ScheduleRePresenter.this.teams = teams;
                                                mView.setIsManager(true);
                                                teamDialogItem(teams);
                                                mView.notifyChild();
                                            }
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLogger.debug(e);
                    }
                });
    }


    private void teamDialogItem(List<Team> teams) {
        // Example: teams [{id 5, "A"}, {id 7, "B"}] give teamItem ["A", "B"] and teamMap {5 to A,
        // 7 to B}. A repeated id keeps both names in the array but only the later team in the map.
        teamItem = new String[teams.size()];
        teamMap = new HashMap<>();
        for (int i = 0; i < teamItem.length; i++) {
            teamItem[i] = teams.get(i).name;
            teamMap.put(teams.get(i).id, teams.get(i));
        }
    }

    /**
     * Shows a list dialog of team names, turns the chosen row into that team's id, stores it in
     * teamHead and asks the view to build its content.
     */
    private void dialogChooseTeam(final List<Team> teams) {
        Observable.just(teams)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Team>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<Team> teams) {
                        String[] item = new String[teams.size()];
                        for (int i = 0; i < teams.size(); i++) {
                            item[i] = teams.get(i).name;
                        }
                        return Rx.listDialog(mView.getContext(), "请选择你的团队", item);
                    }
                })
                .map(new Func1<Integer, Long>() {
                    @Override
                    public Long call(Integer integer) {
                        // The dialog's index refers to the item array built from this same list,
                        // so row i is the team at position i.
                        return teams.get(integer).id;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        teamHead = aLong;
                        mView.initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void saveData() {

        // A single emission starts the chain, so the confirmation dialog opens from inside the
        // stream.
        Observable.just(null)
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        return Rx.confirmationDialog(mView.getContext().getSupportFragmentManager(), "排班表有修改，确认保存？");
                    }
                })
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {

                        // On confirmation the request is built from the current edits and posted
                        // under teamHead; if the user declines, the pending edits are discarded.
                        if (aBoolean) {
                            initSaveData();
                            return mScheduleRepository.SaveScheduleContent(teamHead, post.data);
                        } else {
//                            取消保存条件
                            mView.getContext().getEditMode().changeID.clear();
                            return Observable.just(null);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLogger.debug("排班表保存" + e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A true result clears the edits and reports success; false keeps the
                        // edits and shows a retry toast.
                        if (aBoolean) {
//                            保存成功
                            SuccessSave();
                        } else {
//                            保存失败
                            Toast.makeText(mView.getContext(), "保存失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public long getCompany() {
        // Unboxes company; valid only after the company id has been received in initNetData.
        return company;
    }

    @Override
    public long getTeam() {
        return teamHead;
    }



    @Override
    public List<Team> getTeams() {
        return teams;
    }

    @Override
    public String[] getTeamItems() {
        // Returns teamItem as it is, which is null until a team list has loaded.
        return teamItem == null ? null : teamItem;
    }

    @Override
    public Map<Long, Team> getTeamMap() {
        return teamMap == null ? null : teamMap;
    }

    private void initSaveData() {
        // Clearing first stops entries from an earlier save from being sent again.
        post.data.clear();
        // Each changed entry is stamped with the edit mode's current station id before it is
        // added, so every entry in one save shares that station; order follows the map's iteration
        // order.
        for (Map.Entry<Integer, ScheduleContent> temp : mView.getContext().getEditMode().changeID.entrySet()) {
            temp.getValue().station = mView.getContext().getEditMode().stationId;
            post.data.add(temp.getValue());
        }
    }

    private void SuccessSave() {
        Toast.makeText(mView.getContext(), "已保存成功", Toast.LENGTH_SHORT).show();
        // Emptying the changed entries means the next save starts from nothing; the view is then
        // notified with false.
        mView.getContext().getEditMode().changeID.clear();
        mView.onSaveSuccess(false);
    }

}
