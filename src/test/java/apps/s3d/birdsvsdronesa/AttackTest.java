/*
 * Drives the bird's attack through birdmove and birdlogic on a game that GameHarness.flying has
 * brought to mission -1, reading and writing its fields by reflection. Each test first puts the
 * bird in cruise (cubemode 0, fem_state 3). It then moves a drone beside the bird with place and
 * checks when cubemode turns 1 and which drone birdtarget names. The first test steps until the
 * drone is dead and the bird is back in cruise. The second probes the distance at which drone 0,
 * and then another drone, gets attacked.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** birdlogic/birdmove wind up, swing and hit a drone near the bird until it falls. */
@RunWith(RobolectricTestRunner.class)
public class AttackTest {

    private MainActivity activity;

    @Test
    public void birdSwingsAtDroneZeroUntilItFallsThenCruises() {
        flying();
        dronepath dp0 = dp()[0];
        // 60 takes exactly two hits of 50 to drop below zero, as the health list at the end shows:
        // 60, 10, -40.
        dp0.health = 60;
        place(0, 100);
        // Read before the fight so the kill can be checked as exactly one more on this count.
        int edead = (Integer) GameHarness.get(activity, "edead");
        // cruise (fem_state 3) one step before frame 0, where the attack check runs
        GameHarness.set(activity, "fem_num", 1);
        GameHarness.set(activity, "fem_delt", -1);

        List<Integer> healths = new ArrayList<>();
        // The cap of 500 steps ends the loop if the drone never falls; otherwise the loop ends
        // once the drone is dead and the bird has left attack mode.
        for (int i = 0; i < 500 && !(dp0.deadactive && cubemode() == 0); i++) {
            activity.birdmove();
            activity.birdlogic();
            // A health is kept only when it differs from the last one kept, so the list holds the
            // run of distinct values rather than one entry per step.
            if (healths.isEmpty() || healths.get(healths.size() - 1) != dp0.health) {
                healths.add(dp0.health);
            }
        }
        assertEquals(List.of(60, 10, -40), healths);
        assertEquals(0, GameHarness.get(activity, "birdtarget"));
        assertTrue(dp0.deadactive);
        assertEquals(180, dp0.counter);
        assertEquals(edead + 1, GameHarness.get(activity, "edead"));
        assertEquals(0, cubemode());
        // fem_state 3 again: after the kill the bird is back in cruise.
        assertEquals(3, GameHarness.get(activity, "fem_state"));
    }

    @Test
    public void droneZeroIsAttackedFrom200OthersFrom60() {
        flying();
        dronepath[] dp = dp();
        dp[0].health = 1000;
        place(0, 100);
        // Drone 0 at 100, inside its reach of 200, starts an attack on the first birdlogic.
        activity.birdlogic();
        assertEquals(1, cubemode());
        assertEquals(0, GameHarness.get(activity, "birdtarget"));

        // Drone 0 still sits 100 away; its negative health takes it out of the running, which the
        // cubemode of 0 below confirms.
        dp[0].health = -1;
        dp[1].health = 1000;
        place(1, 100);
        // The first part left the bird attacking, so cubemode must go back to 0 before the next
        // birdlogic can decide again.
        cruise();
        activity.birdlogic();
        // 100 is beyond the 60 that holds for drones other than 0.
        assertEquals(0, cubemode());
        place(1, 50);
        activity.birdlogic();
        assertEquals(1, cubemode());
        assertEquals(1, GameHarness.get(activity, "birdtarget"));
    }

    /** Launches the game and draws the frames up to mission -1 (drones flying), bird in cruise. */
    private void flying() {
        activity = GameHarness.flying();
        assertEquals(-1, GameHarness.get(activity, "mission_state"));
        cruise();
    }

    private void cruise() {
        GameHarness.set(activity, "cubemode", 0);
        GameHarness.set(activity, "fem_state", 3);
        GameHarness.set(activity, "fem_num", 0);
    }

    /** Puts a drone the given distance beside the bird, turned as the bird is. */
    private void place(int drone, float distance) {
        Object3D cube = (Object3D) GameHarness.get(activity, "cube");
        Object3D body = ((Object3D[]) GameHarness.get(activity, "dronebody"))[drone];
        // align copies the bird's rotation, so the drone is turned as the bird is.
        body.align(cube);
        // The target is the bird's centre shifted along world x, so a bird at (x, y, z) with
        // distance 50 gives (x + 50, y, z).
        SimpleVector to = cube.getTransformedCenter().calcAdd(new SimpleVector(distance, 0, 0));
        // translate adds to the present position, so the offset is the target minus the body's
        // current centre.
        body.translate(to.calcSub(body.getTransformedCenter()));
    }

    private dronepath[] dp() {
        return (dronepath[]) GameHarness.get(activity, "dp");
    }

    private int cubemode() {
        return (Integer) GameHarness.get(activity, "cubemode");
    }
}
