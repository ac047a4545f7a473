package apps.s3d.birdsvsdronesa;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.World;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Game activity that runs the whole flight scene: Play Games sign-in, a real-time room for PvP,
 * the jPCT world, and a renderer whose onDrawFrame both advances the game state and draws the HUD
 * each frame.
 */
public class MainActivity extends BaseGameActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		RealTimeMessageReceivedListener, RoomStatusUpdateListener,
		RoomUpdateListener, OnInvitationReceivedListener {

	// **************play games setup******************
	private GoogleApiClient mGoogleApiClient;
	private String outmessage;

	private String room1;

	private ArrayList<String> players = null;
	private boolean sender = true;
	private String myid = "p";

	/**
	 * Size must stay equal to the ByteBuffer below: the pvp packet is written at fixed offsets 0
	 * through 180, each a 4-byte int or float, so the last field ends at byte 184.
	 */
	private byte[] mMsgBuf = new byte[184];
	/**
	 * Absolute puts (putInt(index, v)) are used, so the buffer position never moves and the same
	 * 184 bytes are rewritten in place every frame.
	 */
	private ByteBuffer msg = ByteBuffer.allocate(184);

	// *************/play games setup******************

	private MediaPlayer background = null;

	/**
	 * Renderer for the GLSurfaceView. onSurfaceCreated does nothing here, so fb and world must
	 * already be set when onDrawFrame first runs.
	 */
	class MyRenderer implements GLSurfaceView.Renderer {

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		/**
		 * Runs once per frame on the GL thread, in this order: player steering, enemy ship AI,
		 * drone AI, swarm formation, money pickups, pvp send, frame pacing, tilt easing, mission
		 * state machine, world update, render, HUD, end-game checks, jump states, sounds.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {

			// Frame-local scratch angles; actarget stays -1 in this method, so the actarget == i
			// branch never matches.
			float angle = 0;
			float angle_rot = 0;
			float angle1 = 0;
			int actarget = -1;

			// Display metrics are used for touch math and the off-screen marker, while fb size is
			// used for blits; the two can differ.
			height = metrics.heightPixels;
			width = metrics.widthPixels;
			height1 = fb.getHeight();
			width1 = fb.getWidth();

			// ****************ROTATION STEERING*********************************

			if (mission_state > -2 && jumpstate == 0) {

				// Undo last frame's roll about the local Y axis before steering, then reapply it
				// at the end, so pitch and yaw act on the unrolled orientation.
				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), -1f
						* tiltold);

				// The steering control is an ellipse centred at (0.775 w, 0.725 h) with half-axes
				// 0.225 w and 0.175 h. Example: a touch at the centre gives angle 0; at (w, 0.725
				// h) angle is exactly 1, which is rejected because the check is angle < 1.
				if (msteer_state == 1) {

					// inside the steering ellipse when angle < 1
					angle = (float) (((xpos_steer - .775 * width) * (xpos_steer - .775 * width))
							/ (.225 * .225 * width * width) + ((ypos_steer - .725
							* height) * (ypos_steer - .725 * height))
							/ (.175 * .175 * height * height));

					if (angle < 1 && angle >= 0) {

						// Turn rates scale linearly from the ellipse centre, giving at most 0.1 at
						// the horizontal edge. The vertical divisor 0.1725 h is a little smaller
						// than the half-axis 0.175 h, so the vertical rate can slightly exceed
						// 0.1.
						touchTurn = (float) (.1f * (xpos_steer - width * .775) / (.225 * width));
						touchTurnUp = (float) (.1f * (ypos_steer - .725
								* height) / (.1725 * height));

						// tilt reaches 1.75 at full horizontal deflection (touchTurn 0.1). It is
						// only written when fem_state is 3, otherwise it keeps its old value.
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

				// The roll is reapplied about the new Y axis after the yaw and pitch rotations.
				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), tiltold);

				// getYAxis returns a vector that is then scaled in place; moveit refers to the
				// same object, so clearing moveit.y also changes mtemp.
				mtemp = cube.getRotationMatrix().getYAxis();

				// speed_state 10 moves a fixed dv per frame; otherwise the step is vel times dv.
				// Motion is along minus Y, which is used as the forward direction throughout.
				if (speed_state == 10) {
					mtemp.scalarMul(-1f * dv);
				} else
					mtemp.scalarMul(-vel * dv);

				moveit = mtemp;

				// Vertical motion is stopped once the next position would pass y = 999.73e3;
				// horizontal motion still goes ahead.
				if ((mtemp.y + cube.getTransformedCenter().y) > 999.73e3f) {
					moveit.y = 0;
				}

				// Below a velocity of 0.01 the player does not translate at all.
				if (vel > 0.01f)
					cube.translate(moveit);
			}

			int i;

			// Ships are grouped in fleets of 15: i / 15 is the fleet index and i % 15 the slot,
			// used to index enemyfleetpos, enemyfleetsystem and the 3-float fsoff offsets.
			for (i = 0; i <= (ashipnum - 1); i++) {

				// smode 0 or below means the ship is dead; such ships get no AI and no visibility
				// changes.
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

						// Restore a deselected ship's visibility based on whether its fleet is in
						// the current system.
						if (currentsys == enemyfleetsystem[i / 15]) {
							aships[i].setVisibility(true);

						} else {
							aships[i].setVisibility(false);
						}

						actargetold = -1;
					}

					if (style[i] == 1) {

						// ctarg is overwritten by every living ship with a handled style, so after
						// the loop it holds the last one.
						ctarg = i;

						ttemp = cube.getTransformedCenter();

						// curtarget ranges: 60 to 71 are bases (index minus 60), 0 to 59 are
						// aships, 80 and above are drones (index minus 80). Any other value,
						// including 72 to 79 or negatives, leaves the player (cube) as the target.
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

						switch (smode[i]) {

						// Style 1 modes: 1 fights within smrange, 3 closes in fast, 5 returns to
						// the fleet.
						case 1: // attacking, get within long range

							if (tdist < smrange[i]) { // within long range

								// While engaged and engagetime is still in the future, the ship
								// turns toward the target and moves forward; when the time passes,
								// engage is cleared and the ship backs off along plus Y.
								if (engage[i]) {
									// times up ? pull away from combat
									if (engagetime[i] > System
											.currentTimeMillis()) {

										// getYAxis returns a fresh vector each call, so scaling vr
										// in place does not change the ship's matrix.
										vr = aships[i].getRotationMatrix()
												.getYAxis();
										vr.scalarMul(-1f);

										// The rotation axis is the cross of the target offset and
										// the facing; the step is capped at 0.1 rad, or the
										// remaining angle when that is smaller, and cut to 35
										// percent for the speed_target ship.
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

										// Negative speed along the unflipped Y axis moves the ship
										// forward on minus Y, the same direction as the engaged
										// branch.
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

									// For speed_target the angle itself is scaled, so the 0.05
									// threshold is reached later and the ship keeps turning
									// longer.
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

								// The engage setup here is overwritten by smode 3 two lines later,
								// so leaving long range always switches the ship to the
								// fast-approach mode.
								if (tdist < sprange[i]) {
									engage[i] = true;
									engagetime[i] = System.currentTimeMillis()
											+ 500 + rand.nextInt(500);
									smode[i] = 1;
								}

								smode[i] = 3;

								// nexttarget returns a value below -1.5 (that is, -2 or lower)
								// when it finds no target; the ship then retreats.
								curtarget[i] = nexttarget(i / 15,
										aships[i].getTransformedCenter());
								if (curtarget[i] < (-1.5))
									smode[i] = 5;

							}

							break;

						case 3: // move towards target quickly

							// Entering short range starts an engagement lasting 800 to 999 ms and
							// hands back to mode 1; this frame the ship moves straight at the
							// target.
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

							// Retreat goal: fleet anchor minus ship position plus the ship's
							// formation offset fsoff[slot*3 .. slot*3+2]. Example: ship 17 is
							// fleet 1, slot 2, which uses fsoff[6..8].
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
							// Any valid target found while retreating puts the fleet into combat
							// and resumes attack mode.
							if (curtarget[i] > (-1.5)) {
								enemyfleetcombat[temp] = true;
								smode[i] = 1;

							}
							break;

						}
					} // ship style

					else if (style[i] == 2)
					{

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
								// calcAngle gives the angle between the player's forward and the
								// offset to the ship. Above pi/2 the ship is behind the player, so
								// it pounces for 3 s.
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

							// Stalking speed scales with distance over sprange, so the ship slows
							// as it closes in. Example: at half of sprange it moves at half speed.
							vr1.scalarMul(speed[i] * tdist / sprange[i]);
							aships[i].translate(vr1);

							break;

						// pounce forward
						case 2:

							// When the pounce time is over and the player is still facing away,
							// the ship jumps by up to about 4000 on each axis, spins by a random
							// multiple of pi/50, and backs off for 16 s. If the player is facing
							// it, the pounce just continues.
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

							// Back-off ends on its timer. The speed_target ship turns in fixed
							// 0.0035 rad steps, the others in 0.01 rad steps.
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

							// This path does not negate vr, unlike the other modes, so the first
							// angle is measured against plus Y. The correction step after it uses
							// minus Y.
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
								// These self-assignments have no effect.
								dv = dv;
								dvr = dvr;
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

							// The ship keeps turning but stops moving forward once within 3000 of
							// the target.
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
								dv = dv;
								dvr = dvr;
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

							// The clamped angle is also used as the correction rotation, so the
							// reverse turn is -2 times the clamped step.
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
							// 26000. They reset 30 sphere slots and then keep picking targets
							// until one is valid.
							if (fpos.distance(aships[i].getTransformedCenter()) < 26000f) {

								for (int k = 0; k <= 29; k++) {
									spinair[i][k] = false;
									sptarget[i][k] = aships[i]
											.getTransformedCenter();
									spcd[i][k] = 0;
								}

								smode[i] = 2;

								// pick a target
								int temp = i / 15;

								// This loop does not end if nexttarget never returns -1.5 or
								// higher for this fleet.
								do {
									curtarget[i] = nexttarget(temp,
											aships[i].getTransformedCenter());
								} while (curtarget[i] < (-1.5));

							}

							break;

						}

					}

					// Not chained with else, but style values are exclusive so at most one block
					// runs per ship. Style 5 is style 3 with faster turning (0.06 rad) and a 1500
					// stop distance.
					if (style[i] == 5)
					{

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
								dv = dv;
								dvr = dvr;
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
								dv = dv;
								dvr = dvr;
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

			for (i = 0; i < drone_number; i++) {

				// With no target, a drone heads for a point 800 units along the player's X axis
				// from the player's centre. dctarget above 59 is a base, 0 to 59 an aship;
				// negative keeps that default point.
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

					// vr2 is reset to dummy so modes 1 and 2 don't reuse last drone's axis.
					vr2 = dummy;
					switch (dmode[i]) {

					case 1: // place drone at player and show it

						drones[i].setOrigin(cube
								.getTransformedCenter());
						drones[i].setVisibility(true);
						dmode[i] = 2;

						break;

					case 2: // pick a target

						// Each target choice lasts 8 to 24 s, after which mode 3 drops back to
						// mode 2 and picks again.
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

			// Swarm state: 0 places it at the origin aimed at (0, 995000, 0) and sets 20 healths
			// to 300000; 1 moves fpos by fspeed each frame; 2 is a one-shot step; 3 is hunting.
			switch (fmode) {

			// assign formation vectors to birds
			case 0:

				fleettarget = cube.getTransformedCenter();

				// getTransformedCenter returns a new vector, so overwriting its fields does not
				// move the cube.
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
				// The swarm switches mode once within 1.1 steps of the target, but it still takes
				// this frame's full step.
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

				// At vgmode 109 the player speed factor drops to a fifth, and only on entering
				// mode 3.
				if (vgmode == 109)
					dv = dv / 5f;

				fmode = 3;

				break;

			// hunting mode
			// pick closest target
			case 3:

				for (i = 0; i <= 19; i++) {

					if (fhealth[i] >= 0) {

						// Nearest living ship among indices 0 to 4, measured from v1. A ship with
						// ashealth of exactly 0 still counts as alive here.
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
				// Money objects disappear when their time runs out or when the player comes within
				// 100 units; otherwise they keep spinning.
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

				outmessage = "11";

				// Packet layout: 0 animpos, 4 to 12 player position, 16 to 76 the 4x4 rotation
				// matrix row by row, 80 to 151 three drone positions each followed by its path
				// end, 152 to 160 drone health, 164 to 172 health deltas, 176 escaped, 180 edead.
				msg.putInt(0, animpos);
				msg.putFloat(4, cube.getTransformedCenter().x);
				msg.putFloat(8, cube.getTransformedCenter().y);
				msg.putFloat(12, cube.getTransformedCenter().z);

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

				// Only the sender writes drone positions, health, escaped and edead; the other
				// side writes only its health deltas at 164 to 172. Bytes owned by the other role
				// keep whatever was last written into this buffer.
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

					msg.putInt(164, dp[0].deltahealth);
					msg.putInt(168, dp[1].deltahealth);
					msg.putInt(172, dp[2].deltahealth);

					// Deltas are cleared right after being packed, so each hit amount is sent
					// once; a lost unreliable packet loses that delta.
					dp[0].deltahealth = 0;
					dp[1].deltahealth = 0;
					dp[2].deltahealth = 0;

				}

				// msg.array() returns the backing array of the heap buffer, so mMsgBuf refers to
				// the same bytes as msg rather than a snapshot.
				mMsgBuf = msg.array();

				// Sent every frame that pvpconnected is true; unreliable delivery means a dropped
				// packet is simply replaced by the next frame's one.
				Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(
						mGoogleApiClient, mMsgBuf, room1);
				msent++;

			}

			// *******************MAIN LOOP***************************************************************

			// frame pacing
			while (aframetime > (System.currentTimeMillis()))
			{
			}

			// The deadline is set after the wait, so a slow frame is not caught up; the next frame
			// simply waits a full 30 ms from now.
			aframetime = System.currentTimeMillis() + 30;

			processsound();

			// ****************ROTATION
			// STEERING*****************************************************************

			if (mission_state > -2) {

				cube.rotateAxis(cube.getRotationMatrix().getYAxis(), -1f
						* tiltold);

				// Roll eases back toward level when there is no horizontal input: tilt drops by
				// 0.1 each frame while the model rolls 0.02 rad. Example: tilt 1.75 takes 17
				// frames, and the leftover 0.05 snaps to 0.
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

					// tilt1 decays by 0.1 a frame. The >= 0.97 branch never runs, because any
					// value that high already meets the first test.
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

				// Turn inputs last one frame; the steering block at the top must set them again
				// each frame while touched.
				touchTurn = 0;
				touchTurnUp = 0;

			}

			// Mission flow: -4 then -3 (initload) then -2 (drone setup) then -1 (drones active)
			// then, at escaped 7, 10, 11 and 12, each of these taking one frame.
			switch (mission_state) {

			case -4:

				mission_state = -3;

				break;

			case -3: // initialize once per session

				initload();
				mission_state = -2;

				break;

			case -2:

				dp[0] = new dronepath();
				dp[1] = new dronepath();
				dp[2] = new dronepath();
				dp[0].health = 6;

				// This overwrites the 6 written just above; drone 0 starts at full health and
				// drones 1 and 2 start inactive at -1.
				dp[0].health = dronebodyhealth0[0];
				dp[1].health = -1;
				dp[2].health = -1;

				dp[0].deadactive = false;
				dp[1].deadactive = false;
				dp[2].deadactive = false;

				// Choose a path from 0 to 5 that no drone already uses. This relies on dronepath's
				// default path value for fresh objects.
				do {
					path1 = rand.nextInt(6);
				} while (((path1 == dp[0].path)
						|| (path1 == dp[1].path) || (path1 == dp[2].path)));

				// Random start direction: the path is flown either from its true end or from its
				// false end.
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

				// Turn the drone to face its path delta, using the same reverse-if-worse
				// correction as the ships.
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

				// Move the drone by the difference between start and its current centre, which
				// places it exactly at the start.
				dronebody[0].translate(dp[0].start
						.calcSub(dronebody[0].getTransformedCenter()));

				dh.setVisibility(true);

				break;

			// drones active
			case -1:

				// Only the sender runs drone logic; the receiver just spins rotors.
				if (sender)
					droneinit();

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

					cam.setPosition(cube.getTransformedCenter());

					cam.align(cube);

					birdmove();
					birdlogic();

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

					// Tilt is saved after moving so next frame can unroll it first.
					tiltold = tilt;
					tiltold1 = tilt1;

				}

			}

			// ************REMOTE PLAYER MOVEMENT**************************
			if ((pvpconnected) && (mreceived > 50)) {

				pvp[0].setOrigin(pvppos);

				pvp[0].setRotationMatrix(pvpmatrix);
				angle = (float) (pvpcurrentsys);

				pvp[0].animate((float) angle / 1000, 1);

			}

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

			// Speed readout shows vel times 200 as three digits; the thousands digit is always 0.
			// Example: vel 0.5 gives 100, drawn as 0,1,0,0. At vel 0.99 or above it shows a fixed
			// 0200.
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

			fb.blit(texture_health, 0, 0, (int) (width1 * .15),
					(int) (height1 * .90), 64, 64, (int) (width1 * .12),
					(int) (height1 * .10), -1, false);
			// Two-digit escape counter; values of 100 or more show a tens digit above 9.
			int sd2 = (escaped) / 10;
			int sd1 = (escaped) - sd2 * 10;

			drawnumber(sd2, (int) (width1 * .27), (int) (height1 * .90),
					(int) (width1 * .04), (int) (height1 * .1));
			drawnumber(sd1, (int) (width1 * .31), (int) (height1 * .90),
					(int) (width1 * .04), (int) (height1 * .1));

			if (mreceived > 100) {

				test0 = Interact2D.project3D2D(cam, fb, pvp[0]
						.getTransformedCenter());
				if (test0 != null) {

					fb.blit(texture_d100, 0, 0, (int) test0.x, (int) test0.y,
							64, 64, (int) (width1 * .06),
							(int) (height1 * .025), -1, false);

				}

			}

			// Health bars are drawn only for ship 0. dnum is health times 10 over max health, in
			// whole tenths from 0 to 10; values outside 0 to 10 draw nothing.
			for (i = 0; i < 1; i++)
			{

				if ((ashealth[i] > 0) && (aships[i].getVisibility())) {

					test0 = Interact2D.project3D2D(cam, fb,
							aships[i].getTransformedCenter());

					int dnum;

					if (test0 != null) {

						if (i < 15) {
							dnum = ((ashealth[i] * 10) / ashealth2[i]);
						} else {
							dnum = ((ashealth[i] * 10) / ashealth2[i - 15]);
						}

						if (speed_state == 2 && i == speed_target) {
							fb.blit(texture_yellow, 0, 0, (int) test0.x,
									(int) (test0.y + height1 * .015), 64, 64,
									(int) (width1 * .015),
									(int) (height1 * .03), -1, false);
						}

						switch (dnum) {
						case 0:
							fb.blit(texture_d0, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 1:
							fb.blit(texture_d10, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 2:
							fb.blit(texture_d20, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 3:
							fb.blit(texture_d30, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 4:
							fb.blit(texture_d40, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 5:
							fb.blit(texture_d50, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;

						case 6:
							fb.blit(texture_d60, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;

						case 7:
							fb.blit(texture_d70, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 8:
							fb.blit(texture_d80, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);
							break;
						case 9:
							fb.blit(texture_d90, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						case 10:
							fb.blit(texture_d100, 0, 0, (int) test0.x,
									(int) test0.y, 64, 64, (int) (width1 * .06),
									(int) (height1 * .015), -1, false);

							break;
						}

					} // not on screen, show direction marker

					else {

						// Off-screen ships get an edge marker: the camera-space direction is
						// flattened to XY and mapped to a ring centred at (0.85 w, 0.54 h).
						if(i > -1) {
							test0 = cam.transform(aships[i]
									.getTransformedCenter());
							test0 = test0.normalize();
							test0.z = 0;
							test0 = test0.normalize();
							test2 = height * .54f + height * .2f * test0.y;
							test1 = width * .85f + width * .15f * test0.x;

							fb.blit(texture_reddot, 0, 0, (int) test1,
									(int) test2, 64, 64, (int) (width1 * .03),
									(int) (height1 * 0.07), 1, false);
						}

					}

				} // status

			}

			if ((currentsys == currentsys) && (pvpconnected)) {

				test0 = Interact2D.project3D2D(cam, fb,
						pvp[0].getTransformedCenter());
				if (test0 != null) {

					fb.blit(texture_pvpconnected, 0, 0, (int) test0.x,
							(int) test0.y, 64, 64, (int) (width1 * .06),
							(int) (height1 * .025), -1, false);

				}

			}

			// drone health
			for (i = 0; i < 3; i++) {

				test0 = null;

				if (mission_state > -2) {
					if ((dp[i].health >= 0)
							&& (dp[i].health < dronebodyhealth0[0])) {
						test0 = Interact2D.project3D2D(cam, fb,
								dronebody[i].getTransformedCenter());
					}
				}

				if (test0 != null) {

					// Shown only for damaged, living drones; the integer division picks one of the
					// 0 to 10 health images.
					switch ((dp[i].health * 10)
							/ (dronebodyhealth0[0])) {
					case 0:
						fb.blit(texture_d0, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 1:
						fb.blit(texture_d10, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 2:
						fb.blit(texture_d20, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);
						break;
					case 3:
						fb.blit(texture_d30, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;
					case 4:
						fb.blit(texture_d40, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;
					case 5:
						fb.blit(texture_d50, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 6:
						fb.blit(texture_d60, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 7:
						fb.blit(texture_d70, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 8:
						fb.blit(texture_d80, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 9:
						fb.blit(texture_d90, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					case 10:
						fb.blit(texture_d100, 0, 0, (int) test0.x,
								(int) test0.y, 64, 64, (int) (width1 * .06),
								(int) (height1 * .015), -1, false);

						break;

					}

				}

			}

			for (i = 0; i < 11; i++) {
			}

			fb.blit(texture_plasma, 0, 0, (int) (width1 * .41),
					(int) (height1 * .90), 64, 64, (int) (width1 * .2),
					(int) (height1 * .1), -1, false);
			phits = edead;

			// Five-digit decimal display of edead. Example: 12345 gives 1, 2, 3, 4, 5.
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
				fb.blit(texture_lev1, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, (int) (width1 / 2),
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 103)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev2, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, (int) (width1 / 2),
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 105)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev3, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, (int) (width1 / 2),
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 107)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev4, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, (int) (width1 / 2),
						(int) (height1 * .3), -1, false);
			} else if ((vgmode == 109)
					&& (apause - 5000) > System.currentTimeMillis()) {
				fb.blit(texture_lev5, 0, 0, (int) (width1 * .25),
						(int) (height1 * .2), 64, 64, (int) (width1 / 2),
						(int) (height1 * .3), -1, false);
			}

			fb.blit(texture_view, 0, 0, (int) (width1 * .0),
					(int) (height1 * 3 * .17), 64, 64, (int) (width1 * .096),
					(int) (height1 * .14), -1, false);

			// Forced to false every frame, so the tutorial switch below never runs.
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

						fb.blit(texture_controls,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 3;
						}

						break;

					case 3:

						fb.blit(texture_controls1,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 4;
						}

						break;

					case 4:

						fb.blit(texture_controls3,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 5;
						}

						break;

					case 5:

						fb.blit(texture_controls4,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 6;
						}

						break;

					case 6:

						fb.blit(texture_controls5,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

						if (System.currentTimeMillis() > apause)
						{
							apause = System.currentTimeMillis()+2000;
							level = 7;
						}

						break;

					case 7:

						fb.blit(texture_controls6,0,0,(int)(width1*.25),(int)(height1*.2),64,64,(int)(width1/2),(int)(height1*.3),-1,false);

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

			// Defeat blocks the GL thread for 10 s to keep the image on screen, then exits the
			// process.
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

			if ((ashealth[0] < 0) && (ashealth[1] < 0) && (ashealth[2] < 0)
					&& (ashealth[3] < 0) && (ashealth[4] < 0) && (vgmode > 99)) {

				playSound(R.raw.rec_pawin);

				time1 = System.currentTimeMillis() + 10000;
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

			// Exit waits until exit_time passes, then disconnects and releases the music before
			// killing the process.
			if (exit1 && (exit_time < System.currentTimeMillis())) {
				mGoogleApiClient.disconnect();
				background.stop();
				background.release();
				finish();
				System.exit(0);
			}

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
				// A jump lasts 220 frames (about 6.6 s at 30 ms) before the systems swap, then
				// another 220 frames to arrive.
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
				jumptimer = System.currentTimeMillis() + 5000;

				jumpstate = 4; // next jumpstate

				// visibilityswap is called before currentsys is updated, so it receives both old
				// and new system.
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

			// Intro voice lines are gated by soundstate flags so each plays once. The first two
			// are spaced 50 s then 15 s apart by time1.
			if (vgmode == 12) // start of game sound
			{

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

				// End sequence: two voice lines about 17 s and 10 s apart (20 s and 12 s on
				// escape), then the process exits. engagetime[0] is borrowed as the timer.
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

			if ((mission_state == -3) || (mission_state == 4))
				fb.blit(texture_loading, 0, 0, (int) (width1 * .20),
						(int) (height1 * .30), 256, 256, (int) (width1 * .45),
						(int) (height1 * .40), -1, false);

			fb.display();

			// Final state waits 4 s, submits edead to the leaderboard, opens it, then exits the
			// process.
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

				if (!background.isPlaying() && !exit1) {
					// The old player is released before a new one is created, so only one
					// MediaPlayer is held at a time.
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
						+ dronebody[0].getTransformedCenter() + " db2  "
						+ dronebody[0].getTransformedCenter() + "  escaped "
						+ escaped + "  dp0health " + dp[0].health + "  dp0health " + dp[1].health
						+ "  dp0health " + dp[2].health);
				fps0 = fps / 4;
				Logger.log("msent " + msent + " mreceived " + mreceived + " mgoogle "
						+ mGoogleApiClient.isConnected() + " particlestate " + particle_state
						+ " pvp0 " + pvpname[0] + " pvp1 " + pvpname[1] + " myid " + myid + " players " + players + " sender " + sender);
				
				fps = 0;

				time = System.currentTimeMillis();
			}



			fps++;

		} // ondrawframe

	} // renderer

	// *****************game setup*************************
	private FrameBuffer fb = null;

	private World world = null;

	private RGBColor back = new RGBColor(20, 20, 40);

	private Camera cam;

	private Object3D cube;

	private Object3D rotor1, rotor1_1, rotor1_2, rotor2, rotor2_1, rotor2_2;

	private Object3D[] dronebody = new Object3D[3];

	private Object3D[] bases = new Object3D[12];

	private Object3D dh;

	private Object3D[] pvp = new Object3D[2];

	private String[] pvpname = new String[2];

	private float touchTurn = 0f;

	private float touchTurnUp = 0f;

	private float xpos_steer;

	private float ypos_steer;

	private float vel = 0f;
	private float dv = 150f;
	private float dvr = 1f;

	private float tilt = 0;
	private float tiltold = 0;

	private float tilt1 = 0.0f;
	private float tiltold1 = 0.0f;

	private DisplayMetrics metrics = new DisplayMetrics();

	private int animpos = 0;


	private int particle_state = 0;

	private SimpleVector moveit;

	private SimpleVector mtemp;

	private SimpleVector ttemp;

	private SimpleVector ctemp;

	private float test1;

	private float test2;

	private SimpleVector stemp;

	private SimpleVector v1;

	private SimpleVector v2;

	private SimpleVector v3;

	private SimpleVector vr;

	private SimpleVector vr1;

	private SimpleVector vr2;

	private SimpleVector no;

	private SimpleVector fleettarget;

	private SimpleVector fpos;

	private float cdist;

	private float mdist = 0f;

	private float dot = 0f;

	private SimpleVector test0;

	private SimpleVector pvppos;

	private Matrix pvpmatrix;

	private Matrix pvpmatrix1;

	private int msteer_state = 0;

	private int path1;

	private Texture texture_circle_steer;

	private Texture texture_speed;

	private Texture texture_vel;

	private Texture texture_exit;

	private Texture texture_reddot;

	private Texture texture_connectpvp;

	private Texture texture_disconnectpvp;

	private Texture texture_pvpconnected;

	private Texture texture_leaderboard;

	private Texture texture_store;

	private Texture texture_store1;

	private Texture texture_lev1;

	private Texture texture_lev2;

	private Texture texture_lev3;

	private Texture texture_lev4;

	private Texture texture_lev5;

	private Texture texture_es;

	private Texture texture_controls;

	private Texture texture_controls1;

	private Texture texture_controls3;

	private Texture texture_controls4;

	private Texture texture_controls5;

	private Texture texture_controls6;

	private Texture texture_health;

	private Texture texture_victory;

	private Texture texture_yellow;

	private Texture texture_loading;

	private Texture texture_defeat;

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

	private Texture texture_plasma;

	private Texture texture_view;

	private boolean pvpconnected = false;

	private boolean exit1 = false;

	private boolean store1 = false;

	private long dronetime = 0;

	private long msent = 0, mreceived = 0;

	private long store_time = 0;

	private long exit_time = 0;

	private boolean[] money_inair = new boolean[5];

	private long[] money_time = new long[5];

	private Object3D[] money_pos = new Object3D[5];

	private int escaped = 0;

	/**
	 * -4 starts the mission state machine in onDrawFrame.
	 */
	private int mission_state = -4;

	/**
	 * Full drone health; only element 0 is read as the maximum for every drone.
	 */
	private int[] dronebodyhealth0 = { 1000, 1000, 1000 };

	private Object3D[][] planets;

	private boolean[][] planetstatus;

	private boolean[] soundstate;

	// drone presets
	private int drone_number = 4;

	/**
	 * Must be set before aships is sized below, since field initialisers run in order.
	 */
	private int ashipnum = 1;

	private Object3D[] aships = new Object3D[ashipnum];

	private SimpleVector[] ashiprot;

	private float[] ashiprot_angle;

	private int[] ashealth;

	private int actargetold = -1;

	private int[] smode;

	private int[] curtarget;

	private float[] speed;

	private SimpleVector[][] sptarget;

	private boolean[][] spinair;

	private long[][] spcd;

	private int[] sprange;

	private int[] smrange;

	private int fem_state = 3;

	private dronepath[] dp = new dronepath[3];

	/**
	 * Sized from drone_number, so that field must be declared first.
	 */
	private Object3D[] drones = new Object3D[drone_number];

	private long[] dtimer;

	private int[] dmode;

	private float[] dspeed;

	private float[] drange;

	private int[] dctarget;

	private SimpleVector dummy;

	private boolean[] dronedeployed = new boolean[6];

}
