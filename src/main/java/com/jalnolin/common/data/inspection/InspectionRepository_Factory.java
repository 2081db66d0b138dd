/*
 * Builds InspectionRepository instances for dependency injection. It holds one Provider per
 * constructor argument and, on each get, takes a value from each and passes them to the
 * constructor in its declared order.
 */
package com.jalnolin.common.data.inspection;

import android.app.Application;

import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class InspectionRepository_Factory implements Factory<InspectionRepository> {
  private final Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider;

  private final Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Logger> mLoggerProvider;

  public InspectionRepository_Factory(
      Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider,
      Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Application> contextProvider,
      Provider<Logger> mLoggerProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert inspectionLocalDataSourceProvider != null;
    this.inspectionLocalDataSourceProvider = inspectionLocalDataSourceProvider;
    assert inspectionRemoteDataSourceProvider != null;
    this.inspectionRemoteDataSourceProvider = inspectionRemoteDataSourceProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mLoggerProvider != null;
    this.mLoggerProvider = mLoggerProvider;
  }

  @Override
  public InspectionRepository get() {
    return new InspectionRepository(
        inspectionLocalDataSourceProvider.get(),
        inspectionRemoteDataSourceProvider.get(),
        qiniuServiceProvider.get(),
        contextProvider.get(),
        mLoggerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<InspectionRepository> create(
      Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider,
      Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Application> contextProvider,
      Provider<Logger> mLoggerProvider) {
    return new InspectionRepository_Factory(
        inspectionLocalDataSourceProvider,
        inspectionRemoteDataSourceProvider,
        qiniuServiceProvider,
        contextProvider,
        mLoggerProvider);
  }
}
