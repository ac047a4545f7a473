package apps.s3d.birdsvsdronesa;

import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.Virtualizer;
import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,	RealTimeMessageReceivedListener,
		RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

	private static MainActivity master=null;

	private GLSurfaceView mGLView;
	private MyRenderer renderer=null;
	private FrameBuffer fb=null;
	private Virtualizer virtualizer=new Virtualizer();
	private Virtualizer virt=new Virtualizer();
	private Object3D rotor1=null;
	private Object3D rotor2=null;
	private Object3D rotor1_1=null;
	private Object3D rotor1_2=null;
	private Object3D rotor2_1=null;
	private Object3D rotor2_2=null;
	private Object3D cube=null;
	private int cubemode=0;
	private int birdtarget;
	private int drone_number=4;
	private dronepath[] dp=new dronepath[3];
	private int escaped=0;
	private Object3D[] dronebody=new Object3D[3];
	private int[] dhealth=null;
	private Object3D[] bases=new Object3D[12];
	/**
	 * Start health for the 12 bases. Indices 0 to 5 are attacked by fleets 0 and 1, and 6 to 11 by
	 * fleets 2 and 3.
	 */
	private int[] bhealth={3000000, 2000000, 2000000, 2000000, 1000000, 1000000, 1000000, 1000000, 2000000, 2000000,
			2000000, 3000000};
	private Object3D[] aships=new Object3D[ashipnum];
	private int[] ashealth=null;
	private int currentsys=0;
	private int[] targetlist=null;
	private int targetnum=0;
	private Random rand=null;
	private MediaPlayer mp=null;
	private MediaPlayer background=null;
	private RelativeLayout mvlayout=null;
	private RelativeLayout layout=null;
	private int width1;

	private Texture texture_zero;
	private Texture texture_one;
	private Texture texture_two;
	private Texture texture_three;
	private Texture texture_four;
	private Texture texture_five;
	private Texture texture_six;
	private Texture texture_seven;
	private Texture texture_eight;
	private Texture texture_nine;

	private boolean[][] finair;
	private long[][] fcdt;
	private int[][] fptargetk;

	private Context mContext = null;

	private AdView mAdView;

	private SimpleVector[] enemyfleetpos=null;
	private int[] enemyfleetsystem=null;

	private boolean loadad=false;


	private Object3D[] drones=new Object3D[drone_number];
	private boolean[] money_inair= new boolean[5];
	private long[] money_time= new long[5];
	private Object3D[] money_pos= new Object3D[5];

	/** Called when the activity is first created. */
	@Override protected void onCreate(Bundle savedInstanceState) {
		Logger.log("onCreate");
		// When an earlier instance exists, all of its fields are copied into this one by
		// reflection, so the game state carries over to the new Activity object.
		if (master != null) {
			copy(master);
		}


		mContext = getApplicationContext();

		super.onCreate(savedInstanceState);

		mGLView = new GLSurfaceView(getApplication());

		mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
			@Override
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay disp) {
				// Only a 16 bit depth buffer is requested, and the first matching config is
				// returned as is.
				int[] attributes = new int[] {
						EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE
				};
				EGLConfig[] configs = new EGLConfig[1];
				int[] result = new int[1];
				egl.eglChooseConfig(disp, attributes, configs, 1, result);
				return configs[0];
			}
		});


		renderer = new MyRenderer();
		mGLView.setRenderer(renderer);

		background=MediaPlayer.create(this, R.raw.backround);
		background.setVolume(0.3F, 0.3F);
		background.setLooping(true);
		background.start();



		virtualizer.setContext(this.getBaseContext());
		virt.setContext(this.getBaseContext());

		TextureManager tm = TextureManager.getInstance();
		tm.setVirtualizer(virtualizer);

		ImageView mv=new ImageView(this);
		mv.setImageResource(R.raw.d100);
		RelativeLayout.LayoutParams mvParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		mvlayout=new RelativeLayout(this);
		mvlayout.addView(mv, mvParams);



		mAdView = new AdView(this);
		mAdView.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));
		// width1 has not been assigned anywhere before this point, so it is still 0 here and the
		// banner size is always chosen.
		if (width1<720) {
			mAdView.setAdSize(AdSize.BANNER);
		}
		else {
			mAdView.setAdSize(AdSize.LEADERBOARD);
		}
		// A fixed id lets RelativeLayout rules refer to the ad view.
		mAdView.setId(74565);

		layout=new RelativeLayout(this);

		Logger.log("getad iid string here");




		RelativeLayout.LayoutParams adParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


		RelativeLayout.LayoutParams gameParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The GL view is added first so the ad, added after it, draws on top, aligned to the top
		// centre.
		layout.addView(mGLView, gameParams);
		layout.addView(mAdView, adParams);

		setContentView(layout);

		AdRequest req=new AdRequest.Builder().build();
		mAdView.loadAd(req);
		mAdView.setAdListener(new AdListener( ) {
			@Override
			public void onAdClosed() {
				Logger.log("Ad closed");
				super.onAdClosed();
			}

			@Override
			public void onAdOpened() {
				Logger.log("Ad opened");
				super.onAdOpened();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.log("Ad didnot load "+errorCode);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				Logger.log("ad leftapplication");
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				Logger.log("ad loaded");
				loadad=true;
				super.onAdLoaded();
			}



		});

		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		.addApi(Games.API).addScope(Games.SCOPE_GAMES)
		.build();

		Logger.log("Preconnect try1 "+mGoogleApiClient.isConnected());
		// Busy-wait until the connection callbacks are registered
		while (!(mGoogleApiClient.isConnectionCallbacksRegistered(this))) {

		}
		Logger.log("Preconnect try2 "+mGoogleApiClient.isConnected());
		mGoogleApiClient.connect();
		Logger.log("Preconnect try3 "+mGoogleApiClient.isConnected());
		Logger.log("Preconnecting try1 "+mGoogleApiClient.isConnecting());



		Logger.log("Postconnect try");

	}


	@Override
	protected void onPause() {
		super.onPause();
		try {
			background.pause();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			background.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}



	/**
	 * The Google API Client.
	 */
	private GoogleApiClient mGoogleApiClient;

	@Override
	protected void onStop() {
		super.onStop();
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
			Logger.log("Pre disconnected here");
		}


	}


	@Override
	protected void onStart() {
		super.onStart();

		Logger.log("google connect "+mGoogleApiClient.isConnected());
		// Disconnecting before connecting resets the client each time the Activity starts,
		// including after onCreate has already connected it.
		mGoogleApiClient.disconnect();
		Logger.log("google connect1 "+mGoogleApiClient.isConnected());
		mGoogleApiClient.connect();
		Logger.log("google connect2 "+mGoogleApiClient.isConnected());
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);


	}

	private void copy(Object src) {
		try {
			Logger.log("Copying data from master Activity!");
			// getDeclaredFields includes static fields such as master, so the copy also rewrites
			// them, with the same value.
			Field[] fs = src.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(src));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	private long soundtimer=0;
	private int[] soundarray=null;
	private int soundpos=0;
	private boolean inprogress=false;



	/**
	 * Each call creates a new MediaPlayer on its own thread and stores it in mp, so a later call
	 * replaces the reference held by an earlier one.
	 */
	private void playSound(int sFile) {

		final int medFile = sFile;

		Runnable r= new Runnable() {

			@Override
			public void run() {
				mp=MediaPlayer.create(getApplicationContext(), medFile);
				mp.start();

			}
		};

		Thread thread = new Thread(r);
		thread.start();



	}


	private boolean sender=true;


	public void money_set(SimpleVector pos) {

		// Takes the first free slot of the five. When all five are in the air, the call does
		// nothing. A used slot expires 12 seconds after it is set.
		for (int i=0; i<=4; i++) {

			if (money_inair[i]) {
				continue;
			}
			else {
				money_pos[i].setVisibility(true);
				money_pos[i].setOrigin(pos);
				money_inair[i]=true;
				money_time[i]=System.currentTimeMillis()+12000;
				break;
			}

		}
	}



	public void dronedead(int i) {

	}



	private float fallrot=0.034906574F;


	public void dronemove() {


		// A drone with health 0 or more is flying: counter counts frames left on its path. When
		// the counter runs out, the drone has escaped, and its health is set to -1 so it takes the
		// dead branch.
		for (int i=0; i<3; i++) {
			if (dp[i].health>=0) {

				dp[i].counter=dp[i].counter-1;
				if (dp[i].counter<0) {
					escaped++;
					// An escape only moves cubemode from 2 to 3 when the drone was the bird's
					// target.
					if (birdtarget==i&&cubemode==2) {
						cubemode=3;
					}
					dp[i].health=-1;
					dp[i].deadactive=false;
					dp[i].counter0=dp[i].counter0+1;
					dp[i].path=-1;
				}
				else {
					dronebody[i].translate(dp[i].delta);

					switch (i) {
					case 0:
						rotor1.rotateZ(0.3F);
						rotor2.rotateX(0.3F);
						break;
					case 1:
						rotor1_1.rotateZ(0.3F);
						rotor1_2.rotateZ(0.3F);
						break;
					case 2:
						rotor2_1.rotateZ(0.3F);
						rotor2_2.rotateZ(0.3F);
						break;
					}
				}
			}
			else {
				// A shot-down drone (deadactive) falls for counter frames, tumbling by fallrot
				// multiples on each axis. An escaped drone has deadactive false and is not moved.
				if (dp[i].deadactive) {
					dp[i].counter=dp[i].counter-1;
					if (dp[i].counter<0) {
						dp[i].deadactive=false;
						dronebody[i].setVisibility(true);
					}
					else {
						dronebody[i].translate(dp[i].delta);
						dronebody[i].rotateX(fallrot*4F);
						dronebody[i].rotateY(fallrot*2F);
						dronebody[i].rotateZ(fallrot*1F);

					}
				}

			}
		}

	}


	public void fremove(int aship) {

		// Clears every shot slot (20 launchers by 8 shots) aimed at this aship and holds it back
		// for 200 ms before it can fire again.
		for (int i=0; i<=19; i++) {
			for (int j=0; j<=7; j++) {
				if (fptargetk[i][j]==aship) {
					finair[i][j]=false;
					fcdt[i][j]=System.currentTimeMillis()+200;

				}

			}
		}

	}


	public void cdsound(boolean cat) {
		int s=rand.nextInt(3);


		if (cat) {
			if (s==0) {
				playSound(R.raw.cat_1);
			} else if (s==1) {
				playSound(R.raw.cat_2);
			} else if (s==2) {
				playSound(R.raw.cat_3);
			}
		} else {
			if (s==0) {
				playSound(R.raw.dog_1);
			} else if (s==1) {
				playSound(R.raw.dog_2);
			} else if (s==2) {
				playSound(R.raw.dog_3);
			}
		}
	}


	public void addsound(int sound) {


		// New sounds are dropped once soundpos reaches 19, so the last slot is never written here
		// and the shift in processsound can always clear it.
		if (soundpos<19) {

			soundarray[soundpos]=sound;



			soundpos++;
			Logger.log("soundposadd "+soundpos);
		}
	}

	private int edead=0;

	public void dronehit(int drone) {


		// Only the sender applies damage and starts the fall: 180 frames along (0,45,0). Other
		// devices only record the 50 point hit in deltahealth.
		if (sender) {
			dp[drone].health=dp[drone].health-50;
			if (dp[drone].health<0) {
				dp[drone].deadactive=true;
				dp[drone].counter=180;
				dp[drone].delta=new SimpleVector(0F, 45F, 0F);
				cubemode=3;
				edead++;
				playSound(R.raw.explode);
			}
		}
		else {

			dp[drone].deltahealth=50;
		}
	}



	// Plays queued sounds one at a time, shifting the queue once the current one has had its time
	public void processsound() {

		// When the current sound's time runs out, the queue shifts left by one and the new head
		// starts with a 2 or 3 second window. A 0 at the head stops playback until addsound queues
		// more.
		if (inprogress) {
			if (System.currentTimeMillis()>soundtimer) {
				for (int i=0; i<=18; i++) {
					soundarray[i]=soundarray[i+1];
				}
				soundarray[19]=0;
				soundpos=soundpos-1;


				switch (soundarray[0]) {
				case 0:
					inprogress=false;
					break;

				case 1: soundtimer=System.currentTimeMillis()+3000;
				cdsound(true);
				// Target ids share one int space: -1 is the player cube, 0 to 59 index aships
				// (fleet*15+slot), 60 to 71 are bases (index+60), 80 and up are drones (index+80),
				// and -2 means nothing in range.
				break;

				case 2: soundtimer=System.currentTimeMillis()+2000;
				cdsound(false);
				break;
				case 3: soundtimer=System.currentTimeMillis()+3000;
				playSound(R.raw.rec_penguincaptured);

				break;

				case 4: soundtimer=System.currentTimeMillis()+3000;
				playSound(R.raw.rec_dhcaptured);

				break;

				}


			}
		}
		else {
			// When idle, the head starts with a longer 4 second window and sets inprogress, so the
			// next calls wait for soundtimer.
			switch (soundarray[0]) {

			case 1: soundtimer=System.currentTimeMillis()+4000;
			cdsound(true);
			inprogress=true;
			break;

			case 2: soundtimer=System.currentTimeMillis()+4000;
			cdsound(false);
			inprogress=true;
			break;

			case 3: soundtimer=System.currentTimeMillis()+4000;
			playSound(R.raw.rec_penguincaptured);
			inprogress=true;
			break;

			case 4: soundtimer=System.currentTimeMillis()+4000;
			playSound(R.raw.rec_dhcaptured);
			inprogress=true;
			break;

			}
		}

	}








	public void check(boolean drone, int index, int pos, int fleet) {


	}



	/**
	 * Digits other than 0 to 9 draw nothing. Each digit texture is 64 by 64 and is scaled to width
	 * by height.
	 */
	public void drawnumber(int number, int x,int y,int width,int height) {
		switch (number) {
		case 0: fb.blit(texture_zero, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 1: fb.blit(texture_one, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 2: fb.blit(texture_two, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 3: fb.blit(texture_three, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 4: fb.blit(texture_four, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 5: fb.blit(texture_five, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 6: fb.blit(texture_six, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 7: fb.blit(texture_seven, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 8: fb.blit(texture_eight, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;
		case 9: fb.blit(texture_nine, 0 , 0, x, y, 64, 64, width, height, -1, false);
		break;

		}

	}

	/**
	 * Builds targetlist for one ship of the given fleet and returns one entry at random. Fleets 0
	 * and 1 attack fleets 2 and 3, the cube, drones and bases 0 to 5; fleets 2 and 3 attack fleets
	 * 0 and 1 and bases 6 to 11.
	 */
	public int nexttarget(int fleet, SimpleVector shippos) {
		int sys=enemyfleetsystem[fleet];
		targetnum=0;
		if (currentsys==sys) {
			if (fleet<2) {
				// The cube is only a candidate when this ship is within 30000 and the fleet's
				// centre is within 150000 of both the cube and this ship; when it qualifies it is
				// always entry 0.
				if ((shippos.distance(cube.getTransformedCenter())<30000F)
						&&(enemyfleetpos[fleet].distance(cube.getTransformedCenter())<150000F)
						&&(enemyfleetpos[fleet].distance(shippos)<150000F))
				{
					targetlist[0]=-1;
					targetnum=1;
				}
			}








		}




		if (fleet<2) {
			for (int i=2; i<=3; i++) {
				for (int j=0; j<=14; j++) 	{
					if ((sys==enemyfleetsystem[i])&&(ashealth[i*15+j]>=0)){
						if((shippos.distance(aships[i*15+j].getTransformedCenter())<30000F)&&(enemyfleetpos[fleet].distance(aships[i*15+j].getTransformedCenter())<150000F)) {
							targetlist[targetnum]=(i*15+j);
							targetnum=targetnum+1;

						}
					}
				}
			}
		}

		else if (fleet>1) {
			for (int i=0; i<=1; i++) {
				for (int j=0; j<=14; j++) {
					if ((sys==enemyfleetsystem[i])&&(ashealth[i*15+j]>=0)) {
						if ((shippos.distance(aships[i*15+j].getTransformedCenter())<30000F)&&(enemyfleetpos[fleet].distance(aships[i*15+j].getTransformedCenter())<150000F)) {
							targetlist[targetnum]=(i*15+j);
							targetnum=targetnum+1;

						}
					}
				}
			}
		}







		if (fleet<2) {
			for (int j=0; j<drone_number; j++) {
				if ((sys==currentsys)&&(dhealth[j]>=0)) {
					if ((shippos.distance(drones[j].getTransformedCenter())<30000F)&&(enemyfleetpos[fleet].distance(drones[j].getTransformedCenter())<150000F)) {
						targetlist[targetnum]=(j+80);
						targetnum=targetnum+1;

					}
				}
			}

			//Set the ID for drones with respect to Enemy 0
		}


		if (fleet<2) {
			for (int i=0; i<=5; i++) {
				if ((sys==i)&&(bhealth[i]>=0)) {
					// A base in the fleet's system is added when nothing else was found, or when
					// it lies within 30000 of this ship. With nothing else in range, the base
					// becomes the fallback target.
					if ((targetnum==0)||((targetnum>0)&&(shippos.distance(bases[i].getTransformedCenter())<30000F))) {
						targetlist[targetnum]=(i+60);
						targetnum=targetnum+1;

					}
				}
			}
		}
		else if (fleet>1) {
			for (int i=6; i<=11; i++) {
				if ((sys==i)&&(bhealth[i]>=0)) {
					if ((targetnum==0)||((targetnum>0)&&(shippos.distance(bases[i].getTransformedCenter())<30000F))) {
						targetlist[targetnum]=(i+60);
						targetnum=targetnum+1;

					}
				}
			}
		}




		int tcount=0;
		if (targetnum==0) {
			tcount=-2;
		}
		else if (targetnum>0) {
			// nextInt needs a positive bound, which is why the empty list is handled first and
			// returns -2 instead.
			tcount=rand.nextInt(targetnum);
			tcount=targetlist[tcount];
		}

		return tcount;
	}



}
