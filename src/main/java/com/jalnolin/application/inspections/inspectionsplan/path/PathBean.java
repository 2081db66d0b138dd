package com.jalnolin.application.inspections.inspectionsplan.path;

import com.jalnolin.common.model.InspectionRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's inspection routes and whether the user may add one.
 */
public class PathBean {
    public List<InspectionRoute> routeList = new ArrayList<>();
    /**
     * Package-private, so only this package sets it; the presenter rewrites it on each load.
     */
    boolean addInspection = false;
}
