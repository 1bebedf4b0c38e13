/*
 * Holds one user profile as public mutable fields: identifiers, profile text and media links,
 * numeric profile parameters, location, and visit and message details. The main constructor takes
 * every field plus a bit mask that swaps chosen arguments for defaults, and the no-argument
 * constructor calls it with every bit set. equals and hashCode cover all 28 fields, so any field
 * change alters equality and the hash. The class implements Serializable, so its field set is also
 * its serialized shape.
 */
package app.model;

import java.io.Serializable;


public final class User implements Serializable
{
    /**
     * All fields are public and non-final, so other code can change them directly without any
     * setter.
     */
    public int userId;
    public int sexCd;
    public String nickname;
    public int age;
    public String address;
    public String imageUrl;
    public String thumbnailUrl;
    public String videoUrl;
    public String selfIntroduction;
    /**
     * height and the four profileParam fields default to -1 rather than 0 when their mask bit is
     * set.
     */
    public int height;
    public int profileParam1;
    public int profileParam2;
    public int profileParam3;
    public int profileParam4;
    public boolean isFavorite;
    public boolean isUnlimited;
    public boolean isReport;
    /**
     * Coordinates and distance default to 0.0, and equals compares them as boxed Double values.
     */
    public double latitude;
    public double longitude;
    public double distance;
    public boolean isOpenLocation;
    /**
     * visitDateTime and messageDateTime are plain strings that nothing here parses, and both
     * default to the empty string.
     */
    public String visitDateTime;
    public int likeCount;
    public String message;
    public String messageDateTime;
    public boolean isUnread;
    public boolean isPointPresent;
    public String textColorCode;

    // each set bit of defaultsMask replaces the matching argument with its default value
    public User(int userId, int sexCd, String nickname, int age, String address,
			String imageUrl, String thumbnailUrl, String videoUrl,
			String selfIntroduction, int height, int profileParam1, int profileParam2,
			int profileParam3, int profileParam4, boolean isFavorite, boolean isUnlimited,
			boolean isReport, double latitude, double longitude, double distance,
			boolean isOpenLocation, String visitDateTime, int likeCount,
			String message, String messageDateTime, boolean isUnread,
			boolean isPointPresent, String textColorCode, int defaultsMask)
    {
        // Bits run in parameter order from 1 for userId to 134217728 (2^27) for textColorCode; for
        // example, mask 5 resets userId and nickname, giving 0 and the empty string.
        if ((defaultsMask & 1) != 0)
        {
            userId = 0;
        }

        if ((defaultsMask & 2) != 0)
        {
            sexCd = 0;
        }

        // String defaults are empty strings, so when a string's bit is set a null argument never
        // reaches the field.
        if ((defaultsMask & 4) != 0)
        {
            nickname = "";
        }

        if ((defaultsMask & 8) != 0)
        {
            age = 0;
        }

        if ((defaultsMask & 16) != 0)
        {
            address = "";
        }

        // imageUrl, videoUrl, message, messageDateTime and textColorCode keep the passed value
        // unless their default is selected
        if ((defaultsMask & 32) != 0)
        {
            imageUrl = "";
        }

        if ((defaultsMask & 64) != 0)
        {
            thumbnailUrl = "";
        }

        if ((defaultsMask & 128) != 0)
        {
            videoUrl = "";
        }

        if ((defaultsMask & 256) != 0)
        {
            selfIntroduction = "";
        }

        if ((defaultsMask & 512) != 0)
        {
            height = -1;
        }

        // Bits 1024 through 8192 cover the four profile parameters in order.
        if ((defaultsMask & 1024) != 0)
        {
            profileParam1 = -1;
        }

        if ((defaultsMask & 2048) != 0)
        {
            profileParam2 = -1;
        }

        if ((defaultsMask & 4096) != 0)
        {
            profileParam3 = -1;
        }

        if ((defaultsMask & 8192) != 0)
        {
            profileParam4 = -1;
        }

        // Bits 16384 through 65536 reset isFavorite, isUnlimited and isReport, each to false.
        if ((defaultsMask & 16384) != 0)
        {
            isFavorite = false;
        }

        if ((defaultsMask & 32768) != 0)
        {
            isUnlimited = false;
        }

        if ((defaultsMask & 65536) != 0)
        {
            isReport = false;
        }

        // Bits 131072, 262144 and 524288 reset latitude, longitude and distance to 0.0.
        if ((defaultsMask & 131072) != 0)
        {
            latitude = 0.0D;
        }

        if ((defaultsMask & 262144) != 0)
        {
            longitude = 0.0D;
        }

        if ((defaultsMask & 524288) != 0)
        {
            distance = 0.0D;
        }

        if ((defaultsMask & 1048576) != 0)
        {
            isOpenLocation = false;
        }

        if ((defaultsMask & 2097152) != 0)
        {
            visitDateTime = "";
        }

        if ((defaultsMask & 4194304) != 0)
        {
            likeCount = 0;
        }

        if ((defaultsMask & 8388608) != 0)
        {
            message = "";
        }

        if ((defaultsMask & 16777216) != 0)
        {
            messageDateTime = "";
        }

        if ((defaultsMask & 33554432) != 0)
        {
            isUnread = false;
        }

        if ((defaultsMask & 67108864) != 0)
        {
            // isPointPresent uses bit 67108864 (2^26) and defaults to false like every other
            // boolean field.
            isPointPresent = false;
        }

        if ((defaultsMask & 134217728) != 0)
        {
            textColorCode = "";
        }

        // Fields are assigned only after every mask check, so each field receives either the
        // caller's argument or its substituted default.
        this.userId = userId;
        this.sexCd = sexCd;
        this.nickname = nickname;
        this.age = age;
        this.address = address;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.videoUrl = videoUrl;
        this.selfIntroduction = selfIntroduction;
        this.height = height;
        this.profileParam1 = profileParam1;
        this.profileParam2 = profileParam2;
        this.profileParam3 = profileParam3;
        this.profileParam4 = profileParam4;
        this.isFavorite = isFavorite;
        this.isUnlimited = isUnlimited;
        this.isReport = isReport;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.isOpenLocation = isOpenLocation;
        this.visitDateTime = visitDateTime;
        this.likeCount = likeCount;
        this.message = message;
        this.messageDateTime = messageDateTime;
        this.isUnread = isUnread;
        this.isPointPresent = isPointPresent;
        this.textColorCode = textColorCode;
    }

    public User()
    {
        // Mask 268435455 sets all 28 low bits, so every placeholder argument is replaced: strings
        // become empty, height and the profile parameters become -1, other numbers 0 and booleans
        // false, leaving a new User with no null fields.
        this(0, 0, null, 0, null, null, null, null, null, 0, 0, 0, 0, 0, false, false, false, 0.0D, 0.0D, 0.0D, false, null, 0, null, null, false, false, null, 268435455);
    }

    /**
     * Only thumbnailUrl has a setter.
     */
    public final void setThumbnailUrl(String thumbnailUrl)
    {
        // Changing thumbnailUrl changes both equals and hashCode, so a User already stored as a
        // hash key or set element should be removed before the change and added back after it.
        this.thumbnailUrl = thumbnailUrl;
    }

    
    /**
     * Reference equality returns first, and anything that is not a User, null included, fails the
     * instanceof check and returns false.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof User))
        {
            return false;
        } else
        {
            User other = (User)o;
            // Fields are compared in declaration order and the first difference returns false;
            // ints and booleans use ==, and strings use Objects.equals so a null matches a null.
            if (this.userId != other.userId)
            {
                return false;
            } else if (this.sexCd != other.sexCd)
            {
                return false;
            } else if (!java.util.Objects.equals(this.nickname, other.nickname))
            {
                return false;
            } else if (this.age != other.age)
            {
                return false;
            } else if (!java.util.Objects.equals(this.address, other.address))
            {
                return false;
            } else if (!java.util.Objects.equals(this.imageUrl, other.imageUrl))
            {
                return false;
            } else if (!java.util.Objects.equals(this.thumbnailUrl, other.thumbnailUrl))
            {
                return false;
            } else if (!java.util.Objects.equals(this.videoUrl, other.videoUrl))
            {
                return false;
            } else if (!java.util.Objects.equals(this.selfIntroduction, other.selfIntroduction))
            {
                return false;
            } else if (this.height != other.height)
            {
                return false;
            } else if (this.profileParam1 != other.profileParam1)
            {
                return false;
            } else if (this.profileParam2 != other.profileParam2)
            {
                return false;
            } else if (this.profileParam3 != other.profileParam3)
            {
                return false;
            } else if (this.profileParam4 != other.profileParam4)
            {
                return false;
            } else if (this.isFavorite != other.isFavorite)
            {
                return false;
            } else if (this.isUnlimited != other.isUnlimited)
            {
                return false;
            } else if (this.isReport != other.isReport)
            {
                return false;
            } else if (!java.util.Objects.equals(this.latitude, other.latitude))
            {
                return false;
            } else if (!java.util.Objects.equals(this.longitude, other.longitude))
            {
                return false;
            } else if (!java.util.Objects.equals(this.distance, other.distance))
            {
                return false;
            } else if (this.isOpenLocation != other.isOpenLocation)
            {
                return false;
            } else if (!java.util.Objects.equals(this.visitDateTime, other.visitDateTime))
            {
                return false;
            } else if (this.likeCount != other.likeCount)
            {
                return false;
            } else if (!java.util.Objects.equals(this.message, other.message))
            {
                return false;
            } else if (!java.util.Objects.equals(this.messageDateTime, other.messageDateTime))
            {
                return false;
            } else if (this.isUnread != other.isUnread)
            {
                return false;
            } else if (this.isPointPresent != other.isPointPresent)
            {
                return false;
            } else if (!java.util.Objects.equals(this.textColorCode, other.textColorCode))
            {
            	return false;
            } else
            {
                return true;
            }
        }
    }

    
    public int hashCode()
    {
        // Starts a chain with multiplier 31 over the fields in declaration order; for example,
        // userId 5 and sexCd 1 give (5*31+1)*31 = 4836 before nickname is folded in.
        int result = (this.userId * 31 + this.sexCd) * 31;
        // Each HashCodeHelper.combine call receives the field, the running result and 31, while
        // numeric fields are added directly and the sum is multiplied by 31 before the next field.
        result = (HashCodeHelper.combine(this.nickname, result, 31) + this.age) * 31;
        result = HashCodeHelper.combine(this.address, result, 31);
        result = HashCodeHelper.combine(this.imageUrl, result, 31);
        result = HashCodeHelper.combine(this.thumbnailUrl, result, 31);
        result = HashCodeHelper.combine(this.videoUrl, result, 31);
        result = (((((HashCodeHelper.combine(this.selfIntroduction, result, 31) + this.height) * 31 + this.profileParam1) * 31
                + this.profileParam2) * 31 + this.profileParam3) * 31 + this.profileParam4) * 31;
        // Booleans contribute 1 for true and 0 for false.
        result = (result + (this.isFavorite ? 1 : 0)) * 31;
        result = (result + (this.isUnlimited ? 1 : 0)) * 31;
        result = (result + (this.isReport ? 1 : 0)) * 31;

        // doubleToLongBits gives each double's raw bits, which are folded to an int by XORing the
        // high and low halves, the same folding Double.hashCode uses.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        long distanceBits = Double.doubleToLongBits(this.distance);
        // Latitude, longitude and distance enter in that order, then isOpenLocation as 1 or 0,
        // before the next multiplication by 31.
        result = ((((result + (int) (latitudeBits ^ latitudeBits >>> 32)) * 31
                + (int) (longitudeBits ^ longitudeBits >>> 32)) * 31
                + (int) (distanceBits ^ distanceBits >>> 32)) * 31 + (this.isOpenLocation ? 1 : 0)) * 31;

        // From visitDateTime onward the pattern repeats: combine for the strings, and direct
        // addition for likeCount and the two booleans.
        result = (HashCodeHelper.combine(this.visitDateTime, result, 31) + this.likeCount) * 31;
        result = HashCodeHelper.combine(this.message, result, 31);
        result = HashCodeHelper.combine(this.messageDateTime, result, 31);
        result = (result + (this.isUnread ? 1 : 0)) * 31;
        result = (result + (this.isPointPresent ? 1 : 0)) * 31;

        // The running result already carries its last multiplication by 31, so textColorCode's
        // hash is added without a further multiply.
        return this.textColorCode.hashCode() + result;
    }

    
    public String toString()
    {
        // Prints every field in declaration order, and StringBuilder writes a null string as the
        // text null.
        return new StringBuilder("User(userId=").append(this.userId).append(", sexCd=").append(this.sexCd).append(", nickname=").append(this.nickname).append(", age=").append(this.age).append(", address=").append(this.address).append(", imageUrl=").append(this.imageUrl).append(", thumbnailUrl=").append(this.thumbnailUrl).append(", videoUrl=").append(this.videoUrl).append(", selfIntroduction=").append(this.selfIntroduction).append(", height=").append(this.height).append(", profileParam1=").append(this.profileParam1).append(", profileParam2=").append(this.profileParam2).append(", profileParam3=").append(this.profileParam3).append(", profileParam4=").append(this.profileParam4).append(", isFavorite=").append(this.isFavorite).append(", isUnlimited=").append(this.isUnlimited).append(", isReport=").append(this.isReport).append(", latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", distance=").append(this.distance).append(", isOpenLocation=").append(this.isOpenLocation).append(", visitDateTime=").append(this.visitDateTime).append(", likeCount=").append(this.likeCount).append(", message=").append(this.message).append(", messageDateTime=").append(this.messageDateTime).append(", isUnread=").append(this.isUnread).append(", isPointPresent=").append(this.isPointPresent).append(", textColorCode=").append(this.textColorCode).append(')').toString();
    }

}
