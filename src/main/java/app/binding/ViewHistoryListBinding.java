/*
 * Abstract base binding for a profile card that keeps the thumbnail, the root container and five
 * text views as final fields. The header LinearLayout it receives as left is not stored. Fields
 * are filled by argument position, and the assignments, not the parameter names, decide which
 * field each view ends up in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHistoryListBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final FrameLayout container;
    public final TextView selfIntroduction;
    public final TextView sexMark;
    public final TextView address;
    public final TextView nickname;
    public final TextView datetime;

    /**
     * date, title, container, time, content and count go to the matching fields and illustration
     * to thumbnail; callers pass views in this positional order.
     */
    public ViewHistoryListBinding(Object obj, View view, int i, TextView date,
                           TextView title, LinearLayout left, FrameLayout container,
                           TextView time, TextView content, TextView count, ImageView illustration) {
        super(obj, view, i);
        this.address = date;
        this.datetime = title;
        this.container = container;
        this.nickname = time;
        this.selfIntroduction = content;
        this.sexMark = count;
        this.thumbnail = illustration;
    }
}
