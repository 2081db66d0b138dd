/*
 * Per-user counts of defects, checks and events. compareTo orders by their sum ascending, so
 * totals 5 and 7 give -1.
 */
package com.jalnolin.common.model;

public class Statistics implements Comparable{
    public long user;
    public int defect_num ;
    public int check_num ;
    public int event_num ;
    public String name;

    public Integer getCount(){
        return defect_num+check_num+event_num;
    }

    @Override
    public int compareTo(Object another){
        return getCount() > ((Statistics)another).getCount() ? 1 :getCount().intValue()==((Statistics)another).getCount().intValue() ? 0 : -1;
    }
}
