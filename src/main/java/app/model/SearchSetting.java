/*
 * Holds a search setting made of a fixed type plus a left and a right integer value, with value
 * equality over all three. The type is final, but the two values are mutable.
 */
package app.model;

public  final class SearchSetting {

    public final int type;
    /**
     * Because this field is mutable, changing it alters hashCode and equals. An instance held in a
     * hash set or used as a map key must not be modified.
     */
    public int leftValue;
    public int rightValue;

    /**
     * Stores the values as given. Nothing ties leftValue to rightValue, so left may exceed right.
     */
    public SearchSetting(int type, int leftValue, int rightValue) {
        this.type = type;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /**
     * Bit 0x02 zeroes leftValue and bit 0x04 zeroes rightValue. Type is always kept. For example
     * (3, 5, 7, 0x06) gives type 3 with both values 0.
     */
    public SearchSetting(int type, int leftValue, int rightValue, int flag) {
        // Delegates to the three-argument constructor, so all field assignment happens in one
        // place.
        this(type,
                (flag &  0x02) != 0 ? 0 : leftValue,
                (flag &  0x04) != 0 ? 0 : rightValue);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("SearchSetting(type=").append(this.type).append(", leftValue=").append(this.leftValue).append(", rightValue=").append(this.rightValue).append(')');
        return builder.toString();
    }

    public int hashCode()  {
        // Uses the standard 31-multiplier combination. For type 1, left 2 and right 3 it gives
        // (1*31+2)*31+3 = 1026, and any int overflow simply wraps.
        int result = type;
        result = 31 * result + leftValue;
        result = 31 * result + rightValue;
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchSetting) {
                SearchSetting that = (SearchSetting)other;
                if (this.type != that.type) {
                    return false;
                } else if (this.leftValue != that.leftValue) {
                    return false;
                } else if (this.rightValue != that.rightValue) {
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
