/*
 * Builds DefectListPresenter instances from injected providers. Each get call pulls the station
 * id, the bean, the three repositories and the company manager from their providers and passes
 * them to the constructor in its parameter order. It then runs the members injector on the new
 * object. create is a static shortcut to the constructor.
 */
package com.jalnolin.application.defect.defectlist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectListPresenter_Factory implements Factory<DefectListPresenter> {
  /**
   * MembersInjectors.injectMembers runs this after construction, so any field or method injection
   * on the presenter is applied to each new instance.
   */
  private final MembersInjector<DefectListPresenter> defectListPresenterMembersInjector;
  private final Provider<Long> stationProvider;
  private final Provider<DefectListBean> defectListBeanProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<ObjectModelRepository> mObjectModelRepositoryProvider;
  private final Provider<DefectRepository> defectRepositoryProvider;

  /**
   * Each provider is checked with assert, which runs only when assertions are enabled; otherwise a
   * null provider surfaces later, when get dereferences it.
   */
  public DefectListPresenter_Factory(
      MembersInjector<DefectListPresenter> defectListPresenterMembersInjector, Provider<Long> stationProvider, Provider<DefectListBean> defectListBeanProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<ObjectModelRepository> mObjectModelRepositoryProvider, Provider<DefectRepository> defectRepositoryProvider) {  
    assert defectListPresenterMembersInjector != null;
    this.defectListPresenterMembersInjector = defectListPresenterMembersInjector;
    assert stationProvider != null;
    this.stationProvider = stationProvider;
    assert defectListBeanProvider != null;
    this.defectListBeanProvider = defectListBeanProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mObjectModelRepositoryProvider != null;
    this.mObjectModelRepositoryProvider = mObjectModelRepositoryProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
  }

  /**
   * The presenter itself is not cached here; any sharing of the bean or repositories depends on
   * the providers passed in.
   */
  @Override
  public DefectListPresenter get() {  
    // The arguments follow the constructor's order: station, bean, data dictionary, company
    // manager, object model and defect repository. Any change to that constructor must be mirrored
    // here.
    return MembersInjectors.injectMembers(
        defectListPresenterMembersInjector, new DefectListPresenter(stationProvider.get(), defectListBeanProvider.get(), dataDictRepositoryProvider.get(), userCompanyManagerProvider.get(), mObjectModelRepositoryProvider.get(), defectRepositoryProvider.get()));
  }

  public static Factory<DefectListPresenter> create(
      MembersInjector<DefectListPresenter> defectListPresenterMembersInjector, Provider<Long> stationProvider, Provider<DefectListBean> defectListBeanProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<ObjectModelRepository> mObjectModelRepositoryProvider, Provider<DefectRepository> defectRepositoryProvider) {  
    return new DefectListPresenter_Factory(defectListPresenterMembersInjector, stationProvider, defectListBeanProvider, dataDictRepositoryProvider, userCompanyManagerProvider, mObjectModelRepositoryProvider, defectRepositoryProvider);
  }
}
