/*
 * Serves every SysManDataSource operation by forwarding it unchanged to the @Remote data source
 * given to the constructor, so results, errors and threading are those of that source. The only
 * added logic is an overload of userListOfTeam that first reads the current company id from a
 * UserCompanyManager and then chains the remote team-user lookup on the io scheduler. Apart from
 * the remote source reference the class holds no state, so its methods can be called in any order.
 */
package com.jalnolin.common.data.sysman;

import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.sysman.models.Role;
import com.jalnolin.common.data.sysman.models.UserRoles;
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
import com.jalnolin.common.user.UserCompanyManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PerApp
public class SysManRepository implements SysManDataSource {

    /**
     * Final and set once in the constructor; every method, including the Rx chain in
     * userListOfTeam, calls into it.
     */
    private final SysManDataSource mSysManRemoteDataSource;


    @Inject
    public SysManRepository(@Remote SysManDataSource sysManRemoteDataSource) {
        // Not null-checked here; on the Dagger path the remote provider factory's
        // Preconditions.checkNotNull already rejects null.
        mSysManRemoteDataSource = sysManRemoteDataSource;
    }

    @Override
    public Observable<Company> addCompany(Company body, Role role) {
        return mSysManRemoteDataSource.addCompany(body, role);
    }

    @Override
    public Observable<Team> addTeam(String teamName, String companyId) {
        return mSysManRemoteDataSource.addTeam(teamName, companyId);
    }

    @Override
    public Observable<Company> companyInfo(long companyId) {
        return mSysManRemoteDataSource.companyInfo(companyId);
    }

    @Override
    public Observable<CompanyStructure> children_of_company(long company, int type) {
        return mSysManRemoteDataSource.children_of_company(company, type);
    }

    @Override
    public Observable<Boolean> del_team(DeleteTeamArgs request) {
        return mSysManRemoteDataSource.del_team(request);
    }

    @Override
    public Observable<Boolean> del_company(DeleteCompanyArgs request) {
        return mSysManRemoteDataSource.del_company(request);
    }

    @Override
    public Observable<Boolean> rem_user_from_company(DeleteMemberFromComanyArgs request) {
        return mSysManRemoteDataSource.rem_user_from_company(request);
    }

    @Override
    public Observable<Boolean> rem_user_from_team(DeleteMemberFromTeamArgs request) {
        return mSysManRemoteDataSource.rem_user_from_team(request);
    }

    @Override
    public Observable<List<Customer>> customerList(long company, int types) {
        return mSysManRemoteDataSource.customerList(company, types);
    }

    @Override
    public Observable<CommonResponse> register(String account, String phone, String pwd, String code) {
        return mSysManRemoteDataSource.register(account, phone, pwd, code);
    }

    @Override
    public Observable<List<Team>> teamListOfCompany(long company) {
        return mSysManRemoteDataSource.teamListOfCompany(company);
    }

    @Override
    public Observable<List<TeamUser>> teamListOfCompanyIncludeUser(long company) {
        return mSysManRemoteDataSource.teamListOfCompanyIncludeUser(company);
    }

    @Override
    public Observable<List<Team>> teamListOfUser(long company, long user) {
        return mSysManRemoteDataSource.teamListOfUser(company, user);
    }

    /**
     * Takes the company id directly; the overload below is for callers that only have a
     * UserCompanyManager to supply the current company id.
     */
    @Override
    public Observable<List<UserRoles>> userListOfTeam(long team, long company) {
        return mSysManRemoteDataSource.userListOfTeam(team, company);
    }

    // Resolves the current company id first, then loads the team's users for it
    public Observable<List<UserRoles>> userListOfTeam(final long team, UserCompanyManager company) {

        // Not an @Override, so it is only reachable through a SysManRepository reference; team is
        // final because the anonymous Func1 captures it. subscribeOn(io) subscribes to
        // currentCompanyId on an io thread, and observeOn(io) moves each emitted id to an io
        // worker before flatMap, so the remote request never starts on the caller's thread.
        // Results also arrive on io, so UI callers need their own observeOn.
        return company.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<UserRoles>>>() {
                    @Override
                    public Observable<List<UserRoles>> call(Long companyId) {
                        // companyId is unboxed from Long, so a null emission would throw a
                        // NullPointerException here.
                        return mSysManRemoteDataSource.userListOfTeam(team,companyId);
                    }
                });
    }

    @Override
    public Observable<Team> teamInfo(long team) {
        return mSysManRemoteDataSource.teamInfo(team);
    }

    @Override
    public Observable<Boolean> updateUser(SysUser sysUser) {
        return mSysManRemoteDataSource.updateUser(sysUser);
    }

    @Override
    public Observable<Boolean> changePassword(String phone, String pwd, String code) {
        return mSysManRemoteDataSource.changePassword(phone, pwd, code);
    }

    @Override
    public Observable<List<SysUser>> user_list_of_company(long company) {
        return mSysManRemoteDataSource.user_list_of_company(company);
    }

    /**
     * Both addStationToTeam overloads forward to the remote overload of the same shape, single
     * station id versus long[] list.
     */
    @Override
    public Observable<Boolean> addStationToTeam(long stationId, long teamId) {
        return mSysManRemoteDataSource.addStationToTeam(stationId, teamId);
    }

    @Override
    public Observable<Boolean> upd_company(Company body) {
        return mSysManRemoteDataSource.upd_company(body);
    }

    @Override
    public Observable<Boolean> upd_team(Team body) {
        return mSysManRemoteDataSource.upd_team(body);
    }

    /**
     * Forwards to remote company_info, not companyInfo; the two stay separate calls even though
     * both take one id.
     */
    @Override
    public Observable<Company> company_info(long id) {
        return mSysManRemoteDataSource.company_info(id);
    }

    @Override
    public Observable<Boolean> addStationToTeam(long[] station_list, long team) {
        return mSysManRemoteDataSource.addStationToTeam(station_list, team);
    }

    @Override
    public Observable<List<Company>> sub_company_list(long company) {
        return mSysManRemoteDataSource.sub_company_list(company);
    }

    /**
     * All four arguments pass through in the same order; the one-argument sub_company_list is a
     * separate remote call.
     */
    @Override
    public Observable<List<Company>> sub_company_list(long company, int subType, int include, int across) {
        return mSysManRemoteDataSource.sub_company_list(company, subType, include, across);
    }

    @Override
    public Observable<List<SysUser>> userListByUsersTeams(long company, String users) {
        return mSysManRemoteDataSource.userListByUsersTeams(company, users);
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_team(long team, long start, long end) {
        return mSysManRemoteDataSource.statistics_info_by_team(team, start, end);
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_company(long company, long start, long end) {
        return mSysManRemoteDataSource.statistics_info_by_company(company, start, end);
    }

    @Override
    public Observable<Boolean> invite_users(InviteMemberArgs request) {
        return mSysManRemoteDataSource.invite_users(request);
    }

    @Override
    public Observable<Boolean> add_user_to_team(AddUserToTeamArgs request) {
        return mSysManRemoteDataSource.add_user_to_team(request);
    }

    @Override
    public Observable<Boolean> upd_stations_of_team(long team, List<UpdateStationOfTeam> updList) {
        return mSysManRemoteDataSource.upd_stations_of_team(team, updList);
    }

    @Override
    public Observable<Boolean> link_stations_to_team(long team, long[] links) {
        return mSysManRemoteDataSource.link_stations_to_team(team, links);
    }

    @Override
    public Observable<SysUser> employInfo(long user) {
        return mSysManRemoteDataSource.employInfo(user);
    }

    @Override
    public Observable<List<AppScheme>> userSchemes(long company_id, long user_id) {
        return mSysManRemoteDataSource.userSchemes(company_id, user_id);
    }

    @Override
    public Observable<Boolean> updateUserSchemes(long company_id, long user_id, List<AppScheme> schemes) {
        return mSysManRemoteDataSource.updateUserSchemes(company_id, user_id, schemes);
    }

    @Override
    public Observable<List<Favorite>> userFavoriteList(long company_id, long user_id, int source_type) {
        return mSysManRemoteDataSource.userFavoriteList(company_id, user_id, source_type);
    }

    @Override
    public Observable<Boolean> deleteFavorite(List<Favorite> favorites) {
        return mSysManRemoteDataSource.deleteFavorite(favorites);
    }

    /**
     * Named favorites here but collects in the interface; only the position matters when
     * overriding.
     */
    @Override
    public Observable<Boolean> addFavorite(List<Favorite> favorites) {
        return mSysManRemoteDataSource.addFavorite(favorites);
    }

}
