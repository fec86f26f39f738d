package authapi;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). Hears how the sign-in page ended. */
public interface OneKeyResultReceiver {
    void onResult(int code, String result);
}
