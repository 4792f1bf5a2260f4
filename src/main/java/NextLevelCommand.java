/**
 * Moves to the following level: clears the screen stack, suspends the game, sets the scene to one
 * past the owner's progress level, runs garbage collection, and starts a new game.
 */
public class NextLevelCommand implements Command{
    private final HungryFish owner;

    public NextLevelCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	/**
     * Command action for continue to next level.
     */
	public void execute() {
	        ScreenStack.clearScreens();
	        HungryFish.getGameCanvas(owner).suspendGame();
	        HungryFish.canvas.setSceneIndex(HungryFish.getProgress(owner).getLevel()+1);
	        System.gc();
	        HungryFish.canvas.startNewGame();
	    }

}
