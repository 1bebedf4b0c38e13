/*
 * Holds a single success flag. The no-argument constructor sets it to true, and the mask
 * constructor forces true whenever bit 0 is set.
 */
package app.model;


public final class RegistrationResult {
    public RegistrationResult(boolean isSuccess, int mask) {
        // With mask 1 any argument becomes true; with mask 0 the argument is kept, so (false, 0)
        // stays false.
        isSuccess = (mask & 1) != 0 ? true : isSuccess;
        this.isSuccess = isSuccess;
    }

    public final boolean isSuccess;

    public RegistrationResult() {
        this.isSuccess = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationResult)) {
            return false;
        }
        RegistrationResult other = (RegistrationResult) obj;
        return this.isSuccess == other.isSuccess;
    }

    @Override
    public int hashCode() {
        return this.isSuccess ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("RegistrationResult(isSuccess=").append(this.isSuccess).append(')').toString();
    }
}
