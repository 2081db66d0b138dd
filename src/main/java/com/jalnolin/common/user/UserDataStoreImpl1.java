/*
 * Implements UserDataStore without keeping any data. Each void method has an empty body,
 * availableCompanies and getUser return null, updateUser returns false and getLastCompany returns
 * 0.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;

import java.util.List;

import rx.Observable;

public class UserDataStoreImpl1 implements UserDataStore {

    @Override
    public void setUserContext(UserContext user) {

    }

    @Override
    public void setUserContext(List<UserCompanyRel> companies) {

    }

    @Override
    public Observable<List<Long>> availableCompanies() {
        return null;
    }

    @Override
    public void createUser(SysUser user) {

    }

    @Override
    public void clearUser() {

    }

    @Override
    public SysUser getUser() {
        return null;
    }

    @Override
    public boolean updateUser(SysUser member) {
        return false;
    }

    @Override
    public long getLastCompany() {
        // With 0 returned here, UserCompanyManagerImpl.switchCompany sees every positive id as a
        // change and emits true.
        return 0;
    }

    @Override
    public void setLastCompany(long companyId) {

    }
}
