import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Frame;

import java.util.Vector;

public class ScreenStack {

 /**
  * Stack that keeps reference to all screens, in order to jump back from a
  * given screen.
  */
 private static final Vector screenStack = new Vector();

  /**
   * Set the current frame. destroy() is called on the old frame and resume()
   * on the new one, so the old one can be freed and the new one is ready for
   * painting.
   */

  public static void setCurrentScreen(Frame screen) {
    try {
      Frame old = Display.getCurrent();
      try {
        if (old instanceof Lifecycle)
          ( (Lifecycle) old).destroy();
      } catch (Exception ex) {
        System.out.println("Error " + screen + ".hide() " + ex);
        ex.printStackTrace();
      }

      try {
        if (screen instanceof Lifecycle)
          ( (Lifecycle) screen).resume();
      } catch (Exception ex) {
        System.out.println("Error " + screen + ".show() " + ex);
        ex.printStackTrace();
      }

      Display.setCurrent(screen);
    } catch (Exception ex) {
      System.out.println("Error in StackScreen.setCurrent() " + ex);
      ex.printStackTrace();
    }
  }

  public static void pushScreen(Frame screen) {
    screenStack.addElement(Display.getCurrent());
    setCurrentScreen(screen);
  }

  public static void popScreen() {
    if (screenStack.isEmpty()) {
      return;
    }

    setCurrentScreen( (Frame) screenStack.lastElement());
    screenStack.removeElementAt(screenStack.size() - 1);
  }

  public static void clearScreens() {
    screenStack.removeAllElements();
  }

  public static void saveFrame(Frame frame) {
    screenStack.addElement(frame);
  }
}
