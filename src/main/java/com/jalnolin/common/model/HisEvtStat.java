/*
 * Groups the lists of CountNumber entries for the total, unconfirm and unfree counts.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;

public class HisEvtStat {
    public ArrayList<CountNumber> total;
    public ArrayList<CountNumber> unconfirm;
    public ArrayList<CountNumber> unfree;
}
