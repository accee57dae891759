/*
 * Checks the static Transition and StageTimer animations step by step, the rating screen that
 * sends four-mark ratings to the store, and rateApp's fall-back to a web page when no activity
 * takes the store link.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import bloody.engine.Host;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {
    @Test
    public void rowFallsToItsFloorOnceThenRisesBack() {
        // The row falls from 130 to -96.
        Transition.setRange(130, -96);
        Transition.startFalling();
        // 0.1 s is not enough to land; the second 0.1 s lands and update returns true on that step
        // only; 0.2 s more brings it back up to 130 and ends the transition.
        assertFalse(Transition.update(0.1f));
        assertTrue(Transition.update(0.1f));
        assertEquals(-96, Transition.value, 0);
        assertFalse(Transition.update(0.2f));
        assertEquals(130, Transition.value, 0);
        assertFalse(Transition.isActive());
    }

    @Test
    public void stageTimerFadesOutHoldsForAnAdOnRetryOnly() {
        Ads.activity = Robolectric.buildActivity(Main.class).setup().get();
        StageTimer.start(false, 7);
        // Without retry, a quarter second ends the fade at state 4, and update keeps returning
        // true there.
        assertTrue(StageTimer.update(0.25f));
        assertEquals(4, StageTimer.state);
        assertTrue(StageTimer.update(0.02f));
        assertEquals(4, StageTimer.state);

        Ads.secondsSinceAd = 60;
        Chartboost.arrive("Default");
        // On retry with an ad ready and a minute passed, the timer holds at state 3 for the ad,
        // reaching state 4 after 1.5 s more.
        StageTimer.start(true, 7);
        StageTimer.update(0.25f);
        assertEquals(3, StageTimer.state);
        StageTimer.update(1.5f);
        assertEquals(4, StageTimer.state);

        // After reset, update returns true once and stays at state 0, then returns false.
        StageTimer.reset();
        assertTrue(StageTimer.update(0.2f));
        assertEquals(0, StageTimer.state);
        assertFalse(StageTimer.update(0.2f));
    }

    @Test
    public void ratingScreenShowsOnceAndOpensTheStoreForFourMarks() {
        Host<Main> host = new Host<Main>(Main.class);
        host.frames(70);
        GameState.tutorialPending = false;
        GameState.ratingPending = true;
        GameState.bestScores[0] = 600;
        // A pending rating and a best score make Play open the rating screen, which is a
        // TutorialScreen.
        host.tap(168, 130);
        host.frames(30);
        TutorialScreen rating = (TutorialScreen) host.screen();

        // Marks sit 74 apart from 180, so 180 + 3 × 74 + 32 = 434 falls inside the fourth; with
        // four marks, submitting opens the store page for this package.
        host.tap(180 + 3 * 74 + 32, 232);
        assertEquals(4, rating.selectedCount);
        host.tap(360, 122);
        host.frames(2);
        Intent store = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("market://details?id=bloody.stickman.god.warrior", store.getDataString());

        // Continuing leads to stage select, and the rating is not asked again.
        host.tap(360, 400);
        host.frames(30);
        assertTrue(host.screen() instanceof StageSelectScene);
        assertFalse(GameState.shouldAskRating());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreTakesIt() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // checkActivities makes startActivity throw when nothing resolves an intent; only the web
        // URL has a handler here, so the store link fails and rateApp opens the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=bloody.stickman.god.warrior"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);

        main.rateApp();
        // Runs the work rateApp left on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
