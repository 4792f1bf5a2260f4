package com.nttdocomo.ui;

/**
 * Stand-in for the DoJa phone runtime, written from this game's calls: what
 * plays media, as a MediaListener is told.
 */
public interface MediaPresenter {
}
