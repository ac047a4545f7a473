// Stand-in for Google Play games' Room, a real-time multiplayer room.
// It holds the room id and participant ids it was made with; there is no game server.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

public class Room {
    private final String roomId;
    private final ArrayList<String> participantIds;

    public Room(String roomId, ArrayList<String> participantIds) {
        this.roomId = roomId;
        this.participantIds = participantIds;
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<String> getParticipantIds() {
        return participantIds;
    }
}
