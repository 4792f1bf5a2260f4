/**
 * Command that pushes the owner's score screen onto the screen stack.
 */
public class ShowScoreCommand implements Command{
    private final HungryFish owner;

    public ShowScoreCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getScoreScreen(owner));
    }
}
