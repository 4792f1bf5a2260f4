/**
 * Command that pushes the owner's main menu onto the screen stack.
 */
public class ShowMainMenuCommand implements Command{
    private final HungryFish owner;

    public ShowMainMenuCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getMainMenu(owner));
    }
}
