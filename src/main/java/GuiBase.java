/*
 * Abstract canvas base that maps key events to two bindable soft-key items and a screen pop, and
 * holds shared drawing helpers and fonts. It also runs a shared animation of rising bubbles. The
 * static initializer loads three bubble images and gives each of the twenty bubbles an image, a
 * column and a start height. updateBubbles advances them one step and drawBubbles paints them, all
 * through static state that every screen shares. Subclasses override the key handlers and call the
 * drawing helpers from their own paint code.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

public abstract class GuiBase extends Canvas
{
    public static final Font fontDefault = Font.getFont(1930428928);
    public static final Font fontJapanese = Font.getFont(1896874240);
    /**
     * Declared after the two fonts so that both are already set when chooseFont runs during static
     * initialization.
     */
    public static final Font font = chooseFont();

    private static final Area padding = new Area(20, 20, 20, 20);

    public static final int panelColor = Graphics.getColorOfRGB(0x33, 0xcc, 0xcc, 0xcc);

    public static final int backgroundColor = Graphics.getColorOfRGB(0xff, 0xff, 0xff);

    public static final int borderColor = Graphics.getColorOfRGB(0x00, 0x00, 0x00);

    private static final Bubble[] bubbles = new Bubble[20];

    private static final Image[] bubbleImages = new Image[3];

    private boolean active;

    /**
     * Horizontal step per phase; one full cycle sums to zero, so bubbles sway without drifting
     * sideways.
     */
    private static final int[] wobbleOffsets = new int[] {
        -2, -1, 0, 1, 2, 1, 0, -1
    };

    private MenuItem leftSoftKey;

    private MenuItem rightSoftKey;

    /**
     * Runs after the bubble arrays and wobbleOffsets above are initialized, since initBubbles
     * fills them.
     */
    static
    {
        initBubbles();
    }

    public void setLeftSoftKey(MenuItem item)
    {
        // Passing null clears both the label and the binding, so the key then does nothing.
        setSoftLabel(0, item != null ? item.getText() : null);
        leftSoftKey = item;
    }

    public void setRightSoftKey(MenuItem item)
    {
        setSoftLabel(1, item != null ? item.getText() : null);
        rightSoftKey = item;
    }

    public void processEvent(int type, int param)
    {
        // 0: key pressed, 1: key released
        if (type == 0)
        {
            onKeyPressed(param, getKeypadState());
        }

        if (type == 1)
        {
            onKeyReleased(param, getKeypadState());
        }
    }

    public void onKeyReleased(int keyCode, int keyMask)
    {

    }

    /**
     * Keys 20 and 21 trigger the left soft key, 22 the right, and 24 and 32 pop the current
     * screen; an override skips this mapping unless it calls the superclass method.
     */
    public void onKeyPressed(int keyCode, int keyMask)
    {
        switch (keyCode)
        {
        case 20:
        case 21:
            if (leftSoftKey != null)
            {
                leftSoftKey.activate();
            }
            break;
        case 22:
            if (rightSoftKey != null)
            {
                rightSoftKey.activate();
            }
            break;
        case 24:
        case 32:
            ScreenStack.popScreen();
            break;
        default:
            break;
        }
    }

    private static void initBubbles()
    {
        try
        {
            final int[] counts = new int[]
                {
                    6, 6, 5, 3
                };
            // Bubbles start somewhere in 0 to 267, and updateBubbles puts them back at this height
            // once they rise past the top.
            final int screenHeight = 268;

            for (int count = 0; count < bubbleImages.length; ++count)
            {
                MediaImage bubbleImage = MediaManager.getImage("resource:///Bub-" + count + ".gif");
                bubbleImage.use();
                bubbleImages[count] = bubbleImage.getImage();
            }

            for (int count = bubbles.length - 1; count >= 0; --count)
            {
                bubbles[count] = new Bubble();
            }

            for (int imageType = bubbleImages.length - 1, bubbleIdx = 0; imageType >= 0; bubbleIdx += counts[imageType], --imageType)
            {
                for (int count = counts[imageType] - 1; count >= 0; --count)
                {
                    bubbles[bubbleIdx + count].imageIndex = imageType;
                }
            }

            // Splits the 240-pixel width into equal columns per group, one bubble each: a group of
            // 3 gets range 80, placing its bubbles in 0–79, 80–159 and 160–239.
            for (int imageType = counts.length - 1, bubbleIdx = 0; imageType >= 0; bubbleIdx += counts[imageType], --imageType)
            {
                int range = (240) / counts[imageType];

                for (int count = counts[imageType] - 1; count >= 0; --count)
                {
                    bubbles[bubbleIdx + count].posX = Swimmer.randomInRange(count * range, range);
                }
            }

            for (int count = bubbles.length - 1; count >= 0; --count)
            {
                bubbles[count].posY = Swimmer.randomInRange(0, screenHeight);
                bubbles[count].phase = Swimmer.randomInRange(0, 4);
            }
        }
        catch(Exception e)
        {
            System.out.println("GUIBase init bubs error");
            e.printStackTrace();
        }
    }

    public static void updateBubbles()
    {
        for (int count = 0; count < bubbles.length; ++count)
        {
            // Smaller image indices rise faster: index 0 moves up 5 pixels per call and index 2
            // only 3; once posY is 0 or less the bubble restarts at 268.
            bubbles[count].posY = (bubbles[count].posY > 0) ? (bubbles[count].posY - 5 + bubbles[count].imageIndex) : 268;
            bubbles[count].posX = (bubbles[count].posX + wobbleOffsets[bubbles[count].phase]);
            // phase counts down from 7 to 0 and wraps back to 7, stepping backward through
            // wobbleOffsets.
            bubbles[count].phase = (bubbles[count].phase > 0) ? (bubbles[count].phase - 1) : (wobbleOffsets.length - 1);
        }
    }

    public static void drawBubbles(Graphics g)
    {
        try
        {
            for (int count = bubbles.length - 1; count >= 0; --count)
            {
                g.drawImage(bubbleImages[bubbles[count].imageIndex], bubbles[count].posX, bubbles[count].posY);
            }
        }
        catch(Exception e)
        {
            System.out.println("bub1 drawing failed" + e);
            e.printStackTrace();
        }
    }

    public static final void drawOutlinedText(Graphics g, int x, int y, String text)
    {
        drawOutlinedText(g, x, y, text, Graphics.getColorOfRGB(0xff, 0xff, 0xff), Graphics.getColorOfRGB(0x00, 0x40, 0x80));
    }

    public static final void drawOutlinedText(Graphics g, int x, int y, String text, int textColor, int outlineColor)
    {
        // Draws the outline colour four times, shifted 2 pixels left, right, up and down, then the
        // text colour on top, so the outline shows only around the glyph edges.
        g.setColor(outlineColor);
        g.drawString(text, x + 2, y);
        g.drawString(text, x - 2, y);
        g.drawString(text, x, y + 2);
        g.drawString(text, x, y - 2);
        g.setColor(textColor);
        g.drawString(text, x, y);
    }

    public void clearBackground(Graphics g)
    {
        fillBackground(g, backgroundColor);
    }

    public void fillBackground(Graphics g, int color)
    {
        fillRect(g, color, 0, 0, getWidth(), getHeight());
    }

    public void fillRect(Graphics g, int color, int x, int y, int width, int height)
    {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    public static final void drawPanel(Graphics g, Area area)
    {
        // Fills and then strokes the same rectangle so the border sits on the panel's edge.
        g.setColor(panelColor);
        g.fillRect(area.x, area.y, area.width, area.height);
        g.setColor(borderColor);
        g.drawRect(area.x, area.y, area.width, area.height);
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    public static final Font chooseFont()
    {
        if (Strings.language == "ja")
        {
            return fontJapanese;
        }
        return fontDefault;
    }

}
