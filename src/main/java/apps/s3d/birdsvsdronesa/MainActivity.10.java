package apps.s3d.birdsvsdronesa;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Main activity of the game. Among other things it handles incoming real-time
 * multiplayer messages: it decodes the peer's position, orientation and drone state
 * from the byte buffer and updates the local scene accordingly.
 */
public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener  {

	private int edead;
	private SimpleVector vr, v1;
	private SimpleVector vr1, vr2;
	private boolean sender=true;
	// My participant ID in the currently active game
	private String myid="p";
	// ALL of the players in the currently active game
	private ArrayList<String> players = null;
	private byte[] mMsgBuf= new byte[184];

	private String[] pvpname = new String[2];

	private int found = -1;
	private dronepath[] dp = new dronepath[3];
	private Object3D[] dronebody = new Object3D[3];

	private Object3D plane1;
	private int escaped=0;
	private boolean initialconnect = false;
	private SimpleVector pvppos;
	private Matrix pvpmatrix;

	private int pvpcurrentsys;
	private Object3D[] pvp = new Object3D[2];

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
		if (pvpconnected) {
			byte[] data = realTimeMessage.getMessageData();
			// Every read below reaches offset 183, so a message shorter than 184 bytes is dropped
			// before any counter moves.
			if (data == null || data.length < 184) {
				return;
			}
			mreceived++;
			mMsgBuf = data;

			// for PVP
			if (mreceived == 1) {
				Logger.log("zzzonRealTimeMessageReceived " + mMsgBuf + " bn " + realTimeMessage.getSenderParticipantId());
			}
			// find opponent
			if ((mreceived > 1) && (msent > 1) && (initialconnect == false)) {
				found = -1;
				initialconnect = true;
				boolean temp = false;
				for (int i = 0; i < 1; i++) {
					// A name of length 1 marks a free slot (see onPeersDisconnected), so only a
					// real participant ID can match here.
					if ((temp == false) && (pvpname[i].length() != 1) && (realTimeMessage.getSenderParticipantId().equals(pvpname[i]))) {
						found = i;
						temp = true;
					}
				}
				temp = false;
				if (found == -1) {
					for (int i = 0; i < 1; i++) {
						if ((temp == false) && (pvpname[i].length() == 1)) {
							pvpname[i] = realTimeMessage.getSenderParticipantId();
							found = i;
							temp = true;
							Logger.log("pvpname[i] " + pvpname[i]);
						}
					}
				}
				// If no slot matched or was free, found is still -1 and this index throws.
				pvp[found].setOrigin(pvppos);
				pvp[found].setRotationMatrix(pvpmatrix);
				// The peer's time in milliseconds drives the animation in seconds, e.g. 2500 gives
				// 2.5.
				pvp[found].animate(pvpcurrentsys/1000f, 1);

				// This compares references with the initial literal, so it is true only while myid
				// has never been reassigned.
				if (myid == "p" && pvpname[0].length() != 1) {
					// Assumes exactly two players: whichever entry is not the opponent is taken as
					// the local ID.
					if (players.get(0).equals(pvpname[0])) {
						myid = players.get(1);
					} else {
						myid = players.get(0);
					}
					// Both peers run the same string comparison on swapped IDs, so exactly one
					// ends up with sender true.
					if (myid.compareTo(pvpname[0]) > 0) {
						sender = true;
					} else {
						sender = false;
					}
				}
			}
			else if ((mreceived > 50) && (msent > 50) && (initialconnect == true)) {
				// Received for pvp
				if (mreceived == 100) {
					Logger.log("RealTimeMessage100 " + mMsgBuf);
				}
				// Message layout, read from fixed byte offsets: 0 int time, 4..12 position, 16..76
				// a 4x4 matrix row by row, 80/104/128 drone positions, 152..160 drone health,
				// 164..172 hit flags, 176 escaped, 180 dead count. ByteBuffer reads big-endian, so
				// the sender must write the same order.
				pvppos.x = ByteBuffer.wrap(mMsgBuf, 4, 4).getFloat();
				pvppos.y = ByteBuffer.wrap(mMsgBuf, 8, 4).getFloat();
				pvppos.z = ByteBuffer.wrap(mMsgBuf, 12, 4).getFloat();
				pvpcurrentsys = ByteBuffer.wrap(mMsgBuf, 0, 4).getInt();
				pvpmatrix.setRow(0, ByteBuffer.wrap(mMsgBuf, 16, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 20, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 24, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 28, 4).getFloat());
				pvpmatrix.setRow(1, ByteBuffer.wrap(mMsgBuf, 32, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 36, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 40, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 44, 4).getFloat());
				pvpmatrix.setRow(2, ByteBuffer.wrap(mMsgBuf, 48, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 52, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 56, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 60, 4).getFloat());
				pvpmatrix.setRow(3, ByteBuffer.wrap(mMsgBuf, 64, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 68, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 72, 4).getFloat(),
						ByteBuffer.wrap(mMsgBuf, 76, 4).getFloat());

				// The side with sender true applies the peer's reported drone hits; the other side
				// takes drone health, positions and counters from the message.
				if (sender==true) {
					// client task values

					if (ByteBuffer.wrap(mMsgBuf, 164, 4).getInt() > 0) {
						dronehit(0);
					}
					else if (ByteBuffer.wrap(mMsgBuf, 168, 4).getInt() > 0) {
						dronehit(1);
					}
					else if (ByteBuffer.wrap(mMsgBuf, 172, 4).getInt() > 0) {
						dronehit(2);
					}

				} else {
					// host task values
					escaped=ByteBuffer.wrap(mMsgBuf, 176, 4).getInt();
					// The sound plays only when the dead count changes, not on every message that
					// carries it.
					if (ByteBuffer.wrap(mMsgBuf, 180, 4).getInt() != edead) {
						edead=ByteBuffer.wrap(mMsgBuf, 180, 4).getInt();
						playSound(R.raw.explode);
					}

					dp[0].health =ByteBuffer.wrap(mMsgBuf, 152, 4).getInt();
					dp[1].health =ByteBuffer.wrap(mMsgBuf, 156, 4).getInt();
					dp[2].health =ByteBuffer.wrap(mMsgBuf, 160, 4).getInt();


					v1 = new SimpleVector(ByteBuffer.wrap(mMsgBuf, 80, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 84, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 88, 4).getFloat());
					// v1 becomes the step from the drone's current centre to the received
					// position; steps of 0.05 or less are ignored to avoid jitter.
					v1 = v1.calcSub(dronebody[0].getTransformedCenter());
					if (v1.length()>0.05f) {
						dronebody[0].translate(v1);
						// The drone is aligned to plane1, then turned so that its negative Y axis
						// points along the movement step.
						dronebody[0].align(plane1);
						vr = dronebody[0].getRotationMatrix().getYAxis();
						vr.scalarMul(-1);
						vr2 = v1.calcCross(vr);
						float rotx1b = vr.calcAngle(v1);
						dronebody[0].rotateAxis(vr2, rotx1b);
						vr1 = dronebody[0].getRotationMatrix().getYAxis();
						vr1.scalarMul(-1);
						float rotx2b = vr1.calcAngle(v1);
						// The rotation direction around the cross-product axis is not known
						// beforehand; if the angle grew, the turn went the wrong way and is undone
						// and reversed by turning back twice the angle.
						if (rotx2b>rotx1b) {
							dronebody[0].rotateAxis(vr2, -2*rotx1b);
						}
					}

					v1 = new SimpleVector(ByteBuffer.wrap(mMsgBuf, 104, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 108, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 112, 4).getFloat());
					v1 = v1.calcSub(dronebody[1].getTransformedCenter());
					if (v1.length()>0.05f) {
						dronebody[1].translate(v1);
						dronebody[1].align(plane1);
						vr = dronebody[1].getRotationMatrix().getYAxis();
						vr.scalarMul(-1);
						vr2 = v1.calcCross(vr);
						float rotx1b = vr.calcAngle(v1);
						dronebody[1].rotateAxis(vr2, rotx1b);
						vr1 = dronebody[1].getRotationMatrix().getYAxis();
						vr1.scalarMul(-1);
						float rotx2b = vr1.calcAngle(v1);
						if (rotx2b>rotx1b) {
							dronebody[1].rotateAxis(vr2, -2*rotx1b);
						}
					}
					v1 = new SimpleVector(ByteBuffer.wrap(mMsgBuf, 128, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 132, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 136, 4).getFloat());
					v1 = v1.calcSub(dronebody[2].getTransformedCenter());
					if (v1.length()>0.05f) {
						dronebody[2].translate(v1);
						dronebody[2].align(plane1);
						vr = dronebody[2].getRotationMatrix().getYAxis();
						vr.scalarMul(-1);
						vr2 = v1.calcCross(vr);
						float rotx1b = vr.calcAngle(v1);
						dronebody[2].rotateAxis(vr2, rotx1b);
						vr1 = dronebody[2].getRotationMatrix().getYAxis();
						vr1.scalarMul(-1);
						float rotx2b = vr1.calcAngle(v1);
						if (rotx2b>rotx1b) {
							dronebody[2].rotateAxis(vr2, -2*rotx1b);
						}
					}
				}

			}
		}
	}
	private long msent = 0, mreceived = 0;
	private boolean pvpconnected = false;

	@Override
	public void onPeersConnected(Room room, List<String> peers) {
		Logger.log("zzzonPeersConnected");
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		Logger.log("onPeersDisconnected" );
		pvpconnected = false;
		// reset the opponent slot to its placeholder name
		for (int i = 0; i < 1; i++) {
			pvpname[i] = "1";
			Logger.log(" pvp " + pvpname[i] + " pvpl " + pvpname[i].length() );
		}
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		Logger.log("zzzroom automatch");

	}

	@Override
	public void onRoomConnecting(Room room) {
		Logger.log("zzzroom connecting");
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Logger.log("zzzconnected" );
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Logger.log("zzzonConnectionSuspended");
	}


	class MyRenderer implements GLSurfaceView.Renderer {
		private long time = System.currentTimeMillis();
		private long time1 = System.currentTimeMillis()+2000;

		public MyRenderer() {}
	}
}
