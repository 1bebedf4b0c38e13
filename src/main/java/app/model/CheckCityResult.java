/*
 * An immutable wrapper around one success flag. Equality and hash depend only on isSuccess, so
 * results with the same flag compare equal.
 */
package app.model;

public final class CheckCityResult {

    public final boolean isSuccess;

    public CheckCityResult() {
        this.isSuccess = true;
    }

    public CheckCityResult(boolean isSuccess, int flags) {
        // Bit 1 of flags forces isSuccess to true whatever the argument is, the same value the
        // no-arg constructor stores. Other bits are ignored, so (false, 2) keeps false.
        this.isSuccess = (flags & 1) != 0 ? true : isSuccess;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("CheckCityResult(isSuccess=").append(this.isSuccess).append(')');
        return builder.toString();
    }

    public int hashCode() {
        boolean success = this.isSuccess;
        // The hash is 1 for true and 0 for false, which keeps it consistent with equals.
        return (success) ? 1 : 0;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CheckCityResult) {
                CheckCityResult that = (CheckCityResult)object;
                if (this.isSuccess != that.isSuccess) {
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
