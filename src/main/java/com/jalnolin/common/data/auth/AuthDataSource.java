package com.jalnolin.common.data.auth;

import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.AuthPermissionEx;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.model.RoleBean;
import com.jalnolin.common.model.RoleCreateBean;
import com.jalnolin.common.model.RoleCreateBean1;
import com.jalnolin.common.model.UpDataRoleOfUserBean;
import com.jalnolin.common.model.UpdateRoleBean;

import java.util.List;

import rx.Observable;

/**
 * Contract shared by the remote and local auth sources, so the repository can hold either behind
 * the same type. Every call returns an Observable and does no work until subscribed.
 */
public interface AuthDataSource {
    Observable<List<RoleBean>> roleOfCompany(long id);

    /**
     * Parameters are passed through unchanged in the order appType, uuuid, id.
     */
    Observable<List<RoleBean>> roleOfUser(int appType, long uuuid, long id);

    Observable<List<EventType>> pushevtOfRole(int id);

    Observable<List<Auth>> allPermission();

    Observable<List<AuthPermissionEx>> allPermissionByCompany(long id, int userId);

    Observable<List<Auth>> permissionOfRole(int id);

    Observable<Boolean> addRole(RoleCreateBean roleBean);

    Observable<Boolean> addRole1(RoleCreateBean1 roleBean1);

    /**
     * Takes the whole list of role ids in one call.
     */
    Observable<Boolean> deleteRoles(List<Integer> ids);

    Observable<Boolean> updateRole(UpdateRoleBean bean);

    Observable<Boolean> updateRoleOfUser(UpDataRoleOfUserBean upDataRoleOfUserBean);
}
