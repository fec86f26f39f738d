/*
 * Renders a chat bubble from extra metadata that holds a top title, a bottom title and a list of
 * link items. Each item is drawn with one of four layouts chosen by its wanType, and any other
 * wanType is skipped. newView inflates the outer layout and caches its widgets in a ViewHolder
 * tag. bindView reads that tag, clears the item container and inflates a fresh child for each
 * item. A tapped child opens its own item through LinkNavigator, but only when the view's context
 * is an Activity.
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

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import image.ImageLoader;

public abstract class Customize3MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3Message> {
    /**
     * Computed once, when the class loads, from the application's display metrics, so the
     * application instance must already exist. The value is the screen width minus 60 density
     * units, rounded. Example: 1080 px wide at density 3 gives 1080 - 180 + 0.5 = 900.5, cast to
     * 900.
     */
    static int IMAGE_WIDTH = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - ZhiyueApplication.getInstance().getDisplayMetrics().density * 60 + 0.5);// 图片宽

    /**
     * Scales IMAGE_WIDTH by 0.4603 and rounds half up: 900 gives 414.27 + 0.5 = 414.77, cast to
     * 414.
     */
    static int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 0.4603f + 0.5);// 图片高

    /**
     * Set as the view tag in newView, so bindView can reach the outer widgets of a recycled view
     * without looking them up again.
     */
    public class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
    }


    /**
     * Type 1 child: an optional image at the fixed IMAGE_WIDTH x IMAGE_HEIGHT size above optional
     * text. Each part is hidden with GONE when its field is empty, and a new view is inflated on
     * every call.
     */
    private View getViewItem1(final Context context, final Customize3ItemMeta itemMeta) {
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);
        ImageView riv_ic3s1i_image = (ImageView) convertView.findViewById(R.id.riv_ic3s1i_image);
        if (StringUtils.isNotEmpty(itemMeta.getImage())) {
            riv_ic3s1i_image.setVisibility(View.VISIBLE);
            // Sets the height on the view's existing layout params, so the row reserves
            // IMAGE_HEIGHT whatever size the loaded image has.
            riv_ic3s1i_image.getLayoutParams().height = IMAGE_HEIGHT;
            ImageLoader.getInstance().display(riv_ic3s1i_image, itemMeta.getImage(), IMAGE_WIDTH, IMAGE_HEIGHT, null, ImageLoader.defaultOptions());
        } else {
            riv_ic3s1i_image.setVisibility(View.GONE);
        }
        TextView tv_ic3s1i_content = (TextView) convertView.findViewById(R.id.tv_ic3s1i_content);
        if (StringUtils.isNotEmpty(itemMeta.getText())) {
            tv_ic3s1i_content.setVisibility(View.VISIBLE);
            tv_ic3s1i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s1i_content.setVisibility(View.GONE);
        }

        // LinkNavigator.navigate takes an Activity, so with any other context the child gets no
        // listener and a tap does nothing.
        if (context instanceof Activity) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.navigate((Activity) context, itemMeta);
                }
            });
        }
        return convertView;
    }

    /**
     * Type 2 child: the image loads with no target size and no forced height. Unlike the other
     * types, empty text does not hide the TextView; it only sets it to an empty string.
     */
    private View getViewItem2(final Context context, final Customize3ItemMeta itemMeta) {
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);
        ImageView riv_ic3s2i_image = (ImageView) convertView.findViewById(R.id.riv_ic3s2i_image);
        if (StringUtils.isNotEmpty(itemMeta.getImage())) {
            riv_ic3s2i_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(itemMeta.getImage(), riv_ic3s2i_image, ImageLoader.defaultOptions());
        } else {
            riv_ic3s2i_image.setVisibility(View.GONE);
        }
        TextView tv_ic3s2i_content = (TextView) convertView.findViewById(R.id.tv_ic3s2i_content);
        if (StringUtils.isNotEmpty(itemMeta.getText())) {
            tv_ic3s2i_content.setVisibility(View.VISIBLE);
            tv_ic3s2i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s2i_content.setText("");
        }

        if (context instanceof Activity) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.navigate((Activity) context, itemMeta);
                }
            });
        }
        return convertView;
    }

    /**
     * Type 3 child: handles image and text like type 1, and also hides its divider line when
     * isLast is true. bindView passes true when the previously added child was also type 3.
     */
    private View getViewItem3(final Context context, final Customize3ItemMeta itemMeta, boolean isLast) {
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);
        ImageView riv_ic3s3i_image = (ImageView) convertView.findViewById(R.id.riv_ic3s3i_image);
        if (StringUtils.isNotEmpty(itemMeta.getImage())) {
            riv_ic3s3i_image.setVisibility(View.VISIBLE);
            riv_ic3s3i_image.getLayoutParams().height = IMAGE_HEIGHT;
            ImageLoader.getInstance().display(riv_ic3s3i_image, itemMeta.getImage(), IMAGE_WIDTH, IMAGE_HEIGHT, null, ImageLoader.defaultOptions());
        } else {
            riv_ic3s3i_image.setVisibility(View.GONE);
        }
        TextView tv_ic3s3i_content = (TextView) convertView.findViewById(R.id.tv_ic3s3i_content);
        if (StringUtils.isNotEmpty(itemMeta.getText())) {
            tv_ic3s3i_content.setVisibility(View.VISIBLE);
            tv_ic3s3i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s3i_content.setVisibility(View.GONE);
        }

        if (isLast) {
            convertView.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);
        }

        if (context instanceof Activity) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.navigate((Activity) context, itemMeta);
                }
            });
        }
        return convertView;
    }

    private View getViewItem4(final Context context, final Customize3ItemMeta itemMeta) {
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);
        TextView tv_ic3s4i_content = (TextView) convertView.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotEmpty(itemMeta.getText())) {
            tv_ic3s4i_content.setVisibility(View.VISIBLE);
            tv_ic3s4i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s4i_content.setVisibility(View.GONE);
        }

        if (context instanceof Activity) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.navigate((Activity) context, itemMeta);
                }
            });
        }
        return convertView;
    }

    /**
     * A tap on the whole bubble does nothing; navigation is wired to each child in bindView.
     */
    @Override
    public void onItemClick(View view, int position, Customize3Message content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);

        // bindView casts this tag back to ViewHolder and binds nothing if the tag is null.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, Customize3Message content, UIMessage message) {
        // If the content, the view or its tag is null, the view keeps everything from its previous
        // bind, including old children.
        if (content != null && v != null && v.getTag() != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            Customize3MessageExtraMeta meta = content.getExtraMeta();
            if (meta != null) {
                holder.ll_ic3m_message.setVisibility(View.VISIBLE);
                holder.tv_ic3m_title.setText(meta.getTopTitle());
                holder.tv_ic3m_link.setText(meta.getBottomTitle());

                // Views are recycled across messages, so the previous message's children must be
                // removed first or they would pile up.
                holder.ll_ic3m_items_root.removeAllViews();
                View viewItem = null;
                // Carries into the next type 3 call whether the last added child was type 3.
                // Example: types 3, 3, 1, 3 hide only the second item's divider, because the type
                // 1 resets the flag.
                boolean isLastShowItemLineGone = false; // 标示上一个显示的是item3

                final Context context = v.getContext();
                if (context != null && meta.getLinks() != null && meta.getLinks().size() > 0) {
                    for (Customize3ItemMeta itemMeta : meta.getLinks()) {
                        // An unmatched wanType hits no case. viewItem stays null, nothing is
                        // added, and the flag keeps its value, so an unknown item between two type
                        // 3 items doesn't break the divider rule.
                        switch (itemMeta.wanType) {
                            case 1:
                                viewItem = getViewItem1(context, itemMeta);
                                isLastShowItemLineGone = false;
                                break;
                            case 2:
                                viewItem = getViewItem2(context, itemMeta);
                                isLastShowItemLineGone = false;
                                break;
                            case 3:
                                viewItem = getViewItem3(context, itemMeta, isLastShowItemLineGone);
                                // getViewItem3 always returns a view, so this always sets the flag
                                // to true.
                                isLastShowItemLineGone = viewItem != null;
                                break;
                            case 4:
                                viewItem = getViewItem4(context, itemMeta);
                                isLastShowItemLineGone = false;
                                break;
                        }

                        if (viewItem != null) {
                            holder.ll_ic3m_items_root.addView(viewItem);
                            // Reset so that an unmatched wanType on the next pass cannot add this
                            // same view again.
                            viewItem = null;
                        }
                    }
                }
            } else {
                holder.ll_ic3m_message.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Customize3Message data) {
        if (data != null && data.getContent() != null) {
            return new SpannableString(data.getContent());
        } else
            return new SpannableString("");
    }

    @Override
    public void onItemLongClick(View view, int position, Customize3Message content, UIMessage message) {

    }
}
