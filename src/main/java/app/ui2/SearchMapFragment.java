package app.ui2;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.SearchBinding;
import cc.dravevex.cheerup2.R;
import app.model.User;
import app.viewmodel.LocationViewModel;
import app.viewmodel.SearchViewModel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

/**
 * 地図からユーザー検索をするFragment。
 */
public final class SearchMapFragment extends Fragment implements i4.d_2 {

    public static final SearchMapFragment Companion = null;
    public static final String TAG = SearchMapFragment.class.getSimpleName();

    public SearchBinding binding;
    public i4.c_2 googleMap;
    /**
     * SearchViewModel takes its store and factory from the fragment's j0() rather than from the
     * fragment. LocationViewModel is scoped to this fragment alone.
     */
    public final q6.d_2 searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(SearchViewModel.class),
            new SearchActivityViewModelStoreProvider(this), new SearchActivityFactoryProvider(this));
    public final q6.d_2 locationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(LocationViewModel.class),
            new SearchViewModelStoreProvider(new SearchMapFragmentProvider(this)), null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");

        this.binding = (SearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_map, container, false);
        this.binding.setFragment(this);
        i4.f_2 mapFragment = new i4.f_2();
        FragmentManager manager = n();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
        transaction.b(R.id.mapLayout, mapFragment);
        transaction.e();
        mapFragment.x0(this);
        return this.binding.c;
    }

    /**
     * Applies the initialized map.
     * @param googleMap the initialized map
     */
    @Override
    public void b(i4.c_2 googleMap) {
        i4.a_2 uiSettings = googleMap.a();
        Objects.requireNonNull(uiSettings);
        // RemoteException is checked. Each map call rethrows it wrapped, so one failing call ends
        // the whole setup.
        try {
            ((j4.d_2) uiSettings.a).R(false);
        } catch (RemoteException e) {
            throw new k4.d_2(e);
        }
        try {
            googleMap.a.r(1);
        } catch (RemoteException e) {
            throw new k4.d_2(e);
        }
        LocationViewModel latitudeSource = (LocationViewModel) this.locationViewModel.getValue();
        // parseDouble throws if a stored coordinate is null or not a number, which aborts the rest
        // of the map setup.
        double latitude = Double.parseDouble(latitudeSource.preferences.getString(latitudeSource.application, "USER_LATITUDE"));
        LocationViewModel longitudeSource = (LocationViewModel) this.locationViewModel.getValue();
        double longitude = Double.parseDouble(longitudeSource.preferences.getString(longitudeSource.application, "USER_LONGITUDE"));
        LatLng latLng = new LatLng(latitude, longitude);
        // Opens at the stored position at zoom 16 with no tilt and no bearing.
        googleMap.b(i4.b_2.a(new CameraPosition(latLng, 16.0f, 0.0f, 0.0f)));
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this);
        try {
            googleMap.a.z0(new i4.g_2(callbackDispatcher));
        } catch (RemoteException e) {
            throw new k4.d_2(e);
        }
        // The field is assigned before the observers below are registered, so they start only once
        // the map is ready.
        this.googleMap = googleMap;
        getSearchViewModel().searchState.e(H(), new MapObserver(this, 0));
        getSearchViewModel().searchResults.e(H(), new MapObserver(this, 1));
        // Searches only when there are no results yet, null or empty. Results already held in
        // SearchViewModel are shown without a new request. An empty list triggers a fresh search
        // each time the map is ready.
        List<User> results = getSearchViewModel().searchResults.d();
        if (!(results == null || results.isEmpty())) {
            return;
        }
        getSearchViewModel().search(0);
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }
}
