package apps.s3d.birdsvsdronesa;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.lang.reflect.Array;
import java.util.Random;

/**
 * The per-drone and per-ship arrays are sized in the constructor from drone_number, aplasmasize
 * and ashipnum. Field initializers run before the constructor body, so these counts must keep
 * their initializers for the sizes to come out right.
 */
public class MainActivity extends BaseGameActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
		RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

	// number of drones
	private int drone_number=4;
	// plasma sizes
	private int aplasmasize=3;
	// number of ai ships
	private int ashipnum=1;
	
	/**
	 * The second dimension of 30 matches the 30 plasma slots and the 30 entries of dvpc.
	 */
	private int[][] dpcd;
	private Object3D[][] dplasma;
	private boolean[][] dpinair;
	private SimpleVector[][] dtarget;
	private int[] dhealth0;
	private int[] dhealth;
	private int[][] dframes;
	private long[] dtimer;
	private float[] drange;
	private int[] ddamage;
	private int[] dctarget;
	private long[] dronetimer;
	private int[] dmode;
	private float[] dspeed;
	private float[] dvpc;
	private Object3D[] missiles;
	private Object3D[] plasma;
	private Object3D[][] aplasma;
	private Object3D[][] planets;
	private Object3D[][] bplasma;
	private float bplasmaradius;
	private boolean[] minair;
	private boolean[] pinair;
	/**
	 * Seven flags, one per entry.
	 */
	private boolean[] soundstate={true, false, false, false, false, false, false};
	/**
	 * Twelve entries, one per planetary base. This matches the first dimension of planets,
	 * bplasma, basetimer, planetcenter and baseloc.
	 */
	private boolean[] basealive={true, true, true, true, true, true, true, true, true, true, true, true};
	// is the planetary defense system currently under attack?
	private boolean[] baseunderattack={false, false, false, false, false, false, false, false, false, false, false, false};
	
	private long[] mcd;
	private long[] pcd;
	private long[] basetimer;
	private long spcd[][];
	private long[][] bpcd;
	private int[] amtarget, mtarget;
	private int[] pt;
	private int[] pframes;
	private int[] soundarray;
	private int[][] bpframes;
	private SimpleVector[] ptarget;
	private SimpleVector[] planetcenter;
	private SimpleVector dummy;
	private SimpleVector[][][] planetaxes;
	private float[][][] planetspeed;
	private int[] smode;
	private int[] curtarget;
	private int[] spammo;
	private int[] smammo;
	private float[] speed, speed1;
	private int[] spdamage, spdamage1;
	private int[] sprange;
	private int[] sprange1;
	private int[] smrange;
	private int[] targetlist;
	private int targetnum;
	private boolean spinair[][];
	private boolean[][] planetstatus;
	private boolean[][] bpinair;
	private boolean[][] sminair;
	private SimpleVector[][] sptarget;
	private SimpleVector[][] btarget;
	private SimpleVector[] ashiprot;
	private float[] ashiprot_angle;
	private int[] ashiprot_steps;
	private long[][] smcd;
	private long[] enemylastcombat;
	private int[] ashealth, ashealth1, ashealth2;
	private int[] style;
	private int[] style1;
	private boolean[] engage;
	private long[] engagetime;
	
	private long apause, soundtimer, leveltimer, aframetime, aframetime1, jumptimer, actimer, femtimer, pvpfemtimer;
	private float[][] tangle;
	private float[][] planetsradius;
	private int vgmode, vgcount1, fcount, phits, soundpos, bhitse, bhitsf, bhitsc, bshotse, bshotsf, fmode, ehits, fhits, edead, fdead, anum;
	private int level, currentsys, pvpcurrentsys, desiredsys, jumpstate, strafe_state, speed_state, speed_target, fleet_state, probe_target, probe_state;
	private float fspeed=25;
	/**
	 * Twenty entries, one per fleet ship. This matches finair, fptarget, fcdt, fhealth and the 20
	 * triples in fsoff.
	 */
	private int[] frange={15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000};
	private boolean[][] finair;
	private SimpleVector[][] fptarget;
	private long[][] fcdt;
	private int[] fhealth;
	private float[] fsoff;
	private int[][] fptargetk;
	private int health, health0, ctarg, hits, fps, fps0, width, height, height1, width1, spread, mammo, pammo, damage, pcount, ldir, ldiry;
	private long count, cdt, camcdtime, p1, p2, p3, p4;
	private Light sun;
	private Random rand = new Random();
	
	private boolean loadad, inprogress, active, mdown, camcdt, soundflag, defeat, tutorial, gmap, gctest, acvis;
	
	private int smtarget[][];
	private int[][] baseloc;
	private int[][] fleetpath;
	private int[][] enemyfleetpath;
	/**
	 * Ten entries, one per enemy fleet. This matches the other enemyfleet arrays and the first
	 * dimension of enemyfleetpath.
	 */
	private int enemyfleetsystem[]={11,11,0,0,0,0,0,0,0,0};
	private int[] enemyfleetammo;
	private boolean enemyfleetactive[];
	private boolean enemyfleetcombat[];
	private SimpleVector enemyfleetpos[];
	private int enemyfleetmode[];
	private long enemyfleetjumptimer[];
	private long enemyfleetcreationtimer;

	
	/**
	 * The constructor only allocates and zeroes state. All Object3D and SimpleVector slots start
	 * null except dummy, and sun is also null.
	 */
	public MainActivity() {
		dpcd=new int[drone_number][30];
		dplasma=new Object3D[drone_number][30];
		dpinair=new boolean[drone_number][30];
		dtarget=new SimpleVector[drone_number][30];
		// These six-entry tables are indexed by drone slot. Only the first drone_number entries
		// are reachable through the drone_number-sized arrays.
		dhealth0=new int[]{30000, 30000, 20000, 30000, 30000, 20000};
		dhealth=new int[]{100000, 100000, 100000, 100000, 100000, 100000};
		dframes=new int[drone_number][30];
		dtimer=new long[drone_number];
		drange=new float[]{7500, 0, 5000, 10000, 0, 7500};
		ddamage=new int[]{500, 0, 1500, 500, 0, 500};
		dctarget=new int[drone_number];
		dronetimer=new long[drone_number];
		dmode=new int[6];
		dspeed=new float[]{20, 40, 61, 35, 40, 61};
		dvpc=new float[30];
		missiles=new Object3D[6];
		plasma=new Object3D[30];
		aplasma=new Object3D[ashipnum][aplasmasize];
		planets=new Object3D[12][4];
		bplasma=new Object3D[12][10];
		bplasmaradius=200;
		minair=new boolean[6];
		pinair=new boolean[30];
		mcd=new long[6];
		pcd=new long[30];
		basetimer=new long[12];
		spcd=new long[ashipnum][aplasmasize];
		bpcd=new long[12][10];
		// Both target tables start with -1 in every slot. They have six slots, the same as
		// missiles, minair and mcd.
		mtarget=new int[]{-1,-1,-1,-1,-1,-1};
		amtarget=new int[]{-1,-1,-1,-1,-1,-1};
		pt=new int[30];
		pframes=new int[30];
		soundarray=new int[20];
		bpframes=new int[12][10];
		// ptarget has 60 slots, while plasma, pinair and pcd each have 30.
		ptarget=new SimpleVector[60];
		planetcenter=new SimpleVector[12];
		dummy=new SimpleVector(0, 0, 0);
		planetaxes=new SimpleVector[12][3][2];
		planetspeed=new float[12][3][2];
		smode=new int[ashipnum];
		curtarget=new int[ashipnum];
		spammo=new int[ashipnum];
		smammo=new int[ashipnum];
		speed=new float[ashipnum];
		// The 15-entry tables speed1, spdamage1, sprange1, ashealth2 and style1 are parallel and
		// share one index. The ashipnum-sized arrays speed, spdamage, sprange, ashealth and style
		// are separate arrays of length ashipnum.
		speed1=new float[]{81, 55, 50, 60, 45, 71, 55, 51, 65, 40, 90, 60, 55, 45, 40};
		spdamage=new int[ashipnum];
		spdamage1=new int[]{40, 40, 40, 40 ,40 ,40 ,40 ,40 ,40 ,40 ,40 ,40 ,40 ,40 ,40};
		sprange=new int[ashipnum];
		sprange1=new int[]{7000, 7000, 7000, 7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000 ,7000};
		smrange=new int[ashipnum];
		targetlist=new int[ashipnum];
		targetnum=0;
		spinair=new boolean[ashipnum][aplasmasize];
		planetstatus=new boolean[12][4];
		bpinair=new boolean[12][10];
		// These arrays are sized 10 by 6, independent of ashipnum. smcd uses 30 by 6.
		sminair=new boolean[10][6];
		sptarget=new SimpleVector[ashipnum][aplasmasize];
		btarget=new SimpleVector[12][10];
		ashiprot=new SimpleVector[ashipnum];
		ashiprot_angle=new float[ashipnum];
		ashiprot_steps=new int[ashipnum];
		smcd=new long[30][6];
		enemylastcombat=new long[ashipnum];
		ashealth=new int[ashipnum];
		ashealth1=new int[ashipnum];
		ashealth2=new int[]{350000, 350000, 350000, 350000, 350000, 90000, 90000, 90000, 240000, 240000, 100000, 100000, 100000, 100000, 100000};
		style=new int[ashipnum];
		style1=new int[]{1, 1, 1, 3, 3, 1, 1, 1, 3, 3, 1, 5, 5, 3, 3};
		engage=new boolean[ashipnum];
	    engagetime=new long[ashipnum];
		apause=0;
		soundtimer=0;
		leveltimer=0;
		aframetime=0;
		aframetime1=0;
		jumptimer=0;
		actimer=0;
		femtimer=0;
		pvpfemtimer=0;
		// Five rows of four values each.
		tangle=new float[][]{{1,2,7000,8000},{4.5f,4.5f,7000,8000},{1,18,7000,8000},{1.5f,-10,7000,0},{0.5f,-10,7000,0}};
		planetsradius=new float[12][4];
		vgmode=99;
		vgcount1=0;
		fcount=0;
		phits=0;
		soundpos=0;
		bhitse=0;
		bhitsf=0;
		bhitsc=0;
		bshotse=0;
		bshotsf=0;
		fmode=-5;
		ehits=0;
		fhits=0;
		edead=0;
		fdead=0;
		anum=0;
		level=1;
		currentsys=0;
		pvpcurrentsys=11;
		desiredsys=-1;
		jumpstate=0;
		strafe_state=0;
		speed_state=0;
		speed_target=-1;
		fleet_state=0;
		probe_target=-1;
		probe_state=0;
		finair=new boolean[20][8];
		fptarget=new SimpleVector[20][8];
		fcdt=new long[20][8];
		fhealth=new int[]{50000, 50000, 50000, 50000, 50000, 90000, 90000, 90000, 240000, 240000, 1000, 1000, 1000, 10000, 0, 0, 10000, 10000, 0, 0};
		// Each group of three floats is one ship's offset, so ship i uses indices 3*i to 3*i+2.
		// For example, ship 2 uses 200, 0, -1200 at indices 6 to 8. Sixty values give 20 ships.
		fsoff=new float[]{0,0,0, 200,-200,0, 200,0,-1200, 200,200,-1200, 400,-400,-1200, 400,-200,-800, 400,0,-800, 400,200,-800, 400,400,-400, 600,-400,-400, 600,0,-400, 600,400,400, 800,-400,400, 800,0,400, 800,400,800, 1000,0,800, 1000,-600,800, 1000,600,1200, 1200,-800,1200, 1200,800,1200};
		fptargetk=new int[20][8];
		health=150000;
		health0=150000;
		ctarg=0;
		hits=0;
		fps=0;
		fps0=0;
		width=0;
		height=0;
		height1=0;
		width1=0;
		spread=75;
		mammo=10000000;
		pammo=2000000;
		damage=0;
		pcount=0;
		ldir=0;
		ldiry=0;
		count=0;
		cdt=30;
		camcdtime=0;
		p1=0;
		p2=0;
		p3=0;
		p4=0;
		sun=null;
		loadad=false;
		inprogress=false;
		active=false;
		mdown=false;
		camcdt=false;
		soundflag=false;
		defeat=false;
		tutorial=true;
		gmap=false;
		gctest=true;
		acvis=false;
		smtarget=new int[10][6];
		baseloc=new int[12][2];
		// fleetpath has 4 columns, while enemyfleetpath has 5.
		fleetpath=new int[10][4];
		enemyfleetpath=new int[10][5];
		enemyfleetammo=new int[10];
		enemyfleetactive=new boolean[10];
		enemyfleetcombat=new boolean[10];
		enemyfleetpos=new SimpleVector[10];
		enemyfleetmode=new int[10];
		enemyfleetjumptimer=new long[10];
		enemyfleetcreationtimer=0;
	}
}
