/*
 * Fills a RecyclerView with topic cards from a list of TopicListBean. Each card gets a
 * Glide-loaded background and a width and height in pixels derived from the screen width.
 * Positions 0 and 1 also get a head icon, show up to six avatar urls and pass the overflow to a
 * FlowLikeView on the card; one of two Runnables on the shared Handler then calls addFlowItem on
 * that view, repeating every 1200 ms. Other positions show up to nine avatars. A click opens
 * TopicListActivity, replaces the sticky FeedTabState on EventBus and sends two analytics reports
 * built by the private helpers below.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.FlowLikeView;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpViewTopic;
import com.google.gson.Gson;

import app.api.ApiEndpoints;

import io.rong.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.live.model.FeedTabState;

public class MyRecyclerTopicAdapter extends RecyclerView.Adapter<MyRecyclerTopicAdapter.ViewHolder> {
    private List<TopicListBean> topicListBeans;
    private Context context;

    /**
     * The FlowLikeView made most recently for position 1 (flowLikeView2) and for position 0
     * (flowLikeView3). task and task2 read these fields on each run, so the animation follows
     * whichever card was bound last.
     */
    private FlowLikeView flowLikeView2;
    private FlowLikeView flowLikeView3;
    /**
     * Created with the adapter, so it posts to the looper of the thread that builds the adapter;
     * task and task2 run on that thread.
     */
    public Handler handler = new Handler();
    private String TAG = "MyRecyclerTopicAdapter";
    /**
     * Keeps the caller's list reference; getItemCount and onBindViewHolder read it directly, so
     * later changes to that list appear once the caller notifies the adapter.
     */
    public MyRecyclerTopicAdapter(Context context, List<TopicListBean> topicListBeans) {
        this.context = context;
        this.topicListBeans = topicListBeans;
    }

    @NonNull
    @Override
    public MyRecyclerTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not applied here;
        // the card's size and margins are set on lin_card in onBindViewHolder instead.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_topic,null);

        return new MyRecyclerTopicAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerTopicAdapter.ViewHolder holder, int position) {

        // Any exception thrown while binding is caught at the end and only logged, so a failure
        // leaves the holder with whatever had been set before it.
        try {
            final TopicListBean topicListBean;
            MyRecyclerTopicAdapter.ViewHolder holder1 = holder;
            // Fresh lists on each bind: left and left_more serve position 0, right and right_more
            // serve position 1, center serves every other position. The _more lists hold the urls
            // past the sixth.
            List<String> stringList = new ArrayList<>();
            List<String> stringList_left = new ArrayList<>();//左边卡片数据
            List<String> stringList_right = new ArrayList<>();//右边卡片数据
            List<String> stringList_center = new ArrayList<>();//中间卡片数据

            List<String> stringList_left_more = new ArrayList<>();//左边卡片数据
            List<String> stringList_right_more = new ArrayList<>();//右边卡片数据
            // A null or empty list skips binding entirely, and the holder keeps what it showed
            // before.
            if (topicListBeans != null && topicListBeans.size() > 0) {
                topicListBean = topicListBeans.get(position);
                // Records the requested id before the load starts, so the callback below can tell
                // whether the holder was rebound while the bitmap was loading.
                holder1.bgImageId = topicListBean.getBgImageId();
                if (!TextUtils.isEmpty(topicListBean.getBgImageId())) {
                    Glide.with(context)
                            .asBitmap()
                            .load(ApiEndpoints.getImageUrl(topicListBean.getBgImageId()))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Holders are recycled. If this holder has since been bound to
                                    // a different background id, the late bitmap is dropped
                                    // instead of overwriting the newer card.
                                    if (!TextUtils.equals(holder1.bgImageId, topicListBean.getBgImageId())) {
                                        return;
                                    }
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                    holder1.lin_card.setBackground(bitmapDrawable);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                } else {
                    // With no background id, a fully transparent color replaces any background
                    // left on a recycled holder.
                    holder1.lin_card.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // Example: on a display 1080 px wide where dp2px returns 90 for 30 and 15 for 5,
                // the card is (1080 - 90 - 15) / 2 = 487 px wide, and its height is dp2px(90).
                // Integer division drops an odd pixel.
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                int width = display.getWidth();
                ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams((width - DensityUtils.dp2px(context, 30f) - DensityUtils.dp2px(context, 5f)) / 2, DensityUtils.dp2px(context, 90f));
                // Only the first two cards can show the head icon; other positions hide it further
                // down, so a recycled holder does not keep it. Whichever the parity, these two
                // cards get a top margin of dp2px(13) and the rest dp2px(5).
                if (position == 0 || position== 1) {
                    if (!TextUtils.isEmpty(topicListBean.getHeadImag())) {
                        holder1.img_topic_left_icon.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .asBitmap()
                                .load(ApiEndpoints.getImageUrl(topicListBean.getHeadImag()))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),resource);
                                        holder1.img_topic_left_icon.setBackground(bitmapDrawable);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        holder1.img_topic_left_icon.setVisibility(View.GONE);
                    }
                    if ((position+1) % 2 == 0) {
                        layoutParams.setMargins(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 13f), 0, 0);
                    } else {
                        layoutParams.setMargins(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 13f), 0, 0);
                    }
                } else {
                    if ((position+1) % 2 == 0) {//偶数在右面
                        layoutParams.setMargins(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 5f), 0, 0);
                    } else {
                        layoutParams.setMargins(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 5f), 0, 0);
                    }
                }

                holder1.lin_card.setLayoutParams(layoutParams);
                // stringList is the bean's own list; this loop only reads it.
                if (topicListBean.getActionUserImages() != null && topicListBean.getActionUserImages().size() > 0) {
                    stringList = topicListBean.getActionUserImages();
                    // Example: 8 urls at position 0 put indexes 0 to 5 in stringList_left and 6
                    // and 7 in stringList_left_more. At position 4, 12 urls keep indexes 0 to 8 in
                    // stringList_center and drop the rest.
                    for (int i = 0; i < stringList.size(); i++) {
                        if (position == 0) {
                            if (i < 6) {
                                stringList_left.add(topicListBeans.get(0).getActionUserImages().get(i));
                            } else {
                                stringList_left_more.add(topicListBeans.get(0).getActionUserImages().get(i));
                            }
                        } else if (position == 1) {
                            if (i < 6) {
                                stringList_right.add(topicListBeans.get(1).getActionUserImages().get(i));
                            } else {
                                stringList_right_more.add(topicListBeans.get(1).getActionUserImages().get(i));
                            }
                        } else {
                            if (i < 9) {
                                stringList_center.add(stringList.get(i));
                            }
                        }
                    }
                }


                // When more images exist than are shown, an empty string is appended as the last
                // avatar entry. Example: 8 images at position 0 give six urls plus "" in the left
                // list and two in left_more. A null image list adds nothing.
                if (topicListBeans.get(position).getActionUserImages() != null && topicListBeans.get(position).getActionUserImages().size() > 6) {//左边卡片六个数据
                    if (position == 0) {
                        stringList_left.add("");//最后放一个空数据进去
                    } else if (position == 1) {
                        stringList_right.add("");//最后放一个空数据进去
                    }
                }
                // Positions from 2 on get the trailing marker only past nine urls, matching the
                // nine kept in the loop above.
                if (topicListBeans.get(position).getActionUserImages() != null && topicListBeans.get(position).getActionUserImages().size() > 9) {//中间卡片9个
                    if (position != 0 && position != 1) {
                        stringList_center.add("");//最后放一个空数据进去
                    }
                }

                // A recycled holder may still carry the FlowLikeView from its last bind. Removing
                // it first keeps at most one on each card, and clearing the field leaves cards
                // from position 2 on without one.
                if (holder1.flowLikeView != null) {
                    holder1.rela_card_all.removeView(holder1.flowLikeView);
                    holder1.flowLikeView = null;
                }
                // Position 1 gives (1+1) % 2 == 0 and takes the right-hand branch with
                // flowLikeView2 and task. Position 0 takes the left-hand branch with flowLikeView3
                // and task2.
                if (position == 0 || position == 1) {      //图片
                    if ((position+1) % 2 == 0) {//偶数在右面
                        holder1.topic_item_images.setAvatars(stringList_right,7);

                        // A new FlowLikeView replaces the holder's previous one on every bind. The
                        // field keeps only the latest one, which is the one task animates.
                        flowLikeView2 = new FlowLikeView(context);
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 38), DensityUtils.dp2px(context, 56));
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        flowLikeView2.setLayoutParams(layoutParams1);
                        holder1.rela_card_all.addView(flowLikeView2);
                        holder1.flowLikeView = flowLikeView2;

                        flowLikeView2.setImages(stringList_right_more);
                        // Removing the pending run before posting keeps a single self-repeating
                        // chain for task. Without it, each rebind of position 1 would start
                        // another chain, and items would be added more often than every 1200 ms.
                        handler.removeCallbacks(task);
                        handler.post(task);
                    } else {//奇数在左面
                        holder1.topic_item_images.setAvatars(stringList_left,7);

                        flowLikeView3 = new FlowLikeView(context);
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 38), DensityUtils.dp2px(context, 56));
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        flowLikeView3.setLayoutParams(layoutParams1);
                        holder1.rela_card_all.addView(flowLikeView3);
                        holder1.flowLikeView = flowLikeView3;

                        flowLikeView3.setImages(stringList_left_more);
                        // Same rule for task2 and the position 0 card.
                        handler.removeCallbacks(task2);
                        handler.post(task2);
                    }
                } else {
                    // Cards from position 2 on never show the head icon, and their FlowLikeView
                    // was already removed above.
                    holder1.img_topic_left_icon.setVisibility(View.GONE);
                    holder1.topic_item_images.setAvatars(stringList_center,10);
                }

                // An empty or null title clears the text, so a recycled card does not keep a stale
                // title.
                holder1.text_topic_title_name.setText(!TextUtils.isEmpty(topicListBean.getTitle()) ? "#"+topicListBean.getTitle()+"#" : "");
                // A count of 0 clears the text. Other counts go through getDynamicNum; 12345, for
                // example, gives 已更新1.2万条动态.
                holder1.text_topic_posted_num.setText(topicListBean.getDynamicCount() != 0 ? "已更新" + getDynamicNum(topicListBean.getDynamicCount()) + "条动态" : "");
                // The listener captures this bind's position and bean, and a later bind of the
                // same holder replaces it.
                holder1.myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicListActivity.start(context,topicListBean.getSubjectId(),topicListBean.getClipId(),"recommend",position);
                        // Removing the old sticky FeedTabState before posting leaves only this
                        // click's state for subscribers that register later.
                        EventBus.getDefault().removeStickyEvent(FeedTabState.class);
                        EventBus.getDefault().postSticky(new FeedTabState(2, 1, position, topicListBean.getClipId(),topicListBean.getSubjectId()));

                        // The action report gets a 1-based position, while topicClickCommit gets
                        // the 0-based position as a string. For position 2 the first receives 3
                        // and the second receives "2".
                        commitUserClickSubject(topicListBean.getClipId(),topicListBean.getSubjectId(),position + 1, EventReporter.ActionCodes.TOPIC_CARD);
                        String s = "";
                        topicClickCommit(position + s,topicListBean.getSubjectId(),topicListBean.getTitle());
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
     * Finds the card's views once per holder. bgImageId and flowLikeView carry per-holder state
     * from one bind to the next, for the late-bitmap check and the FlowLikeView removal.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_card;
        private RelativeLayout rela_card_all;
        private AvatarPileUpViewTopic topic_item_images;
        private ImageView img_topic_left_icon;
        private TextView text_topic_title_name;
        private TextView text_topic_posted_num;
        View myView;
        String bgImageId;
        FlowLikeView flowLikeView;
        public ViewHolder(View itemView) {
            super(itemView);
            myView =itemView;

            lin_card = itemView.findViewById(R.id.lin_card);
            rela_card_all = itemView.findViewById(R.id.rela_card_all);
            topic_item_images = itemView.findViewById(R.id.topic_item_images);
            img_topic_left_icon = itemView.findViewById(R.id.img_topic_left_icon);
            text_topic_title_name = itemView.findViewById(R.id.text_topic_title_name);
            text_topic_posted_num = itemView.findViewById(R.id.text_topic_posted_num);

        }
    }

    /**
     * Counts above 10000 are shown in units of 万, rounded half up to one decimal: 12345 becomes
     * 1.2345, then 1.2, giving "1.2万", and 20000 gives "2.0万" because the double prints its .0.
     * Counts of 10000 or less print as plain integers.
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
     * Sends one action report whose id joins clipId, action, subjectId and the 1-based pos with
     * underscores, in that order; the last two reportAction arguments are empty strings.
     */
    private void commitUserClickSubject(String clipId,String subjectId,int pos, String action) {
        String actionckid_s = clipId + "_" + action + "_" + subjectId + "_" + pos;
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportAction(EventReporter.ActionLabels.SUBJECT_CLICK,action,actionckid_s, EventReporter.ActionTarget.SUBJECT, EventReporter.ActionSource.LIST,"","");
    }

    /**
     * Puts position, subject id and title into an EiSourceBean inside an EventInfoBean, serializes
     * that to JSON with Gson and passes it to reportEvent. The codes passed alongside are fixed,
     * so they are the same for every topic click.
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
     * Reposts itself before adding an item, so it keeps firing every 1200 ms on the handler's
     * thread and does nothing on runs where flowLikeView2 is null.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1200);//设置延迟时间，此处是1200毫秒，为添加一朵Xin的间隔时间
            if (flowLikeView2 != null) {
                flowLikeView2.addFlowItem();//添加Xin
            }
        }
    };

    /**
     * Same loop for flowLikeView3, the FlowLikeView of the position 0 card.
     */
    private Runnable task2 = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1200);//设置延迟时间，此处是1200毫秒，为添加一朵Xin的间隔时间
            if (flowLikeView3 != null) {
                flowLikeView3.addFlowItem();//添加Xin
            }
        }
    };

    /**
     * Swaps only the reference; the caller has to notify the adapter before RecyclerView rebinds.
     */
    public void setData(List<TopicListBean> topicListBeans) {
        this.topicListBeans = topicListBeans;
    }
}
