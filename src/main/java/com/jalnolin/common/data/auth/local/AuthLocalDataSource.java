package com.jalnolin.common.data.auth.local;

import android.content.Context;

import com.jalnolin.common.data.auth.AuthDataSource;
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

import org.apache.log4j.Logger;

import rx.Observable;

/**
 * Local auth source that keeps the Android Context and a log4j Logger for its operations.
 */
public class AuthLocalDataSource implements AuthDataSource {
    private final Context mContext;
    private final Logger mLogger;

    /**
     * Package-private constructor, so code outside this package obtains it through injection.
     */
    @Inject
    AuthLocalDataSource(Context context, Logger logger){
        mContext = context;
        mLogger = logger;
    }

    @Override
    public Observable<List<RoleBean>> roleOfCompany(long id) {
        return null;
    }

    @Override
    public Observable<List<RoleBean>> roleOfUser(int appType, long uuuid, long id) {
        return null;
    }

    @Override
    public Observable<List<EventType>> pushevtOfRole(int id) {
        return null;
    }

    @Override
    public Observable<List<Auth>> allPermission() {
        return null;
    }

    @Override
    public Observable<List<AuthPermissionEx>> allPermissionByCompany(long id, int userId) {
        return null;
    }

    @Override
    public Observable<List<Auth>> permissionOfRole(int id) {
        return null;
    }

    @Override
    public Observable<Boolean> addRole(RoleCreateBean roleBean) {
        return null;
    }

    @Override
    public Observable<Boolean> addRole1(RoleCreateBean1 roleBean1) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteRoles(List<Integer> ids) {
        return null;
    }

    @Override
    public Observable<Boolean> updateRole(UpdateRoleBean bean) {
        return null;
    }

    @Override
    public Observable<Boolean> updateRoleOfUser(UpDataRoleOfUserBean upDataRoleOfUserBean) {
        return null;
    }
}
