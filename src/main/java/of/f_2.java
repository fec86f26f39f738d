package of;

/**
 * Range helpers under the short names the code calls.
 */
public final class f_2 {

    private f_2() {
    }

    /** The value, or minimumValue when the value is below it. */
    public static float b(float value, float minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }
}
