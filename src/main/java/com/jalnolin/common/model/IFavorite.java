/*
 * Plain holder of a favorite's app type, user, company, related type and related id, built either
 * by copying those fields from a Favorite or from separate values.
 */
package com.jalnolin.common.model;

public class IFavorite {
    public int apptype;
    public long user;
    public long company;
    public int rel_type;
    public long rel_id;

    public IFavorite(Favorite item) {
        apptype = item.apptype;
        company = item.company;
        user = item.user;
        rel_id = item.rel_id;
        rel_type = item.rel_type;
    }

    public IFavorite(int appType, Long company, long mUserId, int type, long id) {
        apptype = appType;
        // company is auto-unboxed, so a null Long throws NullPointerException.
        this.company = company;
        user = mUserId;
        rel_type = type;
        rel_id = id;
    }
}
