/*
 * Bundles an integer-to-string map with a selected key into a Serializable value, with equality
 * and hash over both fields.
 */
package app.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization succeeds only if the stored map is itself serializable, because the map is
 * written out as a field.
 */
public final class SerializableMap
        implements Serializable {

    public  final Map<Integer, String> maps;
    /**
     * This key is not checked against the map, so it may name a key that is absent.
     */
    public final int selectedKey;

    public SerializableMap(Map<Integer, String> maps, int selectedKey) {
        super();
        this.maps = maps;
        this.selectedKey = selectedKey;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder("SerializableMap(maps="));
        return builder.append(this.maps).append(", selectedKey=").append(this.selectedKey).append(')').toString();
    }

    public int hashCode() {
        int result = this.maps.hashCode();
        // Computes 31 * mapHash + selectedKey. A null map throws NullPointerException here.
        result = result * 31 + this.selectedKey;
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SerializableMap) {
                SerializableMap that = (SerializableMap)other;
                if (!java.util.Objects.equals(this.maps, that.maps)) {
                    return false;
                } else if (this.selectedKey != that.selectedKey) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
