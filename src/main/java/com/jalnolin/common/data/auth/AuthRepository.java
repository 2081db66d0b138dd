package com.jalnolin.common.data.auth;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.AuthPermissionEx;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.model.RoleBean;
import com.jalnolin.common.model.RoleCreateBean;
import com.jalnolin.common.model.RoleCreateBean1;
import com.jalnolin.common.model.UpDataRoleOfUserBean;
import com.jalnolin.common.model.UpdateRoleBean;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Single app-wide repository for roles, permissions and push events. Every method forwards to the
 * remote source; the local source is injected and held but never called here.
 */
@PerApp
public class AuthRepository implements AuthDataSource {
    private final AuthDataSource mAuthLocalDataSource;
    private final AuthDataSource mAuthRemoteDataSource;

    /**
     * Argument order is remote first, then local. The qualifiers decide which binding fills each
     * slot, so swapping the parameter order without swapping the annotations would route calls to
     * the wrong source.
     */
    @Inject
    public AuthRepository(@Remote AuthDataSource mAuthRemoteDataSource, @Local AuthDataSource mAuthLocalDataSource){
        this.mAuthLocalDataSource = mAuthLocalDataSource;
        this.mAuthRemoteDataSource = mAuthRemoteDataSource;
    }

    /**
     * Passes the Observable through untouched, so errors and threading come from the remote
     * source.
     */
    @Override
    public Observable<List<RoleBean>> roleOfCompany(long id) {
        return mAuthRemoteDataSource.roleOfCompany(id);
    }

    @Override
    public Observable<List<RoleBean>> roleOfUser(int appType, long uuuid, long id) {
        // Keep the argument order identical to the interface. All three values are numeric, so a
        // swap would still compile.
        return mAuthRemoteDataSource.roleOfUser(appType, uuuid ,id);
    }

    @Override
    public Observable<List<EventType>> pushevtOfRole(int id) {
        return mAuthRemoteDataSource.pushevtOfRole(id);
    }

    @Override
    public Observable<List<Auth>> allPermission() {
        return mAuthRemoteDataSource.allPermission();
    }

    @Override
    public Observable<List<AuthPermissionEx>> allPermissionByCompany(long id, int userId) {
        return mAuthRemoteDataSource.allPermissionByCompany(id, userId);
    }

    @Override
    public Observable<List<Auth>> permissionOfRole(int id) {
        return mAuthRemoteDataSource.permissionOfRole(id);
    }

    @Override
    public Observable<Boolean> addRole(RoleCreateBean roleBean) {
        return mAuthRemoteDataSource.addRole(roleBean);
    }

    @Override
    public Observable<Boolean> addRole1(RoleCreateBean1 roleBean1) {
        return mAuthRemoteDataSource.addRole1(roleBean1);
    }

    @Override
    public Observable<Boolean> deleteRoles(List<Integer> ids) {
        return mAuthRemoteDataSource.deleteRoles(ids);
    }

    @Override
    public Observable<Boolean> updateRole(UpdateRoleBean bean) {
        return mAuthRemoteDataSource.updateRole(bean);
    }

    @Override
    public Observable<Boolean> updateRoleOfUser(UpDataRoleOfUserBean upDataRoleOfUserBean) {
        return mAuthRemoteDataSource.updateRoleOfUser(upDataRoleOfUserBean);
    }
}
