/*
 * Sex selection form that keeps one of three codes in selectedSex: 0 for not specified, 1 for
 * male, 2 for female. onCreateView reads the initial code from "ARG_SELECTED_KEY" and highlights
 * only that choice. onSexClick sets the code from the clicked view's id and restyles all three
 * controls, which keeps the code and the screen in step.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.FragmentSearchSettingSexBinding;

import cc.dravevex.cheerup2.R;

/**
 * 性別選択フォーム.
 */
final public class SearchSettingSexFragment extends Fragment {
	/**
	 * フラグメントのタグ.
	 */
	public static final String TAG = SearchSettingSexFragment.class.getSimpleName();

	/**
	 * 選択されている性別を保持するフィールド.
	 */
	public int selectedSex;

	/**
	 * 画面のバインディング.
	 */
	public FragmentSearchSettingSexBinding binding;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_sex, container, false);
		binding.setImageFormModel(this);

		// A missing argument reads as 0. Only the chosen control is restyled here, so the others
		// keep the look from the layout, and a code outside 0 to 2 highlights nothing.
		selectedSex = requireArguments().getInt("ARG_SELECTED_KEY", 0);
		switch (selectedSex) {
		case 0:
			binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
			binding.noSpecified.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5));
			break;

		case 1:
			binding.sexMale.setImageResource(R.drawable.icon_male3);
			break;

		case 2:
			binding.sexFemale.setImageResource(R.drawable.icon_female3);
			break;
		}

		return binding.getRoot();
	}

	/**
	 * 選択された性別を記録する.
	 *
	 * @param view ビュー
	 */
	public final void onSexClick(final View view) {
		// Unlike onCreateView, each case sets all three controls, so moving from any earlier
		// choice leaves exactly one highlighted. A view with any other id leaves the code and the
		// styles unchanged.
		switch (view.getId()) {
		case R.id.noSpecified:
			selectedSex = 0;
			binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
			binding.noSpecified.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5));
			binding.sexMale.setImageResource(R.drawable.icon_male2);
			binding.sexFemale.setImageResource(R.drawable.icon_female2);
			break;

		case R.id.sexMale:
			selectedSex = 1;
			binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
			binding.noSpecified.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3));
			binding.sexMale.setImageResource(R.drawable.icon_male3);
			binding.sexFemale.setImageResource(R.drawable.icon_female2);
			break;

		case R.id.sexFemale:
			selectedSex = 2;
			binding.noSpecified.setBackgroundResource(R.drawable.background_round_stroke_white2);
			binding.noSpecified.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3));
			binding.sexMale.setImageResource(R.drawable.icon_male2);
			binding.sexFemale.setImageResource(R.drawable.icon_female3);
			break;
		}
	}
}
