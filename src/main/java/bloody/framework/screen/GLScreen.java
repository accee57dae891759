/*
 * The base for screens that draw with GL; the host must be a GameActivity.
 */
package bloody.framework.screen;

import bloody.engine.GLGraphics;
import bloody.engine.GameActivity;
import bloody.framework.GameHost;
import bloody.framework.Screen;

/**
 * A screen drawn with GL: glView is the host's GLGraphics, graphics the host activity itself.
 */
public abstract class GLScreen extends Screen {
    protected final GLGraphics glView;
    protected final GameActivity graphics;

    public GLScreen(GameHost game) {
        super(game);
        // Any other GameHost throws ClassCastException here.
        graphics = (GameActivity) game;
        glView = graphics.getGraphics();
    }
}
