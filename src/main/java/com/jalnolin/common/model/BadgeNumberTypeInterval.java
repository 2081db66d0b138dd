package com.jalnolin.common.model;

/**
 * A range of badge types, both ends included (see the type numbers in BadgeNumber).
 */
public class BadgeNumberTypeInterval {
    private final int minType;
    private final int maxType;

    public BadgeNumberTypeInterval(int minType, int maxType) {
        this.minType = minType;
        this.maxType = maxType;
    }

    public int getMinType() {
        return minType;
    }

    public int getMaxType() {
        return maxType;
    }

    /**
     * Both ends are included: (3, 5) contains 3, 4 and 5. With min above max it contains nothing.
     */
    public boolean contains(int type) {
        return type >= minType && type <= maxType;
    }
}
