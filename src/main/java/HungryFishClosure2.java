public class HungryFishClosure2 implements Command{
    
	private final HungryFish owner;

    public HungryFishClosure2(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.pushScreen(HungryFish.getOptionsScreen(owner));
    }
}
