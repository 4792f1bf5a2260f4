package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: the
 * i-appli that the phone starts.
 */
public abstract class IApplication {

    public abstract void start();

    /** Ends the application: the Launcher's process ends; headless, nothing is on display any more. */
    public void terminate() {
        Display.setCurrent(null);
        if (Display.window != null) {
            System.exit(0);
        }
    }
}
