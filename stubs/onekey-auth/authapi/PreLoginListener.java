package authapi;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). Hears whether one-tap sign-in is possible on this phone. */
public interface PreLoginListener {
    void onResult(int code, String result);
}
