/*
 * Drives the whole application through key presses, sent on the AWT event thread, the way they
 * come on the phone. Each test starts a fresh HungryFish with saved-game slots 1 to 4 deleted.
 * Game state is read back by writing the canvas's state and skipping to the four ints after the
 * player and enemies. Saved games are forged by writing that same byte layout through Storage. The
 * canvas, ScreenStack and the Settings singleton are static and shared, so setup clears the stack
 * and teardown suspends the game; waitFor polls because play goes on in its own time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the game, driven by keys on the headless stand-in, as HungryFish joins its screens.
 */
public class HungryFishTest {

    /**
     * Can be moved with the scratchpad.dir system property.
     */
    private static final File SCRATCHPAD = new File(System.getProperty("scratchpad.dir", "scratchpad"));

    // DoJa key codes
    private static final int STAR = 10, HASH = 11, LEFT = 16, UP = 17, RIGHT = 18, DOWN = 19, SELECT = 20, SOFT1 = 21, SOFT2 = 22;

    private HungryFish app;

    @Before
    public void startTheApp() throws Exception {
        // Slot 0, the settings, is kept, so settings carry over between tests. That is why the
        // tests compare against stored values rather than fixed ones.
        for (int slot = 1; slot <= 4; slot++) {
            new File(SCRATCHPAD, "" + slot).delete();
        }
        ScreenStack.clearScreens();
        app = new HungryFish();
        app.start();
    }

    @After
    public void stopGame() {
        // Suspended so the running game stops changing the shared canvas before the next test.
        HungryFish.canvas.suspendGame();
    }

    @Test
    public void startShowsTheLogoThenTheTitleOnAKey() throws Exception {
        assertTrue(Display.getCurrent() instanceof LogoScreen);
        title();
    }

    @Test
    public void newGameStartsInTheChosenSceneAndRuns() throws Exception {
        title();
        startGame(2);
        // Place 2 in the scene list is scene 3.
        assertEquals(3, status()[3]);
        final Fish player = HungryCanvas.getPlayer(HungryFish.canvas);
        final int x = player.posX;
        // The key is held down until the player has moved, then released.
        key(0, RIGHT);
        waitFor(() -> player.posX > x);
        key(1, RIGHT);
    }

    @Test
    public void playEatsSmallerFishAndIsEatenByBiggerOnes() throws Exception {
        title();
        // a fish of size 0 just ahead of the player's mouth
        continueFrom(0, 114, 100);
        // The save starts with score 0 and meter 20, so score 1 and a meter above 20 show the
        // small fish was eaten.
        waitFor(() -> status()[1] == 1);
        assertTrue(status()[0] > 20);
        assertTrue(HungryCanvas.getPlayer(HungryFish.canvas).isAlive());

        // a fish of size 4 whose mouth is on the player
        HungryFish.canvas.suspendGame();
        // Gives the first game time to stop before the second save is loaded onto the same canvas.
        Thread.sleep(100);
        continueFrom(4, 80, 96);
        waitFor(() -> !HungryCanvas.getPlayer(HungryFish.canvas).isAlive());
        // The second save also starts at score 0, and the player is eaten before scoring.
        assertEquals(0, status()[1]);
    }

    @Test
    public void gameOverStoresTheBestScore() throws Exception {
        title();
        startGame(0);
        // Always above the stored best, so a new record must be written.
        final int best = Settings.getInstance().getLevel() + 100;
        // score set, size meter emptied: the game ends at the next tick
        hotKey("791", best);
        // State 3 is the one reached once the game is over.
        waitFor(() -> status()[2] == 3);
        assertEquals(best, status()[1]);
        assertEquals(best, Settings.getInstance().getLevel());
        // The best score is the first int after the settings file's header.
        assertEquals(best, settingsFile().readInt());
    }

    @Test
    public void hotKeySetsThePlayersSize() throws Exception {
        title();
        startGame(0);
        hotKey("793", 3);
        assertEquals(3, HungryCanvas.getPlayer(HungryFish.canvas).getSize());
        // the end key completes a command too
        for (int key : new int[] { STAR, 7, 9, 3, STAR, 2, HASH }) {
            press(key);
        }
        assertEquals(2, HungryCanvas.getPlayer(HungryFish.canvas).getSize());
    }

    @Test
    public void pauseFreezesTheGameAndResumeGoesOn() throws Exception {
        title();
        startGame(0);
        press(SOFT2);
        assertTrue(HungryFish.canvas.isPaused());
        final int[] paused = status();
        // A second with no change in the meter shows the game no longer ticks while paused.
        Thread.sleep(1000);
        assertEquals(paused[0], status()[0]);
        assertEquals(HungryFish.STATE_SUSPENDED, paused[2]);

        // The left soft key opens the main menu; place 0 there is Resume.
        press(SOFT1);
        assertSame(HungryFish.getMainMenu(app), Display.getCurrent());
        choose(0);
        assertSame(HungryFish.canvas, Display.getCurrent());
        assertFalse(HungryFish.canvas.isPaused());
        waitFor(() -> status()[2] == 2);
    }

    @Test
    public void savedGameIsListedByDateAndContinued() throws Exception {
        title();
        startGame(2);
        hotKey("793", 4);
        press(SOFT1);
        // Place 2 of the game menu saves; with no saves yet it goes to slot 1.
        choose(2);
        final String[] dates = Storage.loadDates();
        assertEquals(1, dates.length);

        // another game in another scene, then back to the saved one
        choose(4);
        startGame(0);
        press(SOFT1);
        choose(4);
        choose(1);
        final HungryMenu saves = HungryFish.getLevelMenu(app);
        assertSame(saves, Display.getCurrent());
        // The first saved-game entry is labelled with the save's date.
        assertEquals(dates[0], saves.currentItem().getText());
        press(SELECT);
        assertSame(HungryFish.canvas, Display.getCurrent());
        // Scene 3 and player size 4 come back from the save, not from the game played after it.
        assertEquals(3, status()[3]);
        assertEquals(4, HungryCanvas.getPlayer(HungryFish.canvas).getSize());
        waitFor(() -> status()[2] == 2);
    }

    @Test
    public void saveTakesTheNextFreeSlotThenReusesTheLast() throws Exception {
        title();
        startGame(0);
        press(SOFT1);
        for (int i = 0; i < 4; i++) {
            // Four saves take slots 1, 2, 3 and then 3 again.
            choose(2);
        }
        assertEquals(3, Storage.loadDates().length);
        assertFalse(new File(SCRATCHPAD, "4").exists());
    }

    @Test
    public void continueWithNoRecordShowsItAndGoesBack() throws Exception {
        title();
        choose(1);
        final HungryMenu saves = HungryFish.getLevelMenu(app);
        assertSame(saves, Display.getCurrent());
        assertSame(HungryFish.getEmptyItem(app), saves.currentItem());
        // Selecting the no-record entry leads back to the title.
        press(SELECT);
        assertSame(HungryFish.getTitleScreen(app), Display.getCurrent());
    }

    @Test
    public void optionsSetAndPersistTheFlags() throws Exception {
        title();
        final Settings settings = Settings.getInstance();
        // Read first because stored settings carry over from earlier tests.
        final byte sound = settings.getSoundFlag(), music = settings.getMusicFlag(), vibrate = settings.getVibrateFlag();
        choose(3);
        assertSame(HungryFish.getOptionsScreen(app), Display.getCurrent());
        // RIGHT flips sound, DOWN moves on, LEFT flips music, DOWN moves on and RIGHT flips
        // vibrate. With two choices, either direction flips the flag, and 1 - flag is the flipped
        // 0 or 1.
        press(RIGHT);
        press(DOWN);
        press(LEFT);
        press(DOWN);
        press(RIGHT);
        assertEquals(1 - sound, settings.getSoundFlag());
        assertEquals(1 - music, settings.getMusicFlag());
        assertEquals(1 - vibrate, settings.getVibrateFlag());
        final DataInputStream saved = settingsFile();
        // The best score comes first; the flags follow in the order vibrate, music, sound, the
        // reverse of the screen.
        saved.readInt();
        assertEquals(1 - vibrate, saved.readByte());
        assertEquals(1 - music, saved.readByte());
        assertEquals(1 - sound, saved.readByte());
    }

    @Test
    public void rulesScrollUpAndDown() throws Exception {
        title();
        choose(4);
        final TextForm rules = HungryFish.getHelpScreen(app);
        assertSame(rules, Display.getCurrent());
        assertFalse(rules.canScrollUp());
        press(DOWN);
        assertTrue(rules.canScrollUp());
        press(UP);
        assertFalse(rules.canScrollUp());
        press(SOFT2);
        assertSame(HungryFish.getTitleScreen(app), Display.getCurrent());
    }

    @Test
    public void bestScoreScreenShowsTheStoredScore() throws Exception {
        title();
        choose(2);
        // Reads the wrapped lines of the form on display through reflection on its private field.
        final java.lang.reflect.Field lines = TextForm.class.getDeclaredField("lines");
        lines.setAccessible(true);
        final Vector text = (Vector) lines.get(Display.getCurrent());
        // The stored score is expected right after ": " in the score text.
        assertTrue(text.toString().contains(": " + Settings.getInstance().getLevel()));
    }

    @Test
    public void startFromTheGameMenuPlaysTheNextScene() throws Exception {
        title();
        startGame(0);
        press(SOFT1);
        choose(1);
        assertSame(HungryFish.canvas, Display.getCurrent());
        assertEquals(Settings.getInstance().getLevel() + 1, status()[3]);
        waitFor(() -> status()[2] == 2);
    }

    @Test
    public void mainMenuGoesBackToTheTitle() throws Exception {
        title();
        startGame(0);
        press(SOFT1);
        choose(4);
        assertSame(HungryFish.getTitleScreen(app), Display.getCurrent());
    }

    @Test
    public void exitTerminates() throws Exception {
        title();
        // Place 5 on the title is Exit, after which no frame is on display.
        choose(5);
        assertNull(Display.getCurrent());
    }

    /** From the title: Start Game, then the scene at that place in the list; waits until the game runs. */
    private void startGame(int scene) throws Exception {
        choose(0);
        // Just after the start the state is STATE_RUNNING (1); the helper then waits for state 2
        // before returning.
        choose(scene);
        assertSame(HungryFish.canvas, Display.getCurrent());
        assertEquals(HungryFish.STATE_RUNNING, status()[2]);
        waitFor(() -> status()[2] == 2);
    }

    /**
     * Saves a game with the player of size 2 at 100, 100 facing right and an enemy of the size and place given,
     * moving right, the others of the player's size far below, then continues it.
     */
    private void continueFrom(final int enemySize, final int enemyX, final int enemyY) throws Exception {
        Storage.save(1, new Saveable() {
            // Left empty because Storage only writes this object.
            public void readState(DataInputStream in) {
            }

            public void writeState(DataOutputStream out) throws IOException {
                // The player's record is nine ints; the count 8 that follows makes ten ints before
                // the one boolean, which is the 10 * 4 + 1 that status skips.
                writeInts(out, 100, 100, 0, 2, 0, 0, 0, 0, 0);
                out.writeBoolean(true);
                out.writeInt(8);
                for (int i = 0; i < 8; i++) {
                    // Only enemy 0 gets the size and place given; the other seven are size 2, at y
                    // 200.
                    writeInts(out, i == 0 ? enemyX : 100, i == 0 ? enemyY : 200, 0, 0, i == 0 ? enemySize : 2, 0, 0, 0);
                    out.writeBoolean(true);
                }
                // Meter 20, score 0, the state and scene 1, in the order that status reads.
                writeInts(out, 20, 0, HungryFish.STATE_SUSPENDED, 1);
                out.writeUTF("test");
            }
        });
        // Loads slot 1 the same way as the Continue menu.
        HungryFish.selectLevel(app, 1);
        waitFor(() -> status()[2] == 2);
    }

    private static void writeInts(DataOutputStream out, int... values) throws IOException {
        for (int value : values) {
            out.writeInt(value);
        }
    }

    /** The canvas's saved state: size meter, score, state and scene. */
    private static int[] status() {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            HungryFish.canvas.writeState(new DataOutputStream(bytes));
            final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // 10 * 4 + 1 + 8 * (8 * 4 + 1) = 305 bytes of player and enemies come before the four
            // status ints.
            in.skipBytes(10 * 4 + 1 + 8 * (8 * 4 + 1));
            return new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() };
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The settings as stored, from the best score on. */
    private static DataInputStream settingsFile() throws IOException {
        // Skips the boolean and the string that come before the best score in settings slot 0.
        final DataInputStream in = javax.microedition.io.Connector.openDataInputStream("scratchpad:///0");
        in.readBoolean();
        in.readUTF();
        return in;
    }

    /** Moves the cursor of the menu on display to that item and selects it. */
    private static void choose(int item) throws Exception {
        // Only moves down, so items above the cursor are reached by wrapping. item must exist in
        // the menu, or this loop never ends.
        while (((HungryMenu) Display.getCurrent()).getCursor() != item) {
            press(DOWN);
        }
        press(SELECT);
    }

    /** A key on the logo: the title comes up. */
    private void title() throws Exception {
        // Any key leaves the logo; 5 is a digit key.
        press(5);
        assertSame(HungryFish.getTitleScreen(app), Display.getCurrent());
    }

    /** Types *word*argument* in the game. */
    private static void hotKey(String word, int argument) throws Exception {
        // For word "793" and argument 3 this presses *, 7, 9, 3, *, 3, *.
        for (char c : ("*" + word + "*" + argument + "*").toCharArray()) {
            press(c == '*' ? STAR : c - '0');
        }
    }

    private static void press(int key) throws Exception {
        key(0, key);
        key(1, key);
    }

    /** A key pressed (0) or released (1) on the frame on display, on the event thread as on the phone. */
    private static void key(final int type, final int key) throws Exception {
        // invokeAndWait makes each key finish before the test goes on. Nothing is sent once the
        // application has exited and no frame is on display.
        EventQueue.invokeAndWait(() -> {
            if (Display.getCurrent() != null) {
                ((Canvas) Display.getCurrent()).processEvent(type, key);
            }
        });
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Gives up after 5 seconds and checks again every 20 ms.
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
