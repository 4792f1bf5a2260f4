import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;

public class SelectSceneMenu
    extends HungryMenu {

  private String loadedPath;

  private Image sceneImage;
  private Image[] sceneImages = new Image[4];
  
  public SelectSceneMenu(Sprite sprite, String title, Font itemFont, Area bounds) {
    super(sprite, title, itemFont, bounds);

    // preload all images
    for (int scene = 0; !HungryFish.lowMemory && scene != sceneImages.length; scene++)  {
      // Width 90 matches paint, so cached images are reused there. With low memory nothing is
      // preloaded.
      loadSceneImage(scene, 90);
    }
  }

  public void paint(Graphics g) {
    final boolean wasActive = isActive();
    // When not already active, the menu is marked active and the graphics locked for this paint.
    // Both are restored afterwards, and the unlock also runs after an error.
    if (!wasActive) {
      setActive(true);
      g.lock();
    }
    try {
      super.paint(g);
      final int sceneW = 90;
      sceneImage = loadSceneImage(getCursor(), sceneW);

      if (sceneImage != null)
      {
        // The image is centered horizontally at y 155 inside a 90 px square border; on a 240 px
        // wide canvas x is 75.
        g.drawImage(sceneImage, (getWidth() - sceneW) / 2, 155);
        g.setColor(borderColor);
        g.drawRect((getWidth() - sceneW) / 2, 155, sceneW, sceneW);
      }
      
    } catch (Throwable ex) {
      System.out.println("Error in SelectSceneMenu.paint():" + ex + " current:" + getCursor());
    }
    if (!wasActive) g.unlock(true);
    setActive(wasActive);
  }

  public void resume() {
    // Clearing the last image and path forces the next paint to look the scene up again.
    sceneImage = null;
    loadedPath = null;
    super.resume();
  }

  public void destroy()
  {
    super.destroy();
  }

  /**
   * This method loads the image that fits to the current one in -resource-.
   * If the path is the same as the last one we just pick up the same image, in
   * order to increase the performance. Unless memory is low, loaded images are
   * cached.
   * 
   * @param currentWidth
   */
  private Image loadSceneImage(final int current, final int currentWidth) {
    // Scene index 0 to 3 maps to level images 1 to 4.
    final String path = ResourceLoader.getLevelImagePath(current + 1);
    
    Image newImage = sceneImage;
    if (sceneImage == null || loadedPath == null || !path.equals(loadedPath)) {
      System.gc();
      loadedPath = path;
      newImage = sceneImages[current];
      
      if (newImage == null) {
        newImage = ResourceLoader.loadImage(loadedPath, currentWidth, currentWidth);
        
        // With low memory nothing is cached, so each scene change reloads from resources.
        if (!HungryFish.lowMemory) {
          sceneImages[current] = newImage;
        }
      }
    }
    return newImage;
  }

}
