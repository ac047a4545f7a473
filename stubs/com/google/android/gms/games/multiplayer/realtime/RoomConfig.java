// Stand-in for Google Play games' RoomConfig, the settings for creating a real-time room.
// Only the RoomUpdateListener is kept, for Games.RealTimeMultiplayer.create to answer; the
// other settings would go to a game server that matches players, and there is none here.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public class RoomConfig {

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minPlayers, int maxPlayers, long exclusiveBitMask) {
        Bundle b = new Bundle();
        b.putInt("min_automatch_players", minPlayers);
        b.putInt("max_automatch_players", maxPlayers);
        b.putLong("exclusive_bit_mask", exclusiveBitMask);
        return b;
    }

    public static class Builder {
        private final RoomUpdateListener roomUpdateListener;

        private Builder(RoomUpdateListener listener) {
            roomUpdateListener = listener;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener l) {
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener l) {
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(roomUpdateListener);
        }
    }

    private final RoomUpdateListener roomUpdateListener;

    private RoomConfig(RoomUpdateListener listener) {
        roomUpdateListener = listener;
    }

    // Read by Games.RealTimeMultiplayer.create to tell the listener about the new room.
    public RoomUpdateListener getRoomUpdateListener() {
        return roomUpdateListener;
    }
}
