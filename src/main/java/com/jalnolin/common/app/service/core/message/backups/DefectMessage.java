/*
 * Parses an incoming websocket message whose "data" array holds defect notifications, turning each
 * element into a DefectNotification with Gson.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.model.DefectNotification;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DefectMessage extends WSMessage {
    private List<DefectNotification> defectNotificationList;
    private Logger mLogger = Logger.getLogger(EvtMessage.class);

    @Override
    public String getId() {
        return WSMessage.MSG_EVT;
    }

    /**
     * Null until fromJSON runs; after that it is a list that may be empty or partly filled.
     */
    public List<DefectNotification> getDefectNotificationList() {
        return defectNotificationList;
    }

    @Override
    public void fromJSON(JsonObject jsonObject) {
        super.fromJSON(jsonObject);
        // Replaced on every call, so a second fromJSON discards the earlier results.
        defectNotificationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // A missing "data" yields null and a non-array throws ClassCastException; both
            // failures land in the catch, keeping the items already added.
            final JsonArray data = jsonObject.getAsJsonArray("data");
            DefectNotification event;
            for (int i = 0; i < data.size(); i++) {
                event = gson.fromJson(data.get(i), DefectNotification.class);
                defectNotificationList.add(event);
            }
        } catch (Exception e) {
            mLogger.error("", e);
        }

    }

}
