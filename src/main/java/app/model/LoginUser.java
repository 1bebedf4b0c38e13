package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder for the logged-in user's profile, balances and coupon. Every field is public and
 * non-final, so equals and hashCode follow any later assignment. An instance used as a hash key
 * must not be changed.
 */
public final class LoginUser {
    /**
     * Mask bits follow parameter order, from nickname at 1 (bit 0) to registCd at 4194304 (bit
     * 22). Strings fall back to "", ints to 0 and booleans to false. Bits above 22 have no effect.
     */
    public LoginUser(String nickname, int sexCd, String address, String birthday, String mailAddress, String password, String selfIntroduction, int height, int profileParam1, int profileParam2, int profileParam3, int profileParam4, String imageUrl, String videoUrl, int pointAndCoin, int point, int coin, String couponName, String couponExpireDatetime, boolean isRejectMailNotification, boolean isAvailableDailyMatching, String defaultImageUrl, int registCd, int mask) {
        // each set bit of mask replaces the matching parameter with its default value
        String nickname2 = (mask & 1) != 0 ? "" : nickname;
        int sexCd2 = (mask & 2) != 0 ? 0 : sexCd;
        String address2 = (mask & 4) != 0 ? "" : address;
        String birthday2 = (mask & 8) != 0 ? "" : birthday;
        String mailAddress2 = (mask & 16) != 0 ? "" : mailAddress;
        String password2 = (mask & 32) != 0 ? "" : password;
        String selfIntroduction2 = (mask & 64) != 0 ? "" : selfIntroduction;
        int height2 = (mask & 128) != 0 ? 0 : height;
        int profileParam12 = (mask & 256) != 0 ? 0 : profileParam1;
        int profileParam22 = (mask & 512) != 0 ? 0 : profileParam2;
        int profileParam32 = (mask & 1024) != 0 ? 0 : profileParam3;
        int profileParam42 = (mask & 2048) != 0 ? 0 : profileParam4;
        String imageUrl2 = (mask & 4096) != 0 ? "" : imageUrl;
        String videoUrl2 = (mask & 8192) != 0 ? "" : videoUrl;
        int pointAndCoin2 = (mask & 16384) != 0 ? 0 : pointAndCoin;
        int point2 = (mask & 32768) != 0 ? 0 : point;
        int coin2 = (mask & 65536) != 0 ? 0 : coin;
        String couponName2 = (mask & 131072) != 0 ? "" : couponName;
        String couponExpireDatetime2 = (mask & 262144) != 0 ? "" : couponExpireDatetime;
        boolean isRejectMailNotification2 = (mask & 524288) != 0 ? false : isRejectMailNotification;
        boolean isAvailableDailyMatching2 = (1048576 & mask) != 0 ? false : isAvailableDailyMatching;
        String defaultImageUrl2 = (2097152 & mask) != 0 ? "" : defaultImageUrl;
        int registCd2 = (4194304 & mask) != 0 ? 0 : registCd;
        // Fields are assigned only after every default is resolved. Where a bit is clear, the
        // argument is stored exactly as given, null included.
        this.nickname = nickname2;
        this.sexCd = sexCd2;
        this.address = address2;
        this.birthday = birthday2;
        this.mailAddress = mailAddress2;
        this.password = password2;
        this.selfIntroduction = selfIntroduction2;
        this.height = height2;
        this.profileParam1 = profileParam12;
        this.profileParam2 = profileParam22;
        this.profileParam3 = profileParam32;
        this.profileParam4 = profileParam42;
        this.imageUrl = imageUrl2;
        this.videoUrl = videoUrl2;
        this.pointAndCoin = pointAndCoin2;
        this.point = point2;
        this.coin = coin2;
        this.couponName = couponName2;
        this.couponExpireDatetime = couponExpireDatetime2;
        this.isRejectMailNotification = isRejectMailNotification2;
        this.isAvailableDailyMatching = isAvailableDailyMatching2 == true;
        this.defaultImageUrl = defaultImageUrl2;
        this.registCd = registCd2;
    }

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
     * 8388607 is 2^23 - 1, which sets all 23 bits. Every null and zero passed here is replaced by
     * its default, so no field starts null.
     */
    public LoginUser() {
        this(null, 0, null, null, null, null, null, 0, 0, 0, 0, 0, null, null, 0, 0, 0, null, null, false, false, null, 0, 8388607);
    }

    /**
     * Compares all 23 fields in declaration order, with null-tolerant string checks. A new field
     * has to be added here, in hashCode and in toString together.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginUser)) {
            return false;
        }
        LoginUser loginUser = (LoginUser) obj;
        if (!Intrinsics.areEqual(this.nickname, loginUser.nickname)) {
            return false;
        }
        if (this.sexCd != loginUser.sexCd) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, loginUser.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthday, loginUser.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mailAddress, loginUser.mailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, loginUser.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selfIntroduction, loginUser.selfIntroduction)) {
            return false;
        }
        if (this.height != loginUser.height) {
            return false;
        }
        if (this.profileParam1 != loginUser.profileParam1) {
            return false;
        }
        if (this.profileParam2 != loginUser.profileParam2) {
            return false;
        }
        if (this.profileParam3 != loginUser.profileParam3) {
            return false;
        }
        if (this.profileParam4 != loginUser.profileParam4) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, loginUser.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, loginUser.videoUrl)) {
            return false;
        }
        if (this.pointAndCoin != loginUser.pointAndCoin) {
            return false;
        }
        if (this.point != loginUser.point) {
            return false;
        }
        if (this.coin != loginUser.coin) {
            return false;
        }
        if (!Intrinsics.areEqual(this.couponName, loginUser.couponName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.couponExpireDatetime, loginUser.couponExpireDatetime)) {
            return false;
        }
        if (this.isRejectMailNotification != loginUser.isRejectMailNotification) {
            return false;
        }
        if (this.isAvailableDailyMatching != loginUser.isAvailableDailyMatching) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultImageUrl, loginUser.defaultImageUrl)) {
            return false;
        }
        return this.registCd == loginUser.registCd;
    }

    /**
     * Folds fields in the same order as equals, multiplying by 31 between steps and counting
     * booleans as 1 or 0; int overflow wraps. nickname is dereferenced directly, so it must be
     * non-null when this runs.
     */
    @Override
    public int hashCode() {
        int h = ((this.nickname.hashCode() * 31) + this.sexCd) * 31;
        int h1 = HashCodeHelper.combine(this.address, h, 31);
        int h2 = HashCodeHelper.combine(this.birthday, h1, 31);
        int h3 = HashCodeHelper.combine(this.mailAddress, h2, 31);
        int h4 = HashCodeHelper.combine(this.password, h3, 31);
        int h5 = ((((((((((HashCodeHelper.combine(this.selfIntroduction, h4, 31) + this.height) * 31) + this.profileParam1) * 31) + this.profileParam2) * 31) + this.profileParam3) * 31) + this.profileParam4) * 31);
        int h6 = HashCodeHelper.combine(this.imageUrl, h5, 31);
        int h7 = ((((((HashCodeHelper.combine(this.videoUrl, h6, 31) + this.pointAndCoin) * 31) + this.point) * 31) + this.coin) * 31);
        int h8 = HashCodeHelper.combine(this.couponName, h7, 31);
        int h9 = HashCodeHelper.combine(this.couponExpireDatetime, h8, 31);
        int h10 = (h9 + (this.isRejectMailNotification ? 1 : 0)) * 31;
        int h11 = (h10 + (this.isAvailableDailyMatching ? 1 : 0)) * 31;
        return HashCodeHelper.combine(this.defaultImageUrl, h11, 31) + this.registCd;
    }

    /**
     * Prints every field in declaration order, password and mailAddress included.
     */
    @Override
    public String toString() {
        StringBuilder e = new StringBuilder("LoginUser(nickname=");
        e.append(this.nickname);
        e.append(", sexCd=");
        e.append(this.sexCd);
        e.append(", address=");
        e.append(this.address);
        e.append(", birthday=");
        e.append(this.birthday);
        e.append(", mailAddress=");
        e.append(this.mailAddress);
        e.append(", password=");
        e.append(this.password);
        e.append(", selfIntroduction=");
        e.append(this.selfIntroduction);
        e.append(", height=");
        e.append(this.height);
        e.append(", profileParam1=");
        e.append(this.profileParam1);
        e.append(", profileParam2=");
        e.append(this.profileParam2);
        e.append(", profileParam3=");
        e.append(this.profileParam3);
        e.append(", profileParam4=");
        e.append(this.profileParam4);
        e.append(", imageUrl=");
        e.append(this.imageUrl);
        e.append(", videoUrl=");
        e.append(this.videoUrl);
        e.append(", pointAndCoin=");
        e.append(this.pointAndCoin);
        e.append(", point=");
        e.append(this.point);
        e.append(", coin=");
        e.append(this.coin);
        e.append(", couponName=");
        e.append(this.couponName);
        e.append(", couponExpireDatetime=");
        e.append(this.couponExpireDatetime);
        e.append(", isRejectMailNotification=");
        e.append(this.isRejectMailNotification);
        e.append(", isAvailableDailyMatching=");
        e.append(this.isAvailableDailyMatching);
        e.append(", defaultImageUrl=");
        e.append(this.defaultImageUrl);
        e.append(", registCd=");
        e.append(this.registCd);
        e.append(')');
        return e.toString();
    }
}
