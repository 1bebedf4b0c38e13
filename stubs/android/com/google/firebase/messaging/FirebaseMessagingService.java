// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService
// (Firebase cannot run here): a plain Service whose onMessageReceived a subclass overrides; the
// caller (here, a test in the place of Firebase) hands it each RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This returns null, while in Firebase onBind is final and returns a binder.
        return null;
    }
}
