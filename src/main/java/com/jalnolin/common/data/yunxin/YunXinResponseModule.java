/*
 * Binds YunXinDataSource twice, under the @Local and @Remote qualifiers, to the injected local and
 * remote implementations. Each @PerApp provider returns its argument unchanged. Consumers
 * therefore choose an implementation by qualifier, not by concrete type.
 */
package com.jalnolin.common.data.yunxin;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.yunxin.local.YunXinLocalDataSource;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;

import dagger.Provides;

@dagger.Module
public class YunXinResponseModule {
    @Provides
    @Local
    @PerApp
    YunXinDataSource yunXinRepositoryLocalDataSource(YunXinLocalDataSource yunXinLocalDataSource) {
        return yunXinLocalDataSource;
    }

    @Provides
    @Remote
    @PerApp
    YunXinDataSource yunXinRepositoryRemoteDataSource(YunXinRemoteDataSource yunXinRemoteDataSource) {
        return yunXinRemoteDataSource;
    }
}
