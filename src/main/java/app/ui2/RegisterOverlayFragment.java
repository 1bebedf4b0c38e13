/*
 * Overlay fragment that only inflates its layout and passes itself to the binding as the image
 * model, so the layout's binding expressions can refer to this fragment. Apart from its tag, it
 * keeps no state of its own.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.FragmentRegisterOverlayBinding;

import cc.dravevex.cheerup2.R;

final public class RegisterOverlayFragment extends Fragment {
	/**
	 * フラグメントのタグ.
	 */
	public final static String TAG = RegisterOverlayFragment.class.getSimpleName();

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		final FragmentRegisterOverlayBinding binding =
				DataBindingUtil.inflate(inflater, R.layout.fragment_register_overlay, container, false);
		binding.setImageModel(this);
		return binding.getRoot();
	}
}
