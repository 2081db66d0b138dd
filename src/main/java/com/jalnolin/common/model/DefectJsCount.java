/*
 * Defect statistics row for a month. It holds counts per object category, source, level and
 * status, plus a total, an object type, a name and a float ratio.
 */
package com.jalnolin.common.model;

public class DefectJsCount {
    public long id;
    public long month;
    public int countstation;
    public int countbreaker;
    public int counttrans;
    public int countdc;
    public int countswitch;
    public int count;
    public int sourcereport;
    public int sourcecruiser;
    public int sourceoperation;
    public int sourceother;
    public int levelserious;
    public int levelcommon;
    public int leveldanger;
    public int obj_type;
    public int statussolved;
    public int statusunsolved;
    public int statussolvein;

    public float valueRatio;
    public String name;
}
