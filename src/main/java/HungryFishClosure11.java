public class HungryFishClosure11 implements Command{
   
	private final HungryFish owner;
	private final int levelIndex;

    public HungryFishClosure11(HungryFish owner, int levelIndex) {
		super();
		this.owner = owner;
		this.levelIndex = levelIndex;
	}

	public void execute() {
			HungryFish.startLevel(owner, levelIndex);
	    }
}
