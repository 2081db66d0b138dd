/*
 * View contract for the loading, error and content states over a list of generic recycler items.
 */
package com.jalnolin.application.device.v2.business;

import com.jalnolin.common.widget.recyclerview.GenericItemBase;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DeviceBusinessView extends MvpLceView<List<GenericItemBase>> {

}
