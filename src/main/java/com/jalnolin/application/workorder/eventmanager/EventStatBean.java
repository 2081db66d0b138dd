/*
 * Holds the selection state and loaded data for an event statistics screen: the chosen station,
 * event types and groups, period keys, loaded events, per-chart data and the chart requests still
 * running. Getters return the stored collections themselves, so callers share and mutate this
 * state directly. Two lookups resolve the current station and its workspace lazily from
 * stationList by stationId and cache the result. Two nested classes describe one chart and one
 * running chart request by chart id, period, group, station and workspace.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.util.SparseArray;

import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class EventStatBean {
    public static final String PERIOD_YESTERDAY = "yesterday";
    public static final String PERIOD_TODAY = "today";
    public static final String PERIOD_THIS_WEEK = "this_week";
    public static final String PERIOD_THIS_MONTH = "this_month";
    public static final String PERIOD_YEAR = "year";
    public static final String PERIOD_THIS_YEAR = "this_year";

    /**
     * Holds all six period keys, with PERIOD_THIS_YEAR placed before PERIOD_YEAR rather than in
     * declaration order.
     */
    public static final String[] PERIOD_VALS = new String[] {PERIOD_YESTERDAY, PERIOD_TODAY, PERIOD_THIS_WEEK, PERIOD_THIS_MONTH, PERIOD_THIS_YEAR, PERIOD_YEAR};

    /**
     * Cache filled by getWorkspace; the value 0 is treated as not resolved yet.
     */
    private int workspace;
    /**
     * Compared against Station.id in getWorkspace and getCurrentStation; the -1 default matches
     * only a station whose id is -1.
     */
    private int stationId = -1;
    private String stationName = "全部电站";
    private List<Integer> currentType = new ArrayList<>();
    private int currentTypeGroup;
    private HashMap<Integer, String> totalCountMap = new HashMap<>();
    private HashMap<Integer, String> periods = new HashMap<>();
    /**
     * Cache filled by getCurrentStation; null means no lookup has succeeded yet.
     */
    private Station currentStation = null;
    private List<Integer> listType = new ArrayList<>();
    private long company;
    private List<Station> stationList;
    private SparseArray<String> mDict = new SparseArray<>();
    private List<EmEventGroup> eventTypes;
    /**
     * Maps an int group key to its list of integer event types.
     */
    private SparseArray<List<Integer>> eventTypesByGroup = new SparseArray<>();
    private List<EventBean> eventBeans = new ArrayList<>();

    /**
     * Running chart requests; because their equals compares chartId only, contains or
     * remove(Object) on this list matches any request for the same chart.
     */
    private LinkedList<ProcessingSubscription> currentProcessingSubs = new LinkedList<>();
    private List<ChartBean> chartDatas = new ArrayList<>();

    /**
     * Dagger builds the bean through this constructor via EventStatBean_Factory, so every field
     * starts at its declared default.
     */
    @Inject
    public EventStatBean() {
    }

    /**
     * Getters in this class return the stored object itself rather than a copy, so a caller's
     * changes are visible to every other holder of this bean.
     */
    public List<ChartBean> getChartDatas() {
        return chartDatas;
    }

    public void setChartDatas(List<ChartBean> chartDatas) {
        this.chartDatas = chartDatas;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<Integer> getCurrentType() {
        return currentType;
    }

    public void setCurrentType(List<Integer> currentType) {
        this.currentType = currentType;
    }

    public List<Integer> getListType() {
        return listType;
    }

    public void setListType(List<Integer> listType) {
        this.listType = listType;
    }

    public SparseArray<String> getmDict() {
        return mDict;
    }

    public void setmDict(SparseArray<String> mDict) {
        this.mDict = mDict;
    }

    public List<EmEventGroup> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(List<EmEventGroup> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public long getCompany() {
        return company;
    }

    public void setCompany(long company) {
        this.company = company;
    }

    public List<Station> getStationList() {
        return stationList;
    }

    public void setStationList(List<Station> stationList) {
        this.stationList = stationList;
    }

    public HashMap<Integer, String> getPeriods() {
        return periods;
    }

    public void setPeriods(HashMap<Integer, String> periods) {
        this.periods = periods;
    }

    /**
     * On the first call, scans stationList for the first station whose id equals stationId, caches
     * it and returns it; later calls return the cached station without scanning. If nothing
     * matches, it returns null and leaves the cache empty, so the next call scans again.
     * stationList must be set before this runs, since the loop iterates it. The cached station
     * stays even if stationId changes later, until setCurrentStation replaces it.
     */
    public Station getCurrentStation() {
        if (currentStation == null) {
            for (Station station : stationList) {
                if (getStationId() == station.id) {
                    currentStation = station;
                    return currentStation;
                }
            }
            return null;
        }
        return currentStation;
    }

    public void setCurrentStation(Station currentStation) {
        this.currentStation = currentStation;
    }

    public List<EventBean> getEventBeans() {
        return eventBeans;
    }

    public void setEventBeans(List<EventBean> eventBeans) {
        this.eventBeans = eventBeans;
    }

    public SparseArray<List<Integer>> getEventTypesByGroup() {
        return eventTypesByGroup;
    }

    public void setEventTypesByGroup(SparseArray<List<Integer>> eventTypesByGroup) {
        this.eventTypesByGroup = eventTypesByGroup;
    }

    public LinkedList<ProcessingSubscription> getCurrentProcessingSubs() {
        return currentProcessingSubs;
    }

    public void setCurrentProcessingSubs(LinkedList<ProcessingSubscription> currentProcessingSubs) {
        this.currentProcessingSubs = currentProcessingSubs;
    }

    public HashMap<Integer, String> getTotalCountMap() {
        return totalCountMap;
    }

    public void setTotalCountMap(HashMap<Integer, String> totalCountMap) {
        this.totalCountMap = totalCountMap;
    }

    public int getCurrentTypeGroup() {
        return currentTypeGroup;
    }

    public void setCurrentTypeGroup(int currentTypeGroup) {
        this.currentTypeGroup = currentTypeGroup;
    }

    /**
     * Uses the same lazy lookup as getCurrentStation, with 0 as the unset marker. For example,
     * with stationId 5 and a station {id 5, workspace 3}, the first call stores and returns 3, and
     * later calls return 3 without scanning. A matched station whose workspace is 0 stores 0, so
     * every call scans again; no match also returns 0.
     */
    public int getWorkspace() {
        if (workspace == 0) {
            for (Station station : stationList) {
                if (getStationId() == station.id) {
                    workspace = station.workspace;
                    return workspace;
                }
            }
            return 0;
        }
        return workspace;
    }

    public void setWorkspace(int workspace) {
        this.workspace = workspace;
    }

    /**
     * Describes one chart by chart id, period, group, station and workspace, and carries the event
     * types and chart data loaded for it.
     */
    public static class ChartBean {
        private int chartId;
        private String period;
        private int group;
        private List<Integer> eventTypes;
        private int stationId;
        private int workspace;
        private ChartDatas chartDatas;

        /**
         * Leaves period null, and equals calls period.equals, so a bean built this way needs a
         * period before it is used as the receiver of equals.
         */
        public ChartBean(int chartId) {
            this.chartId = chartId;
        }

        public ChartBean(String period, int chartId, int group, List<Integer> eventTypes, int stationId, int workspace, ChartDatas chartDatas) {
            this.period = period;
            this.chartId = chartId;
            this.group = group;
            this.eventTypes = eventTypes;
            this.stationId = stationId;
            this.workspace = workspace;
            this.chartDatas = chartDatas;
        }

        /**
         * eventTypes and chartDatas are not compared. Two beans for the same chart, period, group,
         * station and workspace are therefore equal whatever data they hold, which lets list
         * lookups find a stored chart from a freshly built key.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ChartBean) {
                ChartBean chartBean = (ChartBean) o;
                return period.equals(chartBean.period) && this.chartId == chartBean.chartId && this.group == chartBean.group && this.stationId == chartBean.stationId && this.workspace == chartBean.workspace;
            }
            return false;
        }

        /**
         * Uses only chartId, which equals also requires to match, so equal beans always share a
         * hash code.
         */
        @Override
        public int hashCode() {
            return chartId;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getChartId() {
            return chartId;
        }

        public void setChartId(int chartId) {
            this.chartId = chartId;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public List<Integer> getEventTypes() {
            return eventTypes;
        }

        public void setEventTypes(List<Integer> eventTypes) {
            this.eventTypes = eventTypes;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public int getWorkspace() {
            return workspace;
        }

        public void setWorkspace(int workspace) {
            this.workspace = workspace;
        }

        public ChartDatas getChartDatas() {
            return chartDatas;
        }

        public void setChartDatas(ChartDatas chartDatas) {
            this.chartDatas = chartDatas;
        }
    }


    /**
     * Describes one running chart request: its Rx subscription, the chart id, period, group,
     * station and workspace it loads, and a per-instance id taken from a class-wide counter.
     */
    public static class ProcessingSubscription {
        Subscription subscription;
        Integer chartId;
        String period;
        int group;
        int stationId;
        int workspace;
        /**
         * Shared by all instances and changed only inside getAtomicId.
         */
        private static Integer atomicId = 0;
        Integer processingSubId;

        public ProcessingSubscription(Integer chartId, String period) {
            this.chartId = chartId;
            this.period = period;
            // Each new instance takes the next counter value, so request ids differ even when
            // every other field is the same.
            processingSubId = getAtomicId();
        }


        /**
         * The method is synchronized on the class, so concurrent constructors never receive the
         * same value; it pre-increments, so the first id handed out is 1.
         */
        public static synchronized Integer getAtomicId() {
            return atomicId += 1;
        }

        public Subscription getSubscription() {
            return subscription;
        }

        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }

        /**
         * Matches on chartId alone, so a request for a chart equals any other request for that
         * chart, whatever its period, station or id. The argument is cast without a type check, so
         * it must be a ProcessingSubscription.
         */
        @Override
        public boolean equals(Object o) {
            ProcessingSubscription other = (ProcessingSubscription) o;
            return chartId.equals(other.getChartId());
        }

        /**
         * Stricter than equals, because it also requires the same processingSubId and every
         * request field. This tells one request apart from a newer request for the same chart.
         */
        public boolean sameAs(Object o) {
            ProcessingSubscription other = (ProcessingSubscription) o;
            return processingSubId.equals(other.getProcessingSubId())
                    && this.chartId.equals(other.getChartId())
                    && this.period.equals(other.getPeriod())
                    && this.group == other.getGroup()
                    && this.stationId == other.getStationId()
                    && this.workspace == other.getWorkspace();
        }

        @Override
        public int hashCode() {
            return processingSubId;
        }

        public Integer getProcessingSubId() {
            return processingSubId;
        }

        public Integer getChartId() {
            return chartId;
        }

        public void setChartId(Integer chartId) {
            this.chartId = chartId;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public int getWorkspace() {
            return workspace;
        }

        public void setWorkspace(int workspace) {
            this.workspace = workspace;
        }
    }
}
