/*
 * Its only behaviour is the constructor, which stores the application, takes the ApiClient from
 * ApiClient.holder.getInstance() and creates two LiveData holders, one for the profile result and
 * one for the user list. The public fields let the screen observe and set these directly.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.model.ResultState;
import app.model.User;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.List;

/**
 * ViewModel holding profile state and an observable list of users. It has no preference store.
 */
public final class ItemListViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    /**
     * The simple class name, ItemListViewModel, usable as a log tag.
     */
    public static final String TAG = ItemListViewModel.class.getSimpleName();
    public final Application application;
    public final ApiClient repository;
    public MutableLiveData<ResultState> userProfile;
    public MutableLiveData<List<User>> items;

    /**
     * The checked security exceptions declared here pass to whoever builds the ViewModel, so its
     * factory must handle them.
     */
    public ItemListViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        // This check runs after super(), which has already been given the value. If the value is
        // null it throws, naming myApplication.
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.repository = ApiClient.holder.getInstance();
        // Neither holder gets an initial value, so getValue() returns null and observers are not
        // called until a value is set or posted.
        this.userProfile = new MutableLiveData();
        this.items = new MutableLiveData();
    }
}
