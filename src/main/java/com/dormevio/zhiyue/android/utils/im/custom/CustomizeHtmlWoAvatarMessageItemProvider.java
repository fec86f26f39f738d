/*
 * Renders a cuttapp:htmlWoAvatar message as a transparent web view showing either an HTML snippet
 * or a page address. Its ProviderTag hides the portrait and centers the row horizontally. newView
 * builds the holder, and bindView sizes, aligns and loads the web view from the metadata that
 * CustomizeHtmlWoAvatarMessage.getHtml parses. getContentSummary uses that metadata's text. The
 * holder remembers the layout's first width, so reused rows can fall back to it when a message
 * gives no width.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dorvavia.R;

import app.api.ApiEndpoints;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.wellatro.xarc.xbrid.XBrid;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeHtmlWoAvatarMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeHtmlWoAvatarMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHtmlWoAvatarMessage> {

    private final String TAG = "CustomizeHtmlWoAvatarMessageItemProvider";

    /**
     * Per-row state stored as the view's tag. defaultWidth is null until the first bind, after
     * which it keeps the layout's original width for the web view.
     */
    public class ViewHolder {
        LinearLayout ll_icm_message;
        JsWebView ichm_wv_content;
        Integer defaultWidth;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        // Uses the same item_customize_html_message layout as the HTML message provider, so both
        // depend on the same view ids.
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_customize_html_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_icm_message = (LinearLayout) view.findViewById(R.id.ll_icm_message);
        holder.ichm_wv_content = (JsWebView) view.findViewById(R.id.ichm_wv_content);
        // The holder's web view reference is replaced by the value this call returns. The settings
        // that follow apply to that returned view, and the cast requires it to be a JsWebView.
        holder.ichm_wv_content = (JsWebView) XBrid.getInstance().f(context, TAG, holder.ichm_wv_content);
        // the message's html or page comes from the other side of the chat: its script must not run and reach the app's bridge
        holder.ichm_wv_content.getSettings().setJavaScriptEnabled(false);
        holder.ichm_wv_content.setBackgroundColor(Color.TRANSPARENT); //设置背景色为透明
        // A background drawable, if present, is also made fully transparent.
        if (holder.ichm_wv_content.getBackground() != null) {
            holder.ichm_wv_content.getBackground().setAlpha(0);
        }

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeHtmlWoAvatarMessage data, UIMessage uiMessage) {

        // Null messages and views without a holder tag are ignored.
        if (data == null || view == null || view.getTag() == null) {
            return;
        }
        Logger.debug(TAG, "bindView");
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // getHtml parses extra on each call. Null here means extra was empty, failed to parse, or
        // parsed to null.
        CustomizeHtmlMessageExtraMeta extra = data.getHtml();
        // The container is shown only when there is markup or an address. Otherwise it is hidden
        // until a later bind brings content.
        if(extra != null && (StringUtils.isNotEmpty(extra.getHtml()) || StringUtils.isNotEmpty(extra.getUrl()))){
            viewHolder.ll_icm_message.setVisibility(View.VISIBLE);

            Logger.debug(TAG, "bindView   extra.getWeight()：" + extra.getWidth() + "    extra.getHeight(): " + extra.getHeight());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ichm_wv_content.getLayoutParams();
            // A missing or non-positive height becomes 100 dp. For example, a height of -5 gives
            // dipToPx(context, 100), and a height of 300 gives dipToPx(context, 300).
            params.height = DensityUtils.dipToPx(view.getContext(), extra.getHeight() > 0 ? extra.getHeight() : 100.0F);
            // Recorded on the first bind only, before params.width is overwritten. A later message
            // with a width of 0 then gets the layout width back rather than the previous message's
            // width.
            if (viewHolder.defaultWidth == null) {
                viewHolder.defaultWidth = params.width;
            }
            if(extra.getWidth() > 0){
                params.width = DensityUtils.dipToPx(view.getContext(), extra.getWidth());
            } else {
                params.width = viewHolder.defaultWidth;
            }

            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.ll_icm_message.setGravity(Gravity.RIGHT);
            } else {
                viewHolder.ll_icm_message.setGravity(Gravity.LEFT);
            }
            // params was changed in place, so a new layout pass is needed to apply the size.
            viewHolder.ichm_wv_content.requestLayout();
            // Markup takes priority over the address and is loaded against the app base URL. The
            // address is used only when the markup is empty.
            if(StringUtils.isNotEmpty(extra.getHtml())) {
                viewHolder.ichm_wv_content.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), extra.getHtml(), "text/html",
                            "utf-8", null);
            }else{
                viewHolder.ichm_wv_content.loadUrl(extra.getUrl(),ZhiyueApplication.getInstance().localApiBaseUrl());
            }
        }else {
            viewHolder.ll_icm_message.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeHtmlWoAvatarMessage data) {
        // getHtml runs twice here, so extra is parsed up to two times for each summary.
        if (data != null && data.getHtml() != null && !StringUtils.isEmpty(data.getHtml().getText())) {
            return new SpannableString(data.getHtml().getText());
        }

        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeHtmlWoAvatarMessage data, UIMessage uiMessage) {
        Logger.debug(TAG, "CustomizeHtmlWoAvatarMessage onItemClick");
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeHtmlWoAvatarMessage data, UIMessage uiMessage) {

    }
}
