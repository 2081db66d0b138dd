package com.jalnolin.application.station.v2.video.ready.remoteplayback;

import com.jalnolin.common.model.VideoCamera;

/**
 * One selectable camera of the station: type is the index of its video source in the station's
 * video list; camera is the Ezviz channel, null for a source of another kind.
 */
public class VideoItem {
    /**
     * Channels of one device share this value, because it is their source's index.
     */
    public int type;
    public VideoCamera camera;
    public String name;

    public VideoItem(int type, VideoCamera camera, String name) {
        this.type = type;
        this.camera = camera;
        this.name = name;
    }
}
