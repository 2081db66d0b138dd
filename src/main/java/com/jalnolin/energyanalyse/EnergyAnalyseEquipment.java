package com.jalnolin.energyanalyse;

import com.jalnolin.schedule.energyanalyse.EnergyAnalyseTotalActivity;

/**
 * The energy tab's "equipment" button: the energy analysis overview, which holds the ranking,
 * the per-unit shares and the yearly comparison, under the name the energy tab starts.
 */
public class EnergyAnalyseEquipment extends EnergyAnalyseTotalActivity {
}
