/*
 * Shared constants: a page size of seven items, a member level value, a section-number argument
 * key, and Chinese label arrays for shift types, scheduling patterns and event filters.
 */
package com.jalnolin.schedule.commonutils;

public class Constant {
	 public static final int ONE_PAGE_ITEM_COUNTS = 7;
     public static final int SUPER_MEMBER = 1;
     public static final String ARG_SECTION_NUMBER = "section_number";
     public static final String[] showMRemark = new String[]{"通班（24小时）","正常班（8：30~17：00）","白班（8：00~20：00）","夜班（20：00~8：00）",
    		 "早班（8：00~16：00）","中班（16：00~24：00）","晚班（24：00~8：00）","巡检（自定义）"};
     /**
      * Labels read: one day on two off, five on two off, single-day scheduling, clear this row.
      */
     public static final String[] work = new String[]{"上一休二","上五休二","单天排班","清空该行"};
     public static final String[] timeworkchange = new String[]{"通班（24小时）","正常班（8：30~17：00）","白班（8：00~20：00）",
	     "夜班（20：00~8：00）","早班（8：00~16：00）","中班（16：00~24：00）","晚班（24：00~8：00）","巡检（默认两小时）",
	     "休息","自定义工作时间"};

     /**
      * Same first eight shift names as timeworkchange, in the same order, but without their hours.
      */
     public static final String[] mtimeworkNoTime = new String[]{"通班","正常班","白班","夜班",
		                		 "早班","中班","晚班","巡检"};
     public static final String[] eventSort = new String[]{"电站","时间"};
     public static final String[] eventStatus = new String[]{"已解除","未解除"};
     public static final String[] eventLeveL = new String[]{"高","中","低"};
     public static final String[] eventType = new String[]{"SOE事件","变位事件","操作事件","平台事件","越限事件"};
}
