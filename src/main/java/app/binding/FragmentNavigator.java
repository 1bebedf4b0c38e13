package app.binding;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.ui2.SettingFragment;

public final class FragmentNavigator {
    /**
     * Creates a new SettingFragment on every call and ends by calling hasPendingBindings() on the caller's
     * transaction. Each shown caller builds a fresh transaction per tap.
     */
    public static void commitFragment(BackStackRecord intransaction, int containerId) {
        BackStackRecord transaction = intransaction;
        SettingFragment settingFragment = new SettingFragment();
        Fragment fragment = settingFragment;
        transaction.g(containerId, fragment);
        transaction.e();
    }
}
