/*
 * Implements YunXinDataSource with only the implicit no-argument constructor.
 */
package com.jalnolin.common.data.yunxin;

import rx.Observable;

public class YunXinRepository implements YunXinDataSource {
    @Override
    public Observable<String> getToken(String phone) {
        return null;
    }
}
