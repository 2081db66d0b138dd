package com.jalnolin.common.data;

import com.jalnolin.common.data.auth.AuthRepositoryModule;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule;
import com.jalnolin.common.data.defect.DefectRepositoryModule;
import com.jalnolin.common.data.device.DevicesRepositoryModule;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule;
import com.jalnolin.common.data.graph.GraphRepositoryModule;
import com.jalnolin.common.data.main.MainRepositoryModule;
import com.jalnolin.common.data.objectmodel.ObjectModelModule;
import com.jalnolin.common.data.report.MonthReportRepositoryModule;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule;
import com.jalnolin.common.data.sysman.SysManRepositoryModule;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule;

import dagger.Module;

/**
 * Aggregates every feature's repository module so a component can include this one module and get
 * all their bindings. A binding key supplied by two included modules makes Dagger reject the
 * graph.
 */
@Module(includes = {
        ScheduleRepositoryModule.class,
        TourCheckInRepositoryModule.class,
        DataDictRepositoryModule.class,
        GraphRepositoryModule.class,
        DevicesRepositoryModule.class,
        MainRepositoryModule.class,
        SysManRepositoryModule.class,
        AuthRepositoryModule.class,
        DefectRepositoryModule.class,
        FeedbackRepositoryModule.class,
        WorkOrderRepositoryModule.class,
        MonthReportRepositoryModule.class,
        TroubleRepositoryModule.class,
        ObjectModelModule.class
        }
)
public class RepositoriesModule {}
