/*
 * Tracks the current company for the user id injected as @UserId, on top of MainRepository,
 * SysManRepository and UserDataStore. The current id is the last company saved in UserDataStore.
 * When that value is zero or less, currentCompanyId falls back to the first available company,
 * saves it through switchCompany and calls notifyCompanyChanged. Deleting the current company
 * resets the saved id to zero. Listeners sit in a map keyed by their class and are called
 * synchronously, on the calling thread, from notifyCompanyChanged.
 */
package com.jalnolin.common.user;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.service.impl.sysman.DeleteCompanyArgs;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PerUser
public class UserCompanyManagerImpl implements UserCompanyManager {

    private final MainRepository mMainRepository;

    private final long mUserId;

    private final int mAppType;

    private final SysManRepository mSysManRepository;

    private final UserDataStore mUserDataStore;

    private final Logger mLogger;

    /**
     * Keyed by listener class, so at most one listener per class is held.
     */
    private final Map<Class, OnCompanyChangedListener>
            mListeners = new HashMap<>();

    @Inject
    UserCompanyManagerImpl(MainRepository mainRepository, @UserId long userId,
                           SysManRepository sysManRepository, UserDataStore userDataStore,
                           Logger log, @AppType int appType) {
        mMainRepository = mainRepository;
        mUserId = userId;
        mSysManRepository = sysManRepository;
        mUserDataStore = userDataStore;
        mLogger = log;
        mAppType = appType;
    }

    @Override
    public Observable<List<Long>> availableCompanyIds() {
        // Maps each UserCompanyRel to its company id in the order the repository returns them;
        // duplicate ids are kept.
        return mMainRepository.queryRoles(mUserId).map(new Func1<List<UserCompanyRel>, List<Long>>() {
            @Override
            public List<Long> call(List<UserCompanyRel> relations) {
                final List<Long> companies;
                if (relations == null) {
                    // A null relation list becomes an immutable empty list, while a non-null one
                    // becomes a mutable LinkedList, so callers must not add to the result.
                    companies = Collections.emptyList();
                } else {
                    companies = new LinkedList<>();
                    for (UserCompanyRel rel : relations) {
                        companies.add(rel.company);
                    }
                }
                return companies;
            }
        });
    }

    @Override
    public Observable<Long> currentCompanyId() {
        // A saved value above zero is emitted at once. Zero or less means nothing is selected and
        // triggers the fallback below.
        long lastCompany = mUserDataStore.getLastCompany();
        return lastCompany > 0 ? Observable.just(lastCompany) : mUserDataStore.availableCompanies()
                .map(new Func1<List<Long>, Long>() {
                    @Override
                    public Long call(List<Long> companyList) {
                        // A null or empty list yields 0, which the next step ignores, so
                        // subscribers receive 0 when the user has no companies. Example: available
                        // [12, 40] gives 12.
                        return companyList != null && companyList.size() > 0
                                ? companyList.get(0) : Long.valueOf(0L);
                    }
                }).doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long company) {
                        if (company > 0) {
                            // switchCompany saves the id when it is called, before building its
                            // Observable, so the save happens even though that Observable is not
                            // subscribed here. Listeners are then told the company changed.
                            switchCompany(company);
                            notifyCompanyChanged();
                        }
                    }
                });
    }

    @Override
    public Observable<String> currentCompanyName() {
        // observeOn moves the company lookup and name mapping onto the io scheduler instead of the
        // thread that emits the current id.
        return currentCompanyId().observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Company>>() {
                    @Override
                    public Observable<Company> call(Long companyId) {
                        return mSysManRepository.companyInfo(companyId);
                    }
                }).map(new Func1<Company, String>() {
                    @Override
                    public String call(Company company) {
                        // A null Company maps to an empty string rather than an error.
                        return company == null ? "" : company.name;
                    }
                });
    }

    @Override
    public Observable<String> companyName(long company) {
        return mSysManRepository.companyInfo(company).map(new Func1<Company, String>() {
            @Override
            public String call(Company c) {
                // Same null handling as currentCompanyName, but without switching schedulers.
                return c == null ? "" : c.name;
            }
        });
    }

    @Override
    public Observable<Boolean> switchCompany(long companyId) {
        Observable<Boolean> result;
        // Ids of zero or less are never saved, and the result is false.
        if (companyId <= 0) {
            result = Observable.just(false);
        } else {
            long last = mUserDataStore.getLastCompany();
            // Re-selecting the current company returns false. Example: with 5 saved,
            // switchCompany(7) saves 7 and emits true; a second switchCompany(7) emits false.
            if (companyId == last) {
                result = Observable.just(false);
            } else {
                // Listeners are not notified here; callers that need that must call
                // notifyCompanyChanged themselves, as currentCompanyId does.
                mUserDataStore.setLastCompany(companyId);
                result = Observable.just(true);
            }
        }
        return result;
    }

    @Override
    public Observable<Boolean> deleteCompany(final long company) {
        DeleteCompanyArgs args = new DeleteCompanyArgs();
        args.apptype = mAppType;
        args.company = company;
        // The delete request is subscribed on a new thread and observed on the Android main
        // thread, so the doOnNext step, and any listeners it notifies, run on the main thread.
        return mSysManRepository.del_company(args)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (success) {
                            // Runs only after a successful delete: MainRepository is asked to
                            // refresh this user's company relations.
                            mMainRepository.refreshUserCompanyRelations();
                            long lastCompanyId = mUserDataStore.getLastCompany();
                            // If the deleted company was the current one, the saved id drops to
                            // zero, so the next currentCompanyId call falls back to the first
                            // available company. Listeners are notified at once.
                            if (company == lastCompanyId) {
                                mUserDataStore.setLastCompany(0);
                                notifyCompanyChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void registerOnCompanyChangedListener(OnCompanyChangedListener listener) {
        // The listener's class is the map key.
        Class<?> clazz = listener.getClass();
        // put replaces any listener already registered under the same class. The log records the
        // class name and the map size after the change.
        mListeners.put(clazz, listener);
        mLogger.debug(String.format(Locale.US, "registerOnCompanyChangedListener(%s), %d",
                clazz.getName(), mListeners.size()));
    }

    @Override
    public void unregisterOnCompanyChangedListener(OnCompanyChangedListener listener) {
        Class<?> clazz = listener.getClass();
        // Removal goes by class, so passing any instance of a registered listener's class removes
        // whichever instance is stored.
        if (mListeners.containsKey(clazz)) {
            mListeners.remove(clazz);
        }
    }

    @Override
    public void notifyCompanyChanged() {
        Set<java.util.Map.Entry<Class, OnCompanyChangedListener>>
                entrySet = mListeners.entrySet();
        // Iterates a HashMap, so listeners are called in no defined order. A listener must not
        // register or unregister inside onCompanyChanged, because changing the map while its entry
        // set is iterated can throw ConcurrentModificationException.
        for(Map.Entry<Class, OnCompanyChangedListener> entry : entrySet) {
            OnCompanyChangedListener listener = entry.getValue();
            if (listener != null) {
                listener.onCompanyChanged();
            }
        }
    }
}
