/*
 * Abstract base binding for a banner item that stores the single ImageView it is given as the
 * final banner field, after ViewDataBinding's constructor has run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. It only exposes the banner view.
 */
public abstract class ViewPrductBannerItemBinding extends ViewDataBinding {
	public final ImageView banner;

	public ViewPrductBannerItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView banner) {
		super(bindingComponent, view, localFieldCount);
		this.banner = banner;
	}
}
