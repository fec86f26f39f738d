/*
 * Uploads an image by handing the path and scale straight to the shared model's uploadImage and
 * returning its ActionMessage unchanged, with no checks of its own.
 */
package app.chat;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

public class ModelImageUploader implements ImageUploader {

	public ZhiyueModel model;

	public ModelImageUploader(ZhiyueModel model) {
		this.model = model;
	}

	@Override
	public ActionMessage upload(final String filePath, int scaleTo)
			throws HttpException, DataParserException {
		return model.uploadImage(filePath, scaleTo);
	}
}
