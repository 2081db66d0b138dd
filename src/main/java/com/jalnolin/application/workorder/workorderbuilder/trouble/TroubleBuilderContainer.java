/*
 * Shared state for a trouble-based work order: troubleList holds the troubles on the order, and
 * troubleBean holds the single trouble a load started from.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.TroubleDisplay;

import java.util.ArrayList;

public class TroubleBuilderContainer extends WorkOrderBuilderContainer {
    public TroubleDisplay troubleBean;//from trouble
    ArrayList<TroubleDisplay> troubleList = new ArrayList<>();
}
