// Stand-in for a helper of the crash-report kit that is not in the first commit. The code hides its
// strings behind this call; per the project rules no decoder is written: this is a pass-through.
package cn.zenbedex.android.shell.common;

public final class StringDecoder {
    /** Returns its first argument unchanged. */
    public static String decode(String value, String key, String salt) {
        return value;
    }
}
