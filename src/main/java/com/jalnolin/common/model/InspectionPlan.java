/*
 * Inspection plan record that Android passes between components as a Parcelable: the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR routes
 * unparcelling to that constructor. proc_date holds epoch seconds. procMonth formats the first
 * entry's year and month through a string resource, and proDate returns that entry.
 */
package com.jalnolin.common.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.application.R;

import java.util.Calendar;
import java.util.List;

public class InspectionPlan implements Parcelable {
    public int id;
    public int route;
    public int create_date;
    public int create_user;
    public String create_username;
    public int proc_team;
    public String proc_teamname;
    public String proc_user;
    public String proc_username;
    public int status;
    public int company;
    public List<Integer> proc_date;// 巡检日期时间
    public List<Integer> workorder;
    public List<Integer> workorder_status;

    /**
     * Resource strings cached on first use by procMonth; they are not parcelled.
     */
    private String _unknow_data = null;
    private String _year_and_month = null;

    public InspectionPlan() {
    }

    protected InspectionPlan(Parcel in) {
        id = in.readInt();
        route = in.readInt();
        create_date = in.readInt();
        create_user = in.readInt();
        create_username = in.readString();
        proc_team = in.readInt();
        proc_teamname = in.readString();
        proc_user = in.readString();
        proc_username = in.readString();
        status = in.readInt();
        company = in.readInt();
        // Must stay in step with writeToParcel, where proc_date is the last value written; it is
        // read back with this class's loader.
        proc_date = in.readArrayList(getClass().getClassLoader());
    }

    public String procMonth(Context context) {
        String procMonth = "";
        if (proc_date != null && !proc_date.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // Seconds are multiplied by a long literal so the millisecond value doesn't overflow
            // int.
            calendar.setTimeInMillis(proc_date.get(0) * 1000l);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            if (_year_and_month == null) {
                _year_and_month = context.getString(R.string.year_and_month);
            }
            // The resource string serves as a format pattern taking year, then month.
            procMonth = String.format(_year_and_month, year, month);
        } else {
            // With a null or empty proc_date, the unknown-date resource string is returned
            // instead.
            if (_unknow_data == null) {
                _unknow_data = context.getString(R.string.unknown_date);
            }
            procMonth = _unknow_data;
        }
        return procMonth;
    }

    public int proDate() {
        // Returns 0 for a null or empty list.
        return proc_date != null && !proc_date.isEmpty() ? proc_date.get(0) : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(route);
        dest.writeInt(create_date);
        dest.writeInt(create_user);
        dest.writeString(create_username);
        dest.writeInt(proc_team);
        dest.writeString(proc_teamname);
        dest.writeString(proc_user);
        dest.writeString(proc_username);
        dest.writeInt(status);
        dest.writeInt(company);
        // Any reordering here must be mirrored in the Parcel constructor, or fields are read into
        // the wrong members.
        dest.writeList(proc_date);
    }

    /**
     * Only CREATE_PLAN, value 0, is defined.
     */
    public enum Status {

        CREATE_PLAN(0);

        private int status;

        Status(int status) {
            this.status = status;
        }

        public int value() {
            return status;
        }

    }

    public static final Creator<InspectionPlan> CREATOR = new Creator<InspectionPlan>() {
        @Override
        public InspectionPlan createFromParcel(Parcel in) {
            return new InspectionPlan(in);
        }

        @Override
        public InspectionPlan[] newArray(int size) {
            return new InspectionPlan[size];
        }
    };
}
