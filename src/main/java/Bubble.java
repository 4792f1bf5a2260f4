/**
 * Plain mutable holder of a phase, an image index and a position starting at (0, 268).
 */
public class Bubble
{
    public int phase;

    public int posX = 0;

    public int posY = 268;

    public int imageIndex;
}
