package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * picture, held as a BufferedImage.
 */
public class Image {

    final BufferedImage buffer;

    Image(BufferedImage buffer) {
        this.buffer = buffer;
    }

    public static Image createImage(int width, int height) {
        return new Image(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public int getWidth() {
        return buffer.getWidth();
    }

    public int getHeight() {
        return buffer.getHeight();
    }

    public Graphics getGraphics() {
        return new Graphics(buffer.createGraphics());
    }
}
