/**
 * Single-method callback that receives a KeyCommandParser for each command passed to it.
 */
public interface CommandListener {

    void onCommand(KeyCommandParser command);
}
