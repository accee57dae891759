/*
 * A mutable 2D point or direction; set and add change it in place and return it, so calls can
 * chain.
 */
package bloody.collision;

public class Vector2 {
    /**
     * Multiply degrees by this to get radians, so 180 gives pi.
     */
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0f;

    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }
}
