package authapi;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). Hears the sign-in token: code and the SDK's answer. */
public interface AuthListener {
    void onResult(int code, String result);
}
