/*
 * Response message type that adds only its id, MSG_RES_RESUME_PUSH_DEFECT, to the base behaviour.
 */
package com.jalnolin.common.app.service.core.message.backups;

public class ResResumePushDefectMesssage extends WSMessage {
    @Override
    public String getId() {
        return MSG_RES_RESUME_PUSH_DEFECT;
    }

}
