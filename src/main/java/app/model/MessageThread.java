/*
 * Holds a message id, message type, user id, sex code, nickname, distance, address, image URL,
 * message text and date-time, plus favorite, received and unread flags. equals, hashCode and
 * toString cover all thirteen fields. The plain constructor stores its arguments as given. The
 * mask constructor first swaps chosen arguments for defaults and then delegates to the plain one,
 * and the no-argument constructor uses the mask form with every bit set. Only isUnread can change
 * after construction, and equals and hashCode both read it.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageThread {
    public MessageThread(int messageId, int messageType, int userId, int sexCd, String nickname, String distance, String address, String imageUrl, String message, String messageDateTime, boolean isFavorite, boolean isReceived, boolean isUnread) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.userId = userId;
        this.sexCd = sexCd;
        this.nickname = nickname;
        this.distance = distance;
        this.address = address;
        this.imageUrl = imageUrl;
        this.message = message;
        this.messageDateTime = messageDateTime;
        this.isFavorite = isFavorite;
        this.isReceived = isReceived;
        this.isUnread = isUnread;
    }

    // each set bit of mask replaces the matching parameter with its default value
    public MessageThread(int messageId, int messageType, int userId, int sexCd, String nickname, String distance, String address, String imageUrl, String message, String messageDateTime, boolean isFavorite, boolean isReceived, boolean isUnread, int mask) {
        // Bit k of mask (1 << k) maps to the k-th parameter: bit 0 (1) is messageId and bit 12
        // (4096) is isUnread. Example: mask 17 = 1 | 16 sets messageId to 0 and nickname to "",
        // and keeps the rest of the arguments.
        this((mask & 1) != 0 ? 0 : messageId, (mask & 2) != 0 ? 0 : messageType, (mask & 4) != 0 ? 0 : userId,
                (mask & 8) != 0 ? 0 : sexCd, (mask & 16) != 0 ? "" : nickname, (mask & 32) != 0 ? "" : distance,
                (mask & 64) != 0 ? "" : address, (mask & 128) != 0 ? "" : imageUrl, (mask & 256) != 0 ? "" : message,
                (mask & 512) != 0 ? "" : messageDateTime, (mask & 1024) != 0 ? false : isFavorite,
                (mask & 2048) != 0 ? false : isReceived, (mask & 4096) != 0 ? false : isUnread);
    }

    public final int messageId;

    public final int messageType;

    public final int userId;

    public final int sexCd;

    public final String nickname;

    public final String distance;

    public final String address;

    public final String imageUrl;

    public final String message;

    public final String messageDateTime;

    public final boolean isFavorite;

    public final boolean isReceived;

    /**
     * This is the one non-final field. Flipping it on an object already held in a HashSet or used
     * as a HashMap key leaves that object filed under its old hash.
     */
    public boolean isUnread;

    public MessageThread() {
        // 8191 is 2^13 − 1, which sets all 13 mask bits, so the nulls passed here become "" and no
        // field ends up null.
        this(0, 0, 0, 0, null, null, null, null, null, null, false, false, false, 8191);
    }

    /**
     * Compares fields in declaration order and stops at the first difference. Strings use
     * Intrinsics.areEqual, which is null-safe.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageThread)) {
            return false;
        }
        MessageThread other = (MessageThread) obj;
        if (this.messageId != other.messageId) {
            return false;
        }
        if (this.messageType != other.messageType) {
            return false;
        }
        if (this.userId != other.userId) {
            return false;
        }
        if (this.sexCd != other.sexCd) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distance, other.distance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageDateTime, other.messageDateTime)) {
            return false;
        }
        if (this.isFavorite != other.isFavorite) {
            return false;
        }
        if (this.isReceived != other.isReceived) {
            return false;
        }
        return this.isUnread == other.isUnread;
    }

    @Override
    public int hashCode() {
        // Folds in the four int fields first. With messageId 1 and the other three 0, the result
        // is 31^4 = 923521 before any string is mixed in.
        int afterSexCd = ((((((this.messageId * 31) + this.messageType) * 31) + this.userId) * 31) + this.sexCd) * 31;
        int afterNickname = HashCodeHelper.combine(this.nickname, afterSexCd, 31);
        int afterDistance = HashCodeHelper.combine(this.distance, afterNickname, 31);
        int afterAddress = HashCodeHelper.combine(this.address, afterDistance, 31);
        int afterImageUrl = HashCodeHelper.combine(this.imageUrl, afterAddress, 31);
        int afterMessage = HashCodeHelper.combine(this.message, afterImageUrl, 31);
        // After messageDateTime, isFavorite and isReceived each add 1 or 0 before a multiply by
        // 31.
        int afterReceived = ((((HashCodeHelper.combine(this.messageDateTime, afterMessage, 31) + (this.isFavorite ? 1 : 0)) * 31) + (this.isReceived ? 1 : 0)) * 31);
        // isUnread ends the chain with no further multiply.
        return afterReceived + (this.isUnread ? 1 : 0);
    }

    /**
     * Prints all thirteen fields in declaration order; null strings appear as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MessageThread(messageId=");
        builder.append(this.messageId);
        builder.append(", messageType=");
        builder.append(this.messageType);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", sexCd=");
        builder.append(this.sexCd);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", distance=");
        builder.append(this.distance);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", messageDateTime=");
        builder.append(this.messageDateTime);
        builder.append(", isFavorite=");
        builder.append(this.isFavorite);
        builder.append(", isReceived=");
        builder.append(this.isReceived);
        builder.append(", isUnread=");
        builder.append(this.isUnread);
        builder.append(')');
        return builder.toString();
    }
}
