package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** processsound's queue: queued sounds play one at a time, in order, each in its own time window. */
@RunWith(RobolectricTestRunner.class)
public class SoundQueueTest {
    private MainActivity a;

    /** playSound makes its player on its own thread: waits for a new one and returns its sound. */
    private int played(Object before) throws InterruptedException {
        // Polls for up to 5 s. If no new player appears by then, the old one is read and the sound
        // check fails.
        long end = System.currentTimeMillis() + 5000;
        while (GameHarness.get(a, "mp") == before && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        return shadowOf((MediaPlayer) GameHarness.get(a, "mp")).getSourceResId();
    }

    /** processsound, then the window it set: soundtimer less the time of the call. */
    private long process() {
        long start = System.currentTimeMillis();
        a.processsound();
        long timer = (Long) GameHarness.get(a, "soundtimer");
        // Subtracting half the call's own time centres the result. Example: a start of 1000, a
        // call taking 40 ms and a soundtimer of 5020 give 5020 - 1000 - 20 = 4000.
        return timer - start - (System.currentTimeMillis() - start) / 2;
    }

    private void endWindow() {
        // One millisecond in the past lets the next processsound treat the window as over without
        // waiting it out.
        GameHarness.set(a, "soundtimer", System.currentTimeMillis() - 1);
    }

    @Test
    public void queuedSoundsPlayInOrderOneWindowEach() throws InterruptedException {
        a = GameHarness.launch();
        a.addsound(3);
        a.addsound(4);

        // Idle: the head plays with a 4 s window.
        assertEquals(4000, process(), 500);
        // The head was queued as 3, so rec_penguincaptured must be the first sound.
        assertEquals(R.raw.rec_penguincaptured, played(null));
        assertTrue((Boolean) GameHarness.get(a, "inprogress"));

        // Within the window nothing moves.
        long timer = (Long) GameHarness.get(a, "soundtimer");
        a.processsound();
        assertEquals(timer, GameHarness.get(a, "soundtimer"));
        // The playing head still counts, so soundpos falls only when the window ends and the queue
        // shifts.
        assertEquals(2, GameHarness.get(a, "soundpos"));

        // Window over: the queue shifts and the next sound plays with a 3 s window.
        Object first = GameHarness.get(a, "mp");
        endWindow();
        assertEquals(3000, process(), 500);
        assertEquals(R.raw.rec_dhcaptured, played(first));
        assertEquals(1, GameHarness.get(a, "soundpos"));

        // Queue empty: playback stops.
        endWindow();
        a.processsound();
        assertFalse((Boolean) GameHarness.get(a, "inprogress"));
        assertEquals(0, GameHarness.get(a, "soundpos"));

        // At most 19 sounds wait; the last slot stays free for the shift.
        for (int i = 0; i < 25; i++) {
            a.addsound(2);
        }
        assertEquals(19, GameHarness.get(a, "soundpos"));
        // Of the 25 adds, 19 are kept and the other 6 are dropped, so slot 19 keeps its 0.
        assertEquals(0, ((int[]) GameHarness.get(a, "soundarray"))[19]);
    }

    @Test
    public void eachPlayerIsReleasedWhenItsSoundEnds() throws InterruptedException {
        a = GameHarness.launch();
        a.addsound(3);
        a.processsound();
        played(null);
        MediaPlayer player = (MediaPlayer) GameHarness.get(a, "mp");
        // Two seconds on the main looper must be enough for the sound to end and its player to be
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
