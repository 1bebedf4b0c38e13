/*
 * Forwards a long press on a thread row to MessageThreadAdapter.onThreadLongClick, with the thread
 * this listener was built for.
 */
package app.adapters;

import android.view.View;

import app.model.MessageThread;

public final class ThreadLongClickListener implements View.OnLongClickListener {
  public final MessageThreadAdapter adapter;
  public final MessageThread messageThread;

  public ThreadLongClickListener(MessageThreadAdapter adapter, MessageThread messageThread) {
    this.adapter = adapter;
    this.messageThread = messageThread;
  }

  @Override
  public final boolean onLongClick(View v) {
    // The adapter's result is returned as is, telling Android whether the long press was consumed.
    return adapter.onThreadLongClick(messageThread);
  }
}
