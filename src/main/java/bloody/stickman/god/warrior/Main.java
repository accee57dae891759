/*
 * Concrete game activity that starts on SplashScreen. After the base onCreate, it sets up ads,
 * analytics and Play Games. On pause it saves GameState only once ready is true, and it stops
 * music. The first surface creation loads saved state and splash assets, while every later one
 * calls Assets.dispose instead.
 */
package bloody.stickman.god.warrior;

import android.os.Bundle;

import bloody.framework.Screen;
import bloody.engine.GameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Main extends GameActivity {

    boolean needsSetup = true;

    @Override
    public Screen createScreen() {
        return new SplashScreen(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Ads.init(this, this);
        Analytics.initAnalytics(this);
        PlayGamesHelper.initialize(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Assets.disposeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // GameActivity.onCreate sets ready to false, so no save happens until it is set to true.
        if (ready)
            GameState.save(getFileIO());
        Analytics.endSession();
        Assets.stopMusic();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The base call creates and resumes SplashScreen before the setup block below loads
        // GameState and the splash assets.
        super.onSurfaceCreated(gl, config);

        if (needsSetup == true) {
            NumberDrawer.setDrawer(batcher);

            GameState.activity = this;
            GameState.load(getFileIO());
            Assets.loadSplash(this);

            needsSetup = false;

            // Refresh analytics session on first time surface created
            Analytics.endSession();
            Analytics.startSession();

        } else {
            // Every surface after the first disposes Assets instead of loading them.
            Assets.dispose();
        }
    }
}
