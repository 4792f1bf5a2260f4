/*
 * Abstract base for creatures in a bounded playfield whose image, speed and hit box depend on a
 * size index. setSize derives the speed from sizeSpeeds and the inner hit box from that size's
 * image. update either lets the subclass move or, once dead, sinks the creature as bones until it
 * reaches the floor and revives, then refreshes the anchors used for collisions. paint draws at
 * the position offset by the playfield origin, mirrored when flipMode is not 0.
 */
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

import java.util.Random;

public abstract class Swimmer
{
    public static final Bounds bounds = new Bounds(0, 20, 240, 245);

    /**
     * Loaded lazily by the first constructor and shared by all swimmers; it holds four frames, one
     * per size 0 to 3.
     */
    private static Image[] boneImages;

    public static final int[] sizeSpeeds =
    {
        3, 3, 2, 2, 1
    };

    public static Random random = new Random();

    private Image[] images;

    public int flipMode = 0;

    public int posX;

    public int posY;

    public int speed;

    public int anchorX;

    public int anchorY;

    public int extra;

    private int size;

    private int boneFrame;

    public int width;

    public int height;

    public int marginX;

    public int marginY;

    public int innerWidth;

    public int innerHeight;

    public boolean alive = true;

    public boolean isAlive()
    {
        return alive;
    }

    public void die()
    {
        alive = false;
        // Records the size at death to pick the bone frame, since the size itself is not changed.
        boneFrame = getSize();
    }

    public void revive()
    {
        alive = true;
    }

    public Swimmer(Image[] images)
    {
        try
        {
            if (boneImages == null)
            {
                boneImages = loadImages("boney");
            }
        }
        catch (Exception e)
        {
            System.out.println("Can't load boney");
            e.printStackTrace();
        }

        this.images = images;
    }

    public void setSize(int size)
    {
        try
        {
            this.size = size;

            speed = sizeSpeeds[size];

            width = images[size].getWidth();
            height = images[size].getHeight();

            // 1/8th from each side, 1/4 from top and bottom
            marginX = (width >> 3);
            marginY = (height >> 2);
            // For example, width 40 gives marginX 5 and innerWidth 30, and height 24 gives marginY
            // 6 and innerHeight 12.
            innerWidth = (width - (marginX << 1));
            innerHeight = (height - (marginY << 1));
        }
        catch(Exception e)
        {
            System.out.println("setSize errror, size = " + size + "fishImages[size] = " + images[size]);
            e.printStackTrace();
        }
    }

    public boolean grow()
    {
        // Size is capped at 4, the last index of sizeSpeeds and of a five-image set.
        if (getSize() < 4)
        {
            SoundManager.playSound(2);
            setSize(getSize() + 1);
            return true;
        }

        return false;
    }

    public boolean shrink()
    {
        if (getSize() > 1)
        {
            SoundManager.playSound(5);
            setSize(getSize() - 1);
            return true;
        }

        return false;
    }

    public int getSize()
    {
        return size;
    }

    public final void paint(Graphics g)
    {
        g.setFlipMode((flipMode == 0) ? 0 : 1);

        if (alive)
        {
            try
            {
                g.drawImage(images[getSize()], posX + bounds.x, posY + bounds.y);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // Size 4 has no bone image, so a dead swimmer of that size is not drawn.
                if (getSize() != 4)
                {
                    g.drawImage(boneImages[boneFrame], posX + bounds.x, posY + bounds.y);
                }
            }
            catch (RuntimeException e)
            {
                System.out.println("paint bones error");
                e.printStackTrace();
            }

        }
        // Resets mirroring so later drawing on the same Graphics is not flipped.
        g.setFlipMode(0);
    }

    public final void update()
    {
        if (alive)
        {
            this.move();
        }
        else
        {
            this.descend();
        }
        // Anchors follow the updated position, so collision checks this tick use it.
        anchorX = posX + marginX;
        anchorY = posY + marginY;
    }

    public abstract void move();

    public void descend()
    {
        if (posY < (bounds.height - height))
        {
            // Sinks 2 pixels per call, clamped to the floor; with the floor at 200, posY 199
            // becomes 200, and the next call revives the swimmer there.
            posY = posY + 2;

            if (posY > (bounds.height - height))
            {
                posY = (bounds.height - height);
            }
        }
        else
        {
            revive();
        }
    }

    public static Image[] loadImages(String prefix)
    {
        // Bone sets have four frames and all others five; a frame that fails to load stays null
        // while loading continues.
        int length = (prefix.equals("boney")) ? 4 : 5;
        Image[] imgs = new Image[length];

        for (int count = 0; count < length; ++count)
        {
            try
            {
                MediaImage fishImage = MediaManager.getImage("resource:///" + prefix + "-" + count + ".gif");
                fishImage.use();
                imgs[count] = fishImage.getImage();
            }
            catch (Exception e)
            {
                System.out.println("can't load fish");
                e.printStackTrace();
            }
        }

        return imgs;
    }

    public static int randomInRange(int from, int range)
    {
        if (from < 0)
        {
            throw new IllegalArgumentException("from is less than 0");
        }

        // Gives a value from from to from + range - 1, so from 80 and range 80 yield 80 to 159;
        // range 0 throws ArithmeticException.
        int result = random.nextInt() % range;

        if (result < 0)
        {
            result = -result;
        }
        return (result + from);
    }

    public int getBoneFrame()
    {
        return boneFrame;
    }

    public void setBoneFrame(int boneFrame)
    {
        this.boneFrame = boneFrame;
    }
}
