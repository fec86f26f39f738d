/*
 * Attaches a left sliding menu to an activity and finishes that activity as soon as the menu
 * opens, which gives a swipe-to-close gesture. createMenu does all the setup; createDefaultMenu
 * and setMode only choose the touch mode passed to it.
 */
package app.json;

import android.app.Activity;

import cn.dorvavia.R;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingMenuHelper {

	private final Activity activity;

	public SlidingMenuHelper(Activity activity) {
		this.activity = activity;
	}

	public SlidingMenu createDefaultMenu() {

		// Touch mode 1 is passed unchanged to setTouchModeAbove.
		return createMenu(1);
	}

	public SlidingMenu createMenu(int touchMode) {
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.LEFT);
		// 设置触摸屏幕的模式
		menu.setTouchModeAbove(touchMode);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow_sliding);
		// 设置滑动菜单视图的偏移
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置渐入渐出效果的值
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setBehindWidthRes(R.dimen.slidingmenu_return_menu_width);
		menu.setMenu(R.layout.menu_finish);
		// Opening the menu does nothing but finish the activity, so the menu layout is only seen
		// during the swipe.
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// 关闭
				activity.finish();
			}
		});
		// Each call builds and attaches a new menu.
		return menu;
	}

	/** Attaches the swipe-to-close menu in the given touch mode (0: from the edge, 1: from anywhere). */
	public SlidingMenu setMode(int touchMode) {
		// Despite its name, this creates and attaches a new menu rather than changing an existing
		// one.
		return createMenu(touchMode);
	}
}
