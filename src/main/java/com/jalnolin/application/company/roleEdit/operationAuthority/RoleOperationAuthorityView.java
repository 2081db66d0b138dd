/*
 * Contract for the operation permission screen: the inherited load and error states, plus setData
 * with all permissions and those the role holds.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.EventType;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface RoleOperationAuthorityView extends MvpLceView<List<EventType>> {
    void setData(List<Auth> allAuth,List<Auth> hasAuth);
}
