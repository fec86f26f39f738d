/*
 * Renders one custom IM message type as a centered card without a portrait. The card has a title,
 * a bottom footer link and a vertical list of sub-items built from the message's parsed extra
 * metadata. newView inflates the card and caches its child views in a ViewHolder tag. bindView
 * reads that holder, fills the header, wires the title and footer clicks to the message's outer
 * link, then rebuilds the item list, choosing one of four item layouts per item. Each click opens
 * a link through LinkNavigator and then passes the link to articleViewCommit, which records view
 * statistics for article, grab and url links.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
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

import image.ImageLoader;

@ProviderTag(messageContent = Customize3ImageTextMessage.class, showPortrait = false, centerInHorizontal = true)
public class Customize3ImageTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3ImageTextMessage> {
    private static final String TAG = "Customize3ImageTextMessageItemProvider";

    /**
     * Holds the card's child views, found once in newView, so bindView can refill a recycled view
     * without looking them up again.
     */
    public class ViewHolder {
        LinearLayout ll_ic3m_message;//主视图
        LinearLayout ll_ic3m_items_root;//item子项根布局，每个子项对应一个item,每个item又有4种模板
        TextView tv_ic3m_title;//消息标题
        TextView tv_ic3m_link;//消息外链
        RelativeLayout rl_ic3m_item_footer;//item_v3_footer
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with a null parent, so the layout_* attributes on the layout root are not
        // applied against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_ic3m_message = view.findViewById(R.id.ll_ic3m_message);
        viewHolder.ll_ic3m_items_root = view.findViewById(R.id.ll_ic3m_items_root);
        viewHolder.tv_ic3m_title = view.findViewById(R.id.tv_ic3m_title);
        viewHolder.tv_ic3m_link = view.findViewById(R.id.tv_ic3m_link);
        viewHolder.rl_ic3m_item_footer = view.findViewById(R.id.rl_ic3m_item_footer);
        // The tag is how bindView finds the holder; bindView leaves a view without it untouched.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, Customize3ImageTextMessage content, UIMessage message) {
        // Nothing is bound when the content, the view or its holder tag is missing, so the view
        // keeps whatever it showed before.
        if (content == null) return;
        if (v == null) return;
        if (v.getTag() == null) return;

        Logger.debug(TAG, "bindView");

        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // extraMeta is parsed from the message's extra JSON when the message is built; when it is
        // null the whole card is hidden rather than shown empty.
        Customize3MessageExtraMeta extraMeta = content.getExtraMeta();

        if (extraMeta != null) {
            viewHolder.ll_ic3m_message.setVisibility(View.VISIBLE);

            viewHolder.tv_ic3m_title.setText(extraMeta.getTopTitle());
            viewHolder.tv_ic3m_link.setText(extraMeta.getBottomTitle());

            final Context context = v.getContext();
            if (extraMeta.getOutLink() != null) {//点击消息主标题，若有外链跳到相应页;若无外链，无响应;

                // Listeners are only set for an Activity context because LinkNavigator.open takes
                // an Activity; the casts inside the click handlers rely on this check.
                if (context != null && (context instanceof Activity)) {
                    viewHolder.tv_ic3m_title.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TextLimitUtils.handleClick(v);
                            LinkNavigator.open((Activity) context, extraMeta.getOutLink());
                            Logger.debug(TAG, "bindView 1 Type: " + extraMeta.getOutLink().getType() + "  id: " + extraMeta.getOutLink().getId());
                            // Title clicks report position 0, footer clicks 99 and list items
                            // their 1-based index, so the statistics show which part of the card
                            // was tapped.
                            articleViewCommit(extraMeta.getOutLink(), 0, message.getTargetId(), extraMeta.getTask());
                        }
                    });

                    //点击消息下方item，若有外链跳到相应页;若无外链，无响应
                    viewHolder.rl_ic3m_item_footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextLimitUtils.handleClick(v);
                            // Task messages report a footer click event before navigating, with
                            // the outer link id as the target.
                            if (StringUtils.equals("task", extraMeta.getCatagory())) {
                                new EventReporter().report(EventReporter.ActionLabels.IM_MESSAGE,
                                        EventReporter.ActionCodes.MESSAGE_CLICK, message.getTargetId(),
                                        EventReporter.ActionTarget.TASK, EventReporter.ActionSource.TASK_FOOTER,
                                        extraMeta.getOutLink().getId(), "");
                                // For a task message whose url link id contains /jsapi/msgBox,
                                // every occurrence of that path is rewritten before opening, so an
                                // id of .../jsapi/msgBox?a=1 opens .../jsapi/taskMsgBox?a=1. The
                                // link passed to articleViewCommit below is still the unmodified
                                // outer link.
                                if (StringUtils.equals("url", extraMeta.getOutLink().getType())
                                        && StringUtils.isNotBlank(extraMeta.getOutLink().getId())
                                        && extraMeta.getOutLink().getId().contains("/jsapi/msgBox")) {
                                    LinkBvo linkBvo = extraMeta.getOutLink();
                                    String type = linkBvo.getType();
                                    String id = linkBvo.getId();
                                    id = id.replace("/jsapi/msgBox", "/jsapi/taskMsgBox");
                                    LinkBvo linkBvo2 = new LinkBvo(type, id);
                                    LinkNavigator.open((Activity) context, linkBvo2);
                                    Logger.debug(TAG, "bindView 2 Type: " + type + "    id: " + id);
                                } else {
                                    LinkNavigator.open((Activity) context, extraMeta.getOutLink());
                                    Logger.debug(TAG, "bindView 3 Type: " + extraMeta.getOutLink().getType() + "  id: " + extraMeta.getOutLink().getId());
                                }
                                articleViewCommit(extraMeta.getOutLink(), 99, message.getTargetId(), extraMeta.getTask());
                            } else {
                                LinkNavigator.open((Activity) context, extraMeta.getOutLink());
                                Logger.debug(TAG, "bindView 4 Type: " + extraMeta.getOutLink().getType() + "  id: " + extraMeta.getOutLink().getId());
                                articleViewCommit(extraMeta.getOutLink(), 99, message.getTargetId(), extraMeta.getTask());
                            }
                        }
                    });
                }
            } else {
                // Views are recycled, so listeners left over from a previously bound message must
                // be cleared when this one has no outer link.
                viewHolder.tv_ic3m_title.setOnClickListener(null);
                //点击消息下方item，若无外链，无响应
                viewHolder.rl_ic3m_item_footer.setOnClickListener(null);
            }


            // A recycled card still holds the item views of the message it showed before; they are
            // dropped before this message's items are added.
            viewHolder.ll_ic3m_items_root.removeAllViews();

            if (context != null) {
                if (extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {
                    // index counts only the items actually added, starting at 1. An item whose
                    // wanType is not 1 to 4 is skipped and does not use up a number.
                    int index = 1;
                    // hideLineLast is true right after a type 3 item was added and false after any
                    // other type. It makes each type 3 item that directly follows another type 3
                    // item hide its divider line. For types 3, 3, 1, 3, only the second item hides
                    // its line.
                    boolean hideLineLast = false;
                    for (Customize3ItemMeta itemMeta : extraMeta.getLinks()) {
                        int itemType = itemMeta.wanType;
                        View viewItem = null;
                        switch (itemType) {
                            case 1:
                                viewItem = getViewItem1(context, itemMeta, index, message.getTargetId());
                                if (viewItem != null) {
                                    hideLineLast = false;
                                }
                                break;
                            case 2:
                                viewItem = getViewItem2(context, itemMeta, index, message.getTargetId());
                                if (viewItem != null) {
                                    hideLineLast = false;
                                }
                                break;
                            case 3:
                                viewItem = getViewItem3(context, itemMeta, hideLineLast, index, message.getTargetId());
                                if (viewItem != null) {
                                    hideLineLast = true;
                                }
                                break;
                            case 4:
                                viewItem = getViewItem4(context, itemMeta, index, message.getTargetId());
                                if (viewItem != null) {
                                    hideLineLast = false;
                                }
                                break;
                        }

                        if (viewItem != null) {
                            viewHolder.ll_ic3m_items_root.addView(viewItem);
                            index++;
                        }
                    }

                }
            }

        } else {
            viewHolder.ll_ic3m_message.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the message's plain content text as the summary, with an empty spannable instead of
     * null when there is no content.
     */
    @Override
    public Spannable getContentSummary(Customize3ImageTextMessage data) {
        if (data != null && data.getContent() != null) {
            return new SpannableString(data.getContent());
        } else {
            return new SpannableString("");
        }
    }


    //类型1
    private View getViewItem1(final Context context, final Customize3ItemMeta itemMeta, final int index, final String targetId) {
        // Type 1 item: an optional image sized to the screen plus optional text, where tapping the
        // whole item opens the item's own link.
        ViewGroup viewRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);
        ImageView ivImage = viewRoot.findViewById(R.id.riv_ic3s1i_image);
        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            ivImage.setVisibility(View.VISIBLE);
            // The image is as wide as the screen minus 60 dp and about 0.46 times as high. For a
            // 1080 px screen at density 3 the width is 1080 − 180 = 900 px, and the height is 900
            // × 0.4603 + 0.5 = 414.77, truncated to 414 px.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float scale = ZhiyueApplication.getInstance().getScreenInfo().density;
            int imageWidth = (int) (screenWidth - scale * 60.0f + 0.5);

            int imageHeight = (int) (imageWidth * 0.4603f + 0.5);
            // The height is set on the layout params directly so the row reserves the image's
            // space before loading finishes, and the image is requested at exactly that size.
            ivImage.getLayoutParams().height = imageHeight;
            ImageLoader.followed().displayResized(ivImage, itemMeta.getImage(), imageWidth, imageHeight, null, ImageLoader.normalTabListener());
        } else {
            ivImage.setVisibility(View.GONE);
        }
        TextView tvContent = viewRoot.findViewById(R.id.tv_ic3s1i_content);
        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(itemMeta.getText());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // With a non-Activity context no listener is attached, so taps on the item do nothing.
        if (context != null && (context instanceof Activity)) {
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextLimitUtils.handleClick(v);
                    LinkNavigator.open((Activity) context, itemMeta);
                    Logger.debug(TAG, "getViewItem1 OnClick getType : " + itemMeta.getType() + "    getId : " + itemMeta.getId());
                    // index is the item's 1-based place among the added items and is sent as the
                    // statistics position.
                    articleViewCommit(itemMeta, index, targetId, itemMeta.getTask());
                }
            });
        }
        return viewRoot;
    }

    //类型2
    private View getViewItem2(final Context context, final Customize3ItemMeta itemMeta, final int index, final String targetId) {
        // Type 2 item: the image is loaded without the screen-based resizing of types 1 and 3.
        // When the text is blank the text view stays visible with empty text instead of being
        // hidden.
        ViewGroup viewRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);
        ImageView ivImage = viewRoot.findViewById(R.id.riv_ic3s2i_image);
        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.followed().display(itemMeta.getImage(), ivImage, ImageLoader.normalTabListener());
        } else {
            ivImage.setVisibility(View.GONE);
        }
        TextView tvContent = viewRoot.findViewById(R.id.tv_ic3s2i_content);
        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(itemMeta.getText());
        } else {
            tvContent.setText("");
        }

        if (context != null && (context instanceof Activity)) {
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextLimitUtils.handleClick(v);
                    LinkNavigator.open((Activity) context, itemMeta);
                    Logger.debug(TAG, "getViewItem2 OnClick getType : " + itemMeta.getType() + "    getId : " + itemMeta.getId());
                    articleViewCommit(itemMeta, index, targetId, itemMeta.getTask());
                }
            });
        }

        return viewRoot;
    }

    //类型3
    private View getViewItem3(final Context context, final Customize3ItemMeta itemMeta, boolean hideLineLast, final int index, final String targetId) {
        // Type 3 item: sized like type 1, plus a divider line that bindView can ask to hide.
        ViewGroup viewRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);
        ImageView ivImage = viewRoot.findViewById(R.id.riv_ic3s3i_image);
        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            ivImage.setVisibility(View.VISIBLE);

            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float scale = ZhiyueApplication.getInstance().getScreenInfo().density;
            int imageWidth = (int) (screenWidth - scale * 60.0f + 0.5);

            int imageHeight = (int) (imageWidth * 0.4603f + 0.5);
            ivImage.getLayoutParams().height = imageHeight;
            ImageLoader.followed().displayResized(ivImage, itemMeta.getImage(), imageWidth, imageHeight, null, ImageLoader.normalTabListener());
        } else {
            ivImage.setVisibility(View.GONE);
        }
        TextView tvContent = viewRoot.findViewById(R.id.tv_ic3s3i_content);
        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(itemMeta.getText());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // True when the previously added item was also type 3, so in a run of type 3 items only
        // the first keeps its divider.
        if (hideLineLast) {
            viewRoot.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);
        }

        if (context != null && (context instanceof Activity)) {
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextLimitUtils.handleClick(v);
                    LinkNavigator.open((Activity) context, itemMeta);
                    Logger.debug(TAG, "getViewItem3 OnClick getType : " + itemMeta.getType() + "    getId : " + itemMeta.getId());
                    articleViewCommit(itemMeta, index, targetId, itemMeta.getTask());
                }
            });
        }

        return viewRoot;
    }

    //类型4
    private View getViewItem4(final Context context, final Customize3ItemMeta itemMeta, final int index, final String targetId) {
        // Type 4 item: text only, with no image view.
        ViewGroup viewRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);
        TextView tvContent = viewRoot.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(itemMeta.getText());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (context != null && (context instanceof Activity)) {
            viewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextLimitUtils.handleClick(v);
                    LinkNavigator.open((Activity) context, itemMeta);
                    Logger.debug(TAG, "getViewItem4 OnClick getType : " + itemMeta.getType() + "    getId : " + itemMeta.getId());
                    articleViewCommit(itemMeta, index, targetId, itemMeta.getTask());
                }
            });
        }

        return viewRoot;
    }

    /**
     * Whole-message click and long click do nothing here; all navigation comes from the listeners
     * set on the title, footer and items.
     */
    @Override
    public void onItemClick(View v, int position, Customize3ImageTextMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View v, int position, Customize3ImageTextMessage content, UIMessage message) {

    }

    /**
     * Records a view statistic for a clicked link according to its type. Article and grab links
     * submit an article view with the given position and task and also report a message click
     * event. Url links submit a url view with "0" in place of the position and report no event.
     * Any other link type records nothing.
     */
    private void articleViewCommit(final LinkNavigator.Linkable link, int position, String targetId, String task) {
        if (StringUtils.equals(link.getLinkType(), "article")
                || StringUtils.equals(link.getLinkType(), "grab")) {
            StatisticalUtil.submit(ViewArticleCommiter.buildArticleView(link.getLinkId(), position, task));
            new EventReporter().report(EventReporter.ActionLabels.IM_MESSAGE, EventReporter.ActionCodes.MESSAGE_CLICK,
                    targetId, EventReporter.ActionTarget.ARTICLE, EventReporter.ActionSource.ARTICLE,
                    link.getLinkId(), "");
        } else if (StringUtils.equals(link.getLinkType(), "url")) {
            StatisticalUtil.submit(ViewArticleCommiter.buildUrlView("0", link.getLinkId(), task));
        }
    }
}
