package binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import callback.ClickCallback;
import cc.dravevex.cheerup2.R;
import dialog.ConfirmDialogFragment;
import kotlin.text.StringsKt;
import util.FragmentExtensions;

/**
 * Binds the confirm dialog's cancel, confirm and outside-area clicks. All three go through
 * onCallbackClick and act on the fragment field.
 */
public class DialogConfirmBindingImpl extends DialogConfirmBinding implements ClickCallback.Listener {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1L;
	public final RelativeLayout outsideArea;
	public final View.OnClickListener cancelClickListener;
	public final View.OnClickListener outsideClickListener;
	public final View.OnClickListener confirmClickListener;

	static {
		// These slot numbers must match the casts in the private constructor: slot 4 is the close
		// mark and slot 5 is the message.
		viewsWithIds.put(R.id.xMark, 4);
		viewsWithIds.put(R.id.message, 5);
	}

	public DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.h(bindingComponent, view, 6, viewsWithIds));
	}

	private DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
				(ImageView) bindings[4]);
		cancelButton.setTag(null);
		confirmButton.setTag(null);
		((RelativeLayout) bindings[0]).setTag(null);
		outsideArea = (RelativeLayout) bindings[1];
		outsideArea.setTag(null);
		view.setTag(R.id.dataBinding, this);
		// The id given to each callback picks its branch in onCallbackClick: 1 is outside, 2 is
		// confirm and 3 is cancel.
		cancelClickListener = new ClickCallback(this, 3);
		outsideClickListener = new ClickCallback(this, 1);
		confirmClickListener = new ClickCallback(this, 2);
		// Only bit 2 is set here, so the first pass attaches the listeners.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Outside and cancel only dismiss the dialog. Confirm dismisses first, then posts an empty
	 * result bundle under the request key if one was supplied. Every branch returns quietly when
	 * fragment or its dialog is null.
	 */
	@Override
	public final void onCallbackClick(int sourceId, View view) {
		Dialog dialog;
		if (sourceId != 1) {
			if (sourceId == 2) {
				ConfirmDialogFragment fragment = this.fragment;
				if (fragment != null) {
					Dialog shownDialog = fragment.getDialog();
					if (shownDialog != null) {
						shownDialog.dismiss();
					}
					String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
					// Only report a result when the caller supplied a request key
					if (!StringsKt.isBlank(requestKey)) {
						String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
						FragmentExtensions.setFragmentResult(fragment, resultKey, FragmentExtensions.bundleOf());
						return;
					}
				}
				return;
			}
			if (sourceId != 3) {
				return;
			}
			DialogFragment fragment = this.fragment;
			if (fragment == null) {
				return;
			}
			dialog = fragment.getDialog();
			if (dialog == null) {
				return;
			}
		} else {
			DialogFragment fragment = this.fragment;
			if (fragment == null) {
				return;
			}
			dialog = fragment.getDialog();
			if (dialog == null) {
				return;
			}
		}
		dialog.dismiss();
	}

	@Override
	public void executeBindings() {
		long flags;
		// The flags are read and cleared under the lock, so a flag set while binding runs is kept
		// for the next pass.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Listeners are attached once. setFragment sets only bit 1, and the callbacks read
		// fragment when clicked.
		if ((flags & 2L) != 0L) {
			cancelButton.setOnClickListener(cancelClickListener);
			confirmButton.setOnClickListener(confirmClickListener);
			outsideArea.setOnClickListener(outsideClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Stores the fragment and marks bit 1. It then notifies observers before scheduling a rebind.
	 */
	@Override
	public void setFragment(ConfirmDialogFragment fragment) {
		this.fragment = fragment;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}
}
