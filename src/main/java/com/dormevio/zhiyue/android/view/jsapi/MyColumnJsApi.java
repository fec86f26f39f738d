/*
 * Opens one of the user's function columns from a web page by finding the entry that matches a
 * type and an item id passed as parameters. Entries come from the user manager of the model
 * captured at construction. A match is handed to a MenuActionHandler bound to the host activity,
 * which performs that column's click action. A blank item id, a missing manager, an empty list or
 * no match ends the call without opening anything.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import menu.MenuActionHandler;

import holder.ActivityHolder;

import java.util.List;

/**
 * 跳转到"我的页面"
 */
public class MyColumnJsApi extends JsApiBase {

	public static int defaultParamCount = 2;

	public Activity activity;
	public ZhiyueModel model;

	public MyColumnJsApi(Activity activity) {
		super("myColumn", defaultParamCount);
		this.activity = activity;
		this.model = ZhiyueApplication.getInstance().getZhiyueModel();
	}

	@Override
	public void doJsApi() {
		String type = getType();
		String itemId = getItemId();
		if(StringUtils.isBlank(itemId)) {
			return;
		}
		UserManager userManager = model.getUserManager();
		if(userManager == null) {
			return;
		}
		List<ClipMeta> columns = userManager.getFunctions();
		if(columns == null || columns.size() == 0) {
			return;
		}
		ClipMeta clip = null;
		// Linear search in which clip is reset to null after each miss, so after the loop it holds
		// the first match or null. The type is compared as text, so parameter "3" matches a clip
		// whose getType() is 3.
		for(int i=0; i<columns.size(); i++) {
			clip = columns.get(i);
			if(clip != null && StringUtils.isEqual(clip.getItemId(), itemId)
					&& StringUtils.isEqual(String.valueOf(clip.getType()), type)) {
				break;
			}
			clip = null;
		}

		MenuActionHandler handler = new MenuActionHandler(activity,
				new ActivityHolder(activity), MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_DEFAULT,
				MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_SECONDARY,
				MenuActionHandler.REQUEST_CODE_SECONDARY);
		// A matching clip whose column type is 100 is skipped, so the handler built above is not
		// used for it.
		if(clip != null && clip.getColumnType() != 100) {
			handler.setServiceRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
			handler.setBindRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
			handler.onClipClick(clip, true);
		}
	}

	@Override
	public boolean isAsync() {
		return false;
	}

	/**
	 * 获取type
	 */
	public String getType() {
		return getApiParam(0);
	}

	/**
	 * 获取itemId
	 */
	public String getItemId() {
		return getApiParam(1);
	}
}
