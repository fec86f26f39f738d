/*
 * Works out the pixel width for gallery images from the screen width and the app's width
 * threshold. createSpec picks the formula and wraps the width plus a border in a ClipImageSize.
 */
package photogallery;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import clipconfig.ClipImageSize;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public class PhotoGallerySizer {

	public final Resources resources;
	public final ZhiyueApplication app;

	public PhotoGallerySizer(Context context) {
		resources = context.getResources();
		app = (ZhiyueApplication) context.getApplicationContext();
	}

	public static ClipImageSize forContext(Context ctx) {
		// Uses no border.
		return new PhotoGallerySizer(ctx).createSpec(0);
	}

	/**
	 * Width of one of three columns once paddings and the two column
	 * margins are taken off
	 */
	public static int divideSpace(int pixels, int paddingLeft,
			int paddingRight, int columnMargin) {
		// E.g. 720px with 10px paddings and a 10px margin gives (720 - 10 - 10 - 20) / 3 = 226.
		return (pixels - paddingLeft - paddingRight - columnMargin * 2) / 3;
	}

	public ClipImageSize createSpec(int border) {
		int targetSize = app.getAppSettings().getWidthThreshold();

		DisplayMetrics dm = app.getDisplayMetrics();

		int size = dm.widthPixels;
		// Screens wider than the threshold use computeFullWidth; all others use
		// computeColumnWidth.
		if (size > targetSize)
			size = computeFullWidth(dm.widthPixels);
		else
			size = computeColumnWidth(dm.widthPixels, targetSize);

		return new ClipImageSize(size + border);
	}

	/**
	 * Divide space into columns
	 */
	public final int computeColumnWidth(int pixels, int targetSize) {
		int paddingLeft = resources
				.getDimensionPixelSize(R.dimen.photo_gallery_x);
		resources.getDimensionPixelSize(R.dimen.photo_gallery_y);

		// The margin equals the side padding, so both paddings and both margins are the
		// photo_gallery_x size.
		int margin = paddingLeft;
		return divideSpace(pixels, paddingLeft, paddingLeft, margin);
	}

	/**
	 * Column width for screens wider than the size threshold
	 */
	public final int computeFullWidth(int pixels) {
		// Takes two photo_gallery_x paddings off twice and divides by three, truncating: 1440px
		// with 12px padding gives (1440 - 24 - 24) / 3 = 464.
		final int v = pixels
				- resources.getDimensionPixelSize(R.dimen.photo_gallery_x) * 2;
		return (int) ((v - resources
				.getDimensionPixelSize(R.dimen.photo_gallery_x) * 2) / (float)3);
	}
}
