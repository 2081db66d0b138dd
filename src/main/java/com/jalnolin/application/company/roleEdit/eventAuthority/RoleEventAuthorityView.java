/*
 * View contract for the role event authority screen: the inherited load, content and error states,
 * plus setData taking dictionary event types and the role's event types.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.EventType;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface RoleEventAuthorityView extends MvpLceView<List<Auth>> {
    void setData(List<DataDictItem> eventTypes, List<EventType> mEventOfRoleTypes);
}
