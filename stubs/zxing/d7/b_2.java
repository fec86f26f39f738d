package d7;

import com.google.zxing.common.BitMatrix;

/**
 * ZXing's com.google.zxing.common.BitMatrix (served, final) under the short name the app's QR code
 * helper calls: f() is its width, e() its height, d(x, y) whether the module at x, y is set.
 */
public class b_2 {

    private final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int f() {
        return matrix.getWidth();
    }

    public int e() {
        return matrix.getHeight();
    }

    public boolean d(int x, int y) {
        return matrix.get(x, y);
    }
}
