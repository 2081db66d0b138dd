/*
 * Network source that sends every request to a single "main" endpoint through a Retrofit service,
 * choosing the operation with the act query parameter. Each method calls the service and maps the
 * CommonResponse envelope to its data field. For login, roles and banners, a null envelope or one
 * with success false becomes a null emission. The app type injected at construction is sent with
 * login, roles and banners, while appSchemes takes its type from the caller.
 */
package com.jalnolin.common.data.main.remote;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.data.main.LoginReq;
import com.jalnolin.common.data.main.MainDataSource;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class MainRemoteDataSource implements MainDataSource {

    private final MainService mMainService;
    private final Logger mLogger;
    /**
     * App type from the AppType qualifier; it is sent as apptype on login, role and banner
     * requests.
     */
    private final int mAppId;

    @Inject
    MainRemoteDataSource(Retrofit retrofit,
                         @AppType int appType,
                         Logger logger) {
        // Retrofit builds the MainService implementation from the interface annotations; the base
        // URL and converters come from the injected Retrofit instance.
        mMainService = retrofit.create(MainService.class);
        mAppId = appType;
        mLogger = logger;
    }

    @Override
    public Observable<UserContext> login(String account, String pwd, long clientid) {
        LoginReq req = new LoginReq();
        req.clientid = clientid;
        req.account = account;
        req.pwd = pwd;
        req.apptype = mAppId;
        // Posts req as the request body with act=login2; how the body is serialized depends on the
        // converter configured on the Retrofit instance.
        return mMainService.login("login2", req)
                .map(new Func1<CommonResponse<UserContext>, UserContext>() {
                    @Override
                    public UserContext call(CommonResponse<UserContext> loginResponse) {
                        UserContext result;
                        // A missing envelope or success false yields null, so a rejected login
                        // arrives as onNext(null) and not as onError.
                        if (null != loginResponse
                                && loginResponse.success) {
                            result = loginResponse.data;
                        } else {
                            result = null;
                        }
                        return result;
                    }
                });
    }

    @Override
    public Observable<Boolean> logout() {
        return mMainService.logout("logout")
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse commonResponse) {
                        // True only when the envelope exists and reports success; this raw
                        // CommonResponse carries no typed data.
                        return null != commonResponse
                                && commonResponse.success;
                    }
                });
    }

    @Override
    public Observable<List<UserCompanyRel>> queryRoles(long user) {
        // Sends act, user and apptype as query parameters, for example user 42 and app type 3 give
        // main?act=roles&user=42&apptype=3 relative to the base URL.
        return mMainService.queryRoles("roles", user, mAppId)
                .map(new Func1<CommonResponse<List<UserCompanyRel>>, List<UserCompanyRel>>() {
                    @Override
                    public List<UserCompanyRel> call(CommonResponse<List<UserCompanyRel>> commonResponse) {
                        List<UserCompanyRel> result = null;
                        // A null response or success false leaves result null; a successful
                        // response can still carry null data.
                        if (commonResponse != null) {
                            if (commonResponse.success) {
                                result = commonResponse.data;
                            }
                        }
                        return result;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteAllUserCompanyRel() {
        throw new RuntimeException();
    }

    @Override
    public Observable<Boolean> newRel(UserCompanyRel rel) {
        throw new RuntimeException();
    }

    @Override
    public Observable<List<BannerInfo>> bannerInfo(long companyId, long userId) {
        // Arguments must follow the service signature order: act, apptype, company, user.
        return mMainService.bannerInfo("banner", mAppId, companyId, userId)
                .map(new Func1<CommonResponse<List<BannerInfo>>, List<BannerInfo>>() {
                    @Override
                    public List<BannerInfo> call(CommonResponse<List<BannerInfo>> commonResponse) {
                        List<BannerInfo> result = null;
                        if (null != commonResponse
                                && commonResponse.success) {
                            result = commonResponse.data;
                        }
                        return result;
                    }
                });
    }

    @Override
    public Observable<List<AppScheme>> appSchemes(int appType) {
        return mMainService.appSchemes("app_schemes", appType)
                .map(new Func1<CommonResponse<List<AppScheme>>, List<AppScheme>>() {
                    // Maps straight to the data field of the response.
                    @Override
                    public List<AppScheme> call(CommonResponse<List<AppScheme>> commonResponse) {
                        return commonResponse.data;
                    }
                });
    }

    /**
     * Retrofit interface in which every method targets the relative path main. The act value
     * selects the server action; the remaining arguments travel as query parameters, or, for
     * login, as the request body.
     */
    interface MainService {

        @POST("main")
        Observable<CommonResponse<UserContext>> login(@Query("act") String act,
                                                      @Body LoginReq req);

        @GET("main")
        Observable<CommonResponse> logout(@Query("act") String act);

        @GET("main")
        Observable<CommonResponse<List<UserCompanyRel>>> queryRoles(@Query("act") String act,
                                                                    @Query("user") long user,
                                                                    @Query("apptype") int apptype);

        @GET("main")
        Observable<CommonResponse<List<BannerInfo>>> bannerInfo(@Query("act") String act,
                                                                @Query("apptype") int apptype,
                                                                @Query("company") long companyId,
                                                                @Query("user") long userId);

        @GET("main")
        Observable<CommonResponse<List<AppScheme>>> appSchemes(@Query("act") String act,
                                                               @Query("apptype") int apptype);

    }

}
