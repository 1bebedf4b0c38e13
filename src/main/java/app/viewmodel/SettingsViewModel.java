/*
 * Settings-screen state is built entirely in the constructor and there are no other methods. The
 * ApiClient, PreferenceStore and profile LiveData are public so the screen reads and updates them
 * directly.
 */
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
 * Settings ViewModel holding the ApiClient, a preference store and observable profile state.
 */
public final class SettingsViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public final Application application;
    public final ApiClient repository;
    public final PreferenceStore preferences;
    public MutableLiveData<ResultState> userProfile;

    /**
     * The declared checked security exceptions pass up to whoever creates this ViewModel, so its
     * factory must handle them.
     */
    public SettingsViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        // Throws, naming myApplication, if the value is null. It runs after super(), which has
        // already received the value.
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.repository = ApiClient.holder.getInstance();
        // The argument 1 matches the other view models here, and each instance gets a new
        // PreferenceStore object.
        this.preferences = new PreferenceStore(1);
        // No initial value, so observers are not called and getValue() returns null until a result
        // is set.
        this.userProfile = new MutableLiveData();
    }
}
