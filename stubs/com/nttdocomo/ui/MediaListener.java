package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: told
 * what a MediaPresenter does.
 */
public interface MediaListener {

    void mediaAction(MediaPresenter source, int type, int param);
}
