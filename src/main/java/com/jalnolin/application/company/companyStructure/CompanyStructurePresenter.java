/*
 * Loads and edits a company's structure for one CompanyStructureView: it fetches teams and
 * members, checks permissions, and sends add, remove, invite and station-link requests through the
 * repositories. Each request subscribes on a new thread and handles results on the Android main
 * thread. The view is touched only while getView() is non-null and the view is attached. The two
 * list loaders zip the SysRole dictionary with a repository result, fill the shared fields mList
 * and stringSparseArray inside the zip function, and read them back in onNext, so those fields
 * hold the latest load. Member changes signal CompanyStructureActivity through its static handler
 * instead of the view, and detachView only detaches the view named by setViewToDetach.
 */
package com.jalnolin.application.company.companyStructure;

import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysRole;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.service.impl.sysman.AddUserToTeamArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromComanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromTeamArgs;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@PerActivity
public class CompanyStructurePresenter extends MvpBasePresenter<CompanyStructureView> implements MvpPresenter<CompanyStructureView> {

    /**
     * Passed unchanged as the third argument of getStationListOfTeam in getStationListByTeam.
     */
    public static final String ID_NAME = "id,name";

    private final Logger mLogger = Logger.getLogger(getClass());

    private final SysManRepository mSysManRepository;
    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final DataDictRepository mDataDictRepository;
    private final int mAppType;
    /**
     * Fixed at construction; used for team member lookups and sent back to the view along with the
     * station list.
     */
    private final long mCompanyId;
    private long mUserId;

    /**
     * Owner id of the last structure loaded by getChildrenOfCompany, 0 before that; written inside
     * the zip function, not on the main thread.
     */
    private long owner = 0;
    /**
     * Rows built by the latest list load, replaced as a whole in the zip function and read in
     * onNext; null before any load has produced a list.
     */
    List<CompanyStructure.AdapterBean> mList;
    /**
     * SysRole dictionary from the latest load, handed to the view together with mList.
     */
    SparseArray<String> stringSparseArray;

    @Inject
    CompanyStructurePresenter(
            StationsRepository stationsRepository,
            SysManRepository sysManRepository,
            @AppType int appType,
            @UserId long userId, PermissionsController permissionsController,
            long companyId,
            DataDictRepository dataDictRepository) {
        mSysManRepository = sysManRepository;
        mStationsRepository = stationsRepository;
        mPermissionsController = permissionsController;
        mAppType = appType;
        mCompanyId = companyId;
        mUserId = userId;
        mDataDictRepository = dataDictRepository;
    }


    /**
     * Shows loading, then zips the SysRole dictionary with the company's children and turns teams
     * and users into adapter rows. Zip pairs the first item of each source, so onNext is reached
     * only if both the dictionary and the structure emit; the outer zip with just(true) then emits
     * at most once. A null structure yields false, which onNext turns into the generic fetch
     * error.
     */
    void getChildrenOfCompany(long id) {
        if (getView()!=null){
            getView().showLoading(false);
            Observable<Boolean> ob1 = Observable.just(true);
            final Observable<SparseArray<String>> ob2 = mDataDictRepository.dict(SysRole.class);
            final Observable<CompanyStructure> ob3 =  mSysManRepository.children_of_company(id, mAppType);

            ob1 = ob1.zipWith(ob2.zipWith(ob3, new Func2<SparseArray<String>, CompanyStructure, Boolean>() {
                @Override
                public Boolean call(SparseArray<String> mStringSparseArray, CompanyStructure mCompanyStructure) {
                    Boolean result;
                    if (mCompanyStructure == null) {
                        result = false;
                    } else {
                        List<CompanyStructure.AdapterBean> list = new ArrayList<>();
                        // Stored in the shared field and stamped on every team row; each user
                        // below is compared with it.
                        owner = mCompanyStructure.getOwner();
                        // Teams go into the list first with type 2, and users follow with type 3,
                        // so every team row comes before any member row.
                        for (int i = 0; i < mCompanyStructure.getTeams().size(); i++) {
                            CompanyStructure.AdapterBean mData = new CompanyStructure.AdapterBean();
                            mData.setId(mCompanyStructure.getTeams().get(i).getId());
                            mData.setName(mCompanyStructure.getTeams().get(i).getName());
                            mData.setType(2);
                            mData.setOwner(owner);
                            list.add(mData);
                        }
                        for (int i = 0; i < mCompanyStructure.getUsers().size(); i++) {
                            CompanyStructure.AdapterBean mData = new CompanyStructure.AdapterBean();
                            mData.setId(mCompanyStructure.getUsers().get(i).getId());
                            mData.setName(mCompanyStructure.getUsers().get(i).getName());
                            mData.setType(3);

                            // Trimmed first; a blank value such as "  " trims to empty, setRoles
                            // is skipped, and the row keeps the bean's own default.
                            String mRoles = mCompanyStructure.getUsers().get(i).getRoles().trim();
                            if (!TextUtils.isEmpty(mRoles)) {
                                mData.setRoles(mRoles);
                            }
                            // Example: with owner 5, only the user with id 5 is flagged. No test
                            // against 0 is made here, unlike getUserOfTeam.
                            if (owner == mData.getId()) {
                                mData.setIsowner(true);
                            }
                            list.add(mData);
                        }
                        // mList is replaced even when the view is gone, but stringSparseArray is
                        // updated only while a view is attached.
                        mList = list;
                        if (getView() == null || !isViewAttached()) {
                            result = false;
                        } else {
                            // An empty list is passed on as true too, and onNext shows "no
                            // members" on the main thread.
                            stringSparseArray = mStringSparseArray;
                            result =  true;
                        }
                    }
                    return result;
                }
            }), new Func2<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                    // Combines the constant true with the inner result, so the outcome equals the
                    // inner Boolean.
                    return aBoolean && aBoolean2;
                }
            });
            // Subscription starts on a new thread; onNext runs on the main thread, the only place
            // here that touches the view.
            ob1.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A false result and an attached view lead to the generic "data fetch
                            // failed" error. An empty list shows the "no members" error instead.
                            if (aBoolean && isViewAttached() && getView() != null) {
                                if (mList.size() == 0) {
                                    getView().showError(new Exception("暂无成员"), false);
                                } else {
                                    // Passes 1 as the second argument; getUserOfTeam passes 2 to
                                    // the same view call.
                                    getView().setData(mList, 1, stringSparseArray);
                                    getView().showContent();
                                }
                            }else if (getView() != null && isViewAttached()){
                                getView().showError(new Exception("数据获取失败"),false);
                            }
                        }
                    });
        }
    }

    /**
     * Same zip flow as getChildrenOfCompany, for one team's members within mCompanyId. The owner
     * comes from the caller, and 0 turns off owner marking. onNext acts only on a true result.
     */
    void getUserOfTeam(long id, final long owner) {
        if (getView()!=null){
            getView().showLoading(false);
            Observable<Boolean> ob1 = Observable.just(true);

            final Observable<SparseArray<String>> ob2 = mDataDictRepository.dict(SysRole.class);
            final Observable<List<UserRoles>> ob3 =  mSysManRepository.userListOfTeam(id, mCompanyId);

            ob1 = ob1.zipWith(ob2.zipWith(ob3, new Func2<SparseArray<String>, List<UserRoles>, Boolean>() {
                @Override
                public Boolean call(SparseArray<String> mStringSparseArray, List<UserRoles> usersBeen) {
                    Boolean result;
                    if (usersBeen == null) {
                        result = false;
                    } else {
                        List<CompanyStructure.AdapterBean> list = new ArrayList<>();
                        for (int i = 0; i < usersBeen.size(); i++) {
                            CompanyStructure.AdapterBean mData = new CompanyStructure.AdapterBean();
                            // Narrowed to int before it is stored, and the owner test below
                            // compares against this narrowed id.
                            mData.setId((int) usersBeen.get(i).id);
                            mData.setName(usersBeen.get(i).name);
                            mData.setType(3);
                            String mRoles = usersBeen.get(i).roles.trim();
                            if (!TextUtils.isEmpty(mRoles)) {
                                mData.setRoles(mRoles);
                            }
                            // Example: owner 9 flags the member with id 9; owner 0 flags nobody,
                            // even a member whose id is 0.
                            if (owner != 0 && owner == mData.getId()) {
                                mData.setIsowner(true);
                            }
                            list.add(mData);
                        }
                        mList = list;
                        // Unlike getChildrenOfCompany, the dictionary is stored without first
                        // checking for an attached view.
                        stringSparseArray = mStringSparseArray;
                        result = true;
                    }
                    return result;
                }
            }),new Func2<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                    return aBoolean && aBoolean2;
                }
            });
            ob1.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean && isViewAttached() && getView() != null) {
                                if (mList.size() == 0) {
                                    getView().showError(new Exception("暂无成员"), false);
                                }else{
                                    getView().setData(mList, 2, stringSparseArray);
                                    getView().showContent();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Asks PermissionsController whether members may be added to the company and passes the answer
     * to showAddMember when a view is attached.
     */
    void canAddToCompany(long id) {
        mPermissionsController.canAddToCompany(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showAddMember(aBoolean);
                        }
                    }
                });
    }

    /**
     * Team counterpart of canAddToCompany, feeding the same showAddMember call.
     */
    void canAddToTeam(long id) {
        mPermissionsController.canAddToTeam(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showAddMember(aBoolean);
                        }
                    }
                });
    }

    /**
     * Forwards the create-team permission to showAddTeam while a view is attached.
     */
    void canCreateTeam(long id) {
        mPermissionsController.canCreateTeam(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showAddTeam(aBoolean);
                        }
                    }
                });
    }

    /**
     * Feeds the manage-company permission into showEditCompany.
     */
    void canModifyCompany(long id) {
        mPermissionsController.canManageCompany(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showEditCompany(aBoolean);
                        }
                    }
                });
    }

    /**
     * Feeds the modify-team permission into the same showEditCompany call that canModifyCompany
     * uses.
     */
    void canModifyTeam(long id) {
        mPermissionsController.canModifyTeam(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showEditCompany(aBoolean);
                        }
                    }
                });
    }

    /**
     * Forwards the link-stations permission to showLinkStations while a view is attached.
     */
    void canLinkStations(long id) {
        mPermissionsController.canLinkStations(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showLinkStations(aBoolean);
                        }
                    }
                });
    }

    /**
     * Forwards the result of canManagerRoles to showManagerRole while a view is attached.
     */
    void canManagerRole(long id) {
        mPermissionsController.canManagerRoles(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showManagerRole(aBoolean);
                        }
                    }
                });
    }

    /**
     * Refreshes stations first if id is mUserId, then sends the removal; the team argument is
     * written into the request's company field. Any emitted result, true or false, posts what =
     * 1003 to CompanyStructureActivity's static handler.
     */
    void remUserFromCompany(int id, long team) {
        checkModifySelf(id);
        DeleteMemberFromComanyArgs dfca = new DeleteMemberFromComanyArgs();
        dfca.setApptype(mAppType);
        dfca.setCompany(team);
        dfca.setUser(id);
        mSysManRepository.rem_user_from_company(dfca).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The message carries only what; the Boolean result is not passed on.
                        Message message = new Message();
                        message.what = 1003;
                        CompanyStructureActivity.mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Runs checkModifySelf for each body before the request is sent, so stations refresh once for
     * every body that names mUserId.
     */
    void remUserFromTeam(List<DeleteMemberFromTeamArgs.Body> list) {
        DeleteMemberFromTeamArgs dfca = new DeleteMemberFromTeamArgs();
        dfca.list = list;
        for (DeleteMemberFromTeamArgs.Body body : list){
            checkModifySelf(body.getUser());
        }
        mSysManRepository.rem_user_from_team(dfca).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        Message message = new Message();
                        message.what = 1003;
                        CompanyStructureActivity.mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * roles is passed through unchanged, so the view receives it together with the permission
     * answer.
     */
    void canEditMember(long id, final String roles) {
        mPermissionsController.canEditMember(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showMember(aBoolean,roles);
                        }
                    }
                });
    }

    /**
     * Like remUserFromTeam, refreshes stations ahead of the request for each body naming mUserId,
     * and posts what = 1003 on any emitted result.
     */
    void addUserToTeam(List<AddUserToTeamArgs.Body> list) {
        AddUserToTeamArgs atta = new AddUserToTeamArgs();
        atta.list = list;
        for (AddUserToTeamArgs.Body atta1 : list){
            checkModifySelf(atta1.getUser());
        }
        mSysManRepository.add_user_to_team(atta).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {

                        Message message = new Message();
                        message.what = 1003;
                        CompanyStructureActivity.mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Sends one invite request for all users, with company, team and the injected app type. No
     * station refresh is done here, even if the list contains mUserId.
     */
    void addUserToCompany(long company,int team, List<InviteMemberArgs.UsersBean> users) {
        InviteMemberArgs iga = new InviteMemberArgs();
        iga.setCompany(company);
        iga.setApptype(mAppType);
        iga.setUsers(users);
        iga.setTeam(team);
        mSysManRepository.invite_users(iga).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        Message message = new Message();
                        message.what = 1003;
                        CompanyStructureActivity.mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Fetches the team's stations with -1 as the first argument and ID_NAME as the third, then
     * hands them to setIntent with mCompanyId.
     */
    void getStationListByTeam(long id) {
        mStationsRepository.getStationListOfTeam(-1, id, ID_NAME)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        if (getView()!=null&&isViewAttached()){
                            getView().setIntent(mCompanyId, stations);
                        }
                    }
                });
    }

    /**
     * On true, refreshes the stations repository before showing the success message. False and
     * errors both show the failure message, and this onError does not call the inherited handler.
     */
    void updStationsToTeam(long[] stationsId, long team) {
        mSysManRepository.link_stations_to_team(team, stationsId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mStationsRepository.refreshStations();
                            if (getView()!=null&&isViewAttached()){
                                getView().showMessage("关联成功");
                            }
                        } else {
                            if (getView()!=null&&isViewAttached()){
                                getView().showMessage("关联失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()!=null&&isViewAttached()){
                            getView().showMessage("关联失败");
                        }
                    }
                });
    }

    /**
     * Acts only if a view is attached at call time. It shows loading with the pullToRefresh flag
     * and loads every user of the given companyId, not mCompanyId. The users go to
     * setAllUserOfCompany with requestCode echoed back unchanged. On error, the inherited handler
     * runs first, then the fetch error is shown with the same pullToRefresh flag.
     */
    protected void loadAllUserOfCompany(final boolean pullToRefresh, long companyId, final int requestCode) {
        if (getView()!=null&&isViewAttached()){
            getView().showLoading(pullToRefresh);
            mSysManRepository.user_list_of_company(companyId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                        @Override
                        public void onNext(List<SysUser> users) {
                            if (getView()!=null&&isViewAttached()){
                                getView().showContent();
                                getView().setAllUserOfCompany(users, requestCode);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView()!=null&&isViewAttached()){
                                getView().showError(new Exception("数据获取失败"),pullToRefresh);
                            }
                        }
                    });
        }
    }

    /**
     * Exposes the same SysRole dictionary source that the two list loaders zip with.
     */
    public Observable<SparseArray<String>> sysRoleDict() {
        return mDataDictRepository.dict(SysRole.class);
    }

    /**
     * Refreshes stations only when uid equals the injected user id; any other uid does nothing.
     */
    private void checkModifySelf(long uid) {
        if (uid == mUserId) {
            mStationsRepository.refreshStations();
        }
    }

    /**
     * View allowed to detach this presenter; null until setViewToDetach is called.
     */
    private CompanyStructureView viewToDetach=null;

    public void setViewToDetach(CompanyStructureView view) {
        viewToDetach = view;
    }

    /**
     * Detaches only if viewToDetach is the current view. Example: with view A attached and
     * setViewToDetach(B) called, detachView leaves A attached. The same happens while viewToDetach
     * is still null and a view is attached.
     */
    @Override
    public void detachView(boolean retainInstance) {
        if (viewToDetach == getView()) {
            super.detachView(retainInstance);
        }
    }
}
