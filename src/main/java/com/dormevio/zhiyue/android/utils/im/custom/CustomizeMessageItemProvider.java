/*
 * Shows a cuttapp:custom message as a bubble with an image and a title, and opens the linked
 * article when the row is tapped. bindView parses the message's extra JSON into
 * CustomizeMessageExtraMeta, fills the row, and stores the article id and task in the row's
 * ViewHolder. onItemClick later reads those holder fields, not the message, to open the article
 * and record a view statistic. The bubble drawable follows the message direction, and
 * getContentSummary returns the raw content string.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import json.JsonParser;
import image.ImageLoader;

@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {

    private final String TAG = "CustomizeMessageItemProvider";

    /**
     * Holds the views of one row, plus the article id and task from its last bind. Both values are
     * null until a bind succeeds and are reset when parsing fails.
     */
    public class ViewHolder {
        LinearLayout ll_icm_message;
        ImageView iv_icm_img;
        TextView tv_icm_title;
        String articleId;
        String task;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_customize_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_icm_message = (LinearLayout) view.findViewById(R.id.ll_icm_message);
        holder.iv_icm_img = (ImageView) view.findViewById(R.id.iv_icm_img);
        holder.tv_icm_title = (TextView) view.findViewById(R.id.tv_icm_title);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeMessage data, UIMessage uiMessage) {
        if (data == null || view == null || view.getTag() == null) {
            return;
        }
        Logger.debug(TAG, "bindView");
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The bubble side is set before extra is checked, so it is applied even when the row is
        // then hidden.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_icm_message.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.ll_icm_message.setBackgroundResource(io.rong.sight.R.drawable.rc_ic_bubble_left);
        }

        String extraStr = data.getExtra();
        // An empty extra hides the whole container, and a later bind with metadata shows it again.
        if(StringUtils.isNotEmpty(extraStr)) {
            CustomizeMessageExtraMeta extra = null;
            try {
                extra = JsonParser.parse(extraStr, CustomizeMessageExtraMeta.class);
                Logger.info(TAG, "bindView extra:" + extraStr);
            } catch (Exception e) {
                Logger.error(TAG, "bindView error ", e);
            }

            // On a parse failure or a null result, the stored id and task are cleared, so a tap on
            // this reused row cannot open the previous message's article. The title is blanked and
            // the method returns early.
            if (extra == null) {
                viewHolder.articleId = null;
                viewHolder.task = null;
                viewHolder.tv_icm_title.setText("");
                return;
            }

            viewHolder.ll_icm_message.setVisibility(View.VISIBLE);
            viewHolder.tv_icm_title.setText(extra.getTitle());
            // Without an image address a placeholder drawable is shown, so a reused row never
            // keeps another message's image.
            if (StringUtils.isNotEmpty(extra.getImg())) {
                ImageLoader.getInstance().display(extra.getImg(), viewHolder.iv_icm_img, ImageLoader.defaultOptions());
            } else {
                ImageLoader.getInstance().displayResource(R.drawable.image_loading_thumbnail, viewHolder.iv_icm_img);
            }
            viewHolder.tv_icm_title.setText(extra.getTitle());
            viewHolder.articleId = extra.getId();
            viewHolder.task = extra.getTask();
        }else{
            viewHolder.ll_icm_message.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        if (data != null && data.getContent() != null) {
            return new SpannableString(data.getContent());
        }

        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeMessage data, UIMessage uiMessage) {
        if (view != null && view.getTag() != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            Context context = view.getContext();
            // Opening needs an Activity context and a non-empty id from the last bind. Otherwise
            // the tap does nothing.
            if (context instanceof Activity && StringUtils.isNotEmpty(holder.articleId)) {

                Logger.debug(TAG, "onItemClick articleId : " + holder.articleId + "     task:" + holder.task);

                // The article is opened first, and then the view is recorded with the stored task.
                // For example, with an id of 42 and a task t, the statistic is built from (42, 0,
                // t).
                new ArticleOpener((Activity) context).open(holder.articleId, false, 1);
                // 统计相关
                StatisticalUtil.record(ViewArticleCommiter.createViewArticleStat(holder.articleId, 0, holder.task));
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeMessage data, UIMessage uiMessage) {

    }
}
