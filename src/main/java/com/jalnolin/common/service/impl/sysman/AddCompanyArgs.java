/*
 * Company fields for an add-company request: id and pid, contact details, images, a deleted flag,
 * and both a role list and a single role.
 */
package com.jalnolin.common.service.impl.sysman;

import com.jalnolin.common.data.sysman.models.Role;

import java.util.List;

public class AddCompanyArgs {
    public long id;
    public long pid;
    public String name;
    public String contact;
    public String addr;
    public String tel;
    public String logo;
    public String imgurl;
    public int deleted;
    public List<Role> roles;
    public Role role;
}
