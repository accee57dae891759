/*
 * Controls one music track: play, pause, looping, volume and release.
 */
package bloody.framework;

public interface Music {
    void play();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void dispose();
}
