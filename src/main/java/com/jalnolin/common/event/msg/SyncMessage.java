package com.jalnolin.common.event.msg;

import com.jalnolin.common.model.msg.Sync;

/**
 * Bus message carrying a sync pushed by the server that is not an event sync.
 */
public class SyncMessage {
    /**
     * Not checked for null.
     */
    private final Sync sync;

    public SyncMessage(Sync sync) {
        this.sync = sync;
    }

    public Sync getSync() {
        return sync;
    }
}
