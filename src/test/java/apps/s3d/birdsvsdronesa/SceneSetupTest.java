/*
 * Drives MainActivity's renderer by hand to check what each surface change does. The first change
 * loads the textures, builds the world, camera, plane and hidden money objects, and records
 * master. A second change only makes a new frame buffer.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first onSurfaceChanged builds the scene and saves master; a later one only remakes the frame buffer. */
@RunWith(RobolectricTestRunner.class)
public class SceneSetupTest {

    @Test
    public void firstSurfaceBuildsSceneLaterOnlyRemakesFrameBuffer() {
        MainActivity a = GameHarness.launch();
        GLSurfaceView.Renderer r = GameHarness.renderer(a);
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        r.onSurfaceCreated(null, null);
        // The height is 100 pixels short of the display, which later shows up as hdelta == 100.
        r.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels - 100);

        Map<?, ?> textures = (Map<?, ?>) GameHarness.get(TextureManager.getInstance(), "textures");
        // Each pair is a key in TextureManager's map and the activity field that must hold the
        // very texture object stored under it; keys must match exactly, cut-short names included.
        String[][] names = {{"pavement.png", "texture_pavement"}, {"steel-grey-t", "texture_heli"},
            {"vogel_tex.pn", "texture_vogel"}, {"texture_one", "texture_one"}};
        for (String[] n : names) {
            assertNotNull(n[1], GameHarness.get(a, n[1]));
            assertSame(n[0], GameHarness.get(a, n[1]), textures.get(n[0]));
        }

        World world = (World) GameHarness.get(a, "world");
        assertSame(world.getCamera(), GameHarness.get(a, "cam"));
        Object plane = GameHarness.get(a, "plane1");
        List<?> objects = (List<?>) GameHarness.get(world, "objects");
        assertTrue(objects.contains(plane));
        assertTrue(objects.contains(GameHarness.get(a, "dh")));
        // money waits hidden in the world until money_set drops it
        Object3D[] money = (Object3D[]) GameHarness.get(a, "money_pos");
        assertTrue(objects.contains(money[4]));
        // money[0] starts hidden; money_set(1, 2, 3) then shows it with its transformed centre at
        // y == 2 exactly.
        assertFalse(money[0].getVisibility());
        a.money_set(new SimpleVector(1, 2, 3));
        assertTrue(money[0].getVisibility());
        assertEquals(2f, money[0].getTransformedCenter().y, 0f);
        assertEquals(100, GameHarness.get(a, "hdelta"));
        assertSame(a, GameHarness.get(MainActivity.class, "master"));

        FrameBuffer fb = (FrameBuffer) GameHarness.get(a, "fb");
        // Width and height are swapped, as after a rotation, so the new buffer's height equals the
        // old width.
        r.onSurfaceChanged(null, dm.heightPixels, dm.widthPixels);
        FrameBuffer fb2 = (FrameBuffer) GameHarness.get(a, "fb");
        assertNotSame(fb, fb2);
        assertEquals(dm.widthPixels, fb2.getHeight());
        assertSame(world, GameHarness.get(a, "world"));
        assertSame(plane, GameHarness.get(a, "plane1"));
        // Still 100 although this height is the full display width, so hdelta keeps the value from
        // the first change.
        assertEquals(100, GameHarness.get(a, "hdelta"));
    }
}
