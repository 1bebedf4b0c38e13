/*
 * Binds a layout with a back image and a web view, where a tap on the image removes the stored
 * WebViewWindowFragment through its parent FragmentManager. Construction maps three slots, creates
 * one ClickListener with id 1 and sets bit 0x2, so the first executeBindings attaches the
 * listener. setPresenter stores the fragment and raises 0x1, which no pass acts on. Flags are read
 * and written under the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import app.ui2.WebViewWindowFragment;

/**
 * Binds the web page layout. Its only handler is the back button, and it acts on the
 * WebViewWindowFragment set through setPresenter.
 */
public class FragmentWebViewWindowBindingImpl extends FragmentWebViewWindowBinding implements ClickListener.ClickHandler {
    /**
     * The map is initialized at its declaration, so the static block below adds to an existing
     * map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView backButton;
    public final android.view.View.OnClickListener mCallback1;
    /**
     * This field has no initializer. The constructor sets it to -1 and then to 2 before any rebind
     * is requested.
     */
    public long dirtyFlags;

    static {
        // Slot 2 must stay the WebView, because the constructor casts bindings[2] to WebView.
        viewIdMap.put(R.id.webView, 2);
    }

    public FragmentWebViewWindowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is one more than the highest slot read below, bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private FragmentWebViewWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // 0x2 is the only bit executeBindings acts on, so this makes the first pass attach the
            // back button listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // setVariable is keyed on BR.presenter, not BR.viewModel. Other ids return false, and a
        // value of the wrong type fails the cast.
        if (BR.presenter == variableId) {
            setPresenter((WebViewWindowFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a pass is pending: for example 2 after construction, or 1
            // after setPresenter.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x2 comes only from the constructor and invalidateAll, so those are the only times
        // the listener is attached.
        if ((dirtyFlags & 0x2L) != 0) {
            backButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void setPresenter(WebViewWindowFragment presenter) {
        fragment = presenter;
        synchronized (this) {
            // executeBindings never tests 0x1, so the listener is not attached again. onClick
            // reads the fragment at click time instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // The fragment is copied into a local so the check and the removal use the same one.
        // viewId is never read, since only one listener exists.
        Fragment fragment = this.fragment;

        // A tap before setPresenter does nothing.
        if (!(fragment != null)) {
            return;
        }

        FragmentManager fragmentManager = fragment.getParentFragmentManager();

        // The transaction removes the stored fragment and commits. commit schedules the removal
        // rather than running it at once, and throws IllegalStateException if the manager has
        // already saved its state.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.remove(fragment);
        transaction.commit();
    }
}
