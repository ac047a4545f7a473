package apps.s3d.birdsvsdronesa;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

	private GoogleApiClient mGoogleApiClient;

	private ArrayList<String> players = null; 
	private int playersnum = 0;
	private boolean sender=true;  // decide sender or receiver
	private long msent=0,mreceived=0;
	
	private String pid, myid="p";
	
	private float vel = 0,tilt=0;

	private String pvpname[] =new String[2];
	
	
	private int msgstate=0,mspeed_state=0,msteer_state=0;
	private int mspeed_index=-2,msteer_index=-2;
	
	private float xpos_speed;
	private float ypos_speed;
	private float xpos_steer;
	private float ypos_steer;

	private int viewnumber=0;

	private boolean[] basealive;
	private int[] smode;
	private int[] spammo;
	private long[] enemylastcombat;
	private Object3D[] bases=new Object3D[12];
	private int ashealth[];
	private Object3D[] aships=new Object3D[ashipnum];
	private int edead=0;
	private int desiredsys;
	private int strafe_state,speed_state;
	private int speed_target,probe_target;
	private int probe_state;
	private int hdelta=0;
	
	private boolean exit1=false,store1=false;
	private boolean leaderboard1=false;

	private boolean strafe_e=false,speed_e=false,probe_e=false,fleet_e=true;

	private boolean mdown;
	private boolean gmap;

	private int width,height1,width1;

	private long store_time=0,exit_time=0;
	private long speed_end=0;
	private long speed_duration = 8000;
	private long strafe_cdt =  7000; 
	private long speed_cdt = 20000; 
	private long probe_cdt = 35000; 
	private long strafe_cdtlive = strafe_cdt; 
	private long speed_cdtlive = speed_cdt; 
	private long probe_cdtlive = probe_cdt-5000; 
	private boolean strafe_active=false;
	private boolean speed_active=false;

	private int[][] baseloc;

	private int[] enemyfleetsystem;
	private int[] enemyfleetammo;
	private boolean[] enemyfleetactive;
	private SimpleVector[] enemyfleetpos;


	private String room1;
	private boolean initialconnect=false;
	private boolean pvpconnected=false;

	
	public void visibilityswap(int oldsys,int newsys) {
		// The old base is always hidden, but the new one is shown only while it is still alive.
		bases[oldsys].setVisibility(false);
		if (basealive[newsys]) bases[newsys].setVisibility(true);
		
		
		// Only fleets 0..9 are scanned, so the ship arrays need at least 150 entries. Each active
		// fleet's ships are hidden if it sits in the old system and shown if it sits in the new
		// one.
		for (int i=0;i<=9;i++){
		if (enemyfleetactive[i]) {
			if (oldsys==enemyfleetsystem[i]) {
				for (int j=0;j<=14;j++) {
					// Ships are stored flat, 15 per fleet: fleet i owns indices i*15 to i*15+14,
					// e.g. fleet 2 owns 30..44. A negative health marks a destroyed ship, which
					// stays hidden when systems swap.
					if (ashealth[i*15+j]>=0) aships[i*15+j].setVisibility(false);
				}
			}
			if (newsys==enemyfleetsystem[i]) {
				for (int j=0;j<=14;j++) {
					if (ashealth[i*15+j]>=0) aships[i*15+j].setVisibility(true);
				}
			}
		}
		} 
	}
	
	/**
	 * Returns the largest distance from the fleet position to any of its 15 ships, dead ones
	 * included. It is 0 only when every ship sits exactly on the fleet position.
	 */
	public float farship(int fleet) {
		float dd=0;
		for (int j=0;j<=14;j++) {
			if (enemyfleetpos[fleet].distance(aships[fleet*15+j].getTransformedCenter())>dd) dd=enemyfleetpos[fleet].distance(aships[fleet*15+j].getTransformedCenter());
		}
		return dd;
	}

	
/**
 * Recomputes the fleet's ammo total from scratch and caches it in enemyfleetammo, so that cached
 * value is only current right after this call.
 */
public int enemyfleetammo1(int fleet) {
		enemyfleetammo[fleet]=0;
		for (int j=0;j<=14;j++) {
			enemyfleetammo[fleet]=enemyfleetammo[fleet]+spammo[fleet*15+j];
		}

		return enemyfleetammo[fleet];
	}

/**
 * A fleet is in combat when any living ship has a mode other than 0 or 5. The loop stops at the
 * first match.
 */
public boolean fleetcombat(int fleet) {
	boolean combat=false;
	for (int j=0;j<=14;j++) {
		if (ashealth[fleet*15+j]>=0&&smode[fleet*15+j]!=5&&smode[fleet*15+j]!=0) {combat=true; break;}
	}
	return combat;
}

/**
 * Returns the milliseconds since the most recent combat of any ship in the fleet, i.e. the
 * smallest elapsed time. The first ship seeds the minimum.
 */
public long lastcombat(int fleet) {
	long combat=System.currentTimeMillis()-enemylastcombat[fleet*15];
	for (int j=0;j<=14;j++) {
		if ((System.currentTimeMillis()-enemylastcombat[fleet*15+j])<combat) {combat=System.currentTimeMillis()-enemylastcombat[fleet*15+j];}
	}
	return combat;
}
	
@Override
public boolean onTouchEvent(MotionEvent me ) {
	
		int pindex = me.getActionIndex();
		int pid = me.getPointerId(pindex);
		int ma = me.getActionMasked();
		
		// 0 first finger touches 1 last finger up 2 move 5 another finger down 6 other finger up
		
		float xtemp=-10,ytemp=-10,xsteer=-10,ysteer=-10,xspeed=-10,yspeed=-10;
		// On an up event the lifted pointer has no useful position, so xtemp and ytemp keep -10.
		// That keeps them outside every button area below.
		if (ma!=1 & ma !=6) {
		xtemp = me.getX(pindex);
		ytemp = me.getY(pindex);
		}
		
		// Tracked pointers are looked up by id, not by index, because indices shift when other
		// fingers go down or up.
		if (mspeed_state>0) {
			xspeed=me.getX(me.findPointerIndex(mspeed_index));
			yspeed=me.getY(me.findPointerIndex(mspeed_index));
		}
		if (msteer_state>0) {
			xsteer=me.getX(me.findPointerIndex(msteer_index));
			ysteer=me.getY(me.findPointerIndex(msteer_index));
		}
	
		
		// The map toggle is checked first, so while the map is open every touch chooses a system
		// instead of reaching the buttons below. desiredsys stays -1 if no base square is hit.
		if (xtemp >= (.15*width) && xtemp < (.25*width) && ytemp > .7*height1+hdelta && ytemp < (.8*height1)+hdelta) {
		if (ma == 0 || ma ==5) {
		if (gmap==true) {gmap=false; }  
		else {gmap=true;desiredsys=-1; }
		}
		}
		else if (gmap==true) {
			desiredsys=-1;
			for (int i=0;i<=11;i++) {
				if (xtemp >= (baseloc[i][0]+.0*width) && xtemp <= (baseloc[i][0]+.06*width) && ytemp >= (baseloc[i][1]+-.0*height1+hdelta) && ytemp <= (baseloc[i][1]+.06*height1+hdelta) ) desiredsys=i;
			}
			}
		else if ((ma == 0 ||ma ==5) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (0*height1*.17+hdelta) && ytemp < (0*height1*.17)+(.14*height1)+hdelta && strafe_e && strafe_active==false && strafe_cdtlive<System.currentTimeMillis()) {
			strafe_cdtlive=System.currentTimeMillis()+strafe_cdt;
			strafe_active=true;
			strafe_state=0;

		}
		else if ((ma == 0 ||ma ==5) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (1*height1*.17+hdelta) && ytemp < (1*height1*.17)+(.14*height1)+hdelta && speed_e && speed_state==0 && speed_cdtlive<System.currentTimeMillis() && speed_target>-1) {
			speed_cdtlive=System.currentTimeMillis()+speed_cdt;
			speed_active=true;
			speed_state=1;			
			speed_end=System.currentTimeMillis()+speed_duration;

		}
		else if ((ma == 0 ||ma ==5) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (2*height1*.17+hdelta) && ytemp < (2*height1*.17)+(.14*height1)+hdelta && probe_e && probe_state==0 && probe_cdtlive<System.currentTimeMillis() && probe_target>-1) {
			probe_cdtlive=System.currentTimeMillis()+probe_cdt;
			probe_state=1;			

		}
		else if ((ma == 0 ||ma ==5) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (3*height1*.17+hdelta) && ytemp < (3*height1*.17)+(.14*height1)+hdelta && fleet_e) {
			// The view cycles 0..3 while in PvP and 0..2 otherwise.
			viewnumber=viewnumber+1;
			if (pvpconnected&&viewnumber>3){
				Logger.log(" viewnumber "+viewnumber);
				viewnumber=0;

			}
			else if (pvpconnected==false && viewnumber>2){
				Logger.log(" pvp "+pvpconnected);
				viewnumber = 0;
			}
		}
		else if ((ma == 0 ||ma ==5) && mspeed_state==0 && xtemp > (0*width) && xtemp < (.15*width) && ytemp > height1*.8+hdelta) {
			mspeed_state=1;
			mspeed_index=pid;
			xpos_speed=xtemp;
			ypos_speed=ytemp;
		}
		
		else if ((ma == 0 ||ma ==5) && msteer_state==0) {
			// Ellipse test: the value is below 1 inside the steering ellipse, centred at (0.775
			// width, 0.725 height + hdelta) with radii 0.225 width and 0.175 height. For example,
			// the centre gives 0.
			float angle=(float) (((xtemp-(.775*width))*(xtemp-(.775*width)))/(.225*.225*width*width) + ((ytemp-(.725*height1)-hdelta)*(ytemp-(.725*height1)-hdelta))/(.175*.175*height1*height1));
			if (angle < 1.0 && angle >= 0.0) {
				msteer_state=1;
				msteer_index=pid;
				xpos_steer=xtemp;
				ypos_steer=ytemp;
				mdown = true;
			}
		}
		
	    // The right-column buttons are ignored while an exit, store or leaderboard action is
	    // pending. The exit and store flags are set here together with a time 5 s ahead.
	    if ((ma == 0||ma ==5) && xtemp >= (.9*width1) && ytemp > height1*1*.05+hdelta && ytemp < height1*.15+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	exit1=true;
	    	exit_time=System.currentTimeMillis()+5000;
    
	    	Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_birds_vs_drones), edead);
	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_birds_vs_drones)), 1);
	        
	    }
	    
	    if ((ma == 0||ma ==5) && xtemp >= (.9*width1) && ytemp > height1*1*.17+hdelta && ytemp < height1*.27+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	
	    	Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_birds_vs_drones), edead);
	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_birds_vs_drones)), 1);
	        
	    }
	    
	    if ((ma == 0||ma ==5) && xtemp >= (.9*width1) && ytemp > height1*1*.29+hdelta && ytemp < height1*.39+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	store1=true;
	    	store_time=System.currentTimeMillis()+5000;

			// Auto-match with exactly one opponent.
			Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
			// start the match
			RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
			rtmConfigBuilder.setMessageReceivedListener(this);
			rtmConfigBuilder.setRoomStatusUpdateListener(this);
			rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
			RoomConfig roomConfig = rtmConfigBuilder.build();
			Games.RealTimeMultiplayer.create(mGoogleApiClient, roomConfig);

			// prevent screen from sleeping during handshake
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	    
	    if ((ma == 0||ma ==5) && xtemp >= (.9*width1) && ytemp > height1*1*.41+hdelta && ytemp < height1*.51+hdelta && exit1==false && store1==false && leaderboard1==false && pvpconnected==false ) {
	    	//connect PVP
	    	Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 3, 0);
			// start the match
			RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
			rtmConfigBuilder.setMessageReceivedListener(this);
			rtmConfigBuilder.setRoomStatusUpdateListener(this);
			rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
			RoomConfig roomConfig = rtmConfigBuilder.build();
			Games.RealTimeMultiplayer.create(mGoogleApiClient, roomConfig);
		
			// prevent screen from sleeping during handshake
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	    
// The same screen area as the connect button; pvpconnected decides which one acts.
if ((ma == 0||ma ==5) && xtemp >= (.9*width1) && ytemp > height1*1*.41+hdelta && ytemp < height1*.51+hdelta && exit1==false && store1==false && leaderboard1==false && pvpconnected==true ) {
	    	//disconnect PVP from room
	    	Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, room1);
			// let the screen sleep again
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
		
		
		// Only the finger that owns a control releases it. Ids are reset to -1 so that no live
		// pointer id can match.
		if ((ma == 1||ma ==6) && msteer_index==pid) {
		msteer_state = 0;
		msteer_index=-1;
		mdown = false;
		}
		if ((ma == 1||ma ==6) && mspeed_index==pid) {
			mspeed_state =0;
			mspeed_index=-1;
		}

		// The speed drag counts only inside the bottom-left area. Each move of more than 1 px
		// changes vel by 0.01, limited to the range 0..1; dragging up speeds up.
		if ((ma == 2) && gmap==false && mspeed_state==1&&xspeed > -1 && yspeed > -1 && xspeed<(.2*width) && yspeed > .75*height1+hdelta && xspeed<(.15*width) && yspeed > .8*height1+hdelta) {
			float xmove = (float) (xspeed-xpos_speed);
			float ymove = (float) (yspeed-ypos_speed);
			xpos_speed=xspeed;
			ypos_speed=yspeed;
			if (ymove < -1) {
				vel=vel+.01f;
				if (vel>1) vel=1;
				
			} 
			else if (ymove > 1) {
				vel=vel-.01f;
				if (vel <0) vel=0;
				
			}
		}
		
		if ((ma == 2) && gmap==false && msteer_state==1&&xsteer > -1 && ysteer > -1 ) {
			float angle=(float) (((xsteer-(.775*width))*(xsteer-(.775*width)))/(.225*.225*width*width) + ((ysteer-(.725*height1)-hdelta)*(ysteer-(.725*height1)-hdelta))/(.175*.175*height1*height1));
			// A steering point exactly at the centre gives 0 and is not taken, unlike the strict
			// check done on touch down.
			if (angle <1.0 && angle > 0.0) {
			xpos_steer=xsteer;
			ypos_steer=ysteer;
			}

		}
		else {
			// ease the tilt back towards zero
			if (tilt>=.1f) tilt = tilt - .1f;
			else if (tilt <= -.1f) tilt = tilt + .1f;
			else tilt =0;
		}
		
		return super.onTouchEvent(me);
	}



protected boolean isFullscreenOpaque() {
	return true;
}



@Override
public void onConnectionFailed(ConnectionResult arg0) {
	Logger.log("zzzconnection failed");
}



@Override
public void onSignInFailed() {
	Logger.log("zzzonSignInFailed");
	
}



@Override
public void onSignInSucceeded() {
	Logger.log("zzzonSignInSucceeded");
	// The separate mGoogleApiClient is connected only after base sign-in; the multiplayer calls
	// use this client.
	mGoogleApiClient.connect();
}



@Override
public void onInvitationReceived(Invitation arg0) {
	Logger.log("zzzonInvitationReceived");
	Intent intent = Games.Invitations.getInvitationInboxIntent(mGoogleApiClient);
	startActivityForResult(intent, 10005);
}



@Override
public void onInvitationRemoved(String arg0) {
	Logger.log("zzzonInvitationRemoved");
}



@Override
public void onJoinedRoom(int arg0, Room arg1) {
	Logger.log("zzzjoined room");
}



@Override
public void onLeftRoom(int arg0, String arg1) {
	Logger.log("zzzonLeftRoom");
	pvpconnected=false;

	// Only slot 0 of pvpname is reset here.
	for (int i=0;i<1;i++) {
		pvpname[i]="1"; Logger.log(" pvp "+pvpname[i]+" pvpl "+pvpname[i].length());
		}
}



@Override
public void onRoomConnected(int statusCode, Room room) {
	Logger.log("zzzroom connected");
	room1 = room.getRoomId();
	pvpconnected=true;
	initialconnect=false;
	msent = 0;
	// Once the room is connected this device is the receiver; a disconnect or a departing peer
	// makes it the sender again.
	sender = false;
	mreceived = 0;
	myid = "p";
	// identify other participants
	players = room.getParticipantIds();
	playersnum = players.size();
}



@Override
public void onRoomCreated(int statusCode, Room room) {
	Logger.log("zzzroom created");
	// The waiting room needs 2 participants before play can start.
	Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(mGoogleApiClient, room, 2);
	startActivityForResult(intent, 10002);
	
}



@Override
public void onConnectedToRoom(Room room) {
	Logger.log("zzzconnected to room");
}



@Override
public void onDisconnectedFromRoom(Room room) {
	Logger.log("zzzdisconnected from room");
	msgstate=0;
	pvpconnected=false;
	initialconnect=false;
	msent = 0;
	mreceived = 0;
	myid = "p";
	sender = true;
	// identify other participants
	players = room.getParticipantIds();
	playersnum = players.size();
	
	for (int i=0;i<1;i++) {
		pvpname[i]="1"; Logger.log(" pvp "+pvpname[i]+" pvpl "+pvpname[i].length());
		}
}





@Override
public void onP2PConnected(String participantId) {
	Logger.log("zzzonP2PConnected");
	pid = participantId;
	
}



@Override
public void onP2PDisconnected(String participantId) {
	Logger.log("zzzonP2PDisconnected");
	pvpconnected=false;
}



@Override
public void onPeerDeclined(Room arg0, List<String> arg1) {
	Logger.log("zzzonPeerDeclined");
}



@Override
public void onPeerInvitedToRoom(Room arg0, List<String> arg1) {
	Logger.log("zzzonPeerInvitedToRoom");
}



@Override
public void onPeerJoined(Room arg0, List<String> arg1) {
	Logger.log("zzzonPeerJoined");
}



@Override
public void onPeerLeft(Room arg0, List<String> arg1) {
	Logger.log("zzzonPeerLeft");
	
	for (int i=0;i<1;i++) {
		pvpname[i]="1";
		Logger.log(" pvp "+pvpname[i]+" pvpl "+pvpname[i].length());
		}
	pvpconnected=false;
	sender = true;
	
}
	
	
	
}
