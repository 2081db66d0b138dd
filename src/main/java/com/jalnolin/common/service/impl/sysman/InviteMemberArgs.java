package com.jalnolin.common.service.impl.sysman;

import java.io.Serializable;
import java.util.List;

/**
 * Invites users (by phone) into a company for an app type, and into one of its teams when a team
 * is given: the body of sysman act=invite_users.
 * Serializable, as the member pickers hand it back in an Intent.
 */
public class InviteMemberArgs implements Serializable {
    /**
     * The fields and the users list must all be serializable, e.g. an ArrayList. Otherwise putting
     * the args in an Intent fails.
     */
    private long company;
    private int apptype;
    /**
     * Stays 0 unless setTeam is called, and there is no getter.
     */
    private int team;
    private List<UsersBean> users;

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

    public void setTeam(int team) {
        this.team = team;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Must stay Serializable, because it travels inside the users list.
     */
    public static class UsersBean implements Serializable {
        private String account;
        private String phone;
        private String name;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
