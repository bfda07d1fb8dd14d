/*
 * Builds a HashMap from a first key and value, followed by extra arguments read as alternating
 * keys and values.
 */
package com.minelix.game.g2048.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {
    public static <K, V> Map<K, V> newMap(K k, V v, Object... args) {
        Map<K, V> map = new HashMap<>(args.length + 1);
        map.put(k, v);

        // args must have an even length; the casts are unchecked, so wrong types only fail later,
        // when entries are read.
        for(int i = 0; i < args.length; i += 2) {
            map.put((K)args[i], (V)args[i + 1]);
        }

        return map;
    }
}
