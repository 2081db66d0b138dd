/*
 * Declares the system-management operations on teams, companies, users, stations, statistics, app
 * schemes and favorites, each returning an RxJava 1 Observable of its result. SysManRepository
 * implements it by forwarding to another SysManDataSource marked @Remote. SysManRepositoryModule
 * binds local and remote implementations under the @Local and @Remote qualifiers. Every update,
 * delete, remove, link, invite and favorite-change operation emits a Boolean, while lookups emit
 * models or lists of them.
 */
package com.jalnolin.common.data.sysman;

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

import java.util.List;

import rx.Observable;

public interface SysManDataSource {
    /**
     * The company id is a String here, while every other company argument in this interface is a
     * long.
     */
    Observable<Team> addTeam(String teamName, String companyId);

    Observable<Team> teamInfo(long team);

    Observable<List<Team>> teamListOfCompany(long company);

    Observable<List<Team>> teamListOfUser(long company, long user);

    Observable<CompanyStructure> children_of_company(long company, int type);

    Observable<Company> companyInfo(long companyId);

    Observable<Company> addCompany(Company body, Role role);


    Observable<List<Customer>> customerList(long company, int types);


    Observable<Boolean> del_team(DeleteTeamArgs request);

    Observable<Boolean> del_company(DeleteCompanyArgs request);


    Observable<Boolean> rem_user_from_company(DeleteMemberFromComanyArgs request);

    Observable<Boolean> rem_user_from_team(DeleteMemberFromTeamArgs request);


    Observable<CommonResponse> register(String account, String phone, String pwd, String code);


    /**
     * Argument order is team first, then company, the reverse of the company-first order in
     * teamListOfUser and userListByUsersTeams.
     */
    Observable<List<UserRoles>> userListOfTeam(long team, long company);


    /**
     * users is one String, not a list; its format is left to the implementation.
     */
    Observable<List<SysUser>> userListByUsersTeams(long company, String users);


    Observable<Boolean> add_user_to_team(AddUserToTeamArgs request);

    Observable<List<TeamUser>> teamListOfCompanyIncludeUser(long company);

    Observable<List<SysUser>> user_list_of_company(long company);

    /**
     * Overloaded with addStationToTeam(long[], long); Java picks the overload by the first
     * argument's type, and both put the station before the team.
     */
    Observable<Boolean> addStationToTeam(long stationId, long teamId);

    Observable<Boolean> upd_company(Company body);

    Observable<Boolean> upd_team(Team body);

    /**
     * Separate from companyInfo(long) though both take one id and emit a Company; SysManRepository
     * forwards each to its own remote method.
     */
    Observable<Company> company_info(long id);

    Observable<Boolean> addStationToTeam(long[] station_list,long team);

    Observable<List<Company>> sub_company_list(long company);



    /**
     * start and end bound the period; their unit and whether they are inclusive are set by the
     * implementation.
     */
    Observable<List<Statistics>> statistics_info_by_team(long team,long start,long end);

    Observable<List<Statistics>> statistics_info_by_company(long company,long start,long end);

    Observable<Boolean> invite_users(InviteMemberArgs request);


    Observable<Boolean> upd_stations_of_team(long team, List<UpdateStationOfTeam> updList);

    Observable<Boolean> link_stations_to_team(long team, long[] links);

    Observable<SysUser> employInfo(long user);

    Observable<List<AppScheme>> userSchemes(long company_id, long user_id);

    Observable<Boolean> updateUser(SysUser sysUser);


    Observable<Boolean> changePassword(String phone, String pwd, String code);


    Observable<Boolean> updateUserSchemes(long company_id, long user_id, List<AppScheme> schemes);

    Observable<List<Favorite>> userFavoriteList(long company_id, long user_id, int source_type);

    Observable<Boolean> deleteFavorite(List<Favorite> favorites);

    Observable<Boolean> addFavorite(List<Favorite> collects);

    /**
     * Four-argument form of sub_company_list(long); SysManRepository passes the int flags through
     * unchanged.
     */
    Observable<List<Company>> sub_company_list(long company, int subType, int include, int across);

}
