/*
 * The base for every game screen; the host passed in stays in game, so the screen can read input
 * and switch screens.
 */
package bloody.framework;

/**
 * One screen of the game. The host calls update then present once a frame, pause and resume with
 * the activity, and dispose when the screen is replaced.
 */
public abstract class Screen {
    protected final GameHost game;

    public Screen(GameHost game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
