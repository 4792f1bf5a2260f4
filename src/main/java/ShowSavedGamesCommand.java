/**
 * Rebuilds the level menu from saved dates and pushes it onto the screen stack. Items and both
 * soft keys are cleared first. When Storage returns null or nothing, the menu holds only the empty
 * item with Back on the left key. Otherwise it gets one item per date at x 50 and y 110 + 30 * i,
 * so the third sits at 170, with Continue and Back soft keys. Each item selects level index + 1,
 * taking the index from a final copy that its anonymous listener can capture.
 */
public class ShowSavedGamesCommand implements Command{
  
	private final HungryFish owner;

    public ShowSavedGamesCommand(HungryFish owner) {
		super();
		this.owner = owner;
	}

	public void execute() {
        HungryFish.getLevelMenu(owner).clearItems();
        HungryFish.getLevelMenu(owner).setLeftSoftKey(null);
        HungryFish.getLevelMenu(owner).setRightSoftKey(null);
        final String[] dates = Storage.loadDates();
        int x = 50;
        int y = 110;
        if ((dates == null) || (dates.length == 0)) {
            // Empty menu
            HungryFish.getLevelMenu(owner).addItem(HungryFish.getEmptyItem(owner));
            HungryFish.getLevelMenu(owner).setLeftSoftKey(HungryFish.getBackLabel(owner));
        } else {
            // Create menuItems. Each has listener, in which calls selectLevel
            for (int i = 0; i < dates.length; i++) {
                MenuItem mi = new MenuItem(dates[i], true, x, y + i * 30);
                // Set listener
                final int level = i;
                mi.setListener(new Command() {
                    public void execute() {
                        // levels are selected by index + 1
                        HungryFish.selectLevel(owner, level + 1);
                    }
                });
                // Add menu item
                HungryFish.getLevelMenu(owner).addItem(mi);
            }
            HungryFish.getLevelMenu(owner).setLeftSoftKey(HungryFish.getContinueLabel(owner));
            HungryFish.getLevelMenu(owner).setRightSoftKey(HungryFish.getBackLabel(owner));
        }

        ScreenStack.pushScreen(HungryFish.getLevelMenu(owner));
	}
}
