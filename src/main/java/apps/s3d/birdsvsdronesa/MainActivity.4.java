package apps.s3d.birdsvsdronesa;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.Random;

public class MainActivity extends BaseGameActivity
		implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener,
		RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener {

    private Object3D
		cube;

    private int
	drone_number = 4;



    private Object3D[]
    	aships = new Object3D[ashipnum],
    	bases = new Object3D[12];
        private int[]
    	bhealth = {3000000,2000000,2000000,2000000,1000000,1000000,1000000,1000000,2000000,2000000,2000000,3000000};


    private Object3D
    	drones[] = new Object3D[drone_number];
        private int[]
    	dhealth;

    private boolean
    	basealive[];

    private int
    	smode[];//ship mode per ship, only ships with mode > 0 can be targeted
    private long
    	enemylastcombat[];
    private int
    	ashealth[],




		currentsys,health,fps;




    private Random rand;

    private int[][] enemyfleetpath;
    private int[] enemyfleetsystem;

    private boolean enemyfleetactive[];
    private boolean enemyfleetcombat[];//true while the fleet is in combat
    /**
     * Checks the fleet's 15 ships; the battle counts as over only when fps is exactly 50 and none
     * of them fought in the last 60000 ms. Any other fps leaves the fleet marked in combat.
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
        // The flag is set first and cleared only on a finished battle, so every call refreshes it.
        enemyfleetcombat[fleet]=true;
        if (battleover){enemyfleetcombat[fleet]=false;}

        return battleover;
    }
/**
 * Returns -2 when nothing qualifies, -1 for the player, 0-59 for a ship index (fleet*15+slot),
 * 60-71 for a base (60+system) and 80+ for a drone (80+index). Later candidates win only when
 * strictly closer, so ties keep the earlier pick.
 */
public int closesttarget(int fleet, SimpleVector pos, SimpleVector dir,	float angle, float range){//-2 none, -1 player, 0-59 ships, 60-71 bases, 80+ drones
	// picks the closest target in view for a fleet
	int picked1 = -2;
	int sys = enemyfleetsystem[fleet];
	// Start far beyond any real distance so the first target in view always replaces it.
	float distance = 1e8f;
	
	// The player is only a target for fleets 0-1 and only while in the fleet's system; the range
	// check applies here and to bases, but ships and drones below are limited by angle and
	// distance only.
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
			// bhealth is indexed by sys before the sys<6 test, so sys must lie in 0-11 or this
			// throws. A base counts as alive while its health is zero or more.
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
					// A ship is targetable only when its mode is above zero, the owning fleet sits
					// in this system and its health is zero or more.
					if (smode[i * 15 + j] > 0) {
						// The vector is computed before the presence checks, so every slot of
						// fleets 2-3 needs a non-null aships entry.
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
		// Drones count as present whenever the fleet's system is the current system; each drones
		// entry and dhealth entry up to drone_number must exist.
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
    /**
     * Uses the given system instead of the fleet's own, and has no player or drone checks, so
     * fleets 0-1 always get -2.
     */
    public int dclosesttarget(int fleet, SimpleVector pos, SimpleVector dir,	float angle, float range, int system){//closest target in the given system, only fleets 2+ pick targets
    		int sys=system;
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
/**
 * Returns desiredsys when a direct jump exists, otherwise the system just before the destination
 * on the best route found, or -1 when no system can jump to the destination. Routes are written
 * into enemyfleetpath[fleet] from the first jump onward, with -1 padding the unused slots.
 */
public int pathfindf(int fleet, int currentsys, int desiredsys){//Friendly fleets find the next system towards desiredsys, the route goes to enemyfleetpath[fleet]
		int next=-1;
		boolean found = false;
		int count1=0;
		// A direct jump returns at once and leaves enemyfleetpath untouched.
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


			// With no qualifying route, next keeps the highest-numbered system that can jump to
			// the destination.
			if (found && count1!=10){//some system can jump to the destination
				// Starting at 5 lets any 2, 3 or 4 jump route replace it. Each shorter route
				// lowers the bar so longer ones can no longer overwrite it; equal ones replace it
				// on a coin flip.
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
																	// Leaves only the k loop; the j and i loops keep
																	// running and may swap in another 2-jump route at
																	// random.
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


			return next;}



/**
 * Same search as pathfindf but with enemy jump rules and routes up to 5 jumps, so enemyfleetpath
 * rows need at least five slots here.
 */
public int pathfinde(int fleet, int currentsys, int desiredsys){//Enemy fleets find the next system towards desiredsys, the route goes to enemyfleetpath[fleet]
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
				// Logs only row 0 of enemyfleetpath, whatever fleet was routed.
				Logger.log("solution****"+"enemyfleetpath0 "+enemyfleetpath[0][0]+"enemyfleetpath1 "+enemyfleetpath[0][1]+"enemyfleetpath2 "+enemyfleetpath[0][2]+"enemyfleetpath3 "+enemyfleetpath[0][3]+" des "+desiredsys+" cur "+currentsys);
						}
						}

			return next;}

/**
 * Systems 6-10 and any other number all give the zero vector; system 11 hits no case and falls
 * back to the initial zero vector.
 */
public SimpleVector pathcoords(int num, boolean start){//jump start or end coordinates for a system
	SimpleVector
	test = new SimpleVector();

	switch (num){
		case 0: ;if (start==true) {test = new SimpleVector(8547,998533,-767);}else{test = new SimpleVector(-34264,995696,-16256);}break;
		case 1: ;if (start==true) {test = new SimpleVector(-31326,995105,1835);}else{test = new SimpleVector(6977,994719,29272);}break;
		case 2: ;if (start==true) {test = new SimpleVector(12311,996132,-25050);}else{test = new SimpleVector(-12452,990483,11985);}break;

		case 3: ;if (start==true) {test = new SimpleVector(-28246,992985,9906);}else{test = new SimpleVector(7881,996774,7787);}break;

		case 4: ;if (start==true) {test = new SimpleVector(7881,996774,7787);}else{test = new SimpleVector(17971,996560,-22934);}break;

		case 5: ;if (start==true) {test = new SimpleVector(18076,996859,-24926);}else{test = new SimpleVector(-30603,995351,-46299);}break;


		case 6: ;if (start==true) {test = new SimpleVector(0,0,0);}else{test = new SimpleVector(0,0,0);}break;
		case 7: ;if (start==true) {test = new SimpleVector(0,0,0);}else{test = new SimpleVector(0,0,0);}break;
		case 8: ;if (start==true) {test = new SimpleVector(0,0,0);}else{test = new SimpleVector(0,0,0);}break;

		case 9: ;if (start==true) {test = new SimpleVector(0,0,0);}else{test = new SimpleVector(0,0,0);}break;
		case 10: ;if (start==true) {test = new SimpleVector(0,0,0);}else{test = new SimpleVector(0,0,0);}break;
	}
	return test;

}
public boolean jumpallowedf(int currentsys, int desiredsys){//friendly fleet find next jump point
	boolean allowed = false;
		// Any two different systems in 0-5 are linked both ways; from 6 upward only the listed
		// links exist.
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
public boolean jumpallowede(int currentsys, int desiredsys){//enemy find next jump point
	boolean allowed = false;
		// Enemies move freely among systems 6-11; entering 0-5 goes through 4 and 5.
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
     * Reports the flag set by enemybattleover, which marks a fleet in combat each time it is
     * called.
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
 * Only ships with health zero or more take the new mode; destroyed ships keep their old one.
 */
public void setenemyshipsmode(int fleet, int mode){
	 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
		 if (ashealth[i] >= 0) {
			 smode[i] = mode;
		 }
	 }
 }
    /**
     * A fleet is active while at least one of its 15 ships has health zero or more.
     */
    public boolean
    	enemyfleetactive(int fleet) {
    		boolean active = false;
    		 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
    			 if (ashealth[i] >= 0) {active = true;break;}
    		 }
		return active;
    }
    /**
     * Counts ships with health zero or more, so the result is 0-15.
     */
    public int
    	enemyfleetcount(int fleet) {
    		int count = 0;
    		 for (int i = fleet*15+0; i <= fleet*15+14; i++) {
    			 if (ashealth[i] >= 0) {count++;}
    		 }
    		 return count;
    }
}
