/*
 * Fetches and changes roles, permissions and role event types over HTTP through Retrofit,
 * returning RxJava 1 Observables. Every request targets the relative path "auth" and names the
 * operation in the "act" query parameter. Queries use GET with further query parameters, while
 * writes use POST and send their argument as the request body. Each public method calls the
 * matching AuthService method and maps the CommonResponse envelope: list queries emit its data
 * field, and writes emit its success flag. The AuthService proxy is built once in the constructor
 * and shared by all calls.
 */
package com.jalnolin.common.data.auth.remote;

import com.jalnolin.common.data.auth.AuthDataSource;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.AuthPermissionEx;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.model.RoleBean;
import com.jalnolin.common.model.RoleCreateBean;
import com.jalnolin.common.model.RoleCreateBean1;
import com.jalnolin.common.model.UpDataRoleOfUserBean;
import com.jalnolin.common.model.UpdateRoleBean;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class AuthRemoteDataSource implements AuthDataSource {

    /**
     * Retrofit-generated implementation of AuthService; it is assigned only in the constructor, so
     * every method uses the same proxy.
     */
    private final AuthService mAuthService;

    /**
     * Emits the company's roles from the envelope's data; success is not inspected, so a response
     * without data emits null rather than an error.
     */
    @Override
    public Observable<List<RoleBean>> roleOfCompany(long company) {
        return mAuthService.rolesOfCompany("rolesOfCompany",company)
                .map(new Func1<CommonResponse<List<RoleBean>>, List<RoleBean>>() {
                    @Override
                    public List<RoleBean> call(CommonResponse<List<RoleBean>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Unwraps the same way as roleOfCompany; appType travels under the lowercase query key
     * apptype, alongside user and company.
     */
    @Override
    public Observable<List<RoleBean>> roleOfUser(int appType, long user, long company) {
        return mAuthService.rolesOfUser("rolesOfUser",appType,user,company)
                .map(new Func1<CommonResponse<List<RoleBean>>, List<RoleBean>>() {
                    @Override
                    public List<RoleBean> call(CommonResponse<List<RoleBean>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Emits the event types linked to the given role id, taken from the envelope's data.
     */
    @Override
    public Observable<List<EventType>> pushevtOfRole(int id) {
        return mAuthService.pushevtOfRole("pushevtOfRole",id)
                .map(new Func1<CommonResponse<List<EventType>>, List<EventType>>() {
                    @Override
                    public List<EventType> call(CommonResponse<List<EventType>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Requests the full permission list with no filter; act is the only query parameter sent.
     */
    @Override
    public Observable<List<Auth>> allPermission() {
        return mAuthService.allPermission("allPermission")
                .map(new Func1<CommonResponse<List<Auth>>, List<Auth>>() {
                    @Override
                    public List<Auth> call(CommonResponse<List<Auth>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Sends the same act value as allPermission but adds company and sys, and the response
     * elements are AuthPermissionEx instead of Auth.
     */
    @Override
    public Observable<List<AuthPermissionEx>> allPermissionByCompany(long company, int sys) {
        return mAuthService.allPermissionByCompany("allPermission",company,sys)
                .map(new Func1<CommonResponse<List<AuthPermissionEx>>, List<AuthPermissionEx>>() {
                    @Override
                    public List<AuthPermissionEx> call(CommonResponse<List<AuthPermissionEx>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Emits the permissions granted to the given role id.
     */
    @Override
    public Observable<List<Auth>> permissionOfRole(int role) {
        return mAuthService.permissionOfRole("permissionOfRole",role)
                .map(new Func1<CommonResponse<List<Auth>>, List<Auth>>() {
                    @Override
                    public List<Auth> call(CommonResponse<List<Auth>> listCommonResponse) {
                        return listCommonResponse.data;
                    }
                });
    }

    /**
     * Writes use the raw CommonResponse type because only its success flag is read; a request that
     * fails before a response is parsed ends the stream with an error instead of emitting false.
     */
    @Override
    public Observable<Boolean> addRole(RoleCreateBean role) {
        return mAuthService.addRole("addRole",role)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    /**
     * Sends the same act value, addRole, as addRole; only the body type, RoleCreateBean1, differs.
     */
    @Override
    public Observable<Boolean> addRole1(RoleCreateBean1 role) {
        return mAuthService.addRole1("addRole",role)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    /**
     * Posts the list of role ids itself as the request body, with act set to deleteroles.
     */
    @Override
    public Observable<Boolean> deleteRoles(List<Integer> roles) {
        return mAuthService.deleteRoles("deleteroles",roles)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    /**
     * Emits the success flag returned for a role update posted as an UpdateRoleBean.
     */
    @Override
    public Observable<Boolean> updateRole(UpdateRoleBean role) {
        return mAuthService.updateRole("updateRole",role)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    /**
     * Delegates to the interface method spelled upDateRoleOfUserBean, whose act value is
     * updateRoleOfUser.
     */
    @Override
    public Observable<Boolean> updateRoleOfUser(UpDataRoleOfUserBean bean) {
        return mAuthService.upDateRoleOfUserBean("updateRoleOfUser",bean)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        return commonResponse.success;
                    }
                });
    }

    /**
     * The base URL, converters and the call adapter that yields Observables all come from the
     * injected Retrofit; create builds the proxy from AuthService's annotations.
     */
    @Inject
    public AuthRemoteDataSource(Retrofit retrofit) {
        mAuthService = retrofit.create(AuthService.class);
    }

    interface AuthService {

        @GET("auth")
        Observable<CommonResponse<List<RoleBean>>> rolesOfCompany(@Query("act")String act,
                                                                  @Query("company") long company);

        @GET("auth")
        Observable<CommonResponse<List<RoleBean>>> rolesOfUser(@Query("act")String act,
                                                               @Query("apptype")int appType,
                                                               @Query("user") long user,
                                                               @Query("company") long company);

        @GET("auth")
        Observable<CommonResponse<List<EventType>>> pushevtOfRole(@Query("act")String act,
                                                                  @Query("id") int id);

        @GET("auth")
        Observable<CommonResponse<List<Auth>>> allPermission(@Query("act")String act);

        @GET("auth")
        Observable<CommonResponse<List<AuthPermissionEx>>> allPermissionByCompany(@Query("act")String act,
                                                               @Query("company") long company,
                                                               @Query("sys") int sys);


        @GET("auth")
        Observable<CommonResponse<List<Auth>>> permissionOfRole(@Query("act")String act,
                                                                @Query("role") int role);

        @POST("auth")
        Observable<CommonResponse> addRole(@Query("act")String act,
                                           @Body RoleCreateBean roleCreateBean);

        @POST("auth")
        Observable<CommonResponse> addRole1(@Query("act")String act,
                                           @Body RoleCreateBean1 roleCreateBean);

        @POST("auth")
        Observable<CommonResponse> updateRole(@Query("act")String act,
                                              @Body UpdateRoleBean bean);

        @POST("auth")
        Observable<CommonResponse> upDateRoleOfUserBean(@Query("act")String act,
                                                      @Body UpDataRoleOfUserBean upDataRoleOfUserBeen);


        @POST("auth")
        Observable<CommonResponse> deleteRoles(@Query("act")String act,
                                               @Body List<Integer> roles);

    }

}
