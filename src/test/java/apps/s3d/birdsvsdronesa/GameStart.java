package apps.s3d.birdsvsdronesa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: Robolectric is the Android host that creates MainActivity, and this class plays the
 * GL device, calling the activity's renderer for each frame. Run through JUnitCore (see README); the
 * number of frames comes from -Dframes (default 400). Not named *Test, so surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void play() {
        MainActivity activity = GameHarness.launch();
        GameHarness.surface(activity);
        // 400 when the property is unset or not a number.
        int frames = Integer.getInteger("frames", 400);
        GameHarness.frames(activity, frames);
        System.out.println("GameStart: " + frames + " frames drawn");
        // Ends the JVM right after the last frame, so nothing after this line runs.
        System.exit(0);
    }
}
