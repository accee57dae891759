/*
 * An axis-aligned box: a final corner vector whose coordinates can move, plus a width and height
 * that can change.
 */
package bloody.collision;

/**
 * position is the lower-left corner.
 */
public class Rectangle {
    public final Vector2 position;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }
}
