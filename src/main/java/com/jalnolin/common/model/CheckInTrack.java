/*
 * Holds a list of check-in detail entries alongside a list of track points.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;

public class CheckInTrack {
    public ArrayList<TourCheckInDetails> checkin;
    public ArrayList<TourTrack> tracks;
}
