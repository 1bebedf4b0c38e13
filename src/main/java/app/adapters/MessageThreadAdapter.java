package app.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractChatItemBinding;

import app.glide.GlideApp;

import app.image.ImageTransformation;

import app.model.MessageThread;

import app.ui.AppUtilsKt;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Binds one row per message thread. Every visibility, color and text is set on each bind because
 * rows are recycled.
 */
public class MessageThreadAdapter extends RecyclerView.Adapter {
  /**
   * The default list is immutable, so replace the whole list rather than adding to it.
   */
  public List<MessageThread> threads = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final AbstractChatItemBinding binding = (AbstractChatItemBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_message_thread, parent, false);

    return new MessageThreadViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    MessageThreadViewHolder holder = (MessageThreadViewHolder) viewHolder;
    final MessageThread messageThread = threads.get(position);
    final AbstractChatItemBinding binding = holder.binding;
    final RequestBuilder<Drawable> request;
    final String nickname;

    // message type 3 is an information message without sender profile
    if (messageThread.messageType == 3) {
      binding.thumbnail.setVisibility(View.GONE);
      binding.sexMark.setVisibility(View.GONE);

      nickname = binding.nickname.getContext().getString(R.string.text_information_sender_name);
    } else {
      binding.thumbnail.setVisibility(View.VISIBLE);
      binding.sexMark.setVisibility(View.VISIBLE);

      // default thumbnail drawables depend on the sex code
      if (!StringsKt.isBlank(messageThread.imageUrl)) {
        // The transformation gets 15 dp in pixels, truncated toward zero: density 2.0 gives 30 and
        // density 1.5 gives 22.
        request = GlideApp.with(binding.thumbnail.getContext()).load(Uri.parse(messageThread.imageUrl))
            .transform(new ImageTransformation((int) (binding.thumbnail.getContext().getResources()
                .getDisplayMetrics().density * 15.0F)));
      } else if (messageThread.sexCd == 1) {
        request = GlideApp.with(binding.thumbnail.getContext()).load(2131165466);
      } else {
        request = GlideApp.with(binding.thumbnail.getContext()).load(2131165468);
      }

      request.into(binding.thumbnail);

      // Only code 1 gets the female mark in pink. Any other code, including unknown ones, gets the
      // male mark in blue.
      if (messageThread.sexCd == 1) {
        binding.sexMark.setTextColor(
            ContextCompat.getColor(binding.sexMark.getContext(), R.color.pink5));
        binding.sexMark.setText(
            binding.sexMark.getContext().getString(R.string.text_female_mark));
      } else {
        binding.sexMark.setTextColor(
            ContextCompat.getColor(binding.sexMark.getContext(), R.color.blue1));
        binding.sexMark.setText(
            binding.sexMark.getContext().getString(R.string.text_male_mark));
      }

      // Both mark strings are removed from the nickname, matching case exactly, so the mark is not
      // shown twice next to sexMark.
      String text = messageThread.nickname;

      text = StringsKt.replace(text, binding.nickname.getContext().getString(
          R.string.text_male_mark), "", false);
      text = StringsKt.replace(text, binding.nickname.getContext().getString(
          R.string.text_female_mark), "", false);

      nickname = text;
    }

    binding.nickname.setText(nickname);

    // There are three states. A received unread thread is highlighted with the unread label. A
    // sent thread shows no label, whatever isUnread holds. A received read thread shows the read
    // label in gray.
    if (messageThread.isUnread && messageThread.isReceived) {
      binding.root.setBackgroundColor(
          ContextCompat.getColor(binding.root.getContext(), R.color.blue7));
      binding.unread.setText(binding.unread.getContext().getString(R.string.text_unread));
      binding.unread.setTextColor(ContextCompat.getColor(binding.unread.getContext(), R.color.blue6));
    } else if (!messageThread.isReceived) {
      binding.root.setBackgroundColor(
          ContextCompat.getColor(binding.root.getContext(), R.color.white1));
      binding.unread.setText("");
    } else {
      binding.root.setBackgroundColor(
          ContextCompat.getColor(binding.root.getContext(), R.color.white1));
      binding.unread.setText(binding.unread.getContext().getString(R.string.text_readed));
      binding.unread.setTextColor(ContextCompat.getColor(binding.unread.getContext(), R.color.gray4));
    }

    binding.address.setText(messageThread.message);
    binding.sendDatetime.setText(AppUtilsKt.formatRelativeTime(messageThread.messageDateTime,
        binding.sendDatetime.getContext()));

    binding.root.setOnClickListener(new UserClickListener(this, messageThread));
    binding.root.setOnLongClickListener(new ThreadLongClickListener(this, messageThread));
  }

  @Override
  public int getItemCount() {
    return threads.size();
  }

  /**
   * Overridable hook; the base implementation ignores the tap.
   */
  public void onThreadClick(MessageThread messageThread) {
    // do nothing
  }

  /**
   * Returning false leaves the long press unconsumed, so the view's default handling still runs.
   */
  public boolean onThreadLongClick(MessageThread messageThread) {
    return false;
  }

  public static final class MessageThreadViewHolder extends RecyclerView.ViewHolder {
    public final AbstractChatItemBinding binding;

    public MessageThreadViewHolder(AbstractChatItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
