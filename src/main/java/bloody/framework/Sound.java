/*
 * A short loaded sound, played at a given volume and freed by dispose.
 */
package bloody.framework;

public interface Sound {
    void play(float volume);

    void dispose();
}
