package apps.s3d.birdsvsdronesa;

import android.content.Context;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

	private Context mContext;

	private World world = null;
	
	/**
	 * Scale factor handed to every load3DS call. Changing it resizes all poses and flight models
	 * together, which keeps them consistent with each other.
	 */
	private float fem_scale = 16;
	
	/**
	 * Holds the fifteen non-flight poses. Slot k is built from asset "fem_(k+1).3ds", so slot 0
	 * comes from fem_1 and slot 14 from fem_15.
	 */
	private Object3D[] fem = new Object3D[15];
	/**
	 * Sized for sixteen, but load_strafer fills and adds only slots 0 to 14. Slot 15 stays null,
	 * so any loop over the full length must skip it.
	 */
	private Object3D[] fem_flight = new Object3D[16];
	
	private Object3D pvprep;
	
	/**
	 * Rebuilds every pose model and swaps it into the world. On entry, world must be set, and
	 * fem[0..7] and fem[10..14] must already hold objects, because they are cleared before being
	 * replaced. fem[8] and fem[9] are not cleared or removed here, so any earlier objects in those
	 * slots stay in the world. Every new model is added hidden, so the caller decides which pose
	 * to show.
	 */
	public void load_strafer(){
	
		Logger.log("memorytest");
		MemoryHelper.printMemory();
	
		InputStream j3d = null;
	
		Object3D o3d = new Object3D(0);
		Object3D temp = null;

		int i=0;
		
		for (i=0;i<=7;i++){  // clear the old models
			fem[i].clearObject();
			world.removeObject(fem[i]);
		}
		for (i=10;i<=14;i++){  // clear the old models
			fem[i].clearObject();
			world.removeObject(fem[i]);
		}		
		
		MemoryHelper.printMemory();
		
		
		// Asks for a collection right after the old meshes are cleared and removed. This frees
		// their memory before fifteen new models are loaded.
		java.lang.System.gc();
		
		
		
		o3d = new Object3D(0);
		
		
		// If the asset fails to open, the exception is only printed. j3d then still holds the
		// previous stream, or null on this first load, and that is what load3DS receives.
		try {  j3d = mContext.getAssets().open("fem_1.3ds"); }
		catch (IOException e1) { e1.printStackTrace(); }
		// load3DS returns one Object3D per mesh in the file. The loop below folds them all into
		// the single o3d.
		Object3D[] model =  com.threed.jpct.Loader.load3DS(j3d, fem_scale);
		
		for(i=0;i<model.length;i++){
			
			temp = model[i];
	
			// Set the rotation on the Object such that it is drawn in its "default orientation" using jpct
			
			  Logger.log("i  " + i);
				// The same fix-up is applied to every part of every model. With the origin as the
				// center, all parts rotate about one shared point and stay aligned after merging.
				temp.setCenter(SimpleVector.ORIGIN);
				// A half turn about Y faces the model the other way. The X tilt is -0.004 * PI
				// radians, which is about -0.72 degrees. The Z rotation of 0 changes nothing.
				temp.rotateY((float) Math.PI);
				temp.rotateX(-0.004f*(float)Math.PI);
				temp.rotateZ(0);
				
				// Bakes the rotations into the vertices. The identity matrix then resets the
				// transform, so later rotations of the merged object start from zero instead of
				// stacking on this fix-up. Resetting before rotateMesh would discard the fix-up.
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
	
			  
				// o3d starts as an empty Object3D(0), and each part is merged into it. The result
				// is one object per file, which can be added, hidden and shown as a unit.
				o3d = Object3D.mergeObjects(o3d, temp);
	
			    // Only this first model is stripped. The other models are built but not stripped.
			    o3d.strip();
				o3d.build();
				
		}
		MemoryHelper.printMemory();
		// fem[0] becomes the texture source for every other pose and flight model below. It must
		// be loaded before them.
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
		// compact and printMemory run between loads so heap use can be watched and trimmed while
		// the large set of models is built.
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
		// All fifteen poses are added hidden. Each pose except fem[0] shares fem[0]'s texture data
		// instead of keeping its own. This assumes every pose file has the same texture layout as
		// fem_1.
		for (i=0;i<=14;i++){
		
			fem[i].setVisibility(false);
			if (i!=0){
				fem[i].shareTextureData(fem[0]);
			}
			// Every pose is added to the world here. Showing a pose is only a visibility change,
			// with no add or remove at runtime.
			world.addObject(fem[i]);
		}
	
		
		
		
		
		
		o3d = new Object3D(0);
		
	
		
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
		
		// The flight slots do not follow the file numbers. Slots 0 to 6 come from ff_9 to ff_15,
		// and slots 7 to 14 come from ff_1 to ff_8. Slot k maps to ff_(k+9) when k is 6 or less,
		// and to ff_(k-6) otherwise. For example, slot 7 is ff_1 and slot 14 is ff_8.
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
		
		// This is the start of the second run, ff_1 to ff_8, which fills slots 7 to 14.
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
	
		new Object3D(0);
		// Flight models are added hidden, like the poses. They also share texture data with
		// fem[0], not with another flight model, so they depend on fem[0] being rebuilt above.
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
	  	
	  	// A sphere with 3 faces at scale 10. It is added hidden alongside the models, so it exists
	  	// in the world before any caller shows it.
	  	pvprep = Primitives.getSphere( 3, 10f );
	  	pvprep.setVisibility(false);
	  	world.addObject(pvprep);	

		
	  	
	}
}
