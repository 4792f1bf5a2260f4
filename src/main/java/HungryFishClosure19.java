public class HungryFishClosure19 implements Command{
    private final HungryFish owner;

    public HungryFishClosure19(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
	       owner.terminate();
    }
}
