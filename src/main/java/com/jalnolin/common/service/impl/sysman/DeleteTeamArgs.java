/*
 * Request arguments holding the int id of the team to delete.
 */
package com.jalnolin.common.service.impl.sysman;

public class DeleteTeamArgs {
    public int team;// team id
}
