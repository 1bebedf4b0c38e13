/*
 * Pairs a message with its date-time text. Both fields are mutable, and equals and hashCode read
 * them at the moment they are called.
 */
package app.model;

public final class Information
{

    /**
     * This field is public and non-final. Changing it after the object has been placed in a hashed
     * collection changes its hash and can make the object unfindable there.
     */
    public String message;
    public String messageDateTime;

    public Information(String message, String messageDateTime) {
        super();
        this.message = message;
        this.messageDateTime = messageDateTime;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("Information(message=").append(this.message).append(", messageDateTime=").append(this.messageDateTime).append(')');
        return builder.toString();
    }

    public int hashCode() {
        int result = this.message.hashCode();
        // Combines the two string hashes as 31 * messageHash + dateTimeHash. If either field is
        // null, this throws NullPointerException.
        result = result * 31 + this.messageDateTime.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Information) {
                Information that = (Information)other;
                if (!java.util.Objects.equals(this.message, that.message)) {
                    return false;
                } else if (!java.util.Objects.equals(this.messageDateTime, that.messageDateTime)) {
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
