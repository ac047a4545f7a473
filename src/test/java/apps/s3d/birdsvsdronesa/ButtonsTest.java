/*
 * Checks the four buttons on the right edge by sending one touch-down at each and reading the
 * activity's fields and, through Robolectric, the activities it starts. press turns a band
 * constant into screen pixels. assertLeaderboardOpened takes the next started activity and checks
 * that it is the leaderboard with the submitted score, and keepsScreenOn reads the window's flag.
 * The exit test also shows that other buttons do nothing while exit1 is set. The store and PvP
 * tests check that a waiting room opens with the screen kept on, and that a second PvP press after
 * a room connects undoes this.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.Room;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The right-hand buttons (exit, leaderboard, store, connect/disconnect PvP). */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {
    /**
     * Vertical centres of the buttons as fractions of height1, 0.12 apart; press multiplies them
     * by height1.
     */
    private static final double EXIT = .10, LEADERBOARD = .22, STORE = .34, PVP = .46;

    private MainActivity a;

    @Before
    public void setUp() {
        a = GameHarness.launch();
        GameHarness.surface(a);
    }

    /** Touches down at the centre of the right-hand button whose band is centred at band * height1. */
    private void press(double band) {
        int w = (Integer) GameHarness.get(a, "width1");
        int h = (Integer) GameHarness.get(a, "height1");
        int hdelta = (Integer) GameHarness.get(a, "hdelta");
        // The touch is at 95% of width1 and at band * height1 plus hdelta; for example height1
        // 1000, hdelta 40 and STORE give y 380.
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, .95f * w, (float) (band * h + hdelta), 0);
        a.onTouchEvent(e);
        e.recycle();
    }

    private String board() {
        return a.getString(R.string.leaderboard_birds_vs_drones);
    }

    /** The next activity started must be the leaderboard (request 1) showing the given best score. */
    private void assertLeaderboardOpened(long score) {
        // Each call takes the intent off Robolectric's list, so a second assertion sees the
        // activity started after it.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, r.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", r.intent.getAction());
        assertEquals(board(), r.intent.getStringExtra("leaderboard_id"));
        // The default of -1 makes a missing extra fail instead of reading as zero.
        assertEquals(score, r.intent.getLongExtra("best_score", -1));
    }

    private boolean keepsScreenOn() {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void leaderboardAndExitSubmitDogsCaughtAndOpenLeaderboard() {
        // The stand-in keeps the best score for the whole run: submit scores above it.
        long best = Games.Leaderboards.getLeaderboardIntent(null, board()).getLongExtra("best_score", 0);
        // edead is the value the button submits, so the opened board must show best + 1.
        GameHarness.set(a, "edead", (int) best + 1);
        press(LEADERBOARD);
        assertLeaderboardOpened(best + 1);
        // The leaderboard button alone does not set exit1.
        assertFalse((Boolean) GameHarness.get(a, "exit1"));

        GameHarness.set(a, "edead", (int) best + 2);
        press(EXIT);
        assertLeaderboardOpened(best + 2);
        assertTrue((Boolean) GameHarness.get(a, "exit1"));
        // exit_time lies about 5 seconds ahead; the lower bound of 4000 leaves room for the time
        // spent since the press.
        long left = (Long) GameHarness.get(a, "exit_time") - System.currentTimeMillis();
        assertTrue("exit in " + left + " ms", left > 4000 && left <= 5000);

        // While the exit is pending the other buttons do nothing. No frame runs: it would end the program.
        press(STORE);
        // null means this press started no activity.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse((Boolean) GameHarness.get(a, "store1"));
    }

    @Test
    public void storeShowsOverlayOpensWaitingRoomAndKeepsScreenOn() {
        press(STORE);
        assertTrue((Boolean) GameHarness.get(a, "store1"));
        long left = (Long) GameHarness.get(a, "store_time") - System.currentTimeMillis();
        assertTrue("overlay for " + left + " ms", left > 4000 && left <= 5000);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10002, r.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_WAITING_ROOM", r.intent.getAction());
        // The store press opens the same waiting room as PvP, asking for at least two
        // participants.
        assertEquals(2, r.intent.getIntExtra("min_participants", 0));
        assertTrue(keepsScreenOn());
    }

    @Test
    public void pvpButtonConnectsThenLeavesTheRoom() {
        press(PVP);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10002, r.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_WAITING_ROOM", r.intent.getAction());
        assertTrue(keepsScreenOn());

        // A room with two participant ids makes the game connected, so the second press must leave
        // it.
        a.onRoomConnected(0, new Room("r", new ArrayList<>(Arrays.asList("ann", "bob"))));
        press(PVP);
        assertFalse((Boolean) GameHarness.get(a, "pvpconnected"));
        // Leaving resets the opponent slot to "1", clears the keep-screen-on flag and starts no
        // activity.
        assertEquals("1", ((String[]) GameHarness.get(a, "pvpname"))[0]);
        assertFalse(keepsScreenOn());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
