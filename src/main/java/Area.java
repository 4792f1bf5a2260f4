import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Graphics;

public class Area extends Canvas {

  public final int x, y, width, height;

  public Area(int x1, int y1, int width1, int height1) {
    x = x1;
    y = y1;
    width = getWidth() - width1 - x;
    height = getHeight() - height1 - y;
  }

  /**
   * Dont use this.
   */
  public void paint(Graphics g) {
    
  }
}
