// Stand-in for Google Play games' Participant, a player in a multiplayer room.
// The game only names the type; it carries nothing (no network, no game server).
package com.google.android.gms.games.multiplayer;

public class Participant {
}
