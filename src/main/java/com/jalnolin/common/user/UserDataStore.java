/*
 * Contract for storing the current user, their company context and the last selected company id,
 * plus two key prefixes for server and client ids.
 */
package com.jalnolin.common.user;

import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;

import java.util.List;

import rx.Observable;

public interface UserDataStore {

    String KEY_SERVER_ID = "ws_server_id_";

    String KEY_CLIENT_ID = "ws_client_id_";

    void setUserContext(UserContext user);

    void setUserContext(List<UserCompanyRel> companies);

    Observable<List<Long>> availableCompanies();

    void createUser(SysUser user);

    void clearUser();

    SysUser getUser();

    boolean updateUser(SysUser member);

    /**
     * UserCompanyManagerImpl treats a value of zero or less as no company selected.
     */
    long getLastCompany();

    void setLastCompany(long companyId);

}
