/*
 * Carries one public boolean that the constructor sets.
 */
package com.jalnolin.common.event;

public class UpdateNewVersion {
    public boolean newVersion = false;

    public UpdateNewVersion(boolean isNewVersion) {
        this.newVersion = isNewVersion;
    }
}
