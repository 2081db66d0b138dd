/*
 * Supplies one DefectSelectBean, created with the module, as shared activity-scoped state for
 * defect selection.
 */
package com.jalnolin.application.workorder.defectselect;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DefectSelectModule {
	DefectSelectBean bean = new DefectSelectBean();

	@PerActivity
	@Provides
	DefectSelectBean providesBean() {
		return bean;
	}
}
