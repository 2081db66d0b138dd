/*
 * Empty Dagger module for the check-in detail screen; it provides no bindings.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

@dagger.Module
public class TourCheckInDetailModule {
}
