/*
 * Hosts a Google map in a child SupportMapFragment and shows user search results on it.
 * onCreateView reuses or adds the map fragment and requests the map. onMapReady configures the
 * map, centres it on the location stored under USER_LATITUDE and USER_LONGITUDE, and routes marker
 * clicks to CallbackDispatcher. It then attaches two MapObserver instances to the search state and
 * results. SearchViewModel is shared through the activity, so existing results are reused and a
 * search starts only when none exist.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.FragmentSearchMapBinding;
import cc.dravevex.cheerup2.R;
import app.model.User;
import app.viewmodel.LocationViewModel;
import app.viewmodel.SearchViewModel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

/**
 * 地図からユーザー検索をするFragment。
 */
public final class SearchMapFragment extends Fragment implements OnMapReadyCallback {

    public static final SearchMapFragment Companion = null;
    public static final String TAG = SearchMapFragment.class.getSimpleName();

    public FragmentSearchMapBinding binding;
    /**
     * Null until onMapReady assigns it, which happens just before the observers are registered.
     */
    public GoogleMap googleMap;
    /**
     * SearchViewModel takes its store and factory from the fragment's requireActivity() rather than from the
     * fragment. LocationViewModel is scoped to this fragment alone.
     */
    public final kotlin.Lazy searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel.class),
            new SearchActivityViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new SearchActivityFactoryProvider(this));
    public final kotlin.Lazy locationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationViewModel.class),
            new SearchViewModelStoreProvider(new SearchMapFragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = (FragmentSearchMapBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_map, container, false);
        this.binding.setFragment(this);
        // After a configuration change the child manager restores the map fragment, so looking it
        // up first avoids stacking a second map in R.id.mapLayout.
        SupportMapFragment restored = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapLayout);
        SupportMapFragment mapFragment = restored != null ? restored : new SupportMapFragment();
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (restored == null) transaction.add(R.id.mapLayout, mapFragment);
        transaction.commit();
        // Called for a new or restored map fragment alike; onMapReady runs once the map is ready.
        mapFragment.getMapAsync(this);
        return this.binding.getRoot();
    }

    /**
     * Applies the initialized map.
     * @param googleMap the initialized map
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        UiSettings uiSettings = googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        uiSettings.setMapToolbarEnabled(false);
        googleMap.setMapType(1);
        LocationViewModel latitudeSource = (LocationViewModel) this.locationViewModel.getValue();
        // parseDouble throws on null or non-numeric text, so both preferences must hold decimal
        // strings before the map becomes ready.
        double latitude = Double.parseDouble(latitudeSource.preferences.getString(latitudeSource.application, "USER_LATITUDE"));
        LocationViewModel longitudeSource = (LocationViewModel) this.locationViewModel.getValue();
        double longitude = Double.parseDouble(longitudeSource.preferences.getString(longitudeSource.application, "USER_LONGITUDE"));
        LatLng latLng = new LatLng(latitude, longitude);
        // Zoom level 16 with no tilt and a bearing of 0, so north points up.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16.0f, 0.0f, 0.0f)));
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this);
        googleMap.setOnMarkerClickListener(callbackDispatcher);
        this.googleMap = googleMap;
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and a
        // new pair is added on each onMapReady.
        getSearchViewModel().getSearchState().observe(getViewLifecycleOwner(), new MapObserver(this, 0));
        getSearchViewModel().getSearchResults().observe(getViewLifecycleOwner(), new MapObserver(this, 1));
        List<User> results = getSearchViewModel().getSearchResults().getValue();
        // Only an absent or empty result list starts search(0). A non-empty list left by an
        // earlier search in the same activity is delivered to the new observer instead.
        if (!(results == null || results.isEmpty())) {
            return;
        }
        getSearchViewModel().search(0);
    }

    public static SearchMapFragment newInstance() {
        return new SearchMapFragment();
    }

    /**
     * The first call creates, or fetches from the activity's store, the shared SearchViewModel.
     */
    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }
}
