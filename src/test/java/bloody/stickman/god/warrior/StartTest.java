package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bloody.engine.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromSplashToTitle() {
        Host<Main> host = new Host<Main>(Main.class);
        assertTrue(host.screen() instanceof SplashScreen);
        host.frames(80);
        assertTrue(host.screen() instanceof TitleScreen);
        assertEquals(2048, Assets.otherAtlas.width);
    }
}
