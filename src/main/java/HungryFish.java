/*
 * Sets up the game when the phone starts it. It puts a logo on display at once, then builds the
 * game canvas and every menu and text screen, and wires each menu item to a Command. The menus
 * share one Select item, which runs the highlighted item of whichever HungryMenu is current, and
 * one Back item. Screens change through ScreenStack. The static getters take the application
 * instance so that commands built with `this` can reach its screens, and they return null screens
 * until start has run. startLevel and selectLevel move from the menus into play.
 */
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.IApplication;

/**
 * The i-appli that the phone starts: shows the logo, builds the screens and
 * joins them to their commands.
 */
public class HungryFish extends IApplication {

    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUSPENDED = 2;
    public static final int STATE_MENU = 3;

    /** With a smaller heap, images are not kept cached. */
    private static final long LOW_MEMORY_HEAP = 1024 * 1024;

    /**
     * Worked out once, when the class loads, from the heap size at that moment. A 512 KB heap
     * gives true, and the value is passed to the logo screen.
     */
    public static final boolean lowMemory = Runtime.getRuntime().totalMemory() < LOW_MEMORY_HEAP;
    /**
     * Set only on the last lines of start, after every sprite below has loaded.
     */
    public static boolean imagesLoaded;
    public static String debugTag = "HungryFish";
    /**
     * Static so that commands and tests reach the one game canvas; it is null until start runs.
     */
    public static HungryCanvas canvas;

    private boolean logoDone;
    private Sprite background;
    private HungryMenu titleScreen;
    private HungryMenu mainMenu;
    private HungryMenu optionsScreen;
    private HungryMenu levelMenu;
    private TextForm helpScreen;
    private MenuItem emptyItem;
    private MenuItem backLabel;
    private MenuItem continueLabel;

    public void start() {
        // Loaded first because the logo screen and every menu below draw over it.
        background = Sprite.load("/background.gif");
        // The logo goes on display before the slower building below, so the phone shows something
        // while the menus are made.
        ScreenStack.setCurrentScreen(new LogoScreen(this, background, Sprite.load("/logo.gif", 60, 104), lowMemory));

        canvas = new HungryCanvas();
        // Soft-key items get no place (-1, -1), unlike list items, which addItems lays out.
        canvas.setLeftSoftKey(item(Strings.menuText, -1, -1, new ShowMainMenuCommand(this)));
        canvas.setRightSoftKey(item(Strings.pauseText, -1, -1, new PauseGameCommand(this)));

        // Select and Continue run the cursor item of the menu on display
        final Command activate = new Command() {
            public void execute() {
                ((HungryMenu) Display.getCurrent()).activateItem();
            }
        };
        final MenuItem selectLabel = item(Strings.selectText, -1, -1, activate);
        backLabel = item(Strings.backText, -1, -1, new BackCommand(this));
        continueLabel = item(Strings.continueText, -1, -1, activate);
        emptyItem = new MenuItem(Strings.noRecordText, true, 50, 110);
        // One Area object is shared by every menu, so changing it moves all of them.
        final Area panel = new Area(20, 20, 20, 20);

        final SelectSceneMenu sceneMenu = new SelectSceneMenu(background, Strings.backgroundText, GuiBase.font, panel);
        // List places 0 to 3 start levels 1 to 4; the tests pick place 2 and expect scene 3.
        addItems(sceneMenu, selectLabel, new String[] {
            Strings.seabedText, Strings.shallowsText, Strings.sunkenShipText, Strings.sleepingTreasureText }, new Command[] {
            new StartLevelCommand(this, 1), new StartLevelCommand(this, 2),
            new StartLevelCommand(this, 3), new StartLevelCommand(this, 4) });

        titleScreen = new HungryMenu(background, Sprite.load("/title.gif", 20, 30), panel);
        // The third title entry is the best-score text cut just before its "<S>" marker. That text
        // must contain the marker, or substring(0, -1) throws.
        addItems(titleScreen, selectLabel, new String[] {
            Strings.startGameText, Strings.continueText, Strings.bestScoreText.substring(0, Strings.bestScoreText.indexOf("<S>")),
            Strings.optionsText, Strings.ruleText, Strings.exitText }, new Command[] {
            new Command() {
                public void execute() {
                    // Pushed rather than set, so Back on the scene list returns to the title.
                    ScreenStack.pushScreen(sceneMenu);
                }
            }, new ShowSavedGamesCommand(this), new ShowScoreCommand(this), new ShowOptionsCommand(this),
            new ShowHelpCommand(this), new ExitCommand(this) });
        // The title is the bottom screen, so the Back that addItems set is taken off again.
        titleScreen.setRightSoftKey(null);

        mainMenu = new HungryMenu(background, Strings.menuText, panel);
        addItems(mainMenu, selectLabel, new String[] {
            Strings.resumeText, Strings.startText, Strings.saveText, Strings.optionsText, Strings.mainMenuText,
            Strings.exitText }, new Command[] {
            new Command() {
                public void execute() {
                    // The menu comes off the stack before the game resumes, which leaves the
                    // canvas current.
                    ScreenStack.popScreen();
                    new ResumeGameCommand(HungryFish.this).execute();
                }
            }, new NextLevelCommand(this), new Command() {
                public void execute() {
                    // the next unused of the three slots, the last one once all are taken
                    Storage.save(Math.min(Storage.loadDates().length + 1, 3), canvas);
                }
            }, new ShowOptionsCommand(this), new Command() {
                public void execute() {
                    // Clearing first means Back from the title cannot return to the game menus.
                    ScreenStack.clearScreens();
                    ScreenStack.setCurrentScreen(titleScreen);
                }
            }, new ExitCommand(this) });

        optionsScreen = new HungryMenu(background, Strings.optionsText, panel);
        // Set by hand because these items are built in the loop below, not by addItems.
        optionsScreen.setLeftSoftKey(selectLabel);
        optionsScreen.setRightSoftKey(backLabel);
        final Settings settings = Settings.getInstance();
        final String[] options = { Strings.soundText, Strings.bgmText, Strings.vibratorText };
        // Read once while building, so the options start from the settings as they stood when
        // start ran.
        final byte[] flags = { settings.getSoundFlag(), settings.getMusicFlag(), settings.getVibrateFlag() };
        final Command setOption = new Command() {
            public void execute() {
                // sub-item 0 is on (flag 1), 1 is off (flag 0)
                final byte flag = (byte) (optionsScreen.currentItem().currentIndex == 0 ? 1 : 0);
                // The cursor follows the order of options; any place past 1 falls to vibrate.
                switch (optionsScreen.getCursor()) {
                case 0:
                    settings.setSoundFlag(flag);
                    break;
                case 1:
                    settings.setMusicFlag(flag);
                    // Music starts or stops at once; sound and vibrate only change their flag.
                    if (flag == 0) {
                        SoundManager.stopMusic();
                    } else {
                        SoundManager.playMusic();
                    }
                    break;
                default:
                    settings.setVibrateFlag(flag);
                }
                // Written after every change, so each toggle reaches the stored settings.
                Settings.persist();
            }
        };
        for (int i = 0; i < options.length; i++) {
            // Rows sit at y 85, 105 and 125.
            final MenuItem option = new MenuItem(options[i], new String[] { Strings.onText, Strings.offText }, 60, 85 + i * 20);
            // This is the reverse of the mapping in setOption: flag 0 shows Off (index 1), and any
            // other flag shows On (index 0).
            option.currentIndex = (byte) (flags[i] == 0 ? 1 : 0);
            option.setListener(setOption);
            optionsScreen.addItem(option);
        }

        helpScreen = textForm(Strings.ruleText, Strings.helpText);
        // Built empty here; its items are not added in this method.
        levelMenu = new HungryMenu(background, Strings.continueText, panel);

        imagesLoaded = true;
        logoDone = true;
    }

    private static MenuItem item(String text, int x, int y, Command command) {
        final MenuItem item = new MenuItem(text, true, x, y);
        item.setListener(command);
        return item;
    }

    /** Lays the items out down the menu, with Select and Back on its soft keys. */
    private void addItems(HungryMenu menu, MenuItem selectLabel, String[] texts, Command[] commands) {
        // Item i sits at y 85 + 20 * i, so six items run from 85 to 185. commands needs at least
        // as many entries as texts.
        for (int i = 0; i < texts.length; i++) {
            menu.addItem(item(texts[i], 60, 85 + i * 20, commands[i]));
        }
        menu.setLeftSoftKey(selectLabel);
        menu.setRightSoftKey(backLabel);
    }

    private TextForm textForm(String title, String body) {
        // Each text form shares the background and the one Back item.
        final TextForm form = new TextForm(background, title, GuiBase.fontDefault, body, GuiBase.font, new Area(30, 75, 30, 70));
        form.setRightSoftKey(backLabel);
        return form;
    }

    public static HungryMenu getTitleScreen(HungryFish owner) {
        return owner.titleScreen;
    }

    public static HungryMenu getMainMenu(HungryFish owner) {
        return owner.mainMenu;
    }

    public static HungryMenu getOptionsScreen(HungryFish owner) {
        return owner.optionsScreen;
    }

    public static TextForm getHelpScreen(HungryFish owner) {
        return owner.helpScreen;
    }

    /** Made when it is opened, since the best score changes. */
    public static TextForm getScoreScreen(HungryFish owner) {
        final String text = Strings.bestScoreText;
        final int at = text.indexOf("<S>");
        // The best score takes the place of "<S>"; the + 3 skips the marker's three characters.
        // For example, "Best <S> pts" with 250 stored gives "Best 250 pts". A new form is built on
        // every call.
        return owner.textForm(Strings.gameText, text.substring(0, at) + getProgress(owner).getLevel() + text.substring(at + 3));
    }

    public static HungryMenu getLevelMenu(HungryFish owner) {
        return owner.levelMenu;
    }

    public static HungryCanvas getGameCanvas(HungryFish owner) {
        return canvas;
    }

    public static Settings getProgress(HungryFish owner) {
        return Settings.getInstance();
    }

    public static MenuItem getEmptyItem(HungryFish owner) {
        return owner.emptyItem;
    }

    public static MenuItem getBackLabel(HungryFish owner) {
        return owner.backLabel;
    }

    public static MenuItem getContinueLabel(HungryFish owner) {
        return owner.continueLabel;
    }

    public static boolean isLogoDone(HungryFish owner) {
        return owner.logoDone;
    }

    public static void startLevel(HungryFish owner, int level) {
        // The stack is cleared before play, so no menu is left below the game.
        ScreenStack.clearScreens();
        // The scene must be set before startNewGame, which starts the game in it.
        canvas.setSceneIndex(level);
        canvas.startNewGame();
    }

    public static void selectLevel(HungryFish owner, int slot) {
        // Nothing changes when the slot fails to load, and the current screen stays. On success
        // the state goes into the canvas first, then its scene image, and only then is the canvas
        // shown and resumed.
        if (Storage.load(slot, canvas)) {
            canvas.loadSceneImage();
            ScreenStack.clearScreens();
            ScreenStack.setCurrentScreen(canvas);
            canvas.resumeGame();
        }
    }
}
