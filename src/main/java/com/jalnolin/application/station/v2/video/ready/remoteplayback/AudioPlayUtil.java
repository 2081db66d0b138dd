package com.jalnolin.application.station.v2.video.ready.remoteplayback;

import android.app.Application;

/**
 * The player's sound helper, one instance for the application; it holds the application the
 * player's sounds are played through.
 */
public class AudioPlayUtil {
    private static AudioPlayUtil sInstance;
    private final Application mApplication;

    private AudioPlayUtil(Application application) {
        mApplication = application;
    }

    /**
     * The first application passed is kept, and later arguments are ignored. synchronized ensures
     * that concurrent first calls create only one instance.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new AudioPlayUtil(application);
        }
        return sInstance;
    }
}
