package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.model.ResultState;
import app.options.PreferenceStore;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * ViewModel holding the ApiClient from ApiClient.Companion.get(), a preference store and
 * observable profile state.
 */
public final class PermissionViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public final Application myApplication;
    public final ApiClient repository;
    public final PreferenceStore preferences;
    public MutableLiveData<ResultState> userProfile;

    // null outside custom mode, otherwise 0 when the item is open and 1 when it is not
    public static final Integer openCode(PermissionViewModel viewModel, boolean isCustom, boolean isOpen) {
        return isCustom ? Integer.valueOf(!isOpen ? 1 : 0) : null;
    }

    /**
     * The application must be non-null or the Kotlin null check throws; the declared security
     * exceptions propagate to the caller.
     */
    public PermissionViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.myApplication = myApplication;
        this.repository = ApiClient.holder.getInstance();
        this.preferences = new PreferenceStore(1);
        this.userProfile = new MutableLiveData();
    }

    /**
     * True only when the store holds 0 for the named OPEN_PROFILE_* key; any other value counts as
     * not open.
     */
    public final boolean isProfileItemOpen(String key) {
        return this.preferences.getInt(this.myApplication, key) == 0;
    }
}
