package com.nttdocomo.ui;

import java.awt.EventQueue;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * screen that paints itself and takes the keys. Painting and keys share one
 * thread, AWT's event thread.
 */
public abstract class Canvas extends Frame {

    /** Bit 1 << key for each key held, kept by the Launcher. */
    static int keypadState;

    public abstract void paint(Graphics g);

    /** Paints this canvas on the event thread, if it is on display then. */
    public void repaint() {
        EventQueue.invokeLater(() -> Display.paint(this));
    }

    public int getKeypadState() {
        return keypadState;
    }

    /** Type 0 is a key pressed, 1 a key released; param is the key code. */
    public void processEvent(int type, int param) {
    }
}
