/*
 * Keeps the game's music, sound and vibration flags and its level in one eagerly created instance,
 * which loads its stored state from storage slot 0 on construction. readState and writeState
 * define the byte layout that Storage uses for that slot. A nonzero flag means on. Vibration runs
 * on its own thread so callers don't block while it sleeps.
 */
import com.nttdocomo.ui.PhoneSystem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Settings implements Saveable {

    /**
     * Created at class initialisation; field initialisers run before the constructor body, so the
     * defaults below stand until Storage.load applies stored values.
     */
    private static final Settings instance = new Settings();

    /**
     * Defaults: music and sound on, vibration off, level 0.
     */
    private byte musicFlag = 1;
    private byte soundFlag = 1;
    private byte vibrateFlag = 0;
    private int level = 0;

    private Settings() {
        Storage.load(0, this);
    }

    public static Settings getInstance() {
        return instance;
    }

    public void setMusicFlag(final byte musicFlag) {
        this.musicFlag = musicFlag;
    }

    public byte getMusicFlag() {
        return musicFlag;
    }

    public boolean isMusicOn() {
        return musicFlag != 0;
    }

    public boolean isSoundOn() {
        return getSoundFlag() != 0;
    }

    public byte getVibrateFlag() {
        return vibrateFlag;
    }

    public void setVibrateFlag(final byte vibrateFlag) {
        this.vibrateFlag = vibrateFlag;
    }

    public boolean isVibrateOn() {
        return vibrateFlag != 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void vibrate() {
        if (isVibrateOn()) {
            System.out.println("Vibrate...");
            vibrateFor(150);
        }
    }

    /**
     * The vibrator is switched off after the sleep even if the thread is interrupted, because the
     * catch only logs.
     */
    public static void vibrateFor(final long millis) {
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("Start VIBRATE");
                // device 1: vibrator
                PhoneSystem.setAttribute(1, 1);
                try {
                    Thread.sleep(millis);
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }
                PhoneSystem.setAttribute(1, 0);
            }
        });
        t.start();
    }

    public byte getSoundFlag() {
        return soundFlag;
    }

    public void setSoundFlag(final byte soundValue) {
        this.soundFlag = soundValue;
    }

    /**
     * Writes slot 0 and then reads it back into the same instance.
     */
    public static void persist() {
        Storage.save(0, getInstance());
        Storage.load(0, getInstance());
    }

    @Override
    public void readState(final DataInputStream in) throws IOException {
        System.out.println("Load settings...");
        setLevel(in.readInt());
        setVibrateFlag(in.readByte());
        setMusicFlag(in.readByte());
        setSoundFlag(in.readByte());

        System.out.println("Load settings - OK " + getVibrateFlag() + ":" + getMusicFlag() + ":" + getSoundFlag());
    }

    @Override
    public void writeState(final DataOutputStream out) throws IOException {
        System.out.println("Save settings...");
        out.writeInt(getLevel());
        out.writeByte(getVibrateFlag());
        out.writeByte(getMusicFlag());
        out.writeByte(getSoundFlag());

        System.out.println("Save settings - OK");
    }
}
