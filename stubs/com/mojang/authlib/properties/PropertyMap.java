// Stand-in for com.mojang.authlib.properties.PropertyMap: a plain stand-in, not the real one.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
    private final Map<String, List<Property>> properties = new LinkedHashMap<>();

    /** The properties under the key in the order put, empty when there are none. */
    public Collection<Property> get(String key) {
        return Collections.unmodifiableList(this.properties.getOrDefault(key, List.of()));
    }

    public boolean put(String key, Property property) {
        return this.properties.computeIfAbsent(key, unused -> new ArrayList<>()).add(property);
    }
}
