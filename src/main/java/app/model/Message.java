/*
 * Holds one message entry as an immutable value: an int id, a received flag, text, a date-time
 * string, image and video URLs, and a point-error flag. equals, hashCode and toString cover all
 * seven fields. Because it implements Serializable, it can go through Java serialization or
 * anywhere a Serializable is required.
 */
package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Message implements Serializable {
    public Message(int messageId, boolean isReceive, String message, String messageDateTime, String imageUrl, String videoUrl, boolean isPointError) {
        this.messageId = messageId;
        this.isReceive = isReceive;
        this.message = message;
        this.messageDateTime = messageDateTime;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.isPointError = isPointError;
    }

    public final int messageId;

    public final boolean isReceive;

    public final String message;

    public final String messageDateTime;

    public final String imageUrl;

    public final String videoUrl;

    public final boolean isPointError;

    /**
     * No mask is involved: every string becomes "", messageId 0 and both flags false, so a default
     * instance carries no null.
     */
    public Message() {
        this(0, false, "", "", "", "", false);
    }

    /**
     * Fields are compared in declaration order, stopping at the first difference. Strings use the
     * null-safe Intrinsics.areEqual, so two nulls match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message other = (Message) obj;
        if (this.messageId != other.messageId) {
            return false;
        }
        if (this.isReceive != other.isReceive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageDateTime, other.messageDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, other.videoUrl)) {
            return false;
        }
        return this.isPointError == other.isPointError;
    }

    @Override
    public int hashCode() {
        // Starts from messageId * 31 and then folds in each later field in order. Example:
        // messageId 2 and isReceive true give h = (62 + 1) * 31 = 1953.
        int i = this.messageId * 31;
        int h = (i + (this.isReceive ? 1 : 0)) * 31;
        int hashCode = HashCodeHelper.combine(this.message, h, 31);
        int hashCode2 = HashCodeHelper.combine(this.messageDateTime, hashCode, 31);
        int hashCode3 = HashCodeHelper.combine(this.imageUrl, hashCode2, 31);
        int hashCode4 = HashCodeHelper.combine(this.videoUrl, hashCode3, 31);
        // isPointError ends the chain as 1 or 0, with no further multiply.
        return hashCode4 + (this.isPointError ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Message(messageId=");
        builder.append(this.messageId);
        builder.append(", isReceive=");
        builder.append(this.isReceive);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", messageDateTime=");
        builder.append(this.messageDateTime);
        builder.append(", imageUrl=");
        builder.append(this.imageUrl);
        builder.append(", videoUrl=");
        builder.append(this.videoUrl);
        builder.append(", isPointError=");
        builder.append(this.isPointError);
        builder.append(')');
        return builder.toString();
    }
}
