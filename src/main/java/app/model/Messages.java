package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a list of Message. Equality follows List.equals, so the same entries in the same order
 * compare equal.
 */
public final class Messages {
    public Messages(List<Message> messages) {
        this.messages = messages;
    }

    public final List<Message> messages;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Messages)) {
            return false;
        }
        Messages other = (Messages) obj;
        return Intrinsics.areEqual(this.messages, other.messages);
    }

    /**
     * Dereferences the list, so messages must be non-null here.
     */
    @Override
    public int hashCode() {
        return this.messages.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Messages(messages=");
        builder.append(this.messages);
        builder.append(')');
        return builder.toString();
    }
}
