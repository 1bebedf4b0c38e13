package app.binding;

import androidx.fragment.app.FragmentTransaction;

import app.ui2.SettingFragment;

public final class FragmentNavigator {
    /**
     * Creates a new SettingFragment on every call and ends by calling commit() on the caller's
     * transaction. Each shown caller builds a fresh transaction per tap.
     */
    public static void commitFragment(FragmentTransaction transaction, int containerId) {
        transaction.replace(containerId, new SettingFragment());
        transaction.commit();
    }
}
