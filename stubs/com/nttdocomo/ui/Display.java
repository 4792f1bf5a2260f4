package com.nttdocomo.ui;

import java.awt.Component;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: the
 * frame on display and the screen image it paints into. Headless, the image
 * is all there is; the Launcher's window shows it.
 */
public class Display {

    static final BufferedImage screen = new BufferedImage(240, 268, BufferedImage.TYPE_INT_RGB);

    /** The Launcher's window, or null when headless. */
    static Component window;

    private static volatile Frame current;

    public static Frame getCurrent() {
        return current;
    }

    public static void setCurrent(Frame frame) {
        current = frame;
        if (frame instanceof Canvas) {
            ((Canvas) frame).repaint();
        }
    }

    static void paint(Canvas canvas) {
        if (canvas == current) {
            canvas.paint(new Graphics(screen.createGraphics()));
            if (window != null) {
                window.repaint();
            }
        }
    }
}
