/*
 * Request arguments carrying a list of Body entries, each pairing a team id with a user id.
 */
package com.jalnolin.common.service.impl.sysman;

import java.util.List;

public class AddUserToTeamArgs {

    public List<Body> list;

    public static class Body {
        /**
         * team is an int while user is a long, so team ids outside the int range cannot be
         * carried.
         */
        private int team;
        private long user;

        public int getTeam() {
            return team;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        public long getUser() {
            return user;
        }

        public void setUser(long user) {
            this.user = user;
        }
    }
}
