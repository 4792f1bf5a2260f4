/*
 * Enemy fish enter from just off the left or right edge at a random height, with a random size and
 * a short random delay, then drift horizontally until they leave the screen and die. The size is
 * forced to the smallest when the player is in danger. Every instance shares one static image
 * array, which loadImages fills once and the constructor hands to the superclass. Saving and
 * loading use a fixed order of eight ints and then a boolean.
 */
import com.nttdocomo.ui.Image;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Object of Enemy fish.
 */
public class EnemyFish extends Swimmer implements Saveable {

    private static Image[] enemyImages = null;
    // frames to wait before starting to move
    private int tick=0;

    /**
     * Passes the shared static array, which stays null until loadImages has run.
     */
    public EnemyFish() {
        super(enemyImages);
    }

    public static void loadImages() {

        if (enemyImages == null) {
            enemyImages = Swimmer.loadImages("enemy");
        }
    }

    public void reset() { 
        try {
            if (HungryFish.canvas.isInDanger()) {
                //TODO player in danger - get rid of big fish
                System.out.println("Sos! generate only small enemy fish");
                setSize(0);
            }
            else {
                setSize(randomInRange(0, 5));
            }

            flipMode = randomInRange(0, 2);
            // The upper bound keeps the fish's top at least two of its heights above the bottom
            // edge.
            posY = randomInRange(0, bounds.height - height * 2);
            tick = randomInRange(1, 5);
            
            // Any value other than 0 or 1 throws, and the catch below only reports it, so the fish
            // is left unpositioned.
            switch (flipMode) {
            case 0:
                spawnFromLeft();
                break;
            case 1:
                spawnFromRight();
                break;
            default:
                throw new IllegalArgumentException("fish direction is wrong");
            }

        }
        catch (Exception e) {
            System.out.println("GeneratefishBehaviour error");
            e.printStackTrace();
        }
    }

    /**
     * Runs reset before the superclass revive, so the new size and position are set first.
     */
    public void revive() {
        reset();
        super.revive();
    }
  
    private void spawnFromLeft() { 
        // x coord off screen(left)
        posX = -width;
    }
    
    private void spawnFromRight() {
        // x coord off screen(right)
        posX = bounds.width;
        // A negative speed makes move shift the fish leftwards.
        speed = -speed;
    }
    
    public void move() {
        // With tick 3, the first three calls only count down and the fourth starts moving.
        if (tick != 0) {
            tick--;
            return;
        }

        // left the screen
        if ((posX < -width) || (posX > bounds.width)) {
           // The spawn positions -width and bounds.width sit exactly on these limits, so a new
           // fish survives until it passes beyond an edge.
           die();
           return;
        }

        posX += speed;
    }

    public void readState(DataInputStream source) throws IOException {
        System.out.println("Enemy Load");
        posX = source.readInt();
        posY = source.readInt();
        speed = source.readInt();
        flipMode = source.readInt();

        setSize( source.readInt());
        anchorX = source.readInt();
        anchorY = source.readInt();
        extra = source.readInt();
        alive = source.readBoolean();

        switch (flipMode) {
        case 1:
            speed = -speed;
            break;
        }

    }

    /**
     * The field order must match readState exactly.
     */
    public void writeState(DataOutputStream destination) throws IOException {
        destination.writeInt(posX);
        destination.writeInt(posY);
        destination.writeInt(speed);
        destination.writeInt(flipMode);
                
        
        destination.writeInt(getSize());
        destination.writeInt(anchorX);
        destination.writeInt(anchorY);
        destination.writeInt(extra);
        destination.writeBoolean(alive);
       
    }  

}
