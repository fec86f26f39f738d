/*
 * Renders a centered chat bubble, with no portrait, from extra metadata: a top title, a bottom
 * title, a footer, and text rows for link items whose wanType is 4. Every tappable part opens the
 * metadata's single outer link through LinkNavigator, not the item's own link. Article and grab
 * links also get a view record through articleViewCommit with a position code: 0 for the title, 99
 * for the footer, and 1, 2, 3 and so on for the rows. For messages in the "task" category, a
 * footer tap also reports a click event, and a message-box URL may be rewritten before navigating.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

// 显示在聊天窗口的View
@ProviderTag(messageContent = Customize3OnlyTextMessage.class, showPortrait = false, centerInHorizontal = true)
public class Customize3OnlyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3OnlyTextMessage> {
    private static final String TAG = "Customize3OnlyTextMessageItemProvider";

    public class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
        RelativeLayout rl_ic3m_item_footer;

    }

    @Override
    public Spannable getContentSummary(Customize3OnlyTextMessage data) {
        if (data != null && data.getContent() != null) {
            return new SpannableString(data.getContent());
        } else
            return new SpannableString("");
    }

    /**
     * Records a view statistic only when the link type is exactly "article" or "grab"; every other
     * type is ignored. The position and task pass unchanged to ViewArticleCommiter.
     */
    private void articleViewCommit(LinkNavigator.LinkMeta link, int position, String task) {
        //当type 为 article或者grab时，进行统计
        if (StringUtils.equals(link.getLinkType(), "article") || StringUtils.equals(link.getLinkType(), "grab")) {
            //进行统计
            StatisticalUtil.record(
                    ViewArticleCommiter.create(link.getLinkId(), position, task));
        }
    }

    /**
     * Builds a text-only row whose TextView is hidden when the text is empty. A tap opens
     * butonLink, which bindView fills with the outer link, and records the statistic with post as
     * the row's 1-based position and the item's own task. Without a link or an Activity context
     * the row gets no listener.
     */
    private View getViewItem4(final Context context, final Customize3ItemMeta itemMeta, final int post, final LinkNavigator.LinkMeta butonLink) {
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);
        TextView tv_ic3s4i_content = (TextView) convertView.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotEmpty(itemMeta.getText())) {
            tv_ic3s4i_content.setVisibility(View.VISIBLE);
            tv_ic3s4i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s4i_content.setVisibility(View.GONE);
        }

        if (butonLink != null && context instanceof Activity) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextLimitUtils.checkClick(v);
                    LinkNavigator.navigate((Activity) context, butonLink);
                    Logger.d(TAG, "getViewItem4  Type: " + butonLink.getLinkType() + "  id: " + butonLink.getLinkId());
                    //当type 为 article或者grab时，进行统计
                    articleViewCommit(butonLink, post, itemMeta.getTask());
                }
            });
        }
        return convertView;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);
        holder.rl_ic3m_item_footer = (RelativeLayout) view.findViewById(R.id.rl_ic3m_item_footer);
        view.setTag(holder);
        return view;
    }

    /**
     * 必须实现的数据赋值方法
     */
    @Override
    public void bindView(View v, final int position, final Customize3OnlyTextMessage content, final UIMessage message) {
        // If the content, the view or its tag is null, binding is skipped entirely.
        if (content != null && v != null && v.getTag() != null) {
            Logger.d(TAG, "bindView");
            ViewHolder holder = (ViewHolder) v.getTag();
            final Customize3MessageExtraMeta meta = content.getExtraMeta();
            if (meta != null) {
                holder.ll_ic3m_message.setVisibility(View.VISIBLE);
                holder.tv_ic3m_title.setText(meta.getTopTitle());
                holder.tv_ic3m_link.setText(meta.getBottomTitle());

                // Views are recycled, so rows from the view's previous message are cleared first.
                holder.ll_ic3m_items_root.removeAllViews();

                final Context context = v.getContext();
                // When an outer link exists and the context is an Activity, the title and the
                // footer both get listeners.
                if (meta.getOutLink() != null) {
                    if (context != null && context instanceof Activity) {
                        holder.tv_ic3m_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextLimitUtils.checkClick(v);
                                LinkNavigator.navigate((Activity) context, meta.getOutLink());
                                Logger.d(TAG, "bindView 1 Type: " + meta.getOutLink().getType() + "  id: " + meta.getOutLink().getId());
                                //当type 为 article或者grab时，进行统计
                                articleViewCommit(meta.getOutLink(), 0, meta.getTask());
                            }
                        });
                        // Footer taps branch on category. "task" messages report a TASK/CLICK
                        // event with the conversation's target id and the link id, then navigate.
                        // All other messages just navigate. Both paths record the statistic at
                        // position 99.
                        holder.rl_ic3m_item_footer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextLimitUtils.checkClick(v);
                                if (StringUtils.equals("task", meta.getCatagory())) {
                                    new EventReporter().report(EventReporter.ActionLabels.TASK, EventReporter.ActionCodes.CLICK,
                                            message.getTargetId(), EventReporter.ActionTarget.IM_MESSAGE, EventReporter.ActionSource.MESSAGE_FOOTER,
                                            meta.getOutLink().getId(), "");
                                    //任务消息的 msgBox 链接改为打开 taskMsgBox
                                    if (StringUtils.equals("url", meta.getOutLink().getType()) && StringUtils.isNotEmpty(meta.getOutLink().getId()) &&
                                            meta.getOutLink().getId().contains("/jsapi/msgBox")) {
                                        // For a "url" link whose id contains "/jsapi/msgBox", a
                                        // new link of the same type opens with that path changed
                                        // to "/jsapi/taskMsgBox". String.replace changes every
                                        // occurrence: "/jsapi/msgBox?p=2" becomes
                                        // "/jsapi/taskMsgBox?p=2". The statistic below still uses
                                        // the unchanged outer link.
                                        LinkBvo msgLinkBvo = meta.getOutLink();
                                        String msgId = meta.getOutLink().getId();
                                        String taskMsgId = msgId.replace("/jsapi/msgBox", "/jsapi/taskMsgBox");
                                        LinkNavigator.navigate((Activity) context, new LinkBvo(msgLinkBvo.getType(), taskMsgId));
                                        Logger.d(TAG, "bindView  Type: " + msgLinkBvo.getType() + "  id: " + taskMsgId);
                                    } else {
                                        LinkNavigator.navigate((Activity) context, meta.getOutLink());
                                        Logger.d(TAG, "bindView 2 Type: " + meta.getOutLink().getType() + "  id: " + meta.getOutLink().getId());
                                    }
                                    articleViewCommit(meta.getOutLink(), 99, meta.getTask());
                                } else {
                                    LinkNavigator.navigate((Activity) context, meta.getOutLink());
                                    Logger.d(TAG, "bindView 3 Type: " + meta.getOutLink().getType() + "  id: " + meta.getOutLink().getId());
                                    //当type 为 article或者grab时，进行统计
                                    articleViewCommit(meta.getOutLink(), 99, meta.getTask());
                                }
                            }
                        });
                    }
                } else {
                    // A recycled view may still hold listeners from an earlier message that had a
                    // link, so they are cleared when this message has none.
                    holder.tv_ic3m_title.setOnClickListener(null);
                    holder.rl_ic3m_item_footer.setOnClickListener(null);
                }

                View viewItem = null;
                if (context != null && meta.getLinks() != null && meta.getLinks().size() > 0) {
                    // Row positions start at 1 and advance only when a row is added, so skipped
                    // items leave no gaps. Example: wanTypes 4, 2, 4 give the rows positions 1 and
                    // 2.
                    int post = 1;
                    for (Customize3ItemMeta itemMeta : meta.getLinks()) {
                        // Only wanType 4 is rendered; any other type leaves viewItem null and the
                        // item is skipped.
                        switch (itemMeta.wanType) {
                            case 4:
                                viewItem = getViewItem4(context, itemMeta, post, meta.getOutLink());
                                break;
                        }

                        if (viewItem != null) {
                            holder.ll_ic3m_items_root.addView(viewItem);
                            // Reset so that a skipped item on the next pass cannot add this row
                            // again or advance the position.
                            viewItem = null;
                            post++;
                        }
                    }
                }
            } else {
                // Without extra metadata, the whole message block is hidden.
                holder.ll_ic3m_message.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tap on the whole bubble does nothing; the title, the footer and the rows have their own
     * listeners.
     */
    @Override
    public void onItemClick(View view, int position, Customize3OnlyTextMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, Customize3OnlyTextMessage content, UIMessage message) {

    }

}
