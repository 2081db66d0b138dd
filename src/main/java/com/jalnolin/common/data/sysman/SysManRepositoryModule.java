/*
 * Binds the SysManDataSource interface twice for Dagger: SysManLocalDataSource under @Local and
 * SysManRemoteDataSource under @Remote, each scoped @PerApp. Injection points must choose one with
 * a qualifier, as SysManRepository does with @Remote.
 */
package com.jalnolin.common.data.sysman;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.sysman.local.SysManLocalDataSource;
import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class SysManRepositoryModule {

  @Local
  @Provides
  @PerApp
  SysManDataSource provideSysManLocalDataSource(SysManLocalDataSource dataSource) {
    return dataSource;
  }

  @Remote
  @Provides
  @PerApp
  SysManDataSource provideSysManRemoteDataSource(SysManRemoteDataSource dataSource) {
    return dataSource;
  }
}
