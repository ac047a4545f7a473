/*
 * Runs dronepath.init twice on one path of length 60, from (10,20,30) to (46,68,30). It checks the
 * step count, the step vector, counter0 and the cleared deadactive.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.threed.jpct.SimpleVector;
import org.junit.Test;

/** dronepath.init: steps of 5 + counter0*0.5 from start to end, a little longer on each init. */
public class DronePathTest {

    @Test
    public void secondInitOnSamePathGivesFewerLongerSteps() {
        dronepath dp = new dronepath();
        dp.start = new SimpleVector(10, 20, 30);
        dp.end = new SimpleVector(46, 68, 30);
        dp.deadactive = true;

        // First call: step 5 + 0 * 0.5 = 5, so there are 60 / 5 = 12 steps of (36,48,0) / 60 * 5 =
        // (3,4,0).
        dp.init();
        assertVector(10f, 20f, 30f, dp.truepos);
        assertEquals(12, dp.counter);
        assertVector(3f, 4f, 0f, dp.delta);
        assertEquals(1, dp.counter0);
        assertFalse(dp.deadactive);

        dp.init();
        assertEquals(10, dp.counter); // 60 / 5.5 = 10.9, truncated
        // Step 5.5 times the direction (0.6, 0.8, 0) gives (3.3, 4.4, 0).
        assertVector(3.3f, 4.4f, 0f, dp.delta);
        assertEquals(2, dp.counter0);
    }

    private static void assertVector(float x, float y, float z, SimpleVector v) {
        assertEquals(x, v.x, 1e-4f);
        assertEquals(y, v.y, 1e-4f);
        assertEquals(z, v.z, 1e-4f);
    }
}
