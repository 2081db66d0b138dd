/*
 * Drives the "mine" screen by loading the user's role names, the current company's name and id,
 * the stored profile and, when the cache is dirty, the user's companies with their teams, then
 * pushing each result to the attached MineView. companyList and mOwner are shared state: loadData
 * rebuilds the list and only then calls getChildrenOfCompany, which fills each entry's child rows.
 * The presenter registers for company changes at injection and unregisters in detachView. A
 * company change refetches the title, and that reloads the list. subscribe opens an event-bus
 * stream for version updates that unsubscribe must later close.
 */
package com.jalnolin.application.main.v2.mine;

import android.content.Context;
import android.widget.ImageView;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.event.UpdateNewVersion;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.RoleBean;
import com.jalnolin.common.model.StructureExBean;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@PerFragment
public class MinePresenter extends MvpBasePresenter<MineView>  implements OnCompanyChangedListener {

    /**
     * Row type codes for structure entries; team rows built in getChildrenOfCompany are tagged
     * TYPE_TEAM (2).
     */
    private static final int TYPE_COMPANY = 1;
    private static final int TYPE_TEAM = 2;
    static final int TYPE_USER = 3;
    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Filled asynchronously by getCurrCompanyId, so it reads 0 until the first id arrives.
     */
    public long mCompanyId;
    /**
     * Written from every CompanyStructure handled in getChildrenOfCompany, so the view receives
     * whichever value was written last.
     */
    private long mOwner;
    private final QiniuService mQiniuService;
    private final UserDataStore mUserDataStore;
    private final MainRepository mMainRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Same list instance handed to the view; cleared and refilled by loadData, then each entry's
     * child list is set by getChildrenOfCompany.
     */
    private List<StructureExBean> companyList = new ArrayList<>();
    /**
     * Starts true so the first start loads data; cleared inside loadData's zip and set again by
     * invalidate.
     */
    private boolean mCacheIsDirty = true;
    public final PermissionsController mPermissionsController;
    private final UserManager mUserManager;
    private long mUserId;
    private final SysManRepository mSysManRepository;
    private final int mAppType;
    private final AuthRepository mAuthRepository;
    private final RxBus mRxBus;
    private final BadgeNumberManager mBadgeNumberManager;
    @Inject
    MinePresenter(QiniuService service, UserDataStore userDataStore,
                  MainRepository mainRepository, PermissionsController permissionsController, UserManager userManager,
                  UserCompanyManager userCompanyManager, @UserId long userId, SysManRepository sysManRepository,
                  @AppType int appType, AuthRepository authRepository, RxBus rxBus, BadgeNumberManager badgeNumberManager) {
        this.mQiniuService = service;
        this.mUserDataStore = userDataStore;
        this.mMainRepository = mainRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mUserManager = userManager;
        this.mPermissionsController = permissionsController;
        this.mUserId = userId;
        this.mSysManRepository = sysManRepository;
        this.mAppType = appType;
        this.mAuthRepository = authRepository;
        this.mRxBus = rxBus;
        mBadgeNumberManager = badgeNumberManager;
    }

    /**
     * Method injection runs after the constructor, via the members injector, so the listener is
     * registered once the presenter is fully built; detachView removes it.
     */
    @Inject
    void setupListener() {
        mUserCompanyManager.registerOnCompanyChangedListener(this);
    }

    /**
     * Holds the bus subscription made in subscribe so that unsubscribe can end it.
     */
    private Subscription mSettingSubscrition;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mUserCompanyManager.unregisterOnCompanyChangedListener(this);
    }

    /**
     * Roles, title and company id are fetched asynchronously, while the profile fields are set at
     * once from the stored user. updateCompanyName itself calls loadData when the name arrives and
     * a view is attached.
     */
    public void start() {
        getRoles();
        updateCompanyName();
        getCurrCompanyId();
        SysUser mMe = mUserDataStore.getUser();
        if (mMe != null && getView() != null&&isViewAttached()) {
            getView().setNickName(mMe.name);
            getView().setAvatarImageByKey(mMe.imgurl);
            getView().setUserPhone(mMe.phone);
        }
        if (mCacheIsDirty) {
            loadData();
        }
    }

    /**
     * Delegates to the image service, which loads the image for the key into the view.
     */
    public void loadImageInto(Context context, String imageKey, ImageView imageView) {
        mQiniuService.loadImage(imageKey, imageView);
    }

    /**
     * Zips the current company id with the user's company relations. It keeps only the relations
     * for that company, turns each into a StructureExBean and sorts them. Example: relations for
     * companies 5, 7 and 5 with current id 5 give two beans. Team children are then loaded once
     * the zip emits.
     */
    public void loadData() {
        Observable<Long> o = mUserCompanyManager.currentCompanyId();
        Observable<List<UserCompanyRel>> o1 = mMainRepository.queryRoles(this.mUserId);
        Observable.zip(o.observeOn(AndroidSchedulers.mainThread()), o1.observeOn(AndroidSchedulers.mainThread()), new Func2<Long, List<UserCompanyRel>, Boolean>() {
            @Override
            public Boolean call(Long aLong, List<UserCompanyRel> userCompanyRels) {
                // The cache is marked clean as soon as the pair arrives, before the list is
                // rebuilt.
                mCacheIsDirty = false;
                // Clearing first stops repeated loads from piling duplicate entries into the
                // shared list.
                companyList.clear();
                for (int i = 0; i < userCompanyRels.size(); i++) {
                    if (userCompanyRels.get(i).company == aLong.longValue()) {
                        final UserCompanyRel userCompany = userCompanyRels.get(i);
                        final StructureExBean structureExBean = new StructureExBean();
                        structureExBean.company = userCompany.company;
                        structureExBean.isadmin = userCompany.isadmin;
                        structureExBean.isowner = userCompany.isowner;
                        structureExBean.name = userCompany.companyname;
                        // The manager flag comes from the relation's permissions as judged by
                        // PermissionsController.isSysManager.
                        structureExBean.canManager = mPermissionsController.isSysManager(userCompany.permissions);
                        companyList.add(structureExBean);
                    }
                }
                // Relies on StructureExBean's natural ordering, because Collections.sort requires
                // Comparable elements.
                Collections.sort(companyList);
                return true;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs only after companyList is complete, because getChildrenOfCompany
                        // iterates over it.
                        getChildrenOfCompany();
                    }
                });
    }

    void invalidate() {
        mCacheIsDirty = true;
    }

    /**
     * Chains one zip per company onto a seed Observable.just(true). Each link pairs the company
     * structure with the user's teams and yields a success flag, and the chain ANDs all flags.
     * Example: flags true and false give true && true && false = false, so the view is not
     * updated. With an empty companyList only the seed emits, so the view gets the empty list.
     */
    private void getChildrenOfCompany() {
        Observable<Boolean> observable = Observable.just(true);
        for (int i = companyList.size() - 1; i >= 0; i--) {
            final StructureExBean b = companyList.get(i);
            long id = companyList.get(i).company;
            Observable<CompanyStructure> o = mSysManRepository.children_of_company(id, mAppType);
            Observable<List<Team>> o1 = mSysManRepository.teamListOfUser(id, mUserId);
            Observable<Boolean> o2 = o.zipWith(o1, new Func2<CompanyStructure, List<Team>, Boolean>() {
                @Override
                public Boolean call(CompanyStructure companyStructure, List<Team> teams) {
                    // A missing structure makes the whole chain false and leaves this bean's child
                    // list unchanged.
                    if (companyStructure == null) {
                        return false;
                    }
                    mOwner = companyStructure.getOwner();
                    List<CompanyStructure.AdapterBean> list = new ArrayList<CompanyStructure.AdapterBean>();
                    // Keeps only the company's teams whose id appears in the user's team list.
                    // Example: structure teams 10, 11 and 12 with user teams 11 and 12 give rows
                    // 11 and 12. An id listed twice by the user yields two rows.
                    for (int i = 0; i < companyStructure.getTeams().size(); i++) {
                        long teamId = companyStructure.getTeams().get(i).getId();
                        for (int j = 0; j < teams.size(); j++) {
                            if (teamId == teams.get(j).id) {
                                CompanyStructure.AdapterBean bean = new CompanyStructure.AdapterBean();
                                bean.setId(companyStructure.getTeams().get(i).getId());
                                bean.setName(companyStructure.getTeams().get(i).getName());
                                bean.setType(TYPE_TEAM);
                                bean.setOwner(companyStructure.getOwner());
                                list.add(bean);
                            }
                        }

                    }

                    // Sets the child list on the bean already stored in companyList, so the shared
                    // list itself carries the rows.
                    b.child = list;
                    return true;
                }
            });
            observable = observable.zipWith(o2, new Func2<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                    return aBoolean && aBoolean2;
                }
            });

        }
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The flag is false if any company structure was null.
                        if (aBoolean&&isViewAttached()&&getView()!=null) {
                            getView().setCompanyStructureData(companyList, mOwner);
                        }
                    }
                });

    }

    /**
     * Fire-and-forget; only mCompanyId is updated, and the view is not touched.
     */
    private void getCurrCompanyId() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        mCompanyId = aLong;
                    }
                });
    }

    @Override
    public void onCompanyChanged() {
        updateCompanyName();
        getRoles();
    }

    /**
     * Has no subscribeOn, so the name stream is subscribed on the calling thread and only observed
     * on the main thread.
     */
    private void updateCompanyName() {
        mUserCompanyManager.currentCompanyName()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(this.getClass()) {
                    @Override
                    public void onNext(String companyName) {
                        if (getView() != null&&isViewAttached()) {
                            getView().setTitle(companyName);
                            // The company list is reloaded only while a view is attached;
                            // otherwise the name is dropped as well.
                            loadData();
                        }
                    }
                });
    }

    /**
     * Resolves the current company id, fetches the user's roles for it on the io scheduler and
     * joins their names with commas. Returns early when no view is attached.
     */
    public void getRoles() {
        if (getView() == null||!isViewAttached()) {
            return;
        }

        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<RoleBean>>>() {
                    @Override
                    public Observable<List<RoleBean>> call(Long company) {
                        return mAuthRepository.roleOfUser(mAppType, mUserId, company);
                    }
                }).flatMap(new Func1<List<RoleBean>, Observable<String>>() {
            @Override
            public Observable<String> call(List<RoleBean> roleBeen) {

                // Each name is prefixed with a comma and the first comma is cut off. Example:
                // roles A and B build ",A,B", which becomes "A,B". A null or empty list gives "".
                StringBuffer roleStr = new StringBuffer();
                if (roleBeen != null && roleBeen.size() > 0) {
                    for (RoleBean item : roleBeen) {
                        roleStr.append(",").append(item.name);
                    }
                }

                if (roleStr.length() > 0) {
                    return Observable.just(roleStr.toString().substring(1));
                } else {
                    return Observable.just(roleStr.toString());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SimpleSubscriber<String>(mLogger) {
              @Override
              public void onNext(String roleStr) {
                  if (getView()!= null&&isViewAttached()){
                      getView().showRoles(roleStr);
                  }
              }
          });
    }

    /**
     * Each UpdateNewVersion event on the bus triggers a fresh badge-count fetch that updates the
     * settings badge.
     */
    public void subscribe() {
        mSettingSubscrition = mRxBus.toObservable(UpdateNewVersion.class)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<UpdateNewVersion>(mLogger) {
                                        @Override
                                        public void onNext(UpdateNewVersion updateNewVersion) {
                                            if (getView() == null||!isViewAttached()) {
                                                return;
                                            }

                                            // Uses the same badge type as getNewVersion.
                                            mBadgeNumberManager.getBadgeNumberByType(262145)
                                                               .subscribeOn(Schedulers.io())
                                                               .observeOn(AndroidSchedulers.mainThread())
                                                               .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                                                                   @Override
                                                                   public void onNext(final Integer integer) {

                                                                       // Unlike getNewVersion, this call has no null check
                                                                       // on the count. The view is rechecked after the
                                                                       // async fetch.
                                                                       if (getView() != null && isViewAttached()) {
                                                                           getView().hideSettingBadge(integer > 0);
                                                                       }
                                                                   }
                                                               });
                                        }
                                    });
    }

    /**
     * Does nothing if subscribe was never called or the subscription has already ended.
     */
    public void unsubscribe() {
        if (mSettingSubscrition != null && !mSettingSubscrition.isUnsubscribed()) {
            mSettingSubscrition.unsubscribe();
        }
    }

    /**
     * One-shot badge fetch. A null count counts as no badge, so the view receives false.
     */
    public void getNewVersion() {
        mBadgeNumberManager.getBadgeNumberByType(262145)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                               @Override
                               public void onNext(final Integer integer) {

                                   if (getView() != null && isViewAttached()) {
                                       getView().hideSettingBadge(integer != null && integer > 0);
                                   }
                               }
                           });
    }
}
