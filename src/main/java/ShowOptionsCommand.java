/**
 * Command that pushes the owner's options screen onto the screen stack.
 */
public class ShowOptionsCommand implements Command{
    
	private final HungryFish owner;

    public ShowOptionsCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getOptionsScreen(owner));
    }
}
