/*
 * Derives a device's monthly demand and mean power factor from its meter measurements and formats
 * both with two decimals. setPowerAndDemand must run before the two getters, since they only
 * format the stored fields.
 */
package com.jalnolin.common.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class InspectionRecordDevice extends InspectionDevice implements Serializable{

    public boolean isExpand = false;
    public boolean isFinish=false;
    private double monthDemand;
    private double meanPowerFactor;
    public List<InspectionRecordMeasureView> measurements;
    public PowerPoint powerpoint;

    public void setPowerAndDemand() {
        if(powerpoint != null && measurements != null && measurements.size() != 0) {
            double positiveActiveTotal=0;
            double positiveActiveTotalOld=0;
            double positiveReactiveTotal=0;
            double positiveReactiveTotalOld=0;
            for (InspectionRecordMeasureView measurement : measurements) {
                // A null type or flag becomes -20000, which equals none of the MeasureType values
                // nor ACTIVE_FLAG, so such a measurement is skipped.
                int measureType = measurement.measType == null ? -20000 : measurement.measType;
                int flag = measurement.flag == null ? -20000 : measurement.flag;

                if (measureType == InspectionRecordMeasureView.MeasureType.DEMAND.getValue()) {
                    // Keeps the largest demand seen; the field is not cleared first, so a larger
                    // value from an earlier call survives.
                    monthDemand = Math.max(monthDemand, measurement.getValue() == null ? 0 :measurement.getValue());
                } else if (measureType == InspectionRecordMeasureView.MeasureType.POSITIVE_ACTIVE_TOTAL.getValue()
                        && flag == InspectionRecordMeasureView.ACTIVE_FLAG) {
                    // Only the last matching measurement counts; a null reading is taken as 0.
                    positiveActiveTotal=measurement.getValue()==null?0:measurement.getValue();
                    positiveActiveTotalOld=measurement.getOldValue()==null?0:measurement.getOldValue();
                } else if (measureType == InspectionRecordMeasureView.MeasureType.POSITIVE_REACTIVE_TOTAL.getValue()
                        && flag == InspectionRecordMeasureView.ACTIVE_FLAG) {
                    positiveReactiveTotal=measurement.getValue()==null?0:measurement.getValue();
                    positiveReactiveTotalOld=measurement.getOldValue()==null?0:measurement.getOldValue();
                }
            }
            // Example: active readings 140 and 100 give 40, reactive 80 and 50 give 30, the
            // hypotenuse is 50, so the factor is 40 / 50 = 0.8; if either difference is 0 the
            // factor is 0.
            positiveActiveTotal=Math.abs(positiveActiveTotal-positiveActiveTotalOld);
            positiveReactiveTotal=positiveReactiveTotal-positiveReactiveTotalOld;
            if(positiveActiveTotal!=0 && positiveReactiveTotal!=0){
               double positiveTotal= Math.sqrt(Math.pow(positiveActiveTotal, 2) + Math.pow(positiveReactiveTotal, 2));
               meanPowerFactor=positiveActiveTotal/positiveTotal;
            }else{
                meanPowerFactor=0;
            }
        } else {
            meanPowerFactor=0;
            monthDemand = 0;
        }
    }

    public String getMonthDemand() {
        // Scales by the point's meter rate when it is positive, else by 1, e.g. 12.5 with rate 40
        // gives "500.00"; powerpoint must be set.
        return String.format(Locale.US, "%.02f", monthDemand * (powerpoint.meterRate > 0 ? powerpoint.meterRate : 1));
    }

    public String getMeanPowerFactor(){
        return String.format(Locale.US, "%.02f", meanPowerFactor);
    }
}
