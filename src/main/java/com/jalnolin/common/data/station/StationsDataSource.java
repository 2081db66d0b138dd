/*
 * Contract for station data. It covers station lists scoped by user, company, team or duty,
 * creating, updating and deleting stations, linking customers, node stations and teams, and
 * ElecTest records. Every operation except refreshStations returns an RxJava Observable, so each
 * implementation decides when the work runs and on which threads. refreshStations is the only
 * synchronous call and returns nothing.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.ElecTestInfo;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationOfTeam;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Almost every data source operation is related to {@link Station}s.
 */
public interface StationsDataSource {

    void refreshStations();

    /**
     * newStation and updateStation emit the whole CommonResponse instead of unwrapping it, so
     * callers must check success and msg themselves.
     */
    Observable<CommonResponse<Station>> newStation(Station station);

    Observable<CommonResponse<Station>> updateStation(Station station);

    Observable<List<Station>> getStationListOfUser();

    Observable<List<Station>> getStationListOfUserCompany(long companyId, boolean include_sub,int group,String update_time);

    Observable<List<Station>> getStationListOfCompany(long companyId, boolean include_sub, String update_time);

    Observable<List<Station>> getStationListOfTeam(long companyId, long teamId,String update_time);

    Observable<List<Station>> noRelNodeStations(long companyId, long teamId, int nodeType, String updateTime);

    Observable<List<StationOfTeam>> getStationDutyListOfTeam(long companyId, long teamId, String update_time);

    /**
     * Narrows the team's station list to a single duty by dutyID. It returns plain Station objects
     * rather than the StationOfTeam entries from getStationDutyListOfTeam.
     */
    Observable<List<Station>> getStationListOfTeamByDuty(long companyId, long teamId, String update_time, int dutyID);

    Observable<Customer> addCustomer(Customer newCustomer);

    Observable<NodeStation> relNodeStation(int node,long station);

    Observable<Boolean> deleteCustomer(long id);

    Observable<Boolean> setCustomerRole(long role, long customer,int station);

    Observable<NodeStationInfo> queryNode(int eleRoom);

    Observable<Boolean> setStationCustomer(long stationId, long customerId);

    /**
     * Bulk insert reports one Boolean for the whole list, with no per-station result.
     */
    Observable<Boolean> newStations(List<Station> stations);

    Observable<Boolean> deleteStation(long stationId);

    /**
     * Takes no arguments, so the scope of what is deleted is set by the implementation.
     */
    Observable<Boolean> deleteAllStations();

    Observable<Boolean> hasStationMonitorInfo(long stationId);

    Observable<Station> stationInfo(long stationId);

    Observable<VideoInfo> videoInfo(long stationId);

    Observable<Customer> customerInfoByStation(long stationId);

    Observable<List<SysUser>> customerListByStation(long stationId);

    Observable<List<SysUser>> customerListByMember(long memberId);

    Observable<List<Team>> teamListByStation(long stationId);

    Observable<List<ElecTest>> getElecTestRecord(long stationId);

    Observable<Boolean> addElecTestRecord(ElecTest elecTest);

    Observable<Boolean> delElecTestRecord(int id);

    Observable<Boolean> updElecTestRecord(ElecTest elecTest);

    /**
     * Takes a Set, so duplicate station ids are merged before the call.
     */
    Observable<List<StationTrans>> getStationsInfo(Set<Long> stationIds, String up_time);

    Observable<ElecTestInfo> getElecTest(long electTestId);

    /**
     * Changes only the date range of an existing test, looked up by id. updElecTestRecord instead
     * takes a full ElecTest.
     */
    Observable<Boolean> updElecTest(long electTestId, int start_date, int end_date);

}
