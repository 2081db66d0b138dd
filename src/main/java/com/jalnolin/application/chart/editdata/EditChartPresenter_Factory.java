/*
 * Builds a fresh EditChartPresenter on every get call, taking the repository and user id from
 * their providers at that moment; create is a static shortcut to the constructor.
 */
package com.jalnolin.application.chart.editdata;

import com.jalnolin.common.data.hisdata.HisDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditChartPresenter_Factory implements Factory<EditChartPresenter> {
  private final Provider<HisDataRepository> hisDataRepositoryProvider;

  private final Provider<Long> userIdProvider;

  public EditChartPresenter_Factory(
      Provider<HisDataRepository> hisDataRepositoryProvider, Provider<Long> userIdProvider) {
    // These checks only run when JVM assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert hisDataRepositoryProvider != null;
    this.hisDataRepositoryProvider = hisDataRepositoryProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public EditChartPresenter get() {
    return new EditChartPresenter(
        hisDataRepositoryProvider.get(), userIdProvider.get());
  }

  public static Factory<EditChartPresenter> create(
      Provider<HisDataRepository> hisDataRepositoryProvider, Provider<Long> userIdProvider) {
    return new EditChartPresenter_Factory(hisDataRepositoryProvider, userIdProvider);
  }
}
