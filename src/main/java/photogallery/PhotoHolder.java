/*
 * Holds the image view found by R.id.img so rows look it up once.
 */
package photogallery;

import android.view.View;
import android.widget.ImageView;

import cn.dorvavia.R;

public class PhotoHolder {
	public ImageView image;

	public PhotoHolder(View view) {
		this.image = (ImageView) view.findViewById(R.id.img);
	}

}
