package app.binding;

import androidx.fragment.app.FragmentTransaction;

import app.ui2.SearchContainerFragment;

/**
 * Each call builds a fresh fragment with newInstance; the bindings here always pass mode 1 and
 * R.id.container.
 */
public final class FragmentSwapper {
    /**
     * Puts a fragment made by the companion for the given mode into the containerId
     * and commits the transaction.
     */
    public static void replaceFragment(
        SearchContainerFragment.Companion companion, int mode,
        FragmentTransaction transaction, int containerId
    ) {
        transaction.replace(containerId, companion.newInstance(mode));
        transaction.commit();
    }
}
