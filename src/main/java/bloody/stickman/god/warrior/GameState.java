/*
 * Holds the game's shared state in static fields: settings flags, scores, coins, upgrade levels,
 * charge counts, unit flags, loadout slots and fixed per-type stat tables. Screens read and change
 * these fields directly. load() and save() move the mutable values to and from one ".save" file,
 * one value per line, in a fixed order that both methods must share. The helpers below turn the
 * arrays into answers. One example is useCharge, which spends a charge and, for index 5, heals the
 * player held by controller.
 */
package bloody.stickman.god.warrior;

import bloody.framework.FileIO;
import bloody.engine.GameActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class GameState {
    public static int selectedSkin = 0;
    public static int selectedCharacter = 16;
    public static String text;
    public static String digit;
    public static GameActivity activity = null;
    public static boolean firstRun = true;
    public static boolean tutorialPending = true;
    public static boolean autoSignIn = false;
    public static boolean ratingPending = true;
    public static boolean soundEnabled = true;
    public static int coinCount = 0;
    public static int totalKills = 0;
    public static Random random = new Random();
    public static WeaponController controller = new WeaponController();
    /**
     * The eight per-type tables below line up by index 0 to 7. This is the same range used by
     * isMeleeType and the two eight-entry unit flag arrays. Entries 5 to 7 are the ones
     * isMeleeType reports as true.
     */
    public static final int[] hitCounts = new int[]{1, 1, 2, 1, 2, 1, 2, 4};
    public static final int[] knockbacks = new int[]{100, 300, 200, 600, 100, 600, 600, 600};
    public static final float[] windupTimes = new float[]{0.1f, 0.1f, 0.1f, 0.1f, 0.02f, 0.1f, 0.1f, 0.1f};
    public static final float[] strikeTimes = new float[]{0.1f, 0.2f, 0.1f, 0.1f, 0.02f, 0.2f, 0.4f, 0.2f};
    public static final int[] damages = new int[]{1, 3, 1, 8, 1, 1, 2, 2};
    public static final int[] shotSpacings = new int[]{88, 88, 88, 88, 90, 114, 114, 114};
    public static final int[] shotOffsets = new int[]{40, 40, 40, 40, 80, 0, 0, 0};
    public static final int[] hitHeights = new int[]{0, 36, 0, 0, 0, 0, 0, 0};
    /**
     * Target values that matchesRequired compares, element by element, against progressCounts.
     */
    public static final int[] requiredCounts = new int[]{4, 2};
    /**
     * Only raised through recordBest. Slot 0 also gates shouldAskRating.
     */
    public static int[] bestScores = new int[]{0, 0, 0, 0};
    public static int[] progressCounts = new int[]{0, 0};
    /**
     * Six charge counts. useCharge treats index 5 differently from the rest, using it to heal the
     * player.
     */
    public static int[] charges = new int[]{300, 50, 0, 0, 0, 10};
    /**
     * These two arrays run parallel to the eight-entry stat tables. allUnitsUnlocked and
     * allUnitsOwned need every entry to be true.
     */
    public static boolean[] unitUnlocked = new boolean[]{true, false, false, false, false, false, false, false};
    public static boolean[] unitOwned = new boolean[]{true, true, false, false, false, true, false, false};
    /**
     * Each of these three-entry arrays is saved and loaded in index order 0, 1, 2.
     */
    public static int[] slotWeapons = new int[]{1, 0, 5};
    public static int[] slotItems = new int[]{1, 0, 5};

    /**
     * Keeps the maximum. A score equal to or lower than the stored one is ignored: with 120
     * stored, 120 changes nothing and 150 replaces it. A slot outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void recordBest(int slot, int score) {
        if (score > bestScores[slot]) {
            bestScores[slot] = score;
        }
    }

    /**
     * Checks no array, so an index outside 0 to 7 returns false instead of throwing.
     */
    public static boolean isMeleeType(int index) {
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            case 5:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps 5, 6 and 7 to 0, 1 and 2. Any other index also returns 0, so check isMeleeType first
     * to tell such an index apart from 5.
     */
    public static int meleeIndex(int index) {
        switch (index) {
            case 5:
                return 0;
            case 6:
                return 1;
            case 7:
                return 2;
            default:
                return 0;
        }
    }

    // Reads the values in the same order save() writes them, one per line
    public static void load(FileIO files) {
        // Fields are assigned one at a time as lines are read. When a read fails partway, the
        // fields already read keep their new values and the rest keep what they held before.
        int i;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(".save")));
            // Boolean.parseBoolean returns false for null or any text other than "true" (in any
            // case). A missing line therefore sets the flag to false instead of throwing.
            tutorialPending = Boolean.parseBoolean(in.readLine());
            autoSignIn = Boolean.parseBoolean(in.readLine());
            ratingPending = Boolean.parseBoolean(in.readLine());
            soundEnabled = Boolean.parseBoolean(in.readLine());
            for (i = 0; i < 4; i++) {
                // Integer.parseInt(null) throws NumberFormatException. A short file therefore
                // stops the load at its first missing numeric line, and the catch below handles
                // it.
                bestScores[i] = Integer.parseInt(in.readLine());
            }
            coinCount = Integer.parseInt(in.readLine());
            totalKills = Integer.parseInt(in.readLine());
            for (i = 0; i < 2; i++) {
                progressCounts[i] = Integer.parseInt(in.readLine());
            }
            for (i = 0; i < 6; i++) {
                charges[i] = Integer.parseInt(in.readLine());
            }
            for (i = 0; i < 8; i++) {
                unitUnlocked[i] = Boolean.parseBoolean(in.readLine());
            }
            for (i = 0; i < 8; i++) {
                unitOwned[i] = Boolean.parseBoolean(in.readLine());
            }
            selectedSkin = Integer.parseInt(in.readLine());
            selectedCharacter = Integer.parseInt(in.readLine());
            slotWeapons[0] = Integer.parseInt(in.readLine());
            slotWeapons[1] = Integer.parseInt(in.readLine());
            slotWeapons[2] = Integer.parseInt(in.readLine());
            slotItems[0] = Integer.parseInt(in.readLine());
            slotItems[1] = Integer.parseInt(in.readLine());
            slotItems[2] = Integer.parseInt(in.readLine());
        } catch (IOException e) {
            // Both failures are only passed to log, and load returns normally with whatever was
            // assigned up to that point.
            log("Load error: IOException");
        } catch (NumberFormatException e) {
            log("Load error: NumberFormatException");
        } finally {
            // `in` is still null if readFile threw before the reader was built, so there is
            // nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    log("Load closingFile error: IOException");
                }
            }
        }
    }

    /**
     * Writes 42 lines in exactly the order load reads them. A new persisted field has to be added
     * at the same position in both methods, or every later value is read into the wrong field.
     */
    public static void save(FileIO files) {
        int i;
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".save")));
            // Every value ends with its own newline, so load's readLine returns exactly one value
            // per call.
            out.write(Boolean.toString(tutorialPending) + "\n");
            out.write(Boolean.toString(autoSignIn) + "\n");
            out.write(Boolean.toString(ratingPending) + "\n");
            out.write(Boolean.toString(soundEnabled) + "\n");
            for (i = 0; i < 4; i++) {
                out.write(Integer.toString(bestScores[i]) + "\n");
            }
            out.write(Integer.toString(coinCount) + "\n");
            out.write(Integer.toString(totalKills) + "\n");
            for (i = 0; i < 2; i++) {
                out.write(Integer.toString(progressCounts[i]) + "\n");
            }
            for (i = 0; i < 6; i++) {
                out.write(Integer.toString(charges[i]) + "\n");
            }
            for (i = 0; i < 8; i++) {
                out.write(Boolean.toString(unitUnlocked[i]) + "\n");
            }
            for (i = 0; i < 8; i++) {
                out.write(Boolean.toString(unitOwned[i]) + "\n");
            }
            out.write(Integer.toString(selectedSkin) + "\n");
            out.write(Integer.toString(selectedCharacter) + "\n");
            out.write(Integer.toString(slotWeapons[0]) + "\n");
            out.write(Integer.toString(slotWeapons[1]) + "\n");
            out.write(Integer.toString(slotWeapons[2]) + "\n");
            out.write(Integer.toString(slotItems[0]) + "\n");
            out.write(Integer.toString(slotItems[1]) + "\n");
            out.write(Integer.toString(slotItems[2]) + "\n");
        } catch (IOException e) {
            log("Save error: IOException");
        } catch (NumberFormatException e) {
            log("Save error: NumberFormatException");
        } finally {
            if (out != null) {
                try {
                    // Closing the BufferedWriter flushes its buffer. Without this close, buffered
                    // lines may never reach the file.
                    out.close();
                } catch (IOException e) {
                    log("Save closingFile error: IOException");
                }
            }
        }
    }

    public static void log(String message) {
    }

    /**
     * Needs exact equality, not "at least": progressCounts {5, 2} against requiredCounts {4, 2}
     * returns false.
     */
    public static boolean matchesRequired() {
        for (int i = 0; i < 2; i++) {
            if (progressCounts[i] != requiredCounts[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean allUnitsUnlocked() {
        for (int i = 0; i < 8; i++) {
            if (!unitUnlocked[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean allUnitsOwned() {
        for (int i = 0; i < 8; i++) {
            if (!unitOwned[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at most once while ratingPending is set, and only when bestScores[0]
     * exceeds 500; 500 itself is not enough. The cleared flag persists only through a later save.
     */
    public static boolean shouldAskRating() {
        if (!ratingPending || bestScores[0] <= 500) {
            return false;
        }
        ratingPending = false;
        return true;
    }

    public static int getHealthLevel() {
        return progressCounts[0];
    }

    public static int getPotionLevel() {
        return progressCounts[1];
    }

    /**
     * Index 5 is handled apart. At full health it returns false without using a charge. Otherwise
     * it heals by getHealAmount(), capped at maxHealth: with health 95, max 100 and
     * progressCounts[1] at 9, 95 + 10 = 105 is clamped to 100. Any other index just loses one
     * charge and returns true.
     */
    public static boolean useCharge(int index) {
        if (index != 5) {
            charges[index] = charges[index] - 1;
            return true;
        } else if (controller.player.health >= controller.player.maxHealth) {
            return false;
        } else {
            controller.player.health += getHealAmount();
            if (controller.player.health > controller.player.maxHealth) {
                controller.player.health = controller.player.maxHealth;
            }
            charges[index] = charges[index] - 1;
            return true;
        }
    }

    public static int getHealAmount() {
        // The heal is one more than the potion level: level 0 heals 1 point and level 3 heals 4.
        return getPotionLevel() + 1;
    }

    /**
     * The count must be strictly positive, so 0 or any negative count reports false.
     */
    public static boolean hasCharges(int index) {
        return charges[index] > 0;
    }
}
