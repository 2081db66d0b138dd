/*
 * Contract for reading and changing the current company: it lists and names companies, switches or
 * deletes one, and notifies registered OnCompanyChangedListener objects when the current company
 * changes.
 */
package com.jalnolin.common.user;

import com.jalnolin.application.company.OnCompanyChangedListener;

import java.util.List;

import rx.Observable;

public interface UserCompanyManager {

    Observable<List<Long>> availableCompanyIds();

    Observable<Long> currentCompanyId();

    Observable<String> currentCompanyName();

    Observable<String> companyName(long company);

    Observable<Boolean> switchCompany(long companyId);

    Observable<Boolean> deleteCompany(long companyId);

    void registerOnCompanyChangedListener(OnCompanyChangedListener listener);

    void unregisterOnCompanyChangedListener(OnCompanyChangedListener listener);

    /**
     * Do not invoke this method if you don't know very well
     */
    void notifyCompanyChanged();
}
