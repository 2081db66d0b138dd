/*
 * Declares the SMS operations: request and verify a code for a phone number, and send three kinds
 * of notification message, each returned as an rx Observable.
 */
package com.jalnolin.common.thirdparty.sms;

import com.jalnolin.common.service.CommonResponse;

import rx.Observable;

public interface SmsService {


    /**
     * Keeps the full CommonResponse, where the other methods reduce the reply to a Boolean.
     */
    Observable<CommonResponse<String>> getSmsCode(String phone);

    Observable<Boolean> verifySmsCode(String phone, String code);

    Observable<Boolean> notificationAddress(String phone, String userName, String userPhone, String ymd, String hms, String address);

    Observable<Boolean> notificationAddDefect(String phone, String userName, String userPhone, String date, String content);

    Observable<Boolean> notificationAddTrouble(String phone, String userName, String userPhone, String date, String content);

}
