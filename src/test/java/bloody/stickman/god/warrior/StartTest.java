/*
 * Writes a save into the app's private files before Main starts, then checks the launch: the
 * splash screen comes first with the save already loaded, and after 70 frames the title is up with
 * both texture atlases at 2048 and the music and sounds loaded.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import bloody.engine.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromSplashToTitleWithTheSaveRead() throws IOException {
        OutputStream save = RuntimeEnvironment.getApplication().openFileOutput(".save", Context.MODE_PRIVATE);
        // Four flags, four best scores and then the coin count, so 321 is what coinCount should
        // read.
        save.write("false\nfalse\ntrue\ntrue\n0\n0\n0\n0\n321\n".getBytes());
        save.close();

        Host<Main> host = new Host<Main>(Main.class);
        assertTrue(host.screen() instanceof SplashScreen);
        // The save is read during the activity's start-up, before any frame has run.
        assertEquals(321, GameState.coinCount);
        host.frames(70);

        assertTrue(host.screen() instanceof TitleScreen);
        assertEquals(2048, Assets.otherAtlas.width);
        assertEquals(2048, Assets.gameAtlas.height);
        assertNotNull(Assets.bgMusic);
        assertNotNull(Assets.crocSoundD);
    }
}
