import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hot key sequence parser.
 */
public class KeyCommandParser {
    private final StringBuffer typedBuffer = new StringBuffer();
    private final StringBuffer wordBuffer = new StringBuffer();
    private final StringBuffer argumentBuffer = new StringBuffer();
    private final char startChar;
    private final char endChar;
    private final char separatorChar;
    private final Hashtable commands;
    private boolean started;
    private CommandListener pendingCommand;

    /**
     * Construct hot-key parser.
     * @param startChar char that starts command
     * @param endChar char that ends command
     * @param separatorChar char that separates command from argument
     * @param commands hashtable of CommandListeners, key is the command string
     */
    public KeyCommandParser(char startChar, char endChar, char separatorChar, Hashtable commands) {
        this.startChar = startChar;
        this.endChar = endChar;
        this.separatorChar = separatorChar;
        this.commands = commands;
    }

    /**
     * Feed parser with new character.
     * @param c character
     * @return true, if character parsed as a fragment of hot-key command  
     */
    public boolean feed(char c) {
        // Kept only so toString shows the raw keys typed.
        typedBuffer.append(c);
        // Waiting for start char
        if (!started) {
            // Outside a command, any key other than the start char is discarded.
            if (c == startChar) {
                started = true;
                return true;
            } else {
                reset();
                return false;
            }
        }
        // Waiting for end of command
        if ((c == separatorChar) && (pendingCommand == null) || (c == endChar)) {
            final Object commandListener = commands.get(wordBuffer.toString());
            if (commandListener instanceof CommandListener) {
                pendingCommand = (CommandListener) commandListener;
                // End char: command is done!
                if (c == endChar) {
                    // The word and argument are readable only during onCommand, and reset clears
                    // them right after.
                    pendingCommand.onCommand(this);
                    reset();
                }
                return true;
            } else {
                reset();
                return false;
            }
        }

        // It's separator char
        if (c == separatorChar) {
            // Received second separator char, command is done!
            if (pendingCommand != null) {
                // A second separator also completes the command, so "*793*3*" acts like "*793*3#".
                pendingCommand.onCommand(this);
            }
            reset();
            return true;
        }

        if (pendingCommand != null) {
            argumentBuffer.append(c);
        } else {
            wordBuffer.append(c);
            // Typing stops as soon as the word can no longer match any command. For example "*78"
            // resets on the '8', since "78" begins no command.
            if (!hasPrefix(wordBuffer.toString())) {
                reset();
                return false;
            }
        }
        return true;
    }

    /**
     * Get hot key command.
     * @return string like 789
     */
    public final String getWord() {
        return wordBuffer.toString();
    }

    /**
     * Get hot key argument
     * @return string
     */
    public final String getArgument() {
        return argumentBuffer.toString();
    }

    /**
     * Reset parser.
     */
    public final void reset() {
        started = false;
        typedBuffer.setLength(0);
        wordBuffer.setLength(0);
        argumentBuffer.setLength(0);
        pendingCommand = null;
    }

    public String toString() {
        return typedBuffer.toString();
    }

    /**
     * Tells true, if input is prefix of one of registered commands.
     * @param input string
     * @return true, if input is prefix
     */
    public boolean hasPrefix(final String input) {
        // An empty input is a prefix of every key, so it is true whenever any command is
        // registered.
        if (input != null) {
            // Is it prefix of one of commands?
            for (Enumeration e = commands.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                if ((key instanceof String) && ((String) key).startsWith(input)) {
                    return true;
                }
            }
        }
        return false;
    }
}
