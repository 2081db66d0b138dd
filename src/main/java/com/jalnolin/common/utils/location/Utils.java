/*
 * Holds shared location constants: a float weight array and three coordinate-type name strings.
 */
package com.jalnolin.common.utils.location;

public class Utils {
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
}
