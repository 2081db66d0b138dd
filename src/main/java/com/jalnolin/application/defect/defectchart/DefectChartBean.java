package com.jalnolin.application.defect.defectchart;

import android.support.v4.util.LongSparseArray;

import com.jalnolin.application.defect.defectquery.TemBean;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for defect chart state, with no behaviour. It keeps the station list and selected
 * station, long start and end values for the pie, bar, line and recycle ranges, and the per-chart
 * count results. Fields start null or zero until a caller fills them.
 */
public class DefectChartBean {
    public List<Station> stationList;
    public Station station;
    public LongSparseArray<String> temBeensObj;
    /**
     * The only collection initialised at construction, so it starts empty rather than null, unlike
     * the other lists and the array.
     */
    public List<TemBean> temBeens = new ArrayList<>();
    public long pieDateStart;
    public long pieDateEnd;
    public DefectJsCount pieData;
    public List<DefectJsCount> equipPieData;
    public DefectJsCount levelSovledNowYear;
    public DefectJsCount nowYearDiscoverByLevel;
    public DefectJsCount nowMonthByLevel;
    public long lastMonthStart;
    public long lastMonthEnd;
    public long nowMonthStart;
    public long nowMonthEnd;
    public DefectJsCount nowMonthsolvedByLevel;
    public String[][] recyleData;
    public long barDateStart;
    public long barDateEnd;
    public List<DefectJsCount> barData;
    public DefectJsCount defectCountBySourcePie;
    public long pieEqDateStart;
    public long pieEqDateEnd;
    public List<DefectJsCount> unSolveListByStation;
    public long lineDateStart;
    public long lineDatetEnd;
    public List<DefectLine> solvedCountListLineAndBar;
    public List<DefectLine> ratioCountListLineAndBar;
    public List<DefectLine> allCountListLineAndBar;
    public DefectJsCount allDiscoverByLevel;
    public DefectJsCount allDefectCountByStatus;
    public DefectJsCount levelAllSovledByStatus;
    public Object lineData;
    public long customRecyleStart;
    public long customRecyleEnd;
    public long customLineStart;
    public long customLineEnd;
    /**
     * These two fields are package-private, unlike the rest, so only code in this package can read
     * or set them. canRegisterDefect starts false and company starts 0.
     */
    boolean canRegisterDefect = false;
    long company;
}
