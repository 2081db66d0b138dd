/*
 * Fetches a messaging token for a phone account from a remote HTTP endpoint. A Retrofit proxy is
 * built once in the constructor to send the request, and getToken unwraps the response envelope
 * into a plain string stream.
 */
package com.jalnolin.common.data.yunxin.remote;

import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.yunxin.YunXinDataSource;
import com.jalnolin.common.service.CommonResponse;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * 云信数据集获取类
 *
 */
@PerApp
public class YunXinRemoteDataSource implements YunXinDataSource {

    private final Logger mLogger;
    private final YunXinService yunXinService;

    @Inject
    public YunXinRemoteDataSource(Retrofit retrofit, Logger logger) {
        mLogger = logger;
        // Retrofit builds the proxy from the annotations on YunXinService, so the path and query
        // names declared there decide what request is sent.
        yunXinService = retrofit.create(YunXinService.class);
    }

    @Override
    public Observable<String> getToken(String mobile_account) {
        // The act value is fixed, so every call sends act=get_token and phone set to the given
        // account.
        return yunXinService.get_token("get_token", mobile_account)
                .map(new Func1<CommonResponse<String>, String>() {
                    @Override
                    public String call(CommonResponse<String> response) {
                        return response.data;
                    }
                });
    }

    interface YunXinService {
        @GET("yunxin/query")
        Observable<CommonResponse<String>> get_token(@Query("act") String act, @Query("phone") String mobile_account);
    }
}
