/*
 * Builds the share buttons as lists of ShareChannel objects. A platform's buttons appear only when
 * the app's runtime build parameters hold a non-blank key for that platform, and most buttons also
 * need isShareOptionEnabled to accept their option name. getShareTargets, getUxShareTargets and
 * getBasicShareTargets all fill and return the same shareTargets list, so whichever runs first on
 * an instance decides what the others return. getFallbackShareTargets keeps a list of its own. The
 * static buildShareTargets makes a new list of compact buttons on every call.
 */
package app.share;

import android.content.Context;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareTargetList {
	public Context context;
	public ZhiyueModel model;
	
	/**
	 * True only when the model's isUxAbtest value is 1; it picks the alternate icons in
	 * getUxShareTargets.
	 */
	public boolean uxAbtest = false;
	
	/**
	 * Shared cache of the three instance builders; once it is non-empty, it is returned as is.
	 */
	public List<ShareChannel> shareTargets = new ArrayList<ShareChannel>();
	public List<ShareChannel> fallbackShareTargets = new ArrayList<>();
	
	public ShareTargetList(Context context) {
		this.context = context;
		this.model = ZhiyueApplication.getInstance().getZhiyueModel();
		
		uxAbtest = model.isUxAbtest() == 1;
	}
	
	public List<ShareChannel> getShareTargets() {
		// An empty cache, for example when every channel was filtered out, causes a rebuild on
		// each call.
		if (shareTargets != null && shareTargets.size() > 0)
			return shareTargets;
		
		model.getUser();
		
		// Added first and with no key or option check, so this builder never returns an empty
		// list. Its last argument is 6; the other entries use 0, 1, 2, 3, 4, 7 and 8, paired with
		// the same option names in every builder.
		ShareChannel any = new ShareChannel(context, R.drawable.img_share_qr, context.getString(R.string.app_share_to_qr), 40, 40, 8, 6);
		shareTargets.add(any);
		
		// 微信
		if (hasWxKey()) {
			if (isShareOptionEnabled("wx")) {
				ShareChannel wx = new ShareChannel(context, R.drawable.ico_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
				shareTargets.add(wx);
			}
			
			if (ShareTargetList.isShareOptionEnabled("wxpyq")) {
				ShareChannel wxpyq = new ShareChannel(context, R.drawable.ico_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
				shareTargets.add(wxpyq);
			}
		}
		
		// QQ
		if (hasQqKey()) {
			if (isShareOptionEnabled("qq")) {
				ShareChannel qq = new ShareChannel(context, R.drawable.ico_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
				shareTargets.add(qq);
			}
			if (isShareOptionEnabled("qzone")) {
				ShareChannel qzone = new ShareChannel(context, R.drawable.ico_share_article_qz, context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);
				shareTargets.add(qzone);
			}
		}
		
		// WEI BO
		if (hasWeiboKey()) {
			if (ShareTargetList.isShareOptionEnabled("sinawb")) {
				ShareChannel sina = new ShareChannel(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
				shareTargets.add(sina);
			}
		}
		
		if (isShareOptionEnabled("copy")) {
			ShareChannel copy_special = new ShareChannel(context, R.drawable.ico_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
			shareTargets.add(copy_special);
		}
		
		if (isShareOptionEnabled("browser")) {
			ShareChannel browser = new ShareChannel(context, R.drawable.ico_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
			shareTargets.add(browser);
		}
		
		return shareTargets;
	}
	
	/**
	 * Has the same channels and order as getShareTargets but no QR entry; uxAbtest picks the
	 * alternate icon for each entry.
	 */
	public List<ShareChannel> getUxShareTargets() {
		if (shareTargets != null && shareTargets.size() > 0)
			return shareTargets;

		// 微信
		if (hasWxKey()) {
			if (isShareOptionEnabled("wx")) {
				ShareChannel wx = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_wx : R.drawable.icon_ux_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
				shareTargets.add(wx);
			}
			
			if (ShareTargetList.isShareOptionEnabled("wxpyq")) {
				ShareChannel wxpyq = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_wxpy : R.drawable.icon_ux_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
				shareTargets.add(wxpyq);
			}
		}
		
		// QQ
		if (hasQqKey()) {
			if (isShareOptionEnabled("qq")) {
				ShareChannel qq = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_qq : R.drawable.icon_ux_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
				shareTargets.add(qq);
			}
			if (isShareOptionEnabled("qzone")) {
				ShareChannel qzone = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_qz : R.drawable.icon_ux_share_article_qz, context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);
				shareTargets.add(qzone);
			}
		}
		
		// WEI BO
		if (hasWeiboKey()) {
			if (ShareTargetList.isShareOptionEnabled("sinawb")) {
				// Weibo keeps the standard icon whatever uxAbtest holds.
				ShareChannel sina = new ShareChannel(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
				shareTargets.add(sina);
			}
		}
		
		if (isShareOptionEnabled("copy")) {
			ShareChannel copy_special = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_clipboard : R.drawable.icon_ux_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
			shareTargets.add(copy_special);
		}
		
		if (isShareOptionEnabled("browser")) {
			ShareChannel browser = new ShareChannel(context, !uxAbtest ? R.drawable.ico_share_article_browser : R.drawable.icon_ux_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
			shareTargets.add(browser);
		}
		
		return shareTargets;
	}
	
	/**
	 * Checks only the platform keys, not isShareOptionEnabled, and uses fixed labels, giving at
	 * most two entries, of types 0 and 2.
	 */
	public List<ShareChannel> getBasicShareTargets() {
		if (shareTargets != null && shareTargets.size() > 0)
			return shareTargets;
		
		// 微信
		if (hasWxKey()) {
			ShareChannel wx = new ShareChannel(context, R.drawable.ico_share_article_wx, "分享给微信好友", 40, 40, 8, 0);
			shareTargets.add(wx);
		}
		
		// QQ
		if (hasQqKey()) {
			ShareChannel qq = new ShareChannel(context, R.drawable.ico_share_article_qq, "分享给QQ好友", 40, 40, 8, 2);
			shareTargets.add(qq);
		}
		
		return shareTargets;
	}
	
	/**
	 * Uses its own cache, so the other builders do not affect it; it has no QR or qzone entry and
	 * always uses the standard icons.
	 */
	public List<ShareChannel> getFallbackShareTargets() {
		if (fallbackShareTargets != null && fallbackShareTargets.size() > 0)
			return fallbackShareTargets;

		// 微信
		if (hasWxKey()) {
			if (isShareOptionEnabled("wx")) {
				ShareChannel wx = new ShareChannel(context, R.drawable.ico_share_article_wx, context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);
				fallbackShareTargets.add(wx);
			}

			if (isShareOptionEnabled("wxpyq")) {
				ShareChannel wxpyq = new ShareChannel(context, R.drawable.ico_share_article_wxpy, context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);
				fallbackShareTargets.add(wxpyq);
			}
		}

		// QQ
		if (hasQqKey()) {
			if (isShareOptionEnabled("qq")) {
				ShareChannel qq = new ShareChannel(context, R.drawable.ico_share_article_qq, context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);
				fallbackShareTargets.add(qq);
			}
		}

		// WEI BO
		if (hasWeiboKey()) {
			if (ShareTargetList.isShareOptionEnabled("sinawb")) {
				ShareChannel sina = new ShareChannel(context, R.drawable.ico_share_article_wb, context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
				fallbackShareTargets.add(sina);
			}
		}

		if (isShareOptionEnabled("copy")) {
			ShareChannel shareChannel = new ShareChannel(context, R.drawable.ico_share_article_clipboard, context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);
			fallbackShareTargets.add(shareChannel);
		}

		if (isShareOptionEnabled("browser")) {
			ShareChannel shareChannel = new ShareChannel(context, R.drawable.ico_share_article_browser, context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
			fallbackShareTargets.add(shareChannel);
		}

		return fallbackShareTargets;
	}
	
	/**
	 * Not cached: every call creates new ShareTargetCompact objects sized targetWidth by
	 * targetWidth with padding 4 and their own icons. It covers only the wx, wxpyq, qq, qzone and
	 * sinawb options, with no copy or browser entries.
	 */
	public static List<ShareChannel> buildShareTargets(Context context, int targetWidth){
		List<ShareChannel> shareTargets=new ArrayList<>();
		if(hasWxKey()){
			if (isShareOptionEnabled("wx")) {
				ShareTargetCompact wx = new ShareTargetCompact(context, R.drawable.ico_share_tougao_wx, context.getString(R.string.text_share_to_wx_friend), targetWidth, targetWidth, 4, 0);
				shareTargets.add(wx);
			}
			if (isShareOptionEnabled("wxpyq")) {
				ShareTargetCompact wxpyq = new ShareTargetCompact(context, R.drawable.ico_share_tougao_wxpy, context.getString(R.string.article_share_to_pengyou), targetWidth, targetWidth, 4, 1);
				shareTargets.add(wxpyq);
			}
		}
		
		if(hasQqKey()) {
			if (isShareOptionEnabled("qq")) {
				ShareTargetCompact qq = new ShareTargetCompact(context, R.drawable.ico_share_tougao_qq, context.getString(R.string.article_share_to_qq), targetWidth, targetWidth, 4, 2);
				shareTargets.add(qq);
			}
			if (isShareOptionEnabled("qzone")) {
				ShareTargetCompact qzone = new ShareTargetCompact(context, R.drawable.ico_share_tougao_qz, context.getString(R.string.article_share_to_qzone_text), targetWidth, targetWidth, 4, 3);
				shareTargets.add(qzone);
			}
		}
		if (hasWeiboKey()) {
			if (ShareTargetList.isShareOptionEnabled("sinawb")) {
				ShareTargetCompact sina = new ShareTargetCompact(context, R.drawable.ico_share_tougao_wb, context.getString(R.string.article_share_to_weibo), targetWidth, targetWidth, 4, 4);
				shareTargets.add(sina);
			}
		}
		
		return shareTargets;
	}
	
	public static boolean isShareOptionEnabled(String shareOption) {
		try {
			// A blank name or a missing model is rejected before the options are read.
			if (StringUtils.isBlank(shareOption))
				return false;
			
			ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
			if (model == null)
				return false;
			
			// 如果没有shareOptions，所有按钮都显示
			if (model.getShareOptions() == null)
				return true;
			
			// An options string that is present but empty turns every option off, the reverse of
			// the null case above.
			if ("".equals(model.getShareOptions()))
				return false;
			
			// A non-empty string that yields no array also allows every option.
			if (model.getShareOptionsArray() == null)
				return true;
			
			// Matching ignores case: with the array [WX, qq], "wx" matches and returns true, while
			// "qzone" finds nothing and ends at the final false.
			for (String td : model.getShareOptionsArray()) {
				if (shareOption.toLowerCase().equals(td.toLowerCase()))
					return true;
			}
		}
		catch (Exception e) {
			// Any exception, including one from a null array element, is logged and the method
			// returns false.
			Logger.d("ShareTargetList", "hasInShareOptions error ", e);
		}
		
		return false;
	}
	
	/**
	 * True only when the runtime map's qqKey entry is not blank; a null model or build parameter
	 * throws inside the try and ends as false after logging.
	 */
	public static boolean hasQqKey() {
		try {
			Map<String, String> runtime = ZhiyueApplication.getInstance().getZhiyueModel().getBuildParam().getRuntime();
			if (runtime != null) {
				return StringUtils.isNotBlank(runtime.get("qqKey"));
			}
		} catch (Exception e) {
			Logger.d("ShareTargetList", "hasQQKey errror ", e);
		}
		
		return false;
	}
	
	/**
	 * Same check as hasQqKey, applied to the wbKey entry.
	 */
	public static boolean hasWeiboKey() {
		try {
			Map<String, String> runtime = ZhiyueApplication.getInstance().getZhiyueModel().getBuildParam().getRuntime();
			if (runtime != null) {
				return StringUtils.isNotBlank(runtime.get("wbKey"));
			}
		} catch (Exception e) {
			Logger.d("ShareTargetList", "hasWBKey errror ", e);
		}
		
		return false;
	}
	
	/**
	 * Same check applied to wxKey, except that a null build parameter is tested directly instead
	 * of reaching the catch.
	 */
	public static boolean hasWxKey() {
		try {
			ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
			if (model.getBuildParam() != null) {
				Map<String, String> runtime = model.getBuildParam().getRuntime();
				if (runtime != null) {
					return StringUtils.isNotBlank(runtime.get("wxKey"));
				}
			}
		} catch (Exception e) {
			Logger.d("ShareTargetList", "hasWxKey errror ", e);
		}
		
		return false;
	}
}
