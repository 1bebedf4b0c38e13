/*
 * Holds a single success flag with value-based equals, hashCode and toString.
 */
package app.model;


public final class ModifyUserResult {
    public ModifyUserResult(boolean isSuccess, int mask) {
        // mask 1 overrides the argument with true, and mask 0 keeps the argument as given.
        isSuccess = (mask & 1) != 0 ? true : isSuccess;
        this.isSuccess = isSuccess;
    }

    public final boolean isSuccess;

    public ModifyUserResult() {
        // Passing (false, 1) goes through the mask rule, so a default instance has isSuccess true.
        this(false, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifyUserResult)) {
            return false;
        }
        ModifyUserResult other = (ModifyUserResult) obj;
        return this.isSuccess == other.isSuccess;
    }

    @Override
    public int hashCode() {
        return this.isSuccess ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ModifyUserResult(isSuccess=").append(this.isSuccess).append(')').toString();
    }
}
