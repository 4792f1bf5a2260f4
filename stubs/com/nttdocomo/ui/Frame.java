package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * screen of the phone, 240x268, with the labels of its two soft keys.
 */
public abstract class Frame {

    final String[] softLabels = new String[2];

    /**
     * Fixed here; DoJa gives the phone's own screen width.
     */
    public int getWidth() {
        return 240;
    }

    public int getHeight() {
        return 268;
    }

    /** Key 0 is the left soft key, 1 the right one. */
    public void setSoftLabel(int key, String label) {
        softLabels[key] = label;
    }
}
