/*
 * Tests the rules under the game without the application running. These are the key-command
 * parser, mouth-first collisions and their scores, the size limits, enemy sizing while the player
 * is in danger, an enemy's save round trip, text wrapping and menu cursor moves. Fish and enemy
 * images are loaded once, before any test makes a fish.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Font;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the jobs rest on: hot keys, collisions, growing, text wrapping, menus and saved enemies.
 */
public class RulesTest {

    @BeforeClass
    public static void loadImages() {
        Fish.loadImages();
        EnemyFish.loadImages();
    }

    private static KeyCommandParser parser(final Vector calls) {
        final Hashtable commands = new Hashtable();
        // Only the word 793 is known; each run records "word=argument" in calls.
        commands.put("793", new CommandListener() {
            public void onCommand(KeyCommandParser command) {
                calls.addElement(command.getWord() + "=" + command.getArgument());
            }
        });
        return new KeyCommandParser('*', '#', '*', commands);
    }

    @Test
    public void keyCommandParserDropsKeysThatBeginNoCommand() {
        final Vector calls = new Vector();
        final KeyCommandParser parser = parser(calls);
        // A key with no star before it is refused. After *7, the 8 fits no known word, so the keys
        // so far are dropped and the buffer is emptied.
        assertFalse(parser.feed('7'));
        assertTrue(parser.feed('*'));
        assertTrue(parser.feed('7'));
        assertFalse(parser.feed('8'));
        assertEquals("", parser.toString());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void keyCommandParserRunsTheCommandOnTheSecondStar() {
        final Vector calls = new Vector();
        final KeyCommandParser parser = parser(calls);
        // Every key up to the argument is taken, but nothing runs until the closing star.
        for (final char c : "*793*12".toCharArray()) {
            assertTrue(parser.feed(c));
        }
        assertTrue(calls.isEmpty());
        assertTrue(parser.feed('*'));
        assertEquals(Arrays.asList("793=12"), calls);
        assertEquals("", parser.toString());
    }

    private static Fish player(int size, int flipMode) {
        final Fish fish = new Fish();
        fish.setSize(size);
        fish.flipMode = flipMode;
        // Every test player sits at 100, 100.
        fish.anchorX = 100;
        fish.anchorY = 100;
        return fish;
    }

    private static EnemyFish enemy(int size, int flipMode, int anchorX, int anchorY) {
        final EnemyFish fish = new EnemyFish();
        fish.setSize(size);
        fish.flipMode = flipMode;
        fish.anchorX = anchorX;
        fish.anchorY = anchorY;
        return fish;
    }

    @Test
    public void biggerFishEatsWhatIsInFrontOfItsMouth() {
        // size 2: 24 wide inside, its mouth the right half facing right, the left half facing left
        EnemyFish small = enemy(0, 0, 115, 102);
        // Eating returns 10 and kills the enemy; a miss returns 0.
        assertEquals(10, player(2, 0).checkCollision(small));
        assertFalse(small.isAlive());

        small = enemy(0, 0, 90, 102);
        // At x 90 the enemy is behind a player facing right (flipMode 0) but in front of one
        // facing left (1).
        assertEquals(0, player(2, 0).checkCollision(small));
        assertEquals(10, player(2, 1).checkCollision(small));

        // Too far below at y 130, and an enemy of equal size is never eaten.
        assertEquals(0, player(2, 0).checkCollision(enemy(0, 0, 115, 130)));
        assertEquals(0, player(2, 0).checkCollision(enemy(2, 0, 115, 102)));
    }

    @Test
    public void smallerFishIsEatenByABiggerOneFacingIt() {
        final Fish player = player(1, 0);
        // A size 4 enemy at 70 eats the player only when facing it; then the result is -1 and the
        // player dies.
        assertEquals(0, player.checkCollision(enemy(4, 1, 70, 98)));
        assertTrue(player.isAlive());
        assertEquals(-1, player.checkCollision(enemy(4, 0, 70, 98)));
        assertFalse(player.isAlive());
    }

    @Test
    public void growAndShrinkStopAtTheEnds() {
        // Size runs from 1 to 4: grow refuses at 4, and shrink refuses at 1.
        final Fish fish = player(3, 0);
        assertTrue(fish.grow());
        assertEquals(4, fish.getSize());
        assertFalse(fish.grow());
        assertEquals(4, fish.getSize());

        fish.setSize(2);
        assertTrue(fish.shrink());
        assertEquals(1, fish.getSize());
        assertFalse(fish.shrink());
        assertEquals(1, fish.getSize());
    }

    @Test
    public void enemiesAreSmallWhileThePlayerIsInDanger() {
        // Puts a fresh canvas in the static field that enemies read, with player size 1 and the
        // canvas set to 9.
        HungryFish.canvas = new HungryCanvas();
        HungryCanvas.getPlayer(HungryFish.canvas).setSize(1);
        HungryCanvas.setSizeOf(HungryFish.canvas, 9);
        // Twenty resets, each of which must give size 0.
        for (int i = 0; i < 20; i++) {
            final EnemyFish fish = new EnemyFish();
            fish.reset();
            assertEquals(0, fish.getSize());
        }
    }

    @Test
    public void savedEnemyKeepsItsDirection() throws Exception {
        final EnemyFish fish = enemy(2, 1, 0, 0);
        // A negative speed swims left, and its sign must survive the save.
        fish.speed = -Swimmer.sizeSpeeds[2];
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        fish.writeState(new DataOutputStream(bytes));
        final EnemyFish restored = new EnemyFish();
        restored.readState(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(fish.speed, restored.speed);
        assertEquals(2, restored.getSize());
    }

    @Test
    public void wrapTextBreaksAtTheLastSpaceOrInsideALongWord() {
        final Font font = Font.getFont(0);
        // A width just over "aaaa bb" breaks at the space. A width just over "aaaa" has to break
        // inside the one long word.
        assertEquals(Arrays.asList("aaaa", "bbbb"), TextForm.wrapText("aaaa bbbb", font, font.stringWidth("aaaa bb") + 1));
        assertEquals(Arrays.asList("aaaa", "aaaa"), TextForm.wrapText("aaaaaaaa", font, font.stringWidth("aaaa") + 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void wrapTextNeedsAWidth() {
        // A width of 0 is refused with IllegalArgumentException.
        TextForm.wrapText("a", Font.getFont(0), 0);
    }

    private static HungryMenu menu(MenuItem... items) {
        final HungryMenu menu = new HungryMenu(null, "menu", new Area(20, 20, 20, 20));
        for (final MenuItem item : items) {
            menu.addItem(item);
        }
        return menu;
    }

    @Test
    public void menuCursorWrapsAround() {
        final HungryMenu menu = menu(new MenuItem("a", true, 60, 85), new MenuItem("b", true, 60, 105));
        // UP (17) from the first item wraps to the last, and DOWN (19) from the last wraps to the
        // first.
        menu.processEvent(0, 17);
        assertEquals(1, menu.getCursor());
        menu.processEvent(0, 19);
        assertEquals(0, menu.getCursor());
    }

    @Test
    public void subItemsCycleBothWays() {
        final MenuItem option = new MenuItem("b", new String[] { "on", "off", "auto" }, 60, 85);
        final HungryMenu menu = menu(option);
        // LEFT (16) from sub-item 0 wraps to 2, and RIGHT (18) from 2 wraps back to 0.
        menu.processEvent(0, 16);
        assertEquals(2, option.currentIndex);
        menu.processEvent(0, 18);
        assertEquals(0, option.currentIndex);
    }
}
