package httpcallback;

/** Told of a request's progress beside its answer callback; the app's callers override nothing. */
public interface RequestCallback {
}
