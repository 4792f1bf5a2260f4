/**
 * Command that resumes the shared static canvas, waking its game loop.
 */
public class ResumeGameCommand implements Command{
   
	private final HungryFish owner;

    public ResumeGameCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
		HungryFish.canvas.resumeGame();
    }
}
