package a7;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

/**
 * ZXing's barcode writer (com.google.zxing.MultiFormatWriter, served and on the class path) under the
 * short name the app's QR code helper calls, which ZXing does not serve: b() encodes the contents
 * into a matrix of the given size.
 */
public class b_2 {

    private final MultiFormatWriter writer = new MultiFormatWriter();

    public d7.b_2 b(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return new d7.b_2(writer.encode(contents, format, width, height));
    }
}
