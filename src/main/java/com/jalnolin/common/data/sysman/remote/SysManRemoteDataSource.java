/*
 * Wraps one remote "sysman" endpoint behind the SysManDataSource interface, using Retrofit and
 * RxJava 1. The server operation is chosen by the "act" query parameter. Each public method builds
 * a request body or query values and calls the matching SysManService method. It then maps the
 * CommonResponse envelope to what the caller receives: the payload, the success flag, or null when
 * the guard fails. The only shared state is the service proxy and the app type, both fixed in the
 * constructor. Retrofit's RxJava adapter returns cold observables, so no request is sent until a
 * caller subscribes, and each subscription sends it again.
 */
package com.jalnolin.common.data.sysman.remote;

import android.support.annotation.NonNull;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.sysman.SysManDataSource;
import com.jalnolin.common.data.sysman.models.Role;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.Favorite;
import com.jalnolin.common.model.IFavorite;
import com.jalnolin.common.model.Statistics;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.TeamUser;
import com.jalnolin.common.model.UpdateStationOfTeam;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.service.impl.sysman.AddCompanyArgs;
import com.jalnolin.common.service.impl.sysman.AddTeamArgs;
import com.jalnolin.common.service.impl.sysman.AddUserToTeamArgs;
import com.jalnolin.common.service.impl.sysman.DeleteCompanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromComanyArgs;
import com.jalnolin.common.service.impl.sysman.DeleteMemberFromTeamArgs;
import com.jalnolin.common.service.impl.sysman.DeleteTeamArgs;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Bound to Dagger's PerApp scope, so components carrying that scope share one instance and one
 * service proxy.
 */
@PerApp
public class SysManRemoteDataSource implements SysManDataSource {

    /**
     * Retrofit-generated implementation of SysManService, created once in the constructor; every
     * public method sends its request through it.
     */
    private final SysManService mSysManService;
    /**
     * App type injected under the AppType qualifier. Only userListOfTeam and userFavoriteList send
     * it; children_of_company and customerList send the apptype their caller passes instead.
     */
    private final int mAppType;

    @Inject
    SysManRemoteDataSource(Retrofit retrofit, @AppType int appType) {
        mSysManService = retrofit.create(SysManService.class);
        this.mAppType = appType;
    }

    /**
     * Copies every Company field plus the role into AddCompanyArgs and posts it with act
     * "add_my_company", which differs from the service method name. The reply is rebuilt into a
     * new Company only when the response is non-null, successful and carries data; in any other
     * case the observable emits null, which RxJava 1 allows.
     */
    @Override
    public Observable<Company> addCompany(Company company, Role role) {
        AddCompanyArgs req = new AddCompanyArgs();
        req.id = company.id;
        req.name = company.name;
        req.pid = company.pid;
        req.addr = company.addr;
        req.contact = company.contact;
        req.tel = company.tel;
        req.logo = company.logo;
        req.imgurl = company.imgurl;
        req.deleted = company.deleted;
        // The role is the only value not taken from the company, and the response mapping drops it
        // again.
        req.role = role;
        return mSysManService.add_company("add_my_company", req)
                .map(new Func1<CommonResponse<AddCompanyArgs>, Company>() {
                    @Override
                    public Company call(CommonResponse<AddCompanyArgs> response) {
                        // Stays null unless all three guard conditions hold, so callers must
                        // expect a null Company on a failed add.
                        Company c = null;
                        if (response != null && response.success && response.data != null) {
                            c = new Company();
                            AddCompanyArgs args = response.data;
                            c.id = args.id;
                            c.name = args.name;
                            c.pid = args.pid;
                            c.addr = args.addr;
                            c.contact = args.contact;
                            c.tel = args.tel;
                            c.logo = args.logo;
                            c.imgurl = args.imgurl;
                            c.deleted = args.deleted;
                        }
                        return c;
                    }
                });
    }

    /**
     * Emits the payload without checking the success flag. A null response makes the map throw,
     * and RxJava delivers that through onError instead of as a value.
     */
    @Override
    public Observable<Team> addTeam(String name, String company) {
        AddTeamArgs request = new AddTeamArgs(name, company);
        return mSysManService.add_team("new_team", request).map(new Func1<CommonResponse<Team>, Team>() {
            @Override
            public Team call(CommonResponse<Team> teamCommonResponse) {
                return teamCommonResponse.data;
            }
        });
    }

    /**
     * This is the only method here that calls subscribeOn. Each subscription therefore sends the
     * request on a fresh thread, while the other methods run on whatever scheduler the caller
     * picks. company_info below sends the same act but has no null guard and no scheduler.
     */
    @Override
    public Observable<Company> companyInfo(long company) {
        return mSysManService.companyInfo("company_info", company).subscribeOn(Schedulers.newThread()).map(new Func1<CommonResponse<Company>, Company>() {
            @Override
            public Company call(CommonResponse<Company> response) {
                Company company = null;
                if (response != null && response.success) {
                    company = response.data;
                }
                return company;
            }

        });

    }

    /**
     * Forwards the caller's apptype instead of mAppType, so two callers can ask for different app
     * types from the same instance.
     */
    @Override
    public Observable<CompanyStructure> children_of_company(long company, int apptype) {
        return mSysManService.children_of_company("children_of_company", company, apptype)
                .map(new Func1<CommonResponse<CompanyStructure>, CompanyStructure>() {
                    @Override
                    public CompanyStructure call(CommonResponse<CompanyStructure> companyStructureCommonResponse) {
                        return companyStructureCommonResponse.data;
                    }
                });
    }

    /**
     * Deletion result is the envelope's success flag; the Boolean payload is not read. A null
     * response reaches onError.
     */
    @Override
    public Observable<Boolean> del_team(DeleteTeamArgs request) {
        return mSysManService.del_team("del_team", request).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    @Override
    public Observable<Boolean> del_company(DeleteCompanyArgs request) {
        // Same shape as del_team: the DeleteCompanyArgs is posted unchanged and only success is
        // reported.
        return mSysManService.del_company("del_company", request)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse.success;
                    }
                });
    }

    /**
     * Posts the whole DeleteMemberFromComanyArgs as the body, unlike rem_user_from_team, which
     * unwraps a list.
     */
    @Override
    public Observable<Boolean> rem_user_from_company(DeleteMemberFromComanyArgs request) {
        return mSysManService.rem_user_from_company("rem_user_from_company", request)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> rem_user_from_team(DeleteMemberFromTeamArgs request) {
        // Only request.list is sent as the body, matching the List<DeleteMemberFromTeamArgs.Body>
        // parameter; the wrapper itself never reaches the server.
        return mSysManService.rem_user_from_team("rem_user_from_team", request.list)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                        return booleanCommonResponse.success;
                    }
                });
    }

    /**
     * Emits the customer list only when the call succeeded, and otherwise null. An empty list from
     * the server passes through as empty, not null.
     */
    @Override
    public Observable<List<Customer>> customerList(long company, int apptype) {
        return mSysManService.customer_list("customer_list", company, apptype).map(new Func1<CommonResponse<List<Customer>>, List<Customer>>() {
            @Override
            public List<Customer> call(CommonResponse<List<Customer>> response) {

                List<Customer> customers = null;
                if (response != null && response.success) {
                    customers = response.data;
                }
                return customers;
            }
        });
    }

    /**
     * The account string fills both account and name, so a registered user's name starts out equal
     * to the account. The raw envelope is returned unmapped, so callers read success and any
     * message themselves.
     */
    @Override
    public Observable<CommonResponse> register(String account, String phone,
                                               String pwd, String code) {
        RegisterArgs args = new RegisterArgs();
        args.account = account;
        args.name = account;
        args.phone = phone;
        args.code = code;
        args.pwd = pwd;
        return mSysManService.register("register", args);
    }

    @Override
    public Observable<List<Team>> teamListOfCompany(long company) {
        // include_user is fixed at 0 here. teamListOfCompanyIncludeUser sends the same act with 1
        // and decodes the reply as TeamUser instead of Team.
        return mSysManService.team_list_of_company("team_list_of_company", company, 0).map(new Func1<CommonResponse<List<Team>>, List<Team>>() {
            @Override
            public List<Team> call(CommonResponse<List<Team>> response) {

                List<Team> teams = null;
                if (response != null && response.success) {
                    teams = response.data;
                }
                return teams;
            }
        });
    }

    @Override
    public Observable<List<TeamUser>> teamListOfCompanyIncludeUser(long company) {
        // Reuses act "team_list_of_company" with include_user=1, and returns data without checking
        // success or null.
        return mSysManService.team_list_of_company_include_user("team_list_of_company", company, 1)
                .map(new Func1<CommonResponse<List<TeamUser>>, List<TeamUser>>() {
                    @Override
                    public List<TeamUser> call(CommonResponse<List<TeamUser>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<Team>> teamListOfUser(long company, long user) {
        // The act string is "team_list", not the method name; the payload is emitted only on
        // success.
        return mSysManService.team_list_of_user("team_list", company, user)
                .map(new Func1<CommonResponse<List<Team>>, List<Team>>() {
                    @Override
                    public List<Team> call(CommonResponse<List<Team>> response) {
                        List<Team> teams = null;
                        if (response != null && response.success) {
                            teams = response.data;
                        }
                        return teams;
                    }
                });
    }

    @Override
    public Observable<List<UserRoles>> userListOfTeam(long team, long company) {
        // Sends the injected mAppType, so the role list is tied to this app's type and not to one
        // the caller picks.
        return mSysManService.user_list_of_team("user_list_of_team", team, company, mAppType)
                .map(new Func1<CommonResponse<List<UserRoles>>, List<UserRoles>>() {
                    @Override
                    public List<UserRoles> call(CommonResponse<List<UserRoles>> response) {
                        List<UserRoles> userRoles = null;
                        if (response != null && response.success) {
                            userRoles = response.data;
                        }
                        return userRoles;
                    }
                });
    }

    @Override
    public Observable<Team> teamInfo(long team) {
        return mSysManService.team_info("team_info", team).map(new Func1<CommonResponse<Team>, Team>() {
            @Override
            public Team call(CommonResponse<Team> response) {
                Team teams = null;
                if (response != null && response.success) {
                    teams = response.data;
                }
                return teams;
            }
        });
    }

    /**
     * Unlike most Boolean mappers here, a null response yields false rather than an error.
     */
    @Override
    public Observable<Boolean> updateUser(SysUser user) {
        return mSysManService.upd_user("upd_user", user).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                return response != null && response.success;
            }
        });
    }

    @Override
    public Observable<Boolean> changePassword(String phone, String pwd, String code) {
        // Uses the same "upd_user" act as updateUser. The static type of args (ChangePwdArgs)
        // selects the second upd_user overload at compile time, so the body carries only phone,
        // pwd and code.
        ChangePwdArgs args = new ChangePwdArgs();
        args.phone = phone;
        args.pwd = pwd;
        args.code = code;
        return mSysManService.upd_user("upd_user", args).map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                return response != null && response.success;
            }
        });
    }

    @Override
    public Observable<List<SysUser>> user_list_of_company(long company) {
        // Payload passes through unchecked; a failed call can emit null data, and a null response
        // goes to onError.
        return mSysManService.user_list_of_company("user_list_of_company", company)
                .map(new Func1<CommonResponse<List<SysUser>>, List<SysUser>>() {
                    @Override
                    public List<SysUser> call(CommonResponse<List<SysUser>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> addStationToTeam(long stationId, long teamId) {
        RelTeamStation rel = new RelTeamStation();
        rel.team = teamId;
        rel.station = stationId;
        // Wraps the single relation in a one-element list, so the body has the same shape the
        // array overload sends. The response is typed as a SysUser list, but only success is read.
        return mSysManService.add_station_to_team("add_station_to_team", Collections.singletonList(rel))
                .map(new Func1<CommonResponse<List<SysUser>>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<List<SysUser>> response) {
                        return response != null && response.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> addStationToTeam(long[] stationsId, long teamId) {
        // Builds one relation per station id, all with the same team. For stationsId {5, 9} and
        // teamId 2 the list holds (2,5) and (2,9). An empty array posts an empty list.
        List<RelTeamStation> list = new ArrayList<>();
        for (long aStationsId : stationsId) {
            RelTeamStation rel = new RelTeamStation();
            rel.team = teamId;
            rel.station = aStationsId;
            list.add(rel);
        }
        return mSysManService.add_station_to_team("add_station_to_team", list)
                .map(new Func1<CommonResponse<List<SysUser>>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<List<SysUser>> response) {
                        return response != null && response.success;
                    }
                });
    }

    @Override
    public Observable<List<Company>> sub_company_list(long company) {
        // Sends only act and company; the subtype, includeSub and across parameters are left out
        // of this request entirely.
        return mSysManService.sub_company_list("sub_company_list", company).map(new Func1<CommonResponse<List<Company>>, List<Company>>() {
            @Override
            public List<Company> call(CommonResponse<List<Company>> response) {
                List<Company> deviceList = null;
                if (response != null && response.success) {
                    deviceList = response.data;
                }
                return deviceList;
            }
        });
    }

    @Override
    public Observable<List<Company>> sub_company_list(long company, int subType, int include, int across) {
        // Passes the three int flags through unchanged as subtype, includeSub and across. The
        // payload is emitted without checking success.
        return mSysManService.sub_company_list("sub_company_list", company, subType, include, across)
                .map(new Func1<CommonResponse<List<Company>>, List<Company>>() {
                    @Override
                    public List<Company> call(CommonResponse<List<Company>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> upd_company(Company companyInfo) {
        // Posts the whole Company as the body and reports only success; the Company the server
        // returns is dropped.
        return mSysManService.upd_company("upd_company", companyInfo).map(new Func1<CommonResponse<Company>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Company> response) {
                return response.success;
            }
        });
    }

    @Override
    public Observable<Boolean> upd_team(Team team) {
        // Result is the success flag; a null response goes to onError rather than false.
        return mSysManService.upd_team("upd_team", team).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> response) {
                return response.success;
            }
        });
    }

    @Override
    public Observable<Company> company_info(long company) {
        // Same request as companyInfo without the subscribeOn and the success guard; the payload
        // is emitted as is.
        return mSysManService.company_info("company_info", company).map(new Func1<CommonResponse<Company>, Company>() {
            @Override
            public Company call(CommonResponse<Company> response) {
                return response.data;
            }
        });
    }

    @Override
    public Observable<Boolean> invite_users(InviteMemberArgs request) {
        // The InviteMemberArgs object is posted whole, and its result is the success flag.
        return mSysManService.invite_users("invite_users", request).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> response) {
                return response.success;
            }
        });
    }

    @Override
    public Observable<Boolean> add_user_to_team(AddUserToTeamArgs request) {
        // Like rem_user_from_team, only the inner list of AddUserToTeamArgs is posted.
        return mSysManService.add_user_to_team("add_user_to_team", request.list).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> response) {
                return response.success;
            }
        });
    }

    @Override
    public Observable<Boolean> upd_stations_of_team(long team, List<UpdateStationOfTeam> stations) {
        // The team id goes in the query string while the station updates form the body, so a
        // single call updates stations of one team only.
        return mSysManService.upd_stations_of_team("upd_stations_of_team", team, stations)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        return response.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> link_stations_to_team(long team, long[] stations) {
        // Posts the raw long array as the body, with the team as a query value; success is the
        // result.
        return mSysManService.link_stations_to_team("link_stations_to_team", team, stations).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> response) {
                return response.success;
            }
        });

    }

    @Override
    public Observable<SysUser> employInfo(long userid) {
        // Uses act "user_info" with an "id" query key, unlike the other user lookups, which use
        // "user". Emits null unless the call succeeded.
        return mSysManService.employinfo("user_info", userid).map(new Func1<CommonResponse<SysUser>, SysUser>() {
            @Override
            public SysUser call(CommonResponse<SysUser> employeeCommonResponse) {
                SysUser employee = null;
                if (employeeCommonResponse != null && employeeCommonResponse.success) {
                    employee = employeeCommonResponse.data;
                }
                return employee;
            }

        });
    }

    @Override
    public Observable<List<SysUser>> userListByUsersTeams(long company, String users) {
        // users is sent verbatim as one query value; this method does not build, split or check
        // it.
        return mSysManService.user_list_by_users_teams("user_list_by_users_teams", company, users)
                .map(new Func1<CommonResponse<List<SysUser>>, List<SysUser>>() {
                    @Override
                    public List<SysUser> call(CommonResponse<List<SysUser>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_team(long team, long start, long end) {
        // start and end pass through unchanged as query values, so their unit is whatever the
        // caller and server agree on.
        return mSysManService.statistics_info_by_team("statistics_info_by_team", team, start, end)
                .map(new Func1<CommonResponse<List<Statistics>>, List<Statistics>>() {
                    @Override
                    public List<Statistics> call(CommonResponse<List<Statistics>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<Statistics>> statistics_info_by_company(long company, long start, long end) {
        // Company-wide counterpart of statistics_info_by_team, with the same pass-through of start
        // and end and unchecked data.
        return mSysManService.statistics_info_by_company("statistics_info_by_company", company, start, end)
                .map(new Func1<CommonResponse<List<Statistics>>, List<Statistics>>() {
                    @Override
                    public List<Statistics> call(CommonResponse<List<Statistics>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    @Override
    public Observable<List<AppScheme>> userSchemes(long company, long user) {
        // Emits the scheme list directly, with no success check.
        return mSysManService.user_schemes("user_schemes", company, user)
                .map(new Func1<CommonResponse<List<AppScheme>>, List<AppScheme>>() {
                    @Override
                    public List<AppScheme> call(CommonResponse<List<AppScheme>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateUserSchemes(long company, long user, List<AppScheme> schemes) {
        // Converts each AppScheme to an UpdAppScheme in list order before posting; an empty list
        // posts an empty body list.
        List<UpdAppScheme> updAppSchemes = new ArrayList<>();
        for (AppScheme scheme : schemes) {
            updAppSchemes.add(new UpdAppScheme(scheme));
        }
        return mSysManService.upd_user_schemes("upd_user_schemes", company, user, updAppSchemes)
                .map(new Func1<CommonResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse<Boolean> response) {
                        // Emits the Boolean payload, not the envelope's success flag as the other
                        // update methods do.
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<Favorite>> userFavoriteList(long company, long user, int type) {
        // Query order puts mAppType first; type is the caller's favorite kind, sent under the key
        // "type".
        return mSysManService.user_favorite_list("user_favorite_list", mAppType, company, user, type)
                .map(new Func1<CommonResponse<List<Favorite>>, List<Favorite>>() {
                    @Override
                    public List<Favorite> call(CommonResponse<List<Favorite>> response) {
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteFavorite(List<Favorite> body) {
        // Converts the favorites through getiFavorites before posting, and reports only success.
        return mSysManService.del_favorite("del_favorite", getiFavorites(body))
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        return response.success;
                    }
                });
    }

    @Override
    public Observable<Boolean> addFavorite(List<Favorite> body) {
        // Mirror of deleteFavorite with act "add_favorite"; it sends the same IFavorite
        // conversion.
        return mSysManService.add_favorite("add_favorite", getiFavorites(body))
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        return response.success;
                    }
                });
    }

    /**
     * Always returns a new list, never null, holding one IFavorite per Favorite in input order. An
     * empty input gives an empty list.
     */
    @NonNull
    private List<IFavorite> getiFavorites(List<Favorite> body) {
        List<IFavorite> data = new ArrayList<>();
        for (Favorite item : body) {
            data.add(new IFavorite(item));
        }
        return data;
    }

    /**
     * Narrow body for the password change, so upd_user receives phone, pwd and code instead of a
     * full SysUser.
     */
    private static class ChangePwdArgs {
        String phone;
        String pwd;
        String code;
    }

    /**
     * One team-to-station link; add_station_to_team posts a list of these.
     */
    private static class RelTeamStation {
        long team;
        long station;
    }

    interface SysManService {

        @GET("sysman")
        Observable<CommonResponse<List<Company>>> sub_company_list(@Query("act") String act, @Query("company") long id);

        @GET("sysman")
        Observable<CommonResponse<CompanyStructure>> children_of_company(@Query("act") String act,
                                                                         @Query("company") long company, @Query("apptype") int apptype);


        @POST("sysman")
        Observable<CommonResponse<AddCompanyArgs>> add_company(@Query("act") String act, @Body AddCompanyArgs company);

        @POST("sysman")
        Observable<CommonResponse<Team>> add_team(@Query("act") String act, @Body AddTeamArgs team);

        @GET("sysman")
        Observable<CommonResponse<Company>> companyInfo(@Query("act") String act, @Query("company") long id);

        @GET("sysman")
        Observable<CommonResponse<List<Customer>>> customer_list(@Query("act") String act, @Query("company") long id, @Query("apptype") int appType);

        @POST("sysman")
        Observable<CommonResponse> register(@Query("act") String act, @Body RegisterArgs args);

        @GET("sysman")
        Observable<CommonResponse<List<Team>>> team_list_of_company(@Query("act") String act, @Query("company") long company, @Query("include_user") int includeUser);

        @GET("sysman")
        Observable<CommonResponse<List<TeamUser>>> team_list_of_company_include_user(@Query("act") String act, @Query("company") long company, @Query("include_user") int includeUser);

        @GET("sysman")
        Observable<CommonResponse<List<Team>>> team_list_of_user(@Query("act") String act, @Query("company") long company, @Query("user") long user);

        @GET("sysman")
        Observable<CommonResponse<List<UserRoles>>> user_list_of_team(@Query("act") String act, @Query("team") long team, @Query("company") long company, @Query("apptype") int appType);

        @GET("sysman")
        Observable<CommonResponse<Team>> team_info(@Query("act") String act, @Query("team") long team);


        /**
         * Two upd_user overloads share the act "upd_user" and differ only in the body type, so the
         * argument's static type decides which one is called.
         */
        @POST("sysman")
        Observable<CommonResponse> upd_user(@Query("act") String act, @Body SysUser sysUser);

        @POST("sysman")
        Observable<CommonResponse> upd_user(@Query("act") String act, @Body ChangePwdArgs args);

        @GET("sysman")
        Observable<CommonResponse<List<SysUser>>> user_list_of_company(@Query("act") String act, @Query("company") long company);

        /**
         * The reply is declared as a SysUser list, but callers only read success.
         */
        @POST("sysman")
        Observable<CommonResponse<List<SysUser>>> add_station_to_team(@Query("act") String act, @Body List<RelTeamStation> rel);

        /**
         * Overload of the shorter sub_company_list that adds the subtype, includeSub and across
         * query keys.
         */
        @GET("sysman")
        Observable<CommonResponse<List<Company>>> sub_company_list(@Query("act") String act, @Query("company") long company,
                                                                   @Query("subtype") int subType, @Query("includeSub") int include,
                                                                   @Query("across") int across);


        @POST("sysman")
        Observable<CommonResponse<Company>> upd_company(@Query("act") String act, @Body Company company);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> upd_team(@Query("act") String act, @Body Team team);

        @GET("sysman")
        Observable<CommonResponse<Company>> company_info(@Query("act") String act, @Query("company") long company);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> invite_users(@Query("act") String act, @Body InviteMemberArgs request);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> add_user_to_team(@Query("act") String act, @Body List<AddUserToTeamArgs.Body> request);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> del_team(@Query("act") String act, @Body DeleteTeamArgs request);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> del_company(@Query("act") String act, @Body DeleteCompanyArgs request);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> rem_user_from_company(@Query("act") String act, @Body DeleteMemberFromComanyArgs request);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> rem_user_from_team(@Query("act") String act, @Body List<DeleteMemberFromTeamArgs.Body> request);

        /**
         * Mixes a query value for the team with a list body, so one request touches one team.
         */
        @POST("sysman")
        Observable<CommonResponse<Boolean>> upd_stations_of_team(@Query("act") String act, @Query("team") long team,
                                                                 @Body List<UpdateStationOfTeam> stations);

        /**
         * Body is a primitive long array, serialized by the converter as given.
         */
        @POST("sysman")
        Observable<CommonResponse<Boolean>> link_stations_to_team(@Query("act") String act, @Query("team") long team,
                                                                  @Body long[] stations);

        @GET("sysman")
        Observable<CommonResponse<SysUser>> employinfo(@Query("act") String act, @Query("id") long id);

        @GET("sysman")
        Observable<CommonResponse<List<SysUser>>> user_list_by_users_teams(@Query("act") String act, @Query("company") long company, @Query("users") String users);

        @GET("sysman")
        Observable<CommonResponse<List<Statistics>>> statistics_info_by_team(@Query("act") String act, @Query("team") long team, @Query("start") long start, @Query("end") long end);

        @GET("sysman")
        Observable<CommonResponse<List<Statistics>>> statistics_info_by_company(@Query("act") String act, @Query("company") long company, @Query("start") long start, @Query("end") long end);

        @GET("sysman")
        Observable<CommonResponse<List<AppScheme>>> user_schemes(@Query("act") String act, @Query("company") long company, @Query("user") long user);

        @POST("sysman")
        Observable<CommonResponse<Boolean>> upd_user_schemes(@Query("act") String act, @Query("company") long company,
                                                             @Query("user") long user, @Body List<UpdAppScheme> updAppSchemes);

        /**
         * appType is sent under "apptype" and the favorite kind under "type".
         */
        @GET("sysman")
        Observable<CommonResponse<List<Favorite>>> user_favorite_list(@Query("act") String act, @Query("apptype") int appType, @Query("company") long company, @Query("user") long user, @Query("type") int favorite);

        /**
         * Both favorite calls return the raw envelope type, so only its success flag is read
         * above.
         */
        @POST("sysman")
        Observable<CommonResponse> del_favorite(@Query("act") String act, @Body List<IFavorite> body);

        @POST("sysman")
        Observable<CommonResponse> add_favorite(@Query("act") String act, @Body List<IFavorite> body);
    }

}
