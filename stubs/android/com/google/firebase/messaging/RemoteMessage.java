// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (Firebase
// cannot run here): the data payload of one push, built from a Bundle as the real one is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                data.put(key, value.toString());
            }
        }
    }

    /**
     * Every key given is returned, while Firebase's getData leaves out from, message_type,
     * collapse_key and google./gcm. keys.
     */
    public Map<String, String> getData() {
        return data;
    }
}
