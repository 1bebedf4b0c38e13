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
 * ViewModel holding the ApiClient from ApiClient.Companion.get(), a permission helper and
 * observable profile state.
 */
public final class PermissionViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public final Application myApplication;
    public final ApiClient repository;
    public final PreferenceStore permissionChecker;
    public MutableLiveData<ResultState> userProfile;

    // null without a value, otherwise 0 when the flag is set and 1 when it is not
    public static final Integer resultCode(PermissionViewModel viewModel, boolean hasValue, boolean flag) {
        return hasValue ? Integer.valueOf(!flag ? 1 : 0) : null;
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
        this.permissionChecker = new PreferenceStore(1);
        this.userProfile = new MutableLiveData();
    }

    /**
     * True only when the helper returns 0 for the named permission; any other result counts as not
     * granted.
     */
    public final boolean hasPermission(String permission) {
        return this.permissionChecker.getInt(this.myApplication, permission) == 0;
    }
}
