package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: hands
 * out the images and sounds that the game uses.
 */
public class MediaManager {

    /** "resource:///name" is the resource /name on the classpath. */
    public static MediaImage getImage(String location) {
        return new MediaImage(location);
    }

    public static MediaSound getSound(byte[] data) {
        return new MediaSound(data);
    }
}
