// Stand-in for Google Play games' OnInvitationReceivedListener.
// Nothing here calls it (no game server sends invitations); tests may.
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);

    void onInvitationRemoved(String invitationId);
}
