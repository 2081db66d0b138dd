package com.jalnolin.common.model;

/**
 * Per-user check-in summary; lasttime is in epoch milliseconds.
 */
public class CheckInStatisticsTeam {

    /**
     * count : 3    个签到点
     * imgurl :
     * lastlocation : 重庆市某站点
     * laststation : 某站点
     * lasttime : 1469836650000
     * userid : 10000
     */

    public int count;
    public String imgurl;
    public String lastlocation;
    public String laststation;
    public long lasttime;
    public String name;
    public long userid;
}
