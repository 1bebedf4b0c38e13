/*
 * An immutable pair of flags reporting whether something was added and whether it was removed,
 * with value equality over both.
 */
package app.model;

public final class FavoriteResult {

    public final boolean isAdd;
    public final boolean isRemove;

    public FavoriteResult( boolean isAdd,  boolean isRemove, int defaultValue) {
        // Bit 1 clears isAdd and bit 2 clears isRemove, each independently. For example (true,
        // true, 2) gives isAdd true and isRemove false.
        this.isAdd = ((defaultValue & 1) != 0) ? false : isAdd;
        this.isRemove = ((defaultValue & 2) != 0) ? false : isRemove;
    }

    public FavoriteResult() {
        // Passing 3 sets both bits, so the no-arg result has both flags false.
        this(false, false, 3);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("FavoriteResult(isAdd=").append(this.isAdd).append(", isRemove=").append(this.isRemove).append(')');
        return builder.toString();
    }

    public int hashCode()  {
        // Produces 0, 1, 31 or 32 for the four combinations, so each distinct pair hashes
        // differently.
        return ((this.isAdd?1:0) * 31 + (this.isRemove?1:0));
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoriteResult) {
                FavoriteResult that = (FavoriteResult)other;
                if (this.isAdd != that.isAdd) {
                    return false;
                } else if (this.isRemove != that.isRemove) {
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
