/*
 * Background task that deletes one contribution by id through the model. The server's reply goes
 * to an optional callback, which setCallback installs before returning the task for chaining.
 */
package draft;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

import task.BackgroundTask;

/**
 * Title: ContribDeleteTask.java
 * Description:  删除投稿
 */
public class ContribDeleteTask extends BackgroundTask<String, Void, ActionMessage> {

	public final ZhiyueModel model;
	public ResultCallback callback;

	public ContribDeleteTask(ZhiyueModel model) {
		this.model = model;
	}

	@Override
	public ActionMessage doInBackground(String... params) {
		ActionMessage actionMessage;
		try {
			// At least one parameter is required; the first is the contribution id and any others
			// are ignored.
			actionMessage = model.destoryContrib(params[0]);//删除投稿
		} catch (HttpException e) {
			e.printStackTrace();
			// Failures become synthetic replies, -1 for network errors and -2 for parse errors, so
			// doInBackground never returns null.
			actionMessage = new ActionMessage(-1,"网络错误");
		} catch (DataParserException e) {
			e.printStackTrace();
			actionMessage = new ActionMessage(-2,"数据错误");
		}
		return actionMessage;
	}

	@Override
	public void onPostExecute(ActionMessage actionMessage) {
		super.onPostExecute(actionMessage);

		if (callback != null && actionMessage != null) {
			callback.onResult(actionMessage);
		}
	}

	public ContribDeleteTask setCallback(ResultCallback callback) {
		this.callback = callback;
		return this;
	}

	public interface ResultCallback {
		void onResult(ActionMessage actionMessage);
	}
}
