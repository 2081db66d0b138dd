/*
 * Request body naming a team id and the SysUser entries to add as members.
 */
package com.jalnolin.common.service.impl.team;

import com.jalnolin.common.model.SysUser;

import java.util.List;

public class AddMemberRequest {
    public long team;
    public List<SysUser> data;

}
