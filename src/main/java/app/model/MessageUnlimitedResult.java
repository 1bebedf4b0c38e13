/*
 * Holds a single success flag with value-based equals, hashCode and toString. Both the no-argument
 * constructor and the mask constructor can only push the flag toward true.
 */
package app.model;


public final class MessageUnlimitedResult {
    public MessageUnlimitedResult(boolean isSuccess, int mask) {
        // Bit 0 of mask forces true whatever the argument is. With mask 0 the argument is kept, so
        // (false, 0) gives false and (false, 1) gives true.
        isSuccess = (mask & 1) != 0 ? true : isSuccess;
        this.isSuccess = isSuccess;
    }

    public final boolean isSuccess;

    public MessageUnlimitedResult() {
        // Sets true directly, which is the same outcome as passing mask 1.
        this.isSuccess = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageUnlimitedResult)) {
            return false;
        }
        MessageUnlimitedResult other = (MessageUnlimitedResult) obj;
        return this.isSuccess == other.isSuccess;
    }

    @Override
    public int hashCode() {
        return this.isSuccess ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("MessageUnlimitedResult(isSuccess=").append(this.isSuccess).append(')').toString();
    }
}
