/*
 * Axis-aligned rectangle tests using position as the minimum corner, with width and height added
 * to it.
 */
package bloody.collision;

public class Collision {
	public static boolean overlaps(Rectangle r1, Rectangle r2) {
		return r1.position.x < r2.position.x + r2.width
				&& r1.position.x + r1.width > r2.position.x
				&& r1.position.y < r2.position.y + r2.height
				&& r1.position.y + r1.height > r2.position.y;
	}

	/**
	 * All four edges count as inside here, while overlaps is strict, so rectangles that only touch
	 * do not overlap but a point on an edge is contained.
	 */
	public static boolean containsPoint(Rectangle rectangle, Vector2 point) {
		return rectangle.position.x <= point.x && rectangle.position.x + rectangle.width >= point.x
				&& rectangle.position.y <= point.y && rectangle.position.y + rectangle.height >= point.y;
	}
}
