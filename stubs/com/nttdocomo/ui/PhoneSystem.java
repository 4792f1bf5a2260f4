package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls. The
 * vibrator (attribute 1) is not rebuilt: it says on standard output when it
 * goes on and off.
 */
public class PhoneSystem {

    /**
     * Other attributes, which DoJa applies, are ignored here.
     */
    public static void setAttribute(int attribute, int value) {
        if (attribute == 1) {
            System.out.println("PhoneSystem: vibrator " + (value == 0 ? "off" : "on"));
        }
    }
}
