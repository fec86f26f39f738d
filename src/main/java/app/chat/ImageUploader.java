/*
 * Contract for uploading a local image file at a given scale, returning a result whose type each
 * implementation chooses.
 */
package app.chat;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;

import java.io.IOException;

import org.apache.http.HttpException;

public interface ImageUploader {

	Object upload(String filePath, int scaleTo) throws HttpException,
			DataParserException, IOException, NetworkUnusableException;

}
