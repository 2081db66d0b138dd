/*
 * Builds InspectionRecordDetailsPresenterKt instances for Dagger from one members injector and
 * twelve providers. Each get() calls every provider once, passes the results positionally to the
 * presenter constructor, then runs the members injector on the new object and returns it. Whether
 * the twelve dependencies are shared or fresh depends on the providers handed in, not on this
 * class. create is the static entry point that mirrors the constructor, taking the same arguments
 * in the same order.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionRecordDetailsPresenterKt_Factory implements Factory<InspectionRecordDetailsPresenterKt> {
  /**
   * Applied after construction, so any fields it fills are not yet set while the presenter
   * constructor runs.
   */
  private final MembersInjector<InspectionRecordDetailsPresenterKt> inspectionRecordDetailsPresenterKtMembersInjector;

  /**
   * The twelve providers are kept for the factory's lifetime and queried again on every get().
   */
  private final Provider<InspectionRepository> mInspectionRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<SysUser> mSysUserProvider;

  private final Provider<SmsService> mSmsServiceProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<StationsRepository> mStationsRepositoryProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<RealDataRepository> mRealDataRepositoryProvider;

  private final Provider<PermissionsController> mPermissionsControllerProvider;

  /**
   * The parameter order here, in create and in the get() call has to line up; because all twelve
   * provider types differ, a provider passed in the wrong slot does not compile.
   */
  public InspectionRecordDetailsPresenterKt_Factory(
      MembersInjector<InspectionRecordDetailsPresenterKt> inspectionRecordDetailsPresenterKtMembersInjector, 
      Provider<InspectionRepository> mInspectionRepositoryProvider, 
      Provider<UserCompanyManager> mUserCompanyManagerProvider, 
      Provider<SysManRepository> mSysManRepositoryProvider, 
      Provider<SysUser> mSysUserProvider, 
      Provider<SmsService> mSmsServiceProvider, 
      Provider<Application> mApplicationProvider, 
      Provider<QiniuService> mQiniuServiceProvider, 
      Provider<StationsRepository> mStationsRepositoryProvider, 
      Provider<LocationRepository> mLocationRepositoryProvider, 
      Provider<DataDictRepository> mDataDictRepositoryProvider, 
      Provider<RealDataRepository> mRealDataRepositoryProvider, 
      Provider<PermissionsController> mPermissionsControllerProvider) {  
    // Java asserts run only when assertions are enabled; otherwise a null provider is stored here
    // and first fails with a NullPointerException when get() calls it.
    assert inspectionRecordDetailsPresenterKtMembersInjector != null;
    this.inspectionRecordDetailsPresenterKtMembersInjector = inspectionRecordDetailsPresenterKtMembersInjector;
    assert mInspectionRepositoryProvider != null;
    this.mInspectionRepositoryProvider = mInspectionRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mSysUserProvider != null;
    this.mSysUserProvider = mSysUserProvider;
    assert mSmsServiceProvider != null;
    this.mSmsServiceProvider = mSmsServiceProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert mStationsRepositoryProvider != null;
    this.mStationsRepositoryProvider = mStationsRepositoryProvider;
    assert mLocationRepositoryProvider != null;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert mRealDataRepositoryProvider != null;
    this.mRealDataRepositoryProvider = mRealDataRepositoryProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
  }

  /**
   * Any exception thrown by a provider or by the presenter constructor propagates out of get(),
   * and no instance is returned.
   */
  @Override
  public InspectionRecordDetailsPresenterKt get() {  
    // Constructor injection happens first and member injection second;
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance. Each call builds a new presenter, so two get() calls make twenty-four provider
    // calls and two separate presenters, and callers that need one presenter must keep the first.
    return MembersInjectors.injectMembers(inspectionRecordDetailsPresenterKtMembersInjector, new InspectionRecordDetailsPresenterKt(mInspectionRepositoryProvider.get(), mUserCompanyManagerProvider.get(), mSysManRepositoryProvider.get(), mSysUserProvider.get(), mSmsServiceProvider.get(), mApplicationProvider.get(), mQiniuServiceProvider.get(), mStationsRepositoryProvider.get(), mLocationRepositoryProvider.get(), mDataDictRepositoryProvider.get(), mRealDataRepositoryProvider.get(), mPermissionsControllerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor directly, but returns the result typed as Factory.
   */
  public static Factory<InspectionRecordDetailsPresenterKt> create(
      MembersInjector<InspectionRecordDetailsPresenterKt> inspectionRecordDetailsPresenterKtMembersInjector, 
      Provider<InspectionRepository> mInspectionRepositoryProvider, 
      Provider<UserCompanyManager> mUserCompanyManagerProvider, 
      Provider<SysManRepository> mSysManRepositoryProvider, 
      Provider<SysUser> mSysUserProvider, 
      Provider<SmsService> mSmsServiceProvider, 
      Provider<Application> mApplicationProvider, 
      Provider<QiniuService> mQiniuServiceProvider, 
      Provider<StationsRepository> mStationsRepositoryProvider, 
      Provider<LocationRepository> mLocationRepositoryProvider, 
      Provider<DataDictRepository> mDataDictRepositoryProvider, 
      Provider<RealDataRepository> mRealDataRepositoryProvider, 
      Provider<PermissionsController> mPermissionsControllerProvider) {  
    return new InspectionRecordDetailsPresenterKt_Factory(inspectionRecordDetailsPresenterKtMembersInjector, mInspectionRepositoryProvider, mUserCompanyManagerProvider, mSysManRepositoryProvider, mSysUserProvider, mSmsServiceProvider, mApplicationProvider, mQiniuServiceProvider, mStationsRepositoryProvider, mLocationRepositoryProvider, mDataDictRepositoryProvider, mRealDataRepositoryProvider, mPermissionsControllerProvider);
  }
}
