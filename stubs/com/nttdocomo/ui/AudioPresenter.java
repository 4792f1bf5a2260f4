package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls. The
 * sound chip is not rebuilt: play and stop say on standard output what they
 * start and stop.
 */
public class AudioPresenter implements MediaPresenter {

    private MediaSound sound;

    public static AudioPresenter getAudioPresenter() {
        return new AudioPresenter();
    }

    /**
     * Ignored here; DoJa applies the attribute to the presenter.
     */
    public void setAttribute(int attribute, int value) {
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void setSound(MediaSound sound) {
        this.sound = sound;
    }

    public void play() {
        System.out.println("AudioPresenter: play " + sound);
    }

    public void stop() {
        System.out.println("AudioPresenter: stop " + sound);
    }
}
