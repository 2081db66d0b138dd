/*
 * Dagger factory that builds a new DefectSelectPresenter on every get(), pulling one instance from
 * each of the six providers in constructor order and then passing the presenter through the
 * members injector before returning it. create is a static shortcut to the constructor. The
 * assertions reject null arguments only when Java assertions are enabled.
 */
package com.jalnolin.application.workorder.defectselect;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectSelectPresenter_Factory implements Factory<DefectSelectPresenter> {
  /**
   * Runs field and method injection on the presenter after its constructor has returned.
   */
  private final MembersInjector<DefectSelectPresenter> defectSelectPresenterMembersInjector;
  private final Provider<DefectSelectBean> defectSelectBeanProvider;
  private final Provider<StationsRepository> stationsRepositoryProvider;
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<ObjectModelRepository> mObjectModelRepositoryProvider;
  private final Provider<DefectRepository> mDefectRepositoryProvider;

  /**
   * Only stores the seven dependencies; no provider is asked for a value until get() is called, so
   * each presenter gets whatever the providers return at that moment.
   */
  public DefectSelectPresenter_Factory(
      MembersInjector<DefectSelectPresenter> defectSelectPresenterMembersInjector,
      Provider<DefectSelectBean> defectSelectBeanProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider) {  
    // Java assertions run only with -ea, so without it a null here is stored and surfaces later as
    // a failure in get().
    assert defectSelectPresenterMembersInjector != null;
    this.defectSelectPresenterMembersInjector = defectSelectPresenterMembersInjector;
    assert defectSelectBeanProvider != null;
    this.defectSelectBeanProvider = defectSelectBeanProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert mObjectModelRepositoryProvider != null;
    this.mObjectModelRepositoryProvider = mObjectModelRepositoryProvider;
    assert mDefectRepositoryProvider != null;
    this.mDefectRepositoryProvider = mDefectRepositoryProvider;
  }

  @Override
  public DefectSelectPresenter get() {  
    // Provider values are passed in the constructor's parameter order: bean, stations, data
    // dictionary, company manager, object model, then defect repository.
    return MembersInjectors.injectMembers(
        defectSelectPresenterMembersInjector,
        new DefectSelectPresenter(
            defectSelectBeanProvider.get(),
            stationsRepositoryProvider.get(),
            mDataDictRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            mObjectModelRepositoryProvider.get(),
            mDefectRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<DefectSelectPresenter> create(
      MembersInjector<DefectSelectPresenter> defectSelectPresenterMembersInjector,
      Provider<DefectSelectBean> defectSelectBeanProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<ObjectModelRepository> mObjectModelRepositoryProvider,
      Provider<DefectRepository> mDefectRepositoryProvider) {
    return new DefectSelectPresenter_Factory(
        defectSelectPresenterMembersInjector,
        defectSelectBeanProvider,
        stationsRepositoryProvider,
        mDataDictRepositoryProvider,
        userCompanyManagerProvider,
        mObjectModelRepositoryProvider,
        mDefectRepositoryProvider);
  }
}
