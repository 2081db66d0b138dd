/*
 * Serves SysManDataSource calls from the local database that AppDatabaseHelper opens, using
 * ORMLite DAOs for the Company table. companyInfo reads a Company by its id and addCompany stores
 * one. Each wraps the outcome in an RxJava 1 Observable that emits a single item. When the DAO
 * lookup or write throws, the method logs the exception and returns an Observable of null instead
 * of an error, so subscribers must check for a null item rather than rely on onError.
 */
package com.jalnolin.common.data.sysman.local;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.sysman.SysManDataSource;
import com.jalnolin.common.data.sysman.models.Role;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.Favorite;
import com.jalnolin.common.model.Statistics;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.TeamUser;
import com.jalnolin.common.model.UpdateStationOfTeam;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.service.impl.sysman.AddUserToTeamArgs;
import com.jalnolin.common.service.impl.sysman.DeleteCompanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromComanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromTeamArgs;
import com.jalnolin.common.service.impl.sysman.DeleteTeamArgs;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PerApp
public class SysManLocalDataSource implements SysManDataSource {

    /**
     * Source of the ORMLite DAOs; getDao is called again on each request rather than the DAO being
     * cached here.
     */
    private final AppDatabaseHelper mAppDatabaseHelper;
    /**
     * Receives the exceptions that DAO calls throw, so failures leave a log entry even though
     * callers only see a null item.
     */
    private final Logger mLogger;

    /**
     * Package-private, so code outside this package gets the instance from Dagger through
     * SysManLocalDataSource_Factory rather than with new.
     */
    @Inject
    SysManLocalDataSource(AppDatabaseHelper appDatabaseHelper, Logger logger) {
        mAppDatabaseHelper = appDatabaseHelper;
        mLogger = logger;
    }

    @Override
    public Observable<CommonResponse> register(String account, String phone, String pwd, String code) {
        return null;
    }

    @Override
    public Observable<List<Team>> teamListOfCompany(long company) {
        return null;
    }

    @Override
    public Observable<List<TeamUser>> teamListOfCompanyIncludeUser(long company) {
        return null;
    }

    @Override
    public Observable<List<Team>> teamListOfUser(long company, long user) {
        return null;
    }

    /**
     * Emits the Company whose primary key equals company, or null when no row matches or the
     * lookup throws.
     */
    @Override
    public Observable<Company> companyInfo(long company) {
        Observable<Company> companyObservable = null;
        try {
            Dao<Company, Long> companyDao = mAppDatabaseHelper.getDao(Company.class);
            // The query runs right here, when companyInfo is called, because Observable.just takes
            // an already computed value; subscribeOn(Schedulers.io()) therefore moves only the
            // emission, and observeOn delivers the item on the Android main thread.
            companyObservable = Observable.just(companyDao.queryForId(company))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            mLogger.info(e.getLocalizedMessage());
            // This branch skips both scheduler calls, so the null item arrives on the subscribing
            // thread rather than the main thread.
            companyObservable = Observable.just(null);
        }
        return companyObservable;
    }

    @Override
    public Observable<Team> teamInfo(long team) {
        return null;
    }

    @Override
    public Observable<Boolean> updateUser(SysUser user) {
        return null;
    }

    @Override
    public Observable<Boolean> changePassword(String phone, String pwd, String code) {
        return null;
    }

    @Override
    public Observable<List<SysUser>> user_list_of_company(long company) {
        return null;
    }

    @Override
    public Observable<List<UserRoles>> userListOfTeam(long team, long company) {
        return null;
    }

    @Override
    public Observable<Team> addTeam(String name, String company) {
        return null;
    }

    @Override
    public Observable<Boolean> addStationToTeam(long stationId, long teamId) {
        return null;
    }

    @Override
    public Observable<Boolean> addStationToTeam(long[] stationsId, long teamId) {
        return null;
    }

    @Override
    public Observable<Boolean> del_team(DeleteTeamArgs request) {
        return null;
    }

    @Override
    public Observable<Boolean> upd_team(Team team) {
        return null;
    }

    @Override
    public Observable<Company> company_info(long company) {
        return null;
    }

    @Override
    public Observable<List<Company>> sub_company_list(long company) {
        return null;
    }

    @Override
    public Observable<List<Company>> sub_company_list(long company, int subType, int include, int across) {
        return null;
    }

    /**
     * createIfNotExists matches by id: if company carries id 5 and a row with id 5 is already
     * stored, nothing is written and that row keeps its old fields, yet the Observable still emits
     * the object passed in.
     */
    @Override
    public Observable<Company> addCompany(Company company, Role role) {
        try {
            Dao<Company, Long> companyDao = mAppDatabaseHelper.getDao(Company.class);
            companyDao.createIfNotExists(company);
        } catch (Exception e) {
            // The full exception goes to the error log and the caller gets a null item, the same
            // failure signal companyInfo uses.
            mLogger.error("", e);
            return Observable.just(null);
        }
        // The write has already finished on the calling thread, and with no subscribeOn or
        // observeOn the item is delivered on whichever thread subscribes.
        return Observable.just(company);
    }

    @Override
    public Observable<Boolean> upd_company(Company companyInfo) {
        return null;
    }

    @Override
    public Observable<Boolean> del_company(DeleteCompanyArgs request) {
        return null;
    }

    @Override
    public Observable<List<SysUser>> userListByUsersTeams(long company, String users) {
        return null;
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_team(long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_company(long company, long start, long end) {
        return null;
    }

    @Override
    public Observable<SysUser> employInfo(long userid) {
        return null;
    }

    @Override
    public Observable<Boolean> invite_users(InviteMemberArgs request) {
        return null;
    }

    @Override
    public Observable<Boolean> add_user_to_team(AddUserToTeamArgs request) {
        return null;
    }

    @Override
    public Observable<Boolean> rem_user_from_team(DeleteMemberFromTeamArgs request) {
        return null;
    }

    @Override
    public Observable<Boolean> rem_user_from_company(DeleteMemberFromComanyArgs request) {
        return null;
    }

    @Override
    public Observable<CompanyStructure> children_of_company(long company, int apptype) {
        return null;
    }

    @Override
    public Observable<List<Customer>> customerList(long company, int apptype) {
        return null;
    }

    @Override
    public Observable<Boolean> upd_stations_of_team(long team, List<UpdateStationOfTeam> stations) {
        return null;
    }

    @Override
    public Observable<Boolean> link_stations_to_team(long team, long[] stations) {
        return null;
    }

    @Override
    public Observable<List<AppScheme>> userSchemes(long company, long user) {
        return null;
    }

    @Override
    public Observable<Boolean> updateUserSchemes(long company, long user, List<AppScheme> schemes) {
        return null;
    }

    @Override
    public Observable<List<Favorite>> userFavoriteList(long company, long user, int type) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteFavorite(List<Favorite> body) {
        return null;
    }

    @Override
    public Observable<Boolean> addFavorite(List<Favorite> body) {
        return null;
    }
}
