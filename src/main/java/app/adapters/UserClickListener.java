/*
 * Forwards a row tap to the adapter that bound it, passing along the model object captured for
 * that row. Each constructor stores its owner and item as Object together with a kind from 0 to 3.
 * onClick casts both back according to kind before it calls the owner's handler. The casts hold
 * because each constructor fixes kind, owner type and item type together, and kind 3 is reached
 * through default.
 */
package app.adapters;

import android.view.View;

import app.model.MessageThread;
import app.model.SettingItem;
import app.model.User;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by four adapters. kind is fixed by the constructor
 * overload and picks the cast in onClick. Unlike IndexClickListener, item holds the bound object
 * itself, so a click delivers the item shown at bind time even if the owner's list changes
 * afterwards.
 */
public final class UserClickListener implements View.OnClickListener {
    /**
     * 0 is HistoryAdapter, 1 MessageThreadAdapter, 2 SearchListAdapter and 3 SettingListAdapter.
     * Any value outside 0 to 2 is handled as 3.
     */
    public final int kind;
    public final Object owner;
    /**
     * A User for kinds 0 and 2, a MessageThread for kind 1 and a SettingItem for kind 3.
     */
    public final Object item;

    public UserClickListener(HistoryAdapter owner, User user) {
        this.kind = 0;
        this.owner = owner;
        this.item = user;
    }

    public UserClickListener(MessageThreadAdapter owner, MessageThread messageThread) {
        this.kind = 1;
        this.owner = owner;
        this.item = messageThread;
    }

    public UserClickListener(SearchListAdapter owner, User user) {
        this.kind = 2;
        this.owner = owner;
        this.item = user;
    }

    public UserClickListener(SettingListAdapter owner, SettingItem settingItem) {
        this.kind = 3;
        this.owner = owner;
        this.item = settingItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    HistoryAdapter adapter = (HistoryAdapter) this.owner;
                    User user = (User) this.item;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(user, "$user");
                    adapter.onUserClick(user);
                    return;
                }
            case 1:
                {
                    MessageThreadAdapter adapter = (MessageThreadAdapter) this.owner;
                    MessageThread messageThread = (MessageThread) this.item;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(messageThread, "$messageThread");
                    // A thread goes to onThreadClick instead of a user callback.
                    adapter.onThreadClick(messageThread);
                    return;
                }
            case 2:
                {
                    SearchListAdapter adapter = (SearchListAdapter) this.owner;
                    User user = (User) this.item;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(user, "$user");
                    adapter.onUserClick(user);
                    return;
                }
            default:
                {
                    SettingListAdapter adapter = (SettingListAdapter) this.owner;
                    SettingItem settingItem = (SettingItem) this.item;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(settingItem, "$settingItem");
                    // A setting row calls onItemClick with the SettingItem itself, not with a
                    // position.
                    adapter.onItemClick(settingItem);
                    return;
                }
        }
    }
}
