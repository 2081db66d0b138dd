/*
 * Holds the request codes passed to startActivityForResult and matched in onActivityResult. Each
 * code is an offset from a shared base, so every code falls between 10002 and 10073. The constants
 * are not listed in numeric order, so a new code should step past the highest offset in use, 73.
 */
package com.jalnolin.application.app;

public final class RequestCodes {
    /**
     * Support-library fragments and FragmentActivity accept only request codes that fit in the
     * lower 16 bits, so base plus offset must stay below 65536. The base of 10000 leaves room for
     * over 55,000 more values.
     */
    private static final int BASE_CODE = 10000;
    /**
     * Resolves to 10002; offsets 0 and 1 are not assigned.
     */
    public static final int CHECK_IN = BASE_CODE + 2;
    /**
     * 10003, with the team and company variants at 10004 and 10005.
     */
    public static final int GET_PHONE_NUMBER = BASE_CODE + 3;//员工
    public static final int GET_PHONE_NUMBER_TEAM = BASE_CODE + 4; //常用班组
    public static final int GET_PHONE_NUMBER_COMPANY = BASE_CODE + 5; //常用公司
    public static final int GET_STATION_ID = BASE_CODE + 6;
    public static final int STATION = BASE_CODE + 7;
    /**
     * Offset 8 is skipped between STATION at 10007 and ADD_STATION at 10009.
     */
    public static final int ADD_STATION = BASE_CODE + 9;
    public static final int SIGN_UP = BASE_CODE + 15;
    public static final int IMAGE_REQUEST_CODE = BASE_CODE + 16;
    public static final int IMAGE_CROP_CODE = BASE_CODE + 17;
    public static final int CAMERA = BASE_CODE + 18;
    /**
     * The three team slots are consecutive, 10019 to 10021, and are followed by two company slots
     * at 10022 and 10023.
     */
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1 = BASE_CODE + 19;
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2 = BASE_CODE + 20;
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3 = BASE_CODE + 21;
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_COMPANY1 = BASE_CODE + 22;
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_COMPANY2 = BASE_CODE + 23;
    public static final int PICK_STATION = BASE_CODE + 24;
    public static final int REQUEST_CODE_EDIT_TEAM = BASE_CODE + 25;
    public static final int REQUEST_CODE_EDIT_COMPANY = BASE_CODE + 26;
    public static final int REQUEST_CODE_SCHEDULE_EDIT = BASE_CODE + 27;
    public static final int MY_REQUEST_CODE = BASE_CODE + 28;
    public static final int REQUEST_CODE_APP_INTRO = BASE_CODE + 29;
    public static final int REQUEST_CODE_GET_PHONE_NUMBER_CHECKIN = BASE_CODE + 30;
    public static final int REQUEST_CODE_UPDATE_ROLE_OF_USER = BASE_CODE + 31;
    public static final int REQUEST_CODE_UPDATE_ALARM_UNREAD = BASE_CODE + 32;
    public static final int REQUEST_CODE_UPDATA_STATION_BASIC_INFO = BASE_CODE + 33;
    /**
     * 10034. StationAssetsFragment starts StationPickActivity2 with this code and accepts a picked
     * station only when the result comes back with this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_PICKER_STATION = BASE_CODE + 34;
    public static final int REQUEST_CODE_PICKER_FIND_USER = BASE_CODE + 35;
    public static final int REQUEST_CODE_PICKER_REG_USER = BASE_CODE + 36;
    /**
     * The work-order codes run from 10041 to 10047 without a gap.
     */
    public static final int REQUEST_CODE_WORKORDER_DISPOSE = BASE_CODE + 41;
    public static final int REQUEST_CODE_WORKORDER_BUILDER = BASE_CODE + 42;
    public static final int REQUEST_CODE_WORKORDER_DETAILS = BASE_CODE + 43;
    public static final int REQUEST_CODE_WORKORDER_DETAILS_EDIT = BASE_CODE + 44;
    public static final int REQUEST_CODE_WORKORDER_EVENT_BUILDER = BASE_CODE + 45;
    public static final int REQUEST_CODE_WORKORDER_EVENT_SELECT = BASE_CODE + 46;
    public static final int REQUEST_CODE_EVENT_LIST_DETAILS = BASE_CODE + 47;
    public static final int DEVIEC_ADD_MAINTAION_LOG = BASE_CODE + 48;
    public static final int CHOOSE_FILE = BASE_CODE + 49;
    public static final int IMAGE_BROWSING = BASE_CODE + 50;
    public static final int WORK_ORDER_STATISTICS = BASE_CODE + 51;
    public static final int REQUEST_CODE_DEFECT_DETATILS_NEED_LOAD = BASE_CODE + 35;
    public static final int REQUEST_CODE_DEFECT_CHECK_SELECT_EXE_USER = BASE_CODE + 36;
    public static final int REQUEST_CODE_DEFECT_EDIT = BASE_CODE + 37;
    public static final int REQUEST_CODE_DEFECT_EDIT_CHECK = BASE_CODE + 38;
    public static final int REQUEST_CODE_DEFECT_LIST_NEED_LOAD = BASE_CODE + 39;
    public static final int REQUEST_CODE_DEFECT_SELECT = BASE_CODE + 40;
    /**
     * Declared out of order: CHANGE_PASSWORD is 10011 and NICK_NAME is 10010. Offset 14 stays
     * unassigned.
     */
    public static final int CHANGE_PASSWORD = BASE_CODE + 11;
    public static final int NICK_NAME = BASE_CODE + 10;
    /**
     * The values are 10012 and 10013 for REQUEST_CODE_100 and REQUEST_CODE_101; the digits in the
     * names are not the offsets.
     */
    public static final int REQUEST_CODE_100 = BASE_CODE + 12;
    public static final int REQUEST_CODE_101 = BASE_CODE + 13;
    /**
     * The inspection path and station codes occupy 10052 to 10055, continuing right after
     * WORK_ORDER_STATISTICS at 10051.
     */
    public static final int INSPECTION_ADD_PATH=BASE_CODE+52;
    public static final int INSPECTION_ADD_STATION=BASE_CODE+53;
    public static final int INSPECTION_EDIT_STATION=BASE_CODE+54;
    public static final int INSPECTION_EDIT_PATH=BASE_CODE+55;
    public static final int  INSPECTION_PLAN_DETAILS_EDIT_PATH=BASE_CODE+56;
    public static final int  TROUBLE_DETAILS_EDIT=BASE_CODE+57;
    public static final int  REQUEST_CODE_WORKORDER_TROUBLE_SELECT=BASE_CODE+58;
    public static final int  REQUEST_CODE_WORKORDER_TROUBLE_VEHICLE=BASE_CODE+59;
    public static final int  REQUEST_CODE_ELECTRICAL_DETAILS=BASE_CODE+60;
    public static final int  REQUEST_CODE_ELECTRICAL_CREATEWORKORDER=BASE_CODE+61;
    public static final int  REQUEST_CODE_WORKORDER_EDIT=BASE_CODE+62;
    public static final int  REQUEST_CODE_WORKORDER_ELECTTEST_SELECT=BASE_CODE+63;
    public static final int  REQUEST_CODE_EDIT_ELECTEST_REPROT=BASE_CODE+64;
    public static final int  REQUEST_CODE_EDIT_CHART=BASE_CODE+65;
    public static final int  REQUEST_CODE_WORK_ORDER_REDEPLOY=BASE_CODE+66;
    public static final int  REQUEST_CODE_ADD_INSPECTION_WORK_ORDER=BASE_CODE+67;
    public static final int  REQUEST_CODE_SELECT_INSPECTION_WORK_ORDER=BASE_CODE+68;
    public static final int  REQUEST_CODE_ADD_DEFECT_WITH_STATION =BASE_CODE+69;
    public static final int  REQUEST_CODE_INSPECTION_STATION_RECORD =BASE_CODE+70;
    public static final int  REQUEST_CODE_SINGLE_SELECT_PEOPLE=BASE_CODE+71;
    public static final int  REQUEST_CODE_STATION_ADD_INSPECTION_RECORD=BASE_CODE+72;
    /**
     * 10073, the highest code defined here.
     */
    public static final int  REQUEST_CODE_STATION_ADD_FOLLOW_WORKORDER=BASE_CODE+73;

}
