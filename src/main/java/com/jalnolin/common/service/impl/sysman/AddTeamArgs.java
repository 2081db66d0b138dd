/*
 * Request arguments holding a new team's name and company, both filled by the constructor.
 */
package com.jalnolin.common.service.impl.sysman;

public class AddTeamArgs {
    public String name;
    public String company;

    public AddTeamArgs(String name, String company) {
        this.name = name;
        this.company = company;
    }
}
