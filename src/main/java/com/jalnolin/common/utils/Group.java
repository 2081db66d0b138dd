package com.jalnolin.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups items by a key, keeping the order in which keys and items first appear.
 */
public class Group {

    private Group() {
    }

    public interface GroupBy<K, V> {
        K groupBy(V item);
    }

    /**
     * An empty map for a null or empty collection.
     */
    public static <K, V> Map<K, List<V>> group(Collection<? extends V> items, GroupBy<K, V> groupBy) {
        // Each list keeps input order. A null key forms a group of its own, since LinkedHashMap
        // accepts null keys.
        Map<K, List<V>> result = new LinkedHashMap<>();
        if (items == null) {
            return result;
        }
        for (V item : items) {
            K key = groupBy.groupBy(item);
            // LinkedHashMap keeps insertion order, so keys come out in order of first appearance.
            List<V> list = result.get(key);
            if (list == null) {
                list = new ArrayList<>();
                result.put(key, list);
            }
            list.add(item);
        }
        return result;
    }
}
