/*
 * Holds the mutable selection state shared by the event selection screen: company, screen filter,
 * time range, checked items, loaded event lists and type lists, and behaviour flags. Fields are
 * written and read directly, with no copying or checks.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.util.SparseArray;

import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;

import java.util.ArrayList;
import java.util.List;

/*
* 全局变量
* */
public class EventSelectBean
{
    public  Long company;
    public EventScrent screen ;
/*
* 查找条件  包含开始时间 结束时间
* */
    public  long endTime;
    public long startTime;
/*
* checkbox被选中的条目对象
* */
   ArrayList<EventDisplay> listChecked=new ArrayList<>();
   public List<EventSubBean> eventSubBeen;
   public List<EventObjBean> listSubBeen;
    public List<EmEventGroup> eventTypes;
    public List<? extends Event> eventBeen;
    public List<Event> list = new ArrayList<>();
      public List<Integer> listType = new ArrayList<>();
    /**
     * Maps int keys to strings without boxing the keys.
     */
    SparseArray<String> mDict = new SparseArray<>();
   public int START_LOAD = 0;
   public boolean canCheck = true;
    public boolean canFilterStation = false;
    boolean STATION_SORT = false;
    public boolean isFinish = false;
    public boolean GROUPEVENT = false;

}
