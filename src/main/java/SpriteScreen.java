/*
 * Abstract screen that draws a fixed array of sprites and manages their images over the screen
 * lifecycle: drawSprites paints every non-null sprite that has an image at its position, destroy
 * unloads them only when the constructor flag asks for it, and resume calls getImage on each
 * sprite and discards the result.
 */
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;

public abstract class SpriteScreen extends GuiBase implements Lifecycle
{
    private Sprite[] sprites;

    private boolean unloadOnDestroy;

    public SpriteScreen(Sprite[] sprites, boolean unloadOnDestroy)
    {
        this.sprites = sprites;
        this.unloadOnDestroy = unloadOnDestroy;
    }

    public void drawSprites(Graphics g)
    {
        // A null array or null entries are skipped, as are sprites whose getImage returns null.
        for (int count = 0; sprites != null && count < sprites.length; ++count)
        {
            if (sprites[count] != null)
            {
                Image img = sprites[count].getImage();
                if (img != null)
                {
                    g.drawImage(img, sprites[count].getX(), sprites[count].getY());
                }
            }
        }
    }

    public void destroy()
    {
        if (unloadOnDestroy)
        {
            unloadSprites();
        }
    }

    public void unloadSprites()
    {
        for (int count = 0; sprites != null && count < sprites.length; ++count)
        {
            if (sprites[count] != null)
            {
                sprites[count].unload();
            }
        }
    }

    public void resume()
    {
        for (int count = 0; sprites != null && count < sprites.length; ++count)
        {
            if (sprites[count] != null)
            {
                sprites[count].getImage();
            }
        }
    }
}
