package media;

/**
 * A voice comment's length as the voice rows take it: the seconds the server gives, in milliseconds.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static long format(int seconds) {
        return Math.max(0, seconds) * 1000L;
    }
}
