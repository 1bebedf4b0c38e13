/*
 * Abstract base binding for a chat message row. For the received side it exposes a layout, a
 * thumbnail, the message text, its time, and image and video labels. The sent side has the same
 * set without a thumbnail. Each of the eleven views arrives as a constructor argument and is
 * stored once in the final field of the same name, so only the subclass decides which mapped view
 * each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Both the received and the sent form of a chat row live in one layout, and these fields expose
 * the views of each side.
 */
public abstract class ViewMessageItemBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView receiveImage;
    
    @NonNull
    public final LinearLayout receiveLayout;
    
    @NonNull
    public final TextView receiveMessage;
    
    @NonNull
    public final TextView receiveMessageTime;
    
    @NonNull
    public final ImageView receiveThumbnail;
    
    @NonNull
    public final TextView receiveVideo;
    
    @NonNull
    public final TextView sendImage;
    
    @NonNull
    public final LinearLayout sendLayout;
    
    @NonNull
    public final TextView sendMessage;
    
    @NonNull
    public final TextView sendMessageTime;
    
    @NonNull
    public final TextView sendVideo;
    
    /**
     * ViewMessageItemBindingImpl passes slots 5, 1, 4, 3, 2, 6, 10, 7, 9, 8, 11 in this order. Several parameters
     * share a type, so a swap gives neither a compile error nor a cast error.
     */
    public ViewMessageItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView receiveImage
        , @NonNull LinearLayout receiveLayout
        , @NonNull TextView receiveMessage
        , @NonNull TextView receiveMessageTime
        , @NonNull ImageView receiveThumbnail
        , @NonNull TextView receiveVideo
        , @NonNull TextView sendImage
        , @NonNull LinearLayout sendLayout
        , @NonNull TextView sendMessage
        , @NonNull TextView sendMessageTime
        , @NonNull TextView sendVideo
    ) {
        // ViewDataBinding's constructor runs first, so nothing reached from that constructor can
        // see these fields set yet.
        super(bindingComponent, root, localFieldCount);
        this.receiveImage = receiveImage;
        this.receiveLayout = receiveLayout;
        this.receiveMessage = receiveMessage;
        this.receiveMessageTime = receiveMessageTime;
        this.receiveThumbnail = receiveThumbnail;
        this.receiveVideo = receiveVideo;
        this.sendImage = sendImage;
        this.sendLayout = sendLayout;
        this.sendMessage = sendMessage;
        this.sendMessageTime = sendMessageTime;
        this.sendVideo = sendVideo;
    }

}
