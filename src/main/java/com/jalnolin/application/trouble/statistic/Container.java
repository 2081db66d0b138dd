package com.jalnolin.application.trouble.statistic;

/**
 * Holds per-fragment state shared through the presenter; the field team is read directly, and
 * loadData treats -1 specially.
 */
class Container {
    public int team;
}
