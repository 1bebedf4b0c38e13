/*
 * Abstract base binding for a search result row that keeps the root frame, the thumbnail and four
 * text views in final fields, each assigned once from a constructor argument. The arguments are
 * taken by position in the order age, distance, root frame, nickname, self introduction,
 * thumbnail, so ViewSearchListBindingImpl must supply them in that order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no setter. It only exposes the content views, all of which are
 * fixed at construction.
 */
public abstract class ViewSearchListBinding extends ViewDataBinding {
	public final TextView age;
	public final TextView distance;
	public final FrameLayout rootFrame;
	public final TextView nickname;
	public final TextView selfIntroduction;
	public final ImageView thumbnail;

	public ViewSearchListBinding(Object bindingComponent, View view, int localFieldCount, TextView age,
			TextView distance, FrameLayout rootFrame, TextView nickname, TextView selfIntroduction,
			ImageView thumbnail) {
		super(bindingComponent, view, localFieldCount);
		this.age = age;
		this.distance = distance;
		this.rootFrame = rootFrame;
		this.nickname = nickname;
		this.selfIntroduction = selfIntroduction;
		this.thumbnail = thumbnail;
	}
}
