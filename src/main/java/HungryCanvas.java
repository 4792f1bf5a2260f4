/*
 * Runs the fish game on a dedicated thread and draws it on a canvas. The loop in run() waits on
 * pauseLock while paused. In state 1 it shows a ready screen for one second. In state 2 it moves
 * enemies and player, turns collisions into score and size-meter gains, and drains the meter on a
 * countdown; a meter at 40 grows the player, and a meter at 0 shrinks the player or ends the game.
 * paint() picks a renderer by state, key presses steer the player and feed a hot-key parser, and
 * readState/writeState save and restore this state in one fixed field order.
 */
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class HungryCanvas extends GuiBase implements Runnable, Saveable, Lifecycle {

    /**
     * Size meter the HUD draws out of 40; collisions raise it, the countdown lowers it, and
     * reaching 40 or 0 resizes the player and resets it.
     */
    private int size;     //TODO почему на канвасе хранится размер рыбки?
    /**
     * Fish eaten this game; each collision that gains anything adds exactly one, however large the
     * gain.
     */
    private int score;
    /**
     * Result of the latest collision check, overwritten for each enemy in turn.
     */
    private int gained;
    /**
     * Selects the level background through ResourceLoader and is saved with the game.
     */
    private int sceneIndex;
    // 1 = get ready, 2 = running, 3 = game over
    private int state;

    /**
     * Always eight enemies; the loops, the save and the load all use the literal 8.
     */
    private EnemyFish[] enemies;
    private Fish player;
    /**
     * Set by suspendGame and cleared by resumeGame; the loop blocks on pauseLock while it is true.
     */
    private boolean paused;

    /**
     * Background for the current sceneIndex, replaced by loadSceneImage and null until the first
     * load.
     */
    private Sprite sceneImage;
    private final Sprite indicatorImage;
    private final Sprite indicatorFullImage;
    private final Sprite scoreImage;

    //Main thread for game loop
    private final Thread gameThread = new Thread(this);
    //Flag for main loop
    private boolean running = true;
    /**
     * Monitor the loop waits on while paused; resumeGame notifies it after clearing the flag.
     */
    private final Object pauseLock = new Object();
    /**
     * Set by checkNewHighScore; chooses which result text the game-over screen shows.
     */
    private boolean newHighScore;

    /**
     *происходит захват нажатой последовательности клавиш(см.onKeyPressed)
     */
    private final KeyCommandParser keySequence;

    public HungryCanvas() {
        super();

        Hashtable commands = new Hashtable();

        // One listener serves both hot-key words. The argument parses to an Integer or null, and
        // null counts as 0. For 793 the value is clamped to 1..4, so *793*9# gives size 4. For 791
        // an unparsable argument leaves the score unchanged, but the player size still drops to 1
        // and the meter to 0.
        final CommandListener commandListener = new CommandListener() {
            public void onCommand(KeyCommandParser parser) {
                Integer integer = IntParser.parseInteger(parser.getArgument());
                int i = integer == null ? 0 : integer.intValue();
                int max = 4;

                if (parser.getWord().equals("793")) {
                    if (i < 1) {
                        i = 1;
                    }
                    else if (i > max) {
                        i = max;
                    }
                    getPlayer(HungryCanvas.this).setSize(i);
                }
                else if (parser.getWord().equals("791")) {
                    if (integer != null) {
                        setScore(HungryCanvas.this, integer.intValue());
                    }
                    getPlayer(HungryCanvas.this).setSize(1);
                    setSizeOf(HungryCanvas.this, 0);
                }
            }
        };
        
        commands.put("791", commandListener);  // sets score
        
        commands.put("793", commandListener);  // sets player size
        
        // '*' starts and separates, '#' ends
        keySequence = new KeyCommandParser(keyToChar(10), keyToChar(11), keyToChar(10), commands);

        indicatorImage = Sprite.load("/indicator.gif");
        indicatorFullImage = Sprite.load("/indicator_full.gif");
        scoreImage = Sprite.load("/fishScore.gif");

        // A failure here is only logged, which can leave player or enemies null for later calls.
        try {
            Fish.loadImages();
            EnemyFish.loadImages();

            player = new Fish();

            enemies = new EnemyFish[8];

            for (int i = 0; i < 8; i++) {
                enemies[i] = new EnemyFish();
            }
        }
        catch (Exception e) {
            System.out.println("error in HungryCanvasConstruktor: " + e);
            e.printStackTrace();
        }

        // Pausing before the thread starts makes the loop wait on pauseLock at once, so nothing
        // updates until startNewGame calls resumeGame.
        suspendGame();
        gameThread.start();
    }

    /**
     * Sprites are unloaded only when the owner reports images loaded. The game is then paused, so
     * the loop thread stays parked rather than ending.
     */
    public void destroy() {
        if (HungryFish.imagesLoaded) {
            sceneImage.unload();
            indicatorImage.unload();
            indicatorFullImage.unload();
            scoreImage.unload();
        }

        suspendGame();
        SoundManager.stopMusic();
        System.out.println("starter = " + gameThread);
        System.gc();
    }

    /**
     * Restores sound and stops movement left from a held key; it leaves the paused flag alone,
     * since only resumeGame clears it.
     */
    public void resume() {
        player.stopMoving();
        SoundManager.playMusic();
    }

    public void run() {
        try {
            // Only the canvas's own thread runs the loop; a direct call from any other thread
            // returns at once.
            if (Thread.currentThread() != gameThread) {
                return;
            }

            // tickM is the number of frames between meter drops, starting at 15; tick counts down
            // to the next drop.
            int tickM = 15;
            int tick = tickM;

            while (running) {
                // The unsynchronized check avoids taking the lock every frame; the inner loop
                // rechecks under the lock so an early wakeup does not resume play.
                if (isPaused()) {
                    synchronized (pauseLock) {
                       while (isPaused()) {
                           pauseLock.wait();
                       }
                    }
                }

                // Ready state resets the drain rate, shows the ready screen for one second, then
                // switches to running.
                if (getState() == 1) {
                    tickM = 15;
                    tick = tickM;
                    System.out.println("   ******* tickM = " + tickM);
                    System.out.println("   ******* tick = " + tick);
                    System.out.println("-=Get Ready=-");
                    repaint();
                    sleepMillis(1000);
                    setState(2);
                }
                else if (getState() == 2) {
                    for (int i = 0; i < 8; i++) {
                        enemies[i].update();
                    }

                    player.update();

                    //detect collisions
                    for (int i = 0; i < 8; i++) {
                        // Every enemy is checked each frame, so several fish can be eaten in one
                        // frame, each adding one to score.
                        gained = player.checkCollision(enemies[i]);

                        if (gained > 0) {
                            score++;
                            setSize(getSize() + gained);
                            // Every tenth fish speeds up the drain by 4 while tickM is at least 5:
                            // 15, 11, 7, then 3, where it stays.
                            if ((score%10 == 0) && (tickM >= 5)) {
                                tickM = tickM - 4;
                            }
                        }
                    }
                    
                    // Shrink the size meter once the countdown runs out
                    if (tick != 0) {
                        // With tickM at 15 the meter drops once every 16 frames: 15 frames
                        // counting down plus the frame that resets tick.
                        tick--;
                    }
                    else{
                        try {
                            tick = tickM;
                            // Limits are checked only on drop frames and after the decrement; for
                            // example, a meter pushed to 41 by collisions drops to 40 and then
                            // grows the player.
                            setSize(getSize() - 1);
                            if (getSize() >= 40) {
                                // A successful grow restarts the meter at 20; if grow returns
                                // false the meter stays at or above 40 and is checked again at the
                                // next drop.
                                if (player.grow()) {
                                    setSize(20);
                                }
                            }
                            else if (getSize() <= 0) {
                                // A successful shrink refills the meter to 40 and slows the drain
                                // by 3 frames; when shrink returns false the game ends.
                                if (player.shrink()) {
                                    setSize(40);
                                    tickM = tickM + 3;
                                }
                                // Player died
                                else {  
                                    setSize(0);
                                    setState(3);
                                    // The best score is stored as the Settings level and persisted
                                    // only when this score ties or beats it.
                                    checkNewHighScore();
                                    if (newHighScore) {
                                        Settings.getInstance().setLevel(score);
                                        Settings.persist();
                                    }

                                    SoundManager.playSound(1);
                                    System.out.println("GAMeOver");
                                    // Pausing here makes the next loop pass park on pauseLock
                                    // after the final repaint.
                                    suspendGame();
                                    setState(HungryFish.STATE_MENU);
                                }
                            }
                        }
                        catch (Exception e) {
                            System.out.println("error while increasing size" + e);
                            e.printStackTrace();
                        }
                    }
                }
                // Every state repaints once per pass, and the 50 ms sleep sets the frame pace.
                repaint();  //force repaint -> run paint()
                sleepMillis(50);
            }
        }
        catch (Exception e) {
            System.out.println("Error in HungryCanvas.run():" + e);
            e.printStackTrace();
        }
    }

    /**
     * Uses >=, so equalling the stored best also counts as a new high score.
     */
    private void checkNewHighScore() {
        if (score >= Settings.getInstance().getLevel()) {
            newHighScore = true;
        }
        else {
            newHighScore = false;
        }
    }

    /**
     * Resets every game value before resumeGame, so the loop thread wakes only into a prepared
     * game; the enemies are replaced with new objects each time.
     */
    public void startNewGame() {
        try {
            //first init values
            newHighScore = false;
            // The meter starts at 20, half of the 40 that grows the player.
            setSize(20);
            for (int i = 0; i < 8; i++) {
                enemies[i] = new EnemyFish();
                enemies[i].reset();
            }
            // Clears any half-typed hot-key sequence left from the previous game.
            keySequence.reset();

            // Initialize or reinitialize variables
            player.resetPosition();
            setState(1);
            score = 0;
            loadSceneImage();
            ScreenStack.setCurrentScreen(this);
            resumeGame();
        }
        catch (Exception e) {
            System.out.println("Error in newgame()" + e);
            e.printStackTrace();
        }
    }

    /**
     * An interruption only cuts the sleep short and is logged; the caller carries on.
     */
    private final void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void suspendGame() {
        setPaused(true);
        System.out.println("suspendGame:" + HungryFish.debugTag);
        // A finished game in state 3 goes to the menu state instead of the suspended one.
        setState(getState() == 3 ? HungryFish.STATE_MENU : HungryFish.STATE_SUSPENDED);
    }

    public final void resumeGame() {
        setPaused(false);

        // The flag is cleared before notifying, so the woken loop sees it false and does not wait
        // again.
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }

        setState(getState() == 3 ? HungryFish.STATE_MENU : HungryFish.STATE_RUNNING);
    }

    private void renderReadyScreen(Graphics g) {
        try {
            g.setColor(Graphics.getColorOfRGB(66, 104, 124));
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xFFFFFF);
            g.setFont(GuiBase.font);
            // The text is centred horizontally, with its baseline at half the screen height.
            g.drawString(Strings.getReadyText, (getWidth() >> 1) - GuiBase.font.stringWidth(Strings.getReadyText) / 2, getHeight() >> 1);
        }
        catch (Exception e) {
            System.out.println("renderGetReadyScreen error");
            e.printStackTrace();
        }
    }

    private void renderGameScreen(Graphics graphics) {
        try {
            Image image = sceneImage.getImage();
            if (image != null) {
                // The background is drawn 15 pixels down, and the 20-pixel bar drawn next covers
                // its top edge.
                graphics.drawImage(image, 0, 15);
            }
            else {
                clearBackground(graphics);
            }

            // draw bubbles here
            GuiBase.drawBubbles(graphics);

            // Top bar that holds the size meter and score, drawn first so they sit on it.
            graphics.setColor(Graphics.getColorOfRGB(26, 55, 255));
            graphics.fillRect(0, 0, getWidth(), 20);
            graphics.setColor(0xFFFFFF);

            renderHud(graphics);

            //  Draw smallfishes score
            Image scoreIcon = scoreImage.getImage();
            if (scoreIcon != null) {
                // The icon sits its width plus 50 pixels from the right edge, and the number
                // starts 45 pixels from the right, just after it.
                graphics.drawImage(scoreIcon, getWidth() - scoreIcon.getWidth() - 50, 3);
                graphics.setFont(GuiBase.fontJapanese);
                graphics.drawString(score + "", (getWidth() - 45), 17);
            }

            //  Draw enemy fish
            for (int i = 0; i < 8; i++) {
                // Enemies are drawn first and the player last, so the player appears on top.
                enemies[i].paint(graphics);
            }

            // Draw player
            player.paint(graphics);
        }
        catch (RuntimeException e) {
            System.out.println("Error in renderGameScreen: " + e);
            e.printStackTrace();
        }
    }

    private void renderHud(Graphics graphics) {
        // Draw indicator for size
        int indicatorWidth = 54;
        int indicatorHeight = 14;
        Image img = indicatorImage.getImage();
        if (img != null) {
            indicatorWidth = img.getWidth();
            indicatorHeight = img.getHeight();
            graphics.drawImage(img, 2, 2);
        }
        // The fill grows leftward from the right end: size 20 on a 54-pixel indicator gives
        // fillWidth 27, clipped from x 29 to 56.
        int fillWidth = (getSize() * indicatorWidth / 40);
        graphics.setClip(2 + indicatorWidth - fillWidth, 2, fillWidth, indicatorHeight);
        img = indicatorFullImage.getImage();
        if (img != null) {
            graphics.drawImage(img, 2, 2);
        }

        // Восстановление исходного clipping
        graphics.setClip(0, 0, getWidth(), getHeight());
    }

    private void renderGameOverScreen(Graphics g) {
        try {
            Font f = fontJapanese;

            g.setFont(f);

            // Lines are wrapped to the screen width less 20 pixels; each label below is the part
            // of its text before the <S> placeholder.
            Vector lines = TextForm.wrapText(Strings.gameOverText, f, getWidth() - 20);

            // Each text must contain <S>; otherwise indexOf gives -1, substring throws, and the
            // catch below logs it and draws nothing more.
            String bestScoreLabel = Strings.bestScoreText.substring(0, Strings.bestScoreText.indexOf("<S>"));

            if (!newHighScore) {    //game over
                String score = Strings.scoreText.substring(0, Strings.scoreText.indexOf("<S>"));
                addLine(lines, score + " " + this.score);

                // Make records text single line, if possible
                String level = bestScoreLabel + Settings.getInstance().getLevel();

                // If the label and best score fit within the wrapped width they share one line;
                // otherwise each gets its own line.
                if (f.stringWidth(level) < getWidth() - 20) {
                    // Draw it as single line
                    addLine(lines, bestScoreLabel + " " + Settings.getInstance().getLevel());
                }
                else {
                    // Draw it as double line
                    addLine(lines, bestScoreLabel);
                    addLine(lines, Settings.getInstance().getLevel() + " ");
                }

            }
            else {      //new highscore
                String texFinal = Strings.bestScoreAchievedText.substring(0, Strings.bestScoreAchievedText.indexOf("<S>"));
                addLine(lines, texFinal + " " + this.score);
                // Adds whatever follows the three-character <S> placeholder; addLine drops it if
                // it is empty.
                addLine(lines, Strings.bestScoreAchievedText.substring(Strings.bestScoreAchievedText.indexOf("<S>") + 3));
            }

            //Positions
            int h = lines.size() * (f.getHeight() + 5) + 15;
            int y = (this.getHeight() - h) / 2;

            Area area = new Area(5, y, 5, y);
            // The first baseline sits one font height plus 10 pixels below the panel top, and each
            // later line moves down by font height plus 5.
            int yPos = area.y + f.getHeight() + 5 + 5;

            GuiBase.drawPanel(g, area);
            g.setFont(f);
            for (int i = 0; i < lines.size(); i++) {
                String l = ((String) lines.elementAt(i));
                g.drawString(l, (this.getWidth() / 2) - f.stringWidth(l) / 2, yPos);
                yPos += f.getHeight() + 5;
            }
        }
        catch (Throwable e) {
            System.out.println("renderGameOverScreen error" + ":" + e);
            e.printStackTrace();
        }
    }

    /**
     * Skips null and empty strings, so missing text adds no blank rows.
     */
    private void addLine(Vector lines, String line) {
        if ((line != null) && (line.length() > 0)) {
            lines.addElement(line);
        }
    }

    public void paint(Graphics g) {
        // lock and unlock(true) bracket all drawing so the frame is shown complete; states other
        // than 1, 2 and 3 draw nothing.
        g.lock();

        switch (getState()) {
        case 1:
            renderReadyScreen(g);
            break;
        case 2:
            renderGameScreen(g);
            break;
        // Game over draws the last game frame, then overlays the result panel.
        case 3:
            renderGameScreen(g);
            renderGameOverScreen(g);
        }

        g.unlock(true);
    }

    public void onKeyReleased(int keyCode, int keyMask) {
        // Any key release stops movement, even if another direction key is still held.
        player.stopMoving();
    }

    public void onKeyPressed(int keyCode, int keyMask) {
        switch (keyCode) {
        // Re-route these because GuiBase uses them
        case 21:
        case 22:
        case 24:
            super.onKeyPressed(keyCode, keyMask);
            return;
        default:
            // Every other key is ignored unless the game is running in state 2 and not paused.
            if (state != 2) {
                return;
            }
            if (isPaused()) {
                return;
            }

            // Every key, direction keys included, goes to the hot-key parser; codes without a
            // digit, * or # mapping are fed as '_'.
            if (keySequence.feed(keyToChar(keyCode))) {
                System.out.println("HotKey:" + keySequence);
            }
            
            if (player.isAlive()) 
            {
                // key 4 or left
                if ((keyCode == 4) || (keyCode == 16)) {
                    player.swimLeft();
                }

                // key 6 or right
                if ((keyCode == 6) || (keyCode == 18)) {
                    player.swimRight();
                }
                // key 2 or up
                if ((keyCode == 2) || (keyCode == 17)) {
                    player.swimUp();
                }
                // key 8 or down
                if ((keyCode == 8) || (keyCode == 19)) {
                    player.swimDown();
                }
                // diagonals: held key status bits or keys 1, 3, 7, 9
                if (((keyMask & 0x20000) != 0) && ((keyMask & 0x10000) != 0) || (keyCode == 1)) {
                    player.swimUp();
                    player.swimLeft();
                }
                if (((keyMask & 0x20000) != 0) && ((keyMask & 0x40000) != 0) || (keyCode == 3)) {
                    player.swimUp();
                    player.swimRight();
                }
                if (((keyMask & 0x80000) != 0) && ((keyMask & 0x10000) != 0) || (keyCode == 7)) {
                    player.swimDown();
                    player.swimLeft();
                }
                if (((keyMask & 0x80000) != 0) && ((keyMask & 0x40000) != 0) || (keyCode == 9)) {
                    player.swimDown();
                    player.swimRight();
                }
            }
        }
    }

    public boolean isInDanger() {
        // Danger means the meter is below 10 while the player is at size 1.
        if ((getSize() < 10) && (player.getSize() == 1)) {
            System.out.println("SOS ");
            return true;
        }
        else {
            return false;
        }
    }

    public void loadSceneImage() {
        try {
            // The previous background is unloaded before the next one loads; if loading throws,
            // the field keeps the unloaded sprite.
            if (sceneImage != null) {
                sceneImage.unload();
            }
            
            sceneImage = Sprite.load(ResourceLoader.getLevelImagePath(sceneIndex));

        }
        catch (Throwable e) {
            System.out.println("Error in loadSceneImage: " + e);
        }
    }

    //-----------------------------------------

    public void readState(DataInputStream input) throws IOException {
        // Fields are read in exactly the order writeState writes them, so a change to one method
        // must be mirrored in the other.
        System.out.println("LOAD GAME: " + input);

        //Player fish
        player.posX = input.readInt();
        player.posY = input.readInt();
        player.flipMode = input.readInt();

        player.setSize(input.readInt());
        player.speed = input.readInt();
        player.anchorX = input.readInt();
        player.anchorY = input.readInt();
        player.extra = input.readInt();
        player.setBoneFrame(input.readInt());
        player.alive = input.readBoolean();
        // stored enemy count, the count is fixed
        input.readInt();

        // Enemies are rebuilt as new objects, and each reads its own block of the stream.
        enemies = new EnemyFish[8];
        for (int i = 0; i < 8; i++) {
            enemies[i] = new EnemyFish();
            enemies[i].readState(input);
        }
        // The restored state may be 3, and the checkNewHighScore call below re-derives the flag so
        // the game-over screen shows the right text.
        this.setSize(input.readInt());
        this.score = input.readInt();
        this.setState(input.readInt());
        this.sceneIndex = input.readInt();

        //debug
        String tmp = input.readUTF();
        // The trailing string is the marker writeState ends with; it is printed, not checked.
        System.out.println(tmp);
        checkNewHighScore();
    }

    /**
     * Writes the player, the enemy count 8 and each enemy, then the meter, score, state and scene
     * index, ending with a marker string.
     */
    public void writeState(DataOutputStream output) throws IOException {
        System.out.println("SAVE GAME: " + output);

        //Player
        output.writeInt(player.posX);
        output.writeInt(player.posY);
        output.writeInt(player.flipMode);

        output.writeInt(player.getSize());
        output.writeInt(player.speed);
        output.writeInt(player.anchorX);
        output.writeInt(player.anchorY);
        output.writeInt(player.extra);
        output.writeInt(player.getBoneFrame());
        output.writeBoolean(player.alive);

        // The count is written for the format only; readState discards it and always rebuilds
        // eight enemies.
        output.writeInt(8);
        for (int i = 0; i < 8; i++) {
            enemies[i].writeState(output);
        }

        output.writeInt(this.getSize());
        output.writeInt(score);
        output.writeInt(this.getState());
        output.writeInt(this.sceneIndex);

        //debug
        output.writeUTF("GrandOk");
    }

    public String toString() {
        return super.toString() + ":HungryCanvas";
    }

    //-----------------------------------------
    // Getters and setters
    public void setSceneIndex(int i) {
        // Takes effect at the next loadSceneImage, which startNewGame calls.
        sceneIndex = i;
    }

    private void setState(int i) {
        state = i;
    }

    private int getState() {
        return state;
    }

    private int getSize() {
        return size;
    }

    private void setSize(int i) {
        size = i;
    }

    public boolean isPaused() {
        return paused;
    }

    private void setPaused(boolean b) {
        paused = b;
    }

    /**
     * Maps key codes 0 to 9 to digits, 10 to '*' and 11 to '#'; every other code becomes '_'.
     */
    private char keyToChar(int keyCode) {
        switch (keyCode) {
        case 0:
            return '0';
        case 1:
            return '1';
        case 2:
            return '2';
        case 3:
            return '3';
        case 4:
            return '4';
        case 5:
            return '5';
        case 6:
            return '6';
        case 7:
            return '7';
        case 8:
            return '8';
        case 9:
            return '9';
        case 10:
            return '*';
        case 11:
            return '#';
        }
        return '_';
    }

    /**
     * Static accessors let the hot-key listener reach the canvas's private state.
     */
    public static Fish getPlayer(HungryCanvas canvas) {
        return canvas.player;
    }

    /**
     * Returns the same value it stored.
     */
    public static int setScore(HungryCanvas canvas, int score) {
        canvas.score = score;
        return score;
    }

    public static void setSizeOf(HungryCanvas canvas, int size) {
        canvas.setSize(size);
    }
}
