/*
 * One row of real-time device data, either a data item or a group header chosen by type. text()
 * builds the displayed string, and compareTo sorts rows by group, then puts headers first, then
 * orders items by title.
 */
package com.jalnolin.application.mcu.v2.realdata;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Locale;

public class McuRealDataItem implements Comparable<McuRealDataItem> {

    public long devId;
    public String groupName, value, unit, stamp;
    public int sfreq;
    public double display_rate;
    int group;
    String title;
    Type type = Type.TYPE_DATA_ITEM;
    short itemType = 501;

    public String text() {
        if (Type.TYPE_DATA_GROUP == type) return "";
        boolean missing = TextUtils.isEmpty(value) || "N/A".equals(value);
        // Side effect: an empty value is overwritten with "N/A", so later reads of value see
        // "N/A".
        if (missing) value = "N/A";
        if (!TextUtils.isEmpty(unit)) {
            if (display_rate > 0 && !missing) {
                // Scaled values are shown with two decimals, e.g. value "12.5", rate 0.1, unit "V"
                // gives "1.25V". Any text that is not a number throws
                // NumberFormatException here.
                return getFormatValue(Double.parseDouble(value) * display_rate) + unit;
            } else {
                return value + unit;
            }
        }
        // Without a unit the same scaling applies, e.g. value "3" with rate 2 gives "6.00", and a
        // rate of 0 or less returns value unchanged.
        if (display_rate > 0 && !missing) {
            return getFormatValue(Double.parseDouble(value) * display_rate);
        } else {
            return value;
        }
    }

    public static String getFormatValue(double value) {
        // Locale.US forces a dot as the decimal separator, e.g. 6.0 becomes "6.00" on any device
        // locale.
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    public int compareTo(@NonNull McuRealDataItem another) {
        // Lower group numbers sort first, e.g. group 1 rows come before group 2 rows.
        if (group < another.group) {
            return -1;
        } else if (group > another.group) {
            return 1;
        } else {
            // A header returns -1 whenever its group equals the other row's group, which places it
            // above that group's items.
            if (Type.TYPE_DATA_GROUP == type) {
                return -1;
            }else if (Type.TYPE_DATA_GROUP == another.type){
                return 1;
            } else {
                // A null title is replaced with "" on this object, while the other row's null
                // title is only treated as "" for the comparison.
                if (title == null) title = "";
                return title.compareTo(another.title == null ? "" : another.title);
            }
        }
    }

    enum Type {
        TYPE_DATA_ITEM, TYPE_DATA_GROUP
    }
}
