/*
 * Handles the "wxShare" action sent from JavaScript by building a text share from the given JSON
 * and starting a WeChat share from the top activity. The share listener answers the same resolver
 * with code 0 on success or code 1 on failure. Actions other than "wxShare" are ignored, and their
 * resolver is never called.
 */
package app.core

import ad.BaseJsService
import activitystack.ActivityStack
import com.dormevio.zhiyue.android.utils.StringUtils
import app.router.JsCallback
import app.share.ShareToSNSAction
import com.dormevio.zhiyue.android.ZhiyueApplication
import com.dormevio.zhiyue.android.utils.Logger
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo
import com.dormevio.zhiyue.android.view.activity.community.TextShareInfo
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import org.json.JSONObject

class ShareService : BaseJsService() {
    private val logTag = "ShareService"

    override fun handleAction(path: String, action: String, params: Any, options: Any, resolver: JsCallback) {
        when (action) {
            "wxShare" -> {
                // params must be a JSONObject, or this cast throws ClassCastException.
                shareToWeChat(params as JSONObject, resolver)
            }
        }
    }

    fun shareToWeChat(jsonObject: JSONObject, resolver: JsCallback) {
        // title, content and url are required strings: get throws JSONException when a key is
        // missing, and the cast fails for values that are not strings. imageUrl is optional and
        // becomes an empty string when absent.
        val title = jsonObject.get("title") as String
        val str = jsonObject.get("content") as String
        val url = jsonObject.get("url") as String
        // For content "Hello" and url "u", the share text is "Hello【u".
        val content = "${str}【${url}"
        val imageUrl = jsonObject.optString("imageUrl")

        if (jsonObject.has("miniprogram")) {
            val miniObj = jsonObject.optJSONObject("miniprogram")
            Logger.debug(logTag, "title : ${miniObj?.toString()}")
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.miniprogramType =
                miniObj?.optInt("miniprogramType") ?: 0
            miniProgramObj.webpageUrl = miniObj?.optString("webpageUrl")
            miniProgramObj.userName = miniObj?.optString("userName")
            miniProgramObj.path = miniObj?.optString("path")
        }

        Logger.debug(logTag, "title : $title")
        Logger.debug(logTag, "description : $str")
        Logger.debug(logTag, "shareText : $content")
        Logger.debug(logTag, "url : $url")
        Logger.debug(logTag, "imageUrl : $imageUrl")

        var images: MutableList<String>? = null
        // Without an image URL the image list stays null.
        if (StringUtils.isNotEmpty(imageUrl)) {
            images = ShareInfo.toImageList(imageUrl)
        }
        val shareInfo = TextShareInfo(title,
            "",
            content,
            0,
            url,
            images,
            ZhiyueApplication.getInstance().getAppInfo().getName(),
            str,
            content)

        shareInfo.setImageUrl(imageUrl)

        val shareAction =
            ShareToSNSAction(ActivityStack.getInstance().getTopActivity(),
                ZhiyueApplication.getInstance(),
                shareInfo,
                -1,
                null,
                null,
                -1,
                null)
        // The listener receives a success flag, and each call resolves the JavaScript request with
        // a code, message and tips.
        shareAction.setShareListener {
            // 结果回调
            if (it) {
                resolver.resolve(JSONObject().put("code", 0)
                    .put("msg", "分享成功")
                    .put("tips", "分享成功"))
            } else {
                resolver.resolve(JSONObject().put("code", 1)
                    .put("msg", "分享失败")
                    .put("tips", "分享失败"))
            }
        }

        shareAction.shareWechat(false)
    }

    override fun onDestroy() {

    }
}
