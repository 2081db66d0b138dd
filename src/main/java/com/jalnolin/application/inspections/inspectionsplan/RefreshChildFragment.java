package com.jalnolin.application.inspections.inspectionsplan;

/**
 * A page of the inspection manager that reloads what it shows when another page changed the data
 * (the day and month plans, the statistics and the record list implement it).
 */
public interface RefreshChildFragment {
    /**
     * Called by the host; both shown implementations reload with pullToRefresh false.
     */
    void refrshFragment();
}
