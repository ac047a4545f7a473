// Stand-in for Google Play games' RealTimeMessageReceivedListener.
// No peer sends packets here (no network); tests and the start call it with their own messages.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
