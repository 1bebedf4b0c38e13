package app.adapters;

import android.view.View;

import app.model.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the other listeners, kind comes from the caller rather than from a constructor overload,
 * so the caller's number alone decides which callback runs.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final int kind;
    public final Message message;
    public final MessageAdapter owner;

    public MessageClickListener(MessageAdapter owner2, Message message2, int i) {
        this.kind = i;
        this.owner = owner2;
        // The message is captured at bind time, so a click acts on that message even if the list
        // changes later.
        this.message = message2;
    }

    @Override
    public final void onClick(View view) {
        // 0 deletes the message. 1 and 3 both call onMessageClick. 2 and every other value,
        // including negatives, call onMessageReport.
        switch (this.kind) {
            case 0:
                {
                    MessageAdapter adapter = this.owner;
                    Message message2 = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    adapter.onMessageDelete(message2);
                    return;
                }
            case 1:
                {
                    MessageAdapter adapter = this.owner;
                    Message message2 = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    adapter.onMessageClick(message2);
                    return;
                }
            case 2:
                {
                    MessageAdapter adapter = this.owner;
                    Message message2 = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    adapter.onMessageReport(message2);
                    return;
                }
            case 3:
                {
                    MessageAdapter adapter = this.owner;
                    Message message2 = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    adapter.onMessageClick(message2);
                    return;
                }
            default:
                {
                    MessageAdapter adapter = this.owner;
                    Message message2 = this.message;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(message2, "$message");
                    adapter.onMessageReport(message2);
                    return;
                }
        }
    }
}
