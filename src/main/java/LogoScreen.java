/*
 * Shows two logo sprites and, on a key press once the owner reports the logo done, saves this
 * frame and switches to the title screen.
 */
import com.nttdocomo.ui.Graphics;

public class LogoScreen extends SpriteScreen{
    private final HungryFish owner;

    public LogoScreen(HungryFish owner, Sprite firstSprite, Sprite secondSprite, boolean unloadOnDestroy) {
		super(new Sprite[]{firstSprite,secondSprite},unloadOnDestroy);
		this.owner = owner;
	}

	 public void paint(Graphics g) {
	        try{
	            g.lock();
	            super.drawSprites(g);
	        }
	        catch (Exception e){
	            System.out.println("Error in LogoScreen.paint():"+e);
	        }
	        // Unlock sits outside the try, so the graphics lock is released even when drawing
	        // throws.
	        g.unlock(true);
	    }

		public void processEvent(int type, int key)	    {

	        // 0 = key pressed event
	        if (type == 0)	        {
	            if(HungryFish.isLogoDone(owner))
	            {
	                ScreenStack.saveFrame(this);
	                ScreenStack.setCurrentScreen(HungryFish.getTitleScreen(owner));
	            }
	        }
	    }
}
