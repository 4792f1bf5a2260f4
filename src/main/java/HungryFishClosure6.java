public class HungryFishClosure6 implements Command{
    private final HungryFish owner;

    public HungryFishClosure6(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
		HungryFish.canvas.suspendGame();
    }
}
