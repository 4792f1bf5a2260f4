package com.nttdocomo.ui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: every
 * font type is one readable desktop font (Dialog, which shows Japanese where
 * a CJK font is installed).
 */
public class Font {

    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);

    private final FontMetrics metrics =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);

    public static Font getFont(int type) {
        return new Font();
    }

    public int stringWidth(String text) {
        return metrics.stringWidth(text);
    }

    public int getHeight() {
        return metrics.getHeight();
    }
}
