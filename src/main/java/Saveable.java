import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
* Common interface for classes whose state can be written and read back.
*/
public interface Saveable {
 public void readState(final DataInputStream in) throws IOException;
 public void writeState(final DataOutputStream out) throws IOException;
}
