/*
 * Shows a long text in a scrollable panel with a title. The constructor wraps the body into lines
 * that fit the width of bounds. It also works out how many lines fit the height. paint draws the
 * background layers, the panel, the title and then the visible window of lines, which starts at
 * scrollOffset. onKeyPressed moves that window one line at a time, and resume returns it to the
 * top.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;

import java.util.Vector;

public class TextForm extends TitledMenu {
  private int lineSpacing = 4;

  /**
   * The offset for the scrolling of the list. We have to keep track of this
   * because we can only show a limited part of the list at the same time.
   */
  private int scrollOffset = 0;

  /**
   * Lines from wrapText, each already trimmed and narrower than the width of bounds.
   */
  private final Vector lines;

  private int visibleLines;

  /**
   * This panel rectangle is fixed and is separate from the text bounds passed to the constructor.
   */
  private final Area defaultBounds = new Area(20, 20, 18, 20);

  private final Area bounds;

  private final Font bodyFont;

  // 1 = left, 2 = centered, 3 = right
  private final int alignment;

  public TextForm(Sprite sprite, String title, Font titleFont, String body,
                     Font bodyFont, Area bounds) {
    this(sprite, title, titleFont, body, bodyFont, bounds, 1);

  }

  public TextForm(Sprite sprite, String title, Font titleFont, String body,
                     Font bodyFont, Area bounds, int alignment) {
    super(new Sprite[] {sprite}, HungryFish.lowMemory, title, titleFont);
    this.alignment = alignment;
    this.bodyFont=bodyFont;
    this.bounds = bounds;
    // Integer division rounds down, so a partial last row is not counted. For example, a height of
    // 200 with a 16 px font and 4 px spacing gives 200 / 20 = 10 lines.
    visibleLines = bounds.height / (bodyFont.getHeight() + lineSpacing);
    System.out.println("visibleLines = "+visibleLines);
    lines = wrapText(body, bodyFont, bounds.width);
    System.out.println("stringSize = " + lines.size());
  }

  /**
   * Greedy word wrap: characters are added to the buffer until the next one would reach the width.
   * The buffer is then cut back to its last space and emitted, and scanning resumes after that
   * space. If the buffer has no space, the whole buffer becomes a line and the character starts
   * the next one.
   */
  public static final Vector wrapText(String data, final Font font, final int width)
  {
    final Vector lines = new Vector();
    if (data == null)
      throw new NullPointerException("Argument <data> cann't be NULL");
    if (font == null)
      throw new NullPointerException("Argument <font> cann't be NULL");
    if (width <= 0)
      throw new IllegalArgumentException("Argument <widht> must be more than 0 (ZERO)");
    
    char c;
    final StringBuffer buffer = new StringBuffer();
    int start, end = 0;
    final int datalength = data.length();
    for (start = 0; start < datalength; start++) {
      c = data.charAt(start);
      // end tracks the index of the most recent space in data. It matches the space that
      // cutAtLastSpace finds, because the buffer always starts after the previous cut.
      if (c == ' ') end = start;

      if (font.stringWidth(buffer.toString() + c) >= width) {
        if (buffer.length() > 0) {
          boolean cut = (c != ' ' ? cutAtLastSpace(buffer) : false);
          lines.addElement(buffer.toString().trim());
          buffer.setLength(0);
          // Setting start to the space's index makes the loop's increment resume at the first
          // character after it, so the cut-off word is scanned again.
          if (cut) start = end;
          else
            buffer.append(c);
        }
      }
      else {
        buffer.append(c);
      }
    }
    // Flushes the final partial line. Empty data gives an empty Vector.
    if (buffer.length() > 0) lines.addElement(buffer.toString().trim());
    return lines;
  }

  /**
   * Truncates the buffer at its last space and returns true. If there is no space, it leaves the
   * buffer unchanged and returns false.
   */
  private static final boolean cutAtLastSpace(final StringBuffer buffer) {
    for (int j = buffer.length() - 1; j >= 0; j--) {
      if (buffer.charAt(j) == ' ') {
        buffer.setLength(j);
        return true;
      }
    }
    return false;
  }
  
  public void paint(Graphics g) {
    // Drawing happens between lock and unlock, and the layers are painted back to front, so the
    // body ends up on top.
    g.lock();
    
    try {
      drawSprites(g);
      drawBubbles(g);
      drawPanel(g, defaultBounds);
      drawTitle(g);
      drawBody(g);
    } catch (Exception ex) {
      System.out.println("TextForm painting error");
      ex.printStackTrace();
    }

    g.unlock(true);
  }

  /**
   * Draw the body of the TextForm and the scroll arrows.
   */
  private void drawBody(Graphics g)
  {
    // vline counts rows from scrollOffset. Rows past visibleLines are skipped, but the loop still
    // runs to the end of the list.
    int vline = 0;

    int i = 0, x;
    try {
      g.setFont(bodyFont);
      g.setColor(Graphics.getColorOfRGB(255, 255, 255));
      for ( i = scrollOffset; i < lines.size(); i++) {
        vline++;
        if (vline <= visibleLines) {
          final String line = (String) lines.elementAt(i);
          x = bounds.x;
          switch (alignment) {
          case 2:
            // Centering uses a fixed 240 px width rather than the width of bounds; >> 1 halves the
            // free space.
            x = (240 - bodyFont.stringWidth(line)) >> 1;
            break;
          case 3:
            x = bounds.x + bounds.width - bodyFont.stringWidth(line);
            break;
            }
          // Each row sits one font height plus lineSpacing below the previous one, starting at
          // bounds.y.
          GuiBase.drawOutlinedText(g, x, bounds.y
              + (i - scrollOffset) * (bodyFont.getHeight() + lineSpacing), line);
        }

      }
    } catch (RuntimeException ex) {
      System.out.println("Error in Formatting text");
      ex.printStackTrace();
    }
    // The arrows are filled triangles, yet they are drawn only when the arrow icon image has
    // loaded.
    if (HungryMenu.arrowIcon.getImage() != null) {
      if (canScrollUp()) {
        // draw the scroll-up arrow
        g.setColor(Graphics.getColorOfRGB(255, 255, 255));
        // The up arrow is a 12 px wide triangle with its tip at the top, placed one font height
        // above the first row.
        int y = bounds.y - bodyFont.getHeight();
        x = getWidth() - 32;
        final int[] arrowX = new int[] {x, x + 6, x + 12};
        final int[] arrowY = new int[] {y + 12, y, y + 12};
        g.fillPolygon(arrowX, arrowY, 3);
      }
       
      if (canScrollDown()) {
        // draw the scroll-down arrow
        g.setColor(Graphics.getColorOfRGB(255, 255, 255));
        // The down arrow sits 12 px above the baseline of the last visible row, with its tip
        // pointing down.
        int y = bounds.y + visibleLines * (bodyFont.getHeight() + lineSpacing) - bodyFont.getHeight()-12;
        x = getWidth() - 32;
        final int[] arrowX = new int[] {x, x + 6, x + 12};
        final int[] arrowY = new int[] {y, y + 12, y};
        g.fillPolygon(arrowX, arrowY, 3);
      }
    }
    g.setFlipMode(Graphics.FLIP_NONE);
  }

  /**
   * Scrolls the text when an up or down key is pressed.
   * 
   * @param key
   *            Key which was pressed.
   * @param modifier
   *            Passed on to the super class.
   */
  public void onKeyPressed(final int key, final int modifier) {
    // The superclass handles the key first. Keys 2 and 17 scroll up and 8 and 19 scroll down, and
    // a repaint happens only when the offset actually changed.
    super.onKeyPressed(key, modifier);
    switch (key) {

    // scroll up
    case 2:
    case 17:
      if (canScrollUp()) scrollOffset--;
      else break;

      repaint();
      break;
    // scroll down
    case 8:
    case 19:
      if (canScrollDown())scrollOffset++;
      else break;
      repaint();
      break;

    default:
    }
  }

  public boolean canScrollUp() {
    return scrollOffset > 0;
  }

  public boolean canScrollDown() {
    // True while lines remain below the window. For example, 15 lines, 10 visible and offset 4
    // give 1, so scrolling can continue; at offset 5 it stops.
    return (lines.size() - visibleLines - scrollOffset > 0);
  }

  public void resume() {
    scrollOffset = 0;
  }

}
