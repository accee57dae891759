/*
 * Exercises game rules on model objects alone, without screens or taps: Enemy knockback and death
 * states, Soldier rewards, the Tuning progress bucket, WeaponController spawning and the player's
 * left bound, potion charges and upgrade prices. The tests write straight into shared statics of
 * GameState and Tuning (random, charges, progressCounts, progress), so each test sets the values
 * it reads before acting rather than trusting what an earlier test left.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * A listener that ignores every event, so WeaponController.update always has a listener to
     * report hits, fires and misses to.
     */
    final WeaponController.Listener quiet = new WeaponController.Listener() {
        public void onHit() {}
        public void onMiss() {}
        public void onSuccess() {}
        public void onFail() {}
        public void onNoTarget(int type) {}
        public void onFire(int type) {}
        public void onSpecial() {}
    };

    @Test
    public void enemyIsKnockedBackForATenthThenDiesAndVanishes() {
        Enemy enemy = new Enemy();
        enemy.spawn(300, 208);
        enemy.health = 3;
        // The hit takes one point from 3, which leaves the enemy alive, so takeHit reports false.
        assertFalse(enemy.takeHit(1, 1, 1, 600));
        for (int i = 0; i < 10; i++)
            enemy.update(0.02f);
        // Ten steps of 0.02 s cover the tenth of a second of knockback: at 600 units a second that
        // is 60, so 300 moves to 360, and the 12.5 tolerance allows about one step of overshoot,
        // 600 × 0.02 = 12.
        assertEquals(360, enemy.position.x, 12.5f);
        assertEquals(2, enemy.health);

        // Two damage on 2 health kills it: takeHit now returns true, the enemy enters state 3,
        // counts as dead and can no longer start an attack.
        assertTrue(enemy.takeHit(1, 2, 1, 600));
        assertEquals(3, enemy.state);
        assertFalse(enemy.isAlive());
        assertFalse(enemy.startAttack(5));
        // One long update runs out the dying state and leaves state 4, the vanished one.
        enemy.update(5f);
        assertEquals(4, enemy.state);
    }

    @Test
    public void soldierRewardGrowsWithTierAndLevel() {
        Soldier soldier = new Soldier();
        soldier.tier = 1;
        soldier.level = 3;
        assertEquals(8, soldier.getReward());
        Tuning.progress = 600;
        assertEquals(19, Tuning.getProgressBucket());
    }

    @Test
    public void spawningStopsAtTheBonusCountAndThePlayerStaysOnTheField() {
        // A fixed seed makes the spawn draws repeat from run to run.
        GameState.random = new Random(3);
        Tuning.setDifficulty(0);
        WeaponController model = new WeaponController();
        model.listener = quiet;
        model.reset();
        // Each tiny step spawns one enemy, so six steps reach six, and a seventh finds the cap
        // already met.
        for (int i = 0; i < 6; i++)
            model.update(0.001f);
        assertEquals(6, model.liveEnemies);
        model.update(0.001f);
        assertEquals(6, model.liveEnemies);
        // Even with 14 live and two whole seconds of time, update adds none once the count is past
        // the cap.
        model.liveEnemies = 14;
        model.update(2f);
        assertEquals(14, model.liveEnemies);

        // With every enemy gone nothing stops the walk, so two seconds of moving left (100 × 0.02)
        // pins the player at x 20 exactly.
        for (Soldier enemy : model.enemies)
            enemy.vanish();
        model.movingLeft = true;
        for (int i = 0; i < 100; i++)
            model.update(0.02f);
        assertEquals(20, model.player.position.x, 0);
    }

    @Test
    public void potionHealsUpToFullAndIsKeptAtFullHealth() {
        Enemy player = GameState.controller.player;
        player.maxHealth = 6;
        player.health = 6;
        // At full health (6 of 6) useCharge refuses and both charges in slot 5 stay.
        GameState.charges[5] = 2;
        GameState.progressCounts[1] = 2;
        assertFalse(GameState.useCharge(5));
        assertEquals(2, GameState.charges[5]);
        player.health = 5;
        // From 5 the potion heals to maxHealth 6, not beyond, and spends one charge.
        assertTrue(GameState.useCharge(5));
        assertEquals(6, player.health);
        assertEquals(1, GameState.charges[5]);
    }

    @Test
    public void upgradePricesRiseByLevel() {
        GameState.progressCounts[1] = 0;
        // The same upgrade costs 1000 at level 0 and 2000 at level 1; getPrice(2) at level 1 costs
        // 500.
        assertEquals(1000, UnitRules.getPrice(10));
        GameState.progressCounts[1] = 1;
        assertEquals(2000, UnitRules.getPrice(10));
        assertEquals(500, UnitRules.getPrice(2));
    }
}
