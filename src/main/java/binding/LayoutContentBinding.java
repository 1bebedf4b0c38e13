package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables and no setter. It only exposes the content views, all of which are
 * fixed at construction.
 */
public abstract class LayoutContentBinding extends ViewDataBinding {
	public final TextView titleText;
	public final TextView subtitleText;
	public final FrameLayout contentFrame;
	public final TextView bodyText;
	public final TextView footerText;
	public final ImageView iconImage;

	public LayoutContentBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText,
			TextView subtitleText, FrameLayout contentFrame, TextView bodyText, TextView footerText,
			ImageView iconImage) {
		super(bindingComponent, view, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.contentFrame = contentFrame;
		this.bodyText = bodyText;
		this.footerText = footerText;
		this.iconImage = iconImage;
	}
}
