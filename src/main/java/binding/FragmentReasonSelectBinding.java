package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ui.ReasonSelectFragment;

/**
 * Base binding for reason selection. The implementation puts a listener on reasonGroup that writes
 * the checked id into fragment.
 */
public abstract class FragmentReasonSelectBinding extends ViewDataBinding {
	public ReasonSelectFragment fragment;
	public final ImageView infoButton;
	public final RadioGroup reasonGroup;

	public FragmentReasonSelectBinding(Object bindingComponent, View view, int localFieldCount, ImageView infoButton,
			RadioGroup reasonGroup) {
		super(bindingComponent, view, localFieldCount);
		this.infoButton = infoButton;
		this.reasonGroup = reasonGroup;
	}

	public abstract void setFragment(ReasonSelectFragment fragment);
}
