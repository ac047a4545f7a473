package apps.s3d.birdsvsdronesa;

import android.content.Context;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Animation;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Virtualizer;
import com.threed.jpct.World;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseGameActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener, OnInvitationReceivedListener {

    private Virtualizer virtualizer = new Virtualizer();
    /**
     * Used for asset access. It must be set before load_bird is called.
     */
    private Context mContext;
    private Object3D cube;
    private Animation flaganim3;
    private World world = null;
	/**
	 * Scale factor passed to every load3DS call. Every keyframe and object uses the same value, so
	 * frames stay the same size relative to each other.
	 */
	private float fem_scale = 16f;
    /**
     * Only pvp[0] is filled and added to the world by load_bird. The loop below runs once, so
     * pvp[1] stays null after this method.
     */
    private Object3D[] pvp = new Object3D[2];

    /**
     * Loads the bird 3DS models from the assets, merges and prepares them, and
     * builds the bird animation sequence used by the cube and the player objects.
     */
public void load_bird(){
// Bird
        InputStream is = null;
        Object3D bmerge = new Object3D(0);
        Object3D bfirst = new Object3D(0);
        // Set once before any load, so it applies to every model loaded below.
        Loader.setVertexOptimization(true);
        // If opening fails, the trace is printed and is keeps its earlier value. Here that value
        // is null; in later blocks it is the stream opened before.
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
            // A turn of about 3.1416 rad, which is 180 degrees about Y. The next line tilts by
            // -0.012566371 rad, about -0.72 degrees about X.
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            // The rotation is baked into the vertices first, and then the matrix is reset to
            // identity. Without the reset, the rotation would be applied a second time when
            // rendering.
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            // mergeObjects returns a new object, so bmerge must be reassigned. Starting from an
            // empty Object3D(0) means the first merge yields just the first part.
            bmerge = Object3D.mergeObjects(bmerge, temp);
            // Recomputed after every merge. Only the values after the last part matter for the
            // final object.
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        cube = null;
        cube = new Object3D(0);
        // cube ends up as the merged bird0 mesh. The objects made on the two lines above are
        // replaced straight away.
        cube = bmerge;
        cube.setVisibility(true);
        // Fresh start, so pvp gets its own merged object and does not share geometry with cube.
        bmerge = new Object3D(0);
        // Runs once, for ll = 0 only. Raising the bound makes more pvp entries, each from its own
        // fresh load of bird0.3ds, up to pvp.length.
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
                temp.rotateY(3.1415927F);
                temp.rotateX(-0.012566371F);
                temp.rotateZ(0.0F);
                temp.rotateMesh();
                temp.setRotationMatrix(new Matrix());
                bmerge = Object3D.mergeObjects(bmerge, temp);
                bmerge.calcBoundingBox();
                bmerge.calcNormals();
            }
            pvp[ll] = null;
            pvp[ll] = new Object3D(0);
            // The player object is the merged mesh from this iteration. The allocation on the line
            // above is replaced.
            pvp[ll] = bmerge;
            pvp[ll].setVisibility(true);
            // Reset so the next iteration, if any, does not merge onto the previous player's
            // geometry.
            bmerge = new Object3D(0);
        }
        try {
            is = mContext.getAssets().open("bird0.3ds");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bird0 is loaded a third time into bfirst. This copy serves only as the rest pose for the
        // animation, separate from cube and pvp.
        model = Loader.load3DS(is, fem_scale);
        for (i = 0; i < model.length; i++) {
            temp = model[i];
            Logger.log("i  " + i);
            temp.setCenter(SimpleVector.ORIGIN);
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bfirst = Object3D.mergeObjects(bfirst, temp);
            bfirst.calcBoundingBox();
            bfirst.calcNormals();
        }
        // Capacity of 22 keyframes. This method adds 21: bfirst, bird1 to bird15, and bfirst five
        // more times. Adding frames beyond 22 needs a larger capacity here.
        flaganim3 = new Animation(22);
        // All keyframes below go into this one sub-sequence.
        flaganim3.createSubSequence("cyborg");
        flaganim3.setInterpolationMethod(Animation.LINEAR);
        // bfirst is the first frame. It is added again after bird6, bird7, bird8, bird10 and
        // bird12, so those frames pass back through the rest pose.
        flaganim3.addKeyFrame(bfirst.getMesh());

        // Each keyframe block starts from an empty object, so frames never merge onto the previous
        // frame's mesh.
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        // Frames are added in file order, bird1 to bird15. With LINEAR interpolation, moving or
        // dropping a block changes the motion between neighbouring frames.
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        // The created object is not stored anywhere and does not affect the animation.
        new Object3D(0);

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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        new Object3D(0);
        // Returns to the rest pose between bird6 and bird7.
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        new Object3D(0);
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        new Object3D(0);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        new Object3D(0);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        flaganim3.addKeyFrame(bmerge.getMesh());
        new Object3D(0);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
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
            temp.rotateY(3.1415927F);
            temp.rotateX(-0.012566371F);
            temp.rotateZ(0.0F);
            temp.rotateMesh();
            temp.setRotationMatrix(new Matrix());
            bmerge = Object3D.mergeObjects(bmerge, temp);
            bmerge.calcBoundingBox();
            bmerge.calcNormals();
        }
        // Last keyframe. The sequence ends on bird15, not on bfirst.
        flaganim3.addKeyFrame(bmerge.getMesh());

        // cube and pvp[0] share this one Animation, so both play the same frames. Every keyframe
        // mesh comes from the same processing steps, so all frames are built the same way as the
        // objects they animate.
        cube.setAnimationSequence(flaganim3);
        // Each player object gets the shared animation, is built and added to the world. It gets
        // the same virtualizer as every other player.
        for (i = 0; i < 1; i++) {
        pvp[i].setAnimationSequence(flaganim3);
        // build() is called before addObject, so the object is ready when the world first holds
        // it.
        pvp[i].build();
        // world starts as null, so it must be assigned before load_bird runs. mContext must be set
        // before then too, or the first asset open fails.
        world.addObject(pvp[i]);
        pvp[i].setVisibility(true);
        // All player objects share the single virtualizer field.
        pvp[i].setVirtualizer(virtualizer);}
        // cube is built and added after the players. It gets no virtualizer.
        cube.build();
        world.addObject(cube);
}}
