/*
 * Holds one attached document: its local file (null when rebuilt from stored keys), display name,
 * storage key, download url, upload progress in percent and upload state.
 */
package com.jalnolin.common.widget.docview;

import java.io.File;

public class Doc {

    public  File file;
    /**
     * Whole percent from 0 to 100, written by the adapter as the upload reports progress.
     */
    public int progress=0;
    public String name;
    public String key;
    public String url;
    /**
     * New docs start in LOADDING, so binding them in edit mode starts their upload.
     */
    public UPLOADSTATUS uploadstatus=UPLOADSTATUS.LOADDING;

    public Doc(File file, String name, String key, String url) {
        this.file = file;
        this.name = name;
        this.key=key;
        this.url=url;
    }

    public enum UPLOADSTATUS {

        LOADDING(0), PAUSE(1), FAIL(2),SUCCESS(3);

        int value = 0;

        UPLOADSTATUS (int value) {//必须是private的，否则编译错误
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
