/*
 * Returns the argument unchanged when non-null, so a check fits inside an assignment.
 */
package app.common;

/** Argument checks. */
public class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
