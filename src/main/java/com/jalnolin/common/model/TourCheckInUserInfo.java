/*
 * Adds a user's name, image URL and phone to the inherited id and count; setUserInfo copies those
 * three from a SysUser.
 */
package com.jalnolin.common.model;

public class TourCheckInUserInfo extends TourCheckUserCount {
    public String name;
    public String imgurl;
    public String phone;

    @Override
    public boolean equals(Object o) {
        // Instances match on the inherited id alone; any other object falls back to Object
        // identity, since TourCheckUserCount does not override equals.
        if (o instanceof TourCheckInUserInfo) {
            return ((TourCheckInUserInfo) o).id == id;
        }
        return super.equals(o);
    }

    public void setUserInfo(SysUser userInfo) {
        this.name = userInfo.name;
        this.imgurl = userInfo.imgurl;
        this.phone = userInfo.phone;
    }
}
