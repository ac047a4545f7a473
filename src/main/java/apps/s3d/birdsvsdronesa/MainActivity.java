/*
 * Runs a bird-versus-drones flight game on Android. The activity hosts a jPCT 3D world, steers the
 * player's bird from touch input and flies three rotor drones along fixed paths, and it can mirror
 * a second player through a Play Games real-time room. onCreate sets up the GL view, ad banner,
 * music and API client. The renderer's onSurfaceChanged builds the world, textures and city once,
 * and onDrawFrame runs a mission_state ladder that calls initload, places the drones and then,
 * every frame, moves the bird through birdmove and birdlogic, moves the drones, sends a 184-byte
 * state packet and draws the HUD. onTouchEvent writes the steering, throttle and button fields
 * that onDrawFrame reads on the GL thread, and onRealTimeMessageReceived writes the peer's pose
 * and drone state, which the next frame applies; the sender flag decides which device simulates
 * the drones.
 */
package apps.s3d.birdsvsdronesa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Animation;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.Virtualizer;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;
import com.threed.jpct.util.MemoryHelper;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Game activity that runs the whole flight scene: Play Games sign-in, a real-time room for PvP,
 * the jPCT world, and a renderer whose onDrawFrame both advances the game state and draws the HUD
 * each frame.
 *
 * Activity that hosts the jPCT scene and also registers as the Play Games connection, room,
 * message and invitation listener, so those callbacks arrive on this instance.
 *
 * Main activity of the game. Among other things it handles incoming real-time
 * multiplayer messages: it decodes the peer's position, orientation and drone state
 * from the byte buffer and updates the local scene accordingly.
 *
 * The per-drone and per-ship arrays are sized in the constructor from drone_number, aplasmasize
 * and ashipnum. Field initializers run before the constructor body, so these counts must keep
 * their initializers for the sizes to come out right.
 */
public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, OnInvitationReceivedListener {



    /**
     * Set to "11" on every frame while a pvp room is connected, just before the outgoing packet is
     * built.
     */
    private String outmessage;

    /**
     * Filled once by getMetrics in the first onSurfaceChanged. onDrawFrame copies its pixel height
     * and width into height and width every frame, so touch zones and off-screen markers use the
     * full display size, while blits use the frame buffer size held in height1 and width1.
     */
    private DisplayMetrics metrics= new DisplayMetrics();

    /**
     * Used for asset access. It must be set before load_bird is called.
     */
    // Context used for getting the asset manager
    private Context mContext;

    /**
     * The Google API Client.
     */
    // **************play games setup******************
    private GoogleApiClient mGoogleApiClient;

    private ArrayList<Participant> mParticipants=null;
    // ALL of the players in the currently active game
    private ArrayList<String>players=null;

    /**
     * Number of participant ids in players, refreshed in onRoomConnected and
     * onDisconnectedFromRoom. players itself is read in onRealTimeMessageReceived, which takes the
     * entry that is not the opponent's as this device's own id, so the id choice relies on a room
     * of exactly two.
     */
    private int playersnum=0;
    // decide sender or receiver
    private boolean sender = true;

    /**
     * Room id kept from onRoomConnected. Every outgoing packet in onDrawFrame and the leave call
     * behind the pvp button name this room.
     */
    private String room1;
   /**
    * Participant id from the last onP2PConnected call. onTouchEvent declares a local int with the
    * same name, so touch handling never reads or writes this field.
    */
   private String pid;

    /**
     * Scratch for a random drone path index, 0 to 5, drawn in mission_state -2 and in droneinit
     * and then stored in that drone's dronepath.
     */
    private int path1;


    // My participant ID in the currently active game
    private String myid="p";

    private long mptime;

    /**
     * Size must stay equal to the ByteBuffer below: the pvp packet is written at fixed offsets 0
     * through 180, each a 4-byte int or float, so the last field ends at byte 184.
     */
    // buffers for real-time multiplayer messages
    private byte[] mMsgBuf=new byte[184];
    /**
     * Absolute puts (putInt(index, v)) are used, so the buffer position never moves and the same
     * 184 bytes are rewritten in place every frame.
     *
     * This is sized to 184 bytes, the same as mMsgBuf above. If one size changes, change the other
     * too, or a message built in one will not fit the other.
     */
    private ByteBuffer msg = ByteBuffer.allocate(184);



    /**
     * Root view passed to setContentView. The GL surface is added first and the ad view second, so
     * the ad is drawn over the top centre of the game.
     */
    private RelativeLayout layout;
    private RelativeLayout mvlayout;

    /**
     * Banner created in onCreate. Its listener only logs events, and it sets loadad when an ad
     * arrives.
     */
    private AdView mAdView;

    private  GLSurfaceView mGLView;

    /**
     * Handed to the TextureManager and to each drone, rotor, bird and pvp object, so jPCT can move
     * their texture and mesh data out of the Java heap. onCreate gives it the base context it
     * needs before anything is virtualized.
     */
    private Virtualizer virtualizer= new Virtualizer();
    private Virtualizer virt= new Virtualizer();

    /**
     * Refers to the player from the most recent playSound call. Each sound thread overwrites it,
     * and every player releases itself when its sound ends.
     */
    private MediaPlayer mp= null;

    // *************/play games setup******************
    private MediaPlayer background= null;

    /**
     * Created in onCreate and handed to the GLSurfaceView. From then on its methods run on the GL
     * thread, not on the UI thread that handles touches and callbacks.
     */
    private MyRenderer renderer = null;

    /**
     * The texture fields are created in the first onSurfaceChanged and registered with
     * TextureManager under string names. Models and setTexture calls find them by those names, for
     * example "pavement.png" for the ground plane and "texture_red" for the drone marker sphere,
     * so renaming a key breaks the lookup even if the field is unchanged.
     */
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
    private Texture texture_dogscaught;
    private Texture texture_es;
    private Texture texture_percent;
    private Texture texture_escaped;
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
     * Static so a recreated activity can see that setup already ran; while it is non-null,
     * onSurfaceChanged only rebuilds the frame buffer and keeps the existing world, textures and
     * models.
     *
     * This is a static reference to an activity instance. It lasts as long as the class, not as
     * long as any one activity.
     */
    private static MainActivity master=null;


    /**
     * World camera, fetched in onSurfaceChanged. Each frame onDrawFrame moves it to the bird's
     * centre and aligns it with the bird, and birdmove then turns it and pulls it back by
     * camera_dist, which gives the chase view.
     */
    private Camera cam;


    // *****************game setup*************************
    private FrameBuffer fb = null;
    /**
     * Created only while master is null. A recreated activity gets the existing world through
     * copy, and onDrawFrame locks on it while it moves the bird and drones.
     */
    private World world = null;


    /**
     * Colour the frame buffer is cleared to before each render.
     */
    private RGBColor back = new RGBColor(20,20,40);

    /**
     * Opponent slots. A one-character value, the placeholder "1", marks a free slot: the message
     * handler tests length() != 1 to spot a stored participant id, and every disconnect path
     * writes "1" back into slot 0.
     */
    private String[] pvpname=new String[2];


    // roughly two degrees in radians
    private float fallrot=0.034906574F;
    /**
     * Scale factor passed to every load3DS call. Every keyframe and object uses the same value, so
     * frames stay the same size relative to each other.
     *
     * Scale factor handed to every load3DS call. Changing it resizes all poses and flight models
     * together, which keeps them consistent with each other.
     */
    private float fem_scale=16.0F;


    /**
     * Yaw input for the current frame. onDrawFrame sets it from the steering pointer and clears it
     * at the end of the relaxing pass. At the ellipse's right edge (x = .775w + .225w) it reaches
     * 0.1, and at the centre it is 0.
     */
    private float touchTurn = 0;
    /**
     * Distance within which an attack on birdtarget continues: birdlogic sets 200 for drone 0 and
     * 60 for the other two.
     */
    private float attackrange = 0;
    private float speed_last=0;

    /**
     * Pitch input: the steering pointer's vertical offset from the ellipse centre, divided by
     * .1725 of the height and scaled by 0.1. A touch .1725h below the centre therefore gives 0.1.
     */
    private float touchTurnUp = 0;

    private float camz = 0;
    private float camx = 0;
    private float xpos = -1;

    /**
     * Throttle from 0 to 1, changed by 0.01 per move event in the speed strip and clamped. The
     * bird moves vel*dv units per frame along its negative Y axis, and the HUD shows vel*200, so
     * full throttle with dv 150 moves 150 units a frame and reads 200.
     */
    private float vel = 0;
    /**
     * Distance per frame at full throttle. speed_state 10 uses it directly and ignores vel, and
     * fmode case 2 divides it by 5 when vgmode is 109.
     */
    private float dv = 150;
    /**
     * Multiplier on the yaw and pitch steps applied to the bird each frame.
     */
    private float dvr = 1;
    private float dvp = 450;
    private float dvm = 160;

    /**
     * Bank angle of the bird in radians. Each frame the bird is first rotated back by tiltold,
     * steering is applied, and the bank is put back; birdmove applies tilt after clamping it to
     * ±1.56, and tiltold then takes the new value. Undoing and redoing the bank this way keeps it
     * from adding up over frames.
     */
    private float tilt = 0;
    /**
     * Bank applied in the previous frame. It is removed before new rotations so that they act on
     * the unbanked bird.
     */
    private float tiltold = 0;
    /**
     * Pitch offset for the camera only. birdmove clamps it to ±0.78 and adds it to the base camera
     * angle about X. Steering sets it to 0.87*touchTurnUp/0.1, so an input of 0.1 gives 0.87,
     * which the clamp then cuts to 0.78.
     */
    private float tilt1 = 0;
    private float tiltold1 = 0;

    private float ypos = -1;
    /**
     * Scratch minimum distance for the nearest-ship search in fmode 3.
     */
    private float mdist = 0;

    /**
     * Angle in radians between the player's forward axis and the vector from a style 2 ship to the
     * player; the style 2 logic compares it with pi/2.
     */
    private float dot=0;

    private float dist;


    /**
     * True while a pointer holds the steering ellipse: set on a press inside it and cleared when
     * that pointer is released.
     */
    private boolean mdown=false;

    /**
     * Index of the pvp slot matched to the sender during the handshake, or -1 before any match.
     */
    private int found = -1;

    /**
     * Bird animation position times 1000, kept by birdmove in fem_states 3 and 4 and written as an
     * int at byte 0 of each outgoing packet. The peer divides it by 1000 to animate its copy of
     * this bird.
     */
    private int animpos = 0;


    /**
     * System chosen on the galaxy map, or -1 for none. While the map is open, every touch resets
     * it and then sets it again if the touch falls inside a system's box.
     */
    private int desiredsys;
    /**
     * The peer's animation position times 1000, read from byte 0 of its packets. The starting
     * value 11 animates the peer bird at 0.011 until real data arrives.
     */
    private int pvpanimpos;
    /**
     * Distance the camera is pulled back from the bird after it has been turned.
     */
    private int camera_dist=225;
    // number of drones
    //drones
    // drone presets
    private int drone_number=4;



    private int damage;

    /**
     * Tutorial step, 1 to 7, advanced by apause timers in onDrawFrame.
     */
    private int level;

    private Light sun;

    private Random rand = new Random();

    /**
     * Step added to fem_num on each animation tick, +1 or -1. At the end of a range the ping-pong
     * code flips it: for example, fem_num 15 in the 0 to 14 range becomes 13 with fem_delt -1.
     */
    private int fem_delt=1;
    private int fem_tot=0;
    /**
     * Current frame index. In fem_states 0, 1 and 6 it picks which separate fem pose is shown; in
     * the other states it is turned into a position in the cube's animation.
     */
    private int fem_num=0;
    /**
     * Stand-up progress counter: fem_state 1 counts it up to 40 and fem_state 6 counts it back to
     * 0, one step per 50 ms pose tick.
     */
    private int fem_rot=0;
    // plasma sizes
    private int aplasmasize=3;
    // number of ai ships
    private int ashipnum=1;

    private int zz=0;
    private int o=0;
    private int n=0;

    private long cdt;
    private int ct=-10;
    /**
     * Ship index whose visibility was last forced by the targeting code, or -1. The next pass
     * restores that ship's normal visibility from its fleet's system.
     */
    private int actargetold=-1;
    private int thits=0;
    private int estep=0;
    /**
     * Bird animation mode read by birdmove: 0 idle poses, 1 standing up, 2 and 5 forward flight, 3
     * the default flight cycle, 4 attack, and 6 standing down. birdlogic moves it between 2, 3, 4
     * and 5.
     */
    private int fem_state=3;

    private int tempi;

    private long camcdtime;
    private boolean camcdt;
    private boolean soundflag;


    private boolean tutorial;
    /**
     * True while the galaxy map is open. The else-if chain for the left-hand buttons, speed strip
     * and steering is then skipped, each touch only selects desiredsys, and the speed and steering
     * move handlers are ignored; the right-edge buttons still respond.
     */
    private boolean gmap;
    private boolean gctest;






    //ships
    private Object3D[] aships = new Object3D[ashipnum];

    /**
     * Only pvp[0] is filled and added to the world by load_bird. The loop below runs once, so
     * pvp[1] stays null after this method.
     *
     * There are two entries, matching pvpname and pseudotarget.
     */
    private Object3D[] pvp= new Object3D[2];


    /**
     * Bodies of the three drones, loaded by load_drone0 to load_drone2 and indexed like dp. The
     * rotor objects are children of these, so moving or turning a body carries its rotors.
     */
    private Object3D[] dronebody = new Object3D[3];


    /**
     * One base per system, 0 to 11. In target codes base k appears as 60 + k.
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

    //bird animator
    /**
     * Holds the fifteen non-flight poses. Slot k is built from asset "fem_(k+1).3ds", so slot 0
     * comes from fem_1 and slot 14 from fem_15.
     *
     * fem has 15 slots and fem_flight has 16, so a loop bound written for one does not fit the
     * other.
     */
    private Object3D[] fem=new Object3D[15];
    /**
     * Flight poses filled by load_strafer in slots 0 to 14; birdmove starts forward flight from
     * slot 7.
     */
    private Object3D[] fem_flight=new Object3D[16];

    /**
     * Only slot 0 is built, in initload, as a small red sphere.
     */
    private Object3D[] drones1=new Object3D[100];

    private SimpleVector partpos = new SimpleVector(0,0,0);



    private SimpleVector[] particles1 = new SimpleVector[250];
    private boolean[] particles2 = new boolean[250];




    private int particlecounter=0;
    private int particle_state=0;

    /**
     * Attack state read by birdlogic: 0 searching, 1 winding up, 2 attacking, 3 breaking off, 4
     * recovering. dronemove and dronehit push it to 3 when the target escapes or dies.
     */
    private int cubemode=0;
    private int pvpflight=0;
    private int pvpflightd=1;
    private int msgstate=0;



    /**
     * Camera mode 0 to 3, chosen by the view button. birdmove reads it in fem_states 2 to 5, and
     * mode 3 looks at the pvp bird, so the button only reaches 3 while pvp is connected.
     */
    private int viewnumber=0;



    /**
     * Drones whose path ran out before they were caught. The host counts it in dronemove and the
     * client copies it from byte 176. Reaching 7 ends the mission through mission_state 10.
     */
    private int escaped=0;








    private Texture texture_building;
    private Texture texture_building1;
    private Texture texture_building2;
    private Texture texture_building3;


    private int explosion_step=0;


    /**
     * Top-level mission ladder in onDrawFrame: -4 and -3 load, -2 places the first drone, -1 is
     * play, and 10, 11 and 12 end the game. The steering block and the bird movement only run once
     * it is above -2.
     */
    private int mission_state=-4;



    /**
     * Display height minus frame buffer height, added to the touch y thresholds so zones measured
     * from the frame buffer line up with raw touch coordinates. Example: a 1920-pixel display with
     * a 1776-pixel buffer gives 144.
     */
    private int hdelta=0;

    private Object3D[] missiles;

    /**
     * Thirty player shots. cubedead hides all of them and clears their in-air flags.
     */
    private Object3D[] plasma;

    private Object3D[][] aplasma;

    //planets
    private Object3D[][] planets;

    private Object3D[][] bplasma;

    private float bplasmaradius;

    private Object3D[] pseudotarget=new Object3D[2];


    /**
     * Start health for the 12 bases. Indices 0 to 5 are attacked by fleets 0 and 1, and 6 to 11 by
     * fleets 2 and 3.
     *
     * There are twelve entries, one for each slot of bases (new Object3D[12]). The values start
     * the same as bhealth0 below, so keep both lists the same length and in the same order.
     */
    private int[] bhealth={3000000,2000000,2000000,2000000,1000000,1000000,1000000,1000000,2000000,2000000,2000000,3000000};

    private int[] dronebodyhealth={1000,1000,1000};
    /**
     * Starting health of each drone body. droneinit restores drones from it, and the drone health
     * bars divide every drone's health by entry 0, which equals the others here.
     */
    private int[] dronebodyhealth0={1000,1000,1000};

    private int[] bhealth0={3000000,2000000,2000000,2000000,1000000,1000000,1000000,1000000,2000000,2000000,2000000,3000000};

    private int[] shealth={10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,10000000,
            10000000,10000000,10000000,10000000,1000000000,1000000000,1000000000,1000000000};

    /**
     * Sized from drone_number, so that field must be declared first.
     *
     * The length comes from drone_number, which is declared earlier and is 4 at this point.
     * Changing drone_number afterwards leaves this array at 4 slots. dronedeployed and dronealive
     * below have 6 entries each, so they are not tied to this length.
     */
    private  Object3D[] drones= new Object3D[drone_number];

    /**
     * Only deployed entries are steered by the escort-drone loop in onDrawFrame.
     */
    private  boolean[] dronedeployed= new boolean[6];
    private  boolean[] dronealive= new boolean[6];


    /**
     * False until the first packets identify the opponent. The handshake branch sets it, and every
     * room connect or disconnect clears it again.
     */
    private  boolean initialconnect=false;
    /**
     * True from onRoomConnected until the room is left, a peer leaves or disconnects, or a P2P
     * link drops. It gates packet sending and handling, the peer marker, the view count and what
     * the pvp button does.
     */
    private  boolean pvpconnected=false;
    /**
     * Set by the exit button. Five seconds later onDrawFrame disconnects, releases the music and
     * ends the process.
     */
    private  boolean exit1=false;
    /**
     * Set by the store button. While it is set, every right-edge button is disabled, and the store
     * banner is drawn until store_time passes.
     */
    private  boolean store1=false;
    private boolean leaderboard1=false;


    /**
     * Enable flags for the four left-edge buttons. Of these, only fleet_e, which guards the view
     * button, starts true.
     */
    private boolean strafe_e=false;
    private boolean speed_e=false;
    private boolean probe_e=false;
    private boolean fleet_e=true;


    private boolean strafe_active=false;
    private boolean speed_active=false;
    private boolean probe_active=false;
    private boolean fleet_active=false;



    private  long dronetime=0;
    /**
     * Packets sent and received in the current room. Both must exceed 1 before the opponent is
     * identified, and both must exceed 50 before received data is applied to the scene.
     */
    private  long msent=0;
    private  long mreceived=0;
    /**
     * Absolute times when the store banner stops and when the exit runs, each set five seconds
     * after its button press.
     */
    private long store_time=0;
    private long exit_time=0;

    private long speed_end=0;
    private long probe_end=0;

    /**
     * Strafe has no duration value here. The others are how long each effect lasts in milliseconds
     * once started.
     */
    private long strafe_duration;
    private long speed_duration=8000;
    private long probe_duration=10000;
    private long fleet_duration=60000;

    /**
     * Each *_cdt is a cooldown length in milliseconds and each *_cdtlive the absolute time after
     * which that button works again; a press sets cdtlive to now plus cdt. The starting cdtlive
     * values are small absolute times, which lie in the past, so every button is ready at launch.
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
     * Five floating pickup slots. money_set fills the first free one, and onDrawFrame frees it
     * when its 12-second life runs out or the bird comes within 100 units.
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

    /**
     * Health of each escort drone. Below 0 the targeting helpers skip it.
     */
    private    int[] dhealth;
    private    int[][] dframes;
    private    long[] dtimer;
    /**
     * Search range per drone, passed to dclosesttarget.
     */
    private    float[] drange;
    private   int[] ddamage;

    /**
     * Target code per drone: above 59 a base (code minus 60), 0 to 59 a ship, and anything below 0
     * means following a point 800 units along the bird's X axis.
     */
    private   int[] dctarget;
    private   long[] dronetimer;


    /**
     * Drone step: 1 places the drone at the bird and shows it, 2 picks a target and sets a timer,
     * 3 chases until the timer ends and then goes back to 2.
     */
    private   int[] dmode;
    /**
     * Drone speeds in units per frame.
     */
    private   float[] dspeed;
    private   float[] dvpc;
    private   boolean[] minair;
    private   boolean[] pinair;
    /**
     * One-shot flags for the voice lines in the vgmode 12 and 10 sequences. Each line plays while
     * its flag is false and then sets it.
     */
    private boolean[] soundstate={true, false, false, false, false, false, false};
    /**
     * Whether each system's base still stands. The jump rules open some links only once a base is
     * down, and visibilityswap shows a base only while it is alive.
     */
    private boolean[] basealive={true, true, true, true, true, true, true, true, true, true, true, true};
    // is the planetary defense system currently under attack?
    private boolean[] baseunderattack={false, false, false, false, false, false, false, false, false, false, false, false};
    private    long[] mcd;
    private   long[] pcd;

    private   long[] basetimer;
    private    long[][] spcd;
    private   long[][] bpcd;
    private   int[] amtarget;

    private   int[] mtarget;
    private   int[] pt;

    private   int[] pframes;
    /**
     * Sound queue of codes: 1 cat, 2 dog, 3 and 4 capture lines, and 0 for empty. addsound appends
     * at soundpos, and processsound plays slot 0 and shifts the rest down.
     */
    private   int[] soundarray;
    private  int[][] bpframes;
    private  SimpleVector[] ptarget;

    private  SimpleVector[] planetcenter;


    private SimpleVector dummy;


    private SimpleVector[][][] planetaxes;

    private float[][][] planetspeed;

    //ship mode per ship, only ships with mode > 0 can be targeted
    private int[] smode;

    /**
     * Target code per ship, the same scheme as closesttarget: -2 none, -1 the player, 0 to 59 a
     * ship, 60 to 71 a base, 80 and up a drone. The ship code only treats values from -0.5 upwards
     * as ships, so -1 and -2 both fall through to the player's bird.
     */
    private   int[] curtarget;
    private   int[] spammo;
    private   int[] smammo;

    /**
     * Per-ship move step in units per frame, used when translating along the ship's facing.
     */
    private   float[] speed;
    private   float[] speed1;
    private   int[] spdamage;
    private   int[] spdamage1;

    /**
     * Short range per ship; inside it a style 1 ship starts a pass, and style 2 measures its
     * approach against it.
     */
    private    int[] sprange;
    private    int[] sprange1;
    /**
     * Long range per ship; a style 1 ship only stays in attack mode while inside it.
     */
    private    int[] smrange;
    /**
     * Candidate list filled by nexttarget; targetnum is its used length.
     */
    private   int[] targetlist;
    private   int targetnum;

    private  boolean[][] spinair;
    private  boolean[][] planetstatus;

    private  boolean[][] bpinair;
    private   boolean[][] sminair;

    private   SimpleVector[][] sptarget;
    private   SimpleVector[][] btarget;

    private SimpleVector vt;
    /**
     * Axis for the current turn step: the cross product of the wanted direction and the ship's
     * facing.
     */
    private   SimpleVector[] ashiprot;
    private   float[] ashiprot_angle;
    private int[] ashiprot_steps;
    private SimpleVector sv;

    private  long[][] smcd;
    /**
     * Last combat time per ship; enemybattleover and lastcombat compare it with the clock.
     */
    private  long[] enemylastcombat;
    /**
     * Ship health. A negative value means destroyed, and every helper skips such ships.
     */
    private  int[] ashealth;
    private  int[] ashealth1;
    /**
     * Full health for each slot within a fleet, used as the denominator of the ship health bar.
     */
    private  int[] ashealth2;
    /**
     * Behaviour pattern per ship, 1 to 5, each with its own smode cases in onDrawFrame.
     */
    private    int[] style;
    private    int[] style1;
    /**
     * engage marks a style 1 ship making a pass; engagetime is when that pass, or a timed style 2
     * to 5 phase, ends.
     */
    private    boolean[] engage;
    private   long[] engagetime;

    /**
     * Time that paces the tutorial steps and the level banners. A banner shows while apause minus
     * 5000 still lies ahead.
     */
    private long apause;
    /**
     * Time until which the current queued sound keeps its slot.
     */
    private long soundtimer=0;
    private long leveltimer;

    /**
     * Earliest time the next frame may start. onDrawFrame waits for it and then sets it 30 ms
     * ahead, so a frame takes at least 30 ms.
     */
    private long aframetime;
    private long aframetime1;
    private long jumptimer;
    private long actimer;
    /**
     * Time of the last pose swap. Poses in fem_states 0, 1 and 6 change only after 50 ms have
     * passed.
     */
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
    /**
     * Game phase code: 99 at start, 101 to 109 show level banners, 12 plays the intro voice lines
     * and 10 the ending lines.
     */
    private int vgmode;
    private int vgcount1;
    /**
     * Checked against 19 every frame: once above it, onDrawFrame shows the defeat screen and
     * exits.
     */
    private int fcount;
    /**
     * Copy of edead that is split into the five score digits.
     */
    private int phits=0;
    /**
     * Number of entries waiting in soundarray.
     */
    private int soundpos;
    private int bhitse;


    /**
     * Screen position of the off-screen ship marker.
     */
    private float markerx;
    private float markery;
    private int bhitsf;
    private int bhitsc;

    private int bshotse;
    private int bshotsf;
    private int fmode;
    private int ehits;
    private int fhits;
    /**
     * Drones destroyed. The host increments it in dronehit, the client copies it from byte 180,
     * and it is the score sent to the leaderboard.
     */
    private int edead;
    private int fdead;
    private int anum;
    /**
     * System the player is in, 0 to 11. The jump sequence and cubedead change it.
     */
    private int currentsys;



    /**
     * Speed-strip tracking: state 1 while a pointer holds the strip, with the index field holding
     * that pointer's id. The index is -2 at start and -1 after release, so no real pointer id
     * matches.
     */
    private int mspeed_state=0;
    private int msteer_state=0;

    private int mspeed_index=-2;

    private int msteer_index=-2;


    /**
     * Index in dp of the drone under attack.
     */
    private int birdtarget;



    /**
     * Attack variant 0, 7 or -7, picked at the start of each swing. Multiplied by 0.04761905, it
     * shifts the attack animation by +1/3 or -1/3 of the sequence.
     */
    private int attacktype;

    /**
     * Last accepted position of the steering pointer; it is only updated while the pointer is
     * inside the ellipse.
     */
    private float xpos_steer;
    private float xpos_speed;
    private float ypos_steer;
    private float ypos_speed;

    /**
     * Jump sequence step: 0 idle, 1 start, 2 and 4 each count 220 frames, 3 swaps the systems, and
     * 5 returns to 0.
     */
    private int jumpstate;

    private SimpleVector fleettarget;
    private int strafe_state;


    private int speed_state;
    private int speed_target;
    private int fleet_state;
    private int probe_target;
    private int probe_state;

    /**
     * Swarm step per frame in fmode 1. The mode switches to 2 once fpos is within 1.1 times this,
     * which is 27.5 units.
     */
    private float fspeed=25;
    private int[] frange={15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000, 15000};
    private   boolean[][] finair;
    private SimpleVector[][] fptarget;
    private long[][] fcdt;
    private  int[] fhealth;

    /**
     * Formation offsets: x, y and z for 20 slots. onSurfaceChanged scales them once by 8, 8 and 5,
     * so slot 1's (200, -200, 0) becomes (1600, -1600, 0). Retreating ships aim at their fleet
     * position plus their own slot's offset.
     */
    private  float[] fsoff;
    private int[][] fptargetk;
    /**
     * Swarm position. fmode 1 moves it toward fleettarget, and style 4 ships measure their
     * distance to it.
     */
    private SimpleVector fpos;

    /**
     * Player health and its start value. cubedead restores health from health0, and a negative
     * value ends the game.
     */
    private int health;
    private int health0;
    private int ctarg;
    private int hits;
    /**
     * Frames since the last 4-second stats log; fps0 keeps the last per-second average.
     */
    private int fps;
    private int fps0;
    /**
     * Display size, refreshed from metrics each frame; height1 and width1 hold the frame buffer
     * size.
     */
    private int width;
    private int height;

    private int height1;
    private int width1;

    private  SimpleVector screenpos;

    private int spread;
    private int mammo;
    private int pammo;


    private float it;


    private   SimpleVector c1;

    private int cannontoggle=0;
    private int cannontoggle1=0;

    private int vel_state=0;

    private long vel_timer=0;

    /**
     * Scratch vectors shared by many methods. Each value only holds between the step that sets it
     * and its next reuse.
     */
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
    /**
     * Set when the ad listener reports a loaded ad.
     */
    private boolean loadad;







    private Object3D m3ds;
    private Object3D m3ds1;
    private Object3D ql;
    private Object3D catship;
    private Object3D cat;
    /**
     * City model loaded in onSurfaceChanged; mission_state -2 makes it visible.
     */
    private Object3D dh;
    /**
     * Hidden sphere added to the world by load_strafer.
     */
    private Object3D pvprep;
    private Object3D cubeship;
    private Object3D roid;
    /**
     * The player's bird. load_bird builds it with its animation, and steering, the camera and
     * every distance check use its centre and axes.
     */
    private Object3D cube;
    /**
     * Ground plane. Drones align to it before they turn toward their direction of travel.
     */
    private Object3D plane1;

    /**
     * Bird animation shared by cube and pvp[0]. load_bird adds 21 key frames to its 22 slots,
     * repeating the first pose between several of the others.
     */
    private Animation flaganim3;

    /**
     * pvpmatrix holds the peer's rotation decoded from bytes 16 to 79; pvpmatrix1 is a copy of the
     * bird's own rotation, written to the same bytes of the outgoing packet.
     */
    private Matrix pvpmatrix;
    private Matrix pvpmatrix1;


    private SimpleVector explosion_pos;
    private SimpleVector queen_pos;
    private SimpleVector campoint;
    /**
     * Peer position decoded from bytes 4 to 15. initload starts it at this bird's own spawn point.
     */
    private SimpleVector pvppos;
    private SimpleVector dh_pos;
    private SimpleVector strafer_pos;



    private long p1;
    private long p2;
    private long p3;
    private long p4;



    /**
     * Frame counter for jump stages 2 and 4, each of which ends at 220.
     */
    private long count =0;
    private int pcount=0;
    /**
     * True while a queued sound is playing.
     */
    private boolean inprogress= false;
    private boolean active=false;
    private int ldir=0;
    private int ldiry=0;

    private int[][] smtarget;

    /**
     * Galaxy-map box corner for each system, in screen pixels. A touch within 6% of the width and
     * height from that corner selects the system.
     */
    private int[][] baseloc;

    private int[][] fleetpath;

    /**
     * Route per fleet from pathfindf or pathfinde: the systems in travel order ending with the
     * destination, then -1 padding.
     */
    private int[][] enemyfleetpath;
    /**
     * System each of the ten fleets is in.
     */
    private int enemyfleetsystem[]={11,11,0,0,0,0,0,0,0,0};
    private int[] enemyfleetammo;

    private boolean[] enemyfleetactive;
    //true while the fleet is in combat
    private boolean[] enemyfleetcombat;
    private SimpleVector[] enemyfleetpos;
    private int[] enemyfleetmode;

    private long[] enemyfleetjumptimer;
    private long enemyfleetcreationtimer;






    /**
     * Path state for the three drones, created in mission_state -2. This class reads and writes
     * health, deadactive, counter, counter0, delta, path, start, end and deltahealth, and calls
     * init() once start and end are set.
     */
    private dronepath[] dp = new dronepath[3];




    private boolean defeat;

    private boolean acvis;


	
	/**
	 * Sizes the per-ship, per-drone and per-shot arrays. Field initializers run first, so
	 * drone_number 4, ashipnum 1 and aplasmasize 3 decide the sizes: aplasma and spcd come out as
	 * 1 by 3, and dpcd as 4 by 30.
	 */
	public MainActivity() {
		dpcd=new int[drone_number][30];
		dplasma=new Object3D[drone_number][30];
		dpinair=new boolean[drone_number][30];
		dtarget=new SimpleVector[drone_number][30];
		// dhealth0 and the other literal per-drone arrays have six entries each, whatever
		// drone_number is; loops over drones read only the first drone_number of them.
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
		mtarget=new int[]{-1,-1,-1,-1,-1,-1};
		amtarget=new int[]{-1,-1,-1,-1,-1,-1};
		pt=new int[30];
		pframes=new int[30];
		soundarray=new int[20];
		bpframes=new int[12][10];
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
		// speed1 and the other *1 arrays, and ashealth2, hold 15 entries, one per slot within a
		// fleet; ship i uses slot i - 15 * (i / 15).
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
		pvpanimpos=11;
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
		// Twenty entries, one per formation slot; fmode 0 overwrites them all with 300000.
		fhealth=new int[]{50000, 50000, 50000, 50000, 50000, 90000, 90000, 90000, 240000, 240000, 1000, 1000, 1000, 10000, 0, 0, 10000, 10000, 0, 0};
		// Sixty numbers, three per formation slot. They are scaled in onSurfaceChanged, not here.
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

	/** Called when the activity is first created. */
	@Override protected void onCreate(Bundle savedInstanceState) {
		Logger.log("onCreate");
		// A recreated activity copies every declared field of the first instance before anything
		// else, so it inherits the world, textures, camera and frame buffer. onSurfaceChanged then
		// sees master set and skips the heavy setup.
		if (master != null) {
			copy(master);
		}


		// Set before super.onCreate and before the renderer exists, because every model loader
		// opens assets through it.
		mContext = getApplicationContext();

		super.onCreate(savedInstanceState);

		mGLView = new GLSurfaceView(getApplication());

		// Asks EGL for a configuration with at least a 16-bit depth buffer and takes the first
		// match.
		mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
			@Override
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay disp) {
				int[] attributes = new int[] {
						EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE
				};
				EGLConfig[] configs = new EGLConfig[1];
				int[] result = new int[1];
				egl.eglChooseConfig(disp, attributes, configs, 1, result);
				return configs[0];
			}
		});


		// Once the renderer is set, the GL thread starts and calls onSurfaceChanged and
		// onDrawFrame on its own schedule.
		renderer = new MyRenderer();
		mGLView.setRenderer(renderer);

		// Music loops at 30% volume; onPause and onResume pause and restart it, and onDrawFrame
		// recreates it if it stops.
		background=MediaPlayer.create(this, R.raw.backround);
		background.setVolume(0.3F, 0.3F);
		background.setLooping(true);
		background.start();



		// Both virtualizers need a context before they can store any data.
		virtualizer.setContext(this.getBaseContext());
		virt.setContext(this.getBaseContext());

		TextureManager tm = TextureManager.getInstance();
		tm.setVirtualizer(virtualizer);

		// An ImageView showing the d100 image is placed in its own layout here.
		ImageView mv=new ImageView(this);
		mv.setImageResource(R.raw.d100);
		RelativeLayout.LayoutParams mvParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		mvlayout=new RelativeLayout(this);
		mvlayout.addView(mv, mvParams);



		mAdView = new AdView(this);
		mAdView.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));
		// On a first launch width1 is still 0 because onSurfaceChanged has not run yet, so the
		// smaller banner is chosen. A recreated activity has width1 copied from master and gets
		// the leaderboard size at 720 pixels or more.
		if (width1<720) {
			mAdView.setAdSize(AdSize.BANNER);
		}
		else {
			mAdView.setAdSize(AdSize.LEADERBOARD);
		}
		// Fixed view id for the ad view.
		mAdView.setId(74565);

		layout=new RelativeLayout(this);

		Logger.log("getad iid string here");




		RelativeLayout.LayoutParams adParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


		RelativeLayout.LayoutParams gameParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Added before the ad view, so the ad lies on top of the game surface.
		layout.addView(mGLView, gameParams);
		layout.addView(mAdView, adParams);

		setContentView(layout);

		// Ad loading starts now; the listener is attached afterwards and logs the outcome when it
		// arrives.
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

		// Client for sign-in and the Games API. This activity receives its connection callbacks,
		// and onConnected registers it for invitations.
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
		// connect() returns at once; onConnected or onConnectionFailed reports the outcome later.
		mGoogleApiClient.connect();
		Logger.log("Preconnect try3 "+mGoogleApiClient.isConnected());
		Logger.log("Preconnecting try1 "+mGoogleApiClient.isConnecting());



		Logger.log("Postconnect try");

	}


	/**
	 * Pausing on pause and restarting on resume keeps the music silent while the activity is
	 * hidden. Any MediaPlayer exception is rethrown unchecked.
	 */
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
	 * The API client is disconnected on stop, and onStart connects it again.
	 */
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
		// Disconnecting before connecting starts each visible period from a new connection,
		// whatever state onStop left behind.
		mGoogleApiClient.disconnect();
		Logger.log("google connect1 "+mGoogleApiClient.isConnected());
		mGoogleApiClient.connect();
		Logger.log("google connect2 "+mGoogleApiClient.isConnected());
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
        rtmConfigBuilder.setMessageReceivedListener(this);
        rtmConfigBuilder.setRoomStatusUpdateListener(this);


	}

	/**
	 * Copies the value of every field declared in src's own class into this object, with access
	 * checks lifted. Inherited fields of the base activity are not copied, and static fields such
	 * as master are read and written too. Any reflection error becomes a RuntimeException.
	 */
	private void copy(Object src) {
		try {
			Logger.log("Copying data from master Activity!");
			Field[] fs = src.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(src));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}



	/**
	 * Each call creates a new MediaPlayer on its own thread, starts it, releases it when its sound
	 * ends and stores it in mp, so a later call replaces the reference held by an earlier one.
	 */
	private void playSound(int medFile) {

		// The player is created on a new thread, so MediaPlayer setup does not run on the caller's
		// thread, which for most calls is the GL thread.
		Runnable r= new Runnable() {

			@Override
			public void run() {
				MediaPlayer player=MediaPlayer.create(getApplicationContext(), medFile);
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer done) {
						done.release();
					}
				});
				player.start();
				mp=player;

			}
		};

		Thread thread = new Thread(r);
		thread.start();



	}


	/**
	 * Activates the first free pickup slot at pos for 12 seconds. If all five are in the air, the
	 * call does nothing.
	 */
	public void money_set(SimpleVector pos) {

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


	/**
	 * Advances the three drones by one frame; only the host calls it. A live drone counts down its
	 * path counter and moves by delta. When the counter goes below 0 the drone has escaped:
	 * escaped grows, its path is freed with -1 so droneinit can pick it again, and health -1 marks
	 * it for respawn. A dying drone falls by its delta and tumbles until its own counter runs out,
	 * and is then hidden.
	 */
	public void dronemove() {


		for (int i=0; i<3; i++) {
			if (dp[i].health>=0) {

				dp[i].counter=dp[i].counter-1;
				if (dp[i].counter<0) {
					escaped++;
					// If the bird was in the middle of attacking this drone, the attack breaks
					// off.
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

					// Each drone spins its own two rotors. Drone 0's second rotor turns about X,
					// and the others about Z.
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
				// A drone with health below 0 and deadactive false is waiting for droneinit and is
				// left where it is.
				if (dp[i].deadactive) {
					dp[i].counter=dp[i].counter-1;
					if (dp[i].counter<0) {
						dp[i].deadactive=false;
						dronebody[i].setVisibility(false);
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


	/**
	 * Stops every formation shot whose target is aship and holds that shot slot for 200 ms before
	 * it may fire again.
	 */
	public void fremove(int aship) {

		for (int i=0; i<=19; i++) {
			for (int j=0; j<=7; j++) {
				if (fptargetk[i][j]==aship) {
					finair[i][j]=false;
					fcdt[i][j]=System.currentTimeMillis()+200;

				}

			}
		}

	}


	/**
	 * Plays one of three cat or dog clips at random. nextInt(3) gives 0 to 2, so exactly one
	 * branch runs.
	 */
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


	/**
	 * Appends a sound code while fewer than 19 are queued, and drops any code beyond that. Slot 19
	 * is never filled here and processsound clears it, so each shift pulls a 0 into the end.
	 */
	public void addsound(int sound) {


		if (soundpos<19) {

			soundarray[soundpos]=sound;



			soundpos++;
			Logger.log("soundposadd "+soundpos);
		}
	}

	/**
	 * Applies one hit to a drone. The host takes 50 health off directly: from the usual 1000, the
	 * twenty-first hit takes it to -50, starts a 180-frame fall at 45 units per frame, counts
	 * edead and breaks off the attack. A client only records 50 in deltahealth; onDrawFrame sends
	 * it in bytes 164 to 175 and clears it, and the host's message handler then calls dronehit for
	 * that drone.
	 */
	public void dronehit(int drone) {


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

		// While a sound is playing and its time is up, the queue shifts down one. The new head
		// then starts with a 3 or 2 second slot, or inprogress clears if the head is 0. When idle,
		// a non-zero head starts with a 4 second slot without a shift, so it stays in slot 0 until
		// the next shift removes it.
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
	 * Blits the 64x64 digit texture for 0 to 9 into the given box. Any other number draws nothing,
	 * so callers split values into single digits first.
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
	 * Collects every valid target in the fleet's system for one of its ships into targetlist and
	 * returns one at random, or -2 when none exists. Fleets 0 and 1 consider the player, fleets 2
	 * and 3, and the drones; fleets 2 and up consider fleets 0 and 1. Ships and drones must lie
	 * within 30000 of shippos and within 150000 of the fleet centre.
	 */
	public int nexttarget(int fleet, SimpleVector shippos) {
		int sys=enemyfleetsystem[fleet];
		targetnum=0;
		// The player counts only for fleets 0 and 1, only in the player's system, and is coded -1.
		if (currentsys==sys) {
			if (fleet<2) {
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
						// Drones are coded as 80 plus their index.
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
					// A base is only a fallback. Example: with no ship or drone found, targetnum
					// is 0 and the system's base is added whatever its distance, so a fleet in
					// system 2 then attacks base code 62.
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




		// Example: targetlist {-1, 35, 62} with targetnum 3 returns each of the three with equal
		// chance.
		int picked=0;
		if (targetnum==0) {
			picked=-2;
		}
		else if (targetnum>0) {
			picked=rand.nextInt(targetnum);
			picked=targetlist[picked];
		}

		return picked;
	}
    /**
     * Reports a fleet's battle as over only on the frame where the 4-second frame counter equals
     * 50, and only if none of its 15 ships fought in the last 60 seconds; every other call returns
     * false. enemyfleetcombat is always left as the opposite of the result.
     */
    public boolean enemybattleover(int fleet){
    	boolean battleover=false;
        if (fps==50){
        	battleover=true;
            for (int i = fleet*15+0; i <= fleet*15+14; i++) {
                if (System.currentTimeMillis() - enemylastcombat[i] < 60000) {
                    battleover = false;
                    break;
                }
            }
        }
        enemyfleetcombat[fleet]=true;
        if (battleover){enemyfleetcombat[fleet]=false;}

        return battleover;
    }
public int closesttarget(int fleet, SimpleVector pos, SimpleVector dir,	float angle, float range){//-2 none, -1 player, 0-59 ships, 60-71 bases, 80+ drones
	// picks the closest target in view for a fleet
	int picked1 = -2;
	// Each category replaces the pick only when it is closer than the best so far, starting from
	// 1e8. The player and the base also need to be within range, while ships and drones only need
	// to lie in the view cone of angle radians around dir.
	int sys = enemyfleetsystem[fleet];
	float distance = 1e8f;
	
	if (currentsys == sys&&fleet<2&&health>=0) {
		SimpleVector tpoint = cube.getTransformedCenter().calcSub(pos);
		if (tpoint.calcAngle(dir) < angle) {
			if (tpoint.length()<range){
				picked1=-1;
				distance=tpoint.length();
			}
		}
	}
		if (fleet<2){//fleets 0-1 attack bases 0-5
			if (bhealth[sys]>=0 &&sys<6) {
				SimpleVector tpoint = bases[sys].getTransformedCenter().calcSub(pos);
				if (tpoint.calcAngle(dir) < angle) {
					if (tpoint.length()<range&&tpoint.length()<distance){
						picked1=sys+60;
						distance=tpoint.length();
					}
				}
			}
		}else{//fleets 2+ attack bases 6-11
			if (bhealth[sys]>=0 &&sys>5) {
				SimpleVector tpoint = bases[sys].getTransformedCenter().calcSub(pos);
				if (tpoint.calcAngle(dir) < angle) {
					if (tpoint.length()<range&&tpoint.length()<distance){
						picked1=sys+60;
						distance=tpoint.length();
					}
				}
			}
		}
		if (fleet<2){//if player or friendly fleet active check for aliens
			for (int i=2;i<=3;i++) {//alien fleets
				for (int j=0; j<=14;j++) {
					if (smode[i * 15 + j] > 0) {
						SimpleVector tpoint = aships[i * 15 + j].getTransformedCenter().calcSub(pos);
						if (sys == enemyfleetsystem[i]) {//Ship Present here
							if (ashealth[i*15+j]>=0) {//Ship is alive
								if (tpoint.calcAngle(dir) < angle) {
									if (tpoint.length()<distance) {
										distance=tpoint.length();
										picked1=i*15+j;
									}
								}
							}
						}
					}
				}
			}
		}
		if (fleet>1){//if alien check for player or friendly
			for (int i=0;i<=1;i++) {//friendly fleets
				for (int j=0; j<=14;j++) {
					if (smode[i * 15 + j] > 0) {
						SimpleVector tpoint = aships[i * 15 + j].getTransformedCenter().calcSub(pos);
						if (sys == enemyfleetsystem[i]) {//Ship Present here
							if (ashealth[i*15+j]>=0) {//Ship is alive
								if (tpoint.calcAngle(dir) < angle) {
									if (tpoint.length()<distance) {
										distance=tpoint.length();
										picked1=i*15+j;
									}
								}
							}
						}
					}
				}
			}
		}
		if (fleet<2){//fleets 0-1 also check for drones
			for (int i = 0; i < drone_number; i++){
				SimpleVector tpoint = drones[i].getTransformedCenter().calcSub(pos);
						if (sys == currentsys) {//Drone Present here
							if (dhealth[i]>=0) {//Drone is alive
								if (tpoint.calcAngle(dir) < angle) {
									if (tpoint.length()<distance) {
										distance=tpoint.length();
										picked1=i+80;

									}
								}
							}
						}
					}
				}

		return picked1;
}
    public int dclosesttarget(int fleet, SimpleVector pos, SimpleVector dir,	float angle, float range, int sys){//closest target in the given system, only fleets 2+ pick targets
	// Works like closesttarget restricted to sys, with no player or drone check. For fleet 0 or 1
	// both blocks are skipped and the result is always -2, and ships only need to be in the cone,
	// not in range.
	int picked1 = -2;
	float distance = 1e8f;
		if (fleet>1){//fleets 2+ attack bases 6-11
			if (bhealth[sys]>=0 &&sys>5) {
				SimpleVector tpoint = bases[sys].getTransformedCenter().calcSub(pos);
				if (tpoint.calcAngle(dir) < angle) {
					if (tpoint.length()<range&&tpoint.length()<distance){
						picked1=sys+60;
						distance=tpoint.length();
					}
				}
			}
		}

		if (fleet>1){//if alien check for player or friendly
			for (int i=0;i<=1;i++) {//friendly fleets
				for (int j=0; j<=14;j++) {
					if (smode[i * 15 + j] > 0) {
						SimpleVector tpoint = aships[i * 15 + j].getTransformedCenter().calcSub(pos);
						if (sys == enemyfleetsystem[i]) {//Ship Present here
							if (ashealth[i*15+j]>=0) {//Ship is alive
								if (tpoint.calcAngle(dir) < angle) {
									if (tpoint.length()<distance) {
										distance=tpoint.length();
										picked1=i*15+j;
									}
								}
							}
						}
					}
				}
			}
		}
		
		return picked1;
}
public int pathfindf(int fleet, int currentsys, int desiredsys){//Friendly fleets find the next system towards desiredsys, the route goes to enemyfleetpath[fleet]
		// A direct jump returns desiredsys and leaves enemyfleetpath alone. Otherwise, if some
		// system links straight to the destination, the loops over distinct i, j and k try 2-, 3-
		// and 4-stop routes ending there, and a shorter route always replaces a longer one.
		// Example: from 7 to 4, the loops first find 5, 1, 0, 4, then 5, 0, 4, and finally, at i =
		// 5, the two-stop route 5, 4. With no candidate at all the result is -1.
		int next=-1;
		boolean found = false;
		int count1=0;
		if (jumpallowedf(currentsys, desiredsys)){
			next = desiredsys;
		} else {// no direct route, search routes of 2 to 4 jumps

			for (int i=0; i<=11;i++){
				if (jumpallowedf(i, desiredsys)){
					found=true;
					count1++;
					next = i;

				}
			}


			if (found && count1!=10){//some system can jump to the destination
				int bestlength=5;
							for (int i=0;i<=11;i++){
								if (i!=desiredsys){//dont check destination sys
									for (int j=0;j<=11;j++){
										if (j!=desiredsys){//dont check destination sys
											if (i!=j){//dont check what you just checked
												for (int k=0;k<=11;k++){
													if (k!=desiredsys) {//dont check destination sys
														if (k != i) {//dont check what you just checked
															if (k != j) {//dont check what you just checked
																// a route of equal length replaces the stored one at random
																if ((bestlength>2 || (bestlength==2 && rand.nextInt(2)==1)) && jumpallowedf (i, desiredsys) && jumpallowedf(currentsys, i) ){
																	enemyfleetpath[fleet][0]=i;
																	enemyfleetpath[fleet][1]=desiredsys;
																	enemyfleetpath[fleet][2]=-1;
																	enemyfleetpath[fleet][3]=-1;
																	bestlength=2;
																	next=i;
																	break;
																}else if ((bestlength>3 || (bestlength==3 && rand.nextInt(2)==1)) && jumpallowedf(i, desiredsys) && jumpallowedf(j, i) && jumpallowedf(currentsys, j)){
																	enemyfleetpath[fleet][0]=j;
																	enemyfleetpath[fleet][1]=i;
																	enemyfleetpath[fleet][2]=desiredsys;
																	enemyfleetpath[fleet][3]=-1;
																	bestlength=3;
																	next=i;
																}else if ((bestlength>4 || (bestlength==4 && rand.nextInt(2)==1) ) &&jumpallowedf (i, desiredsys) && jumpallowedf(j, i) && jumpallowedf(k, j)&& jumpallowedf(currentsys, k) ){
																	enemyfleetpath[fleet][0]=k;
																	enemyfleetpath[fleet][1]=j;
																	enemyfleetpath[fleet][2]=i;
																	enemyfleetpath[fleet][3]=desiredsys;
																	bestlength=4;
																	next=i;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
						}


			// For 3- and 4-stop routes the returned value is i, the last stop before the
			// destination; the first hop is in enemyfleetpath[fleet][0].
			return next;}



public int pathfinde(int fleet, int currentsys, int desiredsys){//Enemy fleets find the next system towards desiredsys, the route goes to enemyfleetpath[fleet]
		// The same search under the enemy link rules, with a fourth loop so routes of up to 5
		// stops fit, and all five path slots are written. The log line prints fleet 0's path
		// whichever fleet was searched.
		int next=-1;
		boolean found = false;
		int count1=0;
		if (jumpallowede(currentsys, desiredsys)){
			next = desiredsys;
		} else {// no direct route, search routes of 2 to 5 jumps
    		for (int i=0; i<=11;i++){
    			if (jumpallowede(i, desiredsys)){
    				found=true;
    				count1++;
    				next = i;
    			}
    		}
    		if (found && count1!=10){//some system can jump to the destination
				int bestlength=5;
							for (int i=0;i<=11;i++){
								if (i!=desiredsys){//dont check destination sys
									for (int j=0;j<=11;j++){
										if (j!=desiredsys){//dont check destination sys
											if (i!=j){//dont check what you just checked
												for (int k=0;k<=11;k++){
													if (k!=desiredsys) {//dont check destination sys
														if (k != i) {//dont check what you just checked
															if (k != j) {//dont check what you just checked
																for (int l=0;l<=11;l++){
																	if (l!=desiredsys) {//dont check destination sys
																		if (l != i) {//dont check what you just checked
																			if (l != j) {//dont check what you just checked
																				if (l != k) {//dont check what you just checked
																					// a route of equal length replaces the stored one at random
																					if ((bestlength>2 || (bestlength==2 && rand.nextInt(2)==1)) && jumpallowede (i, desiredsys) && jumpallowede(currentsys, i) ){
																						enemyfleetpath[fleet][0]=i;
																						enemyfleetpath[fleet][1]=desiredsys;
																						enemyfleetpath[fleet][2]=-1;
																						enemyfleetpath[fleet][3]=-1;
																						enemyfleetpath[fleet][4]=-1;
																						bestlength=2;
																						next=i;
																						break;
																					}else if ((bestlength>3 || (bestlength==3 && rand.nextInt(2)==1)) && jumpallowede(i, desiredsys) && jumpallowede(j, i) && jumpallowede(currentsys, j)){
																						enemyfleetpath[fleet][0]=j;
																						enemyfleetpath[fleet][1]=i;
																						enemyfleetpath[fleet][2]=desiredsys;
																						enemyfleetpath[fleet][3]=-1;
																						enemyfleetpath[fleet][4]=-1;
																						bestlength=3;
																						next=i;
																					}else if ((bestlength>4 || (bestlength==4 && rand.nextInt(2)==1)) && jumpallowede(i, desiredsys) && jumpallowede(j, i) && jumpallowede(k, j) && jumpallowede(currentsys, k)){
																						enemyfleetpath[fleet][0]=k;
																						enemyfleetpath[fleet][1]=j;
																						enemyfleetpath[fleet][2]=i;
																						enemyfleetpath[fleet][3]=desiredsys;
																						enemyfleetpath[fleet][4]=-1;
																						bestlength=4;
																						next=i;
																					}else if ((bestlength>5 || (bestlength==5 && rand.nextInt(2)==1) ) &&jumpallowede (i, desiredsys) && jumpallowede(j, i) && jumpallowede(k, j)&& jumpallowede(l, k) && jumpallowede(currentsys, l) ){
																						enemyfleetpath[fleet][0]=l;
																						enemyfleetpath[fleet][1]=k;
																						enemyfleetpath[fleet][2]=j;
																						enemyfleetpath[fleet][3]=i;
																						enemyfleetpath[fleet][4]=desiredsys;
																						bestlength=5;
																						next=i;
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
				Logger.log("solution****"+"enemyfleetpath0 "+enemyfleetpath[0][0]+"enemyfleetpath1 "+enemyfleetpath[0][1]+"enemyfleetpath2 "+enemyfleetpath[0][2]+"enemyfleetpath3 "+enemyfleetpath[0][3]+" des "+desiredsys+" cur "+currentsys);
						}
						}

			return next;}

/**
 * Returns the start or end point of one of the fixed drone paths. Only 0 to 5 hold distinct
 * points; 6 to 10 return the origin, and any other number falls through to a zero vector.
 * droneinit and mission_state -2 draw 0 to 5 and pick the direction at random by swapping start
 * and end.
 */
public SimpleVector pathcoords(int num, boolean start){//jump start or end coordinates for a system
	SimpleVector
	coords = new SimpleVector();

	switch (num){
		case 0: if (start==true) {coords = new SimpleVector(8547,998533,-767);}else{coords = new SimpleVector(-34264,995696,-16256);}break;
		case 1: if (start==true) {coords = new SimpleVector(-31326,995105,1835);}else{coords = new SimpleVector(6977,994719,29272);}break;
		case 2: if (start==true) {coords = new SimpleVector(12311,996132,-25050);}else{coords = new SimpleVector(-12452,990483,11985);}break;

		case 3: if (start==true) {coords = new SimpleVector(-28246,992985,9906);}else{coords = new SimpleVector(7881,996774,7787);}break;

		case 4: if (start==true) {coords = new SimpleVector(7881,996774,7787);}else{coords = new SimpleVector(17971,996560,-22934);}break;

		case 5: if (start==true) {coords = new SimpleVector(18076,996859,-24926);}else{coords = new SimpleVector(-30603,995351,-46299);}break;


		case 6: if (start==true) {coords = new SimpleVector(0,0,0);}else{coords = new SimpleVector(0,0,0);}break;
		case 7: if (start==true) {coords = new SimpleVector(0,0,0);}else{coords = new SimpleVector(0,0,0);}break;
		case 8: if (start==true) {coords = new SimpleVector(0,0,0);}else{coords = new SimpleVector(0,0,0);}break;

		case 9: if (start==true) {coords = new SimpleVector(0,0,0);}else{coords = new SimpleVector(0,0,0);}break;
		case 10: if (start==true) {coords = new SimpleVector(0,0,0);}else{coords = new SimpleVector(0,0,0);}break;
	}
	return coords;

}
/**
 * Link rules for friendly fleets: systems 0 to 5 are fully connected, 4 links to 6 and 5 to 7, and
 * the deeper systems 8 to 11 open only once the guarding base is down, tested through basealive. A
 * system never links to itself. Example: 6 to 9 is allowed only after basealive[6] turns false.
 */
public boolean jumpallowedf(int currentsys, int desiredsys){//friendly fleet find next jump point
	boolean allowed = false;
		if (currentsys<6 && desiredsys<6 && currentsys!=desiredsys){//systems 0-5 can all get to each other
			allowed = true;
		}else switch (currentsys) {
			case 4: if(desiredsys==6){//can jump to 6

			allowed = true;


			}break;
			case 5: if(desiredsys==7){
				allowed = true;
			}break;
			case 6: if(desiredsys==4){
				allowed = true;
			}else if ((desiredsys==8 || desiredsys==9 || desiredsys==10) && !basealive[6]){//can jump to 8, 9 or 10 once base 6 is down
				allowed = true;
			}break;
			case 7: if(desiredsys==5){
				allowed = true;
			}else if (desiredsys==10 && !basealive[7]){//can jump to 10 once base 7 is down
				allowed = true;
			}break;
			case 8: if(desiredsys==6){//can jump to 6
				allowed = true;
			}else if (desiredsys==11 && !basealive[8]){//can jump to 11 once base 8 is down
				allowed = true;
			}break;
			case 9: if(desiredsys==6){//can jump to 6
				allowed = true;
			}else if (desiredsys==11 && !basealive[9]){//can jump to 11 once base 9 is down
				allowed = true;
			}break;
			case 10: if(desiredsys==6 || desiredsys==7){//can jump to 6 or 7
				allowed = true;
			}else if (desiredsys==11 && !basealive[10]){//can jump to 11 once base 10 is down
				allowed = true;
			}break;
			case 11: if(desiredsys==8 && !basealive[8]){//can only jump out to bases when defenses are down
				allowed = true;
			}else if(desiredsys==9 && !basealive[9]){
				allowed = true;
			}else if (desiredsys==10 && !basealive[10]){
				allowed = true;
			}break;
	}
return allowed;
}
/**
 * Link rules for enemy fleets, mirroring jumpallowedf: 6 to 11 are fully connected, 6 returns to 4
 * and 7 to 5, and the inner systems open as their bases fall. System 3's way back to 0 checks
 * bhealth[3] below 0 rather than basealive.
 */
public boolean jumpallowede(int currentsys, int desiredsys){//enemy find next jump point
	boolean allowed = false;
		if (currentsys>5 && desiredsys>5 && currentsys!=desiredsys){//systems 6-11 can all get to each other
			allowed = true;
		}else switch (currentsys) {

			case 0: if(desiredsys==1 && !basealive[1]){//can jump out to base 1
				allowed=true;
			}else if ((desiredsys==2&& !basealive[2])){//can only jump out to base 2
				allowed = true;
			}else if (desiredsys==3 && !basealive[3]){//can only jump out to base 3
				allowed = true;
			}break;
			case 1: if((desiredsys==4)){//can jump out to base 4
				allowed = true;
			}else if ((desiredsys==0 && !basealive[1])){//can only jump out to sys 0
				allowed = true;
			}break;
			case 2: if((desiredsys==4)){//can jump out to base 4
				allowed = true;
			}else if ((desiredsys==0 && !basealive[2])){//can only jump out to sys 0
				allowed = true;}break;
			case 3: if((desiredsys==5|| desiredsys==5)){
				allowed = true;
			}else if ((desiredsys==0 && bhealth[3]<0)){//can only jump out to base 0
				allowed = true;
			}break;
			case 4: if(desiredsys==6){//can jump to 6
				allowed = true;
			}else if ((desiredsys==1 || desiredsys==2) && !basealive[4]){//can jump to 1 or 2 if base 4 is down
				allowed = true;
			}break;
			case 5: if(desiredsys==7){//can jump to 7
				allowed = true;
			}else if ((desiredsys==3) && !basealive[5]){//can jump to 3 if base 5 is down
				allowed = true;
			}break;
			case 6: if((desiredsys==4)){//can only jump to 4
				allowed = true;
			}break;
			case 7: if((desiredsys==5)){//can only jump to 5
				allowed = true;
			}break;

	}
return allowed;
}


    /**
     * Reports the combat flag that enemybattleover and the ship retreat code maintain.
     */
    public boolean
    	enemyfleetattacked(int fleet){
    	boolean attacked = false;
        if (enemyfleetcombat[fleet]){
        	attacked=true;
        }
		return attacked;



    }

/**
 * Sets the mode of every living ship in the fleet; destroyed ships keep theirs.
 */
public void setenemyshipsmode(int fleet, int mode){
	 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
		 if (ashealth[i] >= 0) {
			 smode[i] = mode;
		 }
	 }
 }
    /**
     * True if any of the fleet's 15 ships has health 0 or more.
     */
    public boolean
    	enemyfleetactive(int fleet) {
    		boolean active = false;
    		 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
    			 if (ashealth[i] >= 0) {active = true;break;}
    		 }
		return active;
    }
    public int
    	enemyfleetcount(int fleet) {
    		int count = 0;
    		 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
    			 if (ashealth[i] >= 0) {count++;}
    		 }
    		 return count;
    }

	public void enemyvisibilitycheck(int fleet){
		for(int i=fleet*15;i<=fleet*15+14;i++){
			//check if ships are initialized
			if(smode[i]>0){ //i.e "dead" ships would be invisible
				if(currentsys == enemyfleetsystem[fleet] && ashealth[i]>=0){
					aships[i].setVisibility(true);
				}
				else{
					aships[i].setVisibility(false);
				}
			}
		}
	}

	/**
	 * Resets after the player's bird is destroyed. It records the explosion point first, moves the
	 * view to system 0 through visibilityswap and the planet slots, restores full health, clears
	 * all player shots and sends every drone back to mode 1 at the bird. Planet slots 1 to 3 are
	 * only touched where planetstatus marks them present.
	 */
	public void cubedead(){
		//if noone attacked cube anymore
		actargetold=-1;
		explosion_pos = cube.getTransformedCenter();
		explosion_step=1;

		//hide the objects of the current system, show those of system 0
		visibilityswap(currentsys, 0);
		health=health0;

		//reset the particles
		int i=0;
		for(i=0;i<=29;i++){
			pinair[i]=false;
			plasma[i].setVisibility(false);
		}
		planets[currentsys][0].setVisibility(false);
		planets[0][0].setVisibility(true);
		if(planetstatus[currentsys][1]){
			planets[currentsys][1].setVisibility(false);
		}
		if(planetstatus[currentsys][2]){
			planets[currentsys][2].setVisibility(false);
		}
		if(planetstatus[currentsys][3]){
			planets[currentsys][3].setVisibility(false);
		}
		if(planetstatus[0][1]){
			planets[0][1].setVisibility(true);
		}
		if(planetstatus[0][2]){
			planets[0][2].setVisibility(true);
		}
		if(planetstatus[0][3]){
			planets[0][3].setVisibility(true);
		}
		currentsys=0;
		for(i=0;i<drone_number;i++){
			drones[i].setOrigin(cube.getTransformedCenter());
			dmode[i]=1;
		}


	}
	/**
	 * Applies one frame of bird animation and camera placement for the current fem_state. Every
	 * state clamps tilt1 and tilt, turns the camera (already sitting at the bird) and pulls it
	 * back by camera_dist, and banks the bird by tilt. States 0, 1 and 6 show one of the separate
	 * fem pose objects and hide the cube; the other states animate the cube itself.
	 */
	public void birdmove(){
		switch(fem_state){
		case 0: //flying zero idx pos diff
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			cam.rotateX(1.3907964f + tilt1);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );

			// Pose swap at most every 50 ms: the shown pose is hidden, fem_num moves by fem_delt
			// and bounces between 0 and 14, and the new pose is shown.
			if(System.currentTimeMillis() > 50+femtimer) {
				fem[fem_num].setVisibility(false);
				fem_num += fem_delt;
				if(fem_num < 0){
					fem_num = 1;
					fem_delt = 1;
				}
				else if (fem_num > 14){
					fem_num = 13;
					fem_delt = -1;
				}
				fem[fem_num].setVisibility(true);
				femtimer = System.currentTimeMillis();
			}
			// The visible pose is moved onto the hidden cube and copies its rotation, so steering
			// applied to the cube carries over to the pose.
			v1 = cube.getTransformedCenter();
			moveit = v1.calcSub(fem[fem_num].getTransformedCenter());
			fem[fem_num].translate(moveit);
			fem[fem_num].align(cube);
			cube.setVisibility(false);
			break;

		case 1: // stand up
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			// 2.25/56.3 is about 0.03996, the same as the per-tick turn below, so the camera's
			// extra pitch cancels the bird's turn; at fem_rot 40 both come to about 1.60 radians.
			cam.rotateX((float) (1.3907964f + tilt1 + 2.25*fem_rot/56.3));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );

			if(System.currentTimeMillis() > 50+femtimer) {
				fem[fem_num].setVisibility(false);
				fem_num += fem_delt;
				if(fem_num < 0){
					fem_num = 1;
					fem_delt = 1;
				}
				else if (fem_num > 14){
					fem_num = 13;
					fem_delt = -1;
				}
				fem[fem_num].setVisibility(true);
				femtimer = System.currentTimeMillis();


				// Each tick turns the bird about its X axis; 40 ticks add up to about 1.6 radians.
				cube.rotateAxis(cube.getRotationMatrix().getXAxis(), 0.039964475f );
				fem_rot+=1;
				// The switch to flight waits for both the full turn and pose 14. Flight pose 7
				// then takes the cube's rotation and position and replaces pose 14.
				if(fem_rot==40 && fem_num==14)
				{
					//switch models
					cube.rotateAxis(cube.getRotationMatrix().getXAxis(), (float)(0.0*Math.PI/4.0) );
					fem_flight[7].align(cube);
					fem_rot = 0;
					fem_state = 2;//test flight 2
					fem_num = 7;// start
					fem_delt  = 1;
					fem[14].setVisibility(false);//remove old
					v1 = cube.getTransformedCenter();
					moveit = v1.calcSub(fem_flight[7].getTransformedCenter());
					fem_flight[7].translate(moveit);
					fem_flight[7].setVisibility(true);//add new
					break;
				}
				// If the turn is complete but pose 14 has not come round yet, the counter and the
				// turn step back one, so the next tick repeats the final step.
				if(fem_rot==40)
				{
					//hold the rotation until the last frame is reached
					fem_rot = 39;
					cube.rotateAxis(cube.getRotationMatrix().getXAxis(), -0.039964475f );

				}
			}
			v1 = cube.getTransformedCenter();
			moveit = v1.calcSub(fem[fem_num].getTransformedCenter());
			fem[fem_num].translate(moveit);
			fem[fem_num].align(cube);
			cube.setVisibility(false);
			break;

		case 2: // flying one idxpos 16 frames
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			// View 0 follows the steering pitch, views 1 and 2 place the camera at fixed angles,
			// and view 3 looks at the pvp bird.
			switch(viewnumber){
			case 0: cam.rotateX(1.3907964f + tilt1);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 1: cam.rotateZ((float)Math.PI);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 2: cam.rotateZ((float)Math.PI/2f);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 3: cam.lookAt(pvp[0].getTransformedCenter());
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			}
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );


			// fem_num grows by fem_delt each frame and sets the animation position to 0.8181818 +
			// fem_num/220, so each frame moves about 0.0045 along the sequence.
			fem_num += fem_delt;
			cube.animate(0.8181818f + fem_num*1/220f, 1);//full rot cycle

			break;

		case 3: // flying huge idxpos jump
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			switch(viewnumber){
			case 0: cam.rotateX(1.3907964f + tilt1);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 1: cam.rotateZ((float)Math.PI);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 2: cam.rotateZ((float)Math.PI/2f);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 3: cam.lookAt(pvp[0].getTransformedCenter());
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			}
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );

			fem_num += fem_delt;
			// fem_num bounces between 0 and 20. Example: fem_num 20 gives position 0.8636364 +
			// 20/220 = 0.9545, which is sent as animpos 954.
			if(fem_num>20){ //swap direciton of cycle
				fem_num = 19;
				fem_delt = -1;
			}
			if(fem_num<0){
				fem_num = 1;
				fem_delt  = 1;
			}
			cube.animate(0.8636364f + fem_num*1/220f, 1);//full rot cycle
			animpos=(int)(1000f*(0.8636364f + fem_num*1/220f));
			break;
		case 4: // flying tail attack
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			switch(viewnumber){
			case 0: cam.rotateX(1.3907964f + tilt1);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 1: cam.rotateZ((float)Math.PI);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 2: cam.rotateZ((float)Math.PI/2f);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 3: cam.lookAt(pvp[0].getTransformedCenter());
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			}
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );

			// The variant is drawn at the start of each swing: 0 stays 0, 1 becomes 7 and 2
			// becomes -7.
			if(fem_num==0){
				attacktype = rand.nextInt(3);
				if(attacktype==0){
					attacktype=0;
				}
				else if(attacktype==1){
					attacktype=7;
				}
				else if(attacktype==2){
					attacktype=-7;
				}
			}
			fem_num += fem_delt;
			// At the peak of a swing (fem_num past 10, or past 20 for variant 7) the swing
			// reverses, plays its sound and lands exactly one hit through dronehit.
			if((fem_num > 10 && attacktype<7)|| (fem_num > 20 && attacktype==7)){ //swap direciton of cycle
				fem_num = 9;
				if(attacktype==7){
					fem_num = 19;
					playSound(R.raw.tailwhip);
				}
				else{
					playSound(R.raw.punch1);
				}
				fem_delt = -1;
				dronehit(birdtarget);
			}
			else if(fem_num<0){
				fem_num = 1;
				fem_delt  = 1;
			}

			// Example: variant 0 at fem_num 10 gives 0.3333333 + 10/210 = 0.381 and animpos 380;
			// variant -7 subtracts 7/21, so its positions start near 0.
			cube.animate(0.3333333f + fem_num*1/210f + 0.04761905f*attacktype, 1);//full rot cycle
			animpos=(int)(1000f*(0.3333333f + fem_num*1/210f + 0.04761905f*attacktype));
			break;
		case 5: // accelerating idxpos jump
			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			switch(viewnumber){
			case 0: cam.rotateX(1.3907964f + tilt1);
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 1: cam.rotateZ((float)Math.PI);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 2: cam.rotateZ((float)Math.PI/2f);
			cam.rotateX((float) (Math.PI / 2.0));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			case 3: cam.lookAt(pvp[0].getTransformedCenter());
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			break;
			}
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );


			fem_num += fem_delt;
			cube.animate(0.8181818f + fem_num*1/220f, 1);//full rot cycle

			break;

		case 6: //standing down

			if (tilt1 > 0.78f)				
				tilt1 = 0.78f;
			else if (tilt1 < -0.78f)
				tilt1 = -0.78f;
			cam.rotateX((float) (1.3907964f + tilt1 + 2.25*fem_rot/56.3));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tilt );

			if(System.currentTimeMillis() > 50+femtimer) {
				fem[fem_num].setVisibility(false);
				fem_num += fem_delt;
				if(fem_num < 0){
					fem_num = 1;
					fem_delt = 1;
				}
				else if (fem_num > 14){
					fem_num = 13;
					fem_delt = -1;
				}
				fem[fem_num].setVisibility(true);
				femtimer = System.currentTimeMillis();


				// Reverse of standing up: each tick turns back by the same step and counts fem_rot
				// down. The return to state 0 waits for fem_rot 0 and pose 0 together.
				cube.rotateAxis(cube.getRotationMatrix().getXAxis(), -0.039964475f );
				fem_rot-=1;
				if(fem_rot==0 && fem_num==0)
				{
					//switch models
					cube.rotateAxis(cube.getRotationMatrix().getXAxis(), (float)(0.0*Math.PI/4.0) );
					fem[0].align(cube);
					fem_rot = 0;
					fem_state = 0;
					fem_num = 0;// start
					fem_delt  = 1;

					v1 = cube.getTransformedCenter();
					moveit = v1.calcSub(fem[0].getTransformedCenter());
					fem[0].translate(moveit);
					fem[0].setVisibility(true);//add new
					break;
				}
				if(fem_rot==0)
				{
					//hold the rotation until the first frame is reached
					fem_rot = 1;
					cube.rotateAxis(cube.getRotationMatrix().getXAxis(), 0.039964475f );
				}
			}
			v1 = cube.getTransformedCenter();
			moveit = v1.calcSub(fem[fem_num].getTransformedCenter());
			fem[fem_num].translate(moveit);
			fem[fem_num].align(cube);
			cube.setVisibility(false);
			break;

		default:break;
		}
	}

	/**
	 * Respawns the host's drones. drone_number - 1 is 3, so the loop covers the three dp entries.
	 * A drone qualifies when its health is below 0 and it is not still falling; it then gets full
	 * health, a random path different from all three current paths, a random direction, and is
	 * turned and placed at the path start.
	 */
	public void droneinit(){
		int i=0;

		for(i=0;i<drone_number-1;i++){
			if(dp[i].health<0 && !dp[i].deadactive){
				dp[i].health = dronebodyhealth0[i];
				dronebody[i].setVisibility(true);
				//pick path
				do{
					// At most three of the six paths are excluded, so this loop always ends.
					path1 =rand.nextInt(6);
				} while(path1==dp[0].path ||path1==dp[1].path || path1==dp[2].path );//different to other
				//pick direction
				if(rand.nextInt(2)==0){
					dp[i].start = pathcoords(path1,true);
					dp[i].end = pathcoords(path1,false);
					dp[i].path = path1;
				}
				else{
					dp[i].start = pathcoords(path1,false);
					dp[i].end = pathcoords(path1,true);
					dp[i].path = path1;
				}
				//begin

				dp[i].init();

				// The turn-to-face pattern used throughout: align to the ground plane, then rotate
				// the negative Y axis toward delta about their cross product. If the remaining
				// angle grew, the turn went the wrong way and is reversed by twice the angle.
				dronebody[i].align(plane1);

				vr=dronebody[i].getRotationMatrix().getYAxis();
				vr.scalarMul(-1); // right face
				vr2= dp[i].delta.calcCross(vr);
				float angle= vr.calcAngle(dp[i].delta);
				dronebody[i].rotateAxis(vr2 ,angle);

				vr1=dronebody[i].getRotationMatrix().getYAxis();
				vr1.scalarMul(-1); // right face
				float angle1= vr1.calcAngle(dp[i].delta);
				if(angle1>angle){
					dronebody[i].rotateAxis(vr2 ,-2*angle); //if your face moves before
				}
				dronetime =  System.currentTimeMillis();

				dronebody[i].translate(dp[i].start.calcSub(dronebody[i].getTransformedCenter()));
			}
		}

	}

	/**
	 * Moves the attack state machine one step per frame. In state 0, with the bird in its flight
	 * cycle at frame 0, the first live drone within range whose Y axis is not almost opposite the
	 * bird's (dot above -0.999) becomes the target. The bird then winds up in state 5, attacks in
	 * state 4 while the target stays in range, breaks off into plain flight, and returns to the
	 * cycle when fem_num reaches 10.
	 */
	public void birdlogic(){
		//check attack conditions
		switch(cubemode){
		case 0://while not attacking
			
			if(fem_num==0 && fem_state==3 && dp[0].health>=0 && dronebody[0].getTransformedCenter().distance(cube.getTransformedCenter())<200.0f && cube.getYAxis().calcDot(dronebody[0].getYAxis())>-0.999f)//forward attack
			{ 
				//condition satisfied
				birdtarget=0;
				cubemode = 1;
				fem_num = 10;
				fem_state=5;
			}

			else if(fem_num==0 && fem_state==3 && dp[1].health>=0 && dronebody[1].getTransformedCenter().distance(cube.getTransformedCenter())<60.0f && cube.getYAxis().calcDot(dronebody[1].getYAxis())>-0.999f)//forward attack
			{ 
				//condition satisfied
				birdtarget=1;
				cubemode = 1;
				fem_num = 10;
				fem_state=5;
			}

			else if(fem_num==0 && fem_state==3 && dp[2].health>=0 && dronebody[2].getTransformedCenter().distance(cube.getTransformedCenter())<60.0f && cube.getYAxis().calcDot(dronebody[2].getYAxis())>-0.999f)//forward attack
			{ 
				//condition satisfied
				birdtarget=2;
				cubemode = 1;
				fem_num = 10;
				fem_state=5;
				fem_delt = -1;
			}
			break;
		case 1:
			if(fem_num==0){
				cubemode = 2;
				fem_state=4;
			}

			break;
		case 2://while attacking
			attackrange=60f;
			if(birdtarget==0){
				attackrange=200f;
			}
			// Break-off test, made every frame: if the target loses health, range or the facing
			// condition, the attack ends.
			if(dp[birdtarget].health>=0 && dronebody[birdtarget].getTransformedCenter().
					distance(cube.getTransformedCenter())<attackrange && 
					cube.getYAxis().calcDot(dronebody[birdtarget].getYAxis())>-0.999f){
				//condition satisfied, no interruption


			}
			else{
				cubemode = 3;
			}
		break;
		case 3:
			// States 3 and 4 wait for fem_num to come round to 0 and then to 10 before switching
			// pose sets, so the change happens at a known frame.
			if(fem_num==0){
				cubemode = 4;
				fem_state=2;
				fem_delt=1;
			}
		break;
		case 4:
			if(fem_num==10){
				cubemode = 0;
				fem_state=3;
				fem_num = 0;
				fem_delt  = -1;
			}
		break;
		}



	}
    
	
	/**
	 * Builds drone 0's body and both rotors at half the bird scale and adds them to the world.
	 * Every part file goes through the same steps: centre each sub-object, turn it half a turn
	 * about Y and slightly about X, bake that into the mesh, reset the rotation, and merge it into
	 * one object. If an asset cannot be opened, the stream is null and the stack trace is printed.
	 */
	public void load_drone0() {

		
		InputStream is;
		Object3D animList = new Object3D(0);
		Object3D animList2 = new Object3D(0);
		Loader.setVertexOptimization(true);
	 
		try {
		   is = mContext.getAssets().open("helibody.3ds");  
		  }catch (IOException e) {
		  		is = null;
		        e.printStackTrace();
		    }
		 Object3D[] loadedObjects= Loader.load3DS(is, fem_scale/2); 
		 for (int i = 0; i < loadedObjects.length; i++) {
      		
			 Object3D temp = loadedObjects[i];
			 Logger.log("i  "+i);
			 temp.setCenter(SimpleVector.ORIGIN);
			 temp.rotateY((float)Math.PI);
			 temp.rotateX(-0.0125663706f);
			 temp.rotateZ(0.00f);
			 temp.rotateMesh();
			 temp.setRotationMatrix(new Matrix());
			 animList=Object3D.mergeObjects(animList, temp);
			 animList.calcBoundingBox();
			 animList.calcNormals();
	        }
	       
		  dronebody[0]=animList;
		  dronebody[0].setVisibility(true);
		 world.addObject(dronebody[0]);
		
		 animList2 = new Object3D(0);
		 
			try {
			   is = mContext.getAssets().open("rotor1.3ds");  
			  }catch (IOException e) {
			  		is = null;
			        e.printStackTrace();
			    }
			 Object3D[] loadedObjects1= Loader.load3DS(is, fem_scale/2); 
			 for (int i = 0; i < loadedObjects1.length; i++) {
	      		
				 Object3D temp = loadedObjects1[i];
				 Logger.log("i  "+i);
				 temp.setCenter(SimpleVector.ORIGIN);
				 temp.rotateY((float)Math.PI);
				 temp.rotateX(-0.0125663706f);
				 temp.rotateZ(0.00f);
				 temp.rotateMesh();
				 temp.setRotationMatrix(new Matrix());
				 animList2=Object3D.mergeObjects(animList2, temp);
				 animList2.calcBoundingBox();
				 animList2.calcNormals();
		        }
		  rotor1=animList2;
		  rotor1.setVisibility(true);
			 world.addObject(rotor1);
			 
			 animList2 = new Object3D(0);
				try {
					   is = mContext.getAssets().open("rotor2.3ds");  
					  }catch (IOException e) {
					  		is = null;
					        e.printStackTrace();
					    }
					 Object3D[] loadedObjects2= Loader.load3DS(is, fem_scale/2); 
					 for (int i = 0; i < loadedObjects2.length; i++) {
			      		
						 Object3D temp = loadedObjects2[i];
						 Logger.log("i  "+i);
						 temp.setCenter(SimpleVector.ORIGIN);
						 temp.rotateY((float)Math.PI);
						 temp.rotateX(-0.0125663706f);
						 temp.rotateZ(0.00f);
						 temp.rotateMesh();
						 temp.setRotationMatrix(new Matrix());
						 animList2=Object3D.mergeObjects(animList2, temp);
						 animList2.calcBoundingBox();
						 animList2.calcNormals();
				        }
				  rotor2=animList2;
				  rotor2.setVisibility(true);
					 world.addObject(rotor2);
					 animList2 = new Object3D(0);



}
 

	/**
	 * The same build for drone 1, from dronebody1 and its two rotor files.
	 */
	public void load_drone1() {

		
		InputStream is;
		Object3D animList = new Object3D(0);
		Object3D animList2 = new Object3D(0);
		Loader.setVertexOptimization(true);
	 
		try {
		   is = mContext.getAssets().open("dronebody1.3ds");  
		  }catch (IOException e) {
		  		is = null;
		        e.printStackTrace();
		    }
		 Object3D[] loadedObjects= Loader.load3DS(is, fem_scale/2); 
		 for (int i = 0; i < loadedObjects.length; i++) {
      		
			 Object3D temp = loadedObjects[i];
			 Logger.log("i  "+i);
			 temp.setCenter(SimpleVector.ORIGIN);
			 temp.rotateY((float)Math.PI);
			 temp.rotateX(-0.0125663706f);
			 temp.rotateZ(0.00f);
			 temp.rotateMesh();
			 temp.setRotationMatrix(new Matrix());
			 animList=Object3D.mergeObjects(animList, temp);
			 animList.calcBoundingBox();
			 animList.calcNormals();
	        }
	       
		  dronebody[1]=animList;
		  dronebody[1].setVisibility(true);
		 world.addObject(dronebody[1]);
		
		 animList2 = new Object3D(0);
		 
			try {
			   is = mContext.getAssets().open("rotor1_1.3ds");  
			  }catch (IOException e) {
			  		is = null;
			        e.printStackTrace();
			    }
			 Object3D[] loadedObjects1= Loader.load3DS(is, fem_scale/2); 
			 for (int i = 0; i < loadedObjects1.length; i++) {
	      		
				 Object3D temp = loadedObjects1[i];
				 Logger.log("i  "+i);
				 temp.setCenter(SimpleVector.ORIGIN);
				 temp.rotateY((float)Math.PI);
				 temp.rotateX(-0.0125663706f);
				 temp.rotateZ(0.00f);
				 temp.rotateMesh();
				 temp.setRotationMatrix(new Matrix());
				 animList2=Object3D.mergeObjects(animList2, temp);
				 animList2.calcBoundingBox();
				 animList2.calcNormals();
		        }
		  rotor1_1=animList2;
		  rotor1_1.setVisibility(true);
			 world.addObject(rotor1_1);
			 
			 animList2 = new Object3D(0);
				try {
					   is = mContext.getAssets().open("rotor1_2.3ds");  
					  }catch (IOException e) {
					  		is = null;
					        e.printStackTrace();
					    }
					 Object3D[] loadedObjects2= Loader.load3DS(is, fem_scale/2); 
					 for (int i = 0; i < loadedObjects2.length; i++) {
			      		
						 Object3D temp = loadedObjects2[i];
						 Logger.log("i  "+i);
						 temp.setCenter(SimpleVector.ORIGIN);
						 temp.rotateY((float)Math.PI);
						 temp.rotateX(-0.0125663706f);
						 temp.rotateZ(0.00f);
						 temp.rotateMesh();
						 temp.setRotationMatrix(new Matrix());
						 animList2=Object3D.mergeObjects(animList2, temp);
						 animList2.calcBoundingBox();
						 animList2.calcNormals();
				        }
				  rotor1_2=animList2;
				  rotor1_2.setVisibility(true);
					 world.addObject(rotor1_2);
					 animList2 = new Object3D(0);
				
				 
	}

                         
	/**
	 * Must run after load_drone1, because it clones that drone's body and rotors.
	 */
	public void load_drone2() {

		
		InputStream is;
		Object3D animList = new Object3D(0);
		Object3D animList2 = new Object3D(0);
		Loader.setVertexOptimization(true);
	 
		try {
		   is = mContext.getAssets().open("dronebody1.3ds");  
		  }catch (IOException e) {
		  		is = null;
		        e.printStackTrace();
		    }
		 Object3D[] loadedObjects= Loader.load3DS(is, fem_scale/2); 
		 for (int i = 0; i < loadedObjects.length; i++) {
      		
			 Object3D temp = loadedObjects[i];
			 Logger.log("i  "+i);
			 temp.setCenter(SimpleVector.ORIGIN);
			 temp.rotateY((float)Math.PI);
			 temp.rotateX(-0.0125663706f);
			 temp.rotateZ(0.00f);
			 temp.rotateMesh();
			 temp.setRotationMatrix(new Matrix());
			 animList=Object3D.mergeObjects(animList, temp);
			 animList.calcBoundingBox();
			 animList.calcNormals();
	        }
	       
		  // the loaded meshes are not used; body and rotors are cloned from drone 1
		  dronebody[2]=dronebody[1].cloneObject();
		  dronebody[2].setVisibility(true);
		 world.addObject(dronebody[2]);
		
		 animList2 = new Object3D(0);
		 
			try {
			   is = mContext.getAssets().open("rotor1_1.3ds");  
			  }catch (IOException e) {
			  		is = null;
			        e.printStackTrace();
			    }
			 Object3D[] loadedObjects1= Loader.load3DS(is, fem_scale/2); 
			 for (int i = 0; i < loadedObjects1.length; i++) {
	      		
				 Object3D temp = loadedObjects1[i];
				 Logger.log("i  "+i);
				 temp.setCenter(SimpleVector.ORIGIN);
				 temp.rotateY((float)Math.PI);
				 temp.rotateX(-0.0125663706f);
				 temp.rotateZ(0.00f);
				 temp.rotateMesh();
				 temp.setRotationMatrix(new Matrix());
				 animList2=Object3D.mergeObjects(animList2, temp);
				 animList2.calcBoundingBox();
				 animList2.calcNormals();
		        }
		  rotor2_1=rotor1_1.cloneObject();
		  rotor2_1.setVisibility(true);
			 world.addObject(rotor2_1);
			 
			 animList2 = new Object3D(0);
				try {
					   is = mContext.getAssets().open("rotor1_2.3ds");  
					  }catch (IOException e) {
					  		is = null;
					        e.printStackTrace();
					    }
					 Object3D[] loadedObjects2= Loader.load3DS(is, fem_scale/2); 
					 for (int i = 0; i < loadedObjects2.length; i++) {
			      		
						 Object3D temp = loadedObjects2[i];
						 Logger.log("i  "+i);
						 temp.setCenter(SimpleVector.ORIGIN);
						 temp.rotateY((float)Math.PI);
						 temp.rotateX(-0.0125663706f);
						 temp.rotateZ(0.00f);
						 temp.rotateMesh();
						 temp.setRotationMatrix(new Matrix());
						 animList2=Object3D.mergeObjects(animList2, temp);
						 animList2.calcBoundingBox();
						 animList2.calcNormals();
				        }
				  rotor2_2=rotor1_2.cloneObject();
				  rotor2_2.setVisibility(true);
					 world.addObject(rotor2_2);
					 animList2 = new Object3D(0);
				
				 
	}
	
	/**
	 * Builds cube with a three-frame animation from birdtest0 to birdtest2. initload calls
	 * load_bird instead.
	 */
	public void load_birdtest() {
				
		InputStream is;
		Object3D animList = new Object3D(0);
		Object3D animList2 = new Object3D(0);
		Loader.setVertexOptimization(true);
	 
		try {
		   is = mContext.getAssets().open("birdtest0.3ds");  
		  }catch (IOException e) {
		  		is = null;
		        e.printStackTrace();
		    }
		 Object3D[] loadedObjects= Loader.load3DS(is, fem_scale); 
		 for (int i = 0; i < loadedObjects.length; i++) {
      		
			 Object3D temp = loadedObjects[i];
			 Logger.log("i  "+i);
			 temp.setCenter(SimpleVector.ORIGIN);
			 temp.rotateY((float)Math.PI);
		     temp.rotateX(-0.0125663706f);
		     temp.rotateZ(0.00f);
			 temp.rotateMesh();
			 temp.setRotationMatrix(new Matrix());
			 animList=Object3D.mergeObjects(animList, temp);
			 animList.calcBoundingBox();
			 animList.calcNormals();
	        }
	        
					  cube=animList;
					 cube.setVisibility(true);

					 // the first key frame comes from a separate copy of the first pose
					 animList2 = new Object3D(0);

					 try {
						   is = mContext.getAssets().open("birdtest0.3ds");  
						  }catch (IOException e) {
						  		is = null;
						        e.printStackTrace();
						    }
						 Object3D[] loadedObjects0= Loader.load3DS(is, fem_scale); 
						 for (int i = 0; i < loadedObjects0.length; i++) {
				      		
							 Object3D temp = loadedObjects0[i];
							 Logger.log("i  "+i);
							 temp.setCenter(SimpleVector.ORIGIN);
							 temp.rotateY((float)Math.PI);
							 temp.rotateX(-0.0125663706f);
							 temp.rotateZ(0.00f);
							 temp.rotateMesh();
							 temp.setRotationMatrix(new Matrix());
							 animList2=Object3D.mergeObjects(animList2, temp);
							 animList2.calcBoundingBox();
							 animList2.calcNormals();
					        }
		  
		  flaganim3 = new Animation(22);
		 
					 flaganim3.createSubSequence("cyborg");
					 flaganim3.setInterpolationMethod(Animation.LINEAR);
					 flaganim3.addKeyFrame(animList2.getMesh());
					 
						 animList2 = new Object3D(0);
						 
						 try {
						   is = mContext.getAssets().open("birdtest1.3ds");  
						  }catch (IOException e) {
						  		is = null;
						        e.printStackTrace();
						    }
						 Object3D[] loadedObjects2= Loader.load3DS(is, fem_scale); 
						 for (int i = 0; i < loadedObjects2.length; i++) {
				      		
							 Object3D temp = loadedObjects2[i];
							 Logger.log("i  "+i);
							 temp.setCenter(SimpleVector.ORIGIN);
							 temp.rotateY((float)Math.PI);
							 temp.rotateX(-0.0125663706f);
							 temp.rotateZ(0.00f);
							 temp.rotateMesh();
							 temp.setRotationMatrix(new Matrix());
							 animList2=Object3D.mergeObjects(animList2, temp);
							 animList2.calcBoundingBox();
							 animList2.calcNormals();
					        }
					   flaganim3.addKeyFrame(animList2.getMesh());
					   
					   animList2 = new Object3D(0);
				 
					   try {
							   is = mContext.getAssets().open("birdtest2.3ds");  
							  }catch (IOException e) {
							  		is = null;
							        e.printStackTrace();
							    }
							 Object3D[] loadedObjects21= Loader.load3DS(is, fem_scale); 
							 for (int i = 0; i < loadedObjects21.length; i++) {
					      		
								 Object3D temp = loadedObjects21[i];
								 Logger.log("i  "+i);
								 temp.setCenter(SimpleVector.ORIGIN);
								 temp.rotateY((float)Math.PI);
								 temp.rotateX(-0.0125663706f);
								 temp.rotateZ(0.00f);
								 temp.rotateMesh();
								 temp.setRotationMatrix(new Matrix());
								 animList2=Object3D.mergeObjects(animList2, temp);
								 animList2.calcBoundingBox();
								 animList2.calcNormals();
						        }
						   flaganim3.addKeyFrame(animList2.getMesh());
					
					 cube.setAnimationSequence(flaganim3);
						 cube.build();
						
						 world.addObject(cube);	 
		
	}
	
	/**
	 * Runs once, at mission_state -3, on the GL thread. It builds the bird, the pvp bird and three
	 * drones, places the drones 1000 units apart in height, attaches the rotors to their bodies,
	 * then places and adds the bird. Each load call must come before the setOrigin block that uses
	 * its objects.
	 */
	public void initload() {
			   
			   load_bird();
			   load_drone0();
			   
			   // Drone 0's body starts at y 999000, 1030 units above the ground plane;
			   // mission_state -2 then moves it to its path start.
			   dronebody[0].setOrigin(new SimpleVector(0,999000,0));
	    		// 1.5708 is a quarter turn about X, applied to the bodies and the bird so they sit
	    		// level with the ground plane, which is turned the same way.
	    		dronebody[0] .rotateX(1.5708f);
	    		dronebody[0] .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
	    		dronebody[0].setVisibility(true);
	    		dronebody[0].setVirtualizer(virtualizer);
				
	    		drones1[0]=Primitives.getSphere( 5,0.4f);
				 drones1[0].setTexture("texture_red");
				 drones1[0].setVirtualizer(virtualizer);
				 
				 
				 world.addObject(drones1[0]);
			   
			   rotor1.setOrigin(new SimpleVector(0.0f,999000.0f,0.0f));
	    		rotor1 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
	    		rotor1.setVisibility(true);
	    		rotor1.setVirtualizer(virtualizer);
	    		
	    		rotor2.setOrigin(new SimpleVector(0.0f,999000.0f,0.0f));
	    		rotor2 .rotateX(1.5708f);
	    		rotor2 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
	    		rotor2.setVisibility(true);
	    		rotor2.setVirtualizer(virtualizer);
	    		
	        
	    		
	    		// addParent makes the rotors children of the body, so every translate and rotate
	    		// of the body carries them along while they also spin on their own.
	    		rotor1.addParent(dronebody[0]);
				rotor2.addParent(dronebody[0]);
			
				load_drone1();
				 
				 dronebody[1].setOrigin(new SimpleVector(0,998000,0));
		    		dronebody[1].rotateX(1.5708f);
		    		dronebody[1].setCollisionMode(Object3D.COLLISION_CHECK_NONE);
		    		dronebody[1].setVisibility(true);
		    		dronebody[1].setVirtualizer(virtualizer);
				 rotor1_1.setOrigin(new SimpleVector(0.0f,998000.0f,0.0f));
		    		rotor1_1 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
		    		rotor1_1.setVisibility(true);
		    		rotor1_1.setVirtualizer(virtualizer);
		    		
		    		rotor1_2.setOrigin(new SimpleVector(0.0f,998000.0f,0.0f));
		    		rotor1_2 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
		    		rotor1_2.setVisibility(true);
		    		rotor1_2.setVirtualizer(virtualizer);
		    		
		        
		    		
		    		rotor1_1.addParent(dronebody[1]);
					rotor1_2.addParent(dronebody[1]);
				
					load_drone2();
					 
					 dronebody[2].setOrigin(new SimpleVector(0,997000,0));
			    		dronebody[2].rotateX(1.5708f);
			    		dronebody[2].setCollisionMode(Object3D.COLLISION_CHECK_NONE);
			    		dronebody[2].setVisibility(true);
			    		dronebody[2].setVirtualizer(virtualizer);
					 rotor2_1.setOrigin(new SimpleVector(0.0f,997000.0f,0.0f));
			    		rotor2_1 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
			    		rotor2_1.setVisibility(true);
			    		rotor2_1.setVirtualizer(virtualizer);
			    		
			    		rotor2_2.setOrigin(new SimpleVector(0.0f,997000.0f,0.0f));
			    		rotor2_2 .setCollisionMode(Object3D.COLLISION_CHECK_NONE);
			    		rotor2_2.setVisibility(true);
			    		rotor2_2.setVirtualizer(virtualizer);
			    		
			        
			    		
			    		rotor2_1.addParent(dronebody[2]);
						rotor2_2.addParent(dronebody[2]);
			   
			   // The bird spawns at y 999530, 200 units above the lowest height steering allows
			   // and 500 above the ground plane.
			   cube.setOrigin(new SimpleVector(0.0f,999530.0f,0.0f));
	    		cube.rotateX(1.5708f);
	    		cube.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
	    		
	    		cube.setVisibility(true);
	    		
	    		cube.setVirtualizer(virtualizer);
	    		
	    		// The peer bird starts at this device's spawn point until packets give its real
	    		// position.
	    		pvppos = cube.getTransformedCenter();
			
	    		pvpmatrix = new Matrix();
	    		pvpmatrix1 = new Matrix();
				
				world.addObject(cube);
				
				// Marks pvp slot 0 free with the one-character placeholder.
				for (int id=0;id<1;id++){
					
					pvpname[id]="1";
					Logger.log(" pvp "+pvpname[id]+" pvpl "+pvpname[id].length());
					
				}

	}

    /**
     * Loads the bird 3DS models from the assets, merges and prepares them, and
     * builds the bird animation sequence used by the cube and the player objects.
     */
public void load_bird(){
// Bird
        InputStream is = null;
        Object3D bmerge = new Object3D(0);
        Object3D bfirst = new Object3D(0);
        // Vertex optimization is switched on before any 3DS load, so every mesh loaded below gets
        // it.
        Loader.setVertexOptimization(true);
        try {
            is = mContext.getAssets().open("bird0.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each part is centred, turned to face forward and merged into one object
        Object3D[] model = Loader.load3DS(is, fem_scale);
        int i;
        Object3D temp;
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        // cube ends up as the merged bird0 mesh.
        cube = bmerge;
        cube.setVisibility(true);
        // bird0 is loaded again for the pvp bird, so it has its own mesh instead of sharing
        // cube's.
        bmerge = new Object3D(0);
        for (int ll = 0; ll < 1; ll++) {
            try {
                is = mContext.getAssets().open("bird0.3ds");
            } catch (IOException e) {
                e.printStackTrace();
            }
            model = Loader.load3DS(is, fem_scale);
            for (i = 0; i < model.length; i++) {
                temp = model[i];
                Logger.log("i  " + i);
                temp.setCenter(SimpleVector.ORIGIN);
                temp.rotateY((float) Math.PI);
                temp.rotateX(-0.012566371F);
                temp.rotateZ(0.0F);
                temp.rotateMesh();
                temp.setRotationMatrix(new Matrix());
                bmerge = Object3D.mergeObjects(bmerge, temp);
                bmerge.calcBoundingBox();
                bmerge.calcNormals();
            }
            // The player object is the merged mesh from this iteration.
            pvp[ll] = bmerge;
            pvp[ll].setVisibility(true);
            bmerge = new Object3D(0);
        }
        // A third copy of bird0 is kept as bfirst; its mesh is both the first key frame and the
        // frame inserted after several later poses.
        try {
            is = mContext.getAssets().open("bird0.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bfirst = Object3D.mergeObjects(bfirst, temp);
            bfirst.calcBoundingBox();
            bfirst.calcNormals();
        }
        // Animation(22) reserves 22 key frames, and 21 are added below, all from meshes built in
        // the same way so their vertices line up.
        flaganim3 = new Animation(22);
        flaganim3.createSubSequence("cyborg");
        flaganim3.setInterpolationMethod(Animation.LINEAR);
        flaganim3.addKeyFrame(bfirst.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird1.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird2.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird3.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird4.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird5.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird6.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        // Adding bfirst after a pose makes the sequence return to the base pose between that pose
        // and the next.
        flaganim3.addKeyFrame(bfirst.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird7.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        flaganim3.addKeyFrame(bfirst.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird8.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        flaganim3.addKeyFrame(bfirst.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird9.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird10.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        flaganim3.addKeyFrame(bfirst.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird11.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
 		
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird12.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        flaganim3.addKeyFrame(bfirst.getMesh());

        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird13.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird14.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        
        bmerge = new Object3D(0);
        try {
            is = mContext.getAssets().open("bird15.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY((float) Math.PI);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());

        // cube and the pvp bird share flaganim3, so a position sent as animpos shows the same pose
        // on both devices.
        cube.setAnimationSequence(flaganim3);
        for (i = 0; i < 1; i++) {
        pvp[i].setAnimationSequence(flaganim3);
        pvp[i].build();
        world.addObject(pvp[i]);
        pvp[i].setVisibility(true);
        pvp[i].setVirtualizer(virtualizer);}
        // build() runs after the animation is set, and only then does cube join the world.
        cube.build();
        world.addObject(cube);
}
	
	/**
	 * Rebuilds every pose model and swaps it into the world. On entry, world must be set, and
	 * fem[0..14] must already hold objects, because they are cleared before being replaced.
	 * Every new model is added hidden, so the caller decides which pose to show.
	 */
	public void load_strafer(){
	
		Logger.log("memorytest");
		MemoryHelper.printMemory();
	
		InputStream j3d = null;
	
		Object3D o3d = new Object3D(0);
		Object3D temp = null;

		int i=0;
		
		// Both loops clear and remove every old pose, so their memory can be reclaimed before the
		// new poses load.
		for (i=0;i<=9;i++){  // clear the old models
			fem[i].clearObject();
			world.removeObject(fem[i]);
		}
		for (i=10;i<=14;i++){  // clear the old models
			fem[i].clearObject();
			world.removeObject(fem[i]);
		}		
		
		MemoryHelper.printMemory();
		
		
		java.lang.System.gc();
		
		
		
		o3d = new Object3D(0);
		
		
		try {  j3d = mContext.getAssets().open("fem_1.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		// Pose slot k comes from fem_(k+1).3ds and is built like the bird parts, but tilted by
		// -0.004*pi about X.
		Object3D[] model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
		}
		// Only this first model is stripped, once all its parts are merged. The other models are
		// built but not stripped.
		o3d.strip();
		o3d.build();
		MemoryHelper.printMemory();
		fem[0] = o3d;		
		
		Logger.log("TM  " + TextureManager.getInstance().getTextureCount());

		
		Logger.log("zzztest5  ");
		
		
		o3d = new Object3D(0);
		
		Logger.log("memorytestfem01");
		
		
		try {  j3d = mContext.getAssets().open("fem_2.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				// From this pose on, build() runs after each merge inside the loop rather than
				// once at the end.
				o3d.build();
				
		}
		
		fem[1] = o3d;
		
		Logger.log("memorytestfem02");
		
		
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest6  ");
		
		try {  j3d = mContext.getAssets().open("fem_3.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[2] = o3d;
		
		Logger.log("memorytestfem03");
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest7  ");
		
		try {  j3d = mContext.getAssets().open("fem_4.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[3] = o3d;
		// compact and printMemory only tidy up and log memory between loads.
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		Logger.log("TM  " + TextureManager.getInstance().getTextureCount());
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest8  ");
		
		try {  j3d = mContext.getAssets().open("fem_5.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[4] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		Logger.log("TM  " + TextureManager.getInstance().getTextureCount());
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest9  ");
		
		try {  j3d = mContext.getAssets().open("fem_6.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[5] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest10  ");
		
		try {  j3d = mContext.getAssets().open("fem_7.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[6] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		o3d = new Object3D(0);
		Logger.log("zzztest11  ");
		
		try {  j3d = mContext.getAssets().open("fem_8.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[7] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		o3d = new Object3D(0);
		Logger.log("zzztest12  ");
		
		try {  j3d = mContext.getAssets().open("fem_9.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[8] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		o3d = new Object3D(0);
		Logger.log("zzztest13  ");
		
		try {  j3d = mContext.getAssets().open("fem_10.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[9] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest14  ");
		
		try {  j3d = mContext.getAssets().open("fem_11.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[10] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		Logger.log("zzztest15  ");
		o3d = new Object3D(0);
		try {  j3d = mContext.getAssets().open("fem_12.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[11] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		o3d = new Object3D(0);
		Logger.log("zzztest16  ");
		
		try {  j3d = mContext.getAssets().open("fem_13.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[12] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest17  ");
		
		try {  j3d = mContext.getAssets().open("fem_14.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[13] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest18  ");
		
		try {  j3d = mContext.getAssets().open("fem_15.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem[14] = o3d;
		MemoryHelper.compact();
		MemoryHelper.printMemory();
		
		
		Logger.log("zzztest19  ");
		// Every pose starts hidden and shares fem[0]'s texture data, so the fifteen poses use a
		// single set of texture information.
		for (i=0;i<=14;i++){
		
			fem[i].setVisibility(false);
			if (i!=0){
				fem[i].shareTextureData(fem[0]);
			}
			world.addObject(fem[i]);
		}
	
		
		
		
		
		
		o3d = new Object3D(0);
		
	
		
		// Flight slots 0 to 6 come from ff_9 to ff_15 and slots 7 to 14 from ff_1 to ff_8, so slot
		// 7 holds ff_1; fem_flight[15] stays null.
		try {  j3d = mContext.getAssets().open("ff_9.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[0] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest19  ");
		
		try {  j3d = mContext.getAssets().open("ff_10.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[1] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest20  ");
		
		try {  j3d = mContext.getAssets().open("ff_11.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[2] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest21  ");
		
		try {  j3d = mContext.getAssets().open("ff_12.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[3] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest22  ");
		
		try {  j3d = mContext.getAssets().open("ff_13.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[4] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest23  ");
		
		try {  j3d = mContext.getAssets().open("ff_14.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[5] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest24  ");
		
		try {  j3d = mContext.getAssets().open("ff_15.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[6] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest25  ");
		
		try {  j3d = mContext.getAssets().open("ff_1.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[7] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest26  ");
		
		try {  j3d = mContext.getAssets().open("ff_2.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[8] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest26  ");
		
		try {  j3d = mContext.getAssets().open("ff_3.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[9] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest27  ");
		
		try {  j3d = mContext.getAssets().open("ff_4.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[10] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest28  ");
		
		try {  j3d = mContext.getAssets().open("ff_5.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[11] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest29  ");
		
		try {  j3d = mContext.getAssets().open("ff_6.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[12] = o3d;
		
		o3d = new Object3D(0);
		Logger.log("zzztest30  ");
		
		try {  j3d = mContext.getAssets().open("ff_7.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[13] = o3d;
		
		
		o3d = new Object3D(0);
		Logger.log("zzztest31  ");
		
		try {  j3d = mContext.getAssets().open("ff_8.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
		
		fem_flight[14] = o3d;
	
		Logger.log("zzztest32  ");
	
		// The flight poses are added hidden and share the textures of fem[0].
		for (i=0;i<=14;i++){
		
			fem_flight[i].setVisibility(false);
			
			fem_flight[i].shareTextureData(fem[0]);
			
			world.addObject(fem_flight[i]);
		}
		
		MemoryHelper.compact();
		MemoryHelper.printMemory();		
	  	
	  	
		
	  	Logger.log("memorytest4  ");

		
		o3d = new Object3D(0);
		
	
		
		try {  j3d = mContext.getAssets().open("ff_8.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		 model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    
				o3d.build();
				
		}
	  	
	  	Logger.log("zzztest33  ");
	  	
	  	// A small hidden sphere is added to the world as pvprep.
	  	pvprep = Primitives.getSphere( 3, 10f );
	  	pvprep.setVisibility(false);
	  	world.addObject(pvprep);	

		
	  	
	}

	
	/**
	 * Shows what belongs to newsys and hides what belongs to oldsys: the two bases (the new one
	 * only while alive) and the living ships of every active fleet in either system. It needs the
	 * old system, so it must run before currentsys changes.
	 */
	public void visibilityswap(int oldsys,int newsys) {
		bases[oldsys].setVisibility(false);
		if (basealive[newsys]) bases[newsys].setVisibility(true);
		
		
		for (int i=0;i<=9;i++){
		if (enemyfleetactive[i]) {
			if (oldsys==enemyfleetsystem[i]) {
				for (int j=0;j<=14;j++) {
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
	 * Returns the largest distance from the fleet's centre to any of its 15 ships, destroyed ones
	 * included.
	 */
	public float farship(int fleet) {
		float dd=0;
		for (int j=0;j<=14;j++) {
			if (enemyfleetpos[fleet].distance(aships[fleet*15+j].getTransformedCenter())>dd) dd=enemyfleetpos[fleet].distance(aships[fleet*15+j].getTransformedCenter());
		}
		return dd;
	}

	
/**
 * Sums the ammo of the fleet's 15 ships, stores the total in enemyfleetammo and returns it.
 */
public int enemyfleetammo1(int fleet) {
		enemyfleetammo[fleet]=0;
		for (int j=0;j<=14;j++) {
			enemyfleetammo[fleet]=enemyfleetammo[fleet]+spammo[fleet*15+j];
		}

		return enemyfleetammo[fleet];
	}

/**
 * True if any living ship of the fleet is in a mode other than 0 or 5.
 */
public boolean fleetcombat(int fleet) {
	boolean combat=false;
	for (int j=0;j<=14;j++) {
		if (ashealth[fleet*15+j]>=0&&smode[fleet*15+j]!=5&&smode[fleet*15+j]!=0) {combat=true; break;}
	}
	return combat;
}

/**
 * Milliseconds since the most recent combat of any of the fleet's ships: it starts from ship 0's
 * value and keeps the smallest elapsed time.
 */
public long lastcombat(int fleet) {
	long combat=System.currentTimeMillis()-enemylastcombat[fleet*15];
	for (int j=0;j<=14;j++) {
		if ((System.currentTimeMillis()-enemylastcombat[fleet*15+j])<combat) {combat=System.currentTimeMillis()-enemylastcombat[fleet*15+j];}
	}
	return combat;
}
	
/**
 * Turns multi-touch events into game input. Zones are fractions of the screen: the map button, the
 * left column of four buttons at rows k*0.17 of the height, the speed strip at bottom left, the
 * steering ellipse on the right, and the right column with exit, leaderboard, store and pvp.
 * Presses start tracking a pointer for the strip or ellipse, moves update throttle or steering
 * position, and releases stop tracking; onDrawFrame reads the results.
 */
@Override
public boolean onTouchEvent(MotionEvent me ) {
	
		// The pointer that changed is read by its index in this event. The tracked strip and
		// ellipse pointers are looked up through findPointerIndex, because their index can differ
		// from event to event.
		int pindex = me.getActionIndex();
		int pid = me.getPointerId(pindex);
		int ma = me.getActionMasked();
		
		
		// -10 marks "no position". On an up event the released pointer's position is not read, so
		// xtemp stays -10 and matches no button zone.
		float xtemp=-10,ytemp=-10,xsteer=-10,ysteer=-10,xspeed=-10,yspeed=-10;
		if (ma!=MotionEvent.ACTION_UP & ma !=MotionEvent.ACTION_POINTER_UP) {
		xtemp = me.getX(pindex);
		ytemp = me.getY(pindex);
		}
		
		if (mspeed_state>0) {
			xspeed=me.getX(me.findPointerIndex(mspeed_index));
			yspeed=me.getY(me.findPointerIndex(mspeed_index));
		}
		if (msteer_state>0) {
			xsteer=me.getX(me.findPointerIndex(msteer_index));
			ysteer=me.getY(me.findPointerIndex(msteer_index));
		}
	
		
		// Map button, 15% to 25% across and 70% to 80% down: a press toggles the map, and opening
		// it clears desiredsys.
		if (xtemp >= (.15*width) && xtemp < (.25*width) && ytemp > .7*height1+hdelta && ytemp < (.8*height1)+hdelta) {
		if (ma == MotionEvent.ACTION_DOWN || ma ==MotionEvent.ACTION_POINTER_DOWN) {
		if (gmap==true) {gmap=false; }  
		else {gmap=true;desiredsys=-1; }
		}
		}
		else if (gmap==true) {
			// While the map is open, any event re-picks desiredsys from the twelve boxes, leaving
			// -1 when the touch hits none of them.
			desiredsys=-1;
			for (int i=0;i<=11;i++) {
				if (xtemp >= (baseloc[i][0]+.0*width) && xtemp <= (baseloc[i][0]+.06*width) && ytemp >= (baseloc[i][1]+-.0*height1+hdelta) && ytemp <= (baseloc[i][1]+.06*height1+hdelta) ) desiredsys=i;
			}
			}
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (0*height1*.17+hdelta) && ytemp < (0*height1*.17)+(.14*height1)+hdelta && strafe_e && strafe_active==false && strafe_cdtlive<System.currentTimeMillis()) {
			// Strafe button, row 0: works only while enabled, inactive and off cooldown, and then
			// starts the cooldown.
			strafe_cdtlive=System.currentTimeMillis()+strafe_cdt;
			strafe_active=true;
			strafe_state=0;

		}
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (1*height1*.17+hdelta) && ytemp < (1*height1*.17)+(.14*height1)+hdelta && speed_e && speed_state==0 && speed_cdtlive<System.currentTimeMillis() && speed_target>-1) {
			// Speed button, row 1: also needs a speed_target; it sets speed_state 1 and an end
			// time speed_duration ahead.
			speed_cdtlive=System.currentTimeMillis()+speed_cdt;
			speed_active=true;
			speed_state=1;			
			speed_end=System.currentTimeMillis()+speed_duration;

		}
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (2*height1*.17+hdelta) && ytemp < (2*height1*.17)+(.14*height1)+hdelta && probe_e && probe_state==0 && probe_cdtlive<System.currentTimeMillis() && probe_target>-1) {
			// Probe button, row 2: needs a probe_target; it only starts its state and its
			// cooldown.
			probe_cdtlive=System.currentTimeMillis()+probe_cdt;
			probe_state=1;			

		}
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= 0 && xtemp < (.096*width) && ytemp > (3*height1*.17+hdelta) && ytemp < (3*height1*.17)+(.14*height1)+hdelta && fleet_e) {
			// View button, row 3: cycles viewnumber through 0 to 3 while pvp is connected and
			// through 0 to 2 otherwise.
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
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && mspeed_state==0 && xtemp > (0*width) && xtemp < (.15*width) && ytemp > height1*.8+hdelta) {
			// Bottom-left strip, below 80% of the height and within 15% of the width: a press
			// claims the strip for this pointer.
			mspeed_state=1;
			mspeed_index=pid;
			xpos_speed=xtemp;
			ypos_speed=ytemp;
		}
		
		else if ((ma == MotionEvent.ACTION_DOWN ||ma ==MotionEvent.ACTION_POINTER_DOWN) && msteer_state==0) {
			// Normalised ellipse test: ((x - .775w)/.225w)^2 + ((y - .725h - hdelta)/.175h)^2
			// below 1 means inside. Example: a touch at the centre gives 0, and one at .775w +
			// .225w on the centre line gives 1 and is rejected.
			float angle=(float) (((xtemp-(.775*width))*(xtemp-(.775*width)))/(.225*.225*width*width) + ((ytemp-(.725*height1)-hdelta)*(ytemp-(.725*height1)-hdelta))/(.175*.175*height1*height1));
			if (angle < 1.0 && angle >= 0.0) {
				msteer_state=1;
				msteer_index=pid;
				xpos_steer=xtemp;
				ypos_steer=ytemp;
				mdown = true;
			}
		}
		
	    // Exit button at the top of the right column: submits edead to the leaderboard, opens the
	    // board and starts the 5-second exit timer that onDrawFrame acts on.
	    if ((ma == MotionEvent.ACTION_DOWN||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= (.9*width1) && ytemp > height1*1*.05+hdelta && ytemp < height1*.15+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	exit1=true;
	    	exit_time=System.currentTimeMillis()+5000;
    
	    	Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_birds_vs_drones), edead);
	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_birds_vs_drones)), 1);
	        
	    }
	    
	    // Leaderboard button: submits edead and opens the board without exiting.
	    if ((ma == MotionEvent.ACTION_DOWN||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= (.9*width1) && ytemp > height1*1*.17+hdelta && ytemp < height1*.27+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	
	    	Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_birds_vs_drones), edead);
	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_birds_vs_drones)), 1);
	        
	    }
	    
	    // Store button: shows the store banner for 5 seconds and asks for an auto-matched room
	    // with exactly one opponent.
	    if ((ma == MotionEvent.ACTION_DOWN||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= (.9*width1) && ytemp > height1*1*.29+hdelta && ytemp < height1*.39+hdelta && exit1==false && store1==false && leaderboard1==false) {
	    	store1=true;
	    	store_time=System.currentTimeMillis()+5000;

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
	    
	    // pvp button while disconnected: asks for an auto-matched room with one to three opponents
	    // and keeps the screen on; onRoomCreated then opens the waiting room.
	    if ((ma == MotionEvent.ACTION_DOWN||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= (.9*width1) && ytemp > height1*1*.41+hdelta && ytemp < height1*.51+hdelta && exit1==false && store1==false && leaderboard1==false && pvpconnected==false ) {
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
	    
// The same button while connected leaves the room; onLeftRoom then clears pvpconnected.
if ((ma == MotionEvent.ACTION_DOWN||ma ==MotionEvent.ACTION_POINTER_DOWN) && xtemp >= (.9*width1) && ytemp > height1*1*.41+hdelta && ytemp < height1*.51+hdelta && exit1==false && store1==false && leaderboard1==false && pvpconnected==true ) {
	    	//disconnect PVP from room
	    	Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, room1);
			// let the screen sleep again
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
		
		
		// Releasing the tracked steering or strip pointer ends its tracking; -1 is stored so no
		// later pointer id matches.
		if ((ma == MotionEvent.ACTION_UP||ma ==MotionEvent.ACTION_POINTER_UP) && msteer_index==pid) {
		msteer_state = 0;
		msteer_index=-1;
		mdown = false;
		}
		if ((ma == MotionEvent.ACTION_UP||ma ==MotionEvent.ACTION_POINTER_UP) && mspeed_index==pid) {
			mspeed_state =0;
			mspeed_index=-1;
		}

		// A drag of more than one pixel upward adds 0.01 to vel and a drag downward subtracts it,
		// clamped to 0..1. Of the two pairs of bounds, the stricter one applies: within 15% of the
		// width and below 80% of the height.
		if ((ma == MotionEvent.ACTION_MOVE) && gmap==false && mspeed_state==1&&xspeed > -1 && yspeed > -1 && xspeed<(.2*width) && yspeed > .75*height1+hdelta && xspeed<(.15*width) && yspeed > .8*height1+hdelta) {
			float ymove = yspeed-ypos_speed;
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
		
		// Steering moves keep the last position inside the ellipse; a move outside it is ignored,
		// so the last inside value stays in force. Any other event eases the bank by 0.1 toward 0:
		// for example, 0.25 goes to 0.15, then 0.05, then 0.
		if ((ma == MotionEvent.ACTION_MOVE) && gmap==false && msteer_state==1&&xsteer > -1 && ysteer > -1 ) {
			float angle=(float) (((xsteer-(.775*width))*(xsteer-(.775*width)))/(.225*.225*width*width) + ((ysteer-(.725*height1)-hdelta)*(ysteer-(.725*height1)-hdelta))/(.175*.175*height1*height1));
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
public void onConnectionFailed(ConnectionResult result) {
	Logger.log("zzzconnection failed");
}



@Override
public void onSignInFailed() {
	Logger.log("zzzonSignInFailed");
	
}



/**
 * Connects the client again after the base activity reports a successful sign-in.
 */
@Override
public void onSignInSucceeded() {
	Logger.log("zzzonSignInSucceeded");
	mGoogleApiClient.connect();
}



/**
 * Opens the invitation inbox as soon as any invitation arrives, under request code 10005.
 */
@Override
public void onInvitationReceived(Invitation invitation) {
	Logger.log("zzzonInvitationReceived");
	Intent intent = Games.Invitations.getInvitationInboxIntent(mGoogleApiClient);
	startActivityForResult(intent, 10005);
}



@Override
public void onInvitationRemoved(String invitationId) {
	Logger.log("zzzonInvitationRemoved");
}



@Override
public void onJoinedRoom(int statusCode, Room room) {
	Logger.log("zzzjoined room");
}



/**
 * Clears the pvp flag and marks the opponent slot free again.
 */
@Override
public void onLeftRoom(int statusCode, String roomId) {
	Logger.log("zzzonLeftRoom");
	pvpconnected=false;

	for (int i=0;i<1;i++) {
		pvpname[i]="1"; Logger.log(" pvp "+pvpname[i]+" pvpl "+pvpname[i].length());
		}
}



/**
 * The room is ready. The counters and the handshake are reset, the room id is kept, sender is set
 * false so neither side drives the drones until the handshake compares ids, and the participant
 * list used to find this device's own id is stored.
 */
@Override
public void onRoomConnected(int statusCode, Room room) {
	// A room that failed comes with an error status and no room.
	if (statusCode != GamesStatusCodes.STATUS_OK) {
		return;
	}
	Logger.log("zzzroom connected");
	room1 = room.getRoomId();
	pvpconnected=true;
	initialconnect=false;
	msent = 0;
	sender = false;
	mreceived = 0;
	myid = "p";
	// identify other participants
	players = room.getParticipantIds();
	playersnum = players.size();
}



/**
 * Opens the waiting room, which may start once 2 players are present, under request code 10002. A
 * failed creation is dropped.
 */
@Override
public void onRoomCreated(int statusCode, Room room) {
	if (statusCode != GamesStatusCodes.STATUS_OK) {
		return;
	}
	Logger.log("zzzroom created");
	Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(mGoogleApiClient, room, 2);
	startActivityForResult(intent, 10002);
	
}



@Override
public void onConnectedToRoom(Room room) {
	Logger.log("zzzconnected to room");
}



/**
 * Returns to single-player: sender becomes true so this device drives the drones again, the
 * counters and ids are reset, and the opponent slot is freed.
 */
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



/**
 * A dropped P2P link ends pvp mode but keeps the current sender role.
 */
@Override
public void onP2PDisconnected(String participantId) {
	Logger.log("zzzonP2PDisconnected");
	pvpconnected=false;
}



@Override
public void onPeerDeclined(Room room, List<String> peers) {
	Logger.log("zzzonPeerDeclined");
}



@Override
public void onPeerInvitedToRoom(Room room, List<String> peers) {
	Logger.log("zzzonPeerInvitedToRoom");
}



@Override
public void onPeerJoined(Room room, List<String> peers) {
	Logger.log("zzzonPeerJoined");
}



/**
 * A departing peer frees the opponent slot and makes this device the drone host again.
 */
@Override
public void onPeerLeft(Room room, List<String> peers) {
	Logger.log("zzzonPeerLeft");
	
	for (int i=0;i<1;i++) {
		pvpname[i]="1";
		Logger.log(" pvp "+pvpname[i]+" pvpl "+pvpname[i].length());
		}
	pvpconnected=false;
	sender = true;
	
}

	/**
	 * Decodes the peer's 184-byte state packet. Once both sides have exchanged more than one
	 * packet, a one-time handshake finds or assigns the opponent slot and decides the host role.
	 * After more than 50 packets each way, every packet updates the peer bird, and then either
	 * applies the client's hit flags (on the host) or copies drone positions, health and scores
	 * from the host (on the client).
	 */
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
		if (pvpconnected) {
			byte[] data = realTimeMessage.getMessageData();
			// Short or missing data is dropped before it is counted.
			if (data == null || data.length < 184) {
				return;
			}
			mreceived++;
			// The field now refers to the received array, replacing the reference onDrawFrame last
			// set from msg.
			mMsgBuf = data;

			// for PVP
			if (mreceived == 1) {
				Logger.log("zzzonRealTimeMessageReceived " + mMsgBuf + " bn " + realTimeMessage.getSenderParticipantId());
			}
			// find opponent
			if ((mreceived > 1) && (msent > 1) && (initialconnect == false)) {
				// The handshake runs once per room: a known sender id reuses its slot, otherwise
				// the first free slot takes the sender's id, and the peer bird is placed at the
				// last known pose.
				found = -1;
				initialconnect = true;
				boolean temp = false;
				for (int i = 0; i < 1; i++) {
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
				pvp[found].setOrigin(pvppos);
				pvp[found].setRotationMatrix(pvpmatrix);
				// The peer's animpos is its animation position scaled by 1000.
				pvp[found].animate(pvpanimpos/1000f, 1);

				// This device's own id is the entry of players that is not the opponent's, and the
				// two ids are compared as strings, with the larger side becoming host. Example:
				// own id "p_B" against opponent "p_A" gives compareTo above 0, so this side sets
				// sender true, while the other side, comparing the other way, stays false.
				if (myid == "p" && pvpname[0].length() != 1) {
					if (players.get(0).equals(pvpname[0])) {
						myid = players.get(1);
					} else {
						myid = players.get(0);
					}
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
				// Packet layout, 4 bytes per value: 0 the animation position, 4 to 12 the
				// position, 16 to 76 the rotation matrix row by row; host data at 80 to 151 for
				// the three drones (position, then path end), 152 to 160 drone health, 176 escaped
				// and 180 edead; client hit flags at 164 to 172.
				pvppos.x = ByteBuffer.wrap(mMsgBuf, 4, 4).getFloat();
				pvppos.y = ByteBuffer.wrap(mMsgBuf, 8, 4).getFloat();
				pvppos.z = ByteBuffer.wrap(mMsgBuf, 12, 4).getFloat();
				pvpanimpos = ByteBuffer.wrap(mMsgBuf, 0, 4).getInt();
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

				// The host only takes the client's hit flags, at most one per packet because of
				// the else-if chain; the client takes everything the host simulated.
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
					// A change in the host's kill count also plays the explosion sound on the
					// client.
					if (ByteBuffer.wrap(mMsgBuf, 180, 4).getInt() != edead) {
						edead=ByteBuffer.wrap(mMsgBuf, 180, 4).getInt();
						playSound(R.raw.explode);
					}

					dp[0].health =ByteBuffer.wrap(mMsgBuf, 152, 4).getInt();
					dp[1].health =ByteBuffer.wrap(mMsgBuf, 156, 4).getInt();
					dp[2].health =ByteBuffer.wrap(mMsgBuf, 160, 4).getInt();


					// Each drone is moved by the difference to the host's position. Only moves
					// longer than 0.05 units reorient it, using the same align-and-turn pattern as
					// droneinit, so it faces its direction of travel.
					v1 = new SimpleVector(ByteBuffer.wrap(mMsgBuf, 80, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 84, 4).getFloat(),  ByteBuffer.wrap(mMsgBuf, 88, 4).getFloat());
					v1 = v1.calcSub(dronebody[0].getTransformedCenter());
					if (v1.length()>0.05f) {
						dronebody[0].translate(v1);
						dronebody[0].align(plane1);
						vr = dronebody[0].getRotationMatrix().getYAxis();
						vr.scalarMul(-1);
						vr2 = v1.calcCross(vr);
						float rotx1b = vr.calcAngle(v1);
						dronebody[0].rotateAxis(vr2, rotx1b);
						vr1 = dronebody[0].getRotationMatrix().getYAxis();
						vr1.scalarMul(-1);
						float rotx2b = vr1.calcAngle(v1);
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

	/**
	 * Once the client is connected, invitation callbacks are routed to this activity.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		Logger.log("zzzconnected" );
		Games.Invitations.registerInvitationListener(mGoogleApiClient, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Logger.log("zzzonConnectionSuspended");
	}



	/**
	 * Renderer for the GLSurfaceView. onSurfaceCreated does nothing here, so fb and world must
	 * already be set when onDrawFrame first runs. onSurfaceChanged runs on the GL thread
	 * each time the surface size changes.
	 */
	class MyRenderer implements GLSurfaceView.Renderer {
		/**
		 * time starts the 4-second stats window; time1 is the deadline for the end-screen waits
		 * and the gaps between voice lines.
		 */
		private long time = System.currentTimeMillis();
		private long time1 = System.currentTimeMillis()+2000;

		public MyRenderer() {}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

        /**
         * Runs on every surface size change. The frame buffer is always rebuilt for the new size.
         * The world, light, textures, city, ground and pickups are built only while master is
         * null, which is on the first surface of the first activity; that activity then records
         * itself as master.
         */
        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            if (fb != null) {
                fb.dispose();
            }
            // The frame buffer is tied to the GL context and the size, so it is recreated here
            // even for a copied activity; the old one is disposed first.
            fb = new FrameBuffer(gl, w, h);

            if (master == null) {
                world = new World();
                world.setAmbientLight(170, 170, 170);
                sun = new Light(world);
                sun.setIntensity(255, 255, 255);
                sun.setAttenuation(sun.getAttenuation() / 5);

                // The queue is cleared and the formation offsets are scaled here, which relies on
                // this block running only once, since a second pass would scale them again.
                for (int i = 0; i <= 19; i++) {
                    soundarray[i] = 0;
                    fsoff[(i * 3) + 0] = fsoff[(i * 3) + 0] * 8;
                    fsoff[(i * 3) + 1] = fsoff[(i * 3) + 1] * 8;
                    fsoff[(i * 3) + 2] = fsoff[(i * 3) + 2] * 5;

                }


                //Making a texture: Load and virtualize it
                TextureManager tm = TextureManager.getInstance();
                tm.setVirtualizer(virtualizer);
                // Each texture is decoded from a raw resource, rescaled to 64, 128 or 256 pixels
                // square, registered under a name and, for most, handed to the virtualizer.
                texture_loading = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.loading)), 256, 256));
                TextureManager.getInstance().addTexture("texture_loading", texture_loading);
                tm.virtualize(texture_loading);

                texture_store1 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.store1)), 128, 128));
                TextureManager.getInstance().addTexture("texture_store1", texture_store1);
                tm.virtualize(texture_store1);

                texture_exit = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.exit)), 64, 64));
                TextureManager.getInstance().addTexture("texture_exit", texture_exit);
                tm.virtualize(texture_exit);

                texture_store = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.store)), 64, 64));
                TextureManager.getInstance().addTexture("texture_store", texture_store);
                tm.virtualize(texture_store);

                texture_leaderboard = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.leaderboard)), 64, 64));
                TextureManager.getInstance().addTexture("texture_leaderboard", texture_leaderboard);
                tm.virtualize(texture_leaderboard);

                money_sphere = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.money_sphere)), 64, 64));
                TextureManager.getInstance().addTexture("money_sphere", money_sphere);
                tm.virtualize(money_sphere);

                texture_circle_steer = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.circle_steer)), 64, 64));
                TextureManager.getInstance().addTexture("texture_circle_steer", texture_circle_steer);
                tm.virtualize(texture_circle_steer);

                texture_reddot = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.reddot)), 64, 64));
                TextureManager.getInstance().addTexture("texture_reddot", texture_reddot);
                tm.virtualize(texture_reddot);

                texture_pavement = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.pavement)), 64, 64));
                TextureManager.getInstance().addTexture("pavement.png", texture_pavement);
                tm.virtualize(texture_pavement);

                texture_heli = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.heli)), 64, 64));
                TextureManager.getInstance().addTexture("steel-grey-t", texture_heli);
                tm.virtualize(texture_heli);

                texture_building = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.citytile4)), 64, 64));
                TextureManager.getInstance().addTexture("citytile4.pn", texture_building);
                tm.virtualize(texture_building);

                texture_building1 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.citytile1)), 64, 64));
                TextureManager.getInstance().addTexture("citytile1.pn", texture_building1);
                tm.virtualize(texture_building1);

                texture_building2 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.citytile2)), 64, 64));
                TextureManager.getInstance().addTexture("citytile2.pn", texture_building2);
                tm.virtualize(texture_building2);

                texture_building3 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.citytile3)), 64, 64));
                TextureManager.getInstance().addTexture("citytile3.pn", texture_building3);
                tm.virtualize(texture_building3);

                texture_vogel = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.vogel_tex)), 128, 128));
                TextureManager.getInstance().addTexture("vogel_tex.pn", texture_vogel);
                tm.virtualize(texture_vogel);

                texture_feder = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.feder1)), 128, 128));
                TextureManager.getInstance().addTexture("feder1.jpg", texture_feder);
                tm.virtualize(texture_feder);

                texture_concrete = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.concrete1)), 128, 128));
                TextureManager.getInstance().addTexture("concrete1.jp", texture_concrete);
                tm.virtualize(texture_concrete);

               texture_speed = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.speedoverlay)), 64, 64));
                TextureManager.getInstance().addTexture("texture_speed", texture_speed);
                tm.virtualize(texture_speed);

               texture_one = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.one)), 64, 64));
                TextureManager.getInstance().addTexture("texture_one", texture_one);
                tm.virtualize(texture_one);

              texture_two = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.two)), 64, 64));
                TextureManager.getInstance().addTexture("texture_two", texture_two);
                tm.virtualize(texture_two);

               texture_three = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.three)), 64, 64));
                TextureManager.getInstance().addTexture("texture_three", texture_three);
                tm.virtualize(texture_three);

               texture_four = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.four)), 64, 64));
                TextureManager.getInstance().addTexture("texture_four", texture_four);
                tm.virtualize(texture_four);

               texture_five = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.five)), 64, 64));
                TextureManager.getInstance().addTexture("texture_five", texture_five);
                tm.virtualize(texture_five);

               texture_six = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.six)), 64, 64));
                TextureManager.getInstance().addTexture("texture_six", texture_six);
                tm.virtualize(texture_six);

               texture_seven = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.seven)), 64, 64));
                TextureManager.getInstance().addTexture("texture_seven", texture_seven);
                tm.virtualize(texture_seven);

               texture_eight = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.eight)), 64, 64));
                TextureManager.getInstance().addTexture("texture_eight", texture_eight);
                tm.virtualize(texture_eight);

               texture_nine = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.nine)), 64, 64));
                TextureManager.getInstance().addTexture("texture_nine", texture_nine);
                tm.virtualize(texture_nine);

                texture_zero = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.zero)), 64, 64));
                TextureManager.getInstance().addTexture("texture_zero", texture_zero);
                tm.virtualize(texture_zero);

                texture_vel = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.speed)), 64, 64));
                TextureManager.getInstance().addTexture("texture_vel", texture_vel);
                tm.virtualize(texture_vel);

                texture_escaped = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.escaped)), 64, 64));
                TextureManager.getInstance().addTexture("texture_escaped", texture_escaped);
                tm.virtualize(texture_escaped);

                texture_dogscaught = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.dogscaught)), 64, 64));
                TextureManager.getInstance().addTexture("texture_dogscaught", texture_dogscaught);
                tm.virtualize(texture_dogscaught);

                texture_percent = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.percent)), 64, 64));
                TextureManager.getInstance().addTexture("texture_percent", texture_percent);
                tm.virtualize(texture_percent);


                texture_defeat = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.defeat1)), 128, 128));
                TextureManager.getInstance().addTexture("texture_defeat", texture_defeat);
                tm.virtualize(texture_defeat);

                texture_red = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.red_1)), 64, 64));
                TextureManager.getInstance().addTexture("texture_red", texture_red);
                tm.virtualize(texture_red);

                texture_d0 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d0)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d0", texture_d0);
                tm.virtualize(texture_d0);

                texture_d10 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d10)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d10", texture_d10);
                tm.virtualize(texture_d10);

                texture_d20 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d20)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d20", texture_d20);
                tm.virtualize(texture_d20);

                texture_d30 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d30)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d30", texture_d30);
                tm.virtualize(texture_d30);

                texture_d40 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d40)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d40", texture_d40);
                tm.virtualize(texture_d40);

                texture_d50 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d50)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d50", texture_d50);
                tm.virtualize(texture_d50);

                texture_d60 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d60)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d60", texture_d60);

                texture_d70 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d70)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d70", texture_d70);

                texture_d80 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d80)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d80", texture_d80);

                texture_d90 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d90)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d90", texture_d90);

                texture_d100 = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.d100)), 64, 64));
                TextureManager.getInstance().addTexture("texture_d100", texture_d100);

                texture_view = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.view)), 64, 64));
                TextureManager.getInstance().addTexture("texture_view", texture_view);
                tm.virtualize(texture_view);

                texture_pvpconnected = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.pvp)), 64, 64));
                TextureManager.getInstance().addTexture("texture_pvpconnected", texture_pvpconnected);

                texture_connectpvp = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.connectpvp)), 64, 64));
                TextureManager.getInstance().addTexture("texture_connectpvp", texture_connectpvp);

               texture_disconnectpvp = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.disconnectpvp)), 64, 64));
                TextureManager.getInstance().addTexture("texture_disconnectpvp", texture_disconnectpvp);

                world.setClippingPlanes(1, 9.35e8f);
                cam = world.getCamera();

                // Display metrics are read here once; onDrawFrame copies their values each frame
                // but never calls getMetrics again.
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                height = metrics.heightPixels;
                width = metrics.widthPixels;
                height1 = fb.getHeight();
                width1 = fb.getWidth();
                // Example: a 1920-pixel-high display with a 1776-pixel frame buffer gives hdelta
                // 144.
                hdelta = height - height1;


                InputStream in  = null;

                // Empty object that all parts of the city model are merged into
                Object3D o3d = new Object3D(0);
                Object3D temp;
                try{in = mContext.getAssets().open("City_decim_texture.3ds"); } catch (IOException e) { e.printStackTrace();}

                // The city is loaded at scale 4000 and merged like the models, with build() after
                // each merge.
                Object3D[] model = Loader.load3DS(in, 4000f);
                for (int i = 0; i < model.length; i++)
                {
                    temp = model[i];
                    Logger.log("i  " + Integer.toString(i));
                    temp.setCenter(SimpleVector.ORIGIN);
                    temp.rotateY((float) Math.PI);
                    temp.rotateX((float) -Math.PI*4/1000);
                    temp.rotateZ(0);
                    temp.rotateMesh();
                    temp.setRotationMatrix(new Matrix());
                    o3d = Object3D.mergeObjects(o3d, temp);
                    o3d.build();
                }

                dh = o3d;
                //Set Position of Object
                dh.setOrigin(new SimpleVector(0, 1000030, 0));
                dh.rotateZ((float)Math.PI/2);
                dh.rotateX((float)Math.PI/2);
                // The second setOrigin replaces the first, so after the two quarter turns the city
                // sits at (6000, 972720, 2000).
                dh.setOrigin(new SimpleVector(6000, 972720, 2000));
                dh.setVisibility(true);
                world.addObject(dh);

                //PLANE
                // A 30000-unit ground plane, subdivided 4 times. It gets the same base height as
                // the city's first origin and is then turned about 90 degrees (1.5708 rad) about X
                // so it lies flat.
                plane1 = Primitives.getPlane(4, 30000f);
                plane1.setTexture("pavement.png");
                plane1.strip();
                plane1.build();
                //Set Position of Object
                plane1.setOrigin(new SimpleVector(0, 1000030, 0));
                plane1.rotateX(1.5708f);
                plane1.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
                plane1.setVisibility(true);
                world.addObject(plane1);

                // The five money spheres wait hidden in the world until money_set drops one.
                for (int i = 0; i <= 4; i++) {
                    money_pos[i] = Primitives.getSphere(5, 10f);
                    money_pos[i].setTexture("money_sphere");
                    money_pos[i].setVisibility(false);
                    world.addObject(money_pos[i]);
                }

                // Remember this activity as the master instance
                if (master == null) {
                    Logger.log("Saving master Activity!");
                    master = MainActivity.this;
                }
            }
        }

		/**
		 * Runs one game frame on the GL thread. Steering and AI come first, then the outgoing
		 * packet and frame pacing, then the mission ladder and the bird and drone movement under
		 * the world lock, and finally rendering, the HUD, the end checks, the jump sequence and
		 * the periodic stats.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {

			float angle = 0;
			float angle_rot = 0;
			float angle1 = 0;
			int actarget = -1;

			height = metrics.heightPixels;
			width = metrics.widthPixels;
			height1 = fb.getHeight();
			width1 = fb.getWidth();

			// ****************ROTATION STEERING*********************************

			if (mission_state > -2 && jumpstate == 0) {

				// The steering block undoes last frame's bank, turns the bird about its own Z axis
				// by -touchTurn*dvr and about its X axis by touchTurnUp*dvr, puts the bank back,
				// and moves the bird along its negative Y axis. It is skipped during loading and
				// while a jump runs.
				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), -1f
						* tiltold);

				if (msteer_state == 1) {

					// inside the steering ellipse when angle < 1
					angle = (float) (((xpos_steer - .775 * width) * (xpos_steer - .775 * width))
							/ (.225 * .225 * width * width) + ((ypos_steer - .725
							* height) * (ypos_steer - .725 * height))
							/ (.175 * .175 * height * height));

					// Example: a steering pointer at (.775w + .1125w, .725h) gives angle 0.25,
					// touchTurn 0.05 and, in the flight cycle, a bank of 1.75*0.05/0.1 = 0.875.
					if (angle < 1 && angle >= 0) {

						touchTurn = (float) (.1f * (xpos_steer - width * .775) / (.225 * width));
						touchTurnUp = (float) (.1f * (ypos_steer - .725
								* height) / (.1725 * height));

						if (fem_state == 3)
							tilt = 1.75f * touchTurn / .1f;
						tilt1 = 0.87f * touchTurnUp / .1f;
					}
				}

				if (touchTurn != 0) {

					cube.rotateAxis(cube.getZAxis(), -touchTurn * dvr);

				}

				if (touchTurnUp != 0) {

					cube.rotateAxis(cube.getXAxis(), touchTurnUp * dvr);
				}

				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tiltold);

				mtemp = cube.getRotationMatrix().getYAxis();

				if (speed_state == 10) {
					mtemp.scalarMul(-1f * dv);
				} else
					mtemp.scalarMul(-vel * dv);

				moveit = mtemp;

				// jPCT's y axis points down, so this drops the vertical part of any step that
				// would take the bird below y 999730, which is 300 units above the ground plane at
				// 1000030.
				if ((mtemp.y + cube.getTransformedCenter().y) > 999.73e3f) {
					moveit.y = 0;
				}

				if (vel > 0.01f)
					cube.translate(moveit);
			}

			int i;

			// Ship AI, one pass per ship with smode above 0, where each style has its own smode
			// cases. All of them steer with a capped turn: rotate the facing toward the target
			// about their cross product by a small step, measure again, and if the angle grew,
			// rotate back by twice the step so the ship turns the other way.
			for (i = 0; i <= (ashipnum - 1); i++) {

				if (smode[i] > 0) // skip dead ships
				{

					// show only ships of fleet at current system by making
					// them visible
					if (actarget == i) {

						if (acvis) {
							aships[i].setVisibility(true);
						} else {
							aships[i].setVisibility(false);
						}

						// set visibility of ships that were just deselected
						actargetold = actarget;

					} else if (actargetold == i) {

						if (currentsys == enemyfleetsystem[i / 15]) {
							aships[i].setVisibility(true);

						} else {
							aships[i].setVisibility(false);
						}

						actargetold = -1;
					}

					if (style[i] == 1) {

						ctarg = i;

						ttemp = cube.getTransformedCenter();

						// Target point from curtarget: 60 to 71 a base, 0 to 59 another ship, 80
						// and up a drone; -1 and -2 leave the player's bird.
						if ((curtarget[i] > 59)
								&& (curtarget[i] < 72)) {

							ttemp = bases[curtarget[i] - 60]
									.getTransformedCenter();

						} else if ((curtarget[i] > (0 - .5))
								&& (curtarget[i] < 60)) {

							ttemp = aships[curtarget[i]]
									.getTransformedCenter();

						} else if (curtarget[i] > 79) {

							ttemp = drones[curtarget[i] - 80]
									.getTransformedCenter();
						}

						ctemp = aships[i].getTransformedCenter();
						stemp = ttemp.calcSub(ctemp);
						float tdist = stemp.length();

						// beyond max allowable distance ? go home
						if (ctemp.distance(enemyfleetpos[i / 15]) > 150000f)
							smode[i] = 5;

						// Style 1 modes: 1 attacks while within long range, 3 closes in fast until
						// short range, and 5 flies back toward the ship's formation slot until
						// nexttarget offers a target.
						switch (smode[i]) {

						case 1: // attacking, get within long range

							if (tdist < smrange[i]) { // within long range

								if (engage[i]) {
									// times up ? pull away from combat
									if (engagetime[i] > System
											.currentTimeMillis()) {

										// Until engagetime, the ship turns its negative Y axis
										// toward the target by at most 0.1 a frame and moves along
										// it. After that, engage ends and the ship turns its
										// positive Y axis 0.03 toward the target while moving
										// along the negative one, which carries it away.
										vr = aships[i].getRotationMatrix()
												.getYAxis();
										vr.scalarMul(-1f);

										ashiprot[i] = stemp.calcCross(vr);
										angle = vr.calcAngle(stemp);
										angle_rot = 0.1f;
										if (angle < 0.1)
											angle_rot = angle;
										if (i == speed_target)
											angle_rot *= .35f;
										aships[i].rotateAxis(ashiprot[i],
												angle_rot);

										vr1 = aships[i].getRotationMatrix()
												.getYAxis();
										vr1.scalarMul(-1f);
										angle1 = vr1.calcAngle(stemp);

										ashiprot_angle[i] = angle1;

										// can spin in more than one direction
										// so invert rotation to take shortest
										// path

										if (angle1 > angle) {
											aships[i].rotateAxis(ashiprot[i],
													-2f * angle_rot);
											vr1 = aships[i].getRotationMatrix()
													.getYAxis();
											vr1.scalarMul(-1f);
										}

										vr1.scalarMul(speed[i]);
										aships[i].translate(vr1);
									}

									else // times up ? done with pullout
									{
										engage[i] = false;
										vr = aships[i].getRotationMatrix()
												.getYAxis();
										ashiprot[i] = stemp.calcCross(vr);
										angle = vr.calcAngle(stemp);
										angle_rot = .03f;

										aships[i].rotateAxis(ashiprot[i],
												angle_rot);

										vr1 = aships[i].getRotationMatrix()
												.getYAxis();

										angle1 = vr1.calcAngle(stemp);

										ashiprot_angle[i] = angle1;

										if (angle1 > angle)
											ashiprot_steps[i] = 1;
										else
											ashiprot_steps[i] = -1;

										vr1.scalarMul(-speed[i]);

										aships[i].translate(vr1);
									}
								}

								else // not disengaging
								{

									vr = aships[i].getRotationMatrix()
											.getYAxis();

									ashiprot[i] = stemp.calcCross(vr);
									angle = vr.calcAngle(stemp);

									if (i == speed_target)
										angle *= .35f;

									if (angle > .05)
									{
										angle_rot = .05f;

										aships[i].rotateAxis(ashiprot[i],
												angle_rot);

										vr1 = aships[i].getRotationMatrix()
												.getYAxis();

										angle1 = vr1.calcAngle(stemp);
										if (i == speed_target)
											angle1 *= .35f;
										ashiprot_angle[i] = angle1;

										if (angle1 > angle) {
											aships[i].rotateAxis(ashiprot[i],
													-2f * angle_rot);
										}

										vr1.scalarMul(-speed[i]);
										aships[i].translate(vr1);
									} else
									{
										vr.scalarMul(-speed[i]);
										aships[i].translate(vr);
									}

								} // engagement or pullout

							}

							else // not within long range
							{

								// Out of long range, the ship ends up in mode 3 with a fresh
								// target; with none left (-2) it goes to mode 5.
								if (tdist < sprange[i]) {
									engage[i] = true;
									engagetime[i] = System.currentTimeMillis()
											+ 500 + rand.nextInt(500);
									smode[i] = 1;
								}

								smode[i] = 3;

								curtarget[i] = nexttarget(i / 15,
										aships[i].getTransformedCenter());
								if (curtarget[i] < (-1.5))
									smode[i] = 5;

							}

							break;

						case 3: // move towards target quickly

							// Within short range, the ship starts a pass of 800 to 999 ms,
							// switches to mode 1 and takes one straight step at the target.
							if (tdist < sprange[i]) { // within short range

								engage[i] = true;
								engagetime[i] = System.currentTimeMillis()
										+ 800 + rand.nextInt(200);
								smode[i] = 1;

								stemp = stemp.normalize();
								stemp.scalarMul(speed[i]);
								aships[i].translate(stemp);

							}

							else // not within short range
							{

								smode[i] = 3;

								vr = aships[i].getRotationMatrix().getYAxis();
								vr.scalarMul(-1f);
								ashiprot[i] = stemp.calcCross(vr);

								angle = vr.calcAngle(stemp);

								angle_rot = 0.07f;
								if (angle < 0.07)
									angle_rot = angle;

								if (i == speed_target)
									angle_rot *= 0.35f;
								aships[i].rotateAxis(ashiprot[i], angle_rot);

								vr1 = aships[i].getRotationMatrix().getYAxis();
								vr1.scalarMul(-1f);

								angle1 = vr1.calcAngle(stemp);

								ashiprot_angle[i] = angle1;

								// can spin in more than one direction
								// so invert rotation to take shortest path

								if (angle1 > angle) {
									aships[i].rotateAxis(ashiprot[i],
											-2f * angle_rot);

								}

								vr1.scalarMul(speed[i]);
								aships[i].translate(vr1);

							}

							break;

						case 5: // retreat back inside boundary

							int temp = i / 15;

							int t = i - temp * 15;

							vr = enemyfleetpos[temp].calcSub(ctemp);
							vr.x += (fsoff[t * 3 + 0]);
							vr.y += (fsoff[t * 3 + 1]);
							vr.z += (fsoff[t * 3 + 2]);
							vr = vr.normalize();
							vr.scalarMul(speed[i]);
							aships[i].translate(vr);

							curtarget[i] = nexttarget(temp,
									aships[i].getTransformedCenter());
							if (curtarget[i] > (-1.5)) {
								enemyfleetcombat[temp] = true;
								smode[i] = 1;

							}
							break;

						}
					} // ship style

					else if (style[i] == 2)
					{

						// Style 2 always measures against the player's bird. Mode 1 aims at 0.01
						// radians a frame and slows as it nears, since its step is scaled by
						// distance over short range. Mode 2 rushes in, and mode 3 keeps moving
						// until engagetime and then returns to mode 1.
						ctarg = i;

						ttemp = cube.getTransformedCenter();
						ctemp = aships[i].getTransformedCenter();
						stemp = ttemp.calcSub(ctemp);
						float tdist = stemp.length();

						switch (smode[i]) {

						case 1:

							// player facing away ? pounce

							if (tdist < sprange[i]) {

								v3 = cube.getRotationMatrix().getYAxis();
								v3.scalarMul(-1f);
								dot = v3.calcAngle(stemp);

								if (dot > Math.PI / 2.0) {

									engagetime[i] = System
											.currentTimeMillis() + 3000;
									smode[i] = 2;
								}

							}

							// aim
							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);
							ashiprot[i] = stemp.calcCross(vr);
							angle = vr.calcAngle(stemp);

							angle_rot = 0.01f;

							if (angle < 0.01)
								angle_rot = angle;

							if (i == speed_target)
								angle_rot *= 0.35f;

							aships[i].rotateAxis(ashiprot[i], angle_rot);

							vr1 = aships[i].getRotationMatrix().getYAxis();
							vr1.scalarMul(-1f);
							angle1 = vr1.calcAngle(stemp);

							ashiprot_angle[i] = angle1;

							// can spin in more than one direction
							// so invert rotation to take shortest path
							if (angle1 > angle)
								aships[i].rotateAxis(ashiprot[i],
										-2f * angle_rot);

							vr1.scalarMul(speed[i] * tdist / sprange[i]);
							aships[i].translate(vr1);

							break;

						// pounce forward
						case 2:

							// When the pounce time ends and the angle test passes, the ship jumps
							// up to 4000 units on each axis, spins at random about its Y axis and
							// goes to mode 3 for 16 seconds.
							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
							{

								v3 = cube.getRotationMatrix().getYAxis();
								v3.scalarMul(-1f);
								dot = v3.calcAngle(stemp);

								if (dot > (Math.PI / 2.0)) // sees me, go
								// elsewhere

								{
									aships[i].translate(rand.nextInt(4000)
											* (1 - rand.nextInt(2) * 2),
											rand.nextInt(4000)
													* (1 - rand.nextInt(2) * 2),
											rand.nextInt(4000)
													* (1 - rand.nextInt(2) * 2));
									aships[i]
											.rotateAxis(
													aships[i]
															.getRotationMatrix()
															.getYAxis(),
													(float) (rand.nextInt(100) * Math.PI / 50.0));

									engagetime[i] = System
											.currentTimeMillis() + 16000;
									smode[i] = 3;

									break;

								}
							}

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							if (angle > 0.01)
							{
								angle_rot = 0.01f;

								aships[i].rotateAxis(ashiprot[i], angle_rot);

								vr1 = aships[i].getRotationMatrix().getYAxis();
								vr1.scalarMul(-1f);
								angle1 = vr1.calcAngle(stemp);

								ashiprot_angle[i] = angle1;

								// can spin in more than one direction
								// so invert rotation to take shortest path

								if (angle1 > angle)
									aships[i].rotateAxis(ashiprot[i],
											-2f * angle_rot);

								vr1.scalarMul(speed[i]);
								aships[i].translate(vr1);

							} else
							// ahead full
							{
								vr.scalarMul(speed[i]);
								aships[i].translate(vr);

							}

							break;

						// backup
						case 3:

							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
								smode[i] = 1;

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							if (i == speed_target)
							{
								if (angle > .0035f) {
									aships[i].rotateAxis(ashiprot[i],
											.0035f);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * .0035f);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else {
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}
							} else {
								if (angle > 0.01)
								{

									angle_rot = 0.01f;

									aships[i].rotateAxis(ashiprot[i],
											angle_rot);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * angle_rot);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else
								// ahead full
								{
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}

							}

							break;

						}

					} // ship style

					else if (style[i] == 3)
					{

						// Style 3 cycles: mode 1 sets a 16 to 24 second timer, mode 2 turns up to
						// 0.03 a frame and closes in while more than 3000 away until its timer
						// ends, then mode 3 runs for 3 to 5 seconds before picking a new target
						// and returning to mode 2. Mode 5 returns the ship to its formation slot.
						ctarg = i;

						ttemp = cube.getTransformedCenter();

						// acquire target

						if ((curtarget[i] > 59)
								&& (curtarget[i] < 72)) {

							ttemp = bases[curtarget[i] - 60]
									.getTransformedCenter();

						} else if ((curtarget[i] > (0 - .5))
								&& (curtarget[i] < 60)) {

							ttemp = aships[curtarget[i]]
									.getTransformedCenter();

						} else if (curtarget[i] > 79) {

							ttemp = drones[curtarget[i] - 80]
									.getTransformedCenter();
						}

						ctemp = aships[i].getTransformedCenter();
						stemp = ttemp.calcSub(ctemp);
						float tdist = stemp.length();

						switch (smode[i]) {

						// random distance movement
						case 1:

							engagetime[i] = System.currentTimeMillis() + 16000
									+ rand.nextInt(8000);
							smode[i] = 2;

							vr = aships[i].getRotationMatrix().getYAxis();
							ashiprot[i] = stemp.calcCross(vr);
							angle = vr.calcAngle(stemp);

							if (i == speed_target) {
								if (angle > .0035f) {

									aships[i].rotateAxis(ashiprot[i],
											.0035f);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * .0035f);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else {
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}
							} else {
								if (angle > 0.01)
								{

									angle_rot = 0.01f;

									aships[i].rotateAxis(ashiprot[i],
											angle_rot);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * angle_rot);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else
								// ahead full
								{
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}

							}

							break;

						// move fast toward some distance
						case 2:

							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
							{
								smode[i] = 3;
								engagetime[i] = System.currentTimeMillis()
										+ 3000 + rand.nextInt(2000);

							}

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							angle_rot = 0.03f;
							if (angle < 0.03)
								angle_rot = angle;

							aships[i].rotateAxis(ashiprot[i], angle_rot);

							vr1 = aships[i].getRotationMatrix().getYAxis();
							vr1.scalarMul(-1f);
							angle1 = vr1.calcAngle(stemp);

							ashiprot_angle[i] = angle1;

							// can spin in more than one direction
							// so invert rotation to take shortest path

							if (angle1 > angle)
								aships[i].rotateAxis(ashiprot[i],
										-2f * angle_rot);

							if (tdist > 3000) {
								vr1.scalarMul(speed[i]);
								aships[i].translate(vr1);
							}

							break;

						// acquire next target
						case 3:

							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
							{
								smode[i] = 2;
								engagetime[i] = System.currentTimeMillis()
										+ 16000;

								int temp = i / 15;

								curtarget[i] = nexttarget(temp,
										aships[i].getTransformedCenter());

								if (curtarget[i] < (-1.5))
									smode[i] = 5;
							}

							// point towards target and move

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							if (angle > .02)
								angle = .02f;

							aships[i].rotateAxis(ashiprot[i], angle);

							vr1 = aships[i].getRotationMatrix().getYAxis();
							vr1.scalarMul(-1f);
							angle1 = vr1.calcAngle(stemp);

							ashiprot_angle[i] = angle1;

							// can spin in more than one direction
							// so invert rotation to take shortest path

							if (angle1 > angle)
								aships[i].rotateAxis(ashiprot[i], -2f * angle);

							vr1.scalarMul(speed[i]);
							aships[i].translate(vr1);

							break;

						// retreat back inside boundary
						case 5:

							int temp = i / 15;

							int t = i - temp * 15;

							vr = enemyfleetpos[temp].calcSub(ctemp);
							vr.x += (fsoff[t * 3 + 0]);
							vr.y += (fsoff[t * 3 + 1]);
							vr.z += (fsoff[t * 3 + 2]);
							vr = vr.normalize();
							vr.scalarMul(speed[i]);
							aships[i].translate(vr);

							curtarget[i] = nexttarget(temp,
									aships[i].getTransformedCenter());
							if (curtarget[i] > (-1.5)) {
								enemyfleetcombat[temp] = true;
								smode[i] = 1;
							}

							break;

						}

					} // ship style

					else if (style[i] == 4) {

						switch (smode[i]) {

						// deploy spheres based on fleet proximity
						case 1:

							// Style 4 ships arm only when the swarm position fpos comes within
							// 26000. They reset their sphere slots and then keep picking targets
							// until one is valid or none is left.
							if (fpos.distance(aships[i].getTransformedCenter()) < 26000f) {

								for (int k = 0; k < aplasmasize; k++) {
									spinair[i][k] = false;
									sptarget[i][k] = aships[i]
											.getTransformedCenter();
									spcd[i][k] = 0;
								}

								smode[i] = 2;

								// pick a target
								int temp = i / 15;

								// With no target left nexttarget gives -2 and an empty list, and
								// the ship stays armed with curtarget -2.
								do {
									curtarget[i] = nexttarget(temp,
											aships[i].getTransformedCenter());
								} while ((curtarget[i] < (-1.5)) && (targetnum > 0));

							}

							break;

						}

					}

					if (style[i] == 5)
					{

						// Style 5 follows the same cycle as style 3 with quicker turns, 0.06 a
						// frame in modes 2 and 3, and closes in only while more than 1500 units
						// away.
						ctarg = i;

						ttemp = cube.getTransformedCenter();

						// acquire target

						if ((curtarget[i] > 59)
								&& (curtarget[i] < 72)) {

							ttemp = bases[curtarget[i] - 60]
									.getTransformedCenter();

						} else if ((curtarget[i] > (0 - .5))
								&& (curtarget[i] < 60)) {

							ttemp = aships[curtarget[i]]
									.getTransformedCenter();

						} else if (curtarget[i] > 79) {

							ttemp = drones[curtarget[i] - 80]
									.getTransformedCenter();
						}

						ctemp = aships[i].getTransformedCenter();
						stemp = ttemp.calcSub(ctemp);
						float tdist = stemp.length();

						switch (smode[i]) {

						// random distance movement
						case 1:

							engagetime[i] = System.currentTimeMillis() + 16000
									+ rand.nextInt(8000);
							smode[i] = 2;

							vr = aships[i].getRotationMatrix().getYAxis();
							ashiprot[i] = stemp.calcCross(vr);
							angle = vr.calcAngle(stemp);

							if (i == speed_target) {
								if (angle > .0035f)
								{
									aships[i].rotateAxis(ashiprot[i],
											.0035f);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * .0035f);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else {
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}
							} else {
								if (angle > 0.01)
								{

									angle_rot = 0.01f;

									aships[i].rotateAxis(ashiprot[i],
											angle_rot);

									vr1 = aships[i].getRotationMatrix()
											.getYAxis();
									vr1.scalarMul(-1f);
									angle1 = vr1.calcAngle(stemp);

									ashiprot_angle[i] = angle1;

									// can spin in more than one direction
									// so invert rotation to take shortest path
									if (angle1 > angle)
										aships[i].rotateAxis(ashiprot[i],
												-2f * angle_rot);

									vr1.scalarMul(speed[i]);
									aships[i].translate(vr1);
								} else
								// ahead full
								{
									vr.scalarMul(speed[i]);
									aships[i].translate(vr);
								}

							}

							break;

						// move fast
						case 2:

							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
							{
								smode[i] = 3;
								engagetime[i] = System.currentTimeMillis()
										+ 3000 + rand.nextInt(2000);

							}

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							angle_rot = 0.06f;
							if (angle < 0.06)
								angle_rot = angle;

							if (i == speed_target)
								angle_rot *= 0.35f;

							aships[i].rotateAxis(ashiprot[i], angle_rot);

							vr1 = aships[i].getRotationMatrix().getYAxis();
							vr1.scalarMul(-1f);
							angle1 = vr1.calcAngle(stemp);

							ashiprot_angle[i] = angle1;

							// can spin in more than one direction
							// so invert rotation to take shortest path

							if (angle1 > angle)
								aships[i].rotateAxis(ashiprot[i],
										-2f * angle_rot);

							if (tdist > 1500) {
								vr1.scalarMul(speed[i]);
								aships[i].translate(vr1);
							}

							break;

						// acquire next target
						case 3:

							if (System.currentTimeMillis() > engagetime[i]) // times
							// up
							{
								smode[i] = 2;
								engagetime[i] = System.currentTimeMillis()
										+ 16000;

								int temp = i / 15;

								curtarget[i] = nexttarget(temp,
										aships[i].getTransformedCenter());

								if (curtarget[i] < (-1.5))
									smode[i] = 5;
							}

							// point towards target and move

							vr = aships[i].getRotationMatrix().getYAxis();
							vr.scalarMul(-1f);

							ashiprot[i] = stemp.calcCross(vr);

							angle = vr.calcAngle(stemp);

							if (angle > .06)
								angle = .06f;

							aships[i].rotateAxis(ashiprot[i], angle);

							vr1 = aships[i].getRotationMatrix().getYAxis();
							vr1.scalarMul(-1f);
							angle1 = vr1.calcAngle(stemp);

							ashiprot_angle[i] = angle1;

							// can spin in more than one direction
							// so invert rotation to take shortest path

							if (angle1 > angle)
								aships[i].rotateAxis(ashiprot[i], -2f * angle);

							vr1.scalarMul(speed[i]);
							aships[i].translate(vr1);

							break;

						// retreat back inside boundary
						case 5:

							int temp = i / 15;

							int t = i - temp * 15;

							vr = enemyfleetpos[temp].calcSub(ctemp);
							vr.x += (fsoff[t * 3 + 0]);
							vr.y += (fsoff[t * 3 + 1]);
							vr.z += (fsoff[t * 3 + 2]);
							vr = vr.normalize();
							vr.scalarMul(speed[i]);
							aships[i].translate(vr);

							curtarget[i] = nexttarget(temp,
									aships[i].getTransformedCenter());
							if (curtarget[i] > (-1.5)) {
								enemyfleetcombat[temp] = true;
								smode[i] = 1;
							}

							break;

						}

					} // ship style

				} // status

			} // ashipnum

			// Escort drones: each deployed drone chases its target code or, by default, a point
			// 800 units out along the bird's X axis.
			for (i = 0; i < drone_number; i++) {

				if (dronedeployed[i]) {

					// move drones towards target if available or player
					ttemp = cube.getXAxis();

					ttemp = ttemp.normalize();
					ttemp.scalarMul(800f);
					ttemp = ttemp.calcAdd(cube.getTransformedCenter());

					if (dctarget[i] > 59) {

						ttemp = bases[dctarget[i] - 60]
								.getTransformedCenter();

					} else if (dctarget[i] > (0 - .5)) {

						ttemp = aships[dctarget[i]]
								.getTransformedCenter();

					}

					ctemp = drones[i].getTransformedCenter();
					stemp = ttemp.calcSub(ctemp);
					float ddist = stemp.length();

					vr2 = dummy;
					switch (dmode[i]) {

					case 1: // place drone at player and show it

						drones[i].setOrigin(cube
								.getTransformedCenter());
						drones[i].setVisibility(true);
						dmode[i] = 2;

						break;

					case 2: // pick a target

						// A new target is searched every 8 to 24 seconds in the player's current
						// system. The cone limit of 7 radians exceeds pi, so every direction
						// passes the angle test.
						dtimer[i] = System.currentTimeMillis() + 8000
								+ rand.nextInt(16000);

						dctarget[i] = dclosesttarget(
								2,
								cube.getTransformedCenter(),
								drones[i].getTransformedCenter(),
								7.0f, drange[i], currentsys);

						dmode[i] = 3;

						break;

					case 3: // move towards target quickly

						vr = drones[i].getRotationMatrix().getYAxis();
						vr.scalarMul(-1f);

						vr2 = stemp.calcCross(vr);

						angle = vr.calcAngle(stemp);

						angle_rot = 0.03f;
						if (angle < 0.03)
							angle_rot = angle;

						drones[i].rotateAxis(vr2, angle_rot);

						vr1 = drones[i].getRotationMatrix().getYAxis();
						vr1.scalarMul(-1f);
						angle1 = vr1.calcAngle(stemp);

						if (angle1 > angle) {
							drones[i].rotateAxis(vr2, -2f * angle_rot);
							vr1 = drones[i].getRotationMatrix()
									.getYAxis();
							vr1.scalarMul(-1f);

						}

						vr1.scalarMul(dspeed[i]);
						drones[i].translate(vr1);

						if (System.currentTimeMillis() > dtimer[i]) // times
																	// up
							dmode[i] = 2;

						break;

					}
				}
			}

			// Swarm modes: 0 places fleettarget and fpos and resets all 20 formation healths, 1
			// walks fpos toward fleettarget, 2 applies the level-5 speed cut once, and 3 scans the
			// first five ships for the nearest one.
			switch (fmode) {

			// assign formation vectors to birds
			case 0:

				fleettarget = cube.getTransformedCenter();

				fleettarget.x = 0f;
				fleettarget.y = 995000f;
				fleettarget.z = 0.0f;

				fpos = cube.getTransformedCenter();
				fpos.x = 0f;
				fpos.y = 0.0f;
				fpos.z = 0.0f;

				v2 = cube.getTransformedCenter();

				for (i = 0; i <= 19; i++) {

					fhealth[i] = 300000;

					v2.x = fsoff[i * 3 + 0];
					v2.y = fsoff[i * 3 + 1];
					v2.z = fsoff[i * 3 + 2];

					v2 = fleettarget.calcSub(v2);

					vr = cube.getRotationMatrix().getYAxis();
					vr.scalarMul(-1f);

					no = v2.calcCross(vr);

					vr.calcAngle(v2);

					vr1 = cube.getRotationMatrix().getYAxis();
					vr1.scalarMul(-1f);
					vr1.calcAngle(v2);

					v2.x = fsoff[i * 3 + 0];
					v2.y = fsoff[i * 3 + 1];
					v2.z = fsoff[i * 3 + 2];

				}

				fmode = 1;

				break;

			// move swarm slowly towards target
			case 1:

				v2 = fpos;
				v2 = fleettarget.calcSub(v2);
				// Example: with fspeed 25 the mode ends once fpos is within 27.5 units, after that
				// frame's last step.
				if (v2.length() < (fspeed * 1.1))
				{
					fmode = 2;
				}

				v2 = v2.normalize();
				v2.scalarMul(fspeed);
				fpos = fpos.calcAdd(v2);

				for (i = 0; i <= 19; i++) {
				}

				break;

			case 2:

				if (vgmode == 109)
					dv = dv / 5f;

				fmode = 3;

				break;

			// hunting mode
			// pick closest target
			case 3:

				// Hunting scan: for each living formation slot it finds the nearest of ships 0 to
				// 4 to v1 and keeps it in ctarg and mdist.
				for (i = 0; i <= 19; i++) {

					if (fhealth[i] >= 0) {

						mdist = 1e8f;
						ctarg = -1;
						for (int j = 0; j <= 4; j++) {
							if (ashealth[j] >= 0) {

								cdist = v1.distance(aships[j]
										.getTransformedCenter());

								if (cdist < mdist) {

									mdist = cdist;
									ctarg = j;

								}

							}

						}

						if (ctarg > (-.5)) {

							vr = cube.getRotationMatrix().getYAxis();

							vr.scalarMul(-1f);
							vr1 = cube.getRotationMatrix()
									.getYAxis();
							vr1.scalarMul(-1f);
						}

					}
				}

				break;

			} // fmode

			// animate floating money
			for (i = 0; i <= 4; i++) {
				// A pickup disappears when its 12-second life ends or when the bird comes within
				// 100 units.
				if (money_inair[i]) {

					if (money_time[i] < System.currentTimeMillis()) {
						money_pos[i].setVisibility(false);
						money_inair[i] = false;
					} else if ((money_pos[i]
							.getTransformedCenter()).distance(cube
							.getTransformedCenter()) < 100.0f) {
						money_pos[i].setVisibility(false);
						money_inair[i] = false;
					} else
						money_pos[i].rotateY(.08f);

				}

			}

			// pvp remote player update
			if (pvpconnected) {

				// The packet is rebuilt in place every frame: the common bird data first, then
				// either the host's drone state or the client's hit flags. Fields belonging to the
				// other role keep whatever was last written there.
				outmessage = "11";

				msg.putInt(0, animpos);
				msg.putFloat(4, cube.getTransformedCenter().x);
				msg.putFloat(8, cube.getTransformedCenter().y);
				msg.putFloat(12, cube.getTransformedCenter().z);

				// The rotation is copied so all 16 values come from one snapshot of the matrix.
				pvpmatrix1 = cube.getRotationMatrix()
						.cloneMatrix();

				msg.putFloat(16, pvpmatrix1.get(0, 0));
				msg.putFloat(20, pvpmatrix1.get(0, 1));
				msg.putFloat(24, pvpmatrix1.get(0, 2));
				msg.putFloat(28, pvpmatrix1.get(0, 3));

				msg.putFloat(32, pvpmatrix1.get(1, 0));
				msg.putFloat(36, pvpmatrix1.get(1, 1));
				msg.putFloat(40, pvpmatrix1.get(1, 2));
				msg.putFloat(44, pvpmatrix1.get(1, 3));

				msg.putFloat(48, pvpmatrix1.get(2, 0));
				msg.putFloat(52, pvpmatrix1.get(2, 1));
				msg.putFloat(56, pvpmatrix1.get(2, 2));
				msg.putFloat(60, pvpmatrix1.get(2, 3));

				msg.putFloat(64, pvpmatrix1.get(3, 0));
				msg.putFloat(68, pvpmatrix1.get(3, 1));
				msg.putFloat(72, pvpmatrix1.get(3, 2));
				msg.putFloat(76, pvpmatrix1.get(3, 3));

				if (sender == true) {

					msg.putFloat(80, dronebody[0]
							.getTransformedCenter().x);
					msg.putFloat(84, dronebody[0]
							.getTransformedCenter().y);
					msg.putFloat(88, dronebody[0]
							.getTransformedCenter().z);

					msg.putFloat(92, dp[0].end.x);
					msg.putFloat(96, dp[0].end.y);
					msg.putFloat(100, dp[0].end.z);

					msg.putFloat(104, dronebody[1]
							.getTransformedCenter().x);
					msg.putFloat(108, dronebody[1]
							.getTransformedCenter().y);
					msg.putFloat(112, dronebody[1]
							.getTransformedCenter().z);

					msg.putFloat(116, dp[1].end.x);
					msg.putFloat(120, dp[1].end.y);
					msg.putFloat(124, dp[1].end.z);

					msg.putFloat(128, dronebody[2]
							.getTransformedCenter().x);
					msg.putFloat(132, dronebody[2]
							.getTransformedCenter().y);
					msg.putFloat(136, dronebody[2]
							.getTransformedCenter().z);

					msg.putFloat(140, dp[2].end.x);
					msg.putFloat(144, dp[2].end.y);
					msg.putFloat(148, dp[2].end.z);

					msg.putInt(152, dp[0].health);
					msg.putInt(156, dp[1].health);
					msg.putInt(160, dp[2].health);

					msg.putInt(176, escaped);

					msg.putInt(180, edead);

				} // pvp sender true

				else { // pvp sender false

					// Hit flags are sent once and then zeroed, so each client hit is carried by a
					// single packet.
					msg.putInt(164, dp[0].deltahealth);
					msg.putInt(168, dp[1].deltahealth);
					msg.putInt(172, dp[2].deltahealth);

					dp[0].deltahealth = 0;
					dp[1].deltahealth = 0;
					dp[2].deltahealth = 0;

				}

				// mMsgBuf now refers to msg's backing array, so the bytes sent are the ones just
				// written.
				mMsgBuf = msg.array();

				// Unreliable messages go to every other participant of room1; msent counts them
				// for the handshake thresholds.
				Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(
						mGoogleApiClient, mMsgBuf, room1);
				msent++;

			}

			// *******************MAIN LOOP***************************************************************

			// frame pacing
			while (aframetime > (System.currentTimeMillis()))
			{
			}

			// With this 30 ms spacing the game runs at most about 33 frames a second; at that rate
			// each 220-frame jump stage takes at least 6.6 seconds.
			aframetime = System.currentTimeMillis() + 30;

			processsound();

			// ****************ROTATION
			// STEERING*****************************************************************

			if (mission_state > -2) {

				// Relaxing pass: with no yaw input, the bank eases toward 0 by 0.1 a frame while
				// the bird rolls 0.02 about Z in step with it. The pitch offset eases the same way
				// when pitch input is small, and then both inputs are cleared for the next frame.
				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), -1f
						* tiltold);

				if (touchTurn < .005 && touchTurn > (-.005)) {

					if (tilt >= .1f) {
						tilt -= .1f;
						cube.rotateAxis(cube.getRotationMatrix()
								.getZAxis(), .02f);
					} else if (tilt <= (-.1f)) {
						tilt += .1f;
						cube.rotateAxis(cube.getRotationMatrix()
								.getZAxis(), -.02f);
					} else
						tilt = 0;

				}

				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tiltold);

				// tilt up & down
				if (msteer_state >= 0) {

					if (touchTurnUp < 0.25f && touchTurnUp > (-0.25f)) {

						if (tilt1 >= .1f) {
							tilt1 -= .1f;
							Logger.log("-tilt  " + msteer_state);

						} else if (tilt1 <= (-.1f)) {
							tilt1 += .1f;
							Logger.log("+tilt " + msteer_state);

						} else if (tilt1 >= (.97f)) {
							tilt1 -= .1f;

						} else
							tilt1 = 0;

					}

				}

				touchTurn = 0;
				touchTurnUp = 0;

			}

			switch (mission_state) {

			case -4:

				// -4 only advances the state, which gives one frame on which the loading image is
				// drawn before initload blocks the following frame.
				mission_state = -3;

				break;

			case -3: // initialize once per session

				initload();
				mission_state = -2;

				break;

			case -2:

				// Drone 0 starts active on a random path; drones 1 and 2 stay at -1, so droneinit
				// brings them in on the next frames.
				dp[0] = new dronepath();
				dp[1] = new dronepath();
				dp[2] = new dronepath();
				// Drone 0 starts at full health and drones 1 and 2 start inactive at -1.
				dp[0].health = dronebodyhealth0[0];
				dp[1].health = -1;
				dp[2].health = -1;

				dp[0].deadactive = false;
				dp[1].deadactive = false;
				dp[2].deadactive = false;

				do {
					path1 = rand.nextInt(6);
				} while (((path1 == dp[0].path)
						|| (path1 == dp[1].path) || (path1 == dp[2].path)));
				dp[0].path = path1;

				if (rand.nextInt(2) == 0) {
					dp[0].start = pathcoords(path1, true);
					dp[0].end = pathcoords(path1, false);
				} else {
					dp[0].start = pathcoords(path1, false);
					dp[0].end = pathcoords(path1, true);
				}

				dp[0].init();

				mission_state = -1;

				vr = dronebody[0].getRotationMatrix().getYAxis();
				vr.scalarMul(-1f);

				vr2 = dp[0].delta.calcCross(vr);

				angle = vr.calcAngle(dp[0].delta);

				dronebody[0].rotateAxis(vr2, angle);

				vr1 = dronebody[0].getRotationMatrix().getYAxis();
				vr1.scalarMul(-1f);
				angle1 = vr1.calcAngle(dp[0].delta);

				// can spin in more than one direction
				// so invert rotation to take shortest path
				if (angle1 > angle)
					dronebody[0].rotateAxis(vr2, -2f * angle);

				// start clock
				dronetime = System.currentTimeMillis();

				dronebody[0].translate(dp[0].start
						.calcSub(dronebody[0].getTransformedCenter()));

				dh.setVisibility(true);

				break;

			// drones active
			case -1:

				// Only the host respawns drones; a client takes drone positions from packets.
				if (sender)
					droneinit();

				// Seven escaped drones end the mission: states 10 and 11 show the defeat image,
				// and 12 submits the score and exits.
				if (escaped == 7) {

					mission_state = 10;

				}

				break;

			case 10:

				mission_state = 11;

				break;

			case 11:

				mission_state = 12;

				break;

			}

			// apply basic movement and animation to objects in live world
			synchronized (world) {

				if (mission_state > -2) {

					// remove previous frame tilt
					cube.rotateAxis(cube.getRotationMatrix().getYAxis(), -1f
							* tiltold);

					// The camera is moved to and aligned with the bird before birdmove turns and
					// pulls it back, so the view is rebuilt from the bird every frame.
					cam.setPosition(cube.getTransformedCenter());

					cam.align(cube);

					birdmove();
					birdlogic();

					// The host moves its drones; the client only spins the rotors, since its drone
					// positions come from the host.
					if (sender)
						dronemove();
					else {
						rotor1.rotateZ(.3f);
						rotor2.rotateX(.3f);
						rotor1_1.rotateZ(.3f);
						rotor1_2.rotateZ(.3f);
						rotor2_1.rotateZ(.3f);
						rotor2_2.rotateZ(.3f);
					}

					// Stores the bank just applied, so the next frame can undo it.
					tiltold = tilt;
					tiltold1 = tilt1;

				}

			}

			// ************REMOTE PLAYER MOVEMENT**************************
			if ((pvpconnected) && (mreceived > 50)) {

				// After 50 packets, the peer bird takes the last decoded position, rotation and
				// pose.
				pvp[0].setOrigin(pvppos);

				pvp[0].setRotationMatrix(pvpmatrix);
				pvp[0].animate(pvpanimpos / 1000f, 1);

			}

			// Render order: clear, render the world, draw it, then blit the HUD on top before
			// display.
			fb.clear(back);

			world.renderScene(fb);
			world.draw(fb);

			// ************************HUD***************************************************************

			fb.blit(texture_circle_steer, 0, 0, (int) (width1 * .55),
					(int) (height1 * 0.55), 64, 64, (int) (width1 * .45),
					(int) (height1 * .35), 1, false);

			fb.blit(texture_speed, 0, 0, (int) (width1 * .0),
					(int) (height1 * .80), 64, 64, (int) (width1 * .15),
					(int) (height1 * .20), -1, false);

			fb.blit(texture_vel, 0, 0, (int) (width1 * .0),
					(int) (height1 * .75), 64, 64, (int) (width1 * .07),
					(int) (height1 * .05), -1, false);

			// Speed display: vel*200 split into digits. Example: vel 0.5 gives 100, shown as 0 1 0
			// 0; at 0.99 and above the display is fixed at 0200.
			if (vel < .99) {
				int sd4 = (int) (vel * 0f);
				int sd3 = (int) ((vel * 200f - sd4 * 1000) / 100f);
				int sd2 = (int) ((vel * 200f - sd4 * 1000 - sd3 * 100) / 10f);
				int sd1 = (int) ((vel * 200f - sd4 * 1000 - sd3 * 100 - sd2 * 10) / 1f);

				drawnumber(sd4, (int) (width1 * .055), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(sd3, (int) (width1 * .08), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(sd2, (int) (width1 * .105), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(sd1, (int) (width1 * .130), (int) (height1 * .75),
						(int) (width1 * .02), (int) (height1 * .05));

			} else {
				drawnumber(0, (int) (width1 * .055), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(2, (int) (width1 * .08), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(0, (int) (width1 * .105), (int) (height1 * .75),
						(int) (width1 * .025), (int) (height1 * .05));
				drawnumber(0, (int) (width1 * .130), (int) (height1 * .75),
						(int) (width1 * .020), (int) (height1 * .05));
			}

			// The enemy sign shows the system number, counted from 1, of fleet 0 or, failing that,
			// fleet 1, when that fleet is active in systems 0 to 5.
			if (enemyfleetsystem[0] < 6 && enemyfleetactive(0)) // enemy near
			{
				fb.blit(texture_es, 0, 0, (int) (width1 * .26),
						(int) (height1 * .80), 64, 64, (int) (width1 * .2),
						(int) (height1 * .1), -1, false);
				drawnumber(enemyfleetsystem[0] + 1,
						(int) (width1 * .46), (int) (height1 * .80),
						(int) (width1 * .04), (int) (height1 * .1));
			} else if (enemyfleetsystem[1] < 6 && enemyfleetactive(1)) {
				fb.blit(texture_es, 0, 0, (int) (width1 * .26),
						(int) (height1 * .70), 64, 64, (int) (width1 * .2),
						(int) (height1 * .1), -1, false);
				drawnumber(enemyfleetsystem[1] + 1,
						(int) (width1 * .46), (int) (height1 * .70),
						(int) (width1 * .04), (int) (height1 * .1));
			}

			fb.blit(texture_escaped, 0, 0, (int) (width1 * .15),
					(int) (height1 * .90), 64, 64, (int) (width1 * .12),
					(int) (height1 * .10), -1, false);
			// Escaped count as two digits; for example, 7 shows as 0 7.
			int sd2 = (escaped) / 10;
			int sd1 = (escaped) - sd2 * 10;

			drawnumber(sd2, (int) (width1 * .27), (int) (height1 * .90),
					(int) (width1 * .04), (int) (height1 * .1));
			drawnumber(sd1, (int) (width1 * .31), (int) (height1 * .90),
					(int) (width1 * .04), (int) (height1 * .1));

			// After 100 packets, a marker is drawn where the peer bird projects onto the screen;
			// project3D2D returns null when the point cannot be projected.
			if (mreceived > 100) {

				screenpos = Interact2D.project3D2D(cam, fb, pvp[0]
						.getTransformedCenter());
				if (screenpos != null) {

					fb.blit(texture_d100, 0, 0, (int) screenpos.x, (int) screenpos.y,
							64, 64, (int) (width1 * .06),
							(int) (height1 * .025), -1, false);

				}

			}

			// Only ship 0 gets a health bar or an off-screen marker.
			for (i = 0; i < 1; i++)
			{

				if ((ashealth[i] > 0) && (aships[i].getVisibility())) {

					screenpos = Interact2D.project3D2D(cam, fb,
							aships[i].getTransformedCenter());

					int dnum;

					if (screenpos != null) {

						if (i < 15) {
							// Health bar in tenths. Example: 175000 of 350000 gives 5 and the 50%
							// bar; ships from index 15 up use slot i - 15.
							dnum = ((ashealth[i] * 10) / ashealth2[i]);
						} else {
							dnum = ((ashealth[i] * 10) / ashealth2[i - 15]);
						}

						if (speed_state == 2 && i == speed_target) {
							fb.blit(texture_yellow, 0, 0, (int) screenpos.x,
									(int) (screenpos.y + height1 * .015), 64, 64,
									(int) (width1 * .015),
									(int) (height1 * .03), -1, false);
						}

						switch (dnum) {
						case 0:
							fb.blit(texture_d0, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 1:
							fb.blit(texture_d10, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 2:
							fb.blit(texture_d20, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 3:
							fb.blit(texture_d30, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 4:
							fb.blit(texture_d40, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 5:
							fb.blit(texture_d50, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;

						case 6:
							fb.blit(texture_d60, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;

						case 7:
							fb.blit(texture_d70, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 8:
							fb.blit(texture_d80, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 9:
							fb.blit(texture_d90, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 10:
							fb.blit(texture_d100, 0, 0, (int) screenpos.x,
									(int) screenpos.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						}

					} // not on screen, show direction marker

					else {

						if(i > -1) {
							// Off-screen marker: the ship's direction in camera space is flattened
							// onto the screen plane, normalised, and placed on an ellipse around
							// (0.85w, 0.54h) with radii 0.15w and 0.2h.
							screenpos = cam.transform(aships[i]
									.getTransformedCenter());
							screenpos = screenpos.normalize();
							screenpos.z = 0;
							screenpos = screenpos.normalize();
							markery = height * .54f + height * .2f * screenpos.y;
							markerx = width * .85f + width * .15f * screenpos.x;

							fb.blit(texture_reddot, 0, 0, (int) markerx,
									(int) markery, 64, 64, (int) (width1 * .03),
									(int) (height1 * 0.07), 1, false);
						}

					}

				} // status

			}

			if (pvpconnected) {

				screenpos = Interact2D.project3D2D(cam, fb,
						pvp[0].getTransformedCenter());
				if (screenpos != null) {

					fb.blit(texture_pvpconnected, 0, 0, (int) screenpos.x,
							(int) screenpos.y, 64, 64, (int) (width1 * .06),
							(int) (height1 * .025), -1, false);

				}

			}

			// drone health
			for (i = 0; i < 3; i++) {

				// Drone bars appear only for damaged live drones. Example: health 650 of 1000
				// picks the 60% bar.
				screenpos = null;

				if (mission_state > -2) {
					if ((dp[i].health >= 0)
							&& (dp[i].health < dronebodyhealth0[0])) {
						screenpos = Interact2D.project3D2D(cam, fb,
								dronebody[i].getTransformedCenter());
					}
				}

				if (screenpos != null) {

					switch ((dp[i].health * 10)
							/ (dronebodyhealth0[0])) {
					case 0:
						fb.blit(texture_d0, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 1:
						fb.blit(texture_d10, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 2:
						fb.blit(texture_d20, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 3:
						fb.blit(texture_d30, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;
					case 4:
						fb.blit(texture_d40, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;
					case 5:
						fb.blit(texture_d50, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 6:
						fb.blit(texture_d60, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 7:
						fb.blit(texture_d70, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 8:
						fb.blit(texture_d80, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 9:
						fb.blit(texture_d90, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 10:
						fb.blit(texture_d100, 0, 0, (int) screenpos.x,
								(int) screenpos.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					}

				}

			}

			for (i = 0; i < 11; i++) {
			}

			fb.blit(texture_dogscaught, 0, 0, (int) (width1 * .41),
					(int) (height1 * .90), 64, 64, (int) (width1 * .2),
					(int) (height1 * .1), -1, false);
			phits = edead;

			// Score as five digits of edead. Example: 1234 gives 0 1 2 3 4.
			int sd5 = (phits) / 10000;
			int sd4 = (phits) - sd5 * 10000;
			sd4 = sd4 / 1000;
			int sd3 = (phits) - sd5 * 10000 - sd4 * 1000;
			sd3 = sd3 / 100;
			int sd2a = (phits) - sd5 * 10000 - sd4 * 1000 - sd3 * 100;
			sd2a = sd2a / 10;
			int sd1a = (phits) - sd5 * 10000 - sd4 * 1000 - sd3 * 100 - sd2a
					* 10;

			drawnumber(sd5, (int) (width1 * .61), (int) (height1 * .9),
					(int) (width1 * .04), (int) (height1 * .1));
			drawnumber(sd4, (int) (width1 * .65), (int) (height1 * .9),
					(int) (width1 * .04), (int) (height1 * .1));
			drawnumber(sd3, (int) (width1 * .69), (int) (height1 * .9),
					(int) (width1 * .04), (int) (height1 * .1));
			drawnumber(sd2a, (int) (width1 * .73), (int) (height1 * .9),
					(int) (width1 * .042), (int) (height1 * .1));
			drawnumber(sd1a, (int) (width1 * .77), (int) (height1 * .9),
					(int) (width1 * .04), (int) (height1 * .1));

			// ***********************************************************************************************

			// game level indicator for x seconds
			if ((vgmode == 101)
					&& (apause - 5000) > System.currentTimeMillis()) {
				// A level banner is shown while more than 5 seconds remain before apause.
				fb.blit(texture_lev1, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, width1 / 2,
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 103)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev2, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, width1 / 2,
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 105)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev3, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, width1 / 2,
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 107)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev4, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, width1 / 2,
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 109)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev5, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, width1 / 2,
						(int) (height1 * .3), -1, false);
			}

			// View button image at row 3 of the left column, matching its touch zone.
			fb.blit(texture_view, 0, 0, (int) (width1 * .0),
					(int) (height1 * 3 * .17), 64, 64, (int) (width1 * .096),
					(int) (height1 * .14), -1, false);

			tutorial = false;

			if (tutorial)
			{
				switch (level)
				{
					case 1:

						apause = System.currentTimeMillis()+2000;
						level = 2;

						break; 

					case 2:

						fb.blit(texture_controls,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 3;
						}

						break;

					case 3:

						fb.blit(texture_controls1,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 4;
						}

						break;

					case 4:

						fb.blit(texture_controls3,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 5;
						}

						break;

					case 5:

						fb.blit(texture_controls4,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 6;
						}

						break;

					case 6:

						fb.blit(texture_controls5,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 7;
						}

						break;

					case 7:

						fb.blit(texture_controls6,0,0,(int)(width1*.25),(int)(height1*.2),64,64,width1/2,(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{

							apause = 0;
							level = 1;
							tutorial = false;

						}

						break;

				default:

					break;

				} // level

			}// tutorial

			// Defeat: the image is displayed, the thread then waits 10 seconds without drawing,
			// and the process ends.
			if ((fcount > 19) || (health < 0)) {

				sd1a = ashealth[0] + ashealth[1] + ashealth[2] + ashealth[3]
						+ ashealth[4];
				Logger.log("" + fcount + "fcount final " + sd1a
						+ " ashealth final");

				playSound(R.raw.rec_padefeat);
				fb.blit(texture_defeat, 0, 0, 0, (int) (height1 * .2), 64, 64,
						width1 - 1, (int) (height1 * .6), -1, false);
				fb.display();
				time1 = System.currentTimeMillis() + 10000;

				while (time1 > System.currentTimeMillis()) {
				}

				finish();
				System.exit(0);

			}

			// Victory needs the first five ship slots destroyed and a vgmode above 99.
			if ((ashealth[0] < 0) && (ashealth[1] < 0) && (ashealth[2] < 0)
					&& (ashealth[3] < 0) && (ashealth[4] < 0) && (vgmode > 99)) {

				playSound(R.raw.rec_pawin);

				fb.blit(texture_victory, 0, 0, 0, (int) (height1 * .2), 64, 64,
						width1 - 1, (int) (height1 * .6), -1, false);
				fb.display();
				time1 = System.currentTimeMillis() + 10000;

				while (time1 > System.currentTimeMillis()) {
				}

				finish();
				System.exit(0);

			}

			// *************************GUI*********************************
			fb.blit(texture_exit, 0, 0, (int) (width1 * .90),
					(int) (height1 * .05), 64, 64, (int) (width1 * .1),
					(int) (height1 * .1), -1, false);

			fb.blit(texture_leaderboard, 0, 0, (int) (width1 * .90),
					(int) (height1 * .17), 64, 64, (int) (width1 * .1),
					(int) (height1 * .1), -1, false);

			fb.blit(texture_store, 0, 0, (int) (width1 * .90),
					(int) (height1 * .29), 64, 64, (int) (width1 * .1),
					(int) (height1 * .1), -1, false);

			// The pvp button image switches between connect and disconnect, and while connected a
			// pvp badge sits below it at 51% of the height.
			if (!pvpconnected)
				fb.blit(texture_connectpvp, 0, 0, (int) (width1 * .90),
						(int) (height1 * .41), 64, 64, (int) (width1 * .1),
						(int) (height1 * .1), -1, false);
			else {

				fb.blit(texture_disconnectpvp, 0, 0, (int) (width1 * .90),
						(int) (height1 * .41), 64, 64, (int) (width1 * .1),
						(int) (height1 * .1), -1, false);

				fb.blit(texture_pvpconnected, 0, 0, (int) (width1 * .90),
						(int) (height1 * .51), 64, 64, (int) (width1 * .1),
						(int) (height1 * .07), -1, false);

			}

			// The exit runs five seconds after the button press.
			if (exit1 && (exit_time < System.currentTimeMillis())) {
				mGoogleApiClient.disconnect();
				background.stop();
				background.release();
				finish();
				System.exit(0);
			}

			// The store banner lasts until store_time; store1 then clears and the right-edge
			// buttons work again.
			if (store1 && (store_time > System.currentTimeMillis())) {
				fb.blit(texture_store1, 0, 0, (int) (width1 * .30),
						(int) (height1 * .29), 128, 128, (int) (width1 * .5),
						(int) (height1 * .1), -1, false);
			} else if (store1
					&& (store_time < (System.currentTimeMillis()))) {
				store1 = false;
			}

			// ***************************GUI END***************

			// system jump states

			if (jumpstate == 0) {

				// Jump stages: 1 closes the map and starts, 2 counts 220 frames and then swaps the
				// planet slots, 3 swaps bases and ships and sets currentsys, 4 counts another 220
				// frames, and 5 ends. While jumpstate is not 0, the steering block at the top of
				// the frame is skipped.
				jumptimer = System.currentTimeMillis();
			}

			else if (jumpstate == 1) {

				jumpstate = 2; // next jumpstate
				gmap = false;
				jumptimer = System.currentTimeMillis() + 5000;
				count = 0;
			}

			else if (jumpstate == 2) // doing jump
			{

				count++;
				if (count == 220) {
					jumpstate = 3;

					// planets in old system set invisible

					planets[currentsys][0].setVisibility(false);

					// planets in new system set visible

					planets[desiredsys][0].setVisibility(true);

					// asteroid fields in old system set invisible
					if (planetstatus[currentsys][1])
						planets[currentsys][1].setVisibility(false);

					if (planetstatus[currentsys][2])
						planets[currentsys][2].setVisibility(false);

					if (planetstatus[currentsys][3])
						planets[currentsys][3].setVisibility(false);

					// asteroid fields in new system set visible
					if (planetstatus[desiredsys][1])
						planets[desiredsys][1].setVisibility(true);

					if (planetstatus[desiredsys][2])
						planets[desiredsys][2].setVisibility(true);

					if (planetstatus[desiredsys][3])
						planets[desiredsys][3].setVisibility(true);

				}

			}

			else if (jumpstate == 3)

			{
				// visibilityswap runs before currentsys changes, because it needs the old system.
				jumptimer = System.currentTimeMillis() + 5000;

				jumpstate = 4; // next jumpstate

				visibilityswap(currentsys, desiredsys);

				// new level
				currentsys = desiredsys;

				count = 0;

			}

			else if (jumpstate == 4) // arrive in system

			{
				count++;
				if (count == 220) {
					jumpstate = 5;
				}
			}

			else if (jumpstate == 5)

			{
				jumpstate = 0;

			}

			fb.display();

			if (vgmode == 12) // start of game sound
			{

				// Intro lines chain through soundstate: rec_intro at once, rec_intro1 50 seconds
				// later, then rec_vgweak 15 seconds after that with the music raised to full
				// volume. Later lines depend on vgcount1.
				if ((vgcount1 == 0) && !soundstate[5])
				{
					soundstate[5] = true;
					playSound(R.raw.rec_intro);
					time1 = System.currentTimeMillis() + 50000;
				} else if ((vgcount1 == 0) && !soundstate[6]
						&& (System.currentTimeMillis() > time1)) {
					soundstate[6] = true;
					playSound(R.raw.rec_intro1);
					time1 = System.currentTimeMillis() + 15000;
					soundstate[0] = false;
				} else if ((vgcount1 == 0) && !soundstate[0]
						&& (System.currentTimeMillis() > time1)) {
					soundstate[0] = true;
					playSound(R.raw.rec_vgweak);
					background.setVolume(1.0f, 1.0f);
				} else if ((vgcount1 == 2) && !soundstate[1]) {
					soundstate[1] = true;
					playSound(R.raw.rec_vgsurvive);
				} else if ((vgcount1 == 4) && !soundstate[2]) {
					soundstate[2] = true;
					playSound(R.raw.rec_vgskills);
				} else if ((vgcount1 == 7) && !soundstate[3]) {
					soundstate[3] = true;
					playSound(R.raw.rec_vgfight);
				}

			}

			else if (vgmode == 10)
			{

				if (defeat)
				{

					if (!soundstate[0]) {
						playSound(R.raw.rec_vglost);
						soundstate[0] = true;
						engagetime[0] = System.currentTimeMillis() + 17000;
						soundstate[1] = false;
					} else if (!soundstate[1]
							&& (System.currentTimeMillis() > engagetime[0])) {
						playSound(R.raw.rec_ourdefeat);
						soundstate[1] = true;
						engagetime[0] = System.currentTimeMillis() + 10000;
						soundstate[2] = false;
					} else if (!soundstate[2]
							&& (System.currentTimeMillis() > engagetime[0])) {
						finish();
						System.exit(0);
					}

				} else if (defeat == false) {

					if (!soundstate[0]) {
						playSound(R.raw.rec_vgescape);

						soundstate[0] = true;
						engagetime[0] = System.currentTimeMillis() + 20000;
						soundstate[1] = false;
					} else if (!soundstate[1]
							&& (System.currentTimeMillis() > engagetime[0])) {
						playSound(R.raw.rec_ourvictory);
						soundstate[1] = true;
						engagetime[0] = System.currentTimeMillis() + 12000;
						soundstate[2] = false;
					} else if (!soundstate[2]
							&& (System.currentTimeMillis() > engagetime[0])) {
						finish();
						System.exit(0);
					}

				}

			}

			if ((mission_state == 10) || (mission_state == 11))
				fb.blit(texture_defeat, 0, 0, (int) (width1 * .20),
						(int) (height1 * .30), 128, 128, (int) (width1 * .45),
						(int) (height1 * .40), -1, false);

			// The loading image appears on the frame that leaves state -3 pending, before initload
			// runs on the next frame.
			if ((mission_state == -3) || (mission_state == 4))
				fb.blit(texture_loading, 0, 0, (int) (width1 * .20),
						(int) (height1 * .30), 256, 256, (int) (width1 * .45),
						(int) (height1 * .40), -1, false);

			fb.display();

			// Mission end: a four-second wait, the score is submitted, the leaderboard opened, and
			// then the process ends.
			if (mission_state == 12) {

				time1 = System.currentTimeMillis() + 4000;
				while (time1 > System.currentTimeMillis()) {
				}

				Games.Leaderboards.submitScore(
						getApiClient(),
						getString(R.string.leaderboard_birds_vs_drones),
						edead);

				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(
								getApiClient(),
								getString(R.string.leaderboard_birds_vs_drones)),
						1);
				
				
				finish();
				
				System.exit(0);
			}
			
			// every 4 seconds: restart music if stopped and log stats
			if ((((System.currentTimeMillis() - time) / 1000) >= 4)
					&& (count > -1) && (mission_state > -2)) {

				// Every 4 seconds, if the music has stopped and no exit is pending, a new looping
				// player replaces the old one.
				if (!background.isPlaying() && !exit1) {
					background.release();
					background = MediaPlayer.create(MainActivity.this,
							R.raw.backround);
					background.setVolume(.30f, .30f);
					background.setLooping(true);
					background.start();
				} else {
					Logger.log("***music playing*** ");
				}
				
				int t = 0;
				
				for(i=0;i<=19;i++)
				{
					t += fhealth[i];
				}

				Logger.log("                  fps " + fps / 4 + " db0  "
						+ dronebody[0].getTransformedCenter() + " db1  "
						+ dronebody[1].getTransformedCenter() + " db2  "
						+ dronebody[2].getTransformedCenter() + "  escaped "
						+ escaped + "  dp0health " + dp[0].health + "  dp1health " + dp[1].health
						+ "  dp2health " + dp[2].health);
				// fps counts the frames in the 4-second window, so fps/4 is the average per
				// second.
				fps0 = fps / 4;
				Logger.log("msent " + msent + " mreceived " + mreceived + " mgoogle "
						+ mGoogleApiClient.isConnected() + " particlestate " + particle_state
						+ " pvp0 " + pvpname[0] + " pvp1 " + pvpname[1] + " myid " + myid + " players " + players + " sender " + sender);
				
				fps = 0;

				time = System.currentTimeMillis();
			}



			fps++;

		} // ondrawframe
	}
}
