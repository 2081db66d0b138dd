/*
 * Holds a company's owner, its teams and its members as received, plus the flat row type the
 * structure list uses. The three nested classes are separate shapes, and nothing here converts one
 * into another.
 */
package com.jalnolin.common.model;

import java.util.List;

/**
 * A company's teams and members (sysman act=children_of_company), and the rows the structure
 * screens build from them.
 */
public class CompanyStructure {
    /**
     * Kept as a long, while team, member and row ids are int.
     */
    private long owner;
    /**
     * Null until set; the getter returns this list itself, not a copy, so a caller's changes show
     * here.
     */
    private List<Bean> teams;
    private List<UsersBean> users;

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public List<Bean> getTeams() {
        return teams;
    }

    public void setTeams(List<Bean> teams) {
        this.teams = teams;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * A team.
     */
    public static class Bean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A member; roles holds the member's role ids as the server lists them.
     */
    public static class UsersBean {
        /**
         * UsersBean has no setters, and CompanyStructure sets none of its fields, so its values
         * can only come in through reflection.
         */
        private int id;
        private String name;
        /**
         * Left as the server's string; nothing here splits it into separate ids.
         */
        private String roles;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRoles() {
            return roles;
        }
    }

    /**
     * A row of the structure list: type 2 is a team, 3 a member.
     */
    public static class AdapterBean {
        private int id;
        private String name;
        /**
         * 2 for a team row, 3 for a member row; id and name then belong to that team or member.
         */
        private int type;
        /**
         * A long next to the int id; comparing the two widens the id to long.
         */
        private long owner;
        private String roles;
        /**
         * A plain flag with no link to owner; setting one does not update the other.
         */
        private boolean isowner;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getOwner() {
            return owner;
        }

        public void setOwner(long owner) {
            this.owner = owner;
        }

        public String getRoles() {
            return roles;
        }

        public void setRoles(String roles) {
            this.roles = roles;
        }

        public boolean isowner() {
            return isowner;
        }

        public void setIsowner(boolean isowner) {
            this.isowner = isowner;
        }
    }
}
