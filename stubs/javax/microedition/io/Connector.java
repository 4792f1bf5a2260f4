package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the phone's CLDC Connector, written from this game's calls:
 * "scratchpad:///N" is the file N in the folder that the system property
 * scratchpad.dir names (default: scratchpad in the working directory).
 */
public class Connector {

    private static File scratchpad(String name) {
        return new File(System.getProperty("scratchpad.dir", "scratchpad"), name.substring("scratchpad:///".length()));
    }

    /** A scratchpad never written fails to open. */
    public static DataInputStream openDataInputStream(String name) throws IOException {
        return new DataInputStream(new FileInputStream(scratchpad(name)));
    }

    public static DataOutputStream openDataOutputStream(String name) throws IOException {
        File file = scratchpad(name);
        file.getParentFile().mkdirs();
        return new DataOutputStream(new FileOutputStream(file));
    }
}
