/**
 * Command fixed to one level index at construction; running it starts that level through
 * HungryFish.
 */
public class StartLevelCommand implements Command{
   
	private final HungryFish owner;
	private final int levelIndex;

    public StartLevelCommand(HungryFish owner, int levelIndex) {
		super();
		this.owner = owner;
		this.levelIndex = levelIndex;
	}

	public void execute() {
			HungryFish.startLevel(owner, levelIndex);
	    }
}
