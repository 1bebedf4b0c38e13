package app.model;

import java.util.Objects;

/**
 * One step of the models' hashCode: folds a field's hash (0 for null) into the running value.
 */
final class HashCodeHelper {
    private HashCodeHelper() {
    }

    static int combine(Object field, int running, int multiplier) {
        return (running + Objects.hashCode(field)) * multiplier;
    }
}
