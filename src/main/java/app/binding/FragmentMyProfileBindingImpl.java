/*
 * Connects the profile screen's four buttons to navigation and video playback for the bound
 * MyProfileFragment. The constructor maps seventeen view slots, passes most of them to the base
 * class, builds one ClickListener per button, and raises the wiring bit so the first
 * executeBindings attaches them. setUser stores the fragment. onClick reads it at click time and
 * then either pops the parent back stack, swaps to the search container, hands a transaction to
 * the settings navigator, or sends a VIEW intent for the login user's video. dirtyFlags, guarded
 * by this object's lock, is the only state shared between the setters and executeBindings.
 */
package app.binding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.model.LoginUser;
import app.ui2.MyProfileFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the profile screen with four ClickListener ids: 1 back on backButton, 2 search on
 * searchButton, 3 settings on settingButton, 4 video on videoButton.
 */
public class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Uses slots 5 to 16. Slots 0 to 4 are the root, the back and search buttons and the two others, so the
        // array size is 17.
        viewIds.put(R.id.scrollView, 5);
        viewIds.put(R.id.profileImage, 6);
        viewIds.put(R.id.nickname, 7);
        viewIds.put(R.id.sexMark, 8);
        viewIds.put(R.id.age, 9);
        viewIds.put(R.id.address, 10);
        viewIds.put(R.id.height, 11);
        viewIds.put(R.id.profileParam1, 12);
        viewIds.put(R.id.profileParam2, 13);
        viewIds.put(R.id.profileParam3, 14);
        viewIds.put(R.id.profileParam4, 15);
        viewIds.put(R.id.selfIntroduction, 16);
    }
    public final ImageView backButton;
    public final ImageView searchButton;
    /**
     * One listener per button; each reports its fixed id to onClick.
     */
    public final View.OnClickListener backListener;
    public final View.OnClickListener searchListener;
    public final View.OnClickListener settingListener;
    public final View.OnClickListener videoListener;

    public FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIds));
    }
    private FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Swapping two TextView
        // slots still compiles but binds the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ScrollView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            );
        // videoButton and settingButton come from slots 4 and 3 through the base constructor, and
        // their tags are cleared like those of the views kept here.
        this.videoButton.setTag(null);
        this.settingButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // The back and search buttons are kept only in this class, from slots 1 and 2.
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        setRootTag(root);
        // Creation order does not matter here; the id passed in picks the switch case.
        settingListener = new ClickListener(this, 3);
        videoListener = new ClickListener(this, 4);
        backListener = new ClickListener(this, 1);
        searchListener = new ClickListener(this, 2);
        synchronized(this) {
                // Overwrites the all-ones initializer, leaving only the listener bit pending after
                // construction.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x2 clears a pending 0x1. executeBindings does not act on 0x1, so
                // the result is the same.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not a MyProfileFragment fails the cast with
        // ClassCastException.
        if (BR.user == variableId) {
            setUser((MyProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is observed, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(MyProfileFragment user) {
        // Written before the lock is taken; only the flag change is synchronized.
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener bit comes only from the constructor, so all four listeners are attached
        // once, on the first pass.
        if ((flags & 0x2L) != 0) {
            this.videoButton.setOnClickListener(videoListener);
            this.settingButton.setOnClickListener(settingListener);
            this.backButton.setOnClickListener(backListener);
            this.searchButton.setOnClickListener(searchListener);
        }
    }

    @Override
    public final void onClick(int sourceId
, View view) {
        MyProfileFragment user = this.user;
        // The fragment is read at click time. With none set, every click is ignored.
        if (user != null) {
            switch(sourceId) {
                case 1: {
                    // go back if possible, otherwise open the search screen
                    int backStackCount = user.getParentFragmentManager().getBackStackEntryCount();
                    FragmentManager manager = user.getParentFragmentManager();
                    if (backStackCount > 0) {
                        manager.popBackStack();
                    } else {
                        FragmentTransaction transaction = manager.beginTransaction();
                        // The begun transaction is handed to FragmentSwapper with id 1 and
                        // R.id.container; this method does not commit it itself.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                    break;
                }
                case 2: {
                    // Unlike id 1, id 2 always swaps, even when the back stack has entries.
                    FragmentManager manager = user.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    break;
                }
                case 3: {
                    FragmentManager manager = user.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // The transaction is begun here and handed to FragmentNavigator with the
                    // container id; nothing in this method commits it.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                    break;
                }
                case 4: {
                    // play the login user's video in an external app
                    LoginUser loginUser = user.userInfo;
                    // throw null raises a NullPointerException if the call above returns, so a
                    // missing loginUser ends the click with an exception.
                    if (loginUser == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loginUser");
                        throw null;
                    }
                    // The intent is built only when StringsKt.isBlank returns false for the url.
                    if (!kotlin.text.StringsKt.isBlank(loginUser.videoUrl)) {
                        // With no activity able to handle the intent, startActivity throws
                        // ActivityNotFoundException.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // loginUser is read and checked again rather than reusing the first read.
                        LoginUser currentUser = user.userInfo;
                        if (currentUser == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loginUser");
                            throw null;
                        }
                        // setDataAndType sets data and type together. Calling setData and setType
                        // separately would let the later call clear the other value.
                        user.startActivity(intent.setDataAndType(Uri.parse(currentUser.videoUrl), "video/*"));
                    }
                    break;
                }
            }
        }

    }
    // 0x1: bound variable changed, 0x2: click listeners still to be set
    public long dirtyFlags = 0xffffffffffffffffL;
}
