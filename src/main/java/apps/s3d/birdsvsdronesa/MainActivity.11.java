package apps.s3d.birdsvsdronesa;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.Virtualizer;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;

import java.io.IOException;
import java.io.InputStream;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that hosts the jPCT scene and also registers as the Play Games connection, room,
 * message and invitation listener, so those callbacks arrive on this instance.
 */
public class MainActivity extends BaseGameActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, OnInvitationReceivedListener {
    // Context used for getting the asset manager
    private Context mContext;
    private Virtualizer virtualizer = new Virtualizer();
    /**
     * Static so a recreated activity can see that setup already ran; while it is non-null,
     * onSurfaceChanged only rebuilds the frame buffer and keeps the existing world, textures and
     * models.
     */
    private static MainActivity master = null;
    private Camera cam;
    private FrameBuffer fb = null;
    private World world = null;

    private Object3D dh;
    private Object3D plane1;

    private DisplayMetrics metrics = new DisplayMetrics();
    private int height, width;
    private int height1, width1;

    private Texture texture_plasma;
    private Texture texture_building, texture_building1, texture_building2, texture_building3;


    private Texture texture_concrete;
    private Texture texture_feder;
    private Texture texture_exit;
    private Texture texture_pavement;
    private Texture texture_heli;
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
    private Texture texture_red;
    private Texture texture_speed;
    private Texture texture_vel;
    private Texture texture_health;
    private Texture texture_reddot;
    private Texture texture_defeat;
    private Texture texture_percent;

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

    private Texture texture_circle_steer;

    private Texture texture_vogel;
    private Texture texture_store;
    private Texture texture_store1;
    private Texture texture_leaderboard;
    private Texture money_sphere;
    private Texture texture_loading;

    private Texture texture_view;

    private Texture texture_pvpconnected;
    private Texture texture_connectpvp;
    private Texture texture_disconnectpvp;

    private Object3D pvp[] = new Object3D[2];

    private int escaped = 0;
    private int hdelta = 0;

    private boolean store1 = false;

    private int[] soundarray;
    private float[] speed;
    private float[] fsoff;

    private Light sun;

    /**
     * Renderer for the GLSurfaceView. Only onSurfaceChanged is shown; it runs on the GL thread
     * each time the surface size changes.
     */
    class MyRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            // The old buffer belongs to the previous surface size, so it is released before a
            // buffer for the new size is made. Without this, every rotation or resize would leave
            // the old one allocated.
            if (fb != null) {
                fb.dispose();
            }
            fb = new FrameBuffer(gl, w, h);

            // One-time scene setup. Everything below is skipped once master has been set at the
            // end of this block.
            if (master == null) {
                world = new World();
                world.setAmbientLight(170, 170, 170);
                sun = new Light(world);
                sun.setIntensity(255, 255, 255);
                // Weakens the light's falloff to a fifth of its default value, so the light still
                // reaches objects in a scene placed around a million units from the origin.
                sun.setAttenuation(sun.getAttenuation() / 5);

                // Walks 20 slots. soundarray must hold at least 20 entries and fsoff at least 60,
                // because each slot i uses fsoff[3i], fsoff[3i+1] and fsoff[3i+2]. Both arrays
                // must exist before this runs.
                for (int i = 0; i <= 19; i++) {
                    soundarray[i] = 0;
                    // Scales each triple in place, x and y by 8 and z by 5. For example, a triple
                    // of 1, 1, 1 becomes 8, 8, 5. Running this block twice would scale the values
                    // twice, which the master check prevents.
                    fsoff[(i * 3) + 0] = fsoff[(i * 3) + 0] * 8;
                    fsoff[(i * 3) + 1] = fsoff[(i * 3) + 1] * 8;
                    fsoff[(i * 3) + 2] = fsoff[(i * 3) + 2] * 5;

                }


                //Making a texture: Load and virtualize it
                TextureManager tm = TextureManager.getInstance();
                // The virtualizer has to be set before the first virtualize call, because that
                // call moves texture data out of memory through it.
                tm.setVirtualizer(virtualizer);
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
                // This name, not the field name, is what setTexture refers to later. plane1 looks
                // the texture up as "pavement.png", so the two strings must match exactly.
                TextureManager.getInstance().addTexture("pavement.png", texture_pavement);
                tm.virtualize(texture_pavement);

                texture_heli = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.heli)), 64, 64));
                // The other registration names ("steel-grey-t", "citytile4.pn", "vogel_tex.pn" and
                // the rest) have the same role. Names like these are how textures named inside a
                // loaded model are matched when that model is loaded, so they have to stay as
                // written.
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

                texture_health = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.escaped)), 64, 64));
                TextureManager.getInstance().addTexture("texture_health", texture_health);
                tm.virtualize(texture_health);

                texture_plasma = new Texture(BitmapHelper.rescale(BitmapHelper.convert(getResources().getDrawable(R.raw.dogscaught)), 64, 64));
                TextureManager.getInstance().addTexture("texture_plasma", texture_plasma);
                tm.virtualize(texture_plasma);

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

                // The far plane is pushed out to 9.35e8 so that geometry placed about a million
                // units away still falls inside the view range.
                world.setClippingPlanes(1, 9.35e8f);
                cam = world.getCamera();

                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                height = metrics.heightPixels;
                width = metrics.widthPixels;
                height1 = fb.getHeight();
                width1 = fb.getWidth();
                // Difference between the display height and the frame buffer height, which covers
                // whatever part of the screen the GL surface does not fill.
                hdelta = height - height1;


                InputStream in  = null;

                // Empty object that all parts of the city model are merged into
                Object3D o3d = new Object3D(0);
                Object3D temp;
                try{in = mContext.getAssets().open("City_decim_texture.3ds"); } catch (IOException e) { e.printStackTrace();}

                // This depends on the textures above already being registered. The second argument
                // is a scale factor of 4000 applied to the model. If the asset failed to open, in
                // is still null here, because the catch above only prints the error.
                Object3D[] model = Loader.load3DS(in, 4000f);
                for (int i = 0; i < model.length; i++)
                {
                    temp = model[i];
                    Logger.log("i  " + Integer.toString(i));
                    // Every part is recentered, rotated (half a turn about Y plus a small tilt
                    // about X) and then has the rotation baked into its mesh. The rotation matrix
                    // is then reset, so the merged object starts with no pending transform.
                    temp.setCenter(SimpleVector.ORIGIN);
                    temp.rotateY((float) Math.PI);
                    temp.rotateX((float) -Math.PI*4/1000);
                    temp.rotateZ((float) 0);
                    temp.rotateMesh();
                    temp.setRotationMatrix(new Matrix());
                    // Each merge produces a new object, and o3d is rebuilt after every part. The
                    // final o3d holds all parts in a single mesh.
                    o3d = Object3D.mergeObjects(o3d, temp);
                    o3d.build();
                }

                dh = o3d;
                //Set Position of Object
                dh.setOrigin(new SimpleVector(0, 1000030, 0));
                dh.rotateZ((float)Math.PI/2);
                dh.rotateX((float)Math.PI/2);
                dh.setOrigin(new SimpleVector(6000, 972720, 2000));
                dh.setVisibility(true);
                world.addObject(dh);

                //PLANE
                Object3D plane = new Object3D(0);
                // A 30000-unit ground plane, subdivided 4 times. It gets the same base height as
                // the city's first origin and is then turned about 90 degrees (1.5708 rad) about X
                // so it lies flat.
                plane1 = Primitives.getPlane(4, 30000f);
                plane1.setTexture("pavement.png");
                // strip drops data that is only needed while building, after the texture has been
                // assigned. Collision checks are switched off below, so nothing collides against
                // the ground.
                plane1.strip();
                plane1.build();
                //Set Position of Object
                plane1.setOrigin(new SimpleVector(0, 1000030, 0));
                plane1.rotateX(1.5708f);
                plane1.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
                plane1.setVisibility(true);
                world.addObject(plane1);

                // Remember this activity as the master instance
                if (master == null) {
                    Logger.log("Saving master Activity!");
                    master = MainActivity.this;
                }
            }
        }
    }
}
