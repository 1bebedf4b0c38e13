/*
 * Form for one profile search parameter, chosen either as "not specified" or as a value from a
 * spinner. newInstance packs the request key, a parameter number and a prior selection into the
 * arguments. onCreateView uses the number to pick the title and option map, and it uses the
 * selection to set noSpecified and the spinner position. noSpecified is the state shared by
 * onNoSpecifiedClick, onCreateView and updateButtons, and updateButtons restyles the two option
 * labels and enables or disables the spinner to match it. The binding gets this fragment as its
 * model.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.binding.FragmentSearchSettingProfileParamBinding;
import app.options.ProfileOptions;

import cc.dravevex.cheerup2.R;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 条件選択フォーム.
 */
final public class ProfileParamFragment extends Fragment {
	/**
	 * フラグメントのタグ.
	 */
	public static final String TAG = ProfileParamFragment.class.getSimpleName();

	/**
	 * 未指定かどうかを保持するフィールド.
	 */
	public boolean noSpecified;

	/**
	 * パラメータ番号を保持するフィールド.
	 */
	public int paramNumber;

	/**
	 * 画面のバインディング.
	 */
	public FragmentSearchSettingProfileParamBinding binding;

	/**
	 * 選択指定状態を更新する.
	 *
	 * @param view ビュー.
	 */
	public final void onNoSpecifiedClick(final View view) {
		// Clicking the view whose id is noSpecified sets the flag, and any other view routed here
		// clears it. The styles are then refreshed.
		noSpecified = view.getId() == R.id.noSpecified;
		updateButtons();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_setting_profile_param, container, false);
		binding.setParamsModel(this);

		final Map<Integer, String> choices;

		// A missing argument reads as 0 and falls to default, so the title keeps its layout text
		// and choices stays null.
		paramNumber = requireArguments().getInt(ProfileParamFragment.ARG_PARAM_NUMBER, 0);
		switch (paramNumber) {
		case 1:
			binding.titleText.setText(getString(R.string.text_profile_param1));
			choices = ProfileOptions.hobbies;
			break;

		case 2:
			binding.titleText.setText(getString(R.string.text_profile_param2));
			choices = ProfileOptions.occupations;
			break;

		case 3:
			binding.titleText.setText(getString(R.string.text_profile_param3));
			choices = ProfileOptions.availableTimes;
			break;

		case 4:
			binding.titleText.setText(getString(R.string.text_profile_param4));
			choices = ProfileOptions.moodOptions;
			break;

		default:
			choices = null;
		}
		// The spinner order follows the iteration order of choices.values(). When no map was
		// chosen, an empty list is used instead.
		final List values =
				choices != null ? kotlin.collections.CollectionsKt.toList(choices.values()) : java.util.Collections.emptyList();
		final Spinner spinner = binding.paramsSpinner;
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
				requireContext(), R.layout.custom_spinner, values);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arrayAdapter);

		// The selection is 1-based. 0 means not specified, and n selects spinner position n - 1.
		// For example, 3 selects the third entry, index 2. A missing argument also reads as 0.
		final int selectedItem = requireArguments().getInt(ProfileParamFragment.ARG_SELECTED_KEY, 0);

		noSpecified = selectedItem == 0;

		if (!noSpecified) {
			// This runs after setAdapter, so the position indexes the values just loaded.
			binding.paramsSpinner.setSelection(selectedItem - 1);
		}

		// Applies the initial styles. When nothing is specified, the spinner starts disabled and
		// dimmed to 0.25 alpha.
		updateButtons();

		return binding.getRoot();
	}

	/**
	 * チェックの色を更新する.
	 */
	public final void updateButtons() {
		// Relies on binding from onCreateView, so it must not run before the view is created. The
		// two branches mirror each other: the active option gets the pink stroke and text, the
		// other gets the white stroke and gray text.
		if (noSpecified) {
			binding.noSpecifiedLabel.setBackgroundResource(R.drawable.background_round_stroke_pink6);
			binding.noSpecifiedLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5));
			binding.specified.setBackgroundResource(R.drawable.background_round_stroke_white2);
			binding.specified.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3));
			binding.paramsSpinner.setEnabled(false);
			binding.paramsSpinner.setAlpha(0.25f);
		} else {
			binding.noSpecifiedLabel.setBackgroundResource(R.drawable.background_round_stroke_white2);
			binding.noSpecifiedLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3));
			binding.specified.setBackgroundResource(R.drawable.background_round_stroke_pink6);
			binding.specified.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink5));
			binding.paramsSpinner.setEnabled(true);
			binding.paramsSpinner.setAlpha(1f);
		}
	}

	/**
	 * パラメータ振り分け用の引数キーワード.
	 */
	private static final String ARG_PARAM_NUMBER = "ARG_PARAM_NUMBER";

	/**
	 * パラメータ選択状態を返すキーワード.
	 */
	private static final String ARG_SELECTED_KEY = "ARG_SELECTED_KEY";

	/**
	 * Factory method.
	 *
	 * @param key          リクエストキー.
	 * @param paramNumber  パラメータ番号.
	 * @param selectedItem 選択済みの項目.
	 * @return The new instance.
	 */
	public static ProfileParamFragment newInstance(final String key, final int paramNumber, final int selectedItem) {
		final ProfileParamFragment fragment = new ProfileParamFragment();
		// The request key goes under "ARG_REQUEST_KEY" next to the two values that onCreateView
		// reads back. selectedItem follows the same rule: 0 means not specified, and n means
		// spinner position n - 1.
		fragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_REQUEST_KEY", key),
												new Pair<>(ARG_PARAM_NUMBER, paramNumber),
												new Pair<>(ARG_SELECTED_KEY, selectedItem)));
		return fragment;
	}
}
