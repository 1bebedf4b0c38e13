/*
 * Declares the views shared by the drawer-screen binding and the fragment field that click
 * handling reads. Subclasses fill these views from mapped slots and implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.HistoryContainerFragment;

/**
 * Base for the drawer screen binding. It exposes the menu button, the drawer and its list, and
 * routes clicks to the HistoryContainerFragment set through setViewModel.
 */
public abstract class FragmentHistoryContainerBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final DrawerLayout drawerLayout;
    public final RecyclerView drawerList;
    /**
     * Stays null until setViewModel is called, and clicks are ignored while it is null.
     */
    public HistoryContainerFragment viewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then keeps three views.
     * The drawer handlers reach drawerLayout through this type via fragment.binding.
     */
    public FragmentHistoryContainerBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, DrawerLayout drawerLayout, RecyclerView recyclerView, FrameLayout historyContainer) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.drawerLayout = drawerLayout;
        this.drawerList = recyclerView;
    }

    /**
     * Implementations store the fragment in viewModel. The shown impl also marks a dirty bit and
     * requests a rebind.
     */
    public abstract void setViewModel(HistoryContainerFragment presenter);
}
