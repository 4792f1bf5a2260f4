public class HungryFishClosure12 implements Command{
    private final HungryFish owner;

    public HungryFishClosure12(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getScoreScreen(owner));
    }
}
