/*
 * Holds, for one screen, the shared ApiClient, a PreferenceStore and a userProfile LiveData of
 * ResultState, all set once in the constructor. The constructor declares four key and provider
 * exceptions, so whoever builds this view model must catch them or pass them on.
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
 * ViewModel holding the ApiClient, a preference store and observable profile state.
 */
public final class SecessionViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public final Application myApplication;
    public final ApiClient repository;
    public final PreferenceStore preferences;
    public MutableLiveData<ResultState> userProfile;

    /**
     * The application must be non-null. userProfile starts without a value, so observers receive
     * nothing until a result is posted.
     */
    public SecessionViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        // Throws at once if myApplication is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.myApplication = myApplication;
        // The client comes from ApiClient.holder rather than being built here.
        this.repository = ApiClient.holder.getInstance();
        this.preferences = new PreferenceStore(1);
        this.userProfile = new MutableLiveData();
    }
}
