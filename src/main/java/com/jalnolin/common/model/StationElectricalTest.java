/*
 * Extends Station with the due date of the next electrical test and the days left until it.
 * computeItemDate derives these from lastelecttest_date (seconds) and electtest_period (months),
 * and fills test_due_text, next_test_time and electrical_test_remaining_days. getRemainingText and
 * compare only read those fields, so computeItemDate must run first; before that the text stays
 * "未知" and the day count stays 0. Parceling writes the Station fields first, then the text and the
 * day count; next_test_time is not carried.
 */
package com.jalnolin.common.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.jalnolin.application.R;
import com.renbetro.android.client.common.DateUtil;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;

public class StationElectricalTest extends Station implements Comparator<StationElectricalTest> ,Parcelable{
    public StationElectricalTest() {
    }
    /**
     * Reads in the same order writeToParcel writes: Station fields, then the text, then the days.
     * next_test_time is not in the parcel and comes back as 0.
     */
    protected StationElectricalTest(Parcel in) {
        super(in);
        test_due_text=in.readString();
        electrical_test_remaining_days=in.readInt();
    }
    /**
     * Copies only the listed Station fields; the computed fields keep their defaults until
     * computeItemDate is called.
     */
    public StationElectricalTest(Station station) {
        this.id = station.id;
        this.name = station.name;
        this.workspace = station.workspace;
        this.area = station.area;
        this.volt_code = station.volt_code;
        this.run_contact = station.run_contact;
        this.run_tel = station.run_tel;
        this.electtest_period = station.electtest_period;
        this.lastelecttest_date = station.lastelecttest_date;
        this.cp = station.cp;
    }

    public long next_test_time = 0L;// 下次电气试验当天零点的时间戳（毫秒）
    public String test_due_text = "未知";//有关电气试验的到期文字描述
    public int electrical_test_remaining_days = 0;// 电气试验剩余天数

    /**
     * A period that is a whole number of years is shown in years, otherwise in months. For
     * example, 24 formats the year string with 2, and 18 formats the month string with 18. A
     * period of 0 also takes the year branch.
     */
    public String getPeriod(Context context) {
        return electtest_period % 12 == 0 ? String.format(Locale.US, context.getString(R.string.electrical_test_details_period_year), electtest_period / 12) : String.format(Locale.US, context.getString(R.string.electrical_test_details_period_month), electtest_period);
    }

    /**
     * "未知" means no due date has been computed yet. A negative count is shown as overdue by its
     * absolute value (-5 gives 5 days), 0 as due today, and a positive count as days remaining.
     */
    public String getRemainingText(Context context) {
        return test_due_text.equals("未知") ? context.getString(R.string.electrical_test_remind_group_other_text) : (electrical_test_remaining_days < 0 ? String.format(Locale.US, context.getString(R.string.electrical_test_overdue_days), Math.abs(electrical_test_remaining_days)) :
                electrical_test_remaining_days == 0 ? context.getString(R.string.electrical_test_expire_today) :
                        (electrical_test_remaining_days > 0 ? String.format(Locale.US, context.getString(R.string.electrical_test_expire_reamining), Math.abs(electrical_test_remaining_days)) : context.getString(R.string.electrical_test_remind_group_other_text)));
    }

    /**
     * Maps a reminder group to its status icon. A group type without a case returns null.
     */
    public static Drawable getPictureStaus(ElectricalTestRemindGroup.GroupType groupType, Context context) {
        Drawable drawable = null;
        switch (groupType) {
            case OVER_DUE:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_electrical_over_due);
                break;
            case ONE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_electrical_one_month);
                break;
            case TWO_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_electrical_two_month);
                break;
            case THREE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_electrical_three_month);
                break;
            case MORE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_electrical_more_month);
                break;
        }
        return drawable;
    }

    /**
     * Returns the due date as "y.M.d" and stores the due-day midnight and the signed whole days
     * from today's midnight. When there is no last test date or no period, it returns null and
     * leaves the fields unchanged.
     */
    public String computeItemDate() {
        int yyyy;
        int mm;
        int dd;
        int nextYYyy;
        int nextMm;
        int nextDd;
        if (lastelecttest_date < 1 || electtest_period < 1) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lastelecttest_date * 1000);
        yyyy = cal.get(Calendar.YEAR);
        mm = cal.get(Calendar.MONTH) + 1;
        dd = cal.get(Calendar.DATE);
        // Month arithmetic on a 1-based month. March (3) plus 9 gives 12, which maps to December
        // of the same year. March plus 12 gives 15, which maps to March of the next year. December
        // plus 12 gives 24, which maps to December of the next year.
        int remMonth = mm + (int) electtest_period;
        if (remMonth % 12 == 0) {
            nextYYyy = yyyy + remMonth / 12 - 1;
            nextMm = 12;
        } else {
            nextYYyy = yyyy + remMonth / 12;
            nextMm = remMonth % 12;
        }
        nextDd = dd;
        // The day of month is kept. A due date of Feb 29 is replaced with
        // DateUtil.getDaysByYearMonth for the target year and February.
        if (nextMm == 2 && nextDd == 29) {
            nextDd = DateUtil.getDaysByYearMonth(nextYYyy, nextMm);
        }
        test_due_text = String.format(Locale.US, "%d.%d.%d", nextYYyy, nextMm, nextDd);
        cal = Calendar.getInstance();
        // Calendar.set leaves the millisecond field as it is. The due date is then set on this
        // same instance, so both timestamps share the milliseconds and their difference covers
        // whole days.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);// 获取到当天零点的时间戳 先把当前的时分秒给去掉
        long compareTime = cal.getTimeInMillis();
        cal.set(nextYYyy, nextMm - 1, nextDd, 0, 0, 0); //先把下次电气试验的时分秒给去除

        next_test_time = cal.getTimeInMillis();
        // Integer division by one day in ms. Due in 10 days gives 10, and yesterday gives -1.
        electrical_test_remaining_days = (int) ((next_test_time - compareTime) / (24 * 60 * 60 * 1000));
        return test_due_text;
    }

    @Override
    public int compare(StationElectricalTest o1, StationElectricalTest o2) {
        return o1.electrical_test_remaining_days - o2.electrical_test_remaining_days;
    }

    public static final Creator<StationElectricalTest> CREATOR = new Creator<StationElectricalTest>() {
        @Override
        public StationElectricalTest createFromParcel(Parcel in) {
            return new StationElectricalTest(in);
        }

        @Override
        public StationElectricalTest[] newArray(int size) {
            return new StationElectricalTest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: super fields first, then the text, then the
        // days.
        super.writeToParcel(dest, flags);
        dest.writeString(test_due_text);
        dest.writeInt( electrical_test_remaining_days);
    }
}
