/*
 * Binds topic cards for a RecyclerView from a list of TopicListBean. Each card gets at most seven
 * avatar urls and a title color chosen by position. Its margins depend on whether the position is
 * odd or even, and its update-count text is formatted from the bean's dynamic count. A click opens
 * TopicListActivity, replaces the sticky FeedTabState on EventBus and sends two analytics reports,
 * then calls the optional OnItemClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpViewTopicUx;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.live.model.FeedTabState;

public class MyUXRecyclerTopicAdapter extends RecyclerView.Adapter<MyUXRecyclerTopicAdapter.ViewHolder> {
    private List<TopicListBean> topicListBeans;
    /**
     * Optional. When it is null, clicks still navigate and report.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private String TAG = "MyUXRecyclerTopicAdapter";

    public MyUXRecyclerTopicAdapter(Context context, List<TopicListBean> topicListBeans) {
        this.context = context;
        this.topicListBeans = topicListBeans;
    }

    @NonNull
    @Override
    public MyUXRecyclerTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; the card's layout params are set on lin_card during bind.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_topic_ux,null);

        return new MyUXRecyclerTopicAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyUXRecyclerTopicAdapter.ViewHolder holder, int position) {
        // Exceptions during bind are logged and swallowed, leaving the holder partly updated.
        try {
            final TopicListBean topicListBean;
            MyUXRecyclerTopicAdapter.ViewHolder holder1 = holder;
            // Stays an empty list when the bean has no urls, so setAvatars receives an empty list
            // rather than null.
            List<String> stringList = new ArrayList<>();
            if (topicListBeans != null && topicListBeans.size() > 0) {
                topicListBean = topicListBeans.get(position);
                if (topicListBean != null && topicListBean.getActionUserImages() != null && topicListBean.getActionUserImages().size() > 0) {
                    stringList = topicListBean.getActionUserImages();
                    List<String> stringList1 = new ArrayList<>();
                    // Copies only the first seven urls into a new list, leaving the bean's own
                    // list untouched; ten urls, for example, keep indexes 0 to 6.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (i < 7) {
                            stringList1.add(stringList.get(i));
                        }
                    }

                    stringList = stringList1;
                }


                // Positions 0 and 1 each get their own title color, and every other position gets
                // a third. Setting it on each bind also resets the color on recycled holders.
                if (position == 0) {
                    holder1.text_topic_title_name.setTextColor(Color.parseColor("#D85033"));
                } else if (position == 1) {
                    holder1.text_topic_title_name.setTextColor(Color.parseColor("#EAAF35"));
                } else {
                    holder1.text_topic_title_name.setTextColor(Color.parseColor("#333333"));
                }
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int width = display.getWidth();
                // Width fills the column cell, and margins alternate by parity. Odd positions
                // get 4.5dp on the left, even positions 4.5dp on the right, leaving 9dp between
                // the two columns.
                ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if ((position+1) % 2 == 0) {//偶数在右面
                    // Odd positions (1, 3, ...) get 4.5 dp on the left; the else branch gives even
                    // positions 4.5 dp on the right. Both get dp2px(9) on top.
                    layoutParams.setMargins(DensityUtils.dp2px(context, 4.5f), DensityUtils.dp2px(context, 9), 0, 0);
                } else {
                    layoutParams.setMargins(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 9), DensityUtils.dp2px(context, 4.5f), 0);
                }
                holder1.lin_card.setLayoutParams(layoutParams);
                holder1.topic_item_images.setAvatars(stringList, 5);

                // Only a leading # is added to the title; an empty or null title clears the text.
                holder1.text_topic_title_name.setText(!TextUtils.isEmpty(topicListBean.getTitle()) ? "#"+topicListBean.getTitle() : "");
                // A count of 0 clears the text. 25000, for example, becomes 已更新2.5万条动态.
                holder1.text_topic_posted_num.setText(topicListBean.getDynamicCount() != 0 ? "已更新" + getDynamicNum(topicListBean.getDynamicCount()) + "条动态" : "");
                // Uses the position and bean captured at bind time.
                holder1.myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicListActivity.start(context,topicListBean.getSubjectId(),topicListBean.getClipId(),"recommend",position);
                        EventBus.getDefault().removeStickyEvent(FeedTabState.class);
                        EventBus.getDefault().postSticky(new FeedTabState(2, 1, position, topicListBean.getClipId(),topicListBean.getSubjectId()));

                        commitUserClickSubject(topicListBean.getClipId(),topicListBean.getSubjectId(),position + 1, EventReporter.ActionCodes.TOPIC_CARD);
                        String s = "";
                        topicClickCommit(position + s,topicListBean.getSubjectId(),topicListBean.getTitle());
                        // Runs after navigation and both reports, with the same 0-based position
                        // they used.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position, topicListBean);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG,"e="+e);
        }
    }

    @Override
    public int getItemCount() {
        return topicListBeans.size();
    }


    /**
     * Holds the card views found once when the holder is created; myView is the whole item and
     * serves as the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_card;
        private AvatarPileUpViewTopicUx topic_item_images;
        private ImageView img_topic_left_icon;
        private TextView text_topic_title_name;
        private TextView text_topic_posted_num;
        View myView;
        public ViewHolder(View itemView) {
            super(itemView);
            myView =itemView;

            lin_card = itemView.findViewById(R.id.lin_card);
            topic_item_images = itemView.findViewById(R.id.topic_item_images);
            img_topic_left_icon = itemView.findViewById(R.id.img_topic_left_icon);
            text_topic_title_name = itemView.findViewById(R.id.text_topic_title_name);
            text_topic_posted_num = itemView.findViewById(R.id.text_topic_posted_num);

        }
    }

    /**
     * Above 10000 the count is divided by 10000 and rounded half up to one decimal, so 10050 gives
     * "1.0万"; 10000 or less stays a plain integer string.
     */
    private String getDynamicNum(int countAll) {
        String postedNum="";
        if(countAll > 10000) {
            double num = countAll / 10000.0;
            BigDecimal b=BigDecimal.valueOf(num);
            double  f_num = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            postedNum = f_num + "万";
        } else {
            postedNum = countAll +"";
        }
        return postedNum;
    }

    /**
     * The action id is clipId, action, subjectId and the 1-based pos joined with underscores.
     */
    private void commitUserClickSubject(String clipId,String subjectId,int pos, String action) {
        String actionckid_s = clipId + "_" + action + "_" + subjectId + "_" + pos;
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportAction(EventReporter.ActionLabels.SUBJECT_CLICK,action,actionckid_s, EventReporter.ActionTarget.SUBJECT, EventReporter.ActionSource.LIST,"","");
    }

    /**
     * Builds the event JSON from the 0-based position string, subject id and title, then reports
     * it with fixed codes.
     */
    private void topicClickCommit(String st_pos,String st_subjectId, String st_title) {
        EiSourceBean eiSourceBean = new EiSourceBean();
        EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900038");

        eiSourceBean.setCe("topic");
        eiSourceBean.setPos(st_pos);
        eiSourceBean.setTopicid(st_subjectId);
        eiSourceBean.setTopic(st_title);

        eventInfoBean.setS(eiSourceBean);

        Gson gson = new Gson();
        String ei = gson.toJson(eventInfoBean);
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportEvent("1","10023",ei);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter.
     */
    public void setData(List<TopicListBean> topicListBeans) {
        this.topicListBeans = topicListBeans;
    }

    /**
     * Passing null turns the callback off.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Receives the 0-based position and the bean bound to the clicked card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TopicListBean topicListBean);
    }
}
