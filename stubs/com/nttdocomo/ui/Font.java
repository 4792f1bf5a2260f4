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

    /**
     * Type ignored here; DoJa picks face, style and size by it.
     */
    public static Font getFont(int type) {
        return new Font();
    }

    /** A character that no installed font shows is measured as the phone's full-width glyph, 12 pixels. */
    public int stringWidth(String text) {
        int width = metrics.stringWidth(text);
        for (int i = 0; i < text.length(); i++) {
            if (!awtFont.canDisplay(text.charAt(i))) {
                width += 12 - metrics.charWidth(text.charAt(i));
            }
        }
        return width;
    }

    public int getHeight() {
        return metrics.getHeight();
    }
}
