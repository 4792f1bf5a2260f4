/*
 * Gives sprite-based menu screens an optional title. drawTitle centers the title horizontally at a
 * fixed baseline of 50, draws it outlined, and underlines it with a two-pixel white line.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;

public abstract class TitledMenu extends SpriteScreen {

    private final String title;
    private final Font titleFont;

    public TitledMenu(final Sprite sprites[], final boolean unloadOnDestroy, final String title, final Font titleFont) {
        super(sprites, unloadOnDestroy);
        this.title = title;
        this.titleFont = titleFont;
    }

    public final void drawTitle(final Graphics gc) {
        // A null title draws nothing, so menus can skip it.
        if (title == null) {
            return;
        }
        gc.setFont(titleFont);
        final int y = 50;
        // For example, a screen 240 wide and a title 100 wide give x = 70.
        final int x = (getWidth() - titleFont.stringWidth(title)) / 2;
        GuiBase.drawOutlinedText(gc, x, y, title);
        gc.setColor(Graphics.getColorOfRGB(255, 255, 255));
        final int len = titleFont.stringWidth(title);
        // The underline extends 2 pixels beyond the text on each side, 4 and 5 pixels below the
        // baseline.
        gc.drawLine(x - 2, y + 4, x + len + 2, y + 4);
        gc.drawLine(x - 2, y + 5, x + len + 2, y + 5);
    }
}
