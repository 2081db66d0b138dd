package com.jalnolin.common.model;

/**
 * The badge counts summed over type ranges, and how the parent should show them
 * (BadgeNumber.DISPLAY_MODE_ON_PARENT_DOT or _NUMBER).
 */
public class BadgeNumberCountResult {
    /**
     * No initializer: the no-arg constructor yields a count of 0.
     */
    private int totalCount;
    /**
     * Defaults to the number display, so a result built without arguments shows a number.
     */
    private int displayMode = BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER;

    public BadgeNumberCountResult() {
    }

    public BadgeNumberCountResult(int totalCount, int displayMode) {
        this.totalCount = totalCount;
        this.displayMode = displayMode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Setters return this, so a result can be filled in one chain.
     */
    public BadgeNumberCountResult setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public BadgeNumberCountResult setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }
}
