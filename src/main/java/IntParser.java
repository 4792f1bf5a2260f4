/**
 * Converts a string to an Integer and returns null instead of throwing when it cannot be parsed.
 */
public class IntParser {

    public static final Integer parseInteger(final String parse) {
        try {
            return Integer.valueOf(parse);
        } catch (final Exception e) {
            return null;
        }
    }
}
