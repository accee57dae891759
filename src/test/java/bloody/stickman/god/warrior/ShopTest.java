/*
 * Taps through the menus by screen coordinates, waiting frames for each transition, to check the
 * stage select zoom and start points and the shop's buying, upgrading, equipping and skin sales.
 * toStageSelect clears the tutorial and rating flags and the slot so Play leads straight to
 * StageSelectScene, and toShop goes on from there; tests then set coins and ownership in GameState
 * directly before tapping. The coordinates follow the current layouts, so a moved button breaks
 * these taps.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bloody.engine.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    final Host<Main> host = new Host<Main>(Main.class);

    /**
     * Seventy frames pass the splash; with either pending flag set, Play would open the tutorial
     * or rating screen instead.
     */
    StageSelectScene toStageSelect() {
        host.frames(70);
        GameState.tutorialPending = false;
        GameState.ratingPending = false;
        // Slot 0 is the unzoomed map, which the zoom taps below start from.
        StageTimer.slot = 0;
        host.tap(168, 130);
        host.frames(30);
        return (StageSelectScene) host.screen();
    }

    MenuScreen toShop() {
        toStageSelect();
        host.tap(488, 296);
        host.frames(20);
        // The button at 488,296 is followed by 360,80, which lands in the shop after 15 frames.
        host.tap(360, 80);
        host.frames(15);
        return (MenuScreen) host.screen();
    }

    @Test
    public void stageSelectZoomsAndOpensOnlyReachedStartPoints() {
        StageSelectScene select = toStageSelect();
        // Tapping a zone zooms into it: slot 1, on difficulty 0; back from a zoom returns to slot
        // 0 instead of leaving the screen.
        host.tap(232, 296);
        host.frames(20);
        assertEquals(0, Tuning.difficulty);
        assertEquals(1, StageTimer.slot);
        host.tap(75, 430);
        host.frames(20);
        assertEquals(0, StageTimer.slot);

        host.tap(232, 112);
        host.frames(20);
        host.tap(360, 190);
        assertEquals(2, StageTimer.slot);
        GameState.bestScores[2] = 150;
        // With a best of 150 on this stage the start point at 265,121 stays shut and the screen
        // does not change, while the one at 455,215 starts the game with kills and progress both
        // at 100.
        host.tap(265, 121);
        assertSame(select, host.screen());
        host.tap(455, 215);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(100, GameState.controller.kills);
        assertEquals(100, Tuning.progress);
    }

    @Test
    public void stageSelectGoesBackToTheTitle() {
        toStageSelect();
        // Back at slot 0 leaves for the title.
        host.tap(75, 430);
        host.frames(30);
        assertTrue(host.screen() instanceof TitleScreen);
    }

    @Test
    public void shopBuysUnlocksUpgradesAndEquips() {
        MenuScreen shop = toShop();
        GameState.coinCount = 3000;
        GameState.charges[2] = 0;
        GameState.unitOwned[2] = false;

        // Cards sit 138 apart from x 153, so this opens card 2 in state 1.
        host.tap(153 + 138 * 2, 241);
        assertEquals(1, shop.state);
        // Charges for an item not owned cannot be bought.
        host.tap(460, 78);
        assertEquals(0, GameState.charges[2]);
        // Unlocking costs 500 (3000 to 2500); a batch of 20 charges then costs 60 (2500 to 2440).
        host.tap(260, 78);
        assertTrue(GameState.unitOwned[2]);
        assertEquals(2500, GameState.coinCount);
        host.tap(460, 78);
        assertEquals(20, GameState.charges[2]);
        assertEquals(2440, GameState.coinCount);

        // Once owned, the same button opens the equip state 2, and the slot 116 to the right, at
        // 534, takes both the weapon and the item.
        host.tap(260, 78);
        assertEquals(2, shop.state);
        host.tap(418 + 116, 68);
        assertEquals(2, GameState.slotWeapons[1]);
        assertEquals(2, GameState.slotItems[1]);
        // Equipping into slot 0 what slot 1 holds swaps them: 2 moves to slot 0 and slot 0's old 1
        // goes to slot 1.
        GameState.slotWeapons[0] = 1;
        host.tap(418, 68);
        assertEquals(2, GameState.slotWeapons[0]);
        assertEquals(1, GameState.slotWeapons[1]);

        // Back from equip and then 150,370 reach state 0; back once more leaves for stage select.
        host.tap(90, 440);
        host.tap(150, 370);
        assertEquals(0, shop.state);
        host.tap(90, 440);
        assertTrue(host.screen() instanceof StageSelectScene);
    }

    @Test
    public void shopRaisesUpgradesToTheirMaximumAndSellsSkins() {
        MenuScreen shop = toShop();
        GameState.coinCount = 3700;
        GameState.progressCounts[0] = 0;
        GameState.unitUnlocked[1] = false;

        // Four upgrades take level 0 to 4 for 3600 in all (3700 to 100); a fifth tap at the top
        // changes neither level nor coins.
        host.tap(360, 360);
        host.tap(153 + 138, 241);
        for (int level = 1; level <= 4; level++) {
            host.tap(360, 78);
            assertEquals(level, GameState.progressCounts[0]);
        }
        assertEquals(100, GameState.coinCount);
        host.tap(360, 78);
        assertEquals(4, GameState.progressCounts[0]);
        assertEquals(100, GameState.coinCount);

        // The tab at 576,360 sells skins: the unlock needs 200, so with 100 it fails, with 200 it
        // unlocks and leaves 0, and the next tap selects character 17 with skin 1 while staying in
        // state 1.
        host.tap(150, 370);
        host.tap(576, 360);
        host.tap(153 + 138, 241);
        host.tap(360, 78);
        assertFalse(GameState.unitUnlocked[1]);
        GameState.coinCount = 200;
        host.tap(360, 78);
        assertTrue(GameState.unitUnlocked[1]);
        assertEquals(0, GameState.coinCount);
        host.tap(360, 78);
        assertEquals(17, GameState.selectedCharacter);
        assertEquals(1, GameState.selectedSkin);
        assertEquals(1, shop.state);
    }
}
