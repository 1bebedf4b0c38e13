package app.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable message entry. It is Serializable with no serialVersionUID declared, so changing its
 * fields changes the computed one and earlier serialized forms no longer read.
 */
public final class Message2 implements Serializable {
    public Message2(int messageId, boolean isReceive, String message, String messageDateTime, String imageUrl, String videoUrl, boolean isPointError) {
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
     * Defaults to id 0, not received, empty strings and no point error.
     */
    public Message2() {
        this(0, false, "", "", "", "", false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message2)) {
            return false;
        }
        Message2 message2 = (Message2) obj;
        if (this.messageId != message2.messageId) {
            return false;
        }
        if (this.isReceive != message2.isReceive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, message2.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageDateTime, message2.messageDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, message2.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, message2.videoUrl)) {
            return false;
        }
        return this.isPointError == message2.isPointError;
    }

    /**
     * Folds fields in equals order: id times 31, then isReceive as 1 or 0, then each string.
     * isPointError is added last without a trailing multiply.
     */
    @Override
    public int hashCode() {
        int i = this.messageId * 31;
        int h = (i + (this.isReceive ? 1 : 0)) * 31;
        int hashCode = HashCodeHelper.combine(this.message, h, 31);
        int hashCode2 = HashCodeHelper.combine(this.messageDateTime, hashCode, 31);
        int hashCode3 = HashCodeHelper.combine(this.imageUrl, hashCode2, 31);
        int hashCode4 = HashCodeHelper.combine(this.videoUrl, hashCode3, 31);
        return hashCode4 + (this.isPointError ? 1 : 0);
    }

    /**
     * The output begins with "Message(" rather than the class name, which matters when searching
     * logs.
     */
    @Override
    public String toString() {
        boolean z = this.isPointError;
        StringBuilder e = new StringBuilder("Message(messageId=");
        e.append(this.messageId);
        e.append(", isReceive=");
        e.append(this.isReceive);
        e.append(", message=");
        e.append(this.message);
        e.append(", messageDateTime=");
        e.append(this.messageDateTime);
        e.append(", imageUrl=");
        e.append(this.imageUrl);
        e.append(", videoUrl=");
        e.append(this.videoUrl);
        e.append(", isPointError=");
        e.append(z);
        e.append(')');
        return e.toString();
    }
}
