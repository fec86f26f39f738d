package result;

/**
 * The one value that an outcome handler with nothing to report returns.
 */
public final class UnitResult {

    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
