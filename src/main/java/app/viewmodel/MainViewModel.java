package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import event.EventQueue;
import kotlin.jvm.internal.Intrinsics;
import app.model.ProductId;
import app.model.ResultState;
import permission.PermissionHelper;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.List;

/**
 * Main screen ViewModel with profile state, an event queue of results and an observable category
 * list.
 */
public final class MainViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public final Application application;
    public final ApiClient repository;
    public final PermissionHelper permissionChecker;
    public MutableLiveData<ResultState> userProfile;
    public EventQueue<ResultState> eventQueue;

    /**
     * Defaults to false, and nothing in this class sets it.
     */
    public boolean loading;
    public MutableLiveData<List<ProductId>> categories;

    public MainViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.repository = ApiClient.holder.getInstance();
        this.permissionChecker = new PermissionHelper(1);
        this.userProfile = new MutableLiveData();
        this.eventQueue = new EventQueue();
        // categories starts without a value, so observers see no list until one is posted. An
        // empty list is a different state.
        this.categories = new MutableLiveData();
    }
}
