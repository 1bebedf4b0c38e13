/*
 * A mutable record of eight fields: four booleans, an integer code and three strings, with value
 * equality over all of them. The nine-argument constructor's flag bits replace chosen arguments
 * with defaults, and the no-arg constructor sets every bit.
 */
package app.model;

public final class Startup {
    /**
     * All fields are public and non-final, so changing any of them after construction changes the
     * results of equals and hashCode.
     */
    public  boolean isRegistered;
    public int inspectCd;
  public  boolean isVersionUp;
    public String versionUpText;
    public  String destinationUrl;
    public  boolean isReview;
    public  boolean isReject;
    public   String loginBonus;

    /**
     * Each bit from 0x01 to 0x80 maps, in parameter order, to one argument. When its bit is set,
     * that argument is replaced by false, 0 or "", and bits above 0x80 are ignored. For example
     * flag 0x12 zeroes inspectCd and empties destinationUrl while keeping the rest.
     */
    public Startup(boolean isRegistered, int inspectCd, boolean isVersionUp, String versionUpText, String destinationUrl, boolean isReview, boolean isReject, String loginBonus, int flag) {
        if((flag & 0x01) != 0) {
           isRegistered = false;
        }

        if((flag & 0x02) != 0) {
            inspectCd = 0;
        }

        if((flag & 0x04) != 0) {
           isVersionUp = false;
        }

        if((flag & 0x08) != 0) {
            versionUpText = "";
        }

        if((flag & 0x10) != 0) {
            destinationUrl = "";
        }

        if((flag & 0x20) != 0) {
            isReview = false;
        }

        if((flag & 0x40) != 0) {
            isReject = false;
        }

        if((flag & 0x80) != 0) {
            loginBonus = "";
        }

        // Fields are assigned only after every substitution, so each field receives its defaulted
        // value.
        this.isRegistered = isRegistered;
        this.inspectCd = inspectCd;
        this.isVersionUp = isVersionUp;
        this.versionUpText = versionUpText;
        this.destinationUrl = destinationUrl;
        this.isReview = isReview;
        this.isReject = isReject;
        this.loginBonus = loginBonus;
    }

    public Startup() {
        // The value 255 sets all eight bits. The null string arguments are therefore all replaced
        // by "", and the result has every boolean false, inspectCd 0 and three empty strings, so
        // hashCode does not fail on a default instance.
        this(false, 0, false, null, null, false, false, null, 255);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("Startup(isRegistered=").append(this.isRegistered).append(", inspectCd=").append(this.inspectCd).append(", isVersionUp=").append(this.isVersionUp).append(", versionUpText=").append(this.versionUpText).append(", destinationUrl=").append(this.destinationUrl).append(", isReview=").append(this.isReview).append(", isReject=").append(this.isReject).append(", loginBonus=").append(this.loginBonus).append(')');
        return builder.toString();
    }

    public int hashCode()  {
        // Combines the fields in declaration order with the 31 multiplier, counting each boolean
        // as 1 or 0. A null string field throws NullPointerException here; such a field can come
        // from a nine-argument call with the matching bit clear, or from a later assignment.
        int result = this.isRegistered ? 1 : 0;
        result = 31 * result + this.inspectCd;
        result = 31 * result + (isVersionUp ? 1 : 0);
        result = 31 * result + this.versionUpText.hashCode();
        result = 31 * result + this.destinationUrl.hashCode();
        result = 31 * result + (isReview ? 1 : 0);
        result = 31 * result + (isReject ? 1 : 0);
        result = 31 * result + this.loginBonus.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Startup) {
                Startup that = (Startup)other;
                if (this.isRegistered != that.isRegistered) {
                    return false;
                } else if (this.inspectCd != that.inspectCd) {
                    return false;
                } else if (this.isVersionUp != that.isVersionUp) {
                    return false;
                } else if (!java.util.Objects.equals(this.versionUpText, that.versionUpText)) {
                    return false;
                } else if (!java.util.Objects.equals(this.destinationUrl, that.destinationUrl)) {
                    return false;
                } else if (this.isReview != that.isReview) {
                    return false;
                } else if (this.isReject != that.isReject) {
                    return false;
                } else if (!java.util.Objects.equals(this.loginBonus, that.loginBonus)) {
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
