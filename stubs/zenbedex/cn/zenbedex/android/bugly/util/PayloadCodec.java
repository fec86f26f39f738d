// Stand-in for a helper of the crash-report kit (analytics: a plain stand-in). No codec is written:
// a pass-through.
package cn.zenbedex.android.bugly.util;

public final class PayloadCodec {
    /** Returns its argument unchanged. */
    public static byte[] encode(byte[] data) {
        return data;
    }
}
