/*
 * Supplies the defect being checked and one shared DefectCheckBean to the activity-scoped graph.
 */
package com.jalnolin.application.defect.defectcheck;

import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.model.DefectBean;

import dagger.Module;
import dagger.Provides;

@Module
public class DefectCheckModule {
	private final DefectBean defectJs;
	/**
	 * Created together with the module, so every injection from this module instance receives the
	 * same bean.
	 */
	DefectCheckBean bean = new DefectCheckBean();

	public DefectCheckModule(DefectBean js) {
		this.defectJs = js;
	}

	@PerActivity
	@Provides
	DefectBean proidesDefectJs() {
		return defectJs;
	}

	@PerActivity
	@Provides
	DefectCheckBean providesDefectChectBean() {
		return bean;
	}
}
