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
	public final TextView mTitle;
	public final TextView mSubtitle;
	public final FrameLayout mContainer;
	public final TextView mDetail;
	public final TextView mInfo;
	public final ImageView mImage;

	public ViewSearchListBinding(Object bindingComponent, View view, int localFieldCount, TextView mTitle,
			TextView mSubtitle, FrameLayout mContainer, TextView mDetail, TextView mInfo,
			ImageView mImage) {
		super(bindingComponent, view, localFieldCount);
		this.mTitle = mTitle;
		this.mSubtitle = mSubtitle;
		this.mContainer = mContainer;
		this.mDetail = mDetail;
		this.mInfo = mInfo;
		this.mImage = mImage;
	}
}
