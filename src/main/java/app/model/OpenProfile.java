/*
 * Pairs an int type and a title with an isOpen flag that stays mutable. Instances are compared,
 * hashed and printed by all three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class OpenProfile {
    public OpenProfile(int type, String title, boolean isOpen) {
        this.type = type;
        this.title = title;
        this.isOpen = isOpen;
    }

    public final int type;

    public final String title;

    /**
     * isOpen is not final, and equals and hashCode read it. Toggling it on an instance held in a
     * hash-based collection leaves that instance under a stale hash.
     */
    public boolean isOpen;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenProfile)) {
            return false;
        }
        OpenProfile other = (OpenProfile) obj;
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.isOpen == other.isOpen;
    }

    @Override
    public int hashCode() {
        // Seeds the chain with type * 31, folds in title through HashCodeHelper.combine, then adds
        // 1 or 0 for isOpen with no further multiply.
        int hashCode = HashCodeHelper.combine(this.title, this.type * 31, 31);
        return hashCode + (this.isOpen ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OpenProfile(type=");
        builder.append(this.type);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isOpen=");
        builder.append(this.isOpen);
        builder.append(')');
        return builder.toString();
    }
}
