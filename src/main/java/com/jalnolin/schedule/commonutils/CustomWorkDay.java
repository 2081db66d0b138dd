/*
 * Builds a month's per-day shift numbering from a work-pattern code and a start day. Each list
 * entry stands for one day and holds either a running shift number as a string or an empty string
 * for a day off. The static form covers only the days from firstDay to month end. The instance
 * form gets year and month from a packed date through DateWorkSortUtils.getYMD and pads the days
 * before firstDay with empty strings. Both take the month length and a per-day week value from
 * DateWorkSortUtils.
 */
package com.jalnolin.schedule.commonutils;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkDay {


    /**
     * 按工作方式生成当月从 firstDay 开始的排班序号
     *
     * @param workstyle //工作方式 "1" 周末休息，"0" 每三天上一天，"10" 仅星期值为2和5的日子上班
     * @param firstDay  //排班开始的日期（当月第几天）
     * @return //根据工作方式重新排列此月的排班，未知的工作方式返回 null
     */
    public static List<String> workSort(String workstyle, int firstDay, int year, int mouth) {
        List<String> worksort = new ArrayList<String>();
        // mouthDays bounds every loop below; entries run from firstDay to this last day inclusive,
        // so the list holds mouthDays - firstDay + 1 items when firstDay is at least 1.
        int mouthDays = DateWorkSortUtils.getMonthDays(year, mouth);
        if (workstyle.equals("1")) {
            worksort.clear();
            int num = 1;
            for (int i = firstDay; i < mouthDays + 1; i++) {
                // firstDay is always numbered 1, even if its week value is 0 or 6; e.g. firstDay 3
                // gives "1" on day 3, then later days whose week value is not 0 or 6 get "2", "3"
                // and so on.
                if (i == firstDay) {
                    worksort.add(num + "");
                    num++;
                } else {
                    if (DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 0 || DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 6) {
                        worksort.add("");
                    } else {
                        worksort.add(num + "");
                        num++;
                    }
                }
            }
        } else if (workstyle.equals("0")) {
            // Example: firstDay 2 gives tag 2, so days 2, 5 and 8 get "1", "2" and "3" and the
            // rest get empty strings. A firstDay below 1 matches neither branch and leaves the
            // list empty.
            int tag = firstDay % 3; //与 firstDay 同余的日子上班
            worksort.clear();
            int num;
            if (firstDay == 1) {
                num = 1;
                for (int i = firstDay; i < mouthDays + 1; i++) {
                    if (i % 3 == tag) {
                        worksort.add(num + "");
                        num++;
                    } else {
                        worksort.add("");
                    }
                }
            }
            if (firstDay > 1) {
                num = 1;
                for (int i = firstDay; i < mouthDays + 1; i++) {
                    if (i % 3 == tag) {
                        worksort.add(num + "");
                        num++;
                    } else {
                        worksort.add("");
                    }
                }
            }
        } else if (workstyle.equals("10")) {
            worksort.clear();
            int num = 1;
            for (int i = firstDay; i < mouthDays + 1; i++) {
                // Unlike style "1", firstDay gets no number unless its own week value is 2 or 5.
                if (DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 2 || DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 5) {
                    worksort.add(num + "");
                    num++;
                } else {
                    worksort.add("");
                }
            }
        } else {
            return null;
        }
        return worksort;
    }


    /**
     * Returns null both when getYMD cannot split data and for any style other than "1" or "0";
     * style "10" is not handled here.
     */
    public List<String> workSort(String workstyle, int firstDay, int data) {
        List<String> worksort = new ArrayList<String>();
        int[] dateti = DateWorkSortUtils.getYMD(data);
        if (dateti == null) {
            return null;
        }
        int year = dateti[0];
        int mouth = dateti[1];
        int mouthDays = DateWorkSortUtils.getMonthDays(year, mouth);
        if (workstyle.equals("1")) {  //周末休息
            worksort.clear();
            int num = 1;
            // The padding makes list index i-1 match day i, so the result covers the whole month.
            for (int i = 1; i < firstDay; i++) {
                worksort.add("");
            }
            for (int i = firstDay; i < mouthDays + 1; i++) {
                if (i == firstDay) {
                    worksort.add(num + "");
                    num++;
                } else {
                    if (DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 0 || DateWorkSortUtils.geteveryDayWeek(year, mouth, i) == 6) {
                        worksort.add("");
                    } else {
                        worksort.add(num + "");
                        num++;
                    }
                }
            }
            return worksort;
        } else if (workstyle.equals("0")) {    //每三天上一天
            int tag = firstDay % 3; //与 firstDay 同余的日子上班
            worksort.clear();
            int num;
            if (firstDay == 1) {
                num = 1;
                for (int i = firstDay; i < mouthDays + 1; i++) {
                    if (i % 3 == tag) {
                        worksort.add(num + "");
                        num++;
                    } else {
                        worksort.add("");
                    }
                }
            }
            // Applies the same every-third-day rule as the static form, but with padding; firstDay
            // 1 needs no padding, and a firstDay below 1 leaves the list empty.
            if (firstDay > 1) {
                num = 1;
                for (int i = 1; i < firstDay; i++) {
                    worksort.add("");
                }
                for (int i = firstDay; i < mouthDays + 1; i++) {
                    if (i % 3 == tag) {
                        worksort.add(num + "");
                        num++;
                    } else {
                        worksort.add("");
                    }
                }
            }
        }else {
			return null;
		 }
        return worksort;
    }


}
