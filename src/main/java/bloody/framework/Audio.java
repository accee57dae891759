/*
 * A factory for sounds and music, each loaded by file name.
 */
package bloody.framework;

public interface Audio {
    Music newMusic(String fileName);

    Sound newSound(String fileName);
}
