/*
 * A single global fade value. startFalling moves value from maxValue down to minValue at 1440
 * units per second, then it rises back at the same rate. update returns true exactly once per
 * cycle, on the frame value reaches minValue. With a range of 720 to 0, each direction takes 0.5
 * s.
 */
package bloody.stickman.god.warrior;

public class Transition {
	public static boolean falling;
	public static boolean rising;
	
	public static float value;
	public static float minValue;
	public static float maxValue;
	
	public static void startFalling() {
		falling = true;
		rising = false;
		value = maxValue ;
	}

	/**
	 * The maximum comes first, and value is also reset to it.
	 */
	public static void setRange(int max, int min) {
		value = maxValue = max;
		minValue = min;
	}

	public static boolean update(float deltaTime) {
		if (rising) {
			value += deltaTime * 1440.0F;

			if (value >= maxValue) {
				value = maxValue;
				rising = false;
                return false;
			}
		} else if (falling) {
			value -= deltaTime * 1440.0F;

			if (value <= minValue) {
				value = minValue;
				falling = false;
				rising = true;
				return true;
			}
		}
        return false;
	}
	
	public static boolean isActive() {
		return falling || rising;
	}

	
}
