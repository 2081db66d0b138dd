/*
 * Holds one work order and maps it three ways. Gson reads the @Expose fields by their
 * @SerializedName keys, ORMLite stores the @DatabaseField fields as columns of the work_order
 * table with id as the primary key, and the Parcel constructor with writeToParcel moves the fields
 * between Android components. The FIELD constants supply the key and column names, and JSON
 * inherits them so that subclasses can add keys of their own. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order and with the same widths.
 * The remaining nested classes hold only int code constants.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "work_order")
public class WorkOrder implements Parcelable {

    /**
     * This is the ORMLite primary key because of id = true. It is a long, so it goes through
     * writeLong and readLong and takes the first slot in the Parcel.
     */
    @Expose
    @SerializedName(FIELD.ID)
    @DatabaseField(columnName = FIELD.ID, id = true)
    public long id;

    @Expose
    @SerializedName(FIELD.CODE)
    @DatabaseField(columnName = FIELD.CODE)
    public String code;

    @Expose
    @SerializedName(FIELD.TASK_TYPE)
    @DatabaseField(columnName = FIELD.TASK_TYPE)
    public int task_type;

    /**
     * company is a long while the int fields around it are not, so each Parcel call must use the
     * matching width. Reading this slot with readInt would shift every value that follows.
     */
    @Expose
    @SerializedName(FIELD.COMPANY)
    @DatabaseField(columnName = FIELD.COMPANY)
    public long company;

    @Expose
    @SerializedName(FIELD.TASK_COUNT)
    @DatabaseField(columnName = FIELD.TASK_COUNT)
    public int task_count;

    @Expose
    @SerializedName(FIELD.TASK_CONTENT)
    @DatabaseField(columnName = FIELD.TASK_CONTENT)
    public String task_content;

    /**
     * This date and the dates further down are plain long values in JSON, in the column and in the
     * Parcel alike, and this class never converts them.
     */
    @Expose
    @SerializedName(FIELD.CREATE_DATE)
    @DatabaseField(columnName = FIELD.CREATE_DATE)
    public long create_date;

    @Expose
    @SerializedName(FIELD.CREATE_USER)
    @DatabaseField(columnName = FIELD.CREATE_USER)
    public int create_user;

    @Expose
    @SerializedName(FIELD.CREATE_USERNAME)
    @DatabaseField(columnName = FIELD.CREATE_USERNAME)
    public String create_username;

    @Expose
    @SerializedName(FIELD.PROC_OPTION)
    @DatabaseField(columnName = FIELD.PROC_OPTION)
    public int proc_option;

    @Expose
    @SerializedName(FIELD.MORE_OPTION)
    @DatabaseField(columnName = FIELD.MORE_OPTION)
    public String more_option;

    /**
     * Boxed, but read and written with readInt/writeInt, so it starts at 0 and a null value is
     * parcelled as 0.
     */
    @Expose
    @SerializedName(FIELD.PROC_TEAM)
    @DatabaseField(columnName = FIELD.PROC_TEAM)
    public Integer proc_team = 0;

    /**
     * Gson builds the object through the no-arg constructor, so this "" default survives when the
     * JSON key is absent. The Parcel constructor overwrites it with whatever readString returns,
     * and that may be null.
     */
    @Expose
    @SerializedName(FIELD.PROC_TEAMNAME)
    @DatabaseField(columnName = FIELD.PROC_TEAMNAME)
    public String proc_teamname = "";

    @Expose
    @SerializedName(FIELD.PROC_USER)
    @DatabaseField(columnName = FIELD.PROC_USER)
    public String proc_user;

    @Expose
    @SerializedName(FIELD.REAL_PROC_USER)
    @DatabaseField(columnName = FIELD.PROC_USER)
    public String real_proc_user;

    @Expose
    @SerializedName(FIELD.PROC_USERNAME)
    @DatabaseField(columnName = FIELD.PROC_USERNAME)
    public String proc_username;

    @Expose
    @SerializedName(FIELD.REAL_PROC_USERNAME)
    @DatabaseField(columnName = FIELD.PROC_USERNAME)
    public String real_proc_username;

    @Expose
    @SerializedName(FIELD.LINK_USER)
    @DatabaseField(columnName = FIELD.LINK_USER)
    public String link_user;

    @Expose
    @SerializedName(FIELD.DOC_NAME)
    @DatabaseField(columnName = FIELD.DOC_NAME)
    public String doc_name;

    @Expose
    @SerializedName(FIELD.DOC_URL)
    @DatabaseField(columnName = FIELD.DOC_URL)
    public String doc_url;

    @Expose
    @SerializedName(FIELD.VEHICLE)
    @DatabaseField(columnName = FIELD.VEHICLE)
    public String vehicle;

    @Expose
    @SerializedName(FIELD.VEHICLE_NAME)
    @DatabaseField(columnName = FIELD.VEHICLE_NAME)
    public String vehicle_name;

    @Expose
    @SerializedName(FIELD.RESOURCE)
    @DatabaseField(columnName = FIELD.RESOURCE)
    public String resource;

    @Expose
    @SerializedName(FIELD.RESOURCE_NAME)
    @DatabaseField(columnName = FIELD.RESOURCE_NAME)
    public String resource_name;

    @Expose
    @SerializedName(FIELD.PROC_START_DATE)
    @DatabaseField(columnName = FIELD.PROC_START_DATE)
    public long proc_start_date;

    @Expose
    @SerializedName(FIELD.PROC_END_DATE)
    @DatabaseField(columnName = FIELD.PROC_END_DATE)
    public long proc_end_date;

    @Expose
    @SerializedName(FIELD.REAL_START_DATE)
    @DatabaseField(columnName = FIELD.REAL_START_DATE)
    public long real_start_date;

    @Expose
    @SerializedName(FIELD.REAL_END_DATE)
    @DatabaseField(columnName = FIELD.REAL_END_DATE)
    public long real_end_date;

    @Expose
    @SerializedName(FIELD.START_USER)
    @DatabaseField(columnName = FIELD.START_USER)
    public int start_user;

    @Expose
    @SerializedName(FIELD.START_USERNAME)
    @DatabaseField(columnName = FIELD.START_USERNAME)
    public String start_username;

    @Expose
    @SerializedName(FIELD.END_USER)
    @DatabaseField(columnName = FIELD.END_USER)
    public int end_user;

    @Expose
    @SerializedName(FIELD.END_USERNAME)
    @DatabaseField(columnName = FIELD.END_USERNAME)
    public String end_username;

    @Expose
    @SerializedName(FIELD.WORK_PROCESS)
    @DatabaseField(columnName = FIELD.WORK_PROCESS)
    public int work_process;

    @Expose
    @SerializedName(FIELD.WORK_CONTENT)
    @DatabaseField(columnName = FIELD.WORK_CONTENT)
    public String work_content;

    @Expose
    @SerializedName(FIELD.PHOTOS)
    @DatabaseField(columnName = FIELD.PHOTOS)
    public String photos;

    @Expose
    @SerializedName(FIELD.ACCEPT_CONTENT)
    @DatabaseField(columnName = FIELD.ACCEPT_CONTENT)
    public String accept_content;

    @Expose
    @SerializedName(FIELD.ACCEPT_DATE)
    @DatabaseField(columnName = FIELD.ACCEPT_DATE)
    public long accept_date;

    @Expose
    @SerializedName(FIELD.ACCEPT_USER)
    @DatabaseField(columnName = FIELD.ACCEPT_USER)
    public int accept_user;

    @Expose
    @SerializedName(FIELD.ACCEPT_USERNAME)
    @DatabaseField(columnName = FIELD.ACCEPT_USERNAME)
    public String accept_username;

    @Expose
    @SerializedName(FIELD.STATUS)
    @DatabaseField(columnName = FIELD.STATUS)
    public int status;

    @Expose
    @SerializedName(FIELD.ET_DOC_NAME)
    @DatabaseField(columnName = FIELD.ET_DOC_NAME)
    public String et_doc_name;

    @Expose
    @SerializedName(FIELD.ET_DOC_URL)
    @DatabaseField(columnName = FIELD.ET_DOC_URL)
    public String et_doc_url;

    /**
     * ORMLite and Gson both create instances through this no-arg constructor, which is why
     * initializers such as proc_team = 0 apply to the objects they build.
     */
    public WorkOrder() {

    }

    /**
     * Reads each field in exactly the order and type that writeToParcel writes it. Adding,
     * removing or reordering a field on one side only makes every later value come from the wrong
     * slot. CREATOR calls this constructor, and being protected it lets subclasses chain to it.
     */
    protected WorkOrder(Parcel in) {
        id = in.readLong();
        code = in.readString();
        task_type = in.readInt();
        company = in.readLong();
        task_count = in.readInt();
        task_content = in.readString();
        create_date = in.readLong();
        create_user = in.readInt();
        create_username = in.readString();
        proc_option = in.readInt();
        more_option = in.readString();
        // readInt autoboxes here, so proc_team is never null after unparcelling. A null that was
        // written out as 0 comes back as 0, not null.
        proc_team = in.readInt();
        proc_teamname = in.readString();
        proc_user = in.readString();
        real_proc_user = in.readString();
        proc_username = in.readString();
        real_proc_username = in.readString();
        link_user = in.readString();
        doc_name = in.readString();
        doc_url = in.readString();
        vehicle = in.readString();
        vehicle_name = in.readString();
        resource = in.readString();
        resource_name = in.readString();
        proc_start_date = in.readLong();
        proc_end_date = in.readLong();
        real_start_date = in.readLong();
        real_end_date = in.readLong();
        start_user = in.readInt();
        start_username = in.readString();
        end_user = in.readInt();
        end_username = in.readString();
        work_process = in.readInt();
        work_content = in.readString();
        photos = in.readString();
        accept_content = in.readString();
        accept_date = in.readLong();
        accept_user = in.readInt();
        accept_username = in.readString();
        status = in.readInt();
        et_doc_name = in.readString();
        // et_doc_url is the last slot. A new field must go at the same position here and in
        // writeToParcel, and appending it after this read is simplest.
        et_doc_url = in.readString();
    }

    public static WorkOrder fromJSON(JsonObject jsonObject) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.fromJson(jsonObject, WorkOrder.class);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only flag that
     * describeContents reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted. Every field is written in declaration order, ints and
     * longs by value and Strings with writeString, which accepts null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(code);
        parcel.writeInt(task_type);
        parcel.writeLong(company);
        parcel.writeInt(task_count);
        parcel.writeString(task_content);
        parcel.writeLong(create_date);
        parcel.writeInt(create_user);
        parcel.writeString(create_username);
        parcel.writeInt(proc_option);
        parcel.writeString(more_option);
        // Writes 0 in place of a null proc_team.
        parcel.writeInt(proc_team != null ? proc_team : 0);
        parcel.writeString(proc_teamname);
        parcel.writeString(proc_user);
        parcel.writeString(real_proc_user);
        parcel.writeString(proc_username);
        parcel.writeString(real_proc_username);
        parcel.writeString(link_user);
        parcel.writeString(doc_name);
        parcel.writeString(doc_url);
        parcel.writeString(vehicle);
        parcel.writeString(vehicle_name);
        parcel.writeString(resource);
        parcel.writeString(resource_name);
        parcel.writeLong(proc_start_date);
        parcel.writeLong(proc_end_date);
        parcel.writeLong(real_start_date);
        parcel.writeLong(real_end_date);
        parcel.writeInt(start_user);
        parcel.writeString(start_username);
        parcel.writeInt(end_user);
        parcel.writeString(end_username);
        parcel.writeInt(work_process);
        parcel.writeString(work_content);
        parcel.writeString(photos);
        parcel.writeString(accept_content);
        parcel.writeLong(accept_date);
        parcel.writeInt(accept_user);
        parcel.writeString(accept_username);
        parcel.writeInt(status);
        parcel.writeString(et_doc_name);
        parcel.writeString(et_doc_url);
    }

    /**
     * Android looks up this static field by name to rebuild WorkOrder objects. createFromParcel
     * passes the Parcel to the protected constructor, and newArray supplies typed arrays for
     * parcelled orders.
     */
    public static final Parcelable.Creator<WorkOrder> CREATOR = new Creator<WorkOrder>() {
        @Override
        public WorkOrder createFromParcel(Parcel in) {
            return new WorkOrder(in);
        }

        @Override
        public WorkOrder[] newArray(int size) {
            return new WorkOrder[size];
        }
    };

    public static class FIELD {
        public static final String ID = "id";
        public static final String CODE = "code";
        public static final String TASK_TYPE = "task_type";
        public static final String COMPANY = "company";
        public static final String TASK_COUNT = "task_count";
        public static final String TASK_CONTENT = "task_content";
        public static final String CREATE_DATE = "create_date";
        public static final String CREATE_USER = "create_user";
        public static final String CREATE_USERNAME = "create_username";
        public static final String PROC_OPTION = "proc_option";
        public static final String MORE_OPTION = "more_option";
        public static final String PROC_TEAM = "proc_team";
        public static final String PROC_TEAMNAME = "proc_teamname";
        public static final String PROC_USER = "proc_user";
        public static final String PROC_USERNAME = "proc_username";
        public static final String LINK_USER = "link_user";
        public static final String DOC_NAME = "doc_name";
        public static final String DOC_URL = "doc_url";
        public static final String VEHICLE = "vehicle";
        public static final String VEHICLE_NAME = "vehicle_name";
        public static final String RESOURCE = "resource";
        public static final String RESOURCE_NAME = "resource_name";
        public static final String PROC_START_DATE = "proc_start_date";
        public static final String PROC_END_DATE = "proc_end_date";
        public static final String REAL_START_DATE = "real_start_date";
        public static final String REAL_END_DATE = "real_end_date";
        public static final String START_USER = "start_user";
        public static final String START_USERNAME = "start_username";
        public static final String END_USER = "end_user";
        public static final String END_USERNAME = "end_username";
        public static final String WORK_PROCESS = "work_process";
        public static final String WORK_CONTENT = "work_content";
        public static final String PHOTOS = "photos";
        public static final String ACCEPT_CONTENT = "accept_content";
        public static final String ACCEPT_DATE = "accept_date";
        public static final String ACCEPT_USER = "accept_user";
        public static final String ACCEPT_USERNAME = "accept_username";
        public static final String STATUS = "status";
        public static final String ET_DOC_NAME = "et_doc_name";
        public static final String ET_DOC_URL = "et_doc_url";

        public static final String REAL_PROC_USER = "real_proc_user";

        public static final String REAL_PROC_USERNAME = "real_proc_username";
    }

    /**
     * Int codes for status. ALL uses -1, set apart from the other codes, which start at 0.
     */
    public static class Status {
        public static final int ALL = -1;
        public static final int NOT_STARTED = 0;
        public static final int STARTED = 1;
        public static final int FINISHED = 3;
    }

    /**
     * Int codes run from -1 (ALL) to 5. They are a separate set from Status even where the values
     * coincide, such as 3 for both OVERDUE and FINISHED.
     */
    public static class Index {
        public static final int ALL = -1;
        public static final int TODAY = 0;
        public static final int FUTURE = 1;
        public static final int HISTORY = 2;
        public static final int OVERDUE = 3;
        public static final int MINE = 4;
        public static final int SCREEN = 5;
    }

    /**
     * Int codes run from 1 to 6, with ALL again set to -1, the same sentinel that Status and Index
     * use.
     */
    public static class TaskType {
        public static final int ALL = -1;
        public static final int DEFECT = 1;
        public static final int EVENT = 2;
        public static final int REPAIR = 3;
        public static final int FOLLOW = 4;
        public static final int ELECTEST = 5;

        public static final int INSPECTION = 6;
    }

    public static class DisposeProcess {
        public static final int PROSPECT = 0;
        public static final int PROSPECT_ADD_DISPOSE = 1;

    }

    /**
     * These codes run from 11 to 13, outside the 0 to 3 range of UpdataCodeType below, so a value
     * from one set never equals a value from the other.
     */
    public static class UpdateCode {
        public static final int CREATE_WORK_ORDER = 11;
        public static final int START_WORK_ORDER = 12;
        public static final int END_WORK_ORDER = 13;

    }

    /**
     * Codes 0 to 3, while OverDueJudge below holds only 0 and 1.
     */
    public static class OverDue {
        public static final int OVERUDE_NOT_START = 0;
        public static final int OVERDUE_START = 1;
        public static final int OVERDUE_NOT_FINISH = 2;
        public static final int  OVERDUE_FINISH = 3;
    }

    public static class OverDueJudge {
        public static final int NOT_OVERUDE = 0;
        public static final int ALREADY_OVERDUE = 1;
    }

    public static class UpdataCodeType {
        public static final int CREATE = 0;
        public static final int SEND = 1;
        public static final int REPLY = 2;
        public static final int EXE = 3;
    }

    /**
     * Declares no constants of its own but inherits every FIELD constant, so JSON.ID resolves to
     * the same "id". WorkOrderDetail.JSON extends this class to add its list keys.
     */
    public static class JSON extends FIELD {

    }
}
