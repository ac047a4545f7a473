/*
 * Starts MainActivity through GameHarness.start and keeps the controller. It checks what onCreate
 * sets up: the background MediaPlayer, the ad view in the layout, and a connected GoogleApiClient.
 * It then steps the lifecycle with that controller, checking that pause and resume stop and
 * restart the music, and that stop and restart disconnect and reconnect the client.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** onCreate starts the music, lays the ad over the GL view, connects Play Games; the lifecycle follows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStartsMusicAdAndClientAndLifecycleFollows() {
        ActivityController<MainActivity> controller = GameHarness.start();
        MainActivity a = controller.get();

        MediaPlayer music = (MediaPlayer) GameHarness.get(a, "background");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        // Volume 0.3 on both channels, read from Robolectric's shadow of the player.
        assertEquals(0.3f, shadowOf(music).getLeftVolume(), 1e-6f);
        assertEquals(0.3f, shadowOf(music).getRightVolume(), 1e-6f);

        View ad = a.findViewById(74565);
        assertTrue(ad instanceof AdView);
        RelativeLayout layout = (RelativeLayout) ad.getParent();
        // The layout is the first child of the content view; inside it the GL view comes first and
        // the ad second, so the ad is drawn over the GL view.
        assertSame(layout, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(GameHarness.get(a, "mGLView"), layout.getChildAt(0));
        assertSame(ad, layout.getChildAt(1));

        GoogleApiClient client = (GoogleApiClient) GameHarness.get(a, "mGoogleApiClient");
        assertTrue(client.isConnected());

        controller.pause();
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());

        // The client stays connected through a pause and is checked only after stop.
        controller.pause().stop();
        assertFalse(client.isConnected());
        controller.restart().resume();
        assertTrue(client.isConnected());
    }
}
