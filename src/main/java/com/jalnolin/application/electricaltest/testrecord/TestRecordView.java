package com.jalnolin.application.electricaltest.testrecord;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 电测记录View
 *
 */
public interface TestRecordView extends MvpLceView<Container> {

}
