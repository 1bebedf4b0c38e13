/*
 * Holds the image dialog's image view and the ImageDialogFragment it belongs to. The
 * implementation's setFragment fills fragment, and the close click reads that field when it fires.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dialog.ImageDialogFragment;

/**
 * Base binding for the image dialog. fragment is null until setFragment runs, and dismissal goes
 * through it.
 */
public abstract class FragmentCustomDialogImageViewBinding extends ViewDataBinding {
	public ImageDialogFragment fragment;
	public final ImageView image;

	/**
	 * The card view and the x mark are accepted, but only image is kept.
	 */
	public FragmentCustomDialogImageViewBinding(Object bindingComponent, View view, int localFieldCount, CardView cardView,
			ImageView image, ImageView xMark) {
		super(bindingComponent, view, localFieldCount);
		this.image = image;
	}

	public abstract void setFragment(ImageDialogFragment fragment);
}
