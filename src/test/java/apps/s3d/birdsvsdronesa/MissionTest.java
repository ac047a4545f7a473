package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** onDrawFrame's mission states, drone paths, escapes and respawns, up to the defeat screen. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    @Test
    public void missionLoadsFliesDronesAndEndsAtSevenEscaped() {
        MainActivity a = GameHarness.launch();
        GameHarness.surface(a);
        dronepath[] dp = (dronepath[]) GameHarness.get(a, "dp");
        Object3D[] body = (Object3D[]) GameHarness.get(a, "dronebody");

        GameHarness.frames(a, 1);
        assertEquals(-3, GameHarness.get(a, "mission_state"));
        GameHarness.frames(a, 1);
        assertEquals(-2, GameHarness.get(a, "mission_state"));
        // The -2 frame places drone 0 at its path start, and the drones then fly in that same frame.
        GameHarness.frames(a, 1);
        assertEquals(-1, GameHarness.get(a, "mission_state"));
        assertEquals(GameHarness.get(a, "path1"), dp[0].path);
        int counter = dp[0].counter;
        GameHarness.frames(a, 3);
        // The path counter drops by one each frame.
        assertEquals(counter - 3, dp[0].counter);
        assertNear(dp[0].start.calcAdd(times(dp[0].delta, 4)), body[0].getTransformedCenter());
        // The first -1 frame's droneinit sent drones 1 and 2 out on paths other than drone 0's.
        assertTrue(dp[1].health >= 0 && dp[2].health >= 0);
        assertNotEquals(dp[0].path, dp[1].path);
        assertNotEquals(dp[0].path, dp[2].path);
        assertNotEquals(dp[1].path, dp[2].path);

        // Drone 1's path runs out: the seventh escape, then droneinit sends it out again, faster.
        GameHarness.set(a, "escaped", 6);
        // With counter 0 the path runs out on the next frame.
        dp[1].counter = 0;
        int counter0 = dp[1].counter0;
        float step = dp[1].delta.length();
        GameHarness.frames(a, 1);
        assertEquals(7, GameHarness.get(a, "escaped"));
        // -1 marks the escaped drone until droneinit sends it out again.
        assertEquals(-1, dp[1].health);
        GameHarness.frames(a, 1);
        // droneinit sends it out with 1000 health.
        assertEquals(1000, dp[1].health);
        assertTrue(dp[1].counter0 > counter0);
        assertTrue(dp[1].delta.length() > step);
        assertNotEquals(dp[0].path, dp[1].path);
        assertNotEquals(dp[2].path, dp[1].path);
        // The seventh escape moves the mission to 10; the next frame moves it to 11.
        assertEquals(10, GameHarness.get(a, "mission_state"));
        GameHarness.frames(a, 1);
        assertEquals(11, GameHarness.get(a, "mission_state"));
    }

    private static SimpleVector times(SimpleVector v, float k) {
        return new SimpleVector(v.x * k, v.y * k, v.z * k);
    }

    private static void assertNear(SimpleVector expected, SimpleVector actual) {
        assertTrue(expected + " vs " + actual, expected.distance(actual) < 1f);
    }
}
