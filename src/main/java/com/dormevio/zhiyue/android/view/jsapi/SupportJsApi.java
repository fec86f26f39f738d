/*
 * Answers "support" queries from the page: the first call parameter names an API and the reply is
 * "true" or "false". The name "all" instead returns every available name as a JavaScript array
 * literal. Most names come from a fixed set. The ad video, reward, banner and close entries
 * depend, at the moment of the call, on the app package, the ad slot configuration and the
 * ad-close setting.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AdConfig;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 判断是否支持某API
 */
public class SupportJsApi extends JsApiBase {

	/**
	 * These names are always reported as supported; doJsApi adds the conditional ad entries
	 * separately.
	 */
	public static final Set<String> SUPPORTED_APIS = new HashSet<String>(Arrays
			.asList("ad.notify", "ad.free", "float.article",
					"float.article.hide", "float.take", "native.post",
					"query.all","ad.splash"));

	public final WebView webView;

	public SupportJsApi(WebView webView) {
		super("support", 1);

		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		String api = getApiParam(0);
		ZhiyueApplication ctx = ZhiyueApplication.getInstance();

		if ("all".equals(api)) {
			List<String> apilist = new ArrayList<String>();
			apilist.addAll(SUPPORTED_APIS);
			// "ad.video" and "ad.tiktok" are offered only when the package name equals this
			// hard-coded one.
			if ("com.shenghuoquan".equals(ctx.getPackageName())) {
				apilist.add("ad.video");
                apilist.add("ad.tiktok");
            }

            AdConfig adConfig = ctx.getAdSettings().getAdConfig();
            if(adConfig != null){
                if(StringUtils.isNotBlank(adConfig.getAdRewardSlot())){
                    apilist.add("ad.reward");
                }
                if(StringUtils.isNotBlank(adConfig.getAdBannerSlot())){
                    apilist.add("ad.banner");
                }
            }
			if (ctx.isAdCloseEnabled()) {
                apilist.add("ad.close");
            }
			// The names are joined into a quoted array such as ['ad.notify','ad.free']. HashSet
			// gives no fixed order.
			callBackToJs(webView, "['" + StringUtils.join(apilist, "','") + "']");
		} else if ("ad.video".equals(api) || "ad.tiktok".equals(api)) {
			sendResult("com.shenghuoquan".equals(ctx.getPackageName()));
		} else if ("ad.reward".equals(api)) {
		    AdConfig adConfig = ctx.getAdSettings().getAdConfig();
		    sendResult(adConfig != null && StringUtils.isNotBlank(adConfig.getAdRewardSlot()));
        } else if ("ad.close".equals(api)) {
			sendResult(ctx.isAdCloseEnabled());
		} else if ("ad.banner".equals(api)) {
            AdConfig adConfig = ctx.getAdSettings().getAdConfig();
            sendResult(adConfig != null && StringUtils.isNotBlank(adConfig.getAdBannerSlot()));
        }
		else {
			// Any other name, including a null one, is looked up in the fixed set.
			sendResult(SUPPORTED_APIS.contains(api));
		}
	}

	public final void sendResult(boolean result) {
		Logger.debug("JSAPI", "Check support " + getApiParam(0) + " return "
				+ result);

		callBackToJs(webView, result ? "true" : "false");
	}
}
