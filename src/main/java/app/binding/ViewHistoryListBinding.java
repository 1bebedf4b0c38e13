package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHistoryListBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final FrameLayout container;
    public final TextView contentText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * date, title, container, time, content and count go to the matching fields and illustration
     * to avatar; callers pass views in this positional order.
     */
    public ViewHistoryListBinding(Object obj, View view, int i, TextView date,
                           TextView title, LinearLayout left, FrameLayout container,
                           TextView time, TextView content, TextView count, ImageView illustration) {
        super(obj, view, i);
        this.dateText = date;
        this.titleText = title;
        this.container = container;
        this.timeText = time;
        this.contentText = content;
        this.countText = count;
        this.avatar = illustration;
    }
}
