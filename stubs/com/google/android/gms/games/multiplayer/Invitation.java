// Stand-in for Google Play games' Invitation, an invitation to a multiplayer room.
// It carries nothing: no invitations arrive here (no network, no game server).
package com.google.android.gms.games.multiplayer;

public class Invitation {
}
