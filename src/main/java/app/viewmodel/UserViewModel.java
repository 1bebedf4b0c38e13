/*
 * The smallest of these view models: the constructor keeps the application, takes the ApiClient
 * from ApiClient.holder.getInstance() and creates one LiveData for the profile result. No other
 * methods are defined.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.model.ResultState;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * ViewModel holding the ApiClient and observable profile state. It has no preference store.
 */
public final class UserViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    /**
     * Evaluates to "UserViewModel", the simple class name, usable as a log tag.
     */
    public static final String TAG = UserViewModel.class.getSimpleName();
    public final Application application;
    public final ApiClient repository;
    public MutableLiveData<ResultState> userProfile;

    /**
     * The checked security exceptions declared here reach whoever constructs the ViewModel, who
     * must handle them.
     */
    public UserViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        // If the value is null it throws, naming myApplication. super() has already been called
        // with it at that point.
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.repository = ApiClient.holder.getInstance();
        // Created without a value, so observers get nothing until a result is set or posted.
        this.userProfile = new MutableLiveData();
    }
}
