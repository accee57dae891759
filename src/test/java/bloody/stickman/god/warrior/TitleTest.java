/*
 * Drives the title screen of a fresh Host per test through taps at screen coordinates: the
 * first-time sign-in question, the sound toggle and the swap between the two button rows, sign-in
 * prompts on the second row, the exit dialog, the wake lock across pauses and the back key while
 * an ad is up. toTitle waits 70 frames for the splash to end and keeps the TitleScreen for checks
 * on its fields.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import bloody.engine.Host;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Host and activity.
     */
    final Host<Main> host = new Host<Main>(Main.class);
    TitleScreen title;

    void toTitle() {
        host.frames(70);
        title = (TitleScreen) host.screen();
    }

    @Test
    public void playAsksSignInOnceThenGoesToStageSelect() {
        // A pending tutorial with auto sign-in off makes Play ask about signing in first.
        GameState.tutorialPending = true;
        GameState.autoSignIn = false;
        toTitle();
        host.tap(168, 130);
        assertTrue(title.showingDialog);
        // Answering at 260,160 closes the dialog, and the answer is saved: reloading with
        // autoSignIn cleared in memory brings back true, and tutorialPending false.
        host.tap(260, 160);
        host.frames(1);
        assertFalse(title.showingDialog);
        GameState.autoSignIn = false;
        GameState.load(host.activity.getFileIO());
        assertTrue(GameState.autoSignIn);
        assertFalse(GameState.tutorialPending);

        // With the question answered, Play goes straight on and reaches stage select after 20
        // frames.
        host.tap(168, 130);
        assertFalse(title.showingDialog);
        host.frames(20);
        assertTrue(host.screen() instanceof StageSelectScene);
    }

    @Test
    public void soundToggleAndRowSwap() {
        toTitle();
        boolean sound = GameState.soundEnabled;
        // On the first row 296,130 toggles sound and 424,130 swaps rows; 25 frames finish the
        // swap, after which no Transition is running.
        host.tap(296, 130);
        assertEquals(!sound, GameState.soundEnabled);

        host.tap(424, 130);
        host.frames(25);
        assertTrue(title.alternateLayout);
        assertFalse(Transition.isActive());
        // On the second row the first button swaps back.
        host.tap(168, 130);
        host.frames(25);
        assertFalse(title.alternateLayout);
    }

    @Test
    public void secondRowAsksSignInWhileSignedOut() {
        toTitle();
        title.alternateLayout = true;
        // Signed out, both Play Games buttons raise the sign-in dialog.
        host.tap(296, 130);
        assertTrue(title.showingDialog);
        title.showingDialog = false;
        host.tap(424, 130);
        assertTrue(title.showingDialog);
        title.showingDialog = false;

        GameState.autoSignIn = false;
        // The third button turns auto sign-in on and tries to connect; the stub fails at once, so
        // two frames later nothing waits to resume and the helper reports signed out.
        host.tap(552, 130);
        assertTrue(GameState.autoSignIn);
        host.frames(2);
        assertFalse(title.pendingResume);
        assertTrue(PlayGamesHelper.isSignedOut());
    }

    @Test
    public void exitAsksThenFinishes() {
        Chartboost.a(); // closes an interstitial that an earlier test left up
        toTitle();
        // On the first row 552,130 asks before leaving; the positive answer finishes the activity
        // once the looper runs it.
        host.tap(552, 130);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit game?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void eachPauseLeavesTheWakeLockFree() {
        Chartboost.a(); // closes an interstitial that an earlier test left up
        toTitle();
        // Back opens the exit dialog; with focus lost and the negative answer given, the pause
        // must still release the wake lock.
        host.activity.onBackPressed();
        host.controller.windowFocusChanged(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.controller.windowFocusChanged(true);
        host.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // back, but paused again before the window has focus and the view draws
        host.controller.resume();
        // A pause before any frame is drawn must free the lock as well.
        assertTrue(host.pauseWithoutFrames() < 1000);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After that early pause the game still resumes to the title.
        host.resume();
        host.frames(2);
        assertTrue(host.screen() instanceof TitleScreen);
    }

    @Test
    public void backKeyIsHeldWhileAnInterstitialIsUp() {
        toTitle();
        Chartboost.arrive("Default");
        Ads.secondsSinceAd = 60;
        // The Chartboost ad cached here is shown at once, and the stub keeps it up until a back
        // key.
        assertTrue(Ads.showInterstitial());
        host.frames(1);
        // The first back only closes the ad, so no dialog appears; the second asks to exit.
        host.activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host.activity.onBackPressed();
        assertEquals("Exit game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
