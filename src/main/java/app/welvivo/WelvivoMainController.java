/*
 * Drives a screen whose bottom tabs are built from a menu fetched from the server, with three
 * fixed tabs as the fallback when the fetch fails. initView sets up the tab host and starts
 * loadMenu, whose callback feeds createTabs. createTabs rebuilds every tab and registers each menu
 * item and its list position under the tab's tag. A touch on a tab goes first to handleTabClick,
 * which may consume it to open login or another screen. A login started there, or a sign-in
 * noticed between onPause and trackPageView, reloads the menu.
 */
package app.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import holder.ActivityHolder;
import image.ImageLoader;
import app.json.ActivityController;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.fragment.CommonBrowserFragment;
import com.dormevio.zhiyue.android.view.fragment.clip.ClipFragments;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragment;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import menu.MenuActionHandler;

public class WelvivoMainController extends ActivityController {
	public FragmentTabHost tabHost;
	public ZhiyueModel model;

	public String clipId = "";
	public String url = "";
	/**
	 * Event beans that reportClick fills; resetEiData replaces them before each report.
	 */
	public EiSourceBean eiSource;
	public EiDataBean eiData;
	public EventInfoBean eventInfo;
	/**
	 * Whether the user was anonymous at the last onPause; trackPageView compares it with the
	 * current state to detect a login.
	 */
	public boolean anonymousUser = false;
	/**
	 * Every indicator view made since the last rebuild; handleTabClick walks it to swap remote
	 * icons.
	 */
	public List<View> tabViews = new ArrayList<>();
	/**
	 * Maps each tab tag to the menu item it was built from. Its keys are also the fragment tags
	 * that dropTabs removes on the next rebuild.
	 */
	public HashMap<String, InitMenuBvo> menuItems = new HashMap<String, InitMenuBvo>();
	/**
	 * Maps each tab tag to the item's position in the menu list, which reportClick sends as the
	 * click position.
	 */
	public HashMap<String, Integer> menuIndexes = new HashMap<String, Integer>();

	public WelvivoMainController(Activity act, View viewRoot, String cid) {
		super(act, viewRoot);
		clipId = cid;
		
	}


	@Override
	public void onInit(Bundle argument) {
		
	}

	@Override
	public void onResume() {
		// Resets the model flag that initView sets to true.
		model.setDatingOpnet(false);
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			Logger.info("WelvivoMainController", "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
			// 10091 is the request code handleTabClick uses to start login, and result code 1 from
			// it reloads the menu for the signed-in user.
			if (requestCode == 10091 && resultCode == 1) {
				loadMenu();
			}
			// FragmentTabHost tags each fragment with its tab tag, so the current tab's tag finds
			// the fragment that receives the result.
			Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
			if(fragment!=null){
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			Logger.error("WelvivoMainController", "onActivityResult error ",e);
		}
	}

	@Override
	public boolean initView(Bundle paramBundle, final Object paramState) {
		super.initView(paramBundle, paramState);
		
		// The model must be set before loadMenu and before any tab touch, since both read it.
		model = ZhiyueApplication.getInstance().getZhiyueModel();

		setupTabHost();
		
		// The fetch runs asynchronously, and tabs appear only when its callback runs createTabs.
		loadMenu();
		
		model.setDatingOpnet(true);
		return true;
	}

	@Override
	public void onPause(){
		super.onPause();
		if(model.isUserAnonymous()){
			anonymousUser =true;
		}else{
			anonymousUser = false;
		}
	}

	@Override
	public void trackPageView(Object extra, boolean fromUser) {
		// The menu reloads only when a user who was anonymous at the last pause is now signed in.
		if (!model.isUserAnonymous() && anonymousUser) {
			loadMenu();
		}
	}

	public final void loadMenu() {

		AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>> query = new AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>() {

			@Override
			public void query(AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>.QueryState state) throws Exception {
				try {

					// Failures are stored on the state rather than thrown, so the callback
					// receives them as error.
					state.result = model.datingHome();
				} catch (Exception ex) {
					state.error = ex;
					Logger.error("WelvivoMainController", "postChooseJobOrResume error ",ex);
				}
			}
		};

		query.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<InitMenuBvo>>>() {
			@Override
			public void onBegin() {

			}

			@Override
			public void handle(Exception error, CommonResponseWrapper<List<InitMenuBvo>> datas, int what) {

				try {

					// The callback can arrive after the screen has closed, and then no tabs are
					// built.
					if (activity.isFinishing() || activity.isDestroyed()) {
						return;
					}

					if (error == null && datas != null) {

						// Only result 0 with data counts as success. A non-zero result shows its
						// message, if it has one, and still falls through to the default tabs.
						if (datas.getResult() == 0 && datas.getData() != null) {
							createTabs(datas.getData());
							return;
						} else {
							//error
							if (StringUtils.isNotEmpty(datas.getMessage())) {
								ToastUtils2.show(getActivity(), datas.getMessage());
							}
						}
					}else {
						ToastUtils2.show(getActivity(),
								"加载栏目菜单失败 " + (error != null ? error.getMessage() : ""));
					}
					//default menu items
					createDefaultTabs();
				} catch (Exception ex) {
					Logger.error("WelvivoMainController", "getInitMenu handle error ",ex);
				}
			}
		});
		query.execute();
	}

	public final View createTabIndicator(String tag,InitMenuBvo initMenu,int count) {
		View tabIndicator = activity.getLayoutInflater().inflate(R.layout.layout_welvivo_main_tab, null);
		ImageView tabIcon = (ImageView) tabIndicator.findViewById(R.id.lzmt_tab_iv_image);
		ImageView tabCue = (ImageView) tabIndicator.findViewById(R.id.lzmt_cue_round);
		TextView tabName = (TextView) tabIndicator.findViewById(R.id.lzmt_tab_tv_name);

		// A local drawable id above zero takes priority over remote icons. Otherwise the item at
		// position 0, shown first, gets its active icon and every other item its normal one.
		if (initMenu.getDrawableId()>0) {
			tabIcon.setImageResource(initMenu.getDrawableId());
		} else {
			if(count == 0) {
				ImageLoader.getInstance().display(initMenu.getActiveIcon(), tabIcon);
			}else{
				ImageLoader.getInstance().display(initMenu.getIcon(), tabIcon);
			}
		}

		if (StringUtils.isNotEmpty(initMenu.getLabel())) {
			tabName.setText(initMenu.getLabel());
			tabName.setVisibility(View.VISIBLE);
		}else{
			// Without a label the icon grows to 34dp square to fill the space the hidden text
			// leaves.
			ViewGroup.LayoutParams lp = tabIcon.getLayoutParams();
			lp.height = DensityUtils.dpToPx(getActivity(), 34.0F);
			lp.width = DensityUtils.dpToPx(getActivity(), 34.0F);
			tabName.setVisibility(View.GONE);
		}

		tabIndicator.setTag(tag);

		tabIndicator.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press is checked. When handleTabClick returns true the touch is
				// consumed, and the tab host never switches to this tab.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					return handleTabClick(v.getTag() + "");
				}
				return  false;
			}
		});
		tabViews.add(tabIndicator);

		menuItems.put(tag,initMenu);
		menuIndexes.put(tag,count);
		return tabIndicator;

	}
	public final void updateTabColors(FragmentTabHost tabHost){

		// Every tab child is an indicator from createTabIndicator, so each one holds the name
		// view.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.lzmt_tab_tv_name);
			if (tabHost.getCurrentTab() == i) {//选中
				tv.setTextColor(Color.parseColor("#1283FF"));
			} else {//不选中
				tv.setTextColor(Color.parseColor("#444444"));
			}
		}
	}

	public final void setupTabHost() {

		tabHost = (FragmentTabHost) findView(android.R.id.tabhost);
		// Tab fragments go into the standard tabcontent container through the activity's support
		// fragment manager.
		tabHost.setup(activity, fragmentActivity.getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.getTabWidget().setDividerDrawable(null);
		tabHost.getTabWidget().setBackgroundResource(R.color.bg_white);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				updateTabColors(tabHost);
			}
		});

	}

	public final void addClipTab(String clipid,String tabid,InitMenuBvo menu,int count,Bundle extra) {
		extra.putString("fragment_clipid", clipid);

		// A clip with its own fragment class gets that fragment. Any other clip falls back to the
		// browser fragment and is flagged, so handleTabClick opens it through MenuActionHandler
		// instead.
		Class clazz = ClipFragments.getFragmentClass(clipid);
		if(clazz!=null){
			menu.setSupportFragment(true);
		}else{
			menu.setSupportFragment(false);
			clazz = CommonBrowserFragment.class;
		}
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabid).setIndicator(createTabIndicator(tabid, menu, count));
		tabHost.addTab(tabSpec, clazz, extra);
	}

	public final void resetEiData() {
		// Fresh beans for each report keep fields from the previous click out of the next payload.
		eiData = null;
		eiData = new EiDataBean();
		eiSource = null;
		eiSource = new EiSourceBean();
		eventInfo = null;
		eventInfo = new EventInfoBean();
	}


	public final void reportClick(int position, String posName, String page,String url) {
		resetEiData();
		eventInfo.setT("900013");
		eiSource.setPos("" + position);
		eiSource.setPosName(posName);
		eiSource.setPage(page);
		eventInfo.setS(eiSource);

		eiData.setClipId(clipId);
		eiData.setUrl(url);
		eventInfo.setD(eiData);

		Gson gson = new Gson();
		new EventReporter().report("1", "10013", gson.toJson(eventInfo));
	}


	public void createDefaultTabs(){

		List<InitMenuBvo> initMenuBvos = new ArrayList<>();

		// Default items carry local drawable ids, so no remote icons are loaded for them. Their
		// types select the home, message and profile cases in createTabs.
		InitMenuBvo jobSearch = new InitMenuBvo();
		jobSearch.setType("dating_home");
		jobSearch.setDrawableId(R.drawable.welvivo_tab_job_resume);
		jobSearch.setLabel("征婚");
		initMenuBvos.add(jobSearch);


		InitMenuBvo infoCenter = new InitMenuBvo();
		infoCenter.setType("dating_mp");
		infoCenter.setDrawableId(R.drawable.welvivo_tab_msg);
		infoCenter.setLabel("消息");
		initMenuBvos.add(infoCenter);

		InitMenuBvo profile = new InitMenuBvo();
		profile.setType("dating_my");
		profile.setDrawableId(R.drawable.welvivo_tab_me);
		profile.setLabel("我的");
		initMenuBvos.add(profile);

		createTabs(initMenuBvos);
	}
	/**
	 * Removes the tabs' fragments and the tab host's own tab records, which clearAllTabs keeps.
	 */
	public static void dropTabs(FragmentManager fragmentManager, FragmentTabHost tabHost, Collection<String> tags) throws Exception {
		// All removals go into one transaction, and commitNow applies it at once. The old
		// fragments are gone before createTabs adds tabs that may reuse the same tags.
		FragmentTransaction removal = fragmentManager.beginTransaction();
		for (String tag : tags) {
			Fragment old = fragmentManager.findFragmentByTag(tag);
			if (old != null) {
				removal.remove(old);
			}
		}
		removal.commitNow();
		// The private records are reached by field name through reflection. A missing field
		// throws, and createTabs then catches and logs the error before clearAllTabs runs.
		Field tabRecords = FragmentTabHost.class.getDeclaredField("mTabs");
		tabRecords.setAccessible(true);
		((List<?>) tabRecords.get(tabHost)).clear();
		Field lastTab = FragmentTabHost.class.getDeclaredField("mLastTab");
		lastTab.setAccessible(true);
		// With no last tab set, the next tab change has no previous fragment to detach.
		lastTab.set(tabHost, null);
	}

	public void createTabs(List<InitMenuBvo> initMenuBvos) {
		//create tabs
		if(initMenuBvos == null) return;
		try {
			// Tabs are rebuilt from scratch on each load, so a reload after login replaces the old
			// menu. FragmentTabHost keeps its own tab records and their fragments through
			// clearAllTabs, so both are dropped first; a reused tag would otherwise bring back the
			// old fragment with its old arguments.
			dropTabs(fragmentActivity.getSupportFragmentManager(), tabHost, menuItems.keySet());
			tabHost.clearAllTabs();
			tabViews.clear();
			menuItems.clear();
			menuIndexes.clear();

			// count advances for every item, unknown types included, so tag numbers and indexes
			// follow list positions. For a home item, an unknown type and then a url item, the
			// tags are clip0 and url2, and url2 reports position 2 although it is the second tab.
			int count = 0;
			for (InitMenuBvo menu : initMenuBvos) {
				Bundle extra = new Bundle();
				extra.putString("dating_clipId", clipId);
				switch (menu.getType()) {
					case "dating_home":
						addClipTab(clipId, "clip" + count, menu, count, extra);
						break;
					case "dating_mp":
						TabHost.TabSpec msgTab = tabHost.newTabSpec("message").setIndicator(createTabIndicator("message",menu, count));
						tabHost.addTab(msgTab, DatingMessageFragment.class, extra);
						break;
					case "dating_my":
						// For profile and url items, the menu id is the address the browser
						// fragment shows.
						extra.putString("show_url", menu.getId());
						TabHost.TabSpec myTab = tabHost.newTabSpec("my").setIndicator(createTabIndicator("my",menu, count));
						tabHost.addTab(myTab, CommonBrowserFragment.class, extra);
						break;
					case "url":
						extra.putString("show_url", menu.getId());
						TabHost.TabSpec urlTab = tabHost.newTabSpec("url" + count).setIndicator(createTabIndicator("url"+count,menu, count));
						tabHost.addTab(urlTab, CommonBrowserFragment.class, extra);
						break;
					case "clip":
						// A clip item picks its clip by its own id, while the home item uses the
						// screen's clip id.
						addClipTab(menu.getId(), "clip" + count, menu,count, extra);
						break;
					default:
						break;
				}
				count++;
			}

			// Setting the tab that is already current does nothing, so switching to 1 and back
			// makes tab 0 report a change. With a single tab, index 1 is out of range and is
			// ignored.
			if (tabHost.getCurrentTab() == 0) {
				tabHost.setCurrentTab(1);
			}
			tabHost.setCurrentTab(0);
			// Also called directly, because with a single tab no change event fires.
			updateTabColors(tabHost);

		} catch (Exception ex) {
			Logger.error("WelvivoMainController", "createTab error ", ex);
		}
	}



	public final boolean handleTabClick(String tag){

		InitMenuBvo menu = menuItems.get(tag);
		// The tag must have been registered by createTabIndicator, and the index is the list
		// position that reportClick sends.
		int i = menuIndexes.get(tag).intValue();
		// Every tab except home needs a signed-in user. Login starts with request code 10091, and
		// the touch is consumed so the tab does not switch.
		if (!"dating_home".equals(menu.getType()) && model.isUserAnonymous()) {
			VipLoginActivity.startForResult(activity, 10091);
			return  true;
		}
		// Every touch that passes the login check is reported, including those that then open
		// another screen.
		reportClick(i, menu.getLabel(), menu.getType(), menu.getId());

		if ("clip".equals(menu.getType()) && !menu.isSupportFragment() ) {
			if (StringUtils.isNotEmpty(menu.getId())) {
				ClipMeta item = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getClip(menu.getId());
				MenuActionHandler handler = new MenuActionHandler(activity, new ActivityHolder(activity), MenuActionHandler.REQUEST_CODE_SECONDARY,
						MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_DEFAULT,
						MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY,
						MenuActionHandler.REQUEST_CODE_SECONDARY);
				// An unknown clip, or column type 100, returns false so the tab host switches to
				// the browser fragment built for this tab.
				if (item == null || item.getColumnType() == 100) {
					return false;
				} else {
					handler.setServiceRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
					handler.setBindRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
					handler.onClipClick(item, true);
				}
			}
			// An item with an empty id still consumes the touch, so nothing happens.
			return true;
		}
		// These tags start the resume and job screens with their own request codes and keep the
		// current tab.
		if ("postResume".equals(tag)) {
			CreationResumeActivity.startForResult(activity,
					10096);
			return true;
		} else if ("postJob".equals(tag)) {
			PostaJobActivity.startForResult(activity,
					10088, 1);
			return true;
		} else if ("url".equals(menu.getType())) {
			String url = menu.getId();
			// Only http addresses whose path begins with /jsapi/ are opened through LinkNavigator.
			// Other url items switch to their browser tab.
			if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
				String path = Uri.parse(url).getPath();
				if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
					LinkBvo link = new LinkBvo("url", url);
					LinkNavigator.openLink(activity, link);
					return true;
				}
			}
		}
		// Remote icons are redrawn before the switch: the touched tab shows its active icon and
		// the others their normal one. Tabs with local drawables are skipped.
		if(tabViews!=null) {
			for (View tabView : tabViews) {
				ImageView tabIcon = (ImageView) tabView.findViewById(R.id.lzmt_tab_iv_image);
				InitMenuBvo menu1 = menuItems.get(tabView.getTag());

				if (menu1.getDrawableId() > 0) {
					continue;
				} else {
					if (tag.equals(tabView.getTag())) {
						ImageLoader.getInstance().load(menu1.getActiveIcon(), tabIcon);
					} else {
						ImageLoader.getInstance().load(menu1.getIcon(), tabIcon);
					}
				}
			}
		}
		// Returning false lets the tab host go on to switch to the touched tab.
		return false;
	}


	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void loadData() {
	}

}
