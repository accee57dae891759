/*
 * Implements Audio on the app's assets. newMusic decodes a file into a ready MediaPlayer wrapped
 * as Music, and newSound loads a file into the shared SoundPool and wraps its id as Sound. Both
 * open an asset file descriptor, hand it over, then close it, and both turn an IOException into a
 * RuntimeException that names the file. The pool lives as long as this object, while each Music
 * owns and releases its own player.
 */
package bloody.engine;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import bloody.framework.Audio;
import bloody.framework.Music;
import bloody.framework.Sound;

import java.io.IOException;

/**
 * Sounds and music from the app's assets: short sounds go to one SoundPool, each music to its own
 * MediaPlayer.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 pool sounds play at the same time.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music newMusic(String fileName) {
        try {
            AssetFileDescriptor descriptor = assets.openFd(fileName);
            final MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare is synchronous, so the returned Music can start at once.
            player.prepare();
            return new Music() {
                @Override
                public void play() {
                    if (!player.isPlaying())
                        player.start();
                }

                @Override
                public void pause() {
                    if (player.isPlaying())
                        player.pause();
                }

                @Override
                public void setLooping(boolean looping) {
                    player.setLooping(looping);
                }

                @Override
                public void setVolume(float volume) {
                    player.setVolume(volume, volume);
                }

                @Override
                public void dispose() {
                    // After dispose the player is released, and this Music must not be used again.
                    if (player.isPlaying())
                        player.stop();
                    player.release();
                }
            };
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    @Override
    public Sound newSound(String fileName) {
        try {
            AssetFileDescriptor descriptor = assets.openFd(fileName);
            // SoundPool loads in the background, so a play right after this call may be silent.
            final int soundId = soundPool.load(descriptor, 0);
            descriptor.close();
            return new Sound() {
                @Override
                public void play(float volume) {
                    // Same volume on both channels, priority 0, no repeat and normal rate 1.
                    soundPool.play(soundId, volume, volume, 0, 0, 1);
                }

                @Override
                public void dispose() {
                    soundPool.unload(soundId);
                }
            };
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
