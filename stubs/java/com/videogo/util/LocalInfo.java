// Stand-in for Ezviz's LocalInfo (not served): keeps the screen size and navigation bar height the code gives it.
package com.videogo.util;

public class LocalInfo {

    private static final LocalInfo INSTANCE = new LocalInfo();

    private int mScreenWidth;
    private int mScreenHeight;
    private int mNavigationBarHeight;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public void setScreenWidthHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
    }
}
