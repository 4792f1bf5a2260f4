/*
 * Wraps an image resource path and a position, loading the MediaImage lazily on the first getImage
 * call and releasing it on unload. Later calls to getImage reload it, so a sprite can be freed and
 * reused. getImage returns null whenever opening or use() fails.
 */
import com.nttdocomo.io.ConnectionException;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;

public class Sprite {

    /**
     * The only type the factory methods create, and the only case getImage knows how to open.
     */
    private final static int IMAGE = 1;

    private int x;
    private int y;
    private final String path;
    private int type;
    private boolean loaded;
    private MediaImage mediaImage;

    private Sprite(final String path, final int type, final int x, final int y) {
        this.x = x;
        this.y = y;
        this.path = path;
        this.type = type;
    }

    public static Sprite load(final String path) {
        return load(path, false);
    }

    public static Sprite load(final String path, final int x, final int y) {
        return load(path, false, x, y);
    }

    public static Sprite load(final String path, final boolean preload) {
        return load(path, preload, 0, 0);
    }

    public static Sprite load(final String path, final boolean preload, final int x, final int y) {
        return create(path, preload, Sprite.IMAGE, x, y);
    }

    private static Sprite create(final String path, final boolean preload, final int type, final int x, final int y) {

        final Sprite sprite = new Sprite(path, type, x, y);
        // Preloading just calls getImage early and logs the result.
        if (preload) {
            System.out.println("Try first load: " + sprite.getImage());
        }
        return sprite;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Clears both the image and the loaded flag, so the next getImage opens the resource again.
     */
    public void unload() {
        if (mediaImage != null) {
            System.out.println("Unload: " + path);
            mediaImage.unuse();
            loaded = false;
            mediaImage = null;
            System.gc();
        }
    }

    /**
     * Synchronized so two threads can't open and use the same resource at once; a
     * ConnectionException from use() drops the image, and the method returns null.
     */
    public synchronized Image getImage() {
        if (mediaImage == null) {
            switch (type) {
                case IMAGE:
                    mediaImage = ResourceLoader.openMediaImage(path);
                    break;
            }
            if (mediaImage != null) {
                try {
                    mediaImage.use();
                    loaded = true;
                } catch (final ConnectionException e) {
                    e.printStackTrace();
                    loaded = false;
                    mediaImage = null;
                }
            }
        }

        return mediaImage != null && loaded ? mediaImage.getImage() : null;
    }
}
