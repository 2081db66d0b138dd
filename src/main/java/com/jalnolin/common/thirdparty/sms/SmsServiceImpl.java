/*
 * Implements SmsService over HTTP GET calls built by Retrofit, where each public method forwards
 * its arguments as query parameters to one endpoint of the nested Service interface. getSmsCode
 * hands back the server's CommonResponse unchanged. The verify and notification methods map each
 * response to its success flag, so callers see only true or false. A request goes out only when
 * the returned Observable is subscribed, and it uses the Retrofit instance given to the
 * constructor.
 */
package com.jalnolin.common.thirdparty.sms;

import com.jalnolin.common.service.CommonResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class SmsServiceImpl implements SmsService {

    interface Service {

        @GET("sms/get_code")
        Observable<CommonResponse<String>> get_code(@Query("phone") String phone);

        @GET("sms/verify")
        Observable<CommonResponse<Boolean>> verify(@Query("phone") String phone, @Query("code") String code);

        @GET("sms/notification_address")
        Observable<CommonResponse<Boolean>> notification(@Query("phone") String phone, @Query("user_name") String user_name, @Query("user_phone") String user_phone, @Query("ymd") String ymd, @Query("hms") String hms, @Query("address") String address);

        @GET("sms/notification_add_defct")
        Observable<CommonResponse<Boolean>> notification_add_defect(@Query("phone") String phone, @Query("user_name") String user_name, @Query("user_phone") String user_phone, @Query("date") String date, @Query("content") String content);

        @GET("sms/notification_add_trouble")
        Observable<CommonResponse<Boolean>> notification_add_trouble(@Query("phone") String phone, @Query("user_name") String user_name, @Query("user_phone") String user_phone, @Query("date") String date, @Query("content") String content);
    }

    /**
     * Created once in the constructor and shared by every call on this instance.
     */
    Service mService;

    @Inject
    public SmsServiceImpl(Retrofit retrofit) {
        // retrofit.create builds a proxy for Service. The Retrofit passed in must be able to
        // convert replies to CommonResponse and to return rx Observables, or calling a Service
        // method throws.
        mService = retrofit.create(Service.class);

    }

    @Override
    public Observable<CommonResponse<String>> getSmsCode(String phone) {
        return mService.get_code(phone);
    }

    @Override
    public Observable<Boolean> verifySmsCode(String phone, String code) {
        // Emits only the response's success field; anything else in the response is dropped.
        // Transport errors reach the subscriber through onError rather than as false.
        return mService.verify(phone, code).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    @Override
    public Observable<Boolean> notificationAddress(String phone, String user_name, String user_phone, String ymd, String hms, String address) {
        // Arguments go out under the query names declared in Service.notification. ymd and hms are
        // passed through exactly as given, with no date formatting here.
        return mService.notification(phone, user_name, user_phone, ymd, hms, address).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    @Override
    public Observable<Boolean> notificationAddDefect(String phone, String user_name, String user_phone, String date, String content) {
        // Same success-flag mapping as verifySmsCode, aimed at the notification_add_defct path.
        return mService.notification_add_defect(phone, user_name, user_phone, date, content).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }

    @Override
    public Observable<Boolean> notificationAddTrouble(String phone, String user_name, String user_phone, String date, String content) {
        // Takes the same parameters as notificationAddDefect but calls the
        // notification_add_trouble endpoint.
        return mService.notification_add_trouble(phone, user_name, user_phone, date, content).map(new Func1<CommonResponse<Boolean>, Boolean>() {
            @Override
            public Boolean call(CommonResponse<Boolean> booleanCommonResponse) {
                return booleanCommonResponse.success;
            }
        });
    }
}
