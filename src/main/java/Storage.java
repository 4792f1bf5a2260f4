/*
 * Persists Saveable objects into numbered scratchpad slots opened through Connector. Each record
 * is a boolean saved flag, a UTF timestamp from formatDate, and then whatever the object's
 * writeState writes. load reads the header in the same order before handing the stream to
 * readState. loadDates scans slots 1 to 3 to list their timestamps. Errors are logged instead of
 * thrown.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.Connector;

public class Storage {

    /**
     * Returns true only when the flag is set and readState finishes. An unset flag or any
     * exception gives false, and the stream is closed in finally on every path.
     */
    public static boolean load(final int slot, final Saveable toLoad) {

        DataInputStream in = null;
        try {

            in = Connector.openDataInputStream("scratchpad:///" + slot);
            System.out.println("DataInputStream in = " + in);

            final boolean isSaved = in.readBoolean();
            System.out.println("Is save " + isSaved);
            if (!isSaved) {
                return false;
            }

            // The timestamp is read even though it is only printed, because readState must start
            // exactly at the object's own data.
            System.out.println("Saved on " + in.readUTF());
            toLoad.readState(in);
            return true;

        } catch (final Exception e) {
            System.out.println("Error on Storage.load(): " + e);
            e.printStackTrace();

        } finally {

            if (in != null) {
                try {
                    in.close();
                    in = null;
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The header is written before the state, and its layout must stay in step with load and
     * loadDates. Failures are only logged, so the caller cannot tell whether the save worked.
     */
    public static void save(final int slot, final Saveable toSave) {

        DataOutputStream os = null;
        try {
            os = Connector.openDataOutputStream("scratchpad:///" + slot);
            os.writeBoolean(true);
            os.writeUTF(formatDate(new Date()));

            toSave.writeState(os);

        } catch (final Exception e) {
            System.out.println("Error in Storage.save() : " + e);
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                    os = null;
                } catch (final IOException e) {
                    System.out.println("Error in close DOS:" + e);
                }
            }
        }
    }

    public static String[] loadDates() {

        final Vector values = new Vector();

        // Slots are numbered from 1, so i maps to slot i + 1.
        for (int i = 0; i < 3; i++) {

            DataInputStream in = null;
            try {
                in = Connector.openDataInputStream("scratchpad:///" + (i + 1));
                final boolean isSaved = in.readBoolean();
                System.out.print("Load " + (i + 1) + " = " + isSaved);
                // Scanning stops at the first unsaved slot. If slots 1 and 3 are saved but slot 2
                // is not, only the date from slot 1 is returned.
                if (!isSaved) {
                    System.out.println();
                    break;
                }

                final String dateSaved = in.readUTF();
                values.addElement(dateSaved);
                System.out.println("  OK " + i + ": " + dateSaved);
            } catch (final Throwable e) {
                System.out.println("Error in load dates: " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                    in = null;
                }
            }
        }

        // The array length equals the number of dates collected, so it is empty when slot 1 is
        // unsaved.
        final String[] loaded = new String[values.size()];
        try {
            for (int i = 0; i < loaded.length; i++) {
                loaded[i] = (String) values.elementAt(i);
            }
        } catch (final Exception e) {
            System.out.println(": " + e);
        }
        return loaded;
    }

    /**
     * Produces "HH:MM:SS DD.MM.YYYY". For example, 9:05:07 gives "09:05:07".
     */
    public static String formatDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final StringBuffer buf = new StringBuffer();
        buf.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)));
        buf.append(":");
        buf.append(padTwoDigits(calendar.get(Calendar.MINUTE)));
        buf.append(":");
        buf.append(padTwoDigits(calendar.get(Calendar.SECOND)));
        buf.append(" ");
        buf.append(padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
        buf.append(".");
        // Calendar.MONTH counts from zero, so 1 is added.
        buf.append(padTwoDigits(calendar.get(Calendar.MONTH) + 1));
        buf.append(".");
        // A four-digit year is already longer than two characters, so the padding leaves it
        // unchanged.
        buf.append(padTwoDigits(calendar.get(Calendar.YEAR)));
        return buf.toString();
    }

    private static String padTwoDigits(final int num) {
        return padNumber(num, 2, '0');
    }

    private static String padNumber(final int num, final int digits, final char symbol) {
        final String str = num + "";
        return padString(str, digits, symbol);
    }

    /**
     * Prepends the symbol until the text reaches length n. For example, "7" with n 2 becomes "07",
     * and text of length n or more is returned as is.
     */
    private static String padString(final String str, final int n, final char symbol) {
        final StringBuffer buff = new StringBuffer();
        for (int i = 0; str != null && i < n - str.length(); i++) {
            buff.append(symbol);
        }
        buff.append(str);
        return buff.toString();
    }
}
