/*
 * Wraps a map from integer keys to city names as a value whose equality and hash follow the map's
 * own. It can be built from a given map or, through the no-arg constructor, with an empty
 * immutable map.
 */
package app.model;

import java.util.Map;

public final class Cities {
        public final Map<Integer, String> cities;

        /**
         * Takes a raw Map, so entries of any type are accepted without compile-time checks and
         * stored unchecked into the typed field.
         */
        public Cities(Map map, int flags) {
            Map selected;
            // With bit 1 set, the map argument is ignored and an empty map is stored instead. The
            // no-arg constructor relies on this by passing null with flag 1.
            if ((flags & 1) != 0) {
                selected = java.util.Collections.emptyMap();
            } else {
                selected = map;
            }
            this.cities = selected;
        }

        public Cities() {
            this(null, 1);
        }

        public Cities(Map<Integer, String> cities) {
            // Stores the given map reference as it is. Later changes to that map show through this
            // object and change its hash.
            this.cities = cities;
        }

        public String toString() {
            StringBuilder builder = (new StringBuilder(""));
            return builder.append("Cities(cities=").append(this.cities).append(')').toString();
        }

        public int hashCode() {
            // A null map, which the one-argument constructor allows, throws NullPointerException
            // here. equals, by contrast, treats two null maps as equal.
            return this.cities.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Cities) {
                    Cities that = (Cities)other;
                    if (!java.util.Objects.equals(this.cities, that.cities)) {
                        return false;
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
}
