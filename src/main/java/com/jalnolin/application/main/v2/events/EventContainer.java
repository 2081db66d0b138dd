package com.jalnolin.application.main.v2.events;

import android.util.SparseArray;

import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state filled by the presenter and read by the views; on each load eventLocal and
 * tagEvtGroup are replaced by new lists once filled, the other lists are cleared and refilled.
 */
public class EventContainer {
    public List<Event> eventLocal = new ArrayList<>();
    public List<EmEventGroup> eventGroup = new ArrayList<>();
    /**
     * Maps event_type to event_type_desc, rebuilt together with eventGroup.
     */
    public SparseArray<String> mDict = new SparseArray<>();
    public List<EmEventGroup> tagEvtGroup = new ArrayList<>();
    public boolean canConfirm = false;
}
