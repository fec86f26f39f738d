package app.shared;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 二维码工具类
 */
public class QrImageUtils {

	/**
	 * 生成二维码
	 * 
	 * @param url
	 *            二维码内容
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @throws WriterException
	 */
	static public Bitmap createQrBitmap(String url, int width, int height) throws WriterException {
		// The writer's output matrix sets the bitmap size, so the result can differ from the
		// requested width and height.
		MultiFormatWriter writer = new MultiFormatWriter();
	    BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height);
	    int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
	    for (int y = 0; y < matrix.getHeight(); y++) {
	        // The pixel array is row-major with a row stride of matrix.getWidth(), the same stride
	        // passed to setPixels below.
	        int offset = y * matrix.getWidth();
	        for (int x = 0; x < matrix.getWidth(); x++) {
		    		if (matrix.get(x, y)) {
	               // Opaque black in ARGB, matching the ARGB_8888 bitmap config.
	               pixels[offset + x] = 0xff000000;
	            } else {
	               // Opaque white; every pixel is written, so no transparent gaps remain.
	               pixels[offset + x] = 0xffffffff;
	            }
	        }
	    }
	    Bitmap bmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
	    bmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
	    return bmap;
	}

	/**
	 * 调整视图的高宽为原始图片拉伸后的高宽
	 * 
	 * @param layout
	 *            要调整的视图
	 * @param orgWidth
	 *            原始图片宽
	 * @param orgHeight
	 *            原始图片高
	 * @param destWidth
	 *            目标宽
	 * @param destHeight
	 *            目标高
	 */
	public static FitSize applyFitSize(ViewGroup.LayoutParams layout, int orgWidth, int orgHeight, int destWidth,
			int destHeight) {
		// Overwrites both layout fields with the scaled size, which can be larger than the target
		// on one side.
		FitSize fs = computeFitSize(orgWidth, orgHeight, destWidth, destHeight);

		layout.height = fs.height;
		layout.width = fs.width;

		return fs;
	}

	/**
	 * 计算高宽为原始图片拉伸后居中的高宽
	 * 
	 * @param orgWidth
	 *            原始图片宽
	 * @param orgHeight
	 *            原始图片高
	 * @param destWidth
	 *            目标宽
	 * @param destHeight
	 *            目标高
	 */
	public static FitSize computeFitSize(int orgWidth, int orgHeight, int destWidth, int destHeight) {
		// The result covers the target box: one side equals the target and the other is at least
		// as large. Example: original 200x100, target 300x300: the scaled height 150 is under 300,
		// so width becomes 600 and height 300.
		FitSize fs = new FitSize();

		// 第一次假设宽度是最大边
		int height = (int) ((float) destWidth / orgWidth * orgHeight);
		if (height < destHeight) {
			// 宽度不是最大边。以高度优先
			// 第一次假设高度是最大边
			int width = (int) ((float) destHeight / orgHeight * orgWidth);
			// Only reached when neither scaled side reaches the target, and then the exact target
			// size is used.
			if (width < destWidth) {
				fs.offsetY = 0;
				fs.offsetX = 0;
				fs.width = destWidth;
				fs.height = destHeight;
			} else {
				fs.offsetY = 0;
				fs.offsetX = destHeight;

				fs.height = destHeight;
				fs.width = width;
			}
		} else {
			// 宽度是最大边
			fs.offsetY = destWidth;
			fs.offsetX = 0;

			// Example: original 100x200, target 300x300 gives height 600, width 300.
			fs.height = height;
			fs.width = destWidth;
		}
		return fs;
	}

	/**
	 * 限制到1/4
	 * 
	 * @param max
	 *            最大值
	 * @param current
	 *            当前值
	 */
	public static int clampToRange(int max, int current) {
		// Integer division, so max below 4 gives a lower bound of 0. Example with max 100: current
		// 10 gives 25, 60 stays 60, 150 gives 100.
		int quarter = max / 4;
		if (current < quarter)
			return quarter;
		else if (current < max)
			return current;

		return max;
	}
	
	/**
	 * 计算高宽为原始图片按指定宽度拉伸后的高度
	 * 
	 * @param orgWidth
	 *            原始图片宽
	 * @param orgHeight
	 *            原始图片高
	 * @param destWidth
	 *            目标宽
	 */
	public static FitSize computeSizeForWidth(int orgWidth, int orgHeight, int destWidth) {
		FitSize fs = new FitSize();
		// Float math truncated to int; a zero orgWidth gives an infinite float that the cast turns
		// into Integer.MAX_VALUE.
		fs.height = (int) ((float) destWidth / orgWidth * orgHeight);
		fs.width = destWidth;
		fs.offsetY = destWidth;
		fs.offsetX = 0;
		return fs;
	}

	public static class FitSize {
		public int width;
		public int height;
		public int offsetX;
		public int offsetY;
	}
	/**
	 * 调整外面视图和内部图片的高宽为原始图片拉伸后的高宽
	 * 
	 * @param layout
	 *            要调整的外层视图
	 * @param outterPaddingY
	 *            外层视图相对于目标多出的高度
	 * @param outterPaddingX
	 *            外层视图相对于目标多出的宽度
	 * @param layout2
	 *            要调整的内层视图
	 * @param orgWidth
	 *            原始图片宽
	 * @param orgHeight
	 *            原始图片高
	 * @param destWidth
	 *            目标宽
	 * @param destHeight
	 *            目标高
	 */
	public static FitSize applyFitSizeWithPadding(ViewGroup.LayoutParams layout, int outterPaddingY, int outterPaddingX, ViewGroup.LayoutParams layout2,
			int orgWidth, int orgHeight, int destWidth, int destHeight) {
		FitSize fs = computeFitSize(orgWidth, orgHeight, destWidth, destHeight);

		// The outer view gets the target size plus padding, not the scaled size, so an oversized
		// inner view is bounded by it.
		layout.height = destHeight + outterPaddingY;
		layout.width = destWidth + outterPaddingX;
		
		layout2.height = fs.height;
		layout2.width = fs.width;

		return fs;
	}

	

	/** {@link #computeSizeForWidth} for sizes as the image metas give them (numbers or numeric text). */
	public static FitSize fitToWidth(Object orgWidth, Object orgHeight, int destWidth) {
		return computeSizeForWidth(toInt(orgWidth), toInt(orgHeight), destWidth);
	}

	static int toInt(Object value) {
		if (value instanceof Number)
			return ((Number) value).intValue();
		try {
			return value == null ? 0 : (int) Double.parseDouble(value.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
