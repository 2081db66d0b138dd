/*
 * Request body for removing members from a team, built from SysUser objects by keeping only each
 * user's id.
 */
package com.jalnolin.common.service.impl.team;

import com.jalnolin.common.model.SysUser;

import java.util.ArrayList;
import java.util.List;

public class DelMemberRequest {

    public long team;
    public List<Item> data;

    public DelMemberRequest(long teamId, List<SysUser> users) {
        this.team = teamId;
        this.data = new ArrayList<>();

        // users must not be null; an empty list yields an empty data list, and duplicates stay as
        // separate items.
        for (SysUser user: users) {
            final Item i = new Item();
            i.member = user.id;
            data.add(i);
        }
    }

    public static class Item {

        /**
         * member is package-private, so code outside this package cannot read it directly.
         */
        long member;
    }
}
