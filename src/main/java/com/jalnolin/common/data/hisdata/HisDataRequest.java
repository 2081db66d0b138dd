/*
 * Converts lists of HisDataItem history points into request payloads for point values, and defines
 * request objects for historical event statistics. updateAnaVal and the updateAcc* helpers all
 * build their point list through updateVal, which copies each item's date, time and value into a
 * new HisDataVal list. The Acc variants also record a flag taken from the short constants. The
 * event statistic classes share BaseHisevtStat, whose constructor turns single station and
 * workspace ids into lists.
 */
package com.jalnolin.common.data.hisdata;

import com.jalnolin.common.model.HisDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HisDataRequest {

  public static final int FLAG_MARK = 1;
  public static final int NOT_FLAG_MARK = 0;

  /**
   * Short flag codes stored in UpdateValAcc.flag. updateAccValOfHour, OfDay, OfMonth and
   * updateAccMarkVal each pass one of these, so changing a value changes what that helper sends.
   */
  public static final short ACC_OF_DAY = 100;
  public static final short ACC_OF_HOUR = 2;
  public static final short ACC_OF_MONTH = 101;
  public static final short ACC_OF_YEAR = 102;
  public static final short ACC_MARK_VAL = 3;

  // Value类
  private static class HisDataVal {
    public int ymd;
    public int hms;
    public double value;
  }

  private static class HisDataValAcc {
    public int ymd;
    public int hms;
    public double value;
  }

  /**
   * Fields are package-private, so only code in this package reads or fills them; values holds the
   * converted points in source order.
   */
  static class UpdateVal {
    long                rdpId;                  // ID
    int                 rdpType;                // 组态类型
    List<HisDataVal> values;                  // 点值
    int                 wks;                    // 工作域
  }

  static class UpdateValAcc extends UpdateVal {
    /**
     * Stays -1 until updateAccVal overwrites it with one of the ACC_* codes.
     */
    int flag = -1;
  }


  // 500: 循环型RDP
  static UpdateVal updateAnaVal(long rdpId, int wks, List<HisDataItem> values) {
    // rdpType is fixed at 500 here, while updateAccVal uses 502. A null values list throws
    // NullPointerException inside updateVal before anything is returned.
    UpdateVal val = new UpdateVal();
    val.rdpId = rdpId;
    val.rdpType = 500;
    val.values = updateVal(rdpId, values);
    val.wks = wks;
    return val;
  }


  // 502: 标记型RDP（月/日/时）
  private static UpdateValAcc updateAccVal(long rdpId, int flag, int wks, List<HisDataItem> values) {
    UpdateValAcc val = new UpdateValAcc();
    val.rdpId = rdpId;
    val.rdpType = 502;
    val.flag = flag;
    val.values = updateVal(rdpId, values);
    val.wks = wks;
    return val;
  }

  static UpdateValAcc updateAccValOfHour(long rdpId, int wks, List<HisDataItem> values) {
    return updateAccVal(rdpId, ACC_OF_HOUR, wks, values);
  }

  static UpdateValAcc updateAccValOfDay(long rdpId, int wks, List<HisDataItem> values) {
    return updateAccVal(rdpId, ACC_OF_DAY, wks, values);
  }

  static UpdateValAcc updateAccValOfMonth(long rdpId, int wks, List<HisDataItem> values) {
    return updateAccVal(rdpId, ACC_OF_MONTH, wks, values);
  }

  static UpdateValAcc updateAccMarkVal(long rdpId, int wks, List<HisDataItem> values) {
    return updateAccVal(rdpId, ACC_MARK_VAL, wks, values);
  }

  /**
   * The id parameter is not read. Iteration keeps the source order and fills a new list, so an
   * empty input gives an empty list and a null input throws NullPointerException. The int casts
   * narrow the source ymd and hms fields.
   */
  private static List<HisDataVal> updateVal(long id, List<HisDataItem> srcList) {
    List<HisDataVal> destList = new ArrayList<>();
    for (HisDataItem srcItem : srcList) {
      HisDataVal destItem = new HisDataVal();
      destItem.ymd = (int) srcItem.ymd;
      destItem.hms = (int) srcItem.hms;
      destItem.value = srcItem.getValue();
      destList.add(destItem);
    }
    return destList;
  }


  public static class BaseHisevtStat {
    public long company;
    public List<Integer> station;
    public List<Integer> workspace;
    public List<Integer> evttype;

    public BaseHisevtStat(long company, int station, int workspace, List<Integer> evttype) {
      this.company = company;
      // A positive id becomes a one-element fixed-size list and anything else an immutable empty
      // list: station 7 gives [7], while station 0 or -3 gives []. evttype keeps the caller's list
      // reference.
      this.station = station > 0 ? Arrays.asList(station) : Collections.<Integer>emptyList();
      this.workspace = workspace > 0 ? Arrays.asList(workspace) : Collections.<Integer>emptyList();
      this.evttype = evttype;
    }
  }

  public static class HisevtStat extends BaseHisevtStat {
    public int start;
    public int end;
    public String type;
    public int stat;

    public HisevtStat(int start, int end, long company, int station, int workspace, List<Integer> evttype, int stat, String type) {
      super(company, station, workspace, evttype);
      this.start = start;
      this.end = end;
      this.type = type;
      this.stat = stat;
    }
  }


  public static class HisEventCountByMonth extends BaseHisevtStat {

    public int month;

    public int stat;

    public HisEventCountByMonth(long company, int station, int workspace, List<Integer> evttype,
                                int month, int stat) {
      super(company, station, workspace, evttype);
      this.month = month;
      this.stat = stat;
    }
  }

  public static class HisEventCountByYear extends BaseHisevtStat {

    public int year;

    public HisEventCountByYear(long company, int station, int workspace, List<Integer> evttype,
                               int year) {
      super(company, station, workspace, evttype);

      this.year = year;
    }
  }
}
