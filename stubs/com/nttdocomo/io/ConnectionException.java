package com.nttdocomo.io;

import java.io.IOException;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * resource or connection that could not be had.
 */
public class ConnectionException extends IOException {

    public ConnectionException(String message) {
        super(message);
    }
}
