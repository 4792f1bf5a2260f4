/**
 * A plain rectangle: the part of the screen that the fish swim in.
 */
public class Bounds {

  public final int x, y, width, height;

  public Bounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
