package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.Arrays;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drones' path ends (pathcoords) and the fleet jump rules (jumpallowedf/e, pathfindf/e). */
@RunWith(RobolectricTestRunner.class)
public class FleetRulesTest {

    private MainActivity activity;
    private boolean[] basealive;
    private int[] route;

    @Before
    public void setUp() {
        // The constructor sets up every table these rules read; no create needed.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        // Coin flips never swap in a route of equal length, so every run takes the same turns;
        // the routes below have no rival of equal length anyway.
        GameHarness.set(activity, "rand", new Random() {
            @Override
            public int nextInt(int bound) {
                // Returns 0 whatever the bound.
                return 0;
            }
        });
        basealive = (boolean[]) GameHarness.get(activity, "basealive");
        // Route slot 2 is filled with 99 so every write shows, and every slot left alone still
        // reads 99.
        route = ((int[][]) GameHarness.get(activity, "enemyfleetpath"))[2];
        Arrays.fill(route, 99);
    }

    @Test
    public void pathcoordsGivesDronePathsZeroToFiveTheirEnds() {
        SimpleVector start = activity.pathcoords(0, true);
        SimpleVector end = activity.pathcoords(0, false);
        // Compared with zero tolerance: the path ends must match exactly.
        assertVector(8547, 998533, -767, start);
        assertVector(-34264, 995696, -16256, end);
        for (int p = 0; p <= 5; p++) {
            // Every path from 0 to 5 runs more than 5000 between its ends.
            assertTrue("path " + p, activity.pathcoords(p, true).distance(activity.pathcoords(p, false)) > 5000);
        }
        // Path 11 has no ends: it comes back as the origin.
        assertVector(0, 0, 0, activity.pathcoords(11, true));
    }

    @Test
    public void friendlyJumpsFollowTheLinksAndOpenWhenABaseFalls() {
        assertTrue(activity.jumpallowedf(0, 5));
        // A system never jumps to itself.
        assertFalse(activity.jumpallowedf(3, 3));
        assertTrue(activity.jumpallowedf(4, 6));
        assertFalse(activity.jumpallowedf(0, 6));
        // 6 to 8 opens only once base 6 has fallen.
        assertFalse(activity.jumpallowedf(6, 8));
        basealive[6] = false;
        assertTrue(activity.jumpallowedf(6, 8));
    }

    @Test
    public void enemyJumpsFollowTheLinksAndOpenWhenABaseFalls() {
        assertTrue(activity.jumpallowede(11, 6));
        assertFalse(activity.jumpallowede(9, 9));
        assertTrue(activity.jumpallowede(1, 4));
        assertFalse(activity.jumpallowede(6, 5));
        // Links are one way: 1 to 4 is allowed, 4 to 1 only after base 4 falls.
        assertFalse(activity.jumpallowede(4, 1));
        basealive[4] = false;
        assertTrue(activity.jumpallowede(4, 1));
    }

    @Test
    public void pathfindfJumpsStraightToANeighbourWithoutWritingARoute() {
        // 3 is one jump from 1, so it comes back directly and the route stays all 99.
        assertEquals(3, activity.pathfindf(2, 1, 3));
        assertArrayEquals(new int[] {99, 99, 99, 99, 99}, route);
    }

    @Test
    public void pathfindfKeepsTheShortestRouteOverLongerOnesFoundFirst() {
        // 6 -> 4 -> 0 -> 5 and 4-jump routes through 0 come up before 6 -> 4 -> 5
        assertEquals(4, activity.pathfindf(2, 6, 5));
        // The route holds the systems after the start; -1 pads the unused jumps and the fifth slot
        // is not written.
        assertArrayEquals(new int[] {4, 5, -1, -1, 99}, route);
    }

    @Test
    public void pathfindfRoutesFourJumpsOnceTheBasesOnTheWayFall() {
        basealive[6] = false;
        basealive[8] = false;
        assertEquals(8, activity.pathfindf(2, 0, 11));
        // All four slots are used; the fifth still reads 99.
        assertArrayEquals(new int[] {4, 6, 8, 11, 99}, route);
    }

    @Test
    public void pathfindfWithoutARouteInFourJumpsWritesNone() {
        // -1 when no system can jump to the target at all.
        assertEquals(-1, activity.pathfindf(2, 0, 11)); // nothing can jump to 11 yet
        basealive[6] = false;
        basealive[8] = false;
        basealive[9] = false;
        // 7 -> 5 -> 4 -> 6 -> 8|9 -> 11 is five jumps: the highest system that jumps to 11 comes back
        assertEquals(9, activity.pathfindf(2, 7, 11));
        // A route longer than four jumps writes nothing.
        assertArrayEquals(new int[] {99, 99, 99, 99, 99}, route);
    }

    @Test
    public void pathfindeRoutesFourJumpsAndPadsTheFifthSlot() {
        basealive[4] = false;
        basealive[1] = false;
        assertEquals(1, activity.pathfinde(2, 8, 0));
        // Unlike pathfindf, pathfinde also writes -1 into the fifth slot.
        assertArrayEquals(new int[] {6, 4, 1, 0, -1}, route);
    }

    @Test
    public void styleFourShipArmsWithNoTargetLeftAndTheFrameGoesOn() throws InterruptedException {
        // Fleet 0 is in system 11 and the game in system 0: nexttarget finds nothing for it.
        MainActivity game = GameHarness.flying();
        Object3D ship = new Object3D(0);
        ((Object3D[]) GameHarness.get(game, "aships"))[0] = ship;
        ((int[]) GameHarness.get(game, "style"))[0] = 4;
        ((int[]) GameHarness.get(game, "smode"))[0] = 1;
        GameHarness.set(game, "fpos", ship.getTransformedCenter());
        // drawn on its own thread, as the GL thread does, so that a frame that never ends fails
        Thread gl = new Thread(() -> GameHarness.frames(game, 1));
        // A daemon thread, so a frame stuck in a loop does not keep the JVM alive after the test.
        gl.setDaemon(true);
        gl.start();
        // 30 s bound: a frame that never ends fails the assert below instead of hanging the run.
        gl.join(30000);
        assertFalse("the frame never ends", gl.isAlive());
        assertEquals(2, ((int[]) GameHarness.get(game, "smode"))[0]);
        // -2 is the target left when nexttarget finds nothing.
        assertEquals(-2, ((int[]) GameHarness.get(game, "curtarget"))[0]);
    }

    private static void assertVector(float x, float y, float z, SimpleVector v) {
        assertEquals(x, v.x, 0f);
        assertEquals(y, v.y, 0f);
        assertEquals(z, v.z, 0f);
    }
}
