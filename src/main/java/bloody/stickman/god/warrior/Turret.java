package bloody.stickman.god.warrior;

import bloody.framework.GameObject;

public class Turret extends GameObject {
    /**
     * Indexed by slot, so slot must be 0..4.
     */
    public static final int[] COSTS = new int[] {
            1000, 1000, 1000, 1000, 1000 };
    int state;
    float stateTime;
    int slot;
    int cost;
    int level;

    public Turret() {
        super(0, 0, 80f, 8f);
        setIdle();
    }

    /**
     * State 0 moves right at cost*level units per second, so cost 1000 at level 2 moves 2000 per
     * second. State 1 falls back to idle on the next update.
     */
    public void update(float deltaTime) {
        stateTime += deltaTime;

        switch (state) {
            case 0: {
                position.add(cost * level * deltaTime, 0);
                updateBounds();
                break;
            }
            case 1: {
                setIdle();
                break;
            }
            case 2: {
                break;
            }
        }
    }

    /**
     * slot indexes GameState.unitYOffsets and COSTS. Movement starts in state 0.
     */
    public void place(float x, float y, int level, int slot) {
        this.slot = slot;
        this.level = level;
        position.set(x, y + GameState.unitYOffsets[slot]);
        updateBounds();
        cost = COSTS[slot];
        state = 0;
        stateTime = 0;
    }

    public void startFiring(Soldier enemy) {
        state = 1;
        stateTime = 0;
    }

    public int getDamage() {
        return GameState.damages[slot];
    }

    public int getRange() {
        return GameState.knockbacks[slot];
    }

    public void setIdle() {
        state = 2;
        stateTime = 0;
    }
}
