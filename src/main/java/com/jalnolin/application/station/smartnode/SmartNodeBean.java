/*
 * Holds the node and SIM property rows that the smart-node screen lists, plus an IP-display flag.
 */
package com.jalnolin.application.station.smartnode;

import java.util.ArrayList;
import java.util.List;

public class SmartNodeBean {
    public List<TempIteam> phyList = new ArrayList<>();
    public List<TempIteam> simList = new ArrayList<>();
    public boolean showIp = false;
}
