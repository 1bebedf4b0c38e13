/*
 * Wraps a list of SecessionOption entries as one value whose equality and hash follow the list's.
 * Element order and every element's id and title therefore all matter.
 */
package app.model;

import java.util.List;

public final class SecessionOptions {

    public final  List<SecessionOption> secessionOptions;

    public SecessionOptions(List<SecessionOption> secessionOptions) {
        super();
        // The list reference is kept as passed in, so later changes to that list show through this
        // object.
        this.secessionOptions = secessionOptions;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("SecessionOptions(secessionOptions=").append(this.secessionOptions).append(')');
        return builder.toString();
    }

    public int hashCode() {
        // Delegates to the list's hash, so a null list throws NullPointerException here.
        return ((this.secessionOptions).hashCode());
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SecessionOptions) {
                SecessionOptions that = (SecessionOptions)other;
                if (!java.util.Objects.equals(this.secessionOptions, that.secessionOptions)) {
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
