public class HungryFishClosure21 implements Command{
    private final HungryFish owner;

    public HungryFishClosure21(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
			ScreenStack.popScreen();
    }
}
