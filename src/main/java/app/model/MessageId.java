/*
 * Wraps a single int message id as a value whose equality and hash are exactly those of the id.
 */
package app.model;


public final class MessageId {
    public MessageId(int messageId) {
        this.messageId = messageId;
    }

    public final int messageId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageId)) {
            return false;
        }
        MessageId other = (MessageId) obj;
        return this.messageId == other.messageId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals, since equal ids give
        // equal hashes; MessageId(7) hashes to 7.
        return this.messageId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MessageId(messageId=");
        builder.append(this.messageId);
        builder.append(')');
        return builder.toString();
    }
}
