/*
 * Per-activity Dagger subcomponent for electrical testing that installs ElectricalTestModule. It
 * creates child subcomponents for test reminders and test records, each built from a module
 * instance the caller passes in.
 */
package com.jalnolin.application.electricaltest;

import com.jalnolin.application.electricaltest.testrecord.TestRecordComponent;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule;
import com.jalnolin.application.electricaltest.testremind.TestRemindComponent;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {ElectricalTestModule.class}
)
public interface ElectricalTestComponent {

    TestRemindComponent testRemindComponent(TestRemindModule module);

    TestRecordComponent testRecordComponent(TestRecordModule module);

}
