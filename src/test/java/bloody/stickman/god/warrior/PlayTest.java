/*
 * End-to-end Robolectric tests of Main that tap world points through Host, then check the static
 * GameState and the WeaponController in GameState.controller. JUnit makes a new instance for each
 * test, so each test gets its own Host and activity. GameState's statics carry over between tests,
 * however, so toGame sets the statics it relies on before tapping.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import bloody.engine.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    final Host<Main> host = new Host<Main>(Main.class);
    /**
     * Field initializers run in order, so this is read after host is built.
     */
    final WeaponController model = GameState.controller;

    /** From the title through the stage picker of difficulty 0 into play at start point 3. */
    static GameScreen toGame(Host<Main> host) {
        // About 1.1 s of frames pass before the first tap.
        host.frames(70);
        GameState.tutorialPending = false;
        GameState.ratingPending = false;
        // A fixed seed makes the game's random choices repeat from run to run.
        GameState.random = new Random(7);
        GameState.bestScores[0] = 600;
        GameState.slotWeapons[0] = 1;
        GameState.slotItems[0] = 1;
        GameState.slotWeapons[2] = 5;
        GameState.charges[1] = 50;
        GameState.charges[5] = 10;
        GameState.progressCounts[0] = 0;
        StageTimer.slot = 0;
        host.tap(168, 130);
        host.frames(30);
        host.tap(232, 296);
        host.frames(20);
        host.tap(360, 190);
        host.tap(455, 121);
        host.frames(15);
        return (GameScreen) host.screen();
    }

    @Test
    public void playWalksAttacksHealsAndKills() {
        toGame(host);
        // Play starts with kills at the 600 set as bestScores[0].
        assertEquals(600, model.kills);
        host.touch(MotionEvent.ACTION_DOWN, 60, 68);
        host.frames(10);
        // Holding this press for 10 frames must move the player left of x 360.
        assertTrue(model.player.position.x < 360);
        host.touch(MotionEvent.ACTION_UP, 60, 68);
        host.frames(1);
        assertEquals(0, model.player.state);

        int ammunition = GameState.charges[1];
        host.tap(420, 68);
        // A tap here spends exactly one of charges[1].
        assertEquals(ammunition - 1, GameState.charges[1]);
        host.frames(10);

        model.player.health = 1;
        int potions = GameState.charges[5];
        host.tap(300, 68);
        assertEquals(potions - 1, GameState.charges[5]);
        assertTrue(model.player.health > 1);

        int coins = GameState.coinCount;
        int kills = model.kills;
        // Refilling health each round keeps the player alive through up to 60 taps, until a kill
        // of type 5 is counted.
        for (int i = 0; i < 60 && model.killsByType[5] == 0; i++) {
            model.player.health = model.player.maxHealth;
            host.tap(660, 68);
            host.frames(4);
        }
        assertTrue(model.kills > kills);
        assertTrue(GameState.coinCount > coins);
        assertTrue(model.killsByType[5] > 0);
        // The best score for slot 0 follows the kill count.
        assertEquals(model.kills, GameState.bestScores[0]);
    }

    @Test
    public void pauseMenuResumesTogglesSoundAndLeaves() {
        GameScreen game = toGame(host);
        host.tap(30, 450);
        assertEquals(1, game.screenState);
        boolean sound = GameState.soundEnabled;
        host.tap(508, 314);
        assertEquals(!sound, GameState.soundEnabled);
        host.tap(212, 166);
        host.frames(1);
        assertTrue(game.showingDialog);
        // The dialog is cleared by hand before the test goes on.
        game.showingDialog = false;
        host.tap(212, 314);
        assertEquals(0, game.screenState);

        host.tap(30, 450);
        host.tap(360, 314);
        host.frames(40);
        // Leaving play reaches StageSelectScene with StageTimer.slot at 2 within 40 frames.
        assertTrue(host.screen() instanceof StageSelectScene);
        assertEquals(2, StageTimer.slot);
    }

    @Test
    public void musicPlaysInPlayOnlyWhileSoundIsOn() {
        GameState.soundEnabled = true;
        toGame(host);
        assertTrue(host.music.isPlaying());
        // Opening the pause menu stops the music, and turning sound off then resuming keeps it
        // stopped.
        host.tap(30, 450);
        assertFalse(host.music.isPlaying());
        host.tap(508, 314);
        host.tap(212, 314);
        assertFalse(host.music.isPlaying());

        // Turning sound back on and resuming starts the music again, and pausing the activity
        // stops it.
        host.tap(30, 450);
        host.tap(508, 314);
        host.tap(212, 314);
        assertTrue(host.music.isPlaying());
        host.pause();
        assertFalse(host.music.isPlaying());
    }

    @Test
    public void gameOverShowsTheResultSavesAndGoesHome() {
        GameState.soundEnabled = true;
        GameScreen game = toGame(host);
        // Waits up to 600 frames, about 10 s, with no input, for screenState to leave 0.
        for (int i = 0; i < 600 && game.screenState == 0; i++)
            host.frames(1);
        assertEquals(2, game.screenState);
        assertEquals(3, model.player.state);
        assertFalse(host.music.isPlaying());
        // With -1 set first, the assertion below passes only if load sets coinCount.
        GameState.coinCount = -1;
        GameState.load(host.activity.getFileIO());
        assertTrue(GameState.coinCount >= 0);

        host.tap(552, 130);
        host.frames(40);
        assertTrue(host.screen() instanceof StageSelectScene);
        // Going home from the result leaves StageTimer.slot at 0.
        assertEquals(0, StageTimer.slot);
    }
}
