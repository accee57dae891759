/*
 * Checks that GameState.save and GameState.load round-trip values through the .save file of a real
 * Main activity's FileIO, and that load keeps what it read when the file ends early, leaving later
 * fields untouched.
 */
package bloody.stickman.god.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bloody.framework.FileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * A fully set-up Main activity supplies its FileIO, so files go where the running game would
     * put them.
     */
    final FileIO files = Robolectric.buildActivity(Main.class).setup().get().getFileIO();

    @Test
    public void saveThenLoadGivesBackChangedValues() {
        GameState.coinCount = 1234;
        GameState.bestScores[2] = 640;
        GameState.slotWeapons[1] = 6;
        GameState.save(files);
        // Zeroed after the save, so the asserts pass only if load reads the values back from the
        // file.
        GameState.coinCount = 0;
        GameState.bestScores[2] = 0;
        GameState.slotWeapons[1] = 0;

        GameState.load(files);

        assertEquals(1234, GameState.coinCount);
        assertEquals(640, GameState.bestScores[2]);
        assertEquals(6, GameState.slotWeapons[1]);
    }

    @Test
    public void truncatedSaveKeepsWhatWasReadBeforeTheBreak() throws IOException {
        GameState.totalKills = 55;
        OutputStream out = files.writeFile(".save");
        // Nine lines only: four flags, bestScores 0 to 3, then coinCount; the file ends before
        // totalKills, so its 55 must survive the load.
        out.write("false\nfalse\ntrue\ntrue\n1\n2\n3\n4\n77\n".getBytes());
        out.close();

        GameState.load(files);

        assertFalse(GameState.autoSignIn);
        assertEquals(4, GameState.bestScores[3]);
        assertEquals(77, GameState.coinCount);
        assertEquals(55, GameState.totalKills);
    }
}
