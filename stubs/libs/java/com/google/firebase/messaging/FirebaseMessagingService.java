// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by Maven Central): the
// members the app's service uses. The system starts the app's service (found by its
// com.google.firebase.MESSAGING_EVENT intent filter) with a message that reached the device, or with the
// device's new token; there is no connection to Firebase here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    /** A push message: its fields are the intent's extras. */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    /** The device's new token, in the extra "token". */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) onMessageReceived(new RemoteMessage(intent.getExtras()));
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) onNewToken(intent.getStringExtra("token"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
