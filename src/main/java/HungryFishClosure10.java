public class HungryFishClosure10 implements Command{
   
	private final HungryFish owner;

    public HungryFishClosure10(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
		HungryFish.canvas.resumeGame();
    }
}
