package com.nttdocomo.ui;

import com.nttdocomo.io.ConnectionException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: an
 * image resource, read from the classpath when it is used.
 */
public class MediaImage {

    private final String location;
    private Image image;

    MediaImage(String location) {
        this.location = location;
    }

    public void use() throws ConnectionException {
        BufferedImage read = null;
        try (InputStream in = MediaImage.class.getResourceAsStream(location.substring("resource://".length()))) {
            read = in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            read = null;
        }
        if (read == null) {
            throw new ConnectionException("no image at " + location);
        }
        image = new Image(read);
    }

    public void unuse() {
        image = null;
    }

    public void dispose() {
        image = null;
    }

    public Image getImage() {
        return image;
    }
}
