/*
 * Sets known values for speed, escaped and edead, places drone 0 ahead of the bird with reduced
 * health, and draws one frame through a Mockito spy of the FrameBuffer. The captured blit calls
 * are mapped back to digits by matching each texture against texture_zero to texture_nine, so the
 * list's order is the order in which the frame drew them. The last check projects the drone's
 * centre with the game's camera and expects a blit of texture_d50 at that point.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

/** One frame draws the speed, escaped and dogs-caught digits and a damaged drone's bar. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {

    /**
     * The position in this array is the digit value, used to turn a blitted texture back into its
     * digit.
     */
    private static final String[] DIGITS = {"zero", "one", "two", "three", "four", "five", "six",
        "seven", "eight", "nine"};

    @Test
    public void frameBlitsDigitsAndDamagedDroneHealthBar() {
        MainActivity activity = GameHarness.flying();
        GameHarness.set(activity, "vel", .5f);
        GameHarness.set(activity, "escaped", 12);
        GameHarness.set(activity, "edead", 345);

        // drone 0 at half health, 1000 ahead of the bird
        Object3D cube = (Object3D) GameHarness.get(activity, "cube");
        Object3D drone = ((Object3D[]) GameHarness.get(activity, "dronebody"))[0];
        ((dronepath[]) GameHarness.get(activity, "dp"))[0].health = 500;
        // Forward is -Y of the rotation matrix, so scaling the Y axis by -1000 points 1000 units
        // ahead.
        SimpleVector ahead = cube.getRotationMatrix().getYAxis();
        ahead.scalarMul(-1000f);
        drone.translate(cube.getTransformedCenter().calcAdd(ahead).calcSub(drone.getTransformedCenter()));

        // The spy runs the real FrameBuffer methods; storing it back into fb sends the frame's
        // drawing through it.
        FrameBuffer fb = spy((FrameBuffer) GameHarness.get(activity, "fb"));
        GameHarness.set(activity, "fb", fb);
        GameHarness.frames(activity, 1);

        ArgumentCaptor<Texture> blitted = ArgumentCaptor.forClass(Texture.class);
        verify(fb, atLeastOnce()).blit(blitted.capture(), anyInt(), anyInt(), anyInt(), anyInt(),
                anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean());
        List<Object> textures = new ArrayList<>();
        for (String d : DIGITS) {
            textures.add(GameHarness.get(activity, "texture_" + d));
        }
        List<Object> digits = new ArrayList<>();
        for (Texture t : blitted.getAllValues()) {
            // Blits of other textures, such as the health bar, are left out of the digit list.
            if (textures.contains(t)) {
                digits.add(textures.indexOf(t));
            }
        }
        // speed 0.5 * 200 as 0100, escaped 12, dogs caught 00345
        assertEquals(List.of(0, 1, 0, 0, 1, 2, 0, 0, 3, 4, 5), digits);

        SimpleVector onScreen = Interact2D.project3D2D((Camera) GameHarness.get(activity, "cam"), fb,
                drone.getTransformedCenter());
        // A non-null result means the drone's centre projects onto the screen.
        assertNotNull(onScreen);
        // Source origin 0,0, destination at the projected point truncated to int, a 64 by 64
        // source area, any destination size, transparency -1 and no additive blending.
        verify(fb).blit(eq((Texture) GameHarness.get(activity, "texture_d50")), eq(0), eq(0),
                eq((int) onScreen.x), eq((int) onScreen.y), eq(64), eq(64), anyInt(), anyInt(),
                eq(-1), eq(false));
    }
}
