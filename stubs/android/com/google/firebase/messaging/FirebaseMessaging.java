// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (Firebase
// cannot run here): getToken() issues one token for this installation and keeps it in the app's
// SharedPreferences, so every later call returns the same token.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging.stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    /**
     * Firebase's getInstance throws IllegalStateException without an initialized default
     * FirebaseApp, but this stub needs none.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            SharedPreferences prefs = preferences();
            token = prefs != null ? prefs.getString(KEY_TOKEN, null) : null;
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString(KEY_TOKEN, token).apply();
                }
            }
        }
        // The task is complete at once here, while Firebase gets its token from the FCM servers
        // and that task can fail.
        return Tasks.forResult(token);
    }

    /** The running application's preferences (Firebase finds its context through a provider). */
    private static SharedPreferences preferences() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null ? app.getSharedPreferences(PREFS, 0) : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
