/*
 * Describes a station that is stored in the local station table through ORMLite, passed between
 * Android components as a Parcelable, and placed in an alphabetical index bar through
 * BaseIndexPinyinBean. Its index letters come from cp when cp is set; otherwise they come from the
 * first pinyin letter of each character of name, computed once and cached. Fields without
 * @DatabaseField, such as the BD-09 coordinates, nodeStatus, the time fields and recordId, live
 * only in memory. start_time and end_time also cross the Parcel, while the others do not. Equality
 * depends only on id.
 */
package com.jalnolin.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.common.data.realdata.RealData;
import com.github.promeg.pinyinhelper.Pinyin;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

@DatabaseTable(tableName = "station")
public class Station extends BaseIndexPinyinBean implements Parcelable, Task {

    /**
     * Comma-separated column lists naming subsets of the fields below, each beginning with id and
     * name.
     */
    public static final String COMMON_FIELDS = "id, name, workspace";
    public static final String ELECT_TEST_FIELDS = "id, name, workspace, area, " + "volt_code, run_contact, run_tel, electtest_period, lastelecttest_date";
    public static final String EVENT_GROUP_FIELDS = "id, name, company";
    /**
     * Cached index letters filled lazily by getPinyin. They are kept neither in the database nor
     * in the Parcel, so a copied or unparcelled station rebuilds them.
     */
    private String pinyin;

    /**
     * Primary key of the station table; equals also compares only this field.
     */
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public String name;

    @DatabaseField
    public int volt_code;

    @DatabaseField
    public String run_date;

    @DatabaseField
    public double latitude;

    @DatabaseField
    public double logitude;


    public double longitude_bd = -1;   //存放bd09地图中的实时经度数据方便调用
    public double latitude_bd = -1;     //存放bd09地图中实时纬度数据方便调用


    @DatabaseField
    public String imgurl;
    @DatabaseField
    public int area;
    @DatabaseField
    public long company;
    @DatabaseField
    public int customer;
    @DatabaseField
    public String addr;

    @DatabaseField
    public int workspace;

    @DatabaseField
    public int transformer_num;
    @DatabaseField
    public double transformer_capacity;
    @DatabaseField
    public int power_dist_panel_num_10kv;
    @DatabaseField
    public int power_dist_panel_num_400v;

    @DatabaseField
    public long safe_run_time;

    @DatabaseField
    public String contact;
    @DatabaseField
    public String tel;
    @DatabaseField
    public String op_contact;
    @DatabaseField
    public String op_tel;
    @DatabaseField
    public String run_contact;
    @DatabaseField
    public String run_tel;


    /**
     * Optional override for the index letters; when it is non-empty it replaces the letters
     * derived from name.
     */
    @DatabaseField()
    public String cp;

    /**
     * 定检周期
     */
    @DatabaseField
    public long electtest_period;

    /**
     * 上次定检时间
     */
    @DatabaseField
    public long lastelecttest_date;

    @DatabaseField
    public int status;

    /**
     * Not columns, but both the copy constructor and the Parcel carry these two fields.
     */
    public long start_time;
    public long end_time;

    @DatabaseField
    public long maintenance_company;

    /**
     * Neither a column nor parcelled, and not copied, so any copy starts again at -1.
     */
    public int nodeStatus = -1;

    /**
     * In memory only and copied by neither constructor, so it is 0 after copying or unparcelling.
     */
    public long recordId;

    //node状态是否离线
    public boolean nodeIsOffLine() {
        return nodeStatus == RealData.STATUS.NODE_OFF_LINE;
    }


    /**
     * Built once: for each character of name it takes the first letter of Pinyin.toPinyin, then
     * upper-cases the whole string, so a name of two Chinese characters yields two letters. Later
     * calls return the cached value even if name has changed since. name must be non-null on the
     * first call.
     */
    public String getPinyin() {
        if (pinyin == null) {
            StringBuilder pySb = new StringBuilder();
            String target = getTarget();
            for (int i = 0; i < target.length(); i++) {
                pySb.append(Pinyin.toPinyin(target.charAt(i)).substring(0, 1));
            }
            pinyin = pySb.toString().toUpperCase();
        }
        return pinyin;
    }

    /**
     * A non-empty cp wins and is upper-cased, so "abc" gives "ABC"; a null or empty cp falls back
     * to getPinyin.
     */
    @Override
    public String getBaseIndexPinyin() {
        return cp != null && !cp.isEmpty() ? cp.toUpperCase() : getPinyin();
    }

    /**
     * Supplies name as the text the index base class works from and as the source getPinyin
     * converts.
     */
    @Override
    public String getTarget() {
        return name;
    }


    /**
     * The same reference or an equal id counts as equal. The argument is cast to Station, so it
     * must be a non-null Station unless it is this object.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || id == ((Station) o).id;
    }

    /**
     * Lets Android rebuild stations from a Parcel through the protected constructor.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public Station() {
        super();
    }

    /**
     * Copies fields one by one from origin. Fields left out keep their defaults: status,
     * maintenance_company, electtest_period, lastelecttest_date and recordId come out as 0,
     * nodeStatus and the bd coordinates as -1, and the pinyin cache as null.
     */
    public Station(Station origin) {
        id = origin.id;
        name = origin.name;
        volt_code = origin.volt_code;
        run_date = origin.run_date;

        latitude = origin.latitude;
        logitude = origin.logitude;
        imgurl = origin.imgurl;
        area = origin.area;
        company = origin.company;
        customer = origin.customer;
        addr = origin.addr;
        workspace = origin.workspace;
        transformer_num = origin.transformer_num;
        transformer_capacity = origin.transformer_capacity;
        power_dist_panel_num_10kv = origin.power_dist_panel_num_10kv;
        power_dist_panel_num_400v = origin.power_dist_panel_num_400v;
        safe_run_time = origin.safe_run_time;
        contact = origin.contact;
        tel = origin.tel;
        op_contact = origin.op_contact;
        op_tel = origin.op_tel;
        run_contact = origin.run_contact;
        run_tel = origin.run_tel;
        cp = origin.cp;

        start_time = origin.start_time;
        end_time = origin.end_time;

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field means changing both methods together; otherwise every later value is read from the
     * wrong position.
     */
    protected Station(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        volt_code = parcel.readInt();
        run_date = parcel.readString();
        latitude = parcel.readDouble();
        logitude = parcel.readDouble();
        imgurl = parcel.readString();
        area = parcel.readInt();
        company = parcel.readLong();
        customer = parcel.readInt();
        addr = parcel.readString();
        workspace = parcel.readInt();

        transformer_num = parcel.readInt();
        transformer_capacity = parcel.readDouble();
        power_dist_panel_num_10kv = parcel.readInt();
        power_dist_panel_num_400v = parcel.readInt();
        safe_run_time = parcel.readLong();

        contact = parcel.readString();
        tel = parcel.readString();
        op_contact = parcel.readString();
        op_tel = parcel.readString();
        run_contact = parcel.readString();
        run_tel = parcel.readString();

        cp = parcel.readString();

        electtest_period = parcel.readLong();
        lastelecttest_date = parcel.readLong();

        start_time = parcel.readLong();
        end_time = parcel.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in the sequence the Parcel constructor reads them. status,
     * maintenance_company, nodeStatus, recordId and the bd coordinates are not written, so they
     * come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeInt(volt_code);
        parcel.writeString(run_date);

        parcel.writeDouble(latitude);
        parcel.writeDouble(logitude);
        parcel.writeString(imgurl);
        parcel.writeInt(area);
        parcel.writeLong(company);
        parcel.writeInt(customer);
        parcel.writeString(addr);
        parcel.writeInt(workspace);

        parcel.writeInt(transformer_num);
        parcel.writeDouble(transformer_capacity);
        parcel.writeInt(power_dist_panel_num_10kv);
        parcel.writeInt(power_dist_panel_num_400v);
        parcel.writeLong(safe_run_time);

        parcel.writeString(contact);
        parcel.writeString(tel);
        parcel.writeString(op_contact);
        parcel.writeString(op_tel);
        parcel.writeString(run_contact);
        parcel.writeString(run_tel);

        parcel.writeString(cp);

        parcel.writeLong(electtest_period);
        parcel.writeLong(lastelecttest_date);

        parcel.writeLong(start_time);
        parcel.writeLong(end_time);
    }
}
