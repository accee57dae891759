/*
 * Enemy unit driven by an integer state: 0 idle, 1 walking, 2 attacking, 3 dead, 4 vanished, with
 * stateTime reset on each change. update first advances the timers and applies any knockback push,
 * then runs the current state. spawn resets every field, taking health, skin and weapon from
 * GameState. During an attack, attackPhase goes from 0 to 1 after windupTime, and phase 2 returns
 * to idle after strikeTime. update never advances phase 1 on its own.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameObject;

public class Enemy extends GameObject {

    int health;
    int maxHealth;
    int walkSpeed;
    float animStep;
    int skin;
    int direction;

    int knockback;
    boolean knockedBack;
    int knockDirection;
    float knockTimer;
    float timeSinceHit;
    /**
     * Cleared on spawn; not read anywhere in this class.
     */
    boolean[] hitFlags = new boolean[3];
    boolean dead;

    float windupTime;
    float strikeTime;

    int state;
    float stateTime;
    int attackType;
    int attackPhase;
    int unitKind;
    int hitType;
    int hitHeight;

    public Enemy() {
        super(0, 0, 16f, 128f);
    }

    public void update(float deltaTime) {
        stateTime += deltaTime;
        timeSinceHit += deltaTime;

        if (knockedBack == true) {
            knockTimer += deltaTime;
            // A push lasts 0.1 s. At knockback 600 that is about 60 units in total, whatever the
            // frame rate.
            if (knockTimer >= 1f / 10) {
                knockedBack = false;
            } else {
                position.add(knockback * knockDirection * deltaTime, 0);
                updateBounds();
            }
        }

        switch (state) {
            case 1: {
                // walkSpeed is in units per second, so 300 with direction -1 moves 5 units left in
                // a 1/60 s frame.
                position.add(walkSpeed * direction * deltaTime, 0);
                updateBounds();
                break;
            }
            case 2: {
                switch (attackPhase)
                {
                    case 0: {
                        if (stateTime >= windupTime) {
                            attackPhase = 1;
                        }
                        break;
                    }
                    case 1: {
                        break;
                    }
                    // stateTime is not reset between phases, so strikeTime counts from the start
                    // of the attack. With windup 0.2 and strike 0.3, idle comes at 0.3 s if phase
                    // 2 is reached by then.
                    case 2: {
                        if (stateTime >= strikeTime)
                            setIdle();
                        break;
                    }
                }
                break;
            }
            case 3: {
                // A dead enemy stays for 5 seconds before vanishing.
                if (stateTime >= 5) {
                    vanish();
                }
                break;
            }
            case 0:
                break;
        }

    }

    public void spawn(float startX, float startY) {
        position.set(startX, startY);
        updateBounds();

        unitKind = 0;
        // Health is (health level + 1) * 3, so level 2 gives 9.
        maxHealth = computeHealth();
        health = maxHealth;
        setDirection(1);
        setIdle();
        walkSpeed = 300;
        computeAnimStep();
        knockback = 600;
        knockedBack = false;
        knockDirection = -1;
        // A large value makes the last hit read as long ago.
        timeSinceHit = 100f;
        hitFlags[0] = false;
        hitFlags[1] = false;
        hitFlags[2] = false;
        dead = false;

        // These read GameState, so it must be loaded before spawn.
        skin = GameState.selectedSkin;

        attackType = GameState.slotWeapons[2];
        strikeTime = 0.3f;

        hitType = 0;
        hitHeight = 0;
    }

    public void knockBack(int dir, int amount) {
        knockback = amount;
        knockedBack = true;
        knockTimer = 0.0f;
        knockDirection = dir;
        timeSinceHit = 0;
    }

    /**
     * Allowed only from idle or walking. attackType indexes GameState.windupTimes and
     * strikeTimes. Returns false while attacking, dead or vanished.
     */
    public boolean startAttack(int attackType) {
        if (state == 0 || state == 1) {
            state = 2;
            this.attackType = attackType;
            stateTime = 0;
            attackPhase = 0;
            windupTime = GameState.windupTimes[attackType];
            strikeTime = GameState.strikeTimes[attackType];

            return true;
        }
        return false;
    }

    /**
     * index selects GameState.hitHeights. A hit that brings health to 0 or below kills with no
     * knockback. Otherwise knockback applies.
     */
    public boolean takeHit(int index, int amount, int knockDirection, int knockback) {
        hitType = index;
        hitHeight = GameState.hitHeights[index];

        health -= amount;
        if (health <= 0) {
            die();
            return true;
        } else {
            knockBack(knockDirection, knockback);
            return false;
        }
    }

    public boolean isAheadOf(Enemy other) {
        // Returns true when other lies in this enemy's direction of travel. With direction 1, x 10
        // and other at 20, the result is true. Equal x or any other direction gives false.
        if (direction == -1 && position.x > other.position.x) {
            return true;
        }
        if (direction == 1 && position.x < other.position.x) {
            return true;
        }
        return false;
    }

    public void setIdle() {
        state = 0;
        stateTime = 0;
    }

    public void setDirection(int dir) {
        this. direction = dir;
    }

    public void startWalk() {
        state = 1;
        stateTime = 0;
    }

    public void die() {
        health = 0;
        // knockedBack is cleared so a dead enemy is not pushed any further.
        state = 3;
        stateTime = 0;
        knockedBack = false;
    }

    public void vanish() {
        state = 4;
        stateTime = 0;
    }

    public boolean isAlive() {
        // Both dead and vanished count as not alive.
        return (state != 3 && state != 4);
    }

    protected void computeAnimStep() {
        int scale = walkSpeed;
        // Speeds below 150 are treated as 150. Speed 300 gives 1/15, about 0.067, and any slower
        // speed gives 1/7.5, about 0.133.
        if (scale < 150) {
            scale = 150;
        }
        animStep = 1f / ((scale) / 20.0F);
    }

    public int computeHealth() {
        int stage = GameState.getHealthLevel() + 1;
        return stage * 3;
    }
}
