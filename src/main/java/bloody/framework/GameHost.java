/*
 * The services a screen relies on: input, files, and switching the current screen.
 */
package bloody.framework;

/**
 * What a screen sees of the game that runs it: its input, its files and the screen switch.
 */
public interface GameHost {
    Input getInput();

    FileIO getFileIO();

    void setScreen(Screen screen);

    Screen createScreen();
}
