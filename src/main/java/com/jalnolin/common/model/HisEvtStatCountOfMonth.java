package com.jalnolin.common.model;

import java.util.List;

/**
 * Adds an evttype list of CountNumber entries to the five inherited HisEvtStatCount fields.
 */
public class HisEvtStatCountOfMonth extends HisEvtStatCount {

    public List<CountNumber> evttype;
}
