package app.ui2;

import androidx.fragment.app.Fragment;

public final class SearchListFragmentViewModelFactory extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        // Like the store owner, this is valid only while the fragment is attached.
        return this.fragment.requireActivity().n();
    }

    public SearchListFragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
