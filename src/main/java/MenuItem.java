/*
 * Holds one menu entry: a text label, or a label with a list of choices (subItems) where
 * currentIndex picks the choice shown. The position is set by the constructor or setPosition. draw
 * renders the entry in one of three styles: selected, enabled or disabled. In the enabled,
 * unselected style it also draws the current choice between two arrow images. activate runs the
 * attached Command only while the item is enabled.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.UIException;

public class MenuItem {

  private int x;
  private int y;
  private int width;
  private int height;

  private String text;

  private boolean enabled = true;

  private boolean selectable = true;

  public boolean selected;

  // only text here
  private boolean textOnly;

  private Command listener;

  public String[] subItems;

  /**
   * Every constructor resets this to 0, so the initial 1 is always overwritten.
   */
  public byte currentIndex = 1;

  public MenuItem(String text, String[] subItems, int x, int y)
  {
    // Delegates with position -1,-1 and measures the width before the colon is appended; both are
    // then overwritten below.
    this(text, false);
    this.text = text + ":";    

    this.subItems = subItems;
    currentIndex = 0;
    width = 0;
    setPosition(x, y);
  }

  public MenuItem(String text, boolean textOnly) {
    this(text, textOnly, -1, -1);
  }

  public MenuItem(String text, boolean textOnly, int x, int y) {
    this.textOnly = textOnly;
    this.text = text;
    setPosition(x, y);
    currentIndex = 0;
    try {
      Font f = Font.getFont(1896874496);
      width = f.stringWidth(this.text);
      // Stored as the negated font height, so getHeight returns a value of zero or less.
      height = -f.getHeight();
    } catch (Exception ex) {
      System.out.println("error in Item<>:" + ex);
      ex.printStackTrace();
    }
  }

  /**
   * @param listener The listener to set.
   */
  public void setListener(Command listener) {
    this.listener = listener;
  }

  /**
   * Runs the listener if the item is enabled.
   */
  public void activate() {
    if (isEnabled()) {
      if (listener != null) {
        listener.execute();
      }
    }
  }

  public void draw(Graphics g, Font f) {

    try {
      try {
        g.setColor(Graphics.getColorOfRGB(0, 64, 128));
      } catch (Exception ex) {
        System.out.println("error in  getColorofRGB");
        ex.printStackTrace();
      }

      if (isEnabled()) {
        // Selected items are drawn in white and underlined 5 px below the baseline, from 5 px left
        // of the text to 10 px past its end.
        if (selected) {
          g.setColor(Graphics.getColorOfRGB(255, 255, 255));
          g.drawString(text, x, y);
          g.drawLine(x - 5, y + 5, x + f.stringWidth(text) + 10, y + 5);
        }
        else {
          if (textOnly) {
            GuiBase.drawOutlinedText(g, x, y, text);
          }
          else {
            GuiBase.drawOutlinedText(g, x, y, text);
            drawSubItems(g, f);
          }
        }
      }
      else {
        // Disabled items use gray, and their text and choice are drawn by drawSubItems.
        g.setColor(Graphics.getColorOfRGB(204, 204, 204));
        drawSubItems(g, f);
      }
    } catch (RuntimeException ex) {
      System.out.println("error drawing Item");
      ex.printStackTrace();
    }
  }

  private void drawSubItems(Graphics g, Font f)
  {
    try {
      int drawX = x;
      if (text != null) {
        g.drawString(text, drawX, y);
      }
      if (subItems != null) {
        // The current choice is bracketed by the same arrow image: the left copy is mirrored, and
        // each gap is 2 px.
        Image arrowImg = HungryMenu.arrowIcon.getImage();
        if (arrowImg != null) {
          drawX += f.stringWidth(text) + 2;
          g.setFlipMode(Graphics.FLIP_HORIZONTAL);
          // Shifting up by half the font height plus 5 places the arrow relative to the text
          // baseline.
          g.drawImage(arrowImg, drawX, y - f.getHeight()/2 - 5);
          
          drawX += arrowImg.getWidth() + 2;
          GuiBase.drawOutlinedText(g,drawX, y, subItems[currentIndex]);

          drawX += f.stringWidth(subItems[currentIndex]) + 2;
          // The flip mode is reset so that later drawing on the same Graphics is not mirrored.
          g.setFlipMode(Graphics.FLIP_NONE);
          g.drawImage(arrowImg, drawX, y - f.getHeight()/2 - 5);
        }
      }
    } catch (UIException ex1) {
      ex1.printStackTrace();
    } catch (RuntimeException ex2) {
      // An out-of-range currentIndex lands here, and the index is reset to 0 so the next draw
      // shows the first choice.
      System.out.println("error drawing multiItem[current], current = " + currentIndex);
      currentIndex =0 ;
      ex2.printStackTrace();
    }
  }

  public void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * @return Returns the x.
   */
  public int getX() {
    return x;
  }

  /**
   * @return Returns the y.
   */
  public int getY() {
    return y;
  }

  /**
   * @return Returns the height.
   */
  public int getHeight() {
    return height;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public String getText() {
    return text;
  }
}
