/*
 * Base activity that runs a game loop on a GLSurfaceView. onCreate builds the view, graphics,
 * audio, input, file IO, wake lock and a 500-sprite batcher. onSurfaceCreated creates the first
 * screen through createScreen and sets the state to Running. onDrawFrame then updates and presents
 * that screen each frame with the elapsed seconds. Pausing is a handshake over lock: onPause sets
 * Paused or Finished and waits until the render thread has paused the screen (and for Finished,
 * disposed it) and switched to Idle. Ads and PlayGamesHelper are forwarded the lifecycle
 * callbacks.
 */
package bloody.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import bloody.framework.Audio;
import bloody.framework.FileIO;
import bloody.framework.GameHost;
import bloody.framework.Input;
import bloody.framework.Screen;
import bloody.render.SpriteBatcher;
import bloody.stickman.god.warrior.Ads;
import bloody.stickman.god.warrior.PlayGamesHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GameActivity extends Activity implements GLSurfaceView.Renderer, GameHost {
    enum GameState {
        Initialized, Running, Paused, Finished, Idle
    }

    GLSurfaceView glView;
    public GLGraphics graphics;
    Audio audio;
    Input input;
    Screen screen;
    FileIO fileIO;
    PowerManager.WakeLock wakeLock;
    public SpriteBatcher batcher;
    /**
     * Shared between the UI thread and the render thread, and read or written only while holding
     * lock.
     */
    GameState state = GameState.Initialized;
    Object lock = new Object();
    /**
     * Reset when the surface is created, so the first frame after a pause does not count the time
     * spent paused.
     */
    long lastFrameNanos = System.nanoTime();
    /**
     * Set false in onCreate; Main saves game state on pause only when it is true.
     */
    public boolean ready;
    public int frameCounter;

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public void setScreen(Screen screen) {
        if (this.screen == null)
            throw new IllegalArgumentException("Screen must not be null!");

        // The old screen is paused and disposed first. The new one is then resumed and given a
        // zero-length update before it becomes current, so its first drawn frame follows an
        // update.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    public void rateApp() {
        // Posted to the UI thread so it can be called from the render thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=" + "bloody.stickman.god.warrior");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Tries the store app's market scheme first and falls back to the web store page
                // when no activity handles it.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + "bloody.stickman.god.warrior")));
                }
            }
        });
    }

    public GLGraphics getGraphics() {
        return graphics;
    }

    public Audio getAudio() {
        return audio;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlayGamesHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The press is ignored whenever Ads.hasInterstitial returns true.
        if (Ads.hasInterstitial())
            return;

        // The screen is paused before the dialog appears. Choosing Yes finishes the activity, so
        // the following onPause sees isFinishing and requests Finished.
        screen.pause();
        new AlertDialog.Builder(GameActivity.this)
                .setMessage("Exit game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        graphics = new GLGraphics(glView);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, glView, 1f, 1f);
        fileIO = new AndroidFileIO(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
        // Not reference-counted, so the acquire on every focus gain is undone by the single
        // release in onPause.
        wakeLock.setReferenceCounted(false);

        batcher = new SpriteBatcher(graphics, 500);
        ready = false;
        frameCounter = 0;

        setContentView(glView);
    }

    @Override
    public void onDestroy() {
        Ads.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The state is copied under lock and acted on outside it, so updating and drawing never
        // hold the lock the UI thread waits on.
        GameState state = null;
        synchronized (lock) {
            state = this.state;
        }

        if (state == GameState.Running) {
            // Converts nanoseconds to seconds; for example, 16,666,667 ns gives about 0.0167.
            float deltaTime = (System.nanoTime() - lastFrameNanos) / 1000000000.0f;
            lastFrameNanos = System.nanoTime();
            screen.update(deltaTime);
            screen.present(deltaTime);
        }

        if (state == GameState.Paused) {
            screen.pause();
            synchronized (lock) {
                // Wakes onPause, which is waiting for the state to leave Paused.
                this.state = GameState.Idle;
                lock.notifyAll();
            }
        }

        if (state == GameState.Finished) {
            // Finished also disposes the screen; Paused only pauses it.
            screen.pause();
            screen.dispose();
            synchronized (lock) {
                this.state = GameState.Idle;
                lock.notifyAll();
            }
        }
    }

    /**
     * While the game runs, blocks the UI thread until the render thread has handled Paused or
     * Finished. The GL view is paused only afterwards, because a paused view would never run the
     * frame that wakes this wait.
     */
    @Override
    protected void onPause() {
        synchronized (lock) {
            // Only a running game is switched. If the surface was never created, the state stays
            // Initialized and the wait loop below does not block.
            if (state == GameState.Running)
                state = isFinishing() ? GameState.Finished : GameState.Paused;
            while (state == GameState.Paused || state == GameState.Finished) {
                try {
                    lock.wait();
                } catch (Exception e) {
                    // keep waiting until the render thread has handled the state change
                }
            }
        }
        wakeLock.release();
        glView.onPause();
        Ads.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Ads.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Ads.onStart();
        PlayGamesHelper.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Ads.onStop();
        PlayGamesHelper.disconnect();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Each new surface brings a new GL instance, which must be handed to graphics before any
        // screen draws.
        graphics.setGL(gl);
        synchronized (lock) {
            // A screen is created only on the first surface. Later surfaces keep the existing
            // screen and just resume it.
            if (state == GameState.Initialized)
                screen = createScreen();
            state = GameState.Running;

            screen.resume();
            lastFrameNanos = System.nanoTime();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The GL view is resumed and the wake lock acquired on focus gain, not in onResume.
        if (hasFocus) {
            glView.onResume();
            wakeLock.acquire();
        }
    }
}
