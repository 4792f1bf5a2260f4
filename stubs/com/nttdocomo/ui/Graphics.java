package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls:
 * drawing on the screen or on an Image, through Java 2D.
 */
public class Graphics {

    public static final int FLIP_NONE = 0;
    public static final int FLIP_HORIZONTAL = 1;

    private final Graphics2D g;
    private int flipMode = FLIP_NONE;

    Graphics(Graphics2D g) {
        this.g = g;
    }

    public static int getColorOfRGB(int r, int green, int b) {
        return getColorOfRGB(r, green, b, 255);
    }

    public static int getColorOfRGB(int r, int green, int b, int alpha) {
        return alpha << 24 | r << 16 | green << 8 | b;
    }

    /** A colour with no alpha byte, such as a raw 0xFFFFFF, is opaque. */
    public void setColor(int color) {
        g.setColor(new Color(color, color >>> 24 != 0));
    }

    public void setFont(Font font) {
        g.setFont(font.awtFont);
    }

    public void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
    }

    /** y is the baseline. */
    public void drawString(String text, int x, int y) {
        g.drawString(text, x, y);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void fillPolygon(int[] xs, int[] ys, int count) {
        g.fillPolygon(xs, ys, count);
    }

    public void drawImage(Image image, int x, int y) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (flipMode == FLIP_HORIZONTAL) {
            g.drawImage(image.buffer, x + w, y, x, y + h, 0, 0, w, h, null);
        } else {
            g.drawImage(image.buffer, x, y, null);
        }
    }

    public void drawScaledImage(Image image, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh) {
        g.drawImage(image.buffer, dx, dy, dx + dw, dy + dh, sx, sy, sx + sw, sy + sh, null);
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    /** Drawing goes straight to the screen image, shown after each paint. */
    public void lock() {
    }

    public void unlock(boolean forced) {
    }
}
