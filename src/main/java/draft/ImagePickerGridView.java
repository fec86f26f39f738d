/*
 * Image grid with an add button that opens an image picker dialog until the grid holds maxCount
 * images. The button's click listener is built in an instance initializer and attached in the
 * constructor. updateAddButton hides the button once the limit is reached and shows it again when
 * the count drops below it.
 */
package draft;

import android.view.View;
import android.widget.LinearLayout;

import app.util.DeviceInfo;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ImageGridView;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Title: ImagePickerGridView.java
 * Description: 选择图片
 */
@SuppressWarnings("unused")
public class ImagePickerGridView extends ImageGridView {
	public ImagePickerDialog imagePicker;

	public View addButton;// 添加图
	public View.OnClickListener addClickListener;
	public int gapX = 0;
	public int gapY = 0;

	public ImagePickerGridView(ZhiyueActivity context, DeviceInfo d,
			ImageLoader imageLoader, LinearLayout container, View addButton,
			final int imageWidth, int imageHeight, Boolean ifAutoLoadImage,
			int maxNum, ImageGridView.Listener onFailureListener) {
		// Convenience form with both gaps set to 0.
		this(context, d, imageLoader, container, addButton, imageWidth, imageHeight,
				ifAutoLoadImage, maxNum, 0, 0, onFailureListener);
	}
	
	public ImagePickerGridView(ZhiyueActivity context, DeviceInfo d,
			ImageLoader imageLoader, LinearLayout container, View addButton,
			final int imageWidth, int imageHeight, Boolean ifAutoLoadImage,
			int maxNum, int gapX, int gapY, ImageGridView.Listener onFailureListener) {
		super(context, d, imageLoader, container, imageWidth, imageHeight,
				ifAutoLoadImage, DensityUtils.dipToPx(context, 60.0F), maxNum,
				onFailureListener, 1);
		this.gapX = gapX;
		this.gapY = gapY;

		this.addButton = addButton;
		// Instance initializers run right after super() returns, so addClickListener is already
		// set when it is attached here.
		this.addButton.setOnClickListener(addClickListener);
		imagePicker = new ImagePickerDialog(context, deviceInfo);
	}

	@Override
	public void updateAddButton() {
		if (images.size() >= maxCount) {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			addButton.setVisibility(View.INVISIBLE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}
	}

	// 点击添加按钮：未达到上限时打开图片选择
	{
		addClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A click that arrives while the grid is already full shows the limit in a toast
				// instead of opening the picker.
				if (images.size() >= maxCount) {
					ToastUtils2.show(activity,
							"图片不能大于" + maxCount + "张");
					return;
				}

				// Multi-select is on only when more than one image is allowed; the dialog also
				// gets the current images and the gaps.
				imagePicker.show(maxCount > 1, maxCount, gapX,
						gapY, images);
			}
		};
	}

}
