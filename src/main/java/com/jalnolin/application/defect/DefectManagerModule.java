/*
 * Supplies the defect chart bean for the activity scope.
 */
package com.jalnolin.application.defect;

import com.jalnolin.application.defect.defectchart.DefectChartBean;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DefectManagerModule {
      /**
       * Created once per module instance and returned on every call, so everything injected in
       * this scope shares one chart bean.
       */
      DefectChartBean defectChartBean = new DefectChartBean();
      @PerActivity
      @Provides
      DefectChartBean provideDefectChartBean(){
          return defectChartBean;
      }
}
