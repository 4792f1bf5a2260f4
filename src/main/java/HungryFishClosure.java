public class HungryFishClosure implements Command{
    private final HungryFish owner;

    public HungryFishClosure(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getMainMenu(owner));
    }
}
