/*
 * Holds a history event with its own field names and formats its time for display. Both time() and
 * getTimeStr() build a Date from ymd, hms and ms through Utils.parseDateTime. getTimeStr() uses
 * the same second, minute and hour labels as HisEvent, then adds two day labels before falling
 * back to the absolute format. toString() renders the fields as JSON through Gson.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class HisEvent2 {
    public int procstatus;
    public int nodeid;
    public int gentime;
    public int substation;
    public int ymd;
    public int workspace;
    public int event_class;
    public int event_type;
    public int objtype;
    public int objid;
    public double newval;
    public double oldval;
    public int newstatus;
    public int oldstatus;
    public String event_txt;
    public int hms;
    public int ms;
    public int obj1;
    public int obj2;
    public int obj3;
    public int obj4;
    public int obj5;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * The replace drops the trailing " 000" when the milliseconds are zero. It cannot match
     * elsewhere, because the hours are followed by a colon.
     */
    public String time() {
        Date date = Utils.parseDateTime(ymd, hms, ms);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(date).replace(" 000", "");
    }

    /**
     * The gap is absolute, so an event in the future gets the same labels as one equally far in
     * the past.
     */
    public String getTimeStr() {
        Date date = Utils.parseDateTime(ymd, hms, ms);

        String mShowStr;
        long nowtimelong = System.currentTimeMillis();
        long ctimelong = date.getTime();
        long result = Math.abs(nowtimelong - ctimelong);

        if (result < 60 * 1000) {// 一分钟之内
            long seconds = result / 1000;
            if (seconds == 0) {
                mShowStr = "刚刚";
            } else {
                mShowStr = seconds + "秒前";
            }
        } else if (result >= 60 * 1000 && result < 60 * 60 * 1000) {
            long minutes = result / (60 * 1000);
            mShowStr = minutes + "分钟前";
        } else if (result >= 60 * 60 * 1000 && result < 24 * 60 * 60 * 1000) {
            long hours = result / (60 * 60 * 1000);
            mShowStr = hours + "小时前";
        } else if (result >= 24 * 60 * 60 * 1000 && result < 2 * 24 * 60 * 60 * 1000) {
            mShowStr = "昨天";
        } else if (result >= 2 * 24 * 60 * 60 * 1000 && result < 3 * 24 * 60 * 60 * 1000) {
            mShowStr = "前天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.SIMPLIFIED_CHINESE);
            mShowStr = sdf.format(date).replace(" 000", "");
        }

        return mShowStr;
    }
}
