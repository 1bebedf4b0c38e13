/*
 * Gives the map picker its concrete binding. mapBindings gathers five views, and the constructor
 * clears their tags, keeps the cancel row and confirm text, and builds two ClickListener callbacks
 * numbered 1 and 2 that call back into onClick. Bit 0x2, set in the constructor, makes the first
 * executeBindings attach those listeners. setLocation only stores the fragment and asks for a
 * rebind. Every click reads data at the moment it fires, so a null fragment makes both buttons do
 * nothing. dirtyFlags is read and written under this object's lock in every method.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.LocationMapFragment;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map picker binding. Cancel closes the fragment. Confirm reports the camera target first and then
 * closes it.
 */
public class FragmentLocationMapBindingImpl extends FragmentLocationMapBinding implements ClickListener.ClickHandler {
    
    /**
     * mapBindings uses this id-to-slot table to place views that carry an id instead of a binding
     * tag.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids for slots 3 and 4. The array size of 5 below covers slots 0 to 4.
        viewIdMap.put(R.id.xMark, 3);
        viewIdMap.put(R.id.map, 4);
    }

    /**
     * The -1 from the initializer never reaches a pass, because the constructor body overwrites it
     * with 2 before its first rebind request.
     */
    public long dirtyFlags = -1L;
    
    @NonNull
    public final RelativeLayout cancelLayout;
    
    @NonNull
    public final TextView confirmText;
    
    @Nullable
    public final View.OnClickListener confirmListener;
    
    @Nullable
    public final View.OnClickListener cancelListener;

    public FragmentLocationMapBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // There are five slots: 0 is the root LinearLayout, 1 the cancel row, 2 the confirm text,
        // 3 the cross mark and 4 the map frame. The casts in the private constructor depend on
        // this order.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private FragmentLocationMapBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(component, root, 0
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.cancelLayout = (RelativeLayout) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        cancelLayout.setTag(null);
        this.confirmText = (TextView) bindings[2];
        confirmText.setTag(null);
        // This links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // These ids must match onClick: 2 confirms and 1 cancels.
        this.confirmListener = new ClickListener(this, 2);
        this.cancelListener = new ClickListener(this, 1);
        synchronized (this) {
            // Only the constructor sets 0x2, so the listeners are attached once.
            dirtyFlags = 2L;
        }
        // This schedules the pass that attaches the listeners. Until that pass runs, taps on the
        // two views do nothing.
        requestRebind();
    }

    @Override
    public void setLocation(@Nullable LocationMapFragment data) {
        // Bit 0x1 is not tested by executeBindings(). Clicks read data when they fire.
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Observers of the binding are told that the BR.location property changed.
        notifyPropertyChanged(BR.location);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View v) {
        // callbackId is the number each ClickListener was built with. Ids other than 1 and 2 match
        // no case and do nothing.
        switch(callbackId) {
        case 1:
            {
                Fragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // Cancel passes this fragment to a new transaction and commits it. No result
                    // is sent.
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    // commit does not run the removal at once: the fragment leaves its manager
                    // when the pending transaction is executed.
                    transaction.commit();
                }
                break;
            }
        case 2:
            {
                LocationMapFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // Without a map or a camera position, target stays null. Both results then
                    // become the string "null".
                    GoogleMap map = fragment.googleMap;
                    LatLng target;
                    if (map != null) {
                        CameraPosition position;
                        position = map.getCameraPosition();
                        if (position != null) {
                            // target is the map point the camera is aimed at, which is the spot
                            // under the picker's centre.
                            target = position.target;
                        } else {
                            target = null;
                        }
                    } else {
                        target = null;
                    }
                    // A result is sent only when the request key is not blank. The close
                    // below runs either way.
                    String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // A key made only of whitespace counts as blank, so for example "  " sends no
                    // result.
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        // The same argument is read again with the same default, so resultKey
                        // always equals requestKey here.
                        String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                        kotlin.Pair[] results = new kotlin.Pair[2];
                        // For example, a target of (35.68, 139.76) sends "35.68" and "139.76".
                        String latitude = String.valueOf(target == null ? null : Double.valueOf(target.latitude));
                        results[0] = new kotlin.Pair<>("RESULT_LATITUDE", latitude);
                        String longitude = String.valueOf(target == null ? null : Double.valueOf(target.longitude));
                        results[1] = new kotlin.Pair<>("RESULT_LONGITUDE", longitude);
                        // The result is keyed by the request key taken from the fragment's
                        // arguments.
                        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, resultKey, androidx.core.os.BundleKt.bundleOf(results));
                    }
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The local copy lets the flags be tested outside the lock. A setLocation arriving after
        // the clear marks the flags again and asks for a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so the listeners are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelLayout.setOnClickListener(cancelListener);
            this.confirmText.setOnClickListener(confirmListener);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of OR-ing, so a pending 0x1 is dropped. Only
                // 0x2 is tested when binding.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.location is accepted. Any other id returns false and leaves data alone, and a
        // value of the wrong type throws ClassCastException.
        if (BR.location == variableId) {
            setLocation((LocationMapFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because this binding observes no fields, so a field change never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after each
            // setLocation or invalidateAll.
            return dirtyFlags != 0;
        }
    }
}
