/*
 * Parses an incoming websocket message whose "data" array holds historical events, turning each
 * element into a HisEvent with Gson.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.model.HisEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EvtMessage extends WSMessage {

    private List<HisEvent> mEvents;
    private Logger mLogger = Logger.getLogger(EvtMessage.class);

    @Override
    public String getId() {
        return WSMessage.MSG_EVT;
    }

    /**
     * Returns null before fromJSON has run.
     */
    public List<HisEvent> getEvents() {
        return mEvents;
    }

    @Override
    public void fromJSON(JsonObject json) {
        super.fromJSON(json);

        // A new list on every call, so earlier parse results are dropped.
        mEvents = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // If "data" is absent or not an array, the exception is caught and logged, leaving the
            // list empty or holding only the items parsed so far.
            final JsonArray data = json.getAsJsonArray("data");
            HisEvent event;
            for (int i = 0; i < data.size(); i++) {
                event = gson.fromJson(data.get(i), HisEvent.class);
                mEvents.add(event);
            }
        } catch (Exception e) {
            mLogger.error("", e);
        }
    }

}
