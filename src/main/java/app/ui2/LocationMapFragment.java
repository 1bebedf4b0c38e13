package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.BaseMapBinding;
import app.viewmodel.LocationViewModel;

import cc.dravevex.cheerup2.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a map centred on the user's coordinates, which are read from preferences once the map is
 * ready.
 */
public final class LocationMapFragment extends Fragment implements OnMapReadyCallback {
    static public final String TAG = LocationMapFragment.class.getSimpleName();
    static public final LocationMapFragment Companion = null;
    public GoogleMap googleMap;
    public final Lazy viewModel;
    public BaseMapBinding binding;

    /**
     * The request key is stored in the arguments under ARG_REQUEST_KEY.
     */
    static public final LocationMapFragment newInstance(@NotNull String requestKey) {
        final LocationMapFragment fragment = new LocationMapFragment();
        fragment.setArguments(
                BundleKt.bundleOf(
                        new Pair[]{new Pair(
                                "ARG_REQUEST_KEY",
                                requestKey
                        )}
                )
        );
        return fragment;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final ViewDataBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.fragment_location_map, container, false);
        Intrinsics.checkNotNullExpressionValue(
                binding1,
                "inflate(inflater, R.layo\u2026on_map, container, false)"
        );
        this.binding = (BaseMapBinding)binding1;
        final BaseMapBinding baseMapBinding = binding;
        if (baseMapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        baseMapBinding.setLocation(this);

        // getMapAsync may be registered before the commit, because onMapReady is only called once
        // the map has been created in the R.id.map container.
        final SupportMapFragment restored = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        final SupportMapFragment mapFragment = restored != null ? restored : new SupportMapFragment();
        mapFragment.getMapAsync(this);
        final var fragmentManager = getChildFragmentManager();
        final var fragmentTransaction = fragmentManager.beginTransaction();
        if (restored == null) fragmentTransaction.add(R.id.map, mapFragment);
        fragmentTransaction.commit();

        final View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onMapReady(@NotNull GoogleMap googleMap) {
        final var uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        googleMap.setMapType(1);
        final LocationViewModel latitudeValue = (LocationViewModel) this.viewModel.getValue();
        // parseDouble throws on a null or non-numeric stored value, so the latitude and longitude
        // must already be saved before this map is shown.
        final double latitude = Double.parseDouble(latitudeValue.preferences.getString(latitudeValue.application, "USER_LATITUDE"));
        final LocationViewModel longitudeValue = (LocationViewModel) this.viewModel.getValue();
        final var latLng = new LatLng(
                latitude,
                Double.parseDouble(longitudeValue.preferences.getString(longitudeValue.application, "USER_LONGITUDE"))
        );
        // The CameraPosition arguments are the target, zoom 13, tilt 0 and bearing 0. moveCamera
        // jumps there without animation.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0)));
        // This field stays null until the map is ready and the camera has been placed.
        this.googleMap = googleMap;
    }

    /**
     * Returns this fragment as the owner, so the view model is scoped to this fragment.
     */
    static private final class MapFragmentSupplier extends Lambda implements Function0 {
        private final Fragment fragment;

        @NotNull
        public Fragment invoke() {
            return fragment;
        }

        public MapFragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    static private final class MapViewModelStoreSupplier extends Lambda implements Function0 {
        private final Function0 ownerProducer;

        @NotNull
        public ViewModelStore invoke() {
            final var viewModelStoreOwner = (ViewModelStoreOwner)ownerProducer.invoke();
            final var viewModelStore = viewModelStoreOwner.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }

        public MapViewModelStoreSupplier(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    /**
     * The view model is created lazily on the first getValue(), which happens here only in
     * onMapReady.
     */
    public LocationMapFragment() {
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(LocationViewModel.class),
                (Function0)(new MapViewModelStoreSupplier((Function0)(new MapFragmentSupplier(this)))),
                () -> getDefaultViewModelCreationExtras(),
                null
        );
    }
}
