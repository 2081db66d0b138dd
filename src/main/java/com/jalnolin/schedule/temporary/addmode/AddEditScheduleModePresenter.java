/*
 * Loads a team's duty-mode templates into the view and sends add, update or delete requests for
 * them. loadData fetches the list, drops entries whose duty is 0, keeps one entry per duty value
 * and stores the result in modeList before handing it to the view. saveData reads the public
 * fields start_hms, end_hms, isAdd, id and zero, which the caller sets beforehand, and picks one
 * action from isAdd. Each repository call runs on a new thread and delivers its result on the
 * Android main thread. Every successful change calls loadData again, so modeList and the view are
 * rebuilt.
 */
package com.jalnolin.schedule.temporary.addmode;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalnolin.common.dagger.qualifiers.TeamId;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddEditScheduleModePresenter extends MvpBasePresenter<AddEditScheduleModeView> implements SwipeRefreshLayout.OnRefreshListener {
    public static final Logger mLogger = Logger.getLogger(AddEditScheduleModePresenter.class);
    /**
     * Copied unchanged into the mode that saveData builds, together with end_hms.
     */
    public int start_hms;
    public int end_hms;
    private List<ScheduleDutyMode> modeList;
    /**
     * Selects the action in saveData: 1 adds a new mode, 0 edits the entry at id, 2 deletes the
     * entry at id, and any other value does nothing.
     */
    public int isAdd = 0;
    /**
     * An index into modeList, not a duty value; it is read only when isAdd is 0 or 2, so loadData
     * must have filled modeList first.
     */
    public int id = 1;
    /**
     * When isAdd is 0, true sends the edited mode as an add request instead of an update.
     */
    Boolean zero = true;

    private final long mTeamID;
    private final ScheduleRepository mScheduleRepository;

    @Inject
    public AddEditScheduleModePresenter(@TeamId long mTeamID, ScheduleRepository mScheduleRepository){
        this.mTeamID = mTeamID;
        this.mScheduleRepository = mScheduleRepository;
    }

    /**
     * The swipe-refresh callback does no work; reloading happens only through loadData.
     */
    @Override public void onRefresh() {

    }

    public void loadData(){
        if (getView() != null && isViewAttached()){
            // false selects the non-pull-to-refresh loading state of the LCE view.
            getView().showLoading(false);
            mScheduleRepository.scheduleModeByTeam(mTeamID).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<ScheduleDutyMode>>(mLogger){
                        @Override public void onNext(List<ScheduleDutyMode> scheduleDutyModes) {
                            if (getView() != null && isViewAttached()){
                                // A null list is treated as a network failure: the error state is
                                // shown, the button is hidden, and modeList keeps its previous
                                // value.
                                if (scheduleDutyModes == null){
                                    getView().showError(new Exception("网络异常"), false);
                                    getView().setButtonGone();
                                }
                                else {
                                    // idList runs parallel to modeList, so the duty at idList
                                    // index k belongs to modeList index k, and indexOf on one
                                    // finds the slot in the other.
                                    List<Integer> idList = new LinkedList<>();
                                    modeList = new LinkedList<>();
                                    for (int i = 0; i < scheduleDutyModes.size(); i++){
                                        if (scheduleDutyModes.get(i).duty != 0){
                                            //系统模板仅添加第一个，自定义模板替代系统
                                            if (!idList.contains(scheduleDutyModes.get(i).duty)){
                                                idList.add(scheduleDutyModes.get(i).duty);
                                                modeList.add(scheduleDutyModes.get(i));
                                            }
                                            else if (modeList.get(idList.indexOf(scheduleDutyModes.get(i).duty)).team == 0){
                                                modeList.set(idList.indexOf(scheduleDutyModes.get(i).duty), scheduleDutyModes.get(i));
                                            }
                                        }
                                    }
                                    getView().setData(modeList);
                                    getView().showContent();
                                }
                            }
                        }
                    });
        }
    }

    public void saveData(String name, AddEditScheduleModeActivity context){
        CommonResponse<List<ScheduleDutyMode>> list = new CommonResponse<>();
        List<ScheduleDutyMode> data = new LinkedList<>();
        ScheduleDutyMode mode = new ScheduleDutyMode();
        // The new mode always belongs to this presenter's team, whichever action runs.
        mode.team = mTeamID;
        mode.name = name;
        mode.start_hms = start_hms;
        mode.end_hms = end_hms;
        if (isAdd == 1){
            data.add(mode);
            list.data = data;
            addDuty(list);
        }
        else if (isAdd == 0){
            // The edited mode takes its duty from the selected entry, so the request names an
            // existing duty while the name and hours come from the inputs.
            mode.duty = modeList.get(id).duty;
            data.add(mode);
            list.data = data;
            if (zero){
                addDuty(list);
            }
            else {
                mScheduleRepository.updateScheduleMode(list).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view may have detached while the request ran, so a null view drops
                        // the result.
                        if (getView() == null) { return; }
                        if (aBoolean){
                            getView().showToast("保存成功");
                            loadData();
                        }
                        else {
                            getView().showToast("保存失败");
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            getView().showToast("保存失败");
                        }
                    }
                });
            }
        }
        else if (isAdd == 2){
            CommonResponse<ScheduleDutyMode> list1 = new CommonResponse<>();
            // The stored entry itself is sent, not the mode built above, so the name and hours
            // passed in play no part in a delete.
            list1.data = modeList.get(id);
            // Entries with team 0 are not sent for deletion; the view gets a toast instead.
            if (list1.data.team != 0){
                mScheduleRepository.deleteDuty(list1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (getView() == null) { return; }
                                if (aBoolean){
                                    getView().showToast("删除成功");
                                    // Removes by index because id is an int; loadData then
                                    // replaces modeList with a fresh list anyway.
                                    modeList.remove(id);
                                    loadData();
                                }
                                else {
                                    getView().showToast("删除失败");
                                }
                            }
                        });
            }
            else {
                getView().showToast("系统模板，不可删除");
            }
        }
    }

    /**
     * Shared by the add action and by edit when zero is true; it sends the one-element list as the
     * request body and reloads on success.
     */
    private void addDuty(CommonResponse<List<ScheduleDutyMode>> list){
        mScheduleRepository.addScheduleMode(list).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger){
            @Override
            public void onNext(Boolean aBoolean) {
                if (getView() == null) { return; }
                if (aBoolean){
                    getView().showToast("保存成功");
                    loadData();
                }
                else {
                    getView().showToast("保存失败");
                }
            }

            // Also reports a save failure when the call errors, after the base subscriber has
            // handled the throwable.
            @Override public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null){
                    getView().showToast("保存失败");
                }
            }
        });
    }
}
