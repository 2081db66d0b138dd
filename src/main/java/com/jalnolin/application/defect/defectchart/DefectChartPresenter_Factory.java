/*
 * Builds DefectChartPresenter instances for Dagger from nine providers plus a members injector.
 * Each get call pulls a value from every provider, passes them to the presenter's constructor in a
 * fixed order, then runs member injection on the new object before returning it. create is a
 * static shorthand for the constructor and adds nothing else.
 */
package com.jalnolin.application.defect.defectchart;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectChartPresenter_Factory implements Factory<DefectChartPresenter> {
  /**
   * Applies the presenter's injected fields and methods after construction; it is separate from
   * the providers because those members are not constructor parameters.
   */
  private final MembersInjector<DefectChartPresenter>
      defectChartPresenterMembersInjector;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<DefectChartBean> defectChartBeanProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<Application> contextProvider;

  /**
   * Kept as a Provider like the rest, so each get call reads the Long at that moment rather than
   * one fixed when this factory was built.
   */
  private final Provider<Long> userIdProvider;

  private final Provider<ObjectModelRepository> objectModelRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * Only stores the members injector and nine providers and calls none of them, so nothing is
   * resolved until get runs.
   */
  public DefectChartPresenter_Factory(
      MembersInjector<DefectChartPresenter> defectChartPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DefectChartBean> defectChartBeanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<Long> userIdProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // These asserts run only when assertions are enabled; without them a null argument is stored
    // as is and fails at the first get call instead.
    assert defectChartPresenterMembersInjector != null;
    this.defectChartPresenterMembersInjector = defectChartPresenterMembersInjector;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert defectChartBeanProvider != null;
    this.defectChartBeanProvider = defectChartBeanProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert objectModelRepositoryProvider != null;
    this.objectModelRepositoryProvider = objectModelRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  /**
   * Builds a new presenter on every call, calling get once on each provider in
   * constructor-argument order; two calls never share an instance through this code.
   */
  @Override
  public DefectChartPresenter get() {
    // injectMembers runs the members injector on the new instance and returns that same instance,
    // so callers receive it already fully injected.
    return MembersInjectors.injectMembers(
        defectChartPresenterMembersInjector,
        new DefectChartPresenter(
            stationsRepositoryProvider.get(),
            defectRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            defectChartBeanProvider.get(),
            dataDictRepositoryProvider.get(),
            contextProvider.get(),
            userIdProvider.get(),
            objectModelRepositoryProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static entry point that just calls the constructor, returning the Factory interface type
   * rather than the concrete class.
   */
  public static Factory<DefectChartPresenter> create(
      MembersInjector<DefectChartPresenter> defectChartPresenterMembersInjector,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DefectChartBean> defectChartBeanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<Long> userIdProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new DefectChartPresenter_Factory(
        defectChartPresenterMembersInjector,
        stationsRepositoryProvider,
        defectRepositoryProvider,
        userCompanyManagerProvider,
        defectChartBeanProvider,
        dataDictRepositoryProvider,
        contextProvider,
        userIdProvider,
        objectModelRepositoryProvider,
        permissionsControllerProvider);
  }
}
