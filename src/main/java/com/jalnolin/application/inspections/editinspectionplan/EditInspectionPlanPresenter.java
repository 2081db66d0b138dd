/*
 * Drives the screen that creates or edits one inspection plan by filling a shared
 * EditInspectionPlanBean, which the view reads through setData and setChangeRouteData. loaddata
 * picks one of three load paths from a source key given by the caller. Each path resolves the
 * company id once and loads the company's teams; the paths for a new plan and for a route's
 * details also load the current user, and the new-plan path also loads the route list. Work runs
 * on io threads and switches to the main thread only to update the view. changeRoute later fills
 * in the chosen route's details, and addPlan, editPlan and deletePlan pass planDetails or its id
 * to the repository, returning observables for the caller to subscribe to.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.InspectionPlan;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Load paths write their results into mBean instead of emitting them, so the view has to read
 * mBean once setData or setChangeRouteData is called.
 */
public class EditInspectionPlanPresenter extends MvpBasePresenter<EditInspectionPlanView> implements MvpPresenter<EditInspectionPlanView> {

    //1 day = 24 * 60 * 60 * 1000
    /**
     * 时长不限
     */
    public static final long TIMELESS = 24 * 60 * 60 * 1000;
    private final Logger mLogger = Logger.getLogger(EditInspectionPlanPresenter.class);
    /**
     * This one injected bean is shared by every load path and by the view; the observable chains
     * overwrite its company, planDetails, team and route lists in place.
     */
    private final EditInspectionPlanBean mBean;
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final UserDataStore userDataStore;
    private final InspectionRepository inspectionRepository;
    private final DataDictRepository mDataDictRepository;
    private final PermissionsController mPermissionsController;

    /**
     * Dagger supplies every dependency through EditInspectionPlanPresenter_Factory, and the
     * constructor only stores them.
     */
    @Inject
    public EditInspectionPlanPresenter(EditInspectionPlanBean bean, UserCompanyManager userCompanyManager,
                                       SysManRepository sysManRepository, UserDataStore userDataStore,
                                       InspectionRepository inspectionRepository,
                                       DataDictRepository dataDictRepository,
                                       PermissionsController permissionsController) {
        this.mBean = bean;
        this.mUserCompanyManager = userCompanyManager;
        this.mSysManRepository = sysManRepository;
        this.userDataStore = userDataStore;
        this.inspectionRepository = inspectionRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mPermissionsController = permissionsController;
    }

    public EditInspectionPlanBean getBean() {
        return mBean;
    }

    /**
     * Rebuilds routeList as two label/value rows: the route's name, and its area name looked up
     * synchronously. When route_info is null, routeList keeps whatever it already held.
     */
    public void getCreateInfoList() {
        if(mBean.planDetails.route_info != null) {
            mBean.routeList.clear();
            mBean.routeList.add(new TempBean("路线名称", mBean.planDetails.route_info.name));
            mBean.routeList.add(new TempBean("路线区域", getAreaNameObserver(mBean.planDetails.route_info.area)));
        }
    }

    /**
     * Shows loading and then starts the load path named by come_from. An unrecognised key starts
     * no path, and a null key throws NullPointerException from the String switch.
     */
    public void loaddata(String come_from, boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            switch (come_from) {
                case "come_from_inspectionsplanmanager":
                    load_FROM_INSPECTIONSPLANMANAGER();
                    break;
                case "come_from_pathdetailsfragment":
                    load_FROM_PATHDETAILSFRAGMENT();
                    break;
                case "come_from_inspectionplandetailsactivity":
                    load_from_plan_details();
                    break;
            }
            // This chain runs alongside the load and never touches the view; it only sets
            // canCreateWorkOrder on an io thread, treating a null answer as false.
            mUserCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long company) {
                            return mPermissionsController.canCreateWorkOrder(company);
                        }
                    })
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            mBean.canCreateWorkOrder = aBoolean == null ? false : aBoolean;
                        }
                    });
        }
    }

    /**
     * Keeps the current planDetails and loads only the teams, with neither the current user nor
     * the route list.
     */
    private void load_from_plan_details() {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            getTeamListByCompany()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() == null || !isViewAttached()) {
                                return;
                            }
                            getView().setData(mBean);
                            getView().showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("获取失败"), false);
                            }
                        }
                    });
        }
    }

    /**
     * Resolves the company, replaces planDetails with an empty InspectionPlanDetails and loads the
     * id/name route list. It then loads the teams and the user, and the single resulting item
     * refreshes the view.
     */
    private void load_FROM_INSPECTIONSPLANMANAGER() {
        getCompanyID()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<List<InspectionRoute>>>() {
                    @Override
                    public Observable<List<InspectionRoute>> call(Object o) {
                        // Because the reset happens inside the chain, each run of this path starts
                        // the plan empty.
                        mBean.planDetails = new InspectionPlanDetails();
                        return inspectionRepository.getInspectionRouteIdNameList(mBean.company);
                    }
                })
                .flatMap(new Func1<List<InspectionRoute>, Observable<InspectionRoute>>() {
                    @Override
                    public Observable<InspectionRoute> call(List<InspectionRoute> inspectionRoutes) {
                        mBean.routesList = inspectionRoutes;
                        // With no route yet there is none to pick, but the teams and the user
                        // still load and the form is shown.
                        if (inspectionRoutes == null || inspectionRoutes.isEmpty()) {
                            return get_FROM_PATHDETAILSFRAGMENT_DATA().map(new Func1<Object, InspectionRoute>() {
                                @Override
                                public InspectionRoute call(Object o) {
                                    return null;
                                }
                            });
                        } else {
                            //选择路线
                            mBean.routeDialog.clear();
                            // routeDialog was cleared just before, so a reload does not append
                            // duplicates; each route becomes a DefectCommBean built from its id
                            // and name.
                            for (InspectionRoute inspectionRoute : inspectionRoutes) {
                                mBean.routeDialog.add(new DefectCommBean(inspectionRoute.id, inspectionRoute.name));
                            }

                            //选择路线后设置数据
                            Observable<InspectionRoute> routeDetailsObservable = Observable.just(null);

                            Observable<Object> teamsAndUserLoaded = get_FROM_PATHDETAILSFRAGMENT_DATA();
                            // zip pairs the single null from routeDetailsObservable with the
                            // single teams-and-user result, so route_info is set to null here;
                            // changeRoute is what fills it later.
                            return Observable.zip(
                                    routeDetailsObservable,
                                    teamsAndUserLoaded,
                                    new Func2<InspectionRoute, Object, InspectionRoute>() {
                                        @Override
                                        public InspectionRoute call(InspectionRoute routeDetails, Object o) {
                                            mBean.planDetails.route_info = routeDetails;
                                            return routeDetails;
                                        }
                                    }
                            );
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionRoute>(mLogger) {
                    @Override
                    public void onNext(InspectionRoute inspectionStationExtend) {
                        // A view detached before the result arrives makes getView() return null,
                        // so the result is dropped then.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setData(mBean);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("获取失败"), false);
                        }
                    }
                });
    }

    /**
     * Keeps the current planDetails and loads the teams and the current user before refreshing the
     * view.
     */
    private void load_FROM_PATHDETAILSFRAGMENT() {
        get_FROM_PATHDETAILSFRAGMENT_DATA()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setData(mBean);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("获取失败"), false);
                        }
                    }
                });
    }

    /**
     * Loads the teams first and then stores the current user in mBean.sysUser. The empty string it
     * emits carries no data and only signals that both steps have finished.
     */
    Observable<Object> get_FROM_PATHDETAILSFRAGMENT_DATA() {

        return getTeamListByCompany()
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        mBean.sysUser = userDataStore.getUser();
                        return "";
                    }
                });
    }

    /**
     * Emits one signal once mBean.company is known: a positive cached id is reused without a
     * fetch, otherwise the current company id is fetched and stored. Later steps read
     * mBean.company, so they must run after this emits.
     */
    public Observable<Object> getCompanyID() {
        if (this.mBean.company > 0) {
            return Observable.just(null);
        }

        //get company
        return mUserCompanyManager.currentCompanyId()
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long company) {
                        mBean.company = company;
                        return "";
                    }
                });
    }

    /**
     * Loads the teams of mBean.company, replaces teamList and rebuilds teamDialog as id/name pairs
     * with each team id cast to int. A null list leaves both fields as they were.
     */
    public Observable<Object> getTeamListByCompany() {
        return getCompanyID()
                .flatMap(new Func1<Object, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Object o) {
                        return mSysManRepository.teamListOfCompany(mBean.company);
                    }
                })
                .map(new Func1<List<Team>, Object>() {
                    @Override
                    public Object call(List<Team> teamList) {
                        if (null != teamList) {
                            mBean.teamList = teamList;
                            mBean.teamDialog.clear();
                            for (int i = 0; i < teamList.size(); i++) {
                                mBean.teamDialog.add(new DefectCommBean((int) teamList.get(i).id, teamList.get(i).name));
                            }
                        }
                        return "";
                    }
                });
    }

    /**
     * Parses planDetails.proc_user, a comma-separated id list, into integers: " 12, 7 ,3" loses
     * its spaces to become "12,7,3" and yields [12, 7, 3]. A null or empty value gives an empty
     * list, and split drops a trailing comma. An inner empty entry such as "1,,2", or any entry
     * that is not a number, throws NumberFormatException.
     */
    public ArrayList<Integer> getDefectProcUsers() {
        //get users info
        ArrayList<Integer> userInList;
        if (this.mBean.planDetails.proc_user == null || this.mBean.planDetails.proc_user.isEmpty()) {
            userInList = new ArrayList<>();
        } else {

            String users[] = this.mBean.planDetails.proc_user.replace(" ", "").split(",");
            userInList = new ArrayList<>();
            for (int i = 0; i < users.length; i++) {
                userInList.add(Integer.parseInt(users[i]));
            }
        }
        return userInList;
    }

    /**
     * Stamps planDetails with the company id, narrowed to int, and the CREATE_PLAN status, then
     * hands it to the repository. Returns null when no view is attached, so callers must check the
     * result before subscribing.
     */
    public Observable<Integer> addPlan() {
        if (getView() != null && isViewAttached()) {
            this.mBean.planDetails.company = (int) mBean.company;
            mBean.planDetails.status = InspectionPlan.Status.CREATE_PLAN.value();
            return inspectionRepository.addInspectionPlan(this.mBean.planDetails);
        }

        return null;
    }

    /**
     * Fetches details for mBean.planDetails.route, so that field must already hold the chosen
     * route id. The result replaces route_info, and a null result shows an error instead of the
     * route data.
     */
    public void changeRoute(int routeid) {
        if (getView() != null && isViewAttached()) {
            getView().showLoadingView();
            inspectionRepository.getInspectionRouteDetail(this.mBean.planDetails.route)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<InspectionRoute>(mLogger) {
                        @Override
                        public void onNext(InspectionRoute data) {
                            mBean.planDetails.route_info = data;
                            if (data == null) {
                                getView().showError(new Exception("获取数据失败"), false);
                            } else {
                                getView().setChangeRouteData(mBean);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("获取数据失败"), false);
                            }
                        }
                    });
        }
    }

    /**
     * Deletes by planDetails.id. Nothing here subscribes; the caller subscribes to the returned
     * observable and chooses its threads.
     */
    public Observable<Boolean> deletePlan() {
        return inspectionRepository.deletePlan(mBean.planDetails.id);
    }

    /**
     * Sends the whole current planDetails as the edited plan; as with deletePlan, the caller
     * subscribes.
     */
    public Observable<Boolean> editPlan() {
        return inspectionRepository.editPlan(mBean.planDetails);
    }

    /**
     * Returns the area name directly from the data dictionary on the calling thread, with no
     * observable involved.
     */
    public String getAreaNameObserver(final int areaId) {
        return mDataDictRepository.areaName(areaId);
    }
}
