/*
 * Checks that a MainActivity created while another activity is master copies master's edead,
 * escaped and dp values and shares its world. A later surface change on the copy replaces only its
 * frame buffer and keeps the world and plane taken from master.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.util.DisplayMetrics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A MainActivity created while master is set copies master's fields and keeps its scene. */
@RunWith(RobolectricTestRunner.class)
public class RecreateTest {

    @Test
    public void secondActivityCopiesMasterAndKeepsItsWorld() {
        MainActivity first = GameHarness.launch();
        GameHarness.surface(first);
        // Distinct values, 4 and 3, so a copy that swapped edead and escaped would fail.
        GameHarness.set(first, "edead", 4);
        GameHarness.set(first, "escaped", 3);

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new activity must not take over master; it only copies from it.
        assertSame(first, GameHarness.get(MainActivity.class, "master"));
        assertEquals(4, GameHarness.get(second, "edead"));
        assertEquals(3, GameHarness.get(second, "escaped"));
        assertSame(GameHarness.get(first, "dp"), GameHarness.get(second, "dp"));
        Object world = GameHarness.get(first, "world");
        assertSame(world, GameHarness.get(second, "world"));

        // Kept so the surface change below can be shown to swap in a new frame buffer.
        Object fb = GameHarness.get(second, "fb");
        DisplayMetrics dm = second.getResources().getDisplayMetrics();
        GameHarness.renderer(second).onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
        assertNotSame(fb, GameHarness.get(second, "fb"));
        assertSame(world, GameHarness.get(second, "world"));
        assertSame(GameHarness.get(first, "plane1"), GameHarness.get(second, "plane1"));
    }
}
