/**
 * Command that suspends the game on the shared static canvas.
 */
public class PauseGameCommand implements Command{
    private final HungryFish owner;

    public PauseGameCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
		HungryFish.canvas.suspendGame();
    }
}
