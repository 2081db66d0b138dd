/*
 * Database-backed source that reads and writes UserCompanyRel rows through an ORMLite DAO taken
 * from the shared database helper. queryRoles runs its query at once, when called, and wraps the
 * finished list. The clear and insert operations instead defer their work into Observable.create,
 * so nothing touches the database until someone subscribes. Failures in the deferred writes are
 * forwarded through onError.
 */
package com.jalnolin.common.data.main.local;

import android.text.TextUtils;

import com.jalnolin.common.data.main.MainDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;

public class MainLocalDataSource implements MainDataSource {

    /**
     * Supplies the DAOs; every database access in this class goes through it.
     */
    private final AppDatabaseHelper mAppDatabaseHelper;
    private final Logger mLogger;

    @Inject
    MainLocalDataSource(AppDatabaseHelper databaseHelper,
                        Logger logger) {
        mAppDatabaseHelper = databaseHelper;
        mLogger = logger;
    }

    @Override
    public Observable<UserContext> login(String account, String pwd, long clientid) {
        throw new RuntimeException();
    }

    @Override
    public Observable<Boolean> logout() {
        throw new RuntimeException();
    }

    @Override
    public Observable<List<UserCompanyRel>> queryRoles(long user) {
        Observable<List<UserCompanyRel>> result;
        try {
            Dao<UserCompanyRel, Void> dao = mAppDatabaseHelper.getDao(UserCompanyRel.class);
            // Matches rows whose user column equals the given id; an id with no rows yields an
            // empty list, not an error.
            List<UserCompanyRel> userCompanyList = dao.queryForEq("user", user);
            result = Observable.just(userCompanyList);
        } catch (Exception e) {
            mLogger.error("", e);
            result = Observable.just(null);
        }
        return result;
    }

    @Override
    public Observable<Boolean> deleteAllUserCompanyRel() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    @SuppressWarnings("unchecked")
                    Dao<UserCompanyRel, Long> dao = mAppDatabaseHelper.getDao(UserCompanyRel.class);
                    // clearTable deletes every row but keeps the table itself, so later inserts
                    // need no table recreation.
                    TableUtils.clearTable(dao.getConnectionSource(), UserCompanyRel.class);
                    // On success this emits true once and completes; on failure no value is
                    // emitted and the exception goes to onError after logging.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    mLogger.error("", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> newRel(final UserCompanyRel rel) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    @SuppressWarnings("unchecked")
                    Dao<UserCompanyRel, Long> dao = mAppDatabaseHelper.getDao(UserCompanyRel.class);
                    // Locale.US keeps %d formatting independent of the device locale. If
                    // permissions is null, TextUtils.join throws, and that exception reaches
                    // onError before any insert happens.
                    mLogger.debug(String.format(
                            Locale.US,
                            "rel_user_company create, company: %d, user: %s, permissions: %s",
                            rel.company,
                            rel.user,
                            TextUtils.join(",", rel.permissions)));
                    // Inserts rel as a new row; any SQL failure, such as a constraint violation,
                    // is caught below and passed to onError.
                    dao.create(rel);
                    // Success is signalled by a null value followed by completion, not by a
                    // Boolean.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<AppScheme>> appSchemes(int appType) {
        return null;
    }

    @Override
    public Observable<List<BannerInfo>> bannerInfo(long companyId, long userId) {
        return null;
    }

}
