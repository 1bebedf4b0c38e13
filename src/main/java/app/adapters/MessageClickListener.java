/*
 * Forwards a tap on a message view to one of three MessageAdapter callbacks, chosen by the kind
 * the caller passes in. The Message is fixed at construction, so the callback receives the message
 * bound with the listener rather than one looked up later. Unlike the other listeners here, kind
 * is not set by a constructor overload, so any int is accepted and the switch alone decides what
 * it means.
 */
package app.adapters;

import android.view.View;

import app.model.Message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageClickListener implements View.OnClickListener {
    /**
     * Set by the caller. The switch maps each value to delete, click or report.
     */
    public final int kind;
    public final Message message;
    public final MessageAdapter owner;

    /**
     * There is no range check on kind, so an out-of-range value still makes a working listener,
     * which reports the message.
     */
    public MessageClickListener(MessageAdapter owner, Message message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // 0 deletes the message. 1 and 3 both call onMessageClick. 2 and every other value,
        // including negatives, call onMessageReport.
        switch (this.kind) {
            case 0:
                {
                    MessageAdapter adapter = this.owner;
                    Message message = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    // Deletion gets the captured message instance, the one bound with this
                    // listener.
                    adapter.onMessageDelete(message);
                    return;
                }
            case 1:
                {
                    MessageAdapter adapter = this.owner;
                    Message message = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    adapter.onMessageClick(message);
                    return;
                }
            case 2:
                {
                    MessageAdapter adapter = this.owner;
                    Message message = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    adapter.onMessageReport(message);
                    return;
                }
            case 3:
                {
                    MessageAdapter adapter = this.owner;
                    Message message = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    adapter.onMessageClick(message);
                    return;
                }
            default:
                {
                    MessageAdapter adapter = this.owner;
                    Message message = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    adapter.onMessageReport(message);
                    return;
                }
        }
    }
}
