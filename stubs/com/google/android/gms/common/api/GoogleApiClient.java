// Stand-in for Google Play services' GoogleApiClient.
// There is no network and no sign-in server: connect() succeeds at once, on the calling
// thread, and tells the registered ConnectionCallbacks onConnected(null). Nothing can fail,
// so an OnConnectionFailedListener is accepted but never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) {
            callbacks.add(c);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
            return this;
        }

        // APIs and scopes would be asked of the sign-in server; there is none here.
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }

    private final ArrayList<ConnectionCallbacks> callbacks;
    private boolean connected = false;

    private GoogleApiClient(ArrayList<ConnectionCallbacks> callbacks) {
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    // Connecting a client that is already connected does nothing.
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks c : callbacks) {
            c.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    // connect() finishes before it returns, so a connection is never pending.
    public boolean isConnecting() {
        return false;
    }

    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) {
        return callbacks.contains(c);
    }
}
