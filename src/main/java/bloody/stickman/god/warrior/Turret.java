package bloody.stickman.god.warrior;

import bloody.framework.GameObject;

public class Turret extends GameObject {
    /**
     * Indexed by weaponType, so weaponType must be 0..4.
     */
    public static final int[] SPEEDS = new int[] {
            1000, 1000, 1000, 1000, 1000 };
    int state;
    float stateTime;
    int weaponType;
    int speed;
    int direction;

    public Turret() {
        super(0, 0, 80f, 8f);
        setIdle();
    }

    /**
     * State 0 moves at speed*direction units per second, so speed 1000 with direction -1 moves 1000
     * to the left per second. State 1 falls back to idle on the next update.
     */
    public void update(float deltaTime) {
        stateTime += deltaTime;

        switch (state) {
            case 0: {
                position.add(speed * direction * deltaTime, 0);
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
     * weaponType indexes GameState.hitHeights and SPEEDS. Movement starts in state 0.
     */
    public void place(float x, float y, int direction, int weaponType) {
        this.weaponType = weaponType;
        this.direction = direction;
        position.set(x, y + GameState.hitHeights[weaponType]);
        updateBounds();
        speed = SPEEDS[weaponType];
        state = 0;
        stateTime = 0;
    }

    public void hit(Soldier enemy) {
        state = 1;
        stateTime = 0;
    }

    public int getDamage() {
        return GameState.damages[weaponType];
    }

    public int getKnockback() {
        return GameState.knockbacks[weaponType];
    }

    public void setIdle() {
        state = 2;
        stateTime = 0;
    }
}
