/*
 * Binds a list of chat messages into rows that show either a received or a sent layout, and wires
 * taps on the text, image and video views back to the adapter. onCreateViewHolder inflates one
 * item layout per row, and onBindViewHolder fills it from messages at that position, using the
 * shared partner for the avatar of received messages. Because rows are recycled, each bind first
 * hides the media views and the other side's layout, then reveals only what the current message
 * has. Callers fill messages and partner, and RecyclerView then drives getItemCount and binding.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewMessageItemBinding;

import app.glide.GlideApp;

import app.image.ImageTransformation;

import app.model.Message;
import app.model.User;

import app.ui.AppUtilsKt;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public class MessageAdapter extends RecyclerView.Adapter {
  /**
   * Backing list read by getItemCount and onBindViewHolder. It is public and mutable, so after
   * changing it the caller must notify the adapter, or rows will show stale or out-of-range data.
   */
  public List<Message> messages = new ArrayList<>();
  /**
   * Conversation partner shared by every received row. Only its thumbnailUrl and sexCd are read,
   * so it should be set before rows bind, or the rows rebound after it changes.
   */
  public User partner = new User();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewMessageItemBinding binding = (ViewMessageItemBinding) BindingInflater.inflate(parent, "parent",
        R.layout.view_message_item, parent, false);

    return new MessageViewHolder(binding);
  }

  /**
   * The branch is chosen from message.isReceive, so each row shows exactly one of receiveLayout or
   * sendLayout.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    MessageViewHolder holder = (MessageViewHolder) viewHolder;
    final Message message = messages.get(position);
    final List<String> dateTime = AppUtilsKt.parseDateTime(message.messageDateTime);
    final ViewMessageItemBinding binding = holder.binding;

    if (message.isReceive) {
      RequestBuilder<Drawable> request;

      // Media views start hidden and are shown below only for a non-blank URL, so a recycled row
      // never keeps a previous message's image or video view.
      binding.receiveLayout.setVisibility(View.VISIBLE);
      binding.receiveImage.setVisibility(View.GONE);
      binding.receiveVideo.setVisibility(View.GONE);
      binding.sendLayout.setVisibility(View.GONE);

      // default thumbnail drawables depend on the sex code
      if (!StringsKt.isBlank(partner.thumbnailUrl)) {
        // The remote avatar gets ImageTransformation with 100 dp converted to pixels for this
        // screen, while the else branches load fixed drawables with no transformation.
        request = GlideApp.with(binding.receiveThumbnail.getContext()).load(partner.thumbnailUrl)
            .transform(new ImageTransformation(AppUtilsKt.dpToPx(
                binding.receiveThumbnail.getContext(), 100.0F)));
      } else if (partner.sexCd == 1) {
        request = GlideApp.with(binding.receiveThumbnail.getContext()).load(2131165466);
      } else {
        request = GlideApp.with(binding.receiveThumbnail.getContext()).load(2131165468);
      }

      request.into(binding.receiveThumbnail);

      // Only a six-part result is shown. Parts 1, 2 and 3 are parsed as integers and part 4 is
      // passed as text to the format string, so parseInt throws if any of the first three is not a
      // decimal integer.
      if (dateTime.size() == 6) {
        binding.receiveMessageTime.setText(binding.receiveMessageTime.getContext().getString(
            R.string.text_message_date_value, Integer.parseInt(dateTime.get(1)),
            Integer.parseInt(dateTime.get(2)), Integer.parseInt(dateTime.get(3)),
            dateTime.get(4)));
      }

      binding.receiveMessage.setText(message.message);

      if (!StringsKt.isBlank(message.imageUrl)) {
        binding.receiveImage.setVisibility(View.VISIBLE);
      }

      if (!StringsKt.isBlank(message.videoUrl)) {
        binding.receiveVideo.setVisibility(View.VISIBLE);
      }
    } else {
      binding.receiveLayout.setVisibility(View.GONE);
      binding.sendLayout.setVisibility(View.VISIBLE);
      binding.sendImage.setVisibility(View.GONE);
      binding.sendVideo.setVisibility(View.GONE);

      // Same six-part date rule as in the received branch.
      if (dateTime.size() == 6) {
        binding.sendMessageTime.setText(binding.sendMessageTime.getContext().getString(
            R.string.text_message_date_value, Integer.parseInt(dateTime.get(1)),
            Integer.parseInt(dateTime.get(2)), Integer.parseInt(dateTime.get(3)),
            dateTime.get(4)));
      }

      binding.sendMessage.setText(message.message);

      if (!StringsKt.isBlank(message.imageUrl)) {
        binding.sendImage.setVisibility(View.VISIBLE);
      }

      if (!StringsKt.isBlank(message.videoUrl)) {
        binding.sendVideo.setVisibility(View.VISIBLE);
      }
    }

    // Listeners are set on all five tappable views on every bind, whichever side is visible, so
    // each one points at the message now in this row. The last argument is a distinct code from 0
    // to 4 for each view.
    binding.receiveMessage.setOnClickListener(new MessageClickListener(this, message, 0));

    binding.receiveImage.setOnClickListener(new MessageClickListener(this, message, 1));

    binding.receiveVideo.setOnClickListener(new MessageClickListener(this, message, 2));

    binding.sendImage.setOnClickListener(new MessageClickListener(this, message, 3));

    binding.sendVideo.setOnClickListener(new MessageClickListener(this, message, 4));
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  public void onMessageClick(Message message) {
    throw null;
  }

  public void onMessageReport(Message message) {
    throw null;
  }

  public void onMessageDelete(Message message) {
    throw null;
  }

  /**
   * Holds the item binding so onBindViewHolder reaches child views without looking them up.
   */
  public static final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final ViewMessageItemBinding binding;

    public MessageViewHolder(ViewMessageItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
