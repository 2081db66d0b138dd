/*
 * Fragment-scoped Dagger subcomponent that supplies the test-record presenter using
 * TestRecordModule.
 */
package com.jalnolin.application.electricaltest.testrecord;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = TestRecordModule.class
)
public interface TestRecordComponent {
    TestRecordPresenter presener();
}
