/*
 * Drives the flight controls with touch events on a game that GameHarness.flying has brought to
 * mission -1. It then draws single frames to see their effect on the bird, the Object3D named
 * cube. Screen positions are fractions of width and height1, with hdelta added to y. The tests
 * check that dragging the slider changes vel by 0.01 per 3 px and clamps it to 0..1. They also
 * check that a frame moves the bird vel * 150 along its forward axis, that it drops a step that
 * would cross the floor, that a touch in the steering area turns the bird, and that the view
 * button cycles viewnumber.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speed slider, the steering ellipse, the view button and the bird's forward flight. */
@RunWith(RobolectricTestRunner.class)
public class FlightControlsTest {

    private MainActivity activity;

    @Test
    public void sliderSetsSpeedSteeringTurnsAndBirdFliesForward() {
        flying();
        float x = .05f * width();
        float y = .95f * height1() + hdelta();

        // drag up ten steps of 3 px: +0.10; then down four steps: -0.04
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x, y - 3 * i);
        }
        // Ten moves of 3 px each add 0.01, giving 0.10.
        assertEquals(.10f, vel(), 1e-4f);
        for (int i = 9; i >= 6; i--) {
            touch(MotionEvent.ACTION_MOVE, x, y - 3 * i);
        }
        // The release is at the last move's y, y - 18, so it adds nothing: 0.10 - 0.04 = 0.06.
        touch(MotionEvent.ACTION_UP, x, y - 18);
        assertEquals(.06f, vel(), 1e-4f);

        // one frame flies vel * 150 along the bird's forward axis
        SimpleVector before = cube().getTransformedCenter();
        GameHarness.frames(activity, 1);
        // 0.06 * 150 = 9 units for the frame.
        assertEquals(.06f * 150, cube().getTransformedCenter().distance(before), .01f);

        // a touch right of the ellipse centre turns the forward axis (-Y of the rotation matrix)
        SimpleVector forward = cube().getRotationMatrix().getYAxis();
        touch(MotionEvent.ACTION_DOWN, .875f * width(), .725f * height1() + hdelta());
        GameHarness.frames(activity, 1);
        touch(MotionEvent.ACTION_UP, 0, 0);
        // Passes when the new forward axis lies more than 0.001 from the old one.
        assertNotEquals(0f, cube().getRotationMatrix().getYAxis().distance(forward), 1e-3f);
    }

    @Test
    public void speedStaysInZeroToOneAndFloorStopsTheDescent() {
        flying();
        float x = .05f * width();
        float y = .9f * height1() + hdelta();

        // 0.995 plus two upward moves of 5 px would pass 1, so vel must stop at exactly 1.
        GameHarness.set(activity, "vel", .995f);
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y - 5);
        touch(MotionEvent.ACTION_MOVE, x, y - 10);
        assertEquals(1f, vel(), 0f);
        // From 0.005, each downward move of 5 px would take vel below zero, so it must stop at
        // exactly 0.
        GameHarness.set(activity, "vel", .005f);
        touch(MotionEvent.ACTION_MOVE, x, y - 5);
        touch(MotionEvent.ACTION_MOVE, x, y);
        assertEquals(0f, vel(), 0f);
        touch(MotionEvent.ACTION_UP, x, y);

        // heading straight down (forward = +y) 30 above the floor at 999730: the step of 75
        // would cross it, so only the vertical part is dropped
        Matrix down = new Matrix();
        // Rows 1 and 2 are negated, so the Y axis is (0, -1, 0) and forward, which is -Y, points
        // along +y.
        down.setRow(1, 0, -1, 0, 0);
        down.setRow(2, 0, 0, -1, 0);
        cube().setRotationMatrix(down);
        SimpleVector c = cube().getTransformedCenter();
        // The bird moves along y only, to 999700, and keeps its x and z.
        cube().translate(0, 999700f - c.y, 0);
        // 0.5 * 150 = 75 downward would end at 999775, past the floor at 999730.
        GameHarness.set(activity, "vel", .5f);
        GameHarness.frames(activity, 1);
        // y is unchanged: the whole vertical part is dropped rather than cut short at the floor.
        assertEquals(999700f, cube().getTransformedCenter().y, .01f);
    }

    @Test
    public void viewButtonCyclesThreeViewsOrFourInPvp() {
        flying();
        float x = .05f * width();
        // The view button's band: 3 * 0.17 + 0.07 of height1, plus hdelta.
        float y = 3 * height1() * .17f + .07f * height1() + hdelta();
        List<Object> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_UP, x, y);
            views.add(GameHarness.get(activity, "viewnumber"));
        }
        GameHarness.set(activity, "pvpconnected", true);
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_UP, x, y);
            views.add(GameHarness.get(activity, "viewnumber"));
        }
        // Starting from view 0, each press adds one, wrapping at 3 without PvP (1, 2, 0, 1) and at
        // 4 with it (2, 3, 0, 1).
        assertEquals(List.of(1, 2, 0, 1, 2, 3, 0, 1), views);
    }

    /** Launches the game and draws the frames up to mission -1 (drones flying). */
    private void flying() {
        activity = GameHarness.flying();
        assertEquals(-1, GameHarness.get(activity, "mission_state"));
    }

    private void touch(int action, float x, float y) {
        // downTime and eventTime both come from the uptime clock, so each call is a fresh
        // one-point event.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        activity.onTouchEvent(e);
        e.recycle();
    }

    private int width() {
        return (Integer) GameHarness.get(activity, "width");
    }

    private int height1() {
        return (Integer) GameHarness.get(activity, "height1");
    }

    private int hdelta() {
        return (Integer) GameHarness.get(activity, "hdelta");
    }

    private float vel() {
        return (Float) GameHarness.get(activity, "vel");
    }

    private Object3D cube() {
        return (Object3D) GameHarness.get(activity, "cube");
    }
}
