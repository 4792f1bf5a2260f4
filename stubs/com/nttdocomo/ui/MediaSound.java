package com.nttdocomo.ui;

import com.nttdocomo.io.ConnectionException;

import java.io.ByteArrayInputStream;
import javax.sound.midi.MidiSystem;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * MIDI sound, checked when it is used. No sound chip plays it.
 */
public class MediaSound {

    private final byte[] data;

    MediaSound(byte[] data) {
        this.data = data;
    }

    public void use() throws ConnectionException {
        try {
            MidiSystem.getSequence(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new ConnectionException("not a MIDI sound: " + e);
        }
    }

    public void unuse() {
    }

    public void dispose() {
    }

    public String toString() {
        return "MIDI sound of " + data.length + " bytes";
    }
}
