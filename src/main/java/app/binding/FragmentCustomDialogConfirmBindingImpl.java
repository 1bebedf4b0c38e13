/*
 * Wires the confirm dialog layout to a ConfirmDialogFragment held in handler. The constructor maps
 * six view slots, builds one callback for each clickable view with ids 1 to 3, and marks bit 2 so
 * that the first executeBindings attaches them. Each click calls onClick with its id, which
 * dismisses the handler's dialog and, for confirm, may also post a fragment result. dirtyFlags is
 * read and changed under the instance lock, and setHandler and invalidateAll set bits in it and
 * request a rebind.
 */
package app.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import dialog.ConfirmDialogFragment;

/**
 * Binds the confirm dialog's cancel, confirm and outside-area clicks. All three go through
 * onClick and act on the handler field.
 */
public class FragmentCustomDialogConfirmBindingImpl extends FragmentCustomDialogConfirmBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * The initial -1 marks every bit dirty until the constructor narrows it to 2.
	 */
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

	public FragmentCustomDialogConfirmBindingImpl(DataBindingComponent bindingComponent, View view) {
		// There are six slots: 0 to 3 hold views read by position, and 4 and 5 come from
		// viewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewsWithIds));
	}

	private FragmentCustomDialogConfirmBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slot 3 becomes cancel and slot 2 becomes confirm, the reverse of the parameter order, so
		// swapping these casts would swap the two buttons.
		super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5],
				(ImageView) bindings[4]);
		cancelButton.setTag(null);
		confirmButton.setTag(null);
		((RelativeLayout) bindings[0]).setTag(null);
		outsideArea = (RelativeLayout) bindings[1];
		outsideArea.setTag(null);
		setRootTag(view);
		// The id given to each callback picks its branch in onClick: 1 is outside, 2 is
		// confirm and 3 is cancel.
		cancelClickListener = new ClickListener(this, 3);
		outsideClickListener = new ClickListener(this, 1);
		confirmClickListener = new ClickListener(this, 2);
		// Only bit 2 is set here, so the first pass attaches the listeners.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Outside and cancel only dismiss the dialog. Confirm dismisses first, then posts an empty
	 * result bundle under the request key if one was supplied. Every branch returns quietly when
	 * handler or its dialog is null.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		Dialog dialog;
		// Ids 1 and 3 both reach the shared dismiss at the end. Id 2 returns on every path, and
		// any other id returns early.
		if (sourceId != 1) {
			if (sourceId == 2) {
				ConfirmDialogFragment fragment = this.handler;
				if (fragment != null) {
					Dialog shownDialog = fragment.getDialog();
					if (shownDialog != null) {
						shownDialog.dismiss();
					}
					// requireArguments throws if the fragment has no arguments bundle. A missing
					// key yields the default, which isBlank rejects, so in that case no result is
					// sent.
					String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
					// Only report a result when the caller supplied a request key
					if (!requestKey.isBlank()) {
						// The same argument is read again and used as the result key. The posted
						// bundle has no entries, so a listener learns only that confirm was
						// pressed.
						String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
						FragmentKt.setFragmentResult(fragment, resultKey, BundleKt.bundleOf());
						return;
					}
				}
				// When the handler is null or the key is blank, confirm ends here without posting
				// a result.
				return;
			}
			// Ids other than 1, 2 and 3 are ignored.
			if (sourceId != 3) {
				return;
			}
			DialogFragment fragment = this.handler;
			if (fragment == null) {
				return;
			}
			dialog = fragment.getDialog();
			if (dialog == null) {
				return;
			}
		} else {
			DialogFragment fragment = this.handler;
			if (fragment == null) {
				return;
			}
			dialog = fragment.getDialog();
			if (dialog == null) {
				return;
			}
		}
		// Only ids 1 and 3 reach this line, and only with a non-null dialog.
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
		// Listeners are attached once. setHandler sets only bit 1, and the callbacks read
		// handler when clicked.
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

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A full invalidation only needs bit 2, the single bit that executeBindings tests.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Any id other than BR.handler returns false and leaves the binding unchanged.
		if (BR.handler == variableId) {
			setHandler((ConfirmDialogFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so a field change never requests a rebind.
		return false;
	}

	/**
	 * Stores the handler and marks bit 1. It then notifies observers before scheduling a rebind.
	 */
	@Override
	public void setHandler(ConfirmDialogFragment handler) {
		// onClick reads this field directly, so the new handler takes effect at once. The rebind
		// it schedules only clears the flag.
		this.handler = handler;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.handler);
		requestRebind();
	}
}
