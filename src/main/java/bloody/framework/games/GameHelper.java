/*
 * Tracks an activity's sign-in through the Play Games client. setup must run first, because it
 * creates the client that onStart, onResume, onPause and disconnect call into. Later setup calls
 * only swap the listener. Only onConnected sets signedIn; onConnectionFailed, onPause and
 * disconnect clear it.
 */
package bloody.framework.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Keeps the Play Games client and the player's sign-in. onResume begins a sign-in, onPause signs
 * out; the listener hears how each sign-in ended.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    Activity activity;
    /**
     * When true, onStart connects right away.
     */
    boolean connectOnStart = true;
    boolean signedIn;
    GoogleApiClient client;
    GameHelperListener listener;

    /**
     * clientsToUse names the Play services clients; the games client is the only one kept.
     */
    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    /**
     * The helper logs nothing.
     */
    public void enableDebugLog(boolean enabled) {
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        if (client == null)
            client = new GoogleApiClient(this);
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void onStart(Activity activity) {
        // The activity given here replaces the one passed to the constructor.
        this.activity = activity;
        if (connectOnStart)
            client.connect();
    }

    /**
     * Begins a sign-in unless one holds already.
     */
    public void onResume() {
        if (!client.isConnected())
            client.connect();
    }

    /**
     * Signs out.
     */
    public void onPause() {
        // signedIn is cleared before disconnecting, so isSignedIn reads false at once.
        signedIn = false;
        client.disconnect();
    }

    public void disconnect() {
        signedIn = false;
        client.disconnect();
    }

    /**
     * The Play Games screens return nothing that the sign-in needs.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    @Override
    public void onConnected() {
        // signedIn is set before the listener runs, so the listener sees isSignedIn as true.
        signedIn = true;
        // A listener is optional; the state changes either way.
        if (listener != null)
            listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed() {
        signedIn = false;
        if (listener != null)
            listener.onSignInFailed();
    }
}
