/*
 * Holds one row of a device's real-time data list, which is either a data value or a group header,
 * and renders the text shown for it. Sorting with compareTo orders rows by group number and puts a
 * header row ahead of the rows in its group. Data rows within a group are then ordered by title,
 * so a sorted list reads as each header followed by its items.
 */
package com.jalnolin.application.device.v2.realdata;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Locale;

class DeviceRealDataItem implements Comparable<DeviceRealDataItem> {
    public long id;
    public String value;
    public String unit;
    public String stamp;
    public int sfreq;
    int group;
    short itemType;

    public double display_rate;

    String title;

    Type type = Type.TYPE_DATA_ITEM;

    /**
     * The result always has two decimals and a dot separator, because Locale.US is fixed whatever
     * the device locale is; 3.14159 gives "3.14" and 2 gives "2.00".
     */
    public static String getFormatValue(double value){
        return String.format(Locale.US, "%.2f", value);
    }



    enum Type
    {
        TYPE_DATA_ITEM, TYPE_DATA_GROUP
    };

    public String groupName;

    /**
     * A group row yields an empty string. A data row yields its value, scaled when display_rate is
     * positive, with the unit appended when one is set.
     */
    public String text(){
        String ret = "";
        if(Type.TYPE_DATA_GROUP==type)
        {

        }else{
            if(TextUtils.isEmpty(value)) {
                // The placeholder is written back into the field, so the row keeps "N/A" after the
                // first call.
                value = "N/A";
            }
            if(!TextUtils.isEmpty(unit))
            {
                // With a positive display_rate the value is parsed and scaled, for example "12.5"
                // at rate 2 with unit "V" gives "25.00V". The "N/A" placeholder is shown unscaled;
                // any other non-numeric value throws NumberFormatException.
                ret = display_rate>0 && !"N/A".equals(value)?(getFormatValue( Double.parseDouble(value)*display_rate) + unit):(value + unit);
            }else{
                ret = display_rate>0 && !"N/A".equals(value)?getFormatValue( Double.parseDouble(value)*display_rate):value;
            }
        }
        return ret;
    }

    @Override
    public int compareTo(@NonNull DeviceRealDataItem another) {

        if(group<another.group)
        {
            return -1;
        }else if(group>another.group){
            return 1;
        }else{
            // When the groups are equal, a header row sorts ahead whatever the other row is.
            if(Type.TYPE_DATA_GROUP==type)
            {
                return -1;
            }else{

                if(Type.TYPE_DATA_GROUP==another.type)
                {
                    return 1;
                }else{
                    // A null title is replaced with "" on this row and treated as empty on the
                    // other row, so untitled rows sort before titled ones.
                    if(title==null) title = "";
                    return title.compareTo(another.title == null ? "" : another.title);
                }
            }
        }
    }

}
