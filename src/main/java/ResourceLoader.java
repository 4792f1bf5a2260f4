import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/* all resource manage */

public class ResourceLoader {

  /**
  * Load the specified image, scaled to the given size.
  * @param path
  * @return the image, or null if it could not be loaded
  */

  public static Image loadImage(String path, int width, int height)
  {
    // Any failure, including running out of memory, is logged and yields null.
    Image image = null;
    MediaImage mImage = null;
    
    try {
      mImage = openMediaImage(path);
      mImage.use();
      image = scaleImage(mImage, width, height, path);
      System.out.println("getImageFromResource(String)>"+path + "<");

    } catch (Throwable e)
    {
      System.out.println("getImageFromResource(String)>"+path + "<"+e);
      
      e.printStackTrace();
    }
    finally
    {
      if (mImage != null)
      {
        // The media image is released in every case; the returned image is a separate image drawn
        // from it.
        mImage.dispose();
        mImage = null;
      }
    }
    return image;
  }

  /**
   * Load image from the MediaManager object.
   * @param path
   * @return
   */
  public static MediaImage openMediaImage(final String path) {
    String resPath;

    // if the path starts with resource, we use it, else we assume it is only
    // the name of the resource and add the resource path to the begining.
    if (!path.startsWith("resource://")) {
      resPath = "resource://" + path;
    }
    else {
      resPath = path;
    }
    
    return MediaManager.getImage(resPath);
  }
  
  /**
  * Reads and returns a byte array containing the specified resource.
  *
  * @param resource
  *            the resource path
  * @return the resource data in a byte array, or null on error
  */
 public final static byte[] readResourceBytes(final String resource) {

   InputStream in = null;
   try {
     in = ResourceLoader.class
         .getResourceAsStream(resource);

     // A missing resource gives a null stream; readBytes then fails and returns null.
     return readBytes(in);
   }
   catch (final Exception e) {
     return null;
   }
   finally {
     if (in != null) {
       try {
         in.close();
         in = null;
       }
       catch (final IOException e) {
         System.out.println("Error close InputStream:" + e);
       }
     }
   }
 }  
  
 /**
  * Read all bytes from input stream.
  * 
  * @param in
  * @return
  */
 public final static byte[] readBytes(final InputStream in) {
   return readBytes(in, 250);
 }

 /**
  * Read all bytes from input stream.
  * 
  * @param in
  * @param bufferSize size of the read buffer
  * @return
  */
 public final static byte[] readBytes(final InputStream in, final int bufferSize) {
   ByteArrayOutputStream out = null;
   try {
     final byte[] bufferArray = new byte[bufferSize];
     out = new ByteArrayOutputStream();
     int length = 0;
     // Reading stops at end of stream and also at a read of 0 bytes, so a bufferSize of 0 yields
     // an empty array.
     while ( ((length = in.read(bufferArray)) > 0) && (length <= bufferArray.length)) {
       out.write(bufferArray, 0, length);
     }
     return out.toByteArray();
   }
   catch (final Exception e) {
     System.out.println("Error in ResourceManager.load()" + e);
     return null;
   }
   finally {
     if (out != null) {
       try {
         out.close();
         out = null;
       }
       catch (final IOException e) {
         System.out.println("Error close BateArrayOutputStream:" + e);
       }
     }
   }
 }

  public static String getLevelImagePath(final int level)
  {
    return "resource:///_HungryFishLevel" + level + ".jpg";
  }

  private static Image scaleImage(MediaImage mImage, int w, int h, String path) {
    Image img = null;
    Runtime r = Runtime.getRuntime();
    int need = 0;
    
    try
    {
      int originalW = mImage.getImage().getWidth();
      int originalH = mImage.getImage().getHeight();
      // This rough estimate of 2 bytes per pixel times 3 is only logged. For example, scaling a
      // 240x268 source to 90x90 gives 240*268*6 = 385920.
      need = Math.max(w, originalW) * Math.max(h, originalH) * 2 * 3;
      System.out.println(path + " need: " + need + " Memory:" + r.freeMemory() + "-" + r.totalMemory());
      
      // Scale only for a positive target size that differs from the source; otherwise copy the
      // source unscaled.
      if (w > 0 && h > 0 && (w != originalW || h != originalH)) {
        // Collect before and after allocating the target so the large buffer is more likely to
        // fit.
        System.gc();

        img = Image.createImage(w, h);
        System.gc();
        
        Graphics graphics = img.getGraphics();
        graphics.drawScaledImage(mImage.getImage(),
            0,
            0,
            w,
            h,
            0,
            0,
            originalW,
            originalH
        );
      }
      else {
      // paint smaller image, in order to save memory.
        try {
          System.out.println("W:" + originalW + ", H:" + originalH);
          // The copy is clipped to at most 240x268 pixels from the top left.
          img = Image.createImage(Math.min(240, originalW), Math.min(268, originalH));
          img.getGraphics().drawImage(mImage.getImage(), 0, 0);
        } catch (Throwable ex) {
          System.out.println("Error in scaleImage 1:" + path + ": " + ex);
          System.out.println("Need: " + need + " Memory:" + r.freeMemory() + "-" + r.totalMemory());
          ex.printStackTrace();
        }
      }
    } catch (Throwable ex) {
      System.out.println("Error in scaleImage:" + path + ":" + ex);
      System.out.println("Need: " + need + " Memory:" + r.freeMemory() + "-" + r.totalMemory());
      ex.printStackTrace();
      // On a failure outside the unscaled copy the caller gets null.
      img = null;
    }

    return img;
  }
  
}
