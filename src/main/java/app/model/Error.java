/*
 * An immutable pair of a message and an isPointError flag, with value equality over both fields. A
 * three-argument constructor lets callers mask the flag off.
 */
package app.model;

public final class Error {

    public final  String message;
    public  final boolean isPointError;

    public Error(String message, boolean isPointError) {
        super();
        this.message = message;
        this.isPointError = isPointError;
    }


    public Error(String message, boolean isPointError, int defaultValue) {

        // Bit 2 of defaultValue forces isPointError to false, and bit 1 and higher bits are
        // ignored. For example ("x", true, 2) stores false, while ("x", true, 1) stores true.
        this(message, (defaultValue & 2) != 0 ? false : isPointError);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("Error(message=").append(this.message).append(", isPointError=").append(this.isPointError).append(')');
        return builder.toString();
    }

    public int hashCode() {
        int result = this.message.hashCode();
        // Combines the message hash with the flag as 31 * hash plus 0 or 1. A null message throws
        // NullPointerException here.
        return result * 31 + (this.isPointError ? 1 : 0);
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Error) {
                Error that = (Error)object;
                if (!java.util.Objects.equals(this.message, that.message)) {
                    return false;
                }
                if (this.isPointError != that.isPointError) {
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
