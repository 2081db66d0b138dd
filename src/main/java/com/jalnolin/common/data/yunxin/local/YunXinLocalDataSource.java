/*
 * Local YunXinDataSource built by Dagger through its public @Inject constructor, which
 * YunXinLocalDataSource_Factory calls with a Logger from its provider.
 */
package com.jalnolin.common.data.yunxin.local;

import com.jalnolin.common.data.yunxin.YunXinDataSource;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;

public class YunXinLocalDataSource implements YunXinDataSource {

    @Inject
    public YunXinLocalDataSource(Logger logger) {

    }

    @Override
    public Observable<String> getToken(String phone) {
        return null;
    }
}
