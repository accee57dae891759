/*
 * Drives a GameActivity from the test thread by calling its renderer and lifecycle methods
 * directly. The constructor sets the media shadows, builds and resumes the activity, and gives it
 * the GL10 made by StandInGL. frames, tap and touch then move it forward, while pause,
 * pauseWithoutFrames and resume run its lifecycle. Every call shares that one GL10, and report
 * keeps shown in step with activity.screen.
 */
package bloody.engine;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import bloody.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part for an activity under Robolectric, which draws no GL: the first surface
 * with the GL10 stand-in, then frames of about 1/60 s, touches through the real GL view, and each
 * new screen printed as it shows. The device's media decoder is stood in for too.
 */
public class Host<T extends GameActivity> {
    public final ActivityController<T> controller;
    public final T activity;
    final GL10 gl = StandInGL.create();
    Screen shown;
    /** The one MediaPlayer the activity makes: the background music's. */
    public MediaPlayer music;

    public Host(Class<T> activityClass) {
        // The device's decoder: every music file plays for half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Keeps the last MediaPlayer created, so tests can ask whether it is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(activityClass).setup();
        activity = controller.get();
        controller.windowFocusChanged(true);
        // No GL thread runs, so the surface callback is called here with this test's GL10.
        activity.onSurfaceCreated(gl, null);
        report();
    }

    public Screen screen() {
        return activity.screen;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Sleeping first gives each frame a real elapsed time for the activity to measure.
            sleep(16);
            activity.onDrawFrame(gl);
            // Runs anything posted to the main thread during the frame before the next frame
            // begins.
            shadowOf(Looper.getMainLooper()).idle();
            report();
        }
    }

    /** A press and a release at the world point (x, y) of the 720x480 world. */
    public void tap(float x, float y) {
        // Both events reach the input buffer before the frame, so one frame sees the press and the
        // release.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void touch(int action, float x, float y) {
        float px = x / 720 * activity.glView.getWidth();
        // This is the inverse of Camera2D.touchToWorld, with y flipped: with a 1440x960 view,
        // world (360, 120) becomes pixel (720, 720).
        float py = (480 - y) / 480 * activity.glView.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        // Dispatching through the view reaches whatever touch listener the view has.
        activity.glView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Pauses the activity while another thread renders, as onPause waits for a frame.
     */
    public void pause() {
        Thread renderer = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops once the activity's state reaches Idle.
                while (activity.state != GameActivity.GameState.Idle) {
                    activity.onDrawFrame(gl);
                    sleep(5);
                }
            }
        });
        renderer.start();
        controller.pause();
        try {
            // Returns only after the renderer has seen Idle and stopped.
            renderer.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pauses the activity while no thread renders, as when its view is already paused; a frame
     * only two seconds later frees a pause that waits for one. Returns the milliseconds it took.
     */
    public long pauseWithoutFrames() {
        Thread lateFrame = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            activity.onDrawFrame(gl);
        });
        lateFrame.start();
        long start = System.currentTimeMillis();
        controller.pause();
        // If pause returned first, the interrupt ends the sleeping thread, and the late frame
        // never runs.
        lateFrame.interrupt();
        return System.currentTimeMillis() - start;
    }

    /** Resumes the paused activity: focus comes back and the view makes a new surface. */
    public void resume() {
        controller.resume();
        controller.windowFocusChanged(true);
        // A new surface needs the GL10 handed over again.
        activity.onSurfaceCreated(gl, null);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void report() {
        // Compares by identity and prints only when the screen changes.
        if (activity.screen != shown) {
            shown = activity.screen;
            System.out.println("screen: " + shown.getClass().getSimpleName());
        }
    }
}
