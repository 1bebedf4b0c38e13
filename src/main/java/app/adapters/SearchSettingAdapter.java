/*
 * Lists search settings, one row each, turning a setting's type and its left and right values into
 * a title and a readable value. Each bind first hides noSpecified and clears the value, then the
 * switch on type sets the title and either fills the value or shows noSpecified. Single-choice
 * types use leftValue as the key into a ProfileOptions collection. Range types combine leftValue
 * and rightValue into one string. Taps report the row position through IndexClickListener.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewSearchSettingBinding;

import app.model.SearchSetting;

import app.options.ProfileOptions;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

/**
 * Each row shows a search setting's label in settingTitle and its chosen value in settingValue.
 * noSpecified appears only when nothing is selected.
 */
public class SearchSettingAdapter extends RecyclerView.Adapter {
  /**
   * Starts as an immutable empty list, so callers assign a new list and notify the adapter to
   * change it.
   */
  public List<SearchSetting> settings = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewSearchSettingBinding binding = (ViewSearchSettingBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_search_setting, parent, false);

    return new SearchSettingViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SearchSettingViewHolder holder = (SearchSettingViewHolder) viewHolder;

    final SearchSetting setting = settings.get(position);
    final Context context = holder.binding.rootFrame.getContext();
    final ViewSearchSettingBinding binding = holder.binding;
    int left;
    int right;

    // Resetting both views before the switch keeps a recycled row from showing the previous
    // setting's value or marker.
    binding.noSpecified.setVisibility(View.GONE);
    binding.settingValue.setText("");

    // a value of 0 means the setting is not selected
    switch (setting.type) {
      case 1:
        binding.settingTitle.setText(context.getString(R.string.text_sex));

        // For single-choice types, only exactly 0 counts as unset. Any other leftValue goes
        // straight to get(left) on the matching option collection.
        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.genderOptions.get(left));
        }
        break;
      case 2:
        binding.settingTitle.setText(context.getString(R.string.text_age));

        left = setting.leftValue;
        right = setting.rightValue;

        // Range types treat any value above 0 as set and 0 or below as unset. Left 20 with right
        // 30 gives the both format with 20 and 30. Left 20 with right 0 gives the left-only format
        // with 20. With neither set, noSpecified is shown.
        if (left > 0 && right > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_age_both,
              left, right));
        } else if (left > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_age_left,
              left));
        } else if (right > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_age_right,
              right));
        } else {
          binding.noSpecified.setVisibility(View.VISIBLE);
          binding.settingValue.setText("");
        }
        break;
      case 3:
        binding.settingTitle.setText(context.getString(R.string.text_area));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.distanceOptions.get(left));
        }
        break;
      case 4:
        binding.settingTitle.setText(context.getString(R.string.text_height));

        left = setting.leftValue;
        right = setting.rightValue;

        // Height follows the same four-way rule as age, using the height format strings.
        if (left > 0 && right > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_height_both,
              left, right));
        } else if (left > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_height_left,
              left));
        } else if (right > 0) {
          binding.settingValue.setText(context.getString(R.string.text_select_height_right,
              right));
        } else {
          binding.noSpecified.setVisibility(View.VISIBLE);
          binding.settingValue.setText("");
        }
        break;
      case 5:
        binding.settingTitle.setText(context.getString(R.string.text_profile_param1));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.interests.get(left));
        }
        break;
      case 6:
        binding.settingTitle.setText(context.getString(R.string.text_profile_param2));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.occupationChoices.get(left));
        }
        break;
      case 7:
        binding.settingTitle.setText(context.getString(R.string.text_profile_param3));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.availabilityOptions.get(left));
        }
        break;
      case 8:
        binding.settingTitle.setText(context.getString(R.string.text_profile_param4));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.responseOptions.get(left));
        }
        break;
      case 9:
        binding.settingTitle.setText(context.getString(R.string.text_image));

        left = setting.leftValue;

        if (left == 0) {
          binding.noSpecified.setVisibility(View.VISIBLE);
        } else {
          binding.settingValue.setText(ProfileOptions.presenceOptions.get(left));
        }
        break;
      case 10:
        binding.settingTitle.setText(context.getString(R.string.text_order));

        left = setting.leftValue;

        // Sort order has no unset case. leftValue, even 0, is always looked up in sortOrders, and
        // noSpecified never appears.
        binding.settingValue.setText(ProfileOptions.sortOrders.get(left));
        break;
      // Unknown types leave settingTitle as the recycled row had it and show an empty value.
      default:
        break;
    }

    // The position captured here is the index passed on a tap, so list changes need notify calls
    // that rebind rows.
    binding.rootFrame.setOnClickListener(new IndexClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return settings.size();
  }

  /**
   * Override hook that receives the tapped row index; it is empty here.
   */
  public void onSettingClick(int index) {
    // do nothing
  }

  public static final class SearchSettingViewHolder extends RecyclerView.ViewHolder {
    public final ViewSearchSettingBinding binding;

    public SearchSettingViewHolder(ViewSearchSettingBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
