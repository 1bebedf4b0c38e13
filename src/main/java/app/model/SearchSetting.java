package app.model;

public  final class SearchSetting {

    public final int type;
    /**
     * Both int values can change after construction and are part of hashCode. Changing them while
     * the object sits in a hash set or map key loses it.
     */
    public int intValue1;
    public int intValue2;

    public SearchSetting(int type, int intValue1, int intValue2) {
        this.type = type;
        this.intValue1 = intValue1;
        this.intValue2 = intValue2;
    }

    /**
     * Bit 0x02 zeroes intValue1 and bit 0x04 zeroes intValue2. Type is always kept. For example
     * (3, 5, 7, 0x06) gives type 3 with both values 0.
     */
    public SearchSetting(int type, int intValue1, int intValue2, int flag) {
        this(type,
                (flag &  0x02) != 0 ? 0 : intValue1,
                (flag &  0x04) != 0 ? 0 : intValue2);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("SearchSetting(type=").append(this.type).append(", intValue1=").append(this.intValue1).append(", intValue2=").append(this.intValue2).append(')');
        return builder.toString();
    }

    public int hashCode()  {
        int result = type;
        // Order matters: (1, 2, 3) hashes to (1*31+2)*31+3 = 1026.
        result = 31 * result + intValue1;
        result = 31 * result + intValue2;
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchSetting) {
                SearchSetting that = (SearchSetting)other;
                if (this.type != that.type) {
                    return false;
                } else if (this.intValue1 != that.intValue1) {
                    return false;
                } else if (this.intValue2 != that.intValue2) {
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
