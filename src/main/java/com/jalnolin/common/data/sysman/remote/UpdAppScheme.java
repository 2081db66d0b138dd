/*
 * Copies the apptype and scheme fields out of an AppScheme; a null argument throws
 * NullPointerException.
 */
package com.jalnolin.common.data.sysman.remote;

import com.jalnolin.common.model.AppScheme;

public class UpdAppScheme {
    int apptype;
    String scheme;

    UpdAppScheme(AppScheme scheme) {
        this.apptype = scheme.apptype;
        this.scheme = scheme.scheme;
    }
}
