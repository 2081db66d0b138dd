/*
 * Load-content-error view whose content is one McuInfo record.
 */
package com.jalnolin.application.mcu.v2.properties;

import com.jalnolin.common.model.McuInfo;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface McuPropertiesView extends MvpLceView<McuInfo> {
}
