/*
 * Turns inspection model objects into request bodies by copying their fields into flat classes
 * whose field names match the request keys. Route requests rebuild a station list from the route's
 * stations, and plan requests copy the plan's fields. Date-only edits carry just the route and its
 * dates. Station-record requests pair a per-stage record (start, update or finish) with
 * measurement entries, which the shared base constructor filters out of the record's device list.
 * Device-order requests flatten a device list into type, id and order triples under one substation
 * id.
 */
package com.jalnolin.common.data.inspection;

import com.jalnolin.common.model.InspectionDevice;
import com.jalnolin.common.model.InspectionPlan;
import com.jalnolin.common.model.InspectionRecordDeviceView;
import com.jalnolin.common.model.InspectionRecordMeasureView;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.jalnolin.common.model.TourChecKInAdd;

import java.util.ArrayList;
import java.util.List;

public class InspectionRequest {


    /********************* 巡视路线************************/
    public static AddRoute addRoute(InspectionRoute route) {
        // The new route's fields are copied one by one, and its station list is rebuilt from
        // route.stations. That list must be non-null, and an empty list sends an empty stations
        // array. Each entry is stamped with route.id and keeps its own station, tour_order,
        // doc_url and doc_name.
        AddRoute add = new AddRoute();
        add.name = route.name;
        add.area = route.area;
        add.create_date = route.create_date;
        add.create_user = route.create_user;
        add.create_username = route.create_username;
        add.company = route.company;
        add.stations = new ArrayList<AddStaion>();
        for (int i = 0; i < route.stations.size(); i++) {
            InspectionStationExtend staion = route.stations.get(i);
            add.stations.add(new AddStaion(route.id, staion.station, staion.doc_url, staion.tour_order, staion.doc_name));
        }

        return add;
    }

    public static EditRoute editRoute(InspectionRoute route) {
        // Builds the same body as addRoute plus the primary key, so both requests share the
        // BaseRoute fields and the same station mapping.
        EditRoute editRoute = new EditRoute();
        editRoute.id = route.id;
        editRoute.name = route.name;
        editRoute.area = route.area;
        editRoute.create_date = route.create_date;
        editRoute.create_user = route.create_user;
        editRoute.create_username = route.create_username;
        editRoute.company = route.company;
        editRoute.stations = new ArrayList<AddStaion>();
        for (int i = 0; i < route.stations.size(); i++) {
            InspectionStationExtend staion = route.stations.get(i);
            editRoute.stations.add(new AddStaion(route.id, staion.station, staion.doc_url, staion.tour_order, staion.doc_name));
        }
        return editRoute;
    }

    /********************* 新增巡视计划************************/
    public static AddPlan addPlan(InspectionPlan plan) {
        return new AddPlan(plan);
    }

    /********************* 修改巡视计划************************/
    public static EditPlan editPlan(InspectionPlan inspectionPlan) {
        return new EditPlan(inspectionPlan);
    }

    /********************* 修改巡视计划日期************************/
    public static EditPlanDate editPlanDate(InspectionPlan inspectionPlan) {
        return new EditPlanDate(inspectionPlan);
    }


    /**
     * The smallest plan body: a route id and its list of dates. EditPlanDate sends only these two
     * fields, and BasePlan extends them for full plan bodies.
     */
    static class PlanDate {
        List<Integer> proc_date; //计划时间
        int route;//巡视路线id
    }

    /**
     * Adds the creator, handling team, handling user, status and company to the route and dates.
     * AddPlan and EditPlan fill all of these from an InspectionPlan.
     */
    static class BasePlan extends PlanDate {
        int company;//公司控制权限
        int create_date; //创建日期
        int create_user;//创建人员id
        String create_username;//创建人员名
        int proc_team;//处理班组id
        String proc_teamname;//处理班组名
        String proc_user; //处理人员id
        String proc_username;//处理人员名
        int status;//计划状态
    }

    /**
     * 路线站点
     */
    static class AddStaion {
        int route;//巡视路线id
        int station; //站点id
        String document; //路线文档文件url
        int tour_order; //站点巡视顺序
        String doc_name; //路线文档文件名

        /**
         * The doc_url of a route station is stored here under the name document. The other values
         * keep their names.
         */
        AddStaion(int route, int station, String document, int tour_order, String doc_name) {
            this.route = route;
            this.station = station;
            this.document = document;
            this.tour_order = tour_order;
            this.doc_name = doc_name;
        }
    }

    /********************* 巡视路线************************/
    static class BaseRoute {
        int area;//巡视范围,站点id
        int company;//所属公司
        int create_date;//创建时间
        int create_user; //创建人员
        String create_username;//创建人员名
        String name;//路线名称
        ArrayList<AddStaion> stations; //巡视站点
    }

    public static class AddRoute extends BaseRoute {
    }

    public static class EditRoute extends BaseRoute {
        int id;//主键id
    }


    /********************* 新增巡视计划************************/
    public static class AddPlan extends BasePlan {
        /**
         * Copies every BasePlan field from the plan. proc_date is assigned by reference, so the
         * body holds the same list object as the plan.
         */
        AddPlan(InspectionPlan plan) {
            this.route = plan.route;
            this.create_date = plan.create_date;
            this.create_user = plan.create_user;
            this.create_username = plan.create_username;
            this.proc_team = plan.proc_team;
            this.proc_teamname = plan.proc_teamname;
            this.proc_user = plan.proc_user;
            this.proc_username = plan.proc_username;
            this.status = plan.status;
            this.company = plan.company;
            this.proc_date = plan.proc_date;
        }
    }

    /********************* 修改巡视计划************************/
    public static class EditPlan extends BasePlan {
        int id; //主键id
        /**
         * Same field copy as AddPlan, with the plan's id added so the body targets an existing
         * plan.
         */
        EditPlan(InspectionPlan plan){
            this.id = plan.id;
            this.route = plan.route;
            this.create_date = plan.create_date;
            this.create_user = plan.create_user;
            this.create_username = plan.create_username;
            this.proc_team = plan.proc_team;
            this.proc_teamname = plan.proc_teamname;
            this.proc_user = plan.proc_user;
            this.proc_username = plan.proc_username;
            this.status = plan.status;
            this.company = plan.company;
            this.proc_date = plan.proc_date;
        }
    }

    public static class EditPlanDate extends PlanDate {
        /**
         * Only the route and the dates are copied. Creator, team and status are left out of a
         * date-only edit.
         */
        EditPlanDate(InspectionPlan inspectionPlan){
            this.route = inspectionPlan.route;
            this.proc_date = inspectionPlan.proc_date;
        }
    }

    /******* 提交站点巡视记录*************/

    static class StationRecord {

        /**
         * Primary key of the station record. Each stage-specific record sets it from details.id
         * through super.
         */
        public long id;

        public StationRecord(long id) {
            this.id = id;
        }

        public StationRecord(InspectionStationRecordDetails data) {

        }
    }

    /***
     * 开始巡检
     */
    public static class StartStationRecord extends StationRecord {

        public long start_date;
        public int status;
        public long station;
        public TourChecKInAdd check_in;
        public int proc_team;
        public String proc_user;
        public String proc_username;
        public String proc_teamname;

        /**
         * Unlike the other record classes, status and check_in come from the caller rather than
         * from data. The remaining fields describe who is handling the record and when it started.
         */
        public StartStationRecord(InspectionStationRecordDetails data, int status, TourChecKInAdd check_in) {
            super(data.id);
            this.start_date = data.start_date;
            this.status = status;
            this.station = data.station;
            this.check_in = check_in;
            this.proc_team = data.proc_team;
            this.proc_user = data.proc_user;
            this.proc_username = data.proc_username;
            this.proc_teamname = data.proc_teamname;
        }
    }

    /***
     * 完成巡检
     */
    public static class FinishStationRecord extends StationRecord {

        public int status;
        public long station;
        public long end_date;
        public String work_content;
        public String photos;
        public String doc_url;
        public String doc_name;
        public int proc_team;
        public String proc_teamname;
        public String proc_user;
        public String proc_username;
        public String defects;
        public long create_date;

        /**
         * Carries the end time and results of the finished inspection (work content, photos,
         * document, defects), with status taken from data itself.
         */
        public FinishStationRecord(InspectionStationRecordDetails data) {
            super(data.id);
            this.status = data.status;
            this.station = data.station;
            this.end_date = data.end_date;
            this.work_content = data.work_content;
            this.photos = data.photos;
            this.doc_url = data.doc_url;
            this.doc_name = data.doc_name;
            this.proc_team = data.proc_team;
            this.proc_teamname = data.proc_teamname;
            this.proc_user = data.proc_user;
            this.proc_username = data.proc_username;
            this.defects = data.defects;
            this.create_date = data.create_date;
        }
    }

    /***
     * 编辑巡检
     */
    public static class UpdateStationRecord extends StationRecord {

        public int status;
        public long station;
        public String work_content;
        public String photos;
        public String doc_url;
        public String doc_name;
        public int proc_team;
        public String proc_teamname;
        public String proc_user;
        public String proc_username;
        public long create_date;
        public String defects;

        /**
         * Same result fields as the finish body but without end_date, so an edit does not send an
         * end time.
         */
        public UpdateStationRecord(InspectionStationRecordDetails data) {
            super(data.id);
            this.status = data.status;
            this.station = data.station;
            this.work_content = data.work_content;
            this.photos = data.photos;
            this.doc_url = data.doc_url;
            this.doc_name = data.doc_name;
            this.proc_team = data.proc_team;
            this.proc_teamname = data.proc_teamname;
            this.proc_user = data.proc_user;
            this.proc_username = data.proc_username;
            this.create_date = data.create_date;
            this.defects = data.defects;
        }
    }

    /**
     * Holds the workspace and the changed measurements shared by all three record requests. Every
     * subclass runs this constructor before building its own record.
     */
    public static class BaseInspectionStationRecord {
        public int workspace;
        public List<MeasIdInfo> exRecords;

        public BaseInspectionStationRecord(InspectionStationRecordDetails details) {
            this.workspace = details.workspace;

            List<InspectionRecordDeviceView> device_info = details.device_info;

            // With no device list, exRecords stays null rather than becoming an empty list.
            if (device_info == null || device_info.size() == 0) return;

            long recordId = details.id;
            exRecords = new ArrayList<>();
            for (InspectionRecordDeviceView device : device_info) {
                List<InspectionRecordMeasureView> deviceItem = device.measurements;
                // Devices with no measurements add nothing.
                if (deviceItem == null || deviceItem.size() == 0) continue;
                for (InspectionRecordMeasureView measeIn : deviceItem) {
                    // A measurement is sent only if it is marked changed and has a ymd of at least
                    // 1. For example, change=true with ymd=0 is skipped, while change=true with
                    // ymd=1 is kept and tagged with this record's id.
                    if (measeIn.change && measeIn.ymd != null && measeIn.ymd >= 1) {
                        exRecords.add(new MeasIdInfo(measeIn, recordId));
                    }
                }
            }
        }
    }

    public static class StartInspectionStationRecord extends BaseInspectionStationRecord {
        public StartStationRecord record;

        /**
         * super(details) fills workspace and exRecords first, then the start record is built from
         * the same details plus the caller's status and check-in.
         */
        public StartInspectionStationRecord(InspectionStationRecordDetails details, int status, TourChecKInAdd check_in) {
            super(details);
            this.record = new StartStationRecord(details, status, check_in);

        }

    }

    public static class UpdateInspectionStationRecord extends BaseInspectionStationRecord {
        public UpdateStationRecord record;

        public UpdateInspectionStationRecord(InspectionStationRecordDetails details) {
            // Same two steps as the start request, with the record fields taken entirely from
            // details.
            super(details);
            this.record = new UpdateStationRecord(details);

        }

    }

    public static class FinishInspectionStationRecord extends BaseInspectionStationRecord {
        public FinishStationRecord record;

        public FinishInspectionStationRecord(InspectionStationRecordDetails details) {
            // Same two steps, producing the finish record that carries end_date.
            super(details);
            this.record = new FinishStationRecord(details);

        }

    }

    public static class MeasIdInfo {

        /**
         * Each boxed field that is null becomes 0, so every entry has numeric values. The value is
         * read through getValue() rather than a field.
         */
        public MeasIdInfo(InspectionRecordMeasureView measeItem, long recordId) {
            this.rdpType = measeItem.rdpType == null ? 0 : measeItem.rdpType;
            this.measId = measeItem.measId == null ? 0 : measeItem.measId;
            this.flag = measeItem.flag == null ? 0 : measeItem.flag;
            this.recordId = recordId;
            this.value = measeItem.getValue() == null ? 0 : measeItem.getValue();
            this.status = measeItem.status == null ? 0 : measeItem.status;
            this.operHms = measeItem.operHms == null ? 0 : measeItem.operHms;
            this.ymd = measeItem.ymd == null ? 0 : measeItem.ymd;
        }

        public int rdpType;
        public int measId;
        public int flag;
        public long recordId;
        public double value;
        public int status;
        public int operHms;
        public int ymd;
    }

    public static class UpdateInspectionOrder {
        public long substationId;
        public List<InspectionOrder> orders;

        /**
         * Null or empty input leaves orders null and substationId 0. substationId keeps being
         * overwritten until it holds a value of at least 1. For example, devices with substation
         * ids 0, 5 and 7 give 0, then 5, and it stays 5.
         */
        public UpdateInspectionOrder(List<InspectionDevice> itemDevice) {
            if(itemDevice == null || itemDevice.size() <=0) return;
            orders = new ArrayList<>();
            for (InspectionDevice item:itemDevice) {
                if(substationId <1) substationId = item.substationId;
                orders.add(new InspectionOrder(item));
            }
        }
    }

    public static class InspectionOrder {
        /**
         * Renames the device fields to objType, objId and order for the request.
         */
        public InspectionOrder(InspectionDevice item){
            objType = item.deviceType;
            objId  = item.deviceId;
            order  = item.order;
        }
        public int objType;
        public long objId;
        public int order;
    }

}
