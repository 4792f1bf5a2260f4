public class HungryFishClosure4 implements Command{
    
	private final HungryFish owner;

    public HungryFishClosure4(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getHelpScreen(owner));
    }
}
