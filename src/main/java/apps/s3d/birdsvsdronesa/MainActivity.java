package apps.s3d.birdsvsdronesa;

import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Animation;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.Virtualizer;
import com.threed.jpct.World;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, OnInvitationReceivedListener {



    private String outmessage;

    private DisplayMetrics metrics= new DisplayMetrics();

    private Context mContext;

    private GoogleApiClient mGoogleApiClient;

    /**
     * This is null until it is assigned, so any read before then has to handle null.
     */
    private ArrayList<Participant> mParticipants=null;
    /**
     * This is also null until it is assigned.
     */
    private ArrayList<String>players=null;

    private int playersnum=0;
    private boolean sender = true;

    private String room1;
   private String pid;

    private int path1;


    /**
     * This starts as the one-character string "p" until it is reassigned.
     */
    private String myid="p";

    private long mptime;

    // buffers for real-time multiplayer messages
    private byte[] mMsgBuf=new byte[184];
    /**
     * This is sized to 184 bytes, the same as mMsgBuf above. If one size changes, change the other
     * too, or a message built in one will not fit the other.
     */
    private ByteBuffer msg = ByteBuffer.allocate(184);



    private RelativeLayout layout;
    private RelativeLayout mvlayout;

    private AdView mAdView;

    private  GLSurfaceView mGLView;

    /**
     * There are two separate Virtualizer instances, so each one keeps its own state.
     */
    private Virtualizer virtualizer= new Virtualizer();
    private Virtualizer virt= new Virtualizer();

    private MediaPlayer mp= null;;

    private MediaPlayer background= null;;

    private MyRenderer renderer = null;

    private Texture texture_feder;
    private Texture texture_pavement;
    private Texture texture_concrete;
    private Texture texture_heli;
    private Texture texture_map;
    private Texture texture_view;
    private Texture texture_white;
    private Texture texture_yellow;
    private Texture texture_reddot;
    private Texture texture_red;
    private Texture texture_redm;
    private Texture texture_dog;
    private Texture texture_cat;
    private Texture texture_dead;
    private Texture texture_alive;
    private Texture texture_enemy;
    private Texture texture_friendly;
    private Texture texture_plasma;
    private Texture texture_es;
    private Texture texture_percent;
    private Texture texture_health;
    private Texture texture_circle_steer;
    private Texture texture_d0;
    private Texture texture_d10;
    private Texture texture_d20;
    private Texture texture_d30;
    private Texture texture_d40;
    private Texture texture_d50;
    private Texture texture_d60;
    private Texture texture_d70;
    private Texture texture_d80;
    private Texture texture_d90;
    private Texture texture_d100;
    private Texture texture_e0;
    private Texture texture_e10;
    private Texture texture_e20;
    private Texture texture_e30;
    private Texture texture_e40;
    private Texture texture_e50;
    private Texture texture_e60;
    private Texture texture_e70;
    private Texture texture_e80;
    private Texture texture_e90;
    private Texture texture_e100;
    private Texture texture_one;
    private Texture texture_two;
    private Texture texture_three;
    private Texture texture_four;
    private Texture texture_five;
    private Texture texture_six;
    private Texture texture_seven;
    private Texture texture_eight;
    private Texture texture_nine;
    private Texture texture_zero;
    private Texture texture_face;
    private Texture texture_body;
    private Texture texture_hair;
    private Texture texture_colormap;
    private Texture texture_bump;
    private Texture texture_qface;
    private Texture texture_qhair;
    private Texture texture_controls;
    private Texture texture_controls1;
    private Texture texture_cursor;
    private Texture texture_vogel;
    private Texture texture_green;
    private Texture texture_black;
    private Texture texture_gray;
    private Texture texture_strafer;
    private Texture texture_miss1;
    private Texture texture_miss2;
    private Texture texture_astrafe;
    private Texture texture_aspeed;
    private Texture texture_aprobe;
    private Texture texture_afleet;
    private Texture texture_speed;
    private Texture texture_store;
    private Texture texture_store1;
    private Texture texture_galaxymap;
    private Texture texture_galaxymap1;
    private Texture texture_loading;
    private Texture texture_defeat;
    private Texture texture_victory;
    private Texture texture_dattack;
    private Texture texture_ddefend;
    private Texture texture_galaxymap2;
    private Texture texture_controls3;
    private Texture texture_controls4;
    private Texture texture_leaderboard;
    private Texture texture_exit;
    private Texture texture_vel;
    private Texture texture_lev1;
    private Texture texture_lev2;
    private Texture texture_lev3;
    private Texture texture_lev4;
    private Texture texture_lev5;
    private Texture texture_controls5;
    private Texture texture_controls6;
    private Texture texture_disconnectpvp;
    private Texture texture_connectpvp;
    private Texture texture_pvpconnected;
    private Texture texture_catmoon;
    private Texture texture_spreadoverlay;
    /**
     * This is a static reference to an activity instance. It lasts as long as the class, not as
     * long as any one activity.
     */
    private static MainActivity master=null;


    private Camera cam;


    private FrameBuffer fb = null;
    private World world = null;


    /**
     * The components are red, green and blue, each in the 0 to 255 range. 20, 20, 40 gives a dark
     * blue-grey.
     */
    private RGBColor back = new RGBColor(20,20,40);

    /**
     * There are two slots, the same count as pvp and pseudotarget.
     */
    private String[] pvpname=new String[2];


    // roughly two degrees in radians
    private float fallrot=0.034906574F;
    /**
     * The cast makes 16.0 a float. 16.0F would store the same value.
     */
    private float fem_scale=(float) 16.0;


    private float touchTurn = 0;
    private float pdone = 0;
    private float speed_last=0;

    private float touchTurnUp = 0;

    private float camz = 0;
    private float camx = 0;
    /**
     * xpos and ypos both start at -1 rather than 0.
     */
    private float xpos = -1;

    private float vel = 0;
    private float dv = 150;
    private float dvr = 1;
    private float dvp = 450;
    private float dvm = 160;

    private float tilt = 0;
    private float tiltold = 0;
    private float tilt1 = 0;
    private float tiltold1 = 0;

    private float ypos = -1;
    private float mdist = 0;

    private float dot=0;

    private float dist;


    private boolean mdown=false;

    /**
     * -1 is the starting value, and it is outside any array index range.
     */
    private int found = -1;

    private int animpos = 0;


    private int desiredsys;
    private int pvpcurrentsys;
    /**
     * camera_dist is an int. Any use of it in float math promotes it to float.
     */
    private int camera_dist=225;
    private int drone_number=4;



    private int damage;

    private int level;

    private Light sun;

    private Random rand;

    private int fem_delt=1;
    private int fem_tot=0;
    private int fem_num=0;
    private int fem_rot=0;
    private int aplasmasize=3;
    private int ashipnum=1;

    private int zz=0;
    private int o=0;
    private int n=0;

    private long cdt;
    /**
     * This starts negative at -10, and actargetold starts at -1, so neither is a valid array index
     * until assigned.
     */
    private int ct=-10;
    private int actargetold=-1;
    private int thits=0;
    private int estep=0;
    private int fem_state=3;

    private int tempi;

    private long camcdtime;
    private boolean camcdt;
    private boolean soundflag;


    private boolean tutorial;
    private boolean gmap;
    private boolean gctest;






    /**
     * Field initializers run in declaration order, so this array takes its length from ashipnum,
     * which is already 1 at this point. Assigning ashipnum later does not resize the array.
     */
    private Object3D[] aships = new Object3D[ashipnum];

    /**
     * There are two entries, matching pvpname and pseudotarget.
     */
    private Object3D[] pvp= new Object3D[2];


    /**
     * There are three slots, matching dronebodyhealth and dp.
     */
    private Object3D[] dronebody = new Object3D[3];


    /**
     * There are twelve slots, the same as the length of bhealth and bhealth0.
     */
    private Object3D[] bases= new Object3D[12];

    private Object3D planettest;


    private Object3D basecannon;
    private Object3D rotor1;
    private Object3D rotor2;
    private Object3D rotor1_1;
    private Object3D rotor2_1;
    private Object3D rotor1_2;
    private Object3D rotor2_2;
    private Object3D[] roids= new Object3D[6];

    /**
     * fem has 15 slots and fem_flight has 16, so a loop bound written for one does not fit the
     * other.
     */
    private Object3D[] fem=new Object3D[15];
    private Object3D[] fem_flight=new Object3D[16];

    /**
     * There are a hundred slots, separate from the drones array of four.
     */
    private Object3D[] drones1=new Object3D[100];

    private SimpleVector partpos = new SimpleVector(0,0,0);



    /**
     * This array runs in parallel with particles2, and both have 250 entries. An index that is
     * valid for one is valid for the other only while their lengths stay equal.
     */
    private SimpleVector[] particles1 = new SimpleVector[250];
    private boolean[] particles2 = new boolean[250];




    private int particlecounter=0;
    private int particle_state=0;

    private int cubemode=0;
    private int pvpflight=0;
    private int pvpflightd=1;
    private int msgstate=0;



    private int viewnumber=0;



    private int escaped=0;








    private Texture texture_building;
    private Texture texture_building1;
    private Texture texture_building2;
    private Texture texture_building3;


    private int explosion_step=0;


    private int mission_state=-4;



    private int hdelta=0;

    private Object3D[] missiles;

    private Object3D[] plasma;

    private Object3D[][] aplasma;

    private Object3D[][] planets;

    private Object3D[][] bplasma;

    private float bplasmaradius;

    private Object3D[] pseudotarget=new Object3D[2];


    /**
     * There are twelve entries, one for each slot of bases (new Object3D[12]). The values start
     * the same as bhealth0 below, so keep both lists the same length and in the same order.
     */
    private int[] bhealth={3000000,2000000,2000000,2000000,1000000,1000000,1000000,1000000,2000000,2000000,2000000,3000000};

    /**
     * There are three entries, matching dronebody and dp, which are both sized 3. dronebodyhealth0
     * below starts with the same values.
     */
    private int[] dronebodyhealth={1000,1000,1000};
    private int[] dronebodyhealth0={1000,1000,1000};

    /**
     * This holds the same twelve values as bhealth. An edit to one list that is not made to the
     * other makes the two disagree.
     */
    private int[] bhealth0={3000000,2000000,2000000,2000000,1000000,1000000,1000000,1000000,2000000,2000000,2000000,3000000};

    /**
     * There are twenty entries. The first sixteen are 10000000 and the last four are 1000000000.
     * The larger value is still below the int maximum of 2147483647, but adding to one of these
     * can overflow.
     */
    private int[] shealth={10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,
            10000000,10000000,10000000,10000000,1000000000,1000000000,1000000000,1000000000};

    /**
     * The length comes from drone_number, which is declared earlier and is 4 at this point.
     * Changing drone_number afterwards leaves this array at 4 slots. dronedeployed and dronealive
     * below have 6 entries each, so they are not tied to this length.
     */
    private  Object3D[] drones= new Object3D[drone_number];

    private  boolean[] dronedeployed= new boolean[6];
    private  boolean[] dronealive= new boolean[6];


    private  boolean initialconnect=false;
    private  boolean pvpconnected=false;
    private  boolean exit1=false;
    private  boolean store1=false;
    private boolean leaderboard1=false;


    private boolean strafe_e=false;
    private boolean speed_e=false;
    private boolean probe_e=false;
    private boolean fleet_e=true;


    private boolean strafe_active=false;
    /**
     * All of the *_active flags start false. Only fleet_e among the *_e flags starts true.
     */
    private boolean speed_active=false;
    private boolean probe_active=false;
    private boolean fleet_active=false;



    private  long dronetime=0;
    private  long msent=0;
    private  long mreceived=0;
    private long store_time=0;
    private long exit_time=0;

    private long speed_end=0;
    private long probe_end=0;

    private long strafe_duration;
    /**
     * These duration values are longs. Comparing them with time values of type long keeps the
     * arithmetic out of int range.
     */
    private long speed_duration=8000;
    private long probe_duration=10000;
    private long fleet_duration=60000;

    /**
     * These are the starting values. The matching *_cdtlive fields below are separate copies. They
     * begin equal except for probe, where probe_cdtlive is 30000 and probe_cdt is 35000.
     */
    private  long strafe_cdt=7000;
    private  long speed_cdt=20000;
    private  long probe_cdt=35000;
    private  long fleet_cdt=120000;

    private  long strafe_cdtlive=7000;
    private  long speed_cdtlive=20000;
    private  long probe_cdtlive=30000;
    private  long fleet_cdtlive=120000;


    /**
     * money_inair, money_time and money_pos each hold five entries and are indexed together.
     */
    private  boolean[] money_inair= new boolean[5];
    private  long[] money_time= new long[5];
    private  Object3D[] money_pos=new Object3D[5];
    private Texture money_sphere;







    private int[][] dpcd;
    private Object3D[][] dplasma;
    private boolean[][] dpinair;
    private   SimpleVector[][] dtarget;
    private    int[] dhealth0;

    private    int[] dhealth;
    private    int[][] dframes;
    private    long[] dtimer;
    private    float[] drange;
    private   int[] ddamage;

    private   int[] dctarget;
    private   long[] dronetimer;


    private   int[] dmode;
    private   float[] dspeed;
    private   float[] dvpc;
    private   boolean[] minair;
    private   boolean[] pinair;
    private  boolean[] soundstate;
    private   boolean[] basealive;
    private   boolean[] baseunderattack;
    private    long[] mcd;
    private   long[] pcd;

    private   long[] basetimer;
    private    long[][] spcd;
    private   long[][] bpcd;
    private   int[] amtarget;

    private   int[] mtarget;
    private   int[] pt;

    private   int[] pframes;
    private   int[] soundarray;
    private  int[][] bpframes;
    private  SimpleVector[] ptarget;

    private  SimpleVector[] planetcenter;


    private SimpleVector dummy;


    private SimpleVector[][][] planetaxes;

    private float[][][] planetspeed;

    private int[] smode;

    private   int[] curtarget;
    private   int[] spammo;
    private   int[] smammo;

    private   float[] speed;
    private   float[] speed1;
    private   int[] spdamage;
    private   int[] spdamage1;

    private    int[] sprange;
    private    int[] sprange1;
    private    int[] smrange;
    private   int[] targetlist;
    private   int targetnum;

    private  boolean[][] spinair;
    private  boolean[][] planetstatus;

    private  boolean[][] bpinair;
    private   boolean[][] sminair;

    private   SimpleVector[][] sptarget;
    private   SimpleVector[][] btarget;

    private SimpleVector vt;
    private   SimpleVector[] ashiprot;
    private   float[] ashiprot_angle;
    private int[] ashiprot_steps;
    private SimpleVector sv;

    private  long[][] smcd;
    private  long[] enemylastcombat;
    private  int[] ashealth;
    private  int[] ashealth1;
    private  int[] ashealth2;
    private    int[] style;
    private    int[] style1;
    private    boolean[] engage;
    private   long[] engagetime;

    private long apause;
    private long soundtimer=0;
    private long leveltimer;

    private long aframetime;
    private long aframetime1;
    private long jumptimer;
    private long actimer;
    private long femtimer;
    private long pvpfemtimer;

    private SimpleVector vb;
    private SimpleVector vbest;
    private SimpleVector cp;
    private float mindot;
    private SimpleVector vbs;


    private   float[][] tangle;
    private   float[][] planetsradius;
    private float cdist;
    private int vgmode;
    private int vgcount1;
    private int fcount;
    private int phits=0;
    private int soundpos;
    private int bhitse;


    private float test1;
    private float test2;
    private int bhitsf;
    private int bhitsc;

    private int bshotse;
    private int bshotsf;
    private int fmode;
    private int ehits;
    private int fhits;
    private int edead;
    private int fdead;
    private int anum;
    private int currentsys;



    private int mspeed_state=0;
    private int msteer_state=0;

    /**
     * This starts at -2, as does msteer_index below. Code that uses either one as an array index
     * has to allow for the negative start value.
     */
    private int mspeed_index=-2;

    private int msteer_index=-2;


    private int birdtarget;



    private int attacktype;

    private float xpos_steer;
    private float xpos_speed;
    private float ypos_steer;
    private float ypos_speed;

    private int jumpstate;

    private SimpleVector fleettarget;
    private int strafe_state;


    private int speed_state;
    private int speed_target;
    private int fleet_state;
    private int probe_target;
    private int probe_state;

    private float fspeed;
    private int[] frange;
    private   boolean[][] finair;
    private SimpleVector[][] fptarget;
    private long[][] fcdt;
    private  int[] fhealth;

    private  float[] fsoff;
    private int[][] fptargetk;
    private SimpleVector fpos;

    private int health;
    private int health0;
    private int ctarg;
    private int hits;
    private int fps;
    private int fps0;
    private int width;
    private int height;

    private int height1;
    private int width1;

    private  SimpleVector test0;

    private int spread;
    private int mammo;
    private int pammo;


    private float it;


    private   SimpleVector c1;

    private int cannontoggle=0;
    private int cannontoggle1=0;

    private int vel_state=0;

    private long vel_timer=0;

    private SimpleVector v1;
    private SimpleVector v2;
    private SimpleVector v3;
    private SimpleVector v4;
    private SimpleVector mtemp;
    private SimpleVector ttemp;
    private SimpleVector stemp;
    private SimpleVector ctemp;
    private SimpleVector dummy1;
    private SimpleVector vo,vo1;
    private SimpleVector vf;
    private SimpleVector vr;
    private SimpleVector vr1;
    private SimpleVector vr2;
    private SimpleVector moveit;
    private SimpleVector ang1;
    private SimpleVector cposold;
    private SimpleVector no;
    private boolean loadad;







    private Object3D m3ds;
    private Object3D m3ds1;
    private Object3D ql;
    private Object3D catship;
    private Object3D cat;
    private Object3D dh;
    private Object3D pvprep;
    private Object3D cubeship;
    private Object3D roid;
    private Object3D cube;
    private Object3D plane1;

    private Animation flaganim3;

    private Matrix pvpmatrix;
    private Matrix pvpmatrix1;


    private SimpleVector explosion_pos;
    private SimpleVector queen_pos;
    private SimpleVector campoint;
    private SimpleVector pvppos;
    private SimpleVector dh_pos;
    private SimpleVector strafer_pos;



    private long p1;
    private long p2;
    private long p3;
    private long p4;



    private long count =0;
    private int pcount=0;
    private boolean inprogress= false;
    private boolean active=false;
    private int ldir=0;
    private int ldiry=0;

    private int[][] smtarget;

    private int[][] baseloc;

    private int[][] fleetpath;

    private int[][] enemyfleetpath;
    private int[] enemyfleetsystem;
    private int[] enemyfleetammo;

    private boolean[] enemyfleetactive;
    private boolean[] enemyfleetcombat;
    private SimpleVector[] enemyfleetpos;
    private int[] enemyfleetmode;

    private long[] enemyfleetjumptimer;
    private long enemyfleetcreationtimer;






    /**
     * There are three entries, matching dronebody and dronebodyhealth.
     */
    private dronepath[] dp = new dronepath[3];




    private boolean defeat;

    private boolean acvis;

}
