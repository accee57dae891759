/*
 * Runs the whole app through Host with the stub SDKs to check saving on pause, the interstitial
 * rotation between Chartboost and AdMob, Play Games sign-in with achievement and leaderboard
 * uploads, and the events handed to Analytics. The stubs bring an ad or a sign-in only when a test
 * calls arrive or acceptSignIn, and they record what reaches them in counters and lists
 * (Chartboost.shown, InterstitialAd.shown, GoogleApiClient.sent, the analytics events), which the
 * asserts read. Work the game posts to the main thread runs only when idle() drains the looper.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bloody.engine.Host;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    final Host<Main> host = new Host<Main>(Main.class);

    /**
     * Runs what is queued on the main looper, so an ad show posted by showInterstitial has
     * happened before its counter is read.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseSavesOnceReadyAndTheNextLaunchReadsIt() {
        // Two frames leave the app short of ready, and pausing then writes no save; after 70
        // frames, by which StartTest finds the title up, a pause does write one.
        host.frames(2);
        host.pause();
        assertFalse(host.activity.getFileStreamPath(".save").exists());
        host.resume();
        host.frames(70);
        GameState.coinCount = 4321;
        host.pause();

        GameState.coinCount = 0;
        // A new Host launches a fresh activity whose start-up reads .save, bringing back the 4321
        // written on the second pause.
        new Host<Main>(Main.class);
        assertEquals(4321, GameState.coinCount);
    }

    @Test
    public void interstitialsWaitAMinuteAndAlternateTheirSources() {
        // Chartboost.shown is static and not reset between tests, so the test compares against its
        // value at the start.
        int chartboostShown = Chartboost.shown;
        Ads.secondsSinceAd = 60;
        // A minute has passed but neither network has an ad ready, so nothing shows.
        assertFalse(Ads.showInterstitial());

        Chartboost.arrive("Default");
        Ads.admobInterstitial.arrive();
        // With both ready, Chartboost goes first.
        assertTrue(Ads.showInterstitial());
        idle();
        assertEquals(chartboostShown + 1, Chartboost.shown);
        // Showing restarts the wait, so an immediate second call is refused.
        assertFalse(Ads.showInterstitial());

        Ads.secondsSinceAd = 60;
        // The next turn goes to AdMob, and after its show admobLoaded drops until another ad
        // loads.
        assertTrue(Ads.showInterstitial());
        idle();
        assertEquals(1, Ads.admobInterstitial.shown);
        assertFalse(Ads.admobLoaded);

        Ads.secondsSinceAd = 60;
        Ads.admobInterstitial.arrive();
        // Chartboost has nothing cached now, so AdMob shows again, and preferChartboost is false
        // afterwards.
        assertTrue(Ads.showInterstitial());
        idle();
        assertEquals(2, Ads.admobInterstitial.shown);
        assertFalse(Ads.preferChartboost);
    }

    @Test
    public void playGamesFollowsTheSignInAndSendsProgress() {
        host.frames(70);
        // After 70 frames the title is up; alternateLayout puts the second row of buttons in
        // place, where 296,130 opens achievements and 424,130 leaderboards.
        TitleScreen title = (TitleScreen) host.screen();
        GoogleApiClient client = PlayGamesHelper.helper.getApiClient();
        title.alternateLayout = true;
        host.tap(296, 130);
        host.frames(1);
        // Signed out, the tap starts no activity.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        title.showingDialog = false;
        try {
            // The stub client connects only here; 65 frames later the helper reports state 2,
            // which the test expects once signed in.
            client.acceptSignIn();
            host.frames(65);
            assertEquals(2, PlayGamesHelper.signInState);

            GameState.controller.killsByType[0] = 3;
            GameState.bestScores[1] = 600;
            GameState.bestScores[2] = 0;
            GameState.totalKills = 77;
            // Clearing sent means the asserts below see only what this tap sends.
            client.sent.clear();
            host.tap(296, 130);
            host.frames(1);
            assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(host.activity).getNextStartedActivity().getAction());
            // The 3 kills of type 0 go as one increment, one achievement is unlocked and another
            // is not, given bestScores[1] of 600 and bestScores[2] of 0; the kill count is then
            // zeroed so it is not sent twice, which the syncAchievements call below confirms.
            assertTrue(client.sent.contains("increment CgkIr53Qy6gVEAIQAA 3"));
            assertTrue(client.sent.contains("unlock CgkIr53Qy6gVEAIQCQ"));
            assertFalse(client.sent.contains("unlock CgkIr53Qy6gVEAIQCg"));
            assertEquals(0, GameState.controller.killsByType[0]);

            host.tap(424, 130);
            host.frames(1);
            assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(host.activity).getNextStartedActivity().getAction());
            // The leaderboard tap submits the best score of 600 and the total kills of 77.
            assertTrue(client.sent.contains("submitScore CgkIr53Qy6gVEAIQEA 600"));
            assertTrue(client.sent.contains("submitScore CgkIr53Qy6gVEAIQEw 77"));
            client.sent.clear();
            PlayGamesHelper.syncAchievements();
            assertFalse(client.sent.contains("increment CgkIr53Qy6gVEAIQAA 3"));
        } finally {
            // Pausing in finally leaves Play Games paused even when an assert fails part-way.
            PlayGamesHelper.onPause();
        }
    }

    @Test
    public void stoppingTheActivitySignsOutUntilTheNextSignIn() {
        host.frames(70);
        GoogleApiClient client = PlayGamesHelper.helper.getApiClient();
        client.acceptSignIn();
        host.pause();
        // Stopping and restarting the activity signs out; on resume the stub connect fails at
        // once, so the state stays 0 in the game screen.
        host.controller.stop().restart();
        host.resume();
        GameScreen game = PlayTest.toGame(host);
        assertEquals(0, PlayGamesHelper.signInState);
        try {
            GameState.controller.killsByType[0] = 3;
            client.sent.clear();
            // While signed out, both buttons answer with a sign-in dialog, which the test clears
            // each time.
            host.tap(30, 450);
            host.tap(212, 166);
            host.frames(1);
            assertTrue(game.showingDialog);
            game.showingDialog = false;
            host.tap(360, 166);
            host.frames(1);
            assertTrue(game.showingDialog);
            game.showingDialog = false;

            host.tap(212, 314);
            // The player's death and 80 frames bring screenState 2, whose button at 296,130 still
            // asks for sign-in and sends nothing.
            GameState.controller.player.die();
            host.frames(80);
            assertEquals(2, game.screenState);
            host.tap(296, 130);
            host.frames(1);
            assertTrue(game.showingDialog);
            game.showingDialog = false;
            assertTrue(client.sent.isEmpty());

            // Once signed in, the same tap sends the stored kill increment with no dialog.
            client.acceptSignIn();
            host.tap(296, 130);
            host.frames(1);
            assertFalse(game.showingDialog);
            assertTrue(client.sent.contains("increment CgkIr53Qy6gVEAIQAA 3"));
        } finally {
            PlayGamesHelper.onPause();
        }
    }

    @Test
    public void analyticsReceivesWhatTheGameReports() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.activity);
        // Analytics keeps the very instance that FirebaseAnalytics.getInstance returns for this
        // activity.
        assertSame(analytics, Analytics.analytics);
        Ads.secondsSinceAd = 60;
        // A request for an interstitial is logged as an ad call, and building a GameScreen logs
        // its screen view as the latest event.
        Ads.showInterstitial();
        new GameScreen(host.activity, false);
        List<String> events = analytics.events;
        assertTrue(events.contains("ADCALL action=interstitial label=adCall value=1"));
        assertEquals("screen_view screen_name=GameScreen", events.get(events.size() - 1));
    }
}
