/*
 * Sorts station electrical tests into reminder groups by the days left before the next test.
 * getGroupType picks a group for each test. Each group collects its tests through add, and
 * sortChildList orders them. The static helpers map a group type to its colour, button drawable
 * and title string resource. clone gives the copy its own child list.
 */
package com.jalnolin.common.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.jalnolin.application.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ElectricalTestRemindGroup implements Cloneable {

    public GroupType groupName;

    public int count;

    ArrayList<StationElectricalTest> childList = new ArrayList<StationElectricalTest>();

    /**
     * OVER_DUE is red, then orange, green, blue and yellow for the one, two, three and more-month
     * groups. OTHER and any unlisted type both get gray.
     */
    public static int getGroupColor(GroupType type, Context context) {
        int color = 0;

        switch (type) {
            case OVER_DUE:
                color = ContextCompat.getColor(context, R.color.electrical_test_red);
                break;
            case ONE_MONTH:
                color = ContextCompat.getColor(context, R.color.electrical_test_orange);
                break;
            case TWO_MONTH:
                color = ContextCompat.getColor(context, R.color.electrical_test_green);
                break;
            case THREE_MONTH:
                color = ContextCompat.getColor(context, R.color.electrical_test_blue);
                break;
            case MORE_MONTH:
                color = ContextCompat.getColor(context, R.color.electrical_test_yellow);
                break;
            case OTHER:
                color = ContextCompat.getColor(context, R.color.electrical_test_gray);
            default:
                color = ContextCompat.getColor(context, R.color.electrical_test_gray);
                break;
        }

        return color;
    }

    /**
     * All six GroupType values have their own case, so the red default only fires for a value
     * outside these cases.
     */
    public static Drawable getGroupColorDrable(GroupType type, Context context) {
        Drawable drawable;

        switch (type) {
            case OVER_DUE:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_red);
                break;
            case ONE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_orange);
                break;
            case TWO_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_green);
                break;
            case THREE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_blue);
                break;
            case MORE_MONTH:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_yellow);
                break;
            case OTHER:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_gray);
                break;
            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.selector_electrical_buttom_red);
                break;
        }

        return drawable;
    }

    /**
     * OTHER has no case of its own, so it keeps the "other" string set at the start.
     */
    public int getGroupName() {
        int groupName = R.string.electrical_test_remind_group_other;

        switch (this.groupName) {
            case OVER_DUE:
                groupName = R.string.electrical_test_remind_group_over_due;
                break;
            case ONE_MONTH:
                groupName = R.string.electrical_test_remind_group_one_month;
                break;
            case TWO_MONTH:
                groupName = R.string.electrical_test_remind_group_two_month;
                break;
            case THREE_MONTH:
                groupName = R.string.electrical_test_remind_group_three_month;
                break;
            case MORE_MONTH:
                groupName = R.string.electrical_test_remind_group_more_month;
                break;
        }

        return groupName;
    }

    public void add(StationElectricalTest stationElectricalTest) {
        childList.add(stationElectricalTest);
    }


    public ArrayList<StationElectricalTest> getChildList() {
        return childList;
    }

    /**
     * The int values run 0 to 5 in declaration order and are read through getValue.
     */
    public static enum GroupType {
        OVER_DUE(0), ONE_MONTH(1), TWO_MONTH(2), THREE_MONTH(3), MORE_MONTH(4), OTHER(5);

        private int value;

        GroupType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public ElectricalTestRemindGroup clone() throws CloneNotSupportedException {
        ElectricalTestRemindGroup clone = (ElectricalTestRemindGroup) super.clone();
        // super.clone copies the list reference, so the list is cloned as well. Adding to or
        // sorting the copy then leaves the original's list untouched. The StationElectricalTest
        // objects themselves are still shared.
        clone.childList = (ArrayList<StationElectricalTest>) childList
                .clone();
        return clone;
    }

    /**
     * A last test date or period below 1 means there is no schedule, so the test goes to OTHER and
     * its remaining days are not computed. computeItemDate must run before
     * electrical_test_remaining_days is read. For example, -1 days gives OVER_DUE, 30 gives
     * ONE_MONTH, 31 and 60 give TWO_MONTH, 90 gives THREE_MONTH and 91 gives MORE_MONTH.
     */
    public static GroupType getGroupType(StationElectricalTest electricalTest) {
        if (electricalTest.lastelecttest_date < 1 || electricalTest.electtest_period < 1) {
            return GroupType.OTHER;
        }
        electricalTest.computeItemDate();
        if (electricalTest.electrical_test_remaining_days < 0) {
            return GroupType.OVER_DUE;
        } else if (electricalTest.electrical_test_remaining_days <= 30) {
            return GroupType.ONE_MONTH;
        } else if (electricalTest.electrical_test_remaining_days <= 60) {
            return GroupType.TWO_MONTH;
        } else if (electricalTest.electrical_test_remaining_days <= 90) {
            return GroupType.THREE_MONTH;
        } else return GroupType.MORE_MONTH;
    }

    /**
     * Sorts by remaining days, lowest first, so the most overdue test (say -10) comes before one
     * with 5 days left. It uses the values already stored on each test, such as those computed in
     * getGroupType.
     */
    public void sortChildList() {
        Collections.sort(childList, new Comparator<StationElectricalTest>() {
            @Override
            public int compare(StationElectricalTest lhs, StationElectricalTest rhs) {
                return lhs.electrical_test_remaining_days - rhs.electrical_test_remaining_days;
            }
        });
    }
}
