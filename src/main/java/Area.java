/*
 * Canvas subclass that only stores an inset rectangle: left/top offsets plus the width and height
 * left between the margins.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Graphics;

public class Area extends Canvas {

  public final int x, y, width, height;

  public Area(int left, int top, int right, int bottom) {
    x = left;
    y = top;
    width = getWidth() - right - x;
    height = getHeight() - bottom - y;
  }

  /**
   * Dont use this.
   */
  public void paint(Graphics g) {
    
  }
}
