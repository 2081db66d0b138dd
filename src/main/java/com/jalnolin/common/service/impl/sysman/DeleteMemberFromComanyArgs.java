/*
 * Request arguments for removing a user from a company under an apptype, exposed through getters
 * and setters.
 */
package com.jalnolin.common.service.impl.sysman;

public class DeleteMemberFromComanyArgs {
    /**
     * user is an int here while company is a long, so callers must narrow wider user ids.
     */
    private int user;
    private long company;
    private int apptype;

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public long getCompany() {
        return company;
    }

    public void setCompany(long company) {
        this.company = company;
    }

    public int getApptype() {
        return apptype;
    }

    public void setApptype(int apptype) {
        this.apptype = apptype;
    }
}
