package com.pm10.memorize_relic.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Logs only when getNotification() is non-null; otherwise the message gets nothing beyond
        // the base-class handling.
        if (remoteMessage.getNotification()!=null)

            Log.i("Test" , remoteMessage.getNotification().getBody() );
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }
}
