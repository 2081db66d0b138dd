package com.jalnolin.application.workorder.eventmanager;

/**
 * The event list of EventSelectFragmentNew hosted by EventSelectActivity: browsing events, or
 * picking them for a work order (extra "can_check"), with the presenter of that activity.
 */
public class EventSelectFragment extends EventSelectFragmentNew {

    public static EventSelectFragment newInstance() {
        return new EventSelectFragment();
    }

    @Override
    public EventSelectPresenter createPresenter() {
        return ((EventSelectActivity) getActivity()).getComponent().presenter();
    }
}
