package com.pm10.memorize_relic.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Logs only when f() is non-null; otherwise the message gets nothing beyond the base-class
        // handling.
        if (remoteMessage.f()!=null)

            Log.i("Test" , remoteMessage.f().a() );
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }
}
