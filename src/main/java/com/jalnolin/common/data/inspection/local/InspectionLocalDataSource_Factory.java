/*
 * Builds an InspectionLocalDataSource from providers of the database helper, the company manager
 * and the logger. Each get makes a new instance and asks every provider again at that moment, so
 * nothing is shared between calls unless a provider shares it.
 */
package com.jalnolin.common.data.inspection.local;

import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.apache.log4j.Logger;

public final class InspectionLocalDataSource_Factory implements Factory<InspectionLocalDataSource> {
  private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<Logger> loggerProvider;

  public InspectionLocalDataSource_Factory(
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Logger> loggerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first get.
    assert userDatabaseHelperProvider != null;
    this.userDatabaseHelperProvider = userDatabaseHelperProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InspectionLocalDataSource get() {
    // Arguments go in constructor order: database helper, company manager, logger.
    return new InspectionLocalDataSource(
        userDatabaseHelperProvider.get(), userCompanyManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as a Factory.
   */
  public static Factory<InspectionLocalDataSource> create(
      Provider<UserDatabaseHelper> userDatabaseHelperProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Logger> loggerProvider) {
    return new InspectionLocalDataSource_Factory(
        userDatabaseHelperProvider, userCompanyManagerProvider, loggerProvider);
  }
}
