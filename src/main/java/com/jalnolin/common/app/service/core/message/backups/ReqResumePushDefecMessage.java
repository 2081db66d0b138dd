/*
 * Request message whose toJSON serializes its instance fields with Gson into an object with id,
 * defectNo, maxRetSize and ignoreOutRangeError, which default to 0, 200 and true.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.google.gson.Gson;

public class ReqResumePushDefecMessage extends WSMessage {

    public final String id = WSMessage.MSG_REQ_RESUME_PUSH_DEFECT;
    public long defectNo = 0;
    public int maxRetSize = 200;
    public boolean ignoreOutRangeError = true;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
