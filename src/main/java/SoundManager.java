/*
 * Plays MIDI sound effects and a looping background track through two DoJa audio presenters. All
 * state is static and is set up once in the static initializer, which loads the effect and music
 * bytes, sets each presenter's volume and registers stop listeners. The effect listener only
 * clears the playing flag. The music listener also calls playMusic again, so the track loops for
 * as long as the music setting stays on. playSound and playMusic both check the Settings switches
 * before they touch a presenter.
 */
import com.nttdocomo.ui.AudioPresenter;
import com.nttdocomo.ui.MediaListener;
import com.nttdocomo.ui.MediaManager;
import com.nttdocomo.ui.MediaPresenter;
import com.nttdocomo.ui.MediaSound;

public class SoundManager {

    /**
     * Two presenters keep the effect and music volumes, listeners and playback separate, so an
     * effect can sound over the music.
     */
    private static final AudioPresenter musicPresenter = AudioPresenter.getAudioPresenter();
    private static final AudioPresenter soundPresenter = AudioPresenter.getAudioPresenter();

    private static final String soundNames[] =
                    { "soundStart", "soundDie", "soundIncrease", "soundEat", "soundBeEaten", "soundDecrease" };
    /**
     * Slot i holds the bytes for soundNames[i]. loadSounds fills the slots from index 1 upward, so
     * slot 0 is never assigned.
     */
    private static final byte soundData[][] = new byte[soundNames.length][];

    private static byte musicData[];
    private static MediaSound musicSound;

    /**
     * -1 matches no index, so the first playSound call always builds a MediaSound.
     */
    private static int currentSoundIndex = -1;
    private static MediaSound effectSound;

    private static boolean musicPlaying = false;
    private static boolean soundPlaying = false;

    static {
        // Loading runs before the listeners are registered, and loadMusic already attaches the
        // track to musicPresenter.
        loadSounds();
        loadMusic();

        // attribute 4: volume
        soundPresenter.setAttribute(4, 100);
        soundPresenter.setMediaListener(new MediaListener() {
            @Override
            public void mediaAction(final MediaPresenter presentator, final int action, final int info) {
                // action 3: playback stopped
                if (action == 3) {
                    setSoundPlaying(false);
                }
            }
        });

        musicPresenter.setAttribute(4, 40);
        musicPresenter.setMediaListener(new MediaListener() {

            @Override
            public void mediaAction(final MediaPresenter presentator, final int action, final int info) {
                // restart the music loop once it has stopped
                if (action == 3) {
                    setMusicPlaying(false);
                    playMusic();
                }

            }
        });
    }

    public static final void loadSounds() {
        String name = null;

        // A slot that fails to load is logged and left null, and the loop goes on to the next
        // name.
        for (int i = 1; i < soundData.length; i++) {
            try {
                name = "/_HungryFish_" + soundNames[i] + "_1" + ".mid";
                soundData[i] = ResourceLoader.readResourceBytes(name);
                System.out.println("Init Sound " + i + ": " + name + "-" + soundData[i].length);
            } catch (final Throwable e) {
                System.out.println("Error init sound: " + i + ":" + name + " :" + e);
            }
        }
    }

    public static final void loadMusic() {
        String name = null;
        try {
            name = "/_HungryFish_Music2.mid";
            musicData = ResourceLoader.readResourceBytes(name);
            System.out.println("Init Music:" + name + ":" + musicData.length);

            // The sound is marked in use before it is handed to the presenter, the same order
            // playSound follows for effects.
            musicSound = MediaManager.getSound(musicData);
            musicSound.use();
            musicPresenter.setSound(musicSound);

        } catch (final Throwable e) {
            System.out.println("Error init sound: " + name + " :" + e);
        }
    }

    public static boolean playSound(final int index) {
        if (!Settings.getInstance().isSoundOn()) {
            return false;
        }
        try {
            System.out.println("Play sound " + index);
            // A running effect is stopped so the new request starts from the beginning. The
            // listener clears the flag again when playback stops.
            if (soundPlaying) {
                soundPresenter.stop();
            }
            // Repeating an index reuses the cached sound. For example, playSound(3) twice rebuilds
            // nothing the second time, while a later playSound(2) first unuses and disposes the
            // index-3 sound.
            if (currentSoundIndex != index) {
                if (effectSound != null) {
                    effectSound.unuse();
                    effectSound.dispose();
                }
                effectSound = MediaManager.getSound(soundData[index]);
                effectSound.use();
                soundPresenter.setSound(effectSound);
                currentSoundIndex = index;
            }
            // Returns true only when play returns normally. Any Throwable, such as a null data
            // slot, is logged and gives false.
            soundPresenter.play();
            soundPlaying = true;
            return true;
        } catch (final Throwable e) {
            System.out.println("ERROR PLAY SOUND:" + index + ":" + e);
            return false;
        }
    }

    public static void playMusic() {
        if (!Settings.getInstance().isMusicOn()) {
            return;
        }
        try {
            musicPresenter.play();
            musicPlaying = true;
        } catch (final Throwable e) {
            System.out.println("Error in startMusic():" + e);
            e.printStackTrace();
        }
    }

    public static void stopMusic() {
        // The flag guard skips calling stop when no track has been started.
        if (musicPlaying) {
            musicPresenter.stop();
            musicPlaying = false;
        }
    }

    /**
     * Both setters return the value passed in, so a caller can use the result directly as the new
     * state.
     */
    public static boolean setSoundPlaying(final boolean soundPlaying) {
        SoundManager.soundPlaying = soundPlaying;
        return soundPlaying;
    }

    public static boolean setMusicPlaying(final boolean musicPlaying) {
        SoundManager.musicPlaying = musicPlaying;
        return musicPlaying;
    }
}
