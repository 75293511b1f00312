// Stand-in for the Merlin library (com.novoda.merlin), which the registry doesn't serve: only the
// members the app calls. While bound it watches the device's connectivity and calls onConnect of
// the registered connectables when a network is connected.
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Merlin {

    private final Context context;
    private final boolean connectableCallbacks;
    private final List<Connectable> connectables = new ArrayList<>();
    private BroadcastReceiver receiver;
    private boolean connected;

    private Merlin(Context context, boolean connectableCallbacks) {
        this.context = context;
        this.connectableCallbacks = connectableCallbacks;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    /**
     * From now until unbind() a connected network, also one connected already, calls onConnect.
     */
    public void bind() {
        if (receiver != null)
            return;
        connected = false;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkConnection();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        checkConnection();
    }

    /**
     * Connectivity is no longer watched.
     */
    public void unbind() {
        if (receiver == null)
            return;
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    private void checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean nowConnected = info != null && info.isConnected();
        if (nowConnected && !connected && connectableCallbacks)
            for (Connectable connectable : new ArrayList<>(connectables))
                connectable.onConnect();
        connected = nowConnected;
    }

    public static class Builder {
        private boolean connectableCallbacks;

        /**
         * Asks for the connect callbacks of registered connectables.
         */
        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks);
        }
    }
}
