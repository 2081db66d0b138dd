/*
 * Dagger factory for AddPathPresenter. It keeps one Provider for each constructor argument plus a
 * MembersInjector. Every get call asks each provider for a value, builds a new presenter and runs
 * the members injector on it. Whether the same bean or repository comes back each time depends on
 * the providers passed in; with the per-activity AddPathBean binding, presenters from one
 * component share one bean. create builds the factory from the same arguments.
 */
package com.jalnolin.application.inspections.addpath;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddPathPresenter_Factory
		implements
			Factory<AddPathPresenter> {
	private final MembersInjector<AddPathPresenter> addPathPresenterMembersInjector;
	private final Provider<AddPathBean> beanProvider;
	private final Provider<UserDataStore> userDataStoreProvider;
	private final Provider<InspectionRepository> inspectionRepositoryProvider;
	private final Provider<UserCompanyManager> userCompanyManagerProvider;
	private final Provider<StationsRepository> stationsRepositoryProvider;
	private final Provider<DataDictRepository> dataDictRepositoryProvider;

	public AddPathPresenter_Factory(
			MembersInjector<AddPathPresenter> addPathPresenterMembersInjector,
			Provider<AddPathBean> beanProvider,
			Provider<UserDataStore> userDataStoreProvider,
			Provider<InspectionRepository> inspectionRepositoryProvider,
			Provider<UserCompanyManager> userCompanyManagerProvider,
			Provider<StationsRepository> stationsRepositoryProvider,
			Provider<DataDictRepository> dataDictRepositoryProvider) {
		// These asserts only run when assertions are enabled; without them a null provider is
		// stored as is and fails later, at get.
		assert addPathPresenterMembersInjector != null;
		this.addPathPresenterMembersInjector = addPathPresenterMembersInjector;
		assert beanProvider != null;
		this.beanProvider = beanProvider;
		assert userDataStoreProvider != null;
		this.userDataStoreProvider = userDataStoreProvider;
		assert inspectionRepositoryProvider != null;
		this.inspectionRepositoryProvider = inspectionRepositoryProvider;
		assert userCompanyManagerProvider != null;
		this.userCompanyManagerProvider = userCompanyManagerProvider;
		assert stationsRepositoryProvider != null;
		this.stationsRepositoryProvider = stationsRepositoryProvider;
		assert dataDictRepositoryProvider != null;
		this.dataDictRepositoryProvider = dataDictRepositoryProvider;
	}

	@Override
	public AddPathPresenter get() {
		// Arguments are fetched in constructor order, then injectMembers applies any field or
		// method injection to the finished presenter and returns it.
		return MembersInjectors.injectMembers(
				addPathPresenterMembersInjector,
				new AddPathPresenter(beanProvider.get(),
						userDataStoreProvider.get(),
						inspectionRepositoryProvider.get(),
						userCompanyManagerProvider.get(),
						stationsRepositoryProvider.get(),
						dataDictRepositoryProvider.get()));
	}

	public static Factory<AddPathPresenter> create(
			MembersInjector<AddPathPresenter> addPathPresenterMembersInjector,
			Provider<AddPathBean> beanProvider,
			Provider<UserDataStore> userDataStoreProvider,
			Provider<InspectionRepository> inspectionRepositoryProvider,
			Provider<UserCompanyManager> userCompanyManagerProvider,
			Provider<StationsRepository> stationsRepositoryProvider,
			Provider<DataDictRepository> dataDictRepositoryProvider) {
		return new AddPathPresenter_Factory(addPathPresenterMembersInjector,
				beanProvider, userDataStoreProvider,
				inspectionRepositoryProvider, userCompanyManagerProvider,
				stationsRepositoryProvider, dataDictRepositoryProvider);
	}
}
