/*
 * Load-content-error view over a Container, plus a setDropData call.
 */
package com.jalnolin.application.electricaltest.testremind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TestRemindView extends MvpLceView<Container> {
    void setDropData();
}
