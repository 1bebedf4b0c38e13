package app.binding;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.ui2.SettingFragment;

public final class FragmentNavigator {
    /**
     * Creates a new SettingFragment on every call and ends by calling e() on the caller's
     * transaction. Each shown caller builds a fresh transaction per tap.
     */
    public static void commitFragment(FragmentTransaction intransaction, int containerId) {
        FragmentTransaction transaction = intransaction;
        SettingFragment settingFragment = new SettingFragment();
        Fragment fragment = settingFragment;
        transaction.replace(containerId, fragment);
        transaction.commit();
    }
}
