/*
 * Defines the integer permission codes that the controller looks for in a user's per-company
 * permission list. Codes are grouped by feature area, and each area owns a block of 20 starting at
 * its BASE. Each code is BASE plus a small offset, so Org.SYS_MANAGER is 20 + 13 = 33. The class
 * and its nested holders are package-private, so only this package reads the codes, and changing a
 * value changes which stored integer grants the feature.
 */
package com.jalnolin.common.permission;

final class Permissions {

    /**
     * The Station block starts at 0 and only offset 3 is defined, so MODIFY is code 3.
     */
    static class Station {
        private static final int BASE = 0;
        static final int MODIFY = BASE + 3;
    }

    static class Org {
        private static final int BASE = 20;
        static final int CREATE_COMPANY = BASE + 1;
        static final int MODIFY_COMPANY = BASE + 2;
        static final int DELETE_COMPANY = BASE + 3;
        static final int CREATE_TEAM = BASE + 4;
        static final int MODIFY_TEAM = BASE + 5;
        static final int DELETE_TEAM = BASE + 6;
        static final int CREATE_USER = BASE + 7;
        static final int MODIFY_USER = BASE + 8;
        static final int DELETE_USER_FROM_TEAM = BASE + 9;
        static final int DELETE_USER_FROM_COMPANY = BASE + 10;
        static final int LINK_STATIONS = BASE + 11;
        static final int MANAGER_ROLES = BASE + 12;
        /**
         * Code 33, checked by isSysManager; canManageCompany accepts it, so it also grants every
         * check that delegates there.
         */
        static final int SYS_MANAGER = BASE + 13;
    }

    static class Tour {
        /**
         * Unlike the other areas, BASE here is not private, so other code in the package can read
         * 40 directly.
         */
        static final int BASE = 40;
        static final int CHECK_IN = BASE + 1;
        static final int CAN_SEE_TRACK = BASE + 2;
    }

    static class Scheduling {
        private static final int BASE = 60;
        static final int EDIT = BASE + 1;
    }

    /**
     * Offsets run from 1 to 16, giving codes 81 to 96; any new code here must stay below 100,
     * where the Location block begins.
     */
    static class Operation {
        private static final int BASE = 80;
        static final int ASSET = BASE + 1;
        static final int POC = BASE + 2;
        static final int STATISTICS = BASE + 3;
        static final int VEHICLE = BASE + 4;
        static final int TOOLS_INSPECTION = BASE + 5;
        static final int ELECTRICAL_TEST = BASE + 6;
        static final int DEFECT_MANAGER = BASE + 7;
        static final int DEMAND_MANAGER = BASE + 8;
        static final int WORK_ORDER_MANAGER = BASE + 9;
        static final int SCHEDULE_MANAGER = BASE + 10;
        static final int CHECK_IN_MANAGER = BASE + 11;
        static final int INSPECTION_MANAGER = BASE + 12;
        static final int TROUBLE_MANAGER = BASE + 13;
        static final int HISEVENT_MANAGER = BASE + 14;
        static final int INSPECTION_STATION_RECORD_MANAGER = BASE + 15;
        static final int YUNXIN_LOGIN = BASE + 16;
    }

    static class Location {
        private static final int BASE = 100;
        static final int UPLOAD_LOCATION = BASE + 1;
    }

    /**
     * Codes 121 to 127; MODIFY_HIS_DATA_VAL (124) backs two separate controller checks.
     */
    static class UpdateNodeData {
        private static final int BASE = 120;
        static final int UPDATE_NODE_DATA = BASE + 1;
        static final int DATA_ACCELERATE = BASE + 2;
        static final int STATION_VIDEO_BINDING = BASE + 3;
        static final int MODIFY_HIS_DATA_VAL = BASE + 4;
        static final int PHYNODE_IP = BASE + 5;
        static final int DEVICE_UPDATA_TIME = BASE + 6;
        static final int STATION_LIST_SHOW_ONLINE = BASE + 7;
    }

    static class DemandStation {
        private static final int BASE = 140;
        static final int EDIT_DEMAND = BASE + 1;
        static final int SAVE_DEMAND_FORECAST = BASE + 2;
        static final int CREATE_DEMAND_PLAN = BASE + 3;
        static final int EXEC_DEMAND_PLAN = BASE + 4;
    }

    static class Defect {
        private static final int BASE = 160;
        static final int REG = BASE + 1;
        static final int MODIFY = BASE + 2;
        static final int AUDIT = BASE + 3;
    }

    static class WorkOrder {
        private static final int BASE = 180;
        static final int CREATE = BASE + 1;
        static final int MODIFY = BASE + 2;
        static final int SEND = BASE + 3;
        static final int REPLY = BASE + 4;
    }

    static class Mine {
        private static final int BASE = 200;
        static final int SHOW_FEEDBC_KRECORD = BASE + 1;
        static final int SHOW_RELEASE_NOTES = BASE + 2;
    }

    static class Inspection {
        private static final int BASE = 220;
        static final int ADD_INSPECTION = BASE + 1;
        static final int EDIT_INSPECTION = BASE + 2;
        static final int EXE_INSPECTION = BASE + 3;
    }

    static class Statistics {
        private static final int BASE = 240;
        static final int MONTH_REPORT = BASE + 1;
    }

    static class Trouble {
        private static final int BASE = 260;
        static final int ADD_TROUBLE = BASE + 1;
        static final int EDIT_TROUBLE = BASE + 2;

    }

    /**
     * Offsets are not contiguous: the defined codes are 283, 285, 286 and 287.
     */
    static class OperTicket {
        private static final int BASE = 280;
        static final int DEL_TICKET = BASE + 3;
        static final int EXEC_TICKET = BASE + 5;
        static final int DISCARD_TICKET = BASE + 6;
        static final int EDIT_TICKET = BASE + 7;
    }

    static class ElectTest {
        private static final int BASE = 300;
        static final int EDIT_TEST_PERIOD = BASE + 1;
        static final int ADD_ELEC_TEST = BASE + 2;
        static final int DEL_ELEC_TEST = BASE + 3;
        static final int UPD_ELEC_TEST = BASE + 3;
    }

    static class Event {
        private static final int BASE = 320;
        static final int CONFIRM_OR_FREE = BASE + 1;
    }
    /**
     * Codes 341 and 342; the list view of these records is gated by
     * Operation.INSPECTION_STATION_RECORD_MANAGER (95) instead.
     */
    static class InspectionStationRecord {
        private static final int BASE = 340;
        static final int ADD_INSPECTION_STATION_RECORD = BASE + 1;
        static final int EDIT_INSPECTION_STATION_RECORD = BASE + 2;
    }

    /**
     * Only offset 4 is used, giving code 364.
     */
    static class Graph {
        private static final int BASE = 360;
        static final int UseGraphV2 = BASE + 4;
    }
}
