/*
 * Callback interface with a single no-argument method for company-change notifications.
 */
package com.jalnolin.application.company;

public interface OnCompanyChangedListener {
    void onCompanyChanged();
}
