package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: a
 * failure of the user interface.
 */
public class UIException extends RuntimeException {
}
