/**
 * Command that pushes the owner's help screen onto the screen stack.
 */
public class ShowHelpCommand implements Command{
    
	private final HungryFish owner;

    public ShowHelpCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getHelpScreen(owner));
    }
}
