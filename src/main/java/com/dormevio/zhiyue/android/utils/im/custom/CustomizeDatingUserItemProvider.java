/*
 * Renders a chat row that shows up to two dating user cards. bindView sizes both images as squares
 * from the screen width, hides both cards, and then calls bindData. bindData parses the message
 * content as a JSON array and fills card 1 from element 0 and card 2 from element 1, converting
 * each through JsonParser into a JiaoyouItemsBean. setText, setDesc and setSex hide a view when
 * its value is missing, so data from a recycled row does not stay on screen. Tapping a visible
 * card opens JiaoYouDetailDialog for that user. The conversation-list summary uses the message's
 * extra field instead of its content.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.JiaoYouDetailDialog;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;
import image.ImageLoader;

/**
 * 交友用户列表
 */
@ProviderTag(messageContent = CustomizeDatingUserMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeDatingUserItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingUserMessage> {

    /**
     * Holds the views of both cards. Fields ending in 1 belong to the first card and fields ending
     * in 2 to the second, and newView assigns every one of them.
     */
    public class ViewHolder {
        TextView tvName1, tvName2;
        TextView tvLocation1, tvLocation2;
        TextView tvDesc1, tvDesc2;
        TextView tvAge1, tvAge2;
        ImageView ivSex1, ivSex2;
        SingleLineLayout sll1, sll2;
        LinearLayout llRoot1, llRoot2;
        ImageView ivImage1, ivImage2;
    }

    @Override
    public void bindView(View view, int position, CustomizeDatingUserMessage element, UIMessage message) {
        // Skips views without a holder tag, since every view lookup below goes through it.
        if (element == null || view == null || view.getTag() == null) {
            return;
        }
        Logger.info("CustomizeDatingUserItemProvider", "bindView");
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // New params are built on each bind, and both images share this one instance.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Context context = view.getContext();
        // The side of the square image is the screen width minus the activity horizontal margin on
        // both sides, minus 10dp on both sides. Example: a 1080px screen with a 48px margin, where
        // 10dp is 30px, gives 1080 - 96 - 60 = 924px.
        int size = DensityUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2) - DensityUtils.dp2px(context, 10.0F) * 2;
        params.width = size;
        params.height = size;
        viewHolder.ivImage1.setLayoutParams(params);
        viewHolder.ivImage2.setLayoutParams(params);

        // Both cards start hidden and bindData shows only the ones it fills. A row reused for a
        // message with one user therefore does not keep a second card from before.
        viewHolder.llRoot1.setVisibility(View.GONE);
        viewHolder.llRoot2.setVisibility(View.GONE);
        bindData(element.getContent(), viewHolder);
    }

    /**
     * Visibility of the two cards is decided only here. Each view inside a card is set whenever
     * that card is filled.
     */
    public void bindData(String json, ViewHolder holder) {
        if (TextUtils.isEmpty(json)) {
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            // An empty array is valid JSON but has no user for either card.
            if (array.length() == 0) {
                holder.llRoot1.setVisibility(View.GONE);
                holder.llRoot2.setVisibility(View.GONE);
                return;
            }

            if (array.length() > 0) {
                // getDataItemBean returns null for a missing, empty or unparsable element, and the
                // card then stays hidden.
                final JiaoyouItemsBean dib1 = getDataItemBean(array.optJSONObject(0));
                if (dib1 != null) {
                    setText(dib1.getName(), holder.tvName1);
                    setText(dib1.getArea(), holder.tvLocation1);
                    setDesc(dib1, holder.tvDesc1);

                    int age = dib1.getAge();
                    // An age of 0 hides the age view. Any other value is shown with "岁" appended,
                    // so 25 becomes "25岁".
                    setText(age == 0 ? "" : (age + "岁"), holder.tvAge1);

                    setSex(dib1, holder.ivSex1);
                    holder.sll1.setData(dib1.getTags());

                    // Only the first entry of the comma-separated image list is displayed.
                    ArrayList<String> images = getImages(dib1.getImageId());
                    if (images != null && images.size() > 0) {
                        String image = images.get(0);
                        // Values starting with "http" load through Glide. Any other value goes to
                        // ImageLoader.displayImage.
                        if (image.startsWith("http")) {
                            Glide.with(holder.ivImage1.getContext()).load(image).into(holder.ivImage1);
                        } else {
                            ImageLoader.getInstance().displayImage(images.get(0), holder.ivImage1, null);
                        }
                    } else {
                        // Clearing the drawable keeps a reused view from showing the previous
                        // user's photo.
                        holder.ivImage1.setImageDrawable(null);
                    }

                    holder.llRoot1.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so a recycled card opens the user it
                    // now shows. The cast needs the card's context to be an Activity; any other
                    // context throws ClassCastException on tap.
                    holder.llRoot1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dib1 != null) {
                                new JiaoYouDetailDialog((Activity) holder.llRoot1.getContext(), dib1, true);
                            }
                        }
                    });
                }
            }

            // The second card is filled only when the array has at least two elements, and any
            // further elements are ignored.
            if (array.length() > 1) {
                final JiaoyouItemsBean dib2 = getDataItemBean(array.optJSONObject(1));
                if (dib2 != null) {
                    setText(dib2.getName(), holder.tvName2);
                    setText(dib2.getArea(), holder.tvLocation2);
                    setDesc(dib2, holder.tvDesc2);
                    int age2 = dib2.getAge();
                    setText(age2 == 0 ? "" : (age2 + "岁"), holder.tvAge2);
                    setSex(dib2, holder.ivSex2);
                    holder.sll2.setData(dib2.getTags());

                    ArrayList<String> images2 = getImages(dib2.getImageId());
                    if (images2 != null && images2.size() > 0) {
                        String image = images2.get(0);
                        if (image.startsWith("http")) {
                            Glide.with(holder.ivImage2.getContext()).load(image).into(holder.ivImage2);
                        } else {
                            ImageLoader.getInstance().displayImage(images2.get(0), holder.ivImage2, null);
                        }
                    } else {
                        holder.ivImage2.setImageDrawable(null);
                    }

                    holder.llRoot2.setVisibility(View.VISIBLE);
                    holder.llRoot2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dib2 != null) {
                                new JiaoYouDetailDialog((Activity) holder.llRoot2.getContext(), dib2, true);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
        }
    }

    /**
     * Re-serialises one array element and hands it to JsonParser. A null or empty object, or a
     * parser error, gives null.
     */
    public JiaoyouItemsBean getDataItemBean(JSONObject json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JsonParser.fromJson(json.toString(), JiaoyouItemsBean.class);
        } catch (DataParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits a comma-separated image list and drops empty entries. "a,,b" gives [a, b], "a" gives
     * [a], and null or "" gives an empty list, so the result is never null.
     */
    public ArrayList<String> getImages(String images) {
        ArrayList<String> listImage = new ArrayList<>();
        if (TextUtils.isEmpty(images)) {
            return listImage;
        }
        if (!images.contains(",")) {
            listImage.add(images);
        } else {
            String[] pics = images.split(",");
            for (int i = 0; i < pics.length; i++) {
                if (!TextUtils.isEmpty(pics[i])) {
                    listImage.add(pics[i]);
                }
            }
        }
        return listImage;
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingUserMessage element) {
        if (element == null) {
            return new SpannableString("");
        }
        String ext = element.getExtra();
        String result = TextUtils.isEmpty(ext) ? "" : ext;
        return new SpannableString(result);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeDatingUserMessage taskMessage, UIMessage uiMessage) {

    }

    /**
     * When the description is empty, falls back to the join time formatted by
     * DateUtils.formatTime. Any exception from the formatting leaves the time empty, and the view
     * is then hidden.
     */
    public void setDesc(JiaoyouItemsBean item, TextView tv) {
        if (item == null) {
            tv.setVisibility(View.GONE);
            return;
        }
        String desc = item.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            tv.setText(desc);
            tv.setVisibility(View.VISIBLE);
        } else {
            // 设置为已加入生活圈时长
            String time = "";
            try {
                time = DateUtils.formatTime(item.getJoinAppTime());
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(time)) {
                // %1$s receives the formatted join time.
                tv.setText(String.format("已加入生活圈: %1$s", time));
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setText("");
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A sex of 0 hides the icon. 1 shows the man icon, and any other non-zero value shows the
     * woman icon.
     */
    public void setSex(JiaoyouItemsBean item, ImageView imageView) {
        if (item == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        int sex = item.getSex();
        if (sex == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(sex == 1 ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for names, areas and ages. Null or empty text hides the view instead of leaving a blank
     * gap.
     */
    public void setText(String text, TextView tv) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
            return;
        }

        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_user_message, null);
        ViewHolder holder = new ViewHolder();
        // Every holder field is filled from this layout, and bindData uses all of them without
        // null checks.
        holder.ivImage1 = view.findViewById(R.id.icdum_iv_image1);
        holder.ivImage2 = view.findViewById(R.id.icdum_iv_image2);
        holder.ivSex1 = view.findViewById(R.id.icdum_iv_sex1);
        holder.ivSex2 = view.findViewById(R.id.icdum_iv_sex2);
        holder.llRoot1 = view.findViewById(R.id.icdum_ll_root1);
        holder.llRoot2 = view.findViewById(R.id.icdum_ll_root2);
        holder.tvName1 = view.findViewById(R.id.icdum_tv_name1);
        holder.tvName2 = view.findViewById(R.id.icdum_tv_name2);
        holder.tvLocation1 = view.findViewById(R.id.icdum_tv_location1);
        holder.tvLocation2 = view.findViewById(R.id.icdum_tv_location2);
        holder.tvDesc1 = view.findViewById(R.id.icdum_tv_desc1);
        holder.tvDesc2 = view.findViewById(R.id.icdum_tv_desc2);
        holder.tvAge1 = view.findViewById(R.id.icdum_tv_age1);
        holder.tvAge2 = view.findViewById(R.id.icdum_tv_age2);
        holder.sll1 = view.findViewById(R.id.icdum_single_line_layout1);
        holder.sll2 = view.findViewById(R.id.icdum_single_line_layout2);
        view.setTag(holder);
        return view;
    }
}
