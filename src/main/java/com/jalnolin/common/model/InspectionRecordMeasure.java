/*
 * Holds one measured value with its unit, digit count and scaling ratio. It converts between the
 * stored value and the scaled, rounded value shown to the user: the display setters and getters
 * multiply or divide by getRatio and round through getDecimalFormat.
 */
package com.jalnolin.common.model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class InspectionRecordMeasure {

    public String measName;
    public String measTypeName;
    private String unitName;
    public Integer measType;
    public Integer operHms;
    public Integer measId;
    private Integer fraction;
    public Integer ymd;
    public Integer unitId;
    public Integer status;
    public Integer terminal;
    public Integer rdpType;
    public Integer flag;
    private Double value;
    private Double oldValue;
    public Integer hms;
    public Integer ms;
    public List<DigitStatus> digitStats;

    /**
     * Scale between stored and shown values; getRatio treats 0 as 1, so the division in
     * setDisplayValue never divides by zero.
     */
    private double ratio = 1;

    public String getMeasureName() {
        if (null == unitName) {
            unitName = "";
        }
        // A null unit is replaced by an empty one in place; e.g. name "Current" with unit "A"
        // gives "Current(A)", and with no unit just "Current".
        return unitName.isEmpty() ? measName : String.format(Locale.US,"%s(%s)",measName,unitName);
    }

    public double getRatio(){ return ratio == 0 ? 1 : ratio; }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public void setDisplayValue(Double value) {
        // Stores the shown value divided by the ratio, rounded to six decimals; with ratio 10,
        // 25.0 is stored as 2.5.
        this.value = Double.parseDouble(getDecimalFormat(value / getRatio(), 6));
    }

    public Double getDisplayValue() {
        // fraction must be set; with ratio 1, value 3.14159 and fraction 2 give 3.14.
        return Double.parseDouble(getDecimalFormat(value * getRatio(), fraction));
    }

    public String getDisplayStringValue() {
        return getDecimalFormat(value * getRatio(), fraction);
    }

    /**
     * A fraction of 0 gives an integer; a positive fraction builds "###.0…" with that many digits,
     * for example 2 gives "###.00"; a negative one uses plain toString. The positive case formats
     * with US symbols so that parseDouble can read the text.
     */
    public static String getDecimalFormat(Double value, Integer fraction) {
        String display;
        if (fraction == 0) {
            StringBuilder builder = new StringBuilder("###");
            display = new DecimalFormat(builder.toString()).format(value);
        } else if( fraction > 0 ){
            StringBuilder builder = new StringBuilder("###.0");
            for (int i = 1; i < fraction; i++) {
                builder.append(0);
            }
            // The "###" part has no required integer digit, so 0.5 formats as ".5"; parsing and
            // String.valueOf turn that into "0.5" and drop trailing zeros, so 3.10 comes out as
            // "3.1".
            display = String.valueOf(Double.parseDouble(new DecimalFormat(builder.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value)));
        }
        else
            display = value.toString();
        return display;
    }

    public Double getOldValue() {
        return oldValue;
    }

    public Double getDisplayOldValue() {
        // Divides by the ratio where getDisplayValue multiplies, and always keeps one decimal:
        // 12.34 with ratio 1 gives 12.3.
        return Double.parseDouble(new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US)).format(oldValue / getRatio()));
    }

    public void setOldValue(Double oldValue) {
        this.oldValue = oldValue;
    }

    public Integer getFraction() {
        return fraction;
    }

    public void setFraction(Integer fraction) {
        this.fraction = fraction;
    }
}
