public class BackCommand implements Command{
    private final HungryFish owner;

    public BackCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Back soft key on menus and forms: pops the screen on display.
	 */
	public void execute() {
			ScreenStack.popScreen();
    }
}
