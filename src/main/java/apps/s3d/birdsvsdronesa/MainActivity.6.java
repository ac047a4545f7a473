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
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Virtualizer;
import com.threed.jpct.World;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseGameActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener,
        OnInvitationReceivedListener {
	    
	    private Context mContext;
	    private Virtualizer virtualizer = new Virtualizer();
	    private World world = null;
	    private Object3D[] drones1 = new Object3D[100];

	    private Object3D[] dronebody = new Object3D[3];
	    private Object3D rotor1, rotor2, rotor1_1, rotor1_2, rotor2_1, rotor2_2;

	private Object3D cube;

	private Matrix pvpmatrix, pvpmatrix1;
	private SimpleVector pvppos;
	private String[] pvpname = new String[2];
	
	    private float fem_scale = 16f;

	private Animation flaganim3;
    
	
	/**
	 * Loads the first drone's body and its two rotors, scaling each at fem_scale/2 (8), and adds
	 * all three to the world. world and mContext must be set before this is called.
	 */
	public void load_drone0() {

		
		InputStream is;
		Object3D animList = new Object3D(0);
		Object3D animList2 = new Object3D(0);
		// Vertex optimization is switched on before any 3DS file is read; this setting applies to
		// the Loader globally.
		Loader.setVertexOptimization(true);
	 
		try {
		   is = mContext.getAssets().open("helibody.3ds");  
		  }catch (IOException e) {
		  		is = null;
		        e.printStackTrace();
		    }
		 // If the asset can't be opened, is stays null and the error is only printed; the null
		 // stream is still handed to load3DS.
		 Object3D[] loadedObjects= Loader.load3DS(is, fem_scale/2); 
		 for (int i = 0; i < loadedObjects.length; i++) {
      		
			 Object3D temp = loadedObjects[i];
			 Logger.log("i  "+i);
			 // Every loaded part is centred on the origin, turned half a turn about Y and tipped
			 // slightly about X. rotateMesh then bakes that turn into the vertices, and the fresh
			 // Matrix clears the rotation so it isn't applied a second time.
			 temp.setCenter(SimpleVector.ORIGIN);
			 temp.rotateY((float)Math.PI);
			 temp.rotateX(-0.0125663706f);
			 temp.rotateZ(0.00f);
			 temp.rotateMesh();
			 temp.setRotationMatrix(new Matrix());
			 // Parts are merged one by one into a single object, so each asset file ends up as one
			 // mesh. Bounds and normals are recomputed after every merge so they always cover the
			 // merged result so far.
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
	 * Same steps as load_drone0, but with the drone-1 assets, filling dronebody[1], rotor1_1 and
	 * rotor1_2.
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
	 * Reads the drone-1 assets again. What reaches the world, though, are clones of drone 1's body
	 * and rotors, so this method depends on load_drone1 having run first.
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
		  // rotor1_1 must already be loaded by load_drone1; the meshes just merged into animList2
		  // are discarded here.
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
	 * Builds the bird, cube, from birdtest0 and gives it a three-frame animation, using birdtest0,
	 * birdtest1 and birdtest2 as the key frames.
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
		 // The bird is loaded at the full fem_scale, while drone parts use fem_scale/2, which
		 // makes the bird twice the drone scale: 16 versus 8.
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
	        
					    cube=null;
					  cube = new Object3D(0);
					  cube=animList;
					 cube.setVisibility(true);

					 // the first key frame comes from a separate copy of the first pose
					 animList2 = new Object3D(0);

					 // The first pose is loaded a second time on its own, so the first key frame
					 // does not share a mesh object with cube.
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
		  
		  // The animation is sized for 22 key frames, but only three are added below; the
		  // remaining slots go unused.
		  flaganim3 = new Animation(22);
		 
					 flaganim3.createSubSequence("cyborg");
					 // Interpolation method 0 is passed as a bare number; a change here alters how
					 // frames blend between the three poses.
					 flaganim3.setInterpolationMethod(0);
					 // All key frames must come from meshes with the same vertex layout as cube,
					 // since the animation morphs cube's own mesh between them.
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
					
					 // The sequence is attached before build(), so the object is built with its
					 // animation in place.
					 cube.setAnimationSequence(flaganim3);
						 cube.build();
						
						 world.addObject(cube);	 
		
	}
	
	/**
	 * Loads and places all models in a fixed order: the bird, then drone 0, drone 1 and drone 2.
	 * Drone 2 clones drone 1, so this order must be kept.
	 */
	public void initload() {
			   
			   load_bird();
			   load_drone0();
			   
			   dronebody[0].setOrigin(new SimpleVector(0,999000,0));
	    		// Drone 0's body is turned a quarter turn about X (1.5708 rad is about pi/2), but
	    		// rotor1 is not, while rotor2 is; the two rotors of this drone do not share one
	    		// orientation.
	    		dronebody[0] .rotateX(1.5708f);
	    		// Collision mode 0 and the shared virtualizer are applied to every placed object
	    		// in the same way.
	    		dronebody[0] .setCollisionMode(0);
	    		dronebody[0].setVisibility(true);
	    		dronebody[0].setVirtualizer(virtualizer);
				
	    		drones1[0]=Primitives.getSphere( 5,0.4f);
				 drones1[0].setTexture("texture_red");
				 drones1[0].setVirtualizer(virtualizer);
				 
				 
				 world.addObject(drones1[0]);
			   
			   rotor1.setOrigin(new SimpleVector(0.0f,999000.0f,0.0f));
	    		rotor1 .setCollisionMode(0);
	    		rotor1.setVisibility(true);
	    		rotor1.setVirtualizer(virtualizer);
	    		
	    		rotor2.setOrigin(new SimpleVector(0.0f,999000.0f,0.0f));
	    		rotor2 .rotateX(1.5708f);
	    		rotor2 .setCollisionMode(0);
	    		rotor2.setVisibility(true);
	    		rotor2.setVirtualizer(virtualizer);
	    		
	        
	    		
	    		// Each rotor is attached after both it and the body have their origins set; as
	    		// children they then follow the body's transformations as the body moves.
	    		rotor1.addParent(dronebody[0]);
				rotor2.addParent(dronebody[0]);
			
				load_drone1();
				 
				 // Each drone sits 1000 units lower than the one before: 999000, 998000, 997000. A
				 // drone's rotors take the same origin as its body.
				 dronebody[1].setOrigin(new SimpleVector(0,998000,0));
		    		dronebody[1].rotateX(1.5708f);
		    		dronebody[1].setCollisionMode(0);
		    		dronebody[1].setVisibility(true);
		    		dronebody[1].setVirtualizer(virtualizer);
				 rotor1_1.setOrigin(new SimpleVector(0.0f,998000.0f,0.0f));
		    		rotor1_1 .setCollisionMode(0);
		    		rotor1_1.setVisibility(true);
		    		rotor1_1.setVirtualizer(virtualizer);
		    		
		    		rotor1_2.setOrigin(new SimpleVector(0.0f,998000.0f,0.0f));
		    		rotor1_2 .setCollisionMode(0);
		    		rotor1_2.setVisibility(true);
		    		rotor1_2.setVirtualizer(virtualizer);
		    		
		        
		    		
		    		rotor1_1.addParent(dronebody[1]);
					rotor1_2.addParent(dronebody[1]);
				
					load_drone2();
					 
					 dronebody[2].setOrigin(new SimpleVector(0,997000,0));
			    		dronebody[2].rotateX(1.5708f);
			    		dronebody[2].setCollisionMode(0);
			    		dronebody[2].setVisibility(true);
			    		dronebody[2].setVirtualizer(virtualizer);
					 rotor2_1.setOrigin(new SimpleVector(0.0f,997000.0f,0.0f));
			    		rotor2_1 .setCollisionMode(0);
			    		rotor2_1.setVisibility(true);
			    		rotor2_1.setVirtualizer(virtualizer);
			    		
			    		rotor2_2.setOrigin(new SimpleVector(0.0f,997000.0f,0.0f));
			    		rotor2_2 .setCollisionMode(0);
			    		rotor2_2.setVisibility(true);
			    		rotor2_2.setVirtualizer(virtualizer);
			    		
			        
			    		
			    		rotor2_1.addParent(dronebody[2]);
						rotor2_2.addParent(dronebody[2]);
			   
			   // The bird is placed 530 units above drone 0's height of 999000, so it starts right
			   // beside the first drone.
			   cube.setOrigin(new SimpleVector(0.0f,999530.0f,0.0f));
	    		cube.rotateX(1.5708f);
	    		cube.setCollisionMode(0);
	    		
	    		cube.setVisibility(true);
	    		
	    		cube.setVirtualizer(virtualizer);
	    		
	    		// This centre is read before the object has been added to the world again, so it
	    		// reflects cube's current transformation.
	    		pvppos = cube.getTransformedCenter();
			
	    		pvpmatrix = new Matrix();
	    		pvpmatrix1 = new Matrix();
				
				// cube was already added to the world at the end of load_birdtest, so at this
				// point it is handed to addObject a second time.
				world.addObject(cube);
				
				// The bound of 1 fills only pvpname[0]; pvpname[1] stays null.
				for (int id=0;id<1;id++){
					
					pvpname[id]="1";
					Logger.log(" pvp "+pvpname[id]+" pvpl "+pvpname[id].length());
					
				}

	}
}
