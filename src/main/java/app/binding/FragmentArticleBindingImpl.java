/*
 * Builds the article binding. mapBindings fills a five-slot array from tagged views and the ids in
 * viewIdMap. The constructor passes three of those views to the base class and keeps the header
 * layout itself. The first rebind attaches one ClickListener to that layout, and a click then
 * reaches onClick, which removes the presenter fragment from its parent fragment manager.
 * dirtyFlags is guarded by this object's lock and only gates that listener attachment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import app.ui2.ArticleFragment;

/**
 * Binds the article header and content. Tapping the header layout runs onClick against the
 * ArticleFragment set through setPresenter.
 */
public class FragmentArticleBindingImpl extends FragmentArticleBinding implements ClickListener.ClickHandler {
    /**
     * Filled at class load. Slots 0 and 1 are not listed here, so mapBindings finds those views by
     * their layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout headerLayout;
    public final android.view.View.OnClickListener mCallback1;
    /**
     * The constructor writes -1 and then 0x2, so the first rebind always sees 0x2.
     */
    public long dirtyFlags;

    static {
        // Slots must match the constructor casts: 2 is an ImageView, and 3 and 4 are TextViews.
        // The superclass receives them in the order 4, 3, 2.
        viewIdMap.put(R.id.xMark, 2);
        viewIdMap.put(R.id.header, 3);
        viewIdMap.put(R.id.content, 4);
    }

    public FragmentArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is one more than the highest slot read below, bindings[4].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private FragmentArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 has no entry in viewIdMap, and the cast to RelativeLayout must match the view
        // found there.
        headerLayout = (RelativeLayout) bindings[1];
        headerLayout.setTag(null);
        setRootTag(root);
        // onClick ignores the source id 1 passed here, because this is the only clickable view.
        mCallback1 = new ClickListener(this, 1);
        synchronized (this) {
            // Only bit 0x2 is acted on in executeBindings, so this makes the first pass attach the
            // header listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Makes the next pass attach the same mCallback1 again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.presenter.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ArticleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setPresenter or
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock keeps a setPresenter that happens
            // during the pass from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            headerLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void setPresenter(ArticleFragment presenter) {
        fragment = presenter;
        synchronized (this) {
            // executeBindings ignores 0x1. The presenter is picked up when a click arrives, not by
            // rebinding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        Fragment fragment = this.fragment;

        // A tap before setPresenter is ignored.
        if (!(fragment != null)) {
            return;
        }

        // getParentFragmentManager throws IllegalStateException when the fragment is not attached
        // to a manager.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.remove(fragment);
        // commit schedules the removal on the main thread instead of running it at once. It throws
        // if the manager has already saved its state.
        transaction.commit();
    }
}
