/*
 * Declares one asynchronous operation, a token lookup keyed by a phone string.
 */
package com.jalnolin.common.data.yunxin;

import rx.Observable;

public interface YunXinDataSource {
    Observable<String> getToken(String phone);
}
