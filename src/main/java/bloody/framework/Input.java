/*
 * The interface the game loop polls each frame for buffered touches and keys, delivered as plain
 * event objects.
 */
package bloody.framework;

import java.util.List;

/**
 * Touches and keys gathered since the previous call, one list per frame.
 */
public interface Input {
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        /**
         * The implementation sets these; AndroidInput scales them to game coordinates and
         * truncates them to whole numbers.
         */
        public int x, y;
        public int pointerId;
    }

    class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    List<TouchEvent> getTouchEvents();

    List<KeyEvent> getKeyEvents();
}
