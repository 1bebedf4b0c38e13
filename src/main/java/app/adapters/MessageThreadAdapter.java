/*
 * Renders the list of message threads, one row per thread, with avatar, sex mark, nickname, read
 * state, last message and send time. Rows of messageType 3 hide the avatar and sex mark and use a
 * fixed sender name. Every other type loads an avatar and colours the sex mark from sexCd. A tap
 * goes to UserClickListener and a long press to ThreadLongClickListener, which calls
 * onThreadLongClick on this adapter with the bound thread.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewMessageThreadBinding;

import app.glide.GlideApp;

import app.image.ImageTransformation;

import app.model.MessageThread;

import app.ui.AppUtilsKt;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

public class MessageThreadAdapter extends RecyclerView.Adapter {
  /**
   * Starts as Collections.emptyList(), which cannot be modified, so callers replace the whole list
   * and then notify the adapter.
   */
  public List<MessageThread> threads = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewMessageThreadBinding binding = (ViewMessageThreadBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_message_thread, parent, false);

    return new MessageThreadViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    MessageThreadViewHolder holder = (MessageThreadViewHolder) viewHolder;
    final MessageThread messageThread = threads.get(position);
    final ViewMessageThreadBinding binding = holder.binding;
    final RequestBuilder<Drawable> request;
    final String nickname;

    // message type 3 is an information message without sender profile
    if (messageThread.messageType == 3) {
      binding.thumbnailView.setVisibility(View.GONE);
      binding.sexMarkView.setVisibility(View.GONE);

      // In this branch only the visibility of thumbnailView and sexMarkView changes. No image is
      // loaded, since both views stay hidden for this row.
      nickname = binding.nicknameView.getContext().getString(R.string.text_information_sender_name);
    } else {
      binding.thumbnailView.setVisibility(View.VISIBLE);
      binding.sexMarkView.setVisibility(View.VISIBLE);

      // default thumbnail drawables depend on the sex code
      if (!StringsKt.isBlank(messageThread.imageUrl)) {
        // The avatar value is 15 dp in pixels, truncated by the cast: at density 2.625 the product
        // is 39.375, which is passed as 39.
        request = GlideApp.with(binding.thumbnailView.getContext()).load(Uri.parse(messageThread.imageUrl))
            .transform(new ImageTransformation((int) (binding.thumbnailView.getContext().getResources()
                .getDisplayMetrics().density * 15.0F)));
      } else if (messageThread.sexCd == 1) {
        request = GlideApp.with(binding.thumbnailView.getContext()).load(2131165466);
      } else {
        request = GlideApp.with(binding.thumbnailView.getContext()).load(2131165468);
      }

      request.into(binding.thumbnailView);

      // Only sexCd 1 gets the pink female mark. Every other value, including 0, falls to the blue
      // male mark, matching the default thumbnail choice above.
      if (messageThread.sexCd == 1) {
        binding.sexMarkView.setTextColor(
            ContextCompat.getColor(binding.sexMarkView.getContext(), R.color.pink5));
        binding.sexMarkView.setText(
            binding.sexMarkView.getContext().getString(R.string.text_female_mark));
      } else {
        binding.sexMarkView.setTextColor(
            ContextCompat.getColor(binding.sexMarkView.getContext(), R.color.blue1));
        binding.sexMarkView.setText(
            binding.sexMarkView.getContext().getString(R.string.text_male_mark));
      }

      String text = messageThread.nickname;

      // Every case-sensitive occurrence of both mark strings is removed from the nickname, so the
      // mark appears only through sexMarkView.
      text = StringsKt.replace(text, binding.nicknameView.getContext().getString(
          R.string.text_male_mark), "", false);
      text = StringsKt.replace(text, binding.nicknameView.getContext().getString(
          R.string.text_female_mark), "", false);

      nickname = text;
    }

    binding.nicknameView.setText(nickname);

    // There are three states. A received unread thread gets the blue7 background and the unread
    // label in blue6. A thread that was not received shows a white row with an empty label,
    // whatever isUnread holds. A received read thread shows white with the read label in gray4.
    if (messageThread.isUnread && messageThread.isReceived) {
      binding.getRoot().setBackgroundColor(
          ContextCompat.getColor(binding.getRoot().getContext(), R.color.blue7));
      binding.unreadView.setText(binding.unreadView.getContext().getString(R.string.text_unread));
      binding.unreadView.setTextColor(ContextCompat.getColor(binding.unreadView.getContext(), R.color.blue6));
    } else if (!messageThread.isReceived) {
      binding.getRoot().setBackgroundColor(
          ContextCompat.getColor(binding.getRoot().getContext(), R.color.white1));
      // The text colour is left as it was, because the label is empty.
      binding.unreadView.setText("");
    } else {
      binding.getRoot().setBackgroundColor(
          ContextCompat.getColor(binding.getRoot().getContext(), R.color.white1));
      binding.unreadView.setText(binding.unreadView.getContext().getString(R.string.text_readed));
      binding.unreadView.setTextColor(ContextCompat.getColor(binding.unreadView.getContext(), R.color.gray4));
    }

    binding.messageView.setText(messageThread.message);
    binding.sendDatetimeView.setText(AppUtilsKt.formatRelativeTime(messageThread.messageDateTime,
        binding.sendDatetimeView.getContext()));

    // Both listeners capture the thread object rather than the position, so they keep pointing at
    // the bound thread even if positions shift later.
    binding.getRoot().setOnClickListener(new UserClickListener(this, messageThread));
    binding.getRoot().setOnLongClickListener(new ThreadLongClickListener(this, messageThread));
  }

  @Override
  public int getItemCount() {
    return threads.size();
  }

  /**
   * Override hook for a thread tap; it is empty here.
   */
  public void onThreadClick(MessageThread messageThread) {
    // do nothing
  }

  /**
   * Returning false leaves the long press unconsumed, so Android may also deliver the row's normal
   * click when the finger lifts. Overriding code that handles the press should return true.
   */
  public boolean onThreadLongClick(MessageThread messageThread) {
    return false;
  }

  /**
   * Holds the thread row binding so binding avoids repeated view lookups.
   */
  public static final class MessageThreadViewHolder extends RecyclerView.ViewHolder {
    public final ViewMessageThreadBinding binding;

    public MessageThreadViewHolder(ViewMessageThreadBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
