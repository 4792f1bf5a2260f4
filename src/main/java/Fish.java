/*
 * Player-controlled swimmer that moves by a per-axis velocity clamped to the playfield and settles
 * eat-or-be-eaten contacts with other swimmers. Swim methods set the velocity sign and facing,
 * setSize rescales the velocity to the new size's speed, and move applies it each update;
 * checkCollision reads the anchors that Swimmer.update refreshes.
 */
import com.nttdocomo.ui.Image;

public class Fish extends Swimmer
{
    /**
     * loadImages must run before the first Fish is built, since the constructor hands this array
     * to Swimmer.
     */
    private static Image[] fishImages = null;

    private int velocityX = 0;

    private int velocityY = 0;

    public Fish()
    {
        super(fishImages);
    }

    public static void loadImages()
    {
        fishImages = loadImages("gfish");
    }

    public void resetPosition()
    {
        setSize(1);
        flipMode = 0;
        // setSize(1) runs first so centering uses the size 1 dimensions; a playfield 200 wide and
        // a fish 40 wide gives posX (200 - 40) >> 1 = 80.
        posX = (bounds.width - width) >> 1;
        posY = (bounds.height - height) >> 1;
        revive();
    }

    public void move()
    {
        posX = posX + velocityX;
        if (posX > (bounds.width - width))
        {
            posX = (bounds.width - width);
        }
        else if (posX < 0)
        {
            posX = 0;
        }
        posY = posY + velocityY;
        if (posY > (bounds.height - height))
        {
            posY = (bounds.height - height);
        }
        else if (posY < 0)
        {
            posY = 0;
        }

    }

    /**
     * Returns points when this fish eats the other, -1 when it is eaten and 0 otherwise; swimmers
     * of equal size never interact.
     */
    public int checkCollision(Swimmer fish)
    {
        int xOffset = 0;
        int result = 0;

        if (isAlive() && fish.isAlive() && (getSize() != fish.getSize()))
        {
            if (overlaps(anchorY, innerHeight, fish.anchorY, fish.innerHeight))
            {
                if (getSize() > fish.getSize())
                {
                    boolean hit = false;

                    // Only the front half of the bigger fish bites: facing right (flipMode 0)
                    // tests the right half starting at anchorX + innerWidth/2, facing left tests
                    // the left half.
                    if (flipMode == 0)
                    {
                        hit = overlaps(anchorX + (innerWidth >> 1), (innerWidth >> 1), fish.anchorX, fish.innerWidth);
                    }
                    else
                    {
                        hit = overlaps(anchorX, (innerWidth >> 1), fish.anchorX, fish.innerWidth);
                    }

                    if (hit)
                    {
                        // The other fish is eaten.
                        fish.die();
                        // Smaller eaters score more: size 1 gains 12, size 3 gains 14 - 6 = 8.
                        final int gained = 14 - (getSize() << 1);
                        if (gained > 0)
                        {
                            SoundManager.playSound(3);
                        }
                        else if (gained < 0)
                        {
                            SoundManager.playSound(4);
                        }
                        return gained;
                    }
                }
                else
                {
                    boolean hit = false;

                    if (fish.flipMode == 0)
                    {
                        // Mirrors the check above with the other fish doing the biting.
                        hit = overlaps(anchorX, innerWidth, fish.anchorX + (fish.innerWidth >> 1), (fish.innerWidth >> 1));
                    }
                    else
                    {
                        hit = overlaps(anchorX, innerWidth, fish.anchorX, (fish.innerWidth >> 1));
                    }

                    if (hit)
                    {
                        // Eaten by the other fish.
                        die();
                        Settings.getInstance().vibrate();
                        SoundManager.playSound(4);
                        return -1;
                    }
                }
            }
        }

        return 0;
    }

    private boolean overlaps(int start, int length, int otherStart, int otherLength)
    {
        // Both spans are closed intervals, so touching ends count: start 10, length 5 and
        // otherStart 15 give 15 <= 15, true.
        if (start <= otherStart && otherStart <= (start + length))
        {
            return true;
        }
        else if (otherStart <= start && start <= (otherStart + otherLength))
        {
            return true;
        }
        return false;
    }

    public void swimLeft()
    {
        velocityX = -speed;
        flipMode = 1;
    }

    public void swimRight()
    {
        velocityX = speed;
        flipMode = 0;
    }

    public void swimUp()
    {
        velocityY = -speed;
    }

    public void swimDown()
    {
        velocityY = speed;
    }

    public void stopMoving()
    {
        velocityX = 0;
        velocityY = 0;
    }

    public void setSize(int size)
    {
        super.setSize(size);
        // Keeps the direction of travel but takes the new size's speed: velocityY 3 becomes 2 at
        // size 3, since sizeSpeeds[3] is 2.
        if (velocityY != 0)
        {
            velocityY = (velocityY > 0) ? speed : -speed;
        }
        if (velocityX != 0)
        {
            velocityX = (velocityX > 0) ? speed : -speed;
        }
    }
}
