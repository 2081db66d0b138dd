package com.jalnolin.common.service.impl.sysman;

import java.util.List;

/**
 * Removes users from teams: one Body (team, user) per removal; the list is the request body of
 * sysman act=rem_user_from_team.
 */
public class DeleteMemberFromTeamArgs {
    /**
     * Null until set. Removing one user from three teams takes three Bodies.
     */
    public List<Body> list;

    public static class Body {
        /**
         * Both ids stay 0 unless set.
         */
        private long team;
        private long user;

        public long getTeam() {
            return team;
        }

        public void setTeam(long team) {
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
