/*
 * A game entity with a centre position and a collision box kept around it.
 */
package bloody.framework;

import bloody.collision.Rectangle;
import bloody.collision.Vector2;

/**
 * position is the centre; bounds is the box of width by height around it, kept in step by
 * updateBounds.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        // Example: centre (10, 20) with size 4 by 6 puts the box corner at (8, 17).
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }

    public void updateBounds() {
        bounds.position.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
    }
}
