/*
 * Static map holding one object per class key: put replaces any earlier entry, and get casts
 * unchecked and returns null when nothing is registered.
 */
package org.daltaren.oxgraph.client;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {

    private final static Map<Class, Object> g_registry = new HashMap<Class, Object>();

    public static void put(Class p_class, Object p_object) {
        g_registry.put(p_class, p_object);
    }

    public static <T> T get(Class p_class) {
        return (T) g_registry.get(p_class);
    }
}
