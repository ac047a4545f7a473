// Stand-in for Google Play games' RoomUpdateListener.
// Games.RealTimeMultiplayer's stand-in calls onRoomCreated and onLeftRoom; the rest only
// tests and the start call (there is no game server).
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
    void onRoomCreated(int statusCode, Room room);

    void onJoinedRoom(int statusCode, Room room);

    void onLeftRoom(int statusCode, String roomId);

    void onRoomConnected(int statusCode, Room room);
}
