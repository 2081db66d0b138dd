/*
 * Supports a redeploy screen. loadData resolves the current company ID and fetches the teams to
 * offer. It turns them into DialogItem id and name pairs and stores that list for getTeamDialog,
 * telling the view if the list is empty. sendWorkOrder and getProcUsers both work from the work
 * order's proc_user field, which getProcUsers splits as comma-separated integer IDs. getTeamDialog
 * returns null until a load has delivered its list.
 */
package com.jalnolin.application.workorder.redeploy;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RedeployPresenter implements MvpPresenter<RedeployView> {
    private RedeployView mView;
    private final SysManRepository mSysManRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final WorkOrderRepository mWorkOrderRepository;
    /**
     * Null until the first team load emits, then replaced by each later result.
     */
    private List<DialogItem> teamList;
    private boolean retainInstance;
    /**
     * Holds the subscription of the most recent loadData call; a second call replaces this
     * reference, so detachView can only cancel the newer load.
     */
    private Subscription mSubscription;

    /**
     * ID of the logged-in user; in the non-follow branch this user's teams are offered alongside
     * the creator's.
     */
    private final long userId;


    @Inject
    public RedeployPresenter(SysManRepository sysManRepository, UserCompanyManager userCompanyManager,
                             @UserId long userId, WorkOrderRepository workOrderRepository) {
        mSysManRepository = sysManRepository;
        mUserCompanyManager = userCompanyManager;
        this.userId = userId;
        mWorkOrderRepository = workOrderRepository;
    }

    @Override
    public void attachView(RedeployView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Records the flag; unless the instance is retained, the view is dropped and a team load
        // still running is cancelled, so its result no longer reaches the old view.
        this.retainInstance = retainInstance;
        if (!retainInstance) {
            mView = null;
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
        }
    }

    public void loadData(WorkOrder workOrder) {
        // Task type 4 offers every team of the company; other types only the creator's and the current user's teams.
        if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            // The company ID and team list are fetched on the IO scheduler, and the result is
            // delivered on the Android main thread, so showEmtyTeam always touches the view on the
            // UI thread.
            mSubscription = mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<Team>>>() {
                        @Override
                        public Observable<List<Team>> call(Long company) {
                            return mSysManRepository.teamListOfCompany(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Team>>(this.getClass()) {
                        @Override
                        public void onNext(List<Team> teamList) {
                            List<DialogItem> dialogItems = new ArrayList<>();
                            for (Team item : teamList) {
                                dialogItems.add(new DialogItem(item.id, item.name));
                            }
                            showEmtyTeam(dialogItems);
                        }
                    });
        } else {
            mSubscription = mUserCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<DialogItem>>>() {
                        @Override
                        public Observable<List<DialogItem>> call(final Long company) {

                            Observable<List<Team>> teamObservable = mSysManRepository.teamListOfUser(company, workOrder.create_user);
                            Observable<List<Team>> teamOfLoginObservable = mSysManRepository.teamListOfUser(company, userId);

                            // zip pairs the first list from each query and combines them; if
                            // either query completes without emitting, nothing is delivered and
                            // teamList keeps its old value.
                            return Observable.zip(teamObservable, teamOfLoginObservable, new Func2<List<Team>, List<Team>, List<DialogItem>>() {
                                @Override
                                public List<DialogItem> call(List<Team> teamListofCreate, List<Team> teamList2) {
                                    // Merges the creator's teams first, then the current user's,
                                    // skipping any team already present by Team's equals. For
                                    // example, creator [A, B] and user [B, C] give [A, B, C].
                                    List<Team> teamList = new ArrayList<>();
                                    for (Team item : teamListofCreate) {
                                        if (!teamList.contains(item))
                                            teamList.add(item);
                                    }
                                    for (Team item : teamList2) {
                                        if (!teamList.contains(item))
                                            teamList.add(item);
                                    }
                                    List<DialogItem> dialogItems = new ArrayList<>();
                                    for (Team item : teamList) {
                                        dialogItems.add(new DialogItem(item.id, item.name));
                                    }
                                    return dialogItems;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DialogItem>>(this.getClass()) {
                        @Override
                        public void onNext(List<DialogItem> teamList) {
                            showEmtyTeam(teamList);
                        }
                    });
        }


    }

    private void showEmtyTeam(List<DialogItem> teamList) {
        // The null check covers a result that arrives while no view is attached; the list is
        // stored either way, so getTeamDialog still sees it.
        if (teamList.isEmpty() && mView != null) {
            mView.showEmptyTeam();
        }
        this.teamList = teamList;
    }

    public Observable<Boolean> sendWorkOrder(WorkOrder mWorkOrder) {
        // Sends the raw proc_user string unchanged. Only subscribeOn is set, so the caller chooses
        // the thread that receives the Boolean result.
        return mWorkOrderRepository.send(mWorkOrder.id, mWorkOrder.proc_user)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns null, not an empty list, when proc_user is null or empty. "12,7" gives [12, 7], and
     * a trailing comma as in "12,7," also gives [12, 7] because split drops trailing empty
     * strings. A leading comma or a space, as in ",12" or "12, 7", reaches Integer.parseInt and
     * throws NumberFormatException.
     */
    public ArrayList<Integer> getProcUsers(WorkOrder mWorkOrder) {
        ArrayList<Integer> userList = null;
        if (mWorkOrder.proc_user != null && !mWorkOrder.proc_user.isEmpty()) {
            String[] users = mWorkOrder.proc_user.split(",");
            userList = new ArrayList<>();
            for (int i = 0; i < users.length; i++) {
                userList.add(Integer.parseInt(users[i]));
            }
        }
        return userList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect later
     * reads.
     */
    public List<DialogItem> getTeamDialog() {
        return teamList;
    }
}
