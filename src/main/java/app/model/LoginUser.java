/*
 * Holds a user record of nickname, sex code, address, birthday, mail address, password,
 * self-introduction, height, four profile parameters, image and video URLs, point and coin counts,
 * coupon data, two boolean settings, a default image URL and a regist code, as 23 public mutable
 * fields. The mask constructor decides field by field between the given argument and a default
 * (empty string, 0 or false), so callers can pass only some values; the no-argument constructor
 * uses it with every bit set. equals, hashCode and toString all walk the fields in declaration
 * order. Adding a field therefore means changing the constructor, its mask bit layout and all
 * three methods together.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginUser {
    /**
     * Bit k of mask (value 1 << k) belongs to the k-th parameter: bit 0 (1) is nickname and bit 22
     * (4194304) is registCd. Only these 23 low bits are read, and higher bits have no effect. A
     * set bit discards the argument even when it is non-null, while a clear bit keeps the argument
     * as given, null included. Example: mask 6 = 2 | 4 resets sexCd to 0 and address to "", and
     * keeps every other argument.
     */
    public LoginUser(String nickname, int sexCd, String address, String birthday, String mailAddress, String password, String selfIntroduction, int height, int profileParam1, int profileParam2, int profileParam3, int profileParam4, String imageUrl, String videoUrl, int pointAndCoin, int point, int coin, String couponName, String couponExpireDatetime, boolean isRejectMailNotification, boolean isAvailableDailyMatching, String defaultImageUrl, int registCd, int mask) {
        // each set bit of mask replaces the matching parameter with its default value
        String nicknameOrDefault = (mask & 1) != 0 ? "" : nickname;
        int sexCdOrDefault = (mask & 2) != 0 ? 0 : sexCd;
        String addressOrDefault = (mask & 4) != 0 ? "" : address;
        String birthdayOrDefault = (mask & 8) != 0 ? "" : birthday;
        String mailAddressOrDefault = (mask & 16) != 0 ? "" : mailAddress;
        String passwordOrDefault = (mask & 32) != 0 ? "" : password;
        String selfIntroductionOrDefault = (mask & 64) != 0 ? "" : selfIntroduction;
        int heightOrDefault = (mask & 128) != 0 ? 0 : height;
        int profileParam1OrDefault = (mask & 256) != 0 ? 0 : profileParam1;
        int profileParam2OrDefault = (mask & 512) != 0 ? 0 : profileParam2;
        int profileParam3OrDefault = (mask & 1024) != 0 ? 0 : profileParam3;
        int profileParam4OrDefault = (mask & 2048) != 0 ? 0 : profileParam4;
        String imageUrlOrDefault = (mask & 4096) != 0 ? "" : imageUrl;
        String videoUrlOrDefault = (mask & 8192) != 0 ? "" : videoUrl;
        int pointAndCoinOrDefault = (mask & 16384) != 0 ? 0 : pointAndCoin;
        int pointOrDefault = (mask & 32768) != 0 ? 0 : point;
        int coinOrDefault = (mask & 65536) != 0 ? 0 : coin;
        String couponNameOrDefault = (mask & 131072) != 0 ? "" : couponName;
        String couponExpireDatetimeOrDefault = (mask & 262144) != 0 ? "" : couponExpireDatetime;
        // Boolean defaults are false, so a set bit 524288 (1 << 19) can only clear
        // isRejectMailNotification, never set it; bit 1048576 works the same way for
        // isAvailableDailyMatching.
        boolean isRejectMailNotificationOrDefault = (mask & 524288) != 0 ? false : isRejectMailNotification;
        boolean isAvailableDailyMatchingOrDefault = (1048576 & mask) != 0 ? false : isAvailableDailyMatching;
        String defaultImageUrlOrDefault = (2097152 & mask) != 0 ? "" : defaultImageUrl;
        int registCdOrDefault = (4194304 & mask) != 0 ? 0 : registCd;
        // Fields are assigned only after every default has been chosen, in the same order that
        // equals, hashCode and toString use.
        this.nickname = nicknameOrDefault;
        this.sexCd = sexCdOrDefault;
        this.address = addressOrDefault;
        this.birthday = birthdayOrDefault;
        this.mailAddress = mailAddressOrDefault;
        this.password = passwordOrDefault;
        this.selfIntroduction = selfIntroductionOrDefault;
        this.height = heightOrDefault;
        this.profileParam1 = profileParam1OrDefault;
        this.profileParam2 = profileParam2OrDefault;
        this.profileParam3 = profileParam3OrDefault;
        this.profileParam4 = profileParam4OrDefault;
        this.imageUrl = imageUrlOrDefault;
        this.videoUrl = videoUrlOrDefault;
        this.pointAndCoin = pointAndCoinOrDefault;
        this.point = pointOrDefault;
        this.coin = coinOrDefault;
        this.couponName = couponNameOrDefault;
        this.couponExpireDatetime = couponExpireDatetimeOrDefault;
        this.isRejectMailNotification = isRejectMailNotificationOrDefault;
        this.isAvailableDailyMatching = isAvailableDailyMatchingOrDefault;
        this.defaultImageUrl = defaultImageUrlOrDefault;
        this.registCd = registCdOrDefault;
    }

    /**
     * All fields are public and assignable, and every one is read by equals and hashCode. Changing
     * one while the object is stored in a HashSet or used as a HashMap key leaves it filed under
     * its old hash.
     */
    public String nickname;

    public int sexCd;

    public String address;

    public String birthday;

    public String mailAddress;

    public String password;

    public String selfIntroduction;

    public int height;

    public int profileParam1;

    public int profileParam2;

    public int profileParam3;

    public int profileParam4;

    public String imageUrl;

    public String videoUrl;

    public int pointAndCoin;

    public int point;

    public int coin;

    public String couponName;

    public String couponExpireDatetime;

    public boolean isRejectMailNotification;

    public boolean isAvailableDailyMatching;

    public String defaultImageUrl;

    public int registCd;

    /**
     * 8388607 is 2^23 − 1, which sets all 23 mask bits. Every null, zero and false passed here is
     * therefore replaced: strings become "", ints 0 and booleans false, so no field is left null.
     */
    public LoginUser() {
        this(null, 0, null, null, null, null, null, 0, 0, 0, 0, 0, null, null, 0, 0, 0, null, null, false, false, null, 0, 8388607);
    }

    /**
     * Returns false at the first field that differs, in declaration order. Strings go through
     * Intrinsics.areEqual, which treats two nulls as equal and a null and a non-null as different;
     * ints and booleans use ==.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginUser)) {
            return false;
        }
        LoginUser other = (LoginUser) obj;
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) {
            return false;
        }
        if (this.sexCd != other.sexCd) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthday, other.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mailAddress, other.mailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selfIntroduction, other.selfIntroduction)) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (this.profileParam1 != other.profileParam1) {
            return false;
        }
        if (this.profileParam2 != other.profileParam2) {
            return false;
        }
        if (this.profileParam3 != other.profileParam3) {
            return false;
        }
        if (this.profileParam4 != other.profileParam4) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, other.videoUrl)) {
            return false;
        }
        if (this.pointAndCoin != other.pointAndCoin) {
            return false;
        }
        if (this.point != other.point) {
            return false;
        }
        if (this.coin != other.coin) {
            return false;
        }
        if (!Intrinsics.areEqual(this.couponName, other.couponName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.couponExpireDatetime, other.couponExpireDatetime)) {
            return false;
        }
        if (this.isRejectMailNotification != other.isRejectMailNotification) {
            return false;
        }
        if (this.isAvailableDailyMatching != other.isAvailableDailyMatching) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultImageUrl, other.defaultImageUrl)) {
            return false;
        }
        return this.registCd == other.registCd;
    }

    /**
     * Folds the same fields that equals compares, so equal objects get equal hashes. Each int or
     * boolean step adds the field to the running value and multiplies by 31, and each string is
     * mixed in through HashCodeHelper.combine with the running value and 31. int overflow wraps
     * silently.
     */
    @Override
    public int hashCode() {
        // hashCode needs a non-null nickname, because it is dereferenced directly and a null
        // throws NullPointerException; the default constructor gives it "". Worked start: nickname
        // "" (hash 0) and sexCd 1 give ((0 * 31) + 1) * 31 = 31.
        int afterSexCd = ((this.nickname.hashCode() * 31) + this.sexCd) * 31;
        int afterAddress = HashCodeHelper.combine(this.address, afterSexCd, 31);
        int afterBirthday = HashCodeHelper.combine(this.birthday, afterAddress, 31);
        int afterMailAddress = HashCodeHelper.combine(this.mailAddress, afterBirthday, 31);
        int afterPassword = HashCodeHelper.combine(this.password, afterMailAddress, 31);
        // Adds height and then the four profileParam ints in turn, each followed by a multiply by
        // 31.
        int afterProfileParams = ((((((((((HashCodeHelper.combine(this.selfIntroduction, afterPassword, 31) + this.height) * 31) + this.profileParam1) * 31) + this.profileParam2) * 31) + this.profileParam3) * 31) + this.profileParam4) * 31);
        int afterImageUrl = HashCodeHelper.combine(this.imageUrl, afterProfileParams, 31);
        int afterCoin = ((((((HashCodeHelper.combine(this.videoUrl, afterImageUrl, 31) + this.pointAndCoin) * 31) + this.point) * 31) + this.coin) * 31);
        int afterCouponName = HashCodeHelper.combine(this.couponName, afterCoin, 31);
        int afterCouponExpire = HashCodeHelper.combine(this.couponExpireDatetime, afterCouponName, 31);
        // Booleans count as 1 for true and 0 for false before the next multiply.
        int afterRejectMail = (afterCouponExpire + (this.isRejectMailNotification ? 1 : 0)) * 31;
        int afterDailyMatching = (afterRejectMail + (this.isAvailableDailyMatching ? 1 : 0)) * 31;
        // registCd is added last with no trailing multiply, which ends the chain.
        return HashCodeHelper.combine(this.defaultImageUrl, afterDailyMatching, 31) + this.registCd;
    }

    /**
     * Lists all 23 fields as name=value in declaration order. A null string is printed as "null"
     * by StringBuilder.append.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginUser(nickname=");
        builder.append(this.nickname);
        builder.append(", sexCd=");
        builder.append(this.sexCd);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", birthday=");
        builder.append(this.birthday);
        builder.append(", mailAddress=");
        builder.append(this.mailAddress);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", selfIntroduction=");
        builder.append(this.selfIntroduction);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", profileParam1=");
        builder.append(this.profileParam1);
        builder.append(", profileParam2=");
        builder.append(this.profileParam2);
        builder.append(", profileParam3=");
        builder.append(this.profileParam3);
        builder.append(", profileParam4=");
        builder.append(this.profileParam4);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", videoUrl=");
        builder.append(this.videoUrl);
        builder.append(", pointAndCoin=");
        builder.append(this.pointAndCoin);
        builder.append(", point=");
        builder.append(this.point);
        builder.append(", coin=");
        builder.append(this.coin);
        builder.append(", couponName=");
        builder.append(this.couponName);
        builder.append(", couponExpireDatetime=");
        builder.append(this.couponExpireDatetime);
        builder.append(", isRejectMailNotification=");
        builder.append(this.isRejectMailNotification);
        builder.append(", isAvailableDailyMatching=");
        builder.append(this.isAvailableDailyMatching);
        builder.append(", defaultImageUrl=");
        builder.append(this.defaultImageUrl);
        builder.append(", registCd=");
        builder.append(this.registCd);
        builder.append(')');
        return builder.toString();
    }
}
