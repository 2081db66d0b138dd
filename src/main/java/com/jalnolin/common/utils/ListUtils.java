/*
 * Null-tolerant emptiness check for any collection: null counts as empty.
 */
package com.jalnolin.common.utils;

import java.util.Collection;

public class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
