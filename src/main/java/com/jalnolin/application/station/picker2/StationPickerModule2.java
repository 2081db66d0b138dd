/*
 * Dagger module with no provider methods, named by the picker subcomponent.
 */
package com.jalnolin.application.station.picker2;

@dagger.Module
public class StationPickerModule2 {
}
