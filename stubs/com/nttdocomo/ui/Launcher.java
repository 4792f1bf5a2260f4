/*
 * Opens a 240x288 window that paints Display.screen with a black strip of soft-key labels below
 * it, then builds the named i-appli by reflection and calls start. Key presses (type 0) and
 * releases (type 1) set or clear that key's bit in Canvas.keypadState and go to processEvent when
 * the current frame is a Canvas; unmapped keys are dropped.
 */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Stand-in for the phone itself: starts the i-appli (HungryFish, or the class
 * named as the first argument) and shows Display's current frame in a window,
 * the soft-key labels below it, passing the keyboard on as the phone's keys.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        final String appClass = args.length > 0 ? args[0] : "HungryFish";
        JComponent phone = new JComponent() {
            protected void paintComponent(java.awt.Graphics g) {
                g.drawImage(Display.screen, 0, 0, null);
                g.setColor(Color.BLACK);
                g.fillRect(0, 268, 240, 20);
                Frame frame = Display.getCurrent();
                g.setColor(Color.WHITE);
                g.setFont(new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12));
                if (frame != null && frame.softLabels[0] != null) {
                    g.drawString(frame.softLabels[0], 4, 283);
                }
                if (frame != null && frame.softLabels[1] != null) {
                    g.drawString(frame.softLabels[1], 236 - g.getFontMetrics().stringWidth(frame.softLabels[1]), 283);
                }
            }
        };
        phone.setPreferredSize(new Dimension(240, 288));
        phone.setFocusable(true);
        phone.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                pass(0, e);
            }

            public void keyReleased(KeyEvent e) {
                pass(1, e);
            }
        });
        JFrame window = new JFrame(appClass);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.add(phone);
        window.setResizable(false);
        window.pack();
        window.setVisible(true);
        phone.requestFocusInWindow();
        Display.window = phone;
        ((IApplication) Class.forName(appClass).getDeclaredConstructor().newInstance()).start();
    }

    /** Runs on the event thread, as painting does. */
    private static void pass(int type, KeyEvent e) {
        int key = keyCode(e);
        if (key < 0) {
            return;
        }
        Canvas.keypadState = type == 0 ? Canvas.keypadState | 1 << key : Canvas.keypadState & ~(1 << key);
        Frame frame = Display.getCurrent();
        if (frame instanceof Canvas) {
            ((Canvas) frame).processEvent(type, key);
        }
    }

    /** The phone's key codes: 0-9 the digits, 10 '*', 11 '#', 16-19 the arrows, 20 select, 21 and 22 the soft keys, 24 clear. */
    private static int keyCode(KeyEvent e) {
        char c = e.getKeyChar();
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c == '*') {
            return 10;
        }
        if (c == '#') {
            return 11;
        }
        switch (e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
            return 16;
        case KeyEvent.VK_UP:
            return 17;
        case KeyEvent.VK_RIGHT:
            return 18;
        case KeyEvent.VK_DOWN:
            return 19;
        case KeyEvent.VK_ENTER:
            return 20;
        case KeyEvent.VK_F1:
            return 21;
        case KeyEvent.VK_F2:
            return 22;
        case KeyEvent.VK_BACK_SPACE:
        case KeyEvent.VK_ESCAPE:
            return 24;
        default:
            return -1;
        }
    }
}
