package app.viewmodel;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;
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
import java.util.List;

/**
 * ViewModel with a preference store and observable hasUnread, campaignBannerUrl, profile state and
 * helpRows of strings.
 */
public final class LoginViewModel extends AndroidViewModel {
    public static final int NO_RESULT = 0;
    public static final String TAG = LoginViewModel.class.getSimpleName();
    public final Application application;
    public final ApiClient repository;
    public final PreferenceStore preferences;
    public MutableLiveData<Boolean> hasUnread;
    public MutableLiveData<String> campaignBannerUrl;
    public MutableLiveData<ResultState> userProfile;
    public MutableLiveData<List<List<String>>> helpRows;

    public LoginViewModel(Application myApplication) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(myApplication);
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        this.repository = ApiClient.holder.getInstance();
        this.preferences = new PreferenceStore(1);
        // hasUnread starts at false so observers get a value at once. campaignBannerUrl, userProfile
        // and helpRows start with none.
        this.hasUnread = new MutableLiveData(false);
        this.campaignBannerUrl = new MutableLiveData();
        this.userProfile = new MutableLiveData();
        this.helpRows = new MutableLiveData();
    }

    /**
     * Removes the app's notifications from the status bar; the message list shows what they told.
     */
    public final void clearAllNotification() {
        NotificationManagerCompat.from(this.application).cancelAll();
    }
}
