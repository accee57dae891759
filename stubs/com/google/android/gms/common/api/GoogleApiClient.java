package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' API client. There is no Play Games service here: connect() never
 * signs in, it reports failure at once. Only a test's own call to acceptSignIn() signs it in.
 * What the game sends through it is kept in sent, one line per call.
 */
public class GoogleApiClient {
    /**
     * One interface with no-argument methods here; Play services puts onConnected(Bundle) in
     * ConnectionCallbacks and onConnectionFailed(ConnectionResult) in OnConnectionFailedListener.
     */
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed();
    }

    final ConnectionCallbacks callbacks;
    boolean connected;
    public final List<String> sent = new ArrayList<String>();

    public GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        if (!connected)
            callbacks.onConnectionFailed();
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Never true: a connection attempt ends at once.
     */
    public boolean isConnecting() {
        return false;
    }

    /**
     * For tests only: the player signs in.
     */
    public void acceptSignIn() {
        connected = true;
        callbacks.onConnected();
    }
}
