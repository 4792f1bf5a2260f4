public class ExitCommand implements Command{
    private final HungryFish owner;

    public ExitCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Run by Exit on the title and on the main menu.
	 */
	public void execute() {
	       owner.terminate();
    }
}
