// Stand-in for Google Play games' RealTimeMessage, a packet from another participant.
// It holds the sender id and bytes it was made with; no packet comes over a network here.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
    private final String senderId;
    private final byte[] data;

    public RealTimeMessage(String senderId, byte[] data) {
        this.senderId = senderId;
        this.data = data;
    }

    public byte[] getMessageData() {
        return data;
    }

    public String getSenderParticipantId() {
        return senderId;
    }
}
