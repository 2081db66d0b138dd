/*
 * Declares one callback, onRefreshData, taking no arguments and returning nothing.
 */
package com.jalnolin.application.tourchekin.v2;

public interface NofityChildFragment {
    void onRefreshData();
}
