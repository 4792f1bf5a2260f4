/*
 * Holds a vertical list of MenuItem entries with a cursor and draws them over inherited sprites,
 * bubbles, a panel and either a background image or the title. Key presses move the cursor up or
 * down, skipping items that are disabled or not selectable, or cycle the sub-options of the item
 * under the cursor. Every key press ends in a repaint. In low-memory mode, destroy releases the
 * shared icon images, and they reload lazily the next time they are used.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;

import java.util.Vector;

public class HungryMenu extends TitledMenu implements Lifecycle {

    private final Vector items = new Vector();
    /**
     * Index into items of the highlighted entry; moveCursor keeps it between 0 and size-1 by
     * wrapping.
     */
    private int cursor;
    private Sprite background;

    /**
     * Static, so every menu shares these icons; destroy may unload them, and Sprite.getImage loads
     * them again on next use.
     */
    private static final Sprite keyIcon = Sprite.load("/mkey.gif");
    public static final Sprite arrowIcon = Sprite.load("/strelka.gif");

    private final Font itemFont;
    private final Area style;

    public HungryMenu(final Sprite sprite, final String title, final Area style) {
        this(sprite, null, title, fontDefault, font, style);
    }

    public HungryMenu(final Sprite sprite, final String title, final Font itemFont, final Area style) {
        this(sprite, null, title, fontDefault, itemFont, style);
    }

    public HungryMenu(final Sprite sprite, final Sprite background, final Area style) {
        this(sprite, background, null, fontDefault, font, style);
    }

    /**
     * Every public constructor delegates here: titled menus pass a null background, and background
     * menus pass a null title.
     */
    private HungryMenu(final Sprite sprite, final Sprite background, final String title, final Font titleFont,
                    final Font itemFont, final Area style) {
        super(new Sprite[] { sprite }, HungryFish.lowMemory, title, titleFont);
        this.background = background;
        this.itemFont = itemFont;
        this.style = style;

    }

    /**
     * Uses the background sprite at its own coordinates only when its image actually loads;
     * otherwise it falls back to the inherited title drawing.
     */
    public final void drawBackground(final Graphics gc) {
        final Image backgroundImg = background == null ? null : background.getImage();
        if (backgroundImg != null) {
            gc.drawImage(backgroundImg, background.getX(), background.getY());

        } else {
            super.drawTitle(gc);
        }
    }

    public final void clearItems() {
        items.removeAllElements();
    }

    /**
     * Draws only selectable items, then puts the key icon 5 px left of the cursor item, shifted
     * down by half the item height plus half the icon height minus half the font height. Example:
     * item y=100, height 20, icon 10 high, font 12 high gives 100+10+5-6=109.
     */
    public final void drawCursor(final Graphics gc, final Font itemFont) {
        for (int i = 0; i < items.size(); i++) {
            if (itemAt(i).isSelectable()) {
                itemAt(i).draw(gc, itemFont);
            }
        }
        final Image img = keyIcon.getImage();
        if (img != null) {
            gc.drawImage(img, itemAt(cursor).getX() - img.getWidth() - 5,
                            itemAt(cursor).getY() + (itemAt(cursor).getHeight() >> 1) + (img.getHeight() >> 1) - itemFont.getHeight() / 2);
        }
    }

    @Override
    public void paint(final Graphics gc) {
        // Locks and unlocks the graphics only when the menu was not already active, so a paint
        // inside an active phase leaves the lock alone; the active flag is restored at the end.
        final boolean wasActive = isActive();
        if (!wasActive) {
            setActive(true);
            gc.lock();
        }

        // Layers go back to front, so items and the cursor icon sit above panel and background;
        // any throwable is logged so the unlock below still runs.
        try {
            super.drawSprites(gc);
            drawBubbles(gc);
            drawPanel(gc, style);
            drawBackground(gc);
            gc.setFont(itemFont);
            drawCursor(gc, itemFont);
        } catch (final Throwable e) {
            System.out.println("Error in HungryMenu.paint():" + e + " current:" + cursor);
        }

        if (!wasActive) {
            gc.unlock(true);
        }
        setActive(wasActive);
    }

    public void addItem(final MenuItem item) {
        items.addElement(item);
    }

    public void activateItem() {
        itemAt(cursor).activate();
    }

    public int getCursor() {
        return cursor;
    }

    @Override
    public void onKeyPressed(final int keyCode, final int keyMask) {

        // Codes 8/19 move down, 2/17 up, 4/16 and 6/18 cycle sub-options; the listed others go to
        // the superclass and the rest are ignored.
        switch (keyCode) {
            case 8:
            case 19:
                moveCursor(1);
                onMovedDown();
                break;

            case 2:
            case 17:
                moveCursor(-1);
                onMovedUp();
                break;
            case 4:
            case 16:
                moveLeft();
                break;
            case 6:
            case 18:
                moveRight();
                break;
            case 20:
            case 21:
            case 22:
            case 24:
            case 32:
                super.onKeyPressed(keyCode, keyMask);
                break;
        }
        repaint();
    }

    /**
     * Steps the current item's option index backwards with wrap-around, e.g. with three sub-items
     * index 0 becomes 2, then calls activate so the item applies the new option.
     */
    public void moveLeft() {
        try {
            if (itemAt(cursor).subItems != null) {
                if (itemAt(cursor).currentIndex > 0) {
                    itemAt(cursor).currentIndex--;
                } else {
                    itemAt(cursor).currentIndex = (byte) (itemAt(cursor).subItems.length - 1);
                }
                itemAt(cursor).activate();
            }
            System.out.println("pressLeft");
        } catch (final Throwable e) {
            System.out.println("set Attribute error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Mirror of moveLeft: the last index wraps to 0.
     */
    public void moveRight() {
        try {
            if (itemAt(cursor).subItems != null) {
                if (itemAt(cursor).currentIndex < itemAt(cursor).subItems.length - 1) {
                    itemAt(cursor).currentIndex++;
                } else {
                    itemAt(cursor).currentIndex = 0;
                }
                itemAt(cursor).activate();
            }
            System.out.println("pressRight");
        } catch (final Throwable e) {
            System.out.println("set Attribute error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Takes at most items.size() steps, stopping at the first enabled and selectable item; if none
     * qualifies, a full cycle of ±1 steps brings the cursor back to where it started, and an empty
     * list leaves it unchanged.
     */
    private void moveCursor(final int dir) {
        try {
            for (int i = 0; items != null && i < items.size(); i++) {
                cursor = wrapIndex(cursor + dir, items.size() - 1);
                if (itemAt(cursor).isEnabled() && itemAt(cursor).isSelectable()) {
                    break;
                }
            }
        } catch (final Throwable e) {
            System.out.println("Error in moveCursor():" + e);
        }
    }

    /**
     * Wraps only by one step past either end: with limit 2, a value of 3 gives 0 and -1 gives 2.
     */
    public int wrapIndex(final int val, final int limit) {
        if (val < 0) {
            return limit;
        } else if (val > limit) {
            return 0;
        }
        return val;
    }

    private MenuItem itemAt(final int index) {
        return (MenuItem) items.elementAt(index);
    }

    public MenuItem currentItem() {
        return itemAt(getCursor());
    }

    @Override
    public void destroy() {
        super.destroy();
        // The icons are static, so this unloads them for all menus, not just this one.
        if (HungryFish.lowMemory) {
            arrowIcon.unload();
            keyIcon.unload();
        }
    }

    /**
     * Subclass hooks called right after the cursor moves; empty here.
     */
    public void onMovedUp() {
    };

    public void onMovedDown() {
    };
}
