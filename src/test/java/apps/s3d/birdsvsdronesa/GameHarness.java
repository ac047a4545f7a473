package apps.s3d.birdsvsdronesa;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's and the GL device's part, shared by GameStart and the tests: start MainActivity, drive its renderer. */
class GameHarness {

    /** Builds a fresh MainActivity through create, start and resume, as the Android host does. */
    static MainActivity launch() {
        return start().get();
    }

    /** As launch, keeping the controller that drives the rest of the lifecycle. */
    static ActivityController<MainActivity> start() {
        set(MainActivity.class, "master", null);
        // Robolectric's MediaPlayer needs media info for any data source it is given; each gets a
        // duration of 1000 ms and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs create, start, post-create, resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** launch, surface, then the frames up to mission -1 (the drones flying). */
    static MainActivity flying() {
        MainActivity activity = launch();
        surface(activity);
        // Three frames take mission_state through -3 and -2 to -1.
        frames(activity, 3);
        return activity;
    }

    static GLSurfaceView.Renderer renderer(MainActivity activity) {
        return (GLSurfaceView.Renderer) get(activity, "renderer");
    }

    /** The GL surface appears with the activity's screen size. */
    static void surface(MainActivity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The GL arguments are null: the renderer is driven without a GL context.
        renderer(activity).onSurfaceCreated(null, null);
        renderer(activity).onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
    }

    static void frames(MainActivity activity, int n) {
        for (int i = 0; i < n; i++) {
            renderer(activity).onDrawFrame(null);
        }
    }

    /** Reads a field of an object, or a static field when target is a Class. */
    static Object get(Object target, String name) {
        try {
            // A null receiver reads a static field.
            return field(target, name).get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        // getDeclaredField sees only fields declared on that class itself, not inherited ones.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
