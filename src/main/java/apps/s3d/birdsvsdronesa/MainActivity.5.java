package apps.s3d.birdsvsdronesa;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.Random;

public class MainActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

	private int []dmode;
	private int []smode;
	private int []enemyfleetsystem;
	private int []ashealth;
	private int []dronebodyhealth0 = {1000, 1000, 1000};
	private long femtimer;
	private int health0;
	private int health;
	private int currentsys;
	private int actargetold = -1;
	private float pdone=0;
	private int viewnumber=0;
	private int birdtarget;
	private Object3D []plasma;
	private boolean []pinair;
	private int animpos=0;
	//planets
	private Object3D[][] planets;
	private boolean[][] planetstatus;
	//ships
	private Object3D[] aships = new Object3D[ashipnum];
	private Object3D[] pvp = new Object3D[2];

	private float tilt=0;
	private float tilt1=0;
	private int explosion_step = 0;
	private SimpleVector explosion_pos;
	private Random rand;

	private int cubemode = 0;
	private int camera_dist = 225;

	//bird animator
	private Object3D []fem = new Object3D[15];
	private Object3D []fem_flight = new Object3D[16];
	private int fem_delt = 1;
	private int attacktype;
	private int fem_num = 0;
	private int fem_rot = 0;
	private int fem_state = 3;

	private Object3D cube;
	private Camera cam;
	private SimpleVector v1;
	private SimpleVector moveit;
	//drones
	private int drone_number = 4;
	private Object3D[] dronebody = new Object3D[3];

	private Object3D[] drones = new Object3D[drone_number];
	private int path1;
	private long dronetime = 0;

	private dronepath[] dp= new dronepath[3];

	private Object3D plane1;

	private SimpleVector vr;
	private SimpleVector vr2;
	private SimpleVector vr1;

	/**
	 * Ships of a fleet occupy indices fleet*15 .. fleet*15+14; only ships with smode > 0 are
	 * touched, and they show only when the fleet is in the current system and health is not
	 * negative.
	 */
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
	 * Resets after the player's cube is destroyed: starts the explosion at its last position,
	 * moves the view back to system 0 and restores health.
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
		// Assumes 30 plasma particles; all are grounded and hidden.
		for(i=0;i<=29;i++){
			pinair[i]=false;
			plasma[i].setVisibility(false);
		}
		planets[currentsys][0].setVisibility(false);
		planets[0][0].setVisibility(true);
		// Planet slots 1..3 are touched only where planetstatus marks them present; slot 0 is
		// always swapped.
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
		// currentsys must change only after the old system's planets were hidden, since those
		// reads use the old value.
		currentsys=0;
		// All drones restart at the cube's position in mode 1.
		for(i=0;i<drone_number;i++){
			drones[i].setOrigin(cube.getTransformedCenter());
			dmode[i]=1;
		}


	}
	public void birdmove(){
		switch(fem_state){
		case 0: //flying zero idx pos diff
			// Pitch offset is clamped to about ±45° and heading slant to under ±90° before being
			// applied every frame.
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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );

			// Pose frames advance at most once per 50 ms and bounce over 0..14 (fem has 15
			// entries), so fem_num never leaves that range here.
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
			// The pose model is moved onto the cube and takes its orientation; the cube itself
			// stays hidden while these models stand in for it.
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
			// Camera pitch grows with fem_rot so the view follows the bird upright; at fem_rot 40
			// the extra term is 2.25*40/56.3 ≈ 1.6 rad.
			cam.rotateX((float) (1.3907964f + tilt1 + 2.25*fem_rot/56.3));
			cam.moveCamera(Camera.CAMERA_MOVEOUT, camera_dist);
			/******************SLANTING*****************/
			if (tilt > 1.57f)				
				tilt = 1.56f;
			else if (tilt < -1.57f)
				tilt = -1.56f;

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );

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


				cube.rotateAxis(cube.getRotationMatrix().getXAxis(), 0.039964475f );
				fem_rot+=1;
				// Stand-up ends only when the rotation count reaches 40 on the last pose frame
				// (14); if the frame is not 14 yet, rotation is held at 39 below until they line
				// up.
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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );


			fem_num += fem_delt;
			// No bounds check here; fem_num grows by fem_delt each frame and birdlogic must switch
			// state before it leaves the range it expects (it waits for 0 or 10).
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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );

			fem_num += fem_delt;
			// Frames bounce between 0 and 20; position = 0.8636 + fem_num/220, so 0..20 spans
			// 0.8636..0.9545. animpos keeps that position scaled by 1000.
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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );

			// A new attack variant is picked only when the cycle passes frame 0, so one swing
			// keeps the same variant from start to end.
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
			// Attack frames run 0..10, or 0..20 for the tail variant (attacktype 7); on the turn
			// the drone takes a hit once per swing and fem_num reverses. The -7 variant uses the
			// 0..10 limit but shifts the clip offset back by 7*0.0476.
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

			// Clip position = 0.3333 + fem_num/210 + 0.0476*attacktype; e.g. attacktype 7, fem_num
			// 20 gives 0.3333+0.0952+0.3333 = 0.7619.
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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );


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

			cube.rotateAxis(cube.getRotationMatrix().getYAxis(), (float)tilt );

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


				cube.rotateAxis(cube.getRotationMatrix().getXAxis(), -0.039964475f );
				fem_rot-=1;
				// Mirror of stand-up: ends only when rotation is back to 0 and the pose frame is
				// 0, then returns to state 0 with fem[0] placed on the cube.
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
	 * Respawns dead drone bodies (health below 0 and not in their death sequence) with full health
	 * on a random path and direction. Loops drone_number-1 = 3 times, matching the 3 entries of dp
	 * and dronebody.
	 */
	public void droneinit(){
		int i=0;

		for(i=0;i<drone_number-1;i++){
			if(dp[i].health<0 && !dp[i].deadactive){
				dp[i].health = dronebodyhealth0[i];
				dronebody[i].setVisibility(true);
				//pick path
				do{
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

				dronebody[i].align(plane1);

				// Turns the body so its negative Y axis faces along the path delta. calcAngle
				// gives no sign, so if the first turn increased the angle the rotation went the
				// wrong way and is reversed by twice the angle.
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

				// Positioning comes after rotation so the body is placed at the path start with
				// its final orientation.
				dronebody[i].translate(dp[i].start.calcSub(dronebody[i].getTransformedCenter()));
			}
		}

	}

	/**
	 * Attack state machine: 0 idle, 1 wind-up, 2 attacking, 3 wind-down, 4 return to cruise.
	 * Transitions wait for fem_num to reach 0 or 10 so animation clips switch at matching frames.
	 */
	public void birdlogic(){
		//check attack conditions
		switch(cubemode){
		case 0://while not attacking
			
			// Drone 0 is engaged from 200 units, drones 1 and 2 from 60. The dot check skips a
			// drone whose Y axis points almost exactly opposite the bird's.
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
			// Same range as the engage test, so an attack continues only while its start
			// conditions still hold.
			pdone=60f;
			if(birdtarget==0){
				pdone=200f;
			}
			if(dp[birdtarget].health>=0 && dronebody[birdtarget].getTransformedCenter().
					distance(cube.getTransformedCenter())<pdone && 
					cube.getYAxis().calcDot(dronebody[birdtarget].getYAxis())>-0.999f){
				//condition satisfied, no interruption


			}
			else{
				cubemode = 3;
			}
		break;
		case 3:
			if(fem_num==0){
				cubemode = 4;
				fem_state=2;
				fem_delt=1;
			}
		break;
		case 4:
			// Returns to cruise at frame 0 going down; the check on 10 relies on state 2 counting
			// up from 0 after the wind-down.
			if(fem_num==10){
				cubemode = 0;
				fem_state=3;
				fem_num = 0;
				fem_delt  = -1;
			}
		break;
		}



	}

}
