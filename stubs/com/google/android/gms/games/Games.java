// Stand-in for Google Play games' Games entry point: the leaderboards, real-time multiplayer
// and invitations calls the game makes. There is no network and no game server: scores are
// kept in this process, a created room holds only the local player, sent packets go nowhere,
// and the screens the real service would show are plain Intents naming what they are.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import java.util.ArrayList;
import java.util.HashMap;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("games");

    private Games() {
    }

    public static final class Leaderboards {
        private static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        private static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        private static final String EXTRA_BEST_SCORE = "best_score";

        // best submitted score per leaderboard id
        private static final HashMap<String, Long> best = new HashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            if (old == null || score > old) {
                best.put(leaderboardId, score);
            }
        }

        // The best score is put in only once one has been submitted.
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
            intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            Long score = best.get(leaderboardId);
            if (score != null) {
                intent.putExtra(EXTRA_BEST_SCORE, score.longValue());
            }
            return intent;
        }
    }

    public static final class RealTimeMultiplayer {
        private static final String ACTION_SHOW_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";
        private static final String EXTRA_ROOM_ID = "room_id";
        private static final String EXTRA_MIN_PARTICIPANTS = "min_participants";
        private static final String LOCAL_PARTICIPANT_ID = "local";

        private static int roomCount = 0;

        private RealTimeMultiplayer() {
        }

        // Makes a room with a fresh id holding only the local player and tells the config's
        // RoomUpdateListener onRoomCreated(0, room) at once. No other player is matched.
        public static void create(GoogleApiClient client, RoomConfig config) {
            roomCount++;
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(LOCAL_PARTICIPANT_ID);
            Room room = new Room("room" + roomCount, ids);
            config.getRoomUpdateListener().onRoomCreated(0, room);
        }

        /**
         * This stub answers onLeftRoom(0, roomId) at once on the calling thread. The real service
         * answers later, through its callbacks.
         */
        public static void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
            listener.onLeftRoom(0, roomId);
        }

        public static Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
            Intent intent = new Intent(ACTION_SHOW_WAITING_ROOM);
            intent.putExtra(EXTRA_ROOM_ID, room.getRoomId());
            intent.putExtra(EXTRA_MIN_PARTICIPANTS, minParticipantsToStart);
            return intent;
        }

        // There is no peer here: nothing is delivered.
        public static void sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
        }
    }

    public static final class Invitations {
        private static final String ACTION_SHOW_INVITATIONS = "com.google.android.gms.games.SHOW_INVITATIONS";

        private Invitations() {
        }

        // No game server sends invitations here, so the listener is never told of one.
        public static void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        }

        public static Intent getInvitationInboxIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_INVITATIONS);
        }
    }
}
