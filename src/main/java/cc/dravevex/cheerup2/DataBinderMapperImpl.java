/*
 * Maps Android layout resources to their data binding classes for the AndroidX data binding
 * library. A layout resource id is first turned into a small index through layoutIdToIndex; that
 * index picks a switch case in getDataBinder, which checks the root view's tag string before
 * building the matching binding class. InnerLayoutIdLookup runs the other way, from tag string
 * back to layout id, and InnerBrLookup turns numeric binding variable ids into their names. The
 * index table, the switch and the tag table all cover the same 65 layouts, so a layout added to
 * one must be added to all three with identical tag text. collectDependencies adds one more mapper
 * from the library's base adapters package.
 */
package cc.dravevex.cheerup2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentSearchSettingAgeBindingImpl;
import app.binding.FragmentSucceedBindingImpl;
import app.binding.FragmentProvisionalSearchBindingImpl;
import app.binding.ViewPrductBannerItemBindingImpl;
import app.binding.FragmentRegisterOverlayBindingImpl;
import app.binding.FragmentCustomDialogImageViewBindingImpl;
import app.binding.FragmentMessageBindingImpl;
import app.binding.ViewMessageThreadBindingImpl;
import app.binding.ViewMessageItemBindingImpl;
import app.binding.FragmentCustomDialogActivityAlertBindingImpl;
import app.binding.FragmentCustomDialogRadioBindingImpl;
import app.binding.FragmentStartupBindingImpl;
import app.binding.FragmentHelpDetailBindingImpl;
import app.binding.FragmentFootprintsBindingImpl;
import app.binding.FragmentArticleBindingImpl;
import app.binding.FragmentSearchSettingHeightBindingImpl;
import app.binding.FragmentInquiryBindingImpl;
import app.binding.FragmentMessageUnlimitedBindingImpl;
import app.binding.FragmentSecessionExecuteBindingImpl;
import app.binding.FragmentSearchSettingOrderBindingImpl;
import app.binding.FragmentSearchListBindingImpl;
import app.binding.FragmentRegisterEmailBindingImpl;
import app.binding.FragmentRegistrationSucceedBindingImpl;
import app.binding.FragmentLocationMapBindingImpl;
import app.binding.FragmentSearchMapBindingImpl;
import app.binding.ActivityMainBindingImpl;
import app.binding.FragmentHistoryContainerBindingImpl;
import app.binding.FragmentMessageContainerBindingImpl;
import app.binding.FragmentSearchContainerBindingImpl;
import app.binding.FragmentFavoriteBindingImpl;
import app.binding.FragmentCustomDialogConfirmBindingImpl;
import app.binding.FragmentInformationBindingImpl;
import app.binding.FragmentMessageThreadBindingImpl;
import app.binding.FragmentBillingBindingImpl;
import app.binding.FragmentOpenProfileBindingImpl;
import app.binding.FragmentSearchSettingProfileParamBindingImpl;
import app.binding.FragmentSearchSettingAreaBindingImpl;
import app.binding.FragmentSearchSettingAttachmentBindingImpl;
import app.binding.FragmentProfileBindingImpl;
import app.binding.FragmentMyProfileBindingImpl;
import app.binding.ViewHistoryListBindingImpl;
import app.binding.FragmentBasicProfileBindingImpl;
import app.binding.FragmentDetailedProfileBindingImpl;
import app.binding.ViewSearchListBindingImpl;
import app.binding.ActivityStartupBindingImpl;
import app.binding.FragmentSecessionBindingImpl;
import app.binding.FragmentRegistrationDeniedBindingImpl;
import app.binding.FragmentOtherSettingBindingImpl;
import app.binding.FragmentHelpListBindingImpl;
import app.binding.FragmentSearchSettingSexBindingImpl;
import app.binding.FragmentSearchSettingBindingImpl;
import app.binding.FragmentSearchThumbnailBindingImpl;
import app.binding.ViewSearchSettingBindingImpl;
import app.binding.FragmentSettingBindingImpl;
import app.binding.FragmentRegisterBindingImpl;
import app.binding.FragmentLoginBindingImpl;
import app.binding.ViewDummyUserItemBindingImpl;
import app.binding.ViewSearchThumbnailBindingImpl;
import app.binding.ViewDrawerListBindingImpl;
import app.binding.ViewOpenProfileBindingImpl;
import app.binding.ViewSettingItemBindingImpl;
import app.binding.FragmentProfileMenuBindingImpl;
import app.binding.FragmentWebViewWindowBindingImpl;
import app.binding.FragmentWebViewBindingImpl;
import app.binding.FragmentCustomDialogAlertBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings, tag lookups and
 * variable names. All of its state is static and filled in static initializers, so it declares no
 * instance fields and every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, with values 1 to 65 in the order of the puts below.
   * SparseIntArray.get returns 0 for an absent key, and numbering starts at 1 so that 0 stays
   * free: getDataBinder reads 0 as a layout this mapper does not handle. The capacity of 65 equals
   * the number of entries. The field is public and static, so every instance shares it and other
   * classes can read it.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(65);

  static {
    // Entries are sorted by layout name, and each index must equal the case number in
    // getDataBinder that builds that layout's class. Here activity_main is put at 1, and case 1
    // checks the activity_main tag and builds ActivityMainBindingImpl.
    layoutIdToIndex.put(R.layout.activity_main, 1);

    layoutIdToIndex.put(R.layout.activity_startup, 2);

    layoutIdToIndex.put(R.layout.fragment_article, 3);

    layoutIdToIndex.put(R.layout.fragment_basic_profile, 4);

    layoutIdToIndex.put(R.layout.fragment_billing, 5);

    layoutIdToIndex.put(R.layout.fragment_custom_dialog_activity_alert, 6);

    layoutIdToIndex.put(R.layout.fragment_custom_dialog_alert, 7);

    layoutIdToIndex.put(R.layout.fragment_custom_dialog_confirm, 8);

    layoutIdToIndex.put(R.layout.fragment_custom_dialog_image_view, 9);

    layoutIdToIndex.put(R.layout.fragment_custom_dialog_radio, 10);

    layoutIdToIndex.put(R.layout.fragment_detailed_profile, 11);

    layoutIdToIndex.put(R.layout.fragment_favorite, 12);

    layoutIdToIndex.put(R.layout.fragment_footprints, 13);

    layoutIdToIndex.put(R.layout.fragment_help_detail, 14);

    layoutIdToIndex.put(R.layout.fragment_help_list, 15);

    layoutIdToIndex.put(R.layout.fragment_history_container, 16);

    layoutIdToIndex.put(R.layout.fragment_information, 17);

    layoutIdToIndex.put(R.layout.fragment_inquiry, 18);

    layoutIdToIndex.put(R.layout.fragment_location_map, 19);

    // Example of the pairing: fragment_login is stored at 20, and case 20 in getDataBinder expects
    // the tag "layout/fragment_login_0".
    layoutIdToIndex.put(R.layout.fragment_login, 20);

    layoutIdToIndex.put(R.layout.fragment_message, 21);

    layoutIdToIndex.put(R.layout.fragment_message_container, 22);

    layoutIdToIndex.put(R.layout.fragment_message_thread, 23);

    layoutIdToIndex.put(R.layout.fragment_message_unlimited, 24);

    layoutIdToIndex.put(R.layout.fragment_my_profile, 25);

    layoutIdToIndex.put(R.layout.fragment_open_profile, 26);

    layoutIdToIndex.put(R.layout.fragment_other_setting, 27);

    layoutIdToIndex.put(R.layout.fragment_profile, 28);

    layoutIdToIndex.put(R.layout.fragment_profile_menu, 29);

    layoutIdToIndex.put(R.layout.fragment_provisional_search, 30);

    layoutIdToIndex.put(R.layout.fragment_register, 31);

    layoutIdToIndex.put(R.layout.fragment_register_email, 32);

    layoutIdToIndex.put(R.layout.fragment_register_overlay, 33);

    layoutIdToIndex.put(R.layout.fragment_registration_denied, 34);

    layoutIdToIndex.put(R.layout.fragment_registration_succeed, 35);

    layoutIdToIndex.put(R.layout.fragment_search_container, 36);

    layoutIdToIndex.put(R.layout.fragment_search_list, 37);

    layoutIdToIndex.put(R.layout.fragment_search_map, 38);

    // fragment_search_setting takes 39 and each of its longer-named siblings takes its own index
    // from 40 to 46. No two layouts share a number.
    layoutIdToIndex.put(R.layout.fragment_search_setting, 39);

    layoutIdToIndex.put(R.layout.fragment_search_setting_age, 40);

    layoutIdToIndex.put(R.layout.fragment_search_setting_area, 41);

    layoutIdToIndex.put(R.layout.fragment_search_setting_attachment, 42);

    layoutIdToIndex.put(R.layout.fragment_search_setting_height, 43);

    layoutIdToIndex.put(R.layout.fragment_search_setting_order, 44);

    layoutIdToIndex.put(R.layout.fragment_search_setting_profile_param, 45);

    layoutIdToIndex.put(R.layout.fragment_search_setting_sex, 46);

    layoutIdToIndex.put(R.layout.fragment_search_thumbnail, 47);

    layoutIdToIndex.put(R.layout.fragment_secession, 48);

    layoutIdToIndex.put(R.layout.fragment_secession_execute, 49);

    layoutIdToIndex.put(R.layout.fragment_setting, 50);

    layoutIdToIndex.put(R.layout.fragment_startup, 51);

    layoutIdToIndex.put(R.layout.fragment_succeed, 52);

    layoutIdToIndex.put(R.layout.fragment_web_view, 53);

    layoutIdToIndex.put(R.layout.fragment_web_view_window, 54);

    // The view_ layouts continue the same numbering from 55. The numbers only mark positions in
    // the sorted list and have no meaning beyond matching a switch case.
    layoutIdToIndex.put(R.layout.view_drawer_list, 55);

    layoutIdToIndex.put(R.layout.view_dummy_user_item, 56);

    layoutIdToIndex.put(R.layout.view_history_list, 57);

    layoutIdToIndex.put(R.layout.view_message_item, 58);

    layoutIdToIndex.put(R.layout.view_message_thread, 59);

    layoutIdToIndex.put(R.layout.view_open_profile, 60);

    layoutIdToIndex.put(R.layout.view_prduct_banner_item, 61);

    layoutIdToIndex.put(R.layout.view_search_list, 62);

    layoutIdToIndex.put(R.layout.view_search_setting, 63);

    layoutIdToIndex.put(R.layout.view_search_thumbnail, 64);

    // Last entry; 65 is the highest index and matches the final case in getDataBinder and the
    // capacity above. A new layout would need index 66 here, a case 66 in the switch and a tag
    // entry in InnerLayoutIdLookup.
    layoutIdToIndex.put(R.layout.view_setting_item, 65);
  }

  /**
   * Builds the binding for a single-root layout. A layout outside the table returns null. A known
   * layout whose root view has no tag throws RuntimeException. A known layout with a tag other
   * than the expected one throws IllegalArgumentException. Only an exact tag match returns a new
   * binding, constructed from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the table reads back as 0, so such calls skip straight to
    // the final return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // The table holds only 1 to 65, so this test excludes only layouts the table does not know.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in. The case is chosen by layoutId, and
      // the tag then confirms that the view really was inflated from that layout.
      final Object tag = view.getTag();
      // A known layout with no tag is treated as an error rather than as "not found", because null
      // is the result kept for unknown layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for a layout is fixed only by its case. Every class name here does echo
      // its layout name (index 5, fragment_billing, yields FragmentBillingBindingImpl), but pair layouts and
      // classes by case number, not by name.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_main maps to index 1, the tag must be exactly
        // "layout/activity_main_0", and the result is a new ActivityMainBindingImpl over the same
        // component and view.
        case  1: {
          // equals is called on the string literal, so the non-null tag may be any type of Object.
          // A tag that is not a String with exactly this text never matches and falls through to
          // the throw.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A mismatched tag throws and names both the expected layout and the tag received. It
          // does not return null, so callers cannot mistake it for an unknown layout.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_startup_0".equals(tag)) {
            return new ActivityStartupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_startup is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_basic_profile_0".equals(tag)) {
            return new FragmentBasicProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_profile is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_billing_0".equals(tag)) {
            return new FragmentBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_custom_dialog_activity_alert_0".equals(tag)) {
            return new FragmentCustomDialogActivityAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog_activity_alert is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_custom_dialog_alert_0".equals(tag)) {
            return new FragmentCustomDialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog_alert is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_custom_dialog_confirm_0".equals(tag)) {
            return new FragmentCustomDialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog_confirm is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_custom_dialog_image_view_0".equals(tag)) {
            return new FragmentCustomDialogImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog_image_view is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_custom_dialog_radio_0".equals(tag)) {
            return new FragmentCustomDialogRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_dialog_radio is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_detailed_profile_0".equals(tag)) {
            return new FragmentDetailedProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detailed_profile is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_footprints_0".equals(tag)) {
            return new FragmentFootprintsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_footprints is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_help_detail_0".equals(tag)) {
            return new FragmentHelpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_detail is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_help_list_0".equals(tag)) {
            return new FragmentHelpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_list is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_history_container_0".equals(tag)) {
            return new FragmentHistoryContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_container is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_inquiry_0".equals(tag)) {
            return new FragmentInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_location_map_0".equals(tag)) {
            return new FragmentLocationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_map is invalid. Received: " + tag);
        }
        // Case 20 pairs with the put of fragment_login at 20 in the static table. If either number
        // changed alone, the login layout would reach a case that rejects its tag.
        case  20: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_message_container_0".equals(tag)) {
            return new FragmentMessageContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_container is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_message_thread_0".equals(tag)) {
            return new FragmentMessageThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_thread is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_message_unlimited_0".equals(tag)) {
            return new FragmentMessageUnlimitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_unlimited is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_my_profile_0".equals(tag)) {
            return new FragmentMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_open_profile_0".equals(tag)) {
            return new FragmentOpenProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_profile is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_other_setting_0".equals(tag)) {
            return new FragmentOtherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_setting is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_profile_menu_0".equals(tag)) {
            return new FragmentProfileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_menu is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_provisional_search_0".equals(tag)) {
            return new FragmentProvisionalSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provisional_search is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_register_email_0".equals(tag)) {
            return new FragmentRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_register_overlay_0".equals(tag)) {
            return new FragmentRegisterOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_overlay is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_registration_denied_0".equals(tag)) {
            return new FragmentRegistrationDeniedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_denied is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_registration_succeed_0".equals(tag)) {
            return new FragmentRegistrationSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_succeed is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_search_container_0".equals(tag)) {
            return new FragmentSearchContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_container is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_search_list_0".equals(tag)) {
            return new FragmentSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_search_map_0".equals(tag)) {
            return new FragmentSearchMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_map is invalid. Received: " + tag);
        }
        // The check compares whole strings, so the tag "layout/fragment_search_setting_0" never
        // satisfies cases 40 to 46. Each of those expects a longer tag with its own suffix before
        // "_0".
        case  39: {
          if ("layout/fragment_search_setting_0".equals(tag)) {
            return new FragmentSearchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_search_setting_age_0".equals(tag)) {
            return new FragmentSearchSettingAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_age is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_search_setting_area_0".equals(tag)) {
            return new FragmentSearchSettingAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_area is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_search_setting_attachment_0".equals(tag)) {
            return new FragmentSearchSettingAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_attachment is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_search_setting_height_0".equals(tag)) {
            return new FragmentSearchSettingHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_height is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_search_setting_order_0".equals(tag)) {
            return new FragmentSearchSettingOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_order is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_search_setting_profile_param_0".equals(tag)) {
            return new FragmentSearchSettingProfileParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_profile_param is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_search_setting_sex_0".equals(tag)) {
            return new FragmentSearchSettingSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_setting_sex is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_search_thumbnail_0".equals(tag)) {
            return new FragmentSearchThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_thumbnail is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_secession_0".equals(tag)) {
            return new FragmentSecessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secession is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_secession_execute_0".equals(tag)) {
            return new FragmentSecessionExecuteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secession_execute is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_startup_0".equals(tag)) {
            return new FragmentStartupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_startup is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_succeed_0".equals(tag)) {
            return new FragmentSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_succeed is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_web_view_window_0".equals(tag)) {
            return new FragmentWebViewWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view_window is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/view_drawer_list_0".equals(tag)) {
            return new ViewDrawerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_drawer_list is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/view_dummy_user_item_0".equals(tag)) {
            return new ViewDummyUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dummy_user_item is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/view_history_list_0".equals(tag)) {
            return new ViewHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_history_list is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/view_message_item_0".equals(tag)) {
            return new ViewMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_message_item is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/view_message_thread_0".equals(tag)) {
            return new ViewMessageThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_message_thread is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/view_open_profile_0".equals(tag)) {
            return new ViewOpenProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_open_profile is invalid. Received: " + tag);
        }
        // The spelling view_prduct_banner_item must match exactly here, in the R.layout name and
        // in the InnerLayoutIdLookup key. If any one of them differs, the tag check throws or
        // getLayoutId returns 0.
        case  61: {
          if ("layout/view_prduct_banner_item_0".equals(tag)) {
            return new ViewPrductBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_prduct_banner_item is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/view_search_list_0".equals(tag)) {
            return new ViewSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_list is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/view_search_setting_0".equals(tag)) {
            return new ViewSearchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_setting is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/view_search_thumbnail_0".equals(tag)) {
            return new ViewSearchThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_thumbnail is invalid. Received: " + tag);
        }
        // Last case. There is no default branch, but every index from 1 to 65 in the table has a
        // case, and each case either returns or throws.
        case  65: {
          if ("layout/view_setting_item_0".equals(tag)) {
            return new ViewSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_setting_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIdToIndex, because every case above either
    // returns a binding or throws.
    return null;
  }

  /**
   * Returns a new one-element list holding the base adapters mapper from the data binding library,
   * so the runtime can consult that mapper alongside this one. A fresh list and a fresh mapper are
   * created on each call; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for a binding built over several root views. A null or empty array returns null before
   * any lookup. For a known layout, a missing tag on the first view still throws. No case here
   * constructs a binding, so every other path ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view method, so unknown layouts again read back as 0
    // and return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: the tag "layout/fragment_billing_0" returns
   * R.layout.fragment_billing. A null tag returns 0 before the map is touched, and so does any tag
   * that is not a key, matching the "not found" value layoutIdToIndex uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing key gives null. The ternary turns that into 0
    // before unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name through InnerBrLookup. Ids 0 to 14 resolve; for
   * example, 13 gives "user" and 0 gives "_all". Any other id, negatives included, returns null,
   * because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs the first time sKeys is read. The name table is therefore
   * built on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 matches the ids 0 through 14 put below, which run with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 holds "_all"; from id 1 onward the names run in alphabetical order, ending with
      // viewModel at 14.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "dialogModel");
      sKeys.put(4, "editModel");
      sKeys.put(5, "fragment");
      sKeys.put(6, "handler");
      sKeys.put(7, "imageFormModel");
      sKeys.put(8, "imageModel");
      sKeys.put(9, "location");
      sKeys.put(10, "paramsModel");
      sKeys.put(11, "presenter");
      sKeys.put(12, "screenModel");
      sKeys.put(13, "user");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Same lazy holder pattern, built on the first getLayoutId call. Its keys are the exact tag
   * literals tested in getDataBinder, and its values are the layout ids used as keys in
   * layoutIdToIndex. Passing the result of getLayoutId(tag) back into getDataBinder therefore
   * selects the case that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 65 equals the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // One key per layout, in the same order as layoutIdToIndex. HashMap.put replaces the value
      // of an existing key, so a repeated tag would silently keep only its last layout id.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_startup_0", R.layout.activity_startup);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_basic_profile_0", R.layout.fragment_basic_profile);
      sKeys.put("layout/fragment_billing_0", R.layout.fragment_billing);
      sKeys.put("layout/fragment_custom_dialog_activity_alert_0", R.layout.fragment_custom_dialog_activity_alert);
      sKeys.put("layout/fragment_custom_dialog_alert_0", R.layout.fragment_custom_dialog_alert);
      sKeys.put("layout/fragment_custom_dialog_confirm_0", R.layout.fragment_custom_dialog_confirm);
      sKeys.put("layout/fragment_custom_dialog_image_view_0", R.layout.fragment_custom_dialog_image_view);
      sKeys.put("layout/fragment_custom_dialog_radio_0", R.layout.fragment_custom_dialog_radio);
      sKeys.put("layout/fragment_detailed_profile_0", R.layout.fragment_detailed_profile);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_footprints_0", R.layout.fragment_footprints);
      sKeys.put("layout/fragment_help_detail_0", R.layout.fragment_help_detail);
      sKeys.put("layout/fragment_help_list_0", R.layout.fragment_help_list);
      sKeys.put("layout/fragment_history_container_0", R.layout.fragment_history_container);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_inquiry_0", R.layout.fragment_inquiry);
      sKeys.put("layout/fragment_location_map_0", R.layout.fragment_location_map);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_container_0", R.layout.fragment_message_container);
      sKeys.put("layout/fragment_message_thread_0", R.layout.fragment_message_thread);
      sKeys.put("layout/fragment_message_unlimited_0", R.layout.fragment_message_unlimited);
      sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_open_profile_0", R.layout.fragment_open_profile);
      sKeys.put("layout/fragment_other_setting_0", R.layout.fragment_other_setting);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_menu_0", R.layout.fragment_profile_menu);
      sKeys.put("layout/fragment_provisional_search_0", R.layout.fragment_provisional_search);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_email_0", R.layout.fragment_register_email);
      sKeys.put("layout/fragment_register_overlay_0", R.layout.fragment_register_overlay);
      sKeys.put("layout/fragment_registration_denied_0", R.layout.fragment_registration_denied);
      sKeys.put("layout/fragment_registration_succeed_0", R.layout.fragment_registration_succeed);
      sKeys.put("layout/fragment_search_container_0", R.layout.fragment_search_container);
      sKeys.put("layout/fragment_search_list_0", R.layout.fragment_search_list);
      sKeys.put("layout/fragment_search_map_0", R.layout.fragment_search_map);
      sKeys.put("layout/fragment_search_setting_0", R.layout.fragment_search_setting);
      sKeys.put("layout/fragment_search_setting_age_0", R.layout.fragment_search_setting_age);
      sKeys.put("layout/fragment_search_setting_area_0", R.layout.fragment_search_setting_area);
      sKeys.put("layout/fragment_search_setting_attachment_0", R.layout.fragment_search_setting_attachment);
      sKeys.put("layout/fragment_search_setting_height_0", R.layout.fragment_search_setting_height);
      sKeys.put("layout/fragment_search_setting_order_0", R.layout.fragment_search_setting_order);
      sKeys.put("layout/fragment_search_setting_profile_param_0", R.layout.fragment_search_setting_profile_param);
      sKeys.put("layout/fragment_search_setting_sex_0", R.layout.fragment_search_setting_sex);
      sKeys.put("layout/fragment_search_thumbnail_0", R.layout.fragment_search_thumbnail);
      sKeys.put("layout/fragment_secession_0", R.layout.fragment_secession);
      sKeys.put("layout/fragment_secession_execute_0", R.layout.fragment_secession_execute);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_startup_0", R.layout.fragment_startup);
      sKeys.put("layout/fragment_succeed_0", R.layout.fragment_succeed);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/fragment_web_view_window_0", R.layout.fragment_web_view_window);
      sKeys.put("layout/view_drawer_list_0", R.layout.view_drawer_list);
      sKeys.put("layout/view_dummy_user_item_0", R.layout.view_dummy_user_item);
      sKeys.put("layout/view_history_list_0", R.layout.view_history_list);
      sKeys.put("layout/view_message_item_0", R.layout.view_message_item);
      sKeys.put("layout/view_message_thread_0", R.layout.view_message_thread);
      sKeys.put("layout/view_open_profile_0", R.layout.view_open_profile);
      // Keeps the same view_prduct spelling as the switch case and the R.layout name; the three
      // must match character for character.
      sKeys.put("layout/view_prduct_banner_item_0", R.layout.view_prduct_banner_item);
      sKeys.put("layout/view_search_list_0", R.layout.view_search_list);
      sKeys.put("layout/view_search_setting_0", R.layout.view_search_setting);
      sKeys.put("layout/view_search_thumbnail_0", R.layout.view_search_thumbnail);
      // Last of 65 entries. A layout added to layoutIdToIndex and the switch also needs its tag
      // here; otherwise getLayoutId returns 0 for it while getDataBinder still accepts it.
      sKeys.put("layout/view_setting_item_0", R.layout.view_setting_item);
    }
  }
}
