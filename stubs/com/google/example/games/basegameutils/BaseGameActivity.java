// Stand-in for BaseGameActivity from Google's Play games samples (basegameutils), the base
// Activity that signs the player in. There is no sign-in server: onCreate makes its own
// GoogleApiClient for Games, onStart connects it, which at once reports onSignInSucceeded(),
// and onStop disconnects it. Sign-in never fails here, so onSignInFailed() is not called.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public abstract class BaseGameActivity extends Activity {
    private GoogleApiClient client;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the real activity, there is no GameHelper and no onActivityResult forwarding.
        client = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        onSignInSucceeded();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        client.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        client.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
