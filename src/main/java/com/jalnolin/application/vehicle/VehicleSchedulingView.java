/*
 * View contract whose loading, content and error states carry a list of vehicles.
 */
package com.jalnolin.application.vehicle;

import com.jalnolin.common.model.Vehicle;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface VehicleSchedulingView extends MvpLceView<List<Vehicle>> {
}
