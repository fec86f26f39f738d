/*
 * Runs a swipeable card deck for a dating feed inside an activity. It loads the user's own
 * profile, fills one shared items list from guide data and/or paged feed responses, and binds that
 * list through MyAdapter into a RecyclerView laid out by CardLayoutManager. Every swipe, whether
 * dragged or started by a button, ends in the SwipeCallback. The callback reports likes to the
 * server, pushes undoable ones onto undoStack, advances the guide step and asks for more pages.
 * Once two swipes have been counted, login, phone binding and a dating profile are required, and
 * onActivityResult folds the results of those pages back into the controller's flags. setupCards,
 * run from initView, has to come before anything else, because it creates the helpers, buttons and
 * adapter the other methods use.
 */
package com.dormevio.zhiyue.android.controller;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.json.ActivityController;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouDataBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouGuideMain;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouMain;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouPersonalActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.swipe.AddAnimator;
import com.dormevio.zhiyue.android.view.swipe.CardLayoutManager;
import com.dormevio.zhiyue.android.view.swipe.CardSwipeConfig;
import com.dormevio.zhiyue.android.view.swipe.CardSwipeHelper;
import com.dormevio.zhiyue.android.view.swipe.ReItemTouchHelper;
import com.dormevio.zhiyue.android.view.swipe.SwipeCallback;
import com.dormevio.zhiyue.android.view.widget.GuideDialog;
import com.dormevio.zhiyue.android.view.widget.LikeTipDialog;
import com.dormevio.zhiyue.android.view.widget.LimitDialog;
import com.dormevio.zhiyue.android.view.widget.MatchDialog;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.dormevio.zhiyue.android.view.widget.SuperLikeTipDialog;
import com.dormevio.zhiyue.android.view.widget.WaveButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import http.HttpResponse;
import callback.JsonResponseCallback;
import image.ImageLoader;
import badge.BadgeHelper;
import badge.CardLinkRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaoYouMainController extends ActivityController {

    /**
     * The clip this deck belongs to. initView replaces it with a non-null model, and its id feeds
     * statistics, the match dialog, the info page and CardLinkRecorder.
     */
    public ClipMeta clip;

    /**
     * Source of the current user and of every network call in this controller: feed, guide, own
     * profile, like and revoke.
     */
    public ZhiyueModel model;

    /**
     * Persistent settings behind the guide flag, the swipe count, the per-user super-like time and
     * limit, and the like-guide marker.
     */
    public UserSettings datingManager;

    public String clipId;

    /**
     * Assigned in setupCards only after the first load request is issued; the load callbacks reach
     * its adapter.
     */
    public RecyclerView recyclerView;

    /**
     * Created in setupCards over the same items list the adapter binds. It is told the login,
     * dating-user, guide and swipe-count state, and whether the placeholder card is showing.
     */
    public CardSwipeHelper cardSwipeHelper;

    /**
     * The four action buttons are found in setupControls. setActionButtonsEnabled locks and
     * unlocks them together, and the regret button also locks itself while a card is re-inserted.
     */
    public View regretButton;

    public View unlikeButton;

    public View likeButton;

    public View superLikeButton;

    /**
     * Wraps cardSwipeHelper. swipeManually starts a swipe from a button press with direction 4, 8
     * or 1, which onSwiped treats as dislike, like and super like.
     */
    public ReItemTouchHelper itemTouchHelper;

    /**
     * Badge button placed by BadgeHelper. setupCards finds it only outside the guide; otherwise
     * onActivityResult looks it up later.
     */
    public Button cueButton;

    /**
     * The user's own dating profile as returned by datingMe; only its first image id is read, into
     * myImageId.
     */
    public JiaoyouItemsBean myProfile;

    /**
     * Item animator for cards put back by the regret button. Its finish callback makes the regret
     * button clickable again.
     */
    public AddAnimator addAnimator;

    /**
     * Cards in display order, with position 0 on top. The loaders, the regret button and the guide
     * exit all mutate this list, and it is shared with cardSwipeHelper. Whenever a load leaves it
     * empty, one placeholder from generateEmptyBean is added.
     */
    public List<JiaoyouItemsBean> items = new ArrayList<>();

    // 撤回
    public LinkedList<JiaoyouItemsBean> undoStack = new LinkedList<JiaoyouItemsBean>();

    /**
     * Paging cursor sent to datingFeed. "0" requests the first page, each successful response
     * stores data.getNext(), and onSwiped treats "-1" as the end of the feed.
     */
    public String feedCursor = "0";

    /**
     * Request codes checked in onActivityResult: 100 for the image viewer, 101 for the info page,
     * 102 for login. 103 is passed to the phone-binding page but has no branch there.
     */
    public int imageRequestCode = 100;

    public int infoRequestCode = 101;

    public int loginRequestCode = 102;

    public int bindPhoneRequestCode = 103;

    /**
     * Key for the per-user super-like time and like-guide marker. Set in the constructor and
     * refreshed in trackPageView.
     */
    public String userId;

    // 是否为缘分用户（如果没有就去弹出，填写问卷调查）
    public boolean isDatingUser = false;

    // 是否已登录（非游客）
    public boolean loggedIn;

    /**
     * Holds one card's views. It sizes the picture area once, at creation, from the width, edges
     * and height budget that MyAdapter passes in.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View root;

        public View click;

        public RelativeLayout relativeLayout;

        private boolean fromDialg;

        public ImageView avatarImageView;

        public ImageView likeImageView;

        public ImageView dislikeImageView;

        public ImageView superLikeView;

        public View viewLike;

        public View viewSuperLike;

        public TextView name;

        public TextView location;

        public TextView age;

        public TextView desc;

        public ImageView sex;

        public ImageView leftArrowView;

        public ImageView rightArrowView;

        public ImageView seePicsView;

        public LinearLayout seePicsRoot;

        public WaveButton waveBtn;

        public SingleLineLayout singleLineLayout;

        public View empty;

        public View bottom;

        public TextView count;

        public View countContainer;

        public MyViewHolder(View itemView, int screenWidth, int leftEdge, int rightEdge, boolean compact, int screenHeight) {
            super(itemView);
            root = itemView;
            click = itemView.findViewById(R.id.rl_ijm_main);
            avatarImageView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            likeImageView = (ImageView) itemView.findViewById(R.id.iv_like);
            dislikeImageView = (ImageView) itemView.findViewById(R.id.iv_dislike);
            leftArrowView = (ImageView) itemView.findViewById(R.id.iv_ijm_guide_left);
            rightArrowView = (ImageView) itemView.findViewById(R.id.iv_ijm_guide_right);
            superLikeView = (ImageView) itemView.findViewById(R.id.iv_superlike);
            seePicsView = (ImageView) itemView.findViewById(R.id.iv_ijm_guide_see_pics);
            seePicsRoot = (LinearLayout) itemView.findViewById(R.id.ll_ijm_guide_see_pics);
            waveBtn = (WaveButton) itemView.findViewById(R.id.ijm_wave_btn);
            viewLike = itemView.findViewById(R.id.iv_ijm_like_you);
            viewSuperLike = itemView.findViewById(R.id.iv_ijm_superlike_you);
            sex = (ImageView) itemView.findViewById(R.id.iv_ijm_sex);

            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ijm_pic);
            ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
            // _width is the card width left after both edges. Example: screenWidth 1044, leftEdge
            // 30 and rightEdge 39 give 975 px. With compact set, leftEdge would be subtracted
            // again (945), but onCreateViewHolder passes false.
            int _width = screenWidth - leftEdge - rightEdge;
            lp.width = _width - (compact ? leftEdge : 0);

            avatarImageView.getLayoutParams().width = _width - (compact ? leftEdge : 0);
            // A non-zero screenHeight is the height budget for the card. It is capped at _width,
            // so the picture is never taller than _width. Example: 1338 is cut to 975, giving a
            // square, while 918 stays 918. Zero falls back to a _width square and also sets the
            // click area's width.
            if (screenHeight != 0) {
                if (screenHeight > _width) {
                    screenHeight = _width;
                }
                relativeLayout.getLayoutParams().height = screenHeight;
                avatarImageView.getLayoutParams().height = screenHeight;
            } else {
                click.getLayoutParams().width = _width - (compact ? leftEdge : 0);
                relativeLayout.getLayoutParams().height = _width - (compact ? leftEdge : 0);
                avatarImageView.getLayoutParams().height = _width - (compact ? leftEdge : 0);
            }
            // The sizes were written into the existing LayoutParams objects, so a layout pass is
            // requested for them to take effect.
            relativeLayout.requestLayout();

            name = (TextView) itemView.findViewById(R.id.tv_name);
            location = (TextView) itemView.findViewById(R.id.tv_ijm_location);

            name = (TextView) itemView.findViewById(R.id.tv_name);
            age = (TextView) itemView.findViewById(R.id.tv_age);
            desc = (TextView) itemView.findViewById(R.id.tv_ijm_desc);
            singleLineLayout = (SingleLineLayout) itemView.findViewById(R.id.ajyp_ijm_single_line_layout);
            // onBindViewHolder swaps empty and bottom: the placeholder card shows empty and hides
            // bottom, and a real card does the reverse.
            empty = itemView.findViewById(R.id.tv_ijm_noMore);
            bottom = itemView.findViewById(R.id.rl_ijm_bottom_);
            count = (TextView) itemView.findViewById(R.id.tv_ijm_count);
            countContainer = itemView.findViewById(R.id.ll_ijm_count);

        }

    }

    /**
     * Binds items to MyViewHolder and drives the guide arrows. As an inner class it reads the
     * controller's items, guide state and screen size directly.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        /**
         * These defaults are overwritten in the constructor with the pixel values of 10 dp and 13
         * dp.
         */
        private int leftEdge = 10;

        private int rightEdge = 13;

        /**
         * Card height budget given to every holder: the screen height minus the dp reserved for
         * the controls around the card.
         */
        private int srcHeigth;

        /**
         * Initialised from the controller's screenWidth, so the adapter must be built after the
         * constructor sets it, as setupCards does. 12 dp is removed before the holder subtracts
         * the edges.
         */
        private int srcWidth = screenWidth - DensityUtils.dp2px(activity, 12);

        public MyAdapter() {

            leftEdge = DensityUtils.dp2px(activity, 10);

            rightEdge = DensityUtils.dp2px(activity, 13);

            srcHeigth = getResources2().getDisplayMetrics().heightPixels;

            // 减去卡片以外控件所占的高度
            int bottom = 0;
            // Compact mode reserves 130 dp and normal mode 165 dp, and both add 169 dp more.
            // Example: normal mode reserves 334 dp; if that is 1002 px on a 2340 px screen, 1338
            // px remain.
            if (compactMode) {
                bottom = 130;
            } else {
                bottom = 165;
            }

            bottom += 169;

            srcHeigth = srcHeigth - DensityUtils.dp2px(activity, bottom);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jiaoyou_main, viewGroup, false);
            // compact is passed as false here, so holders never subtract leftEdge a second time.
            return new MyViewHolder(view, srcWidth, leftEdge, rightEdge, false, srcHeigth);
        }

        /**
         * Infinite arrow animators, keyed by the view they move. Holders are recycled, so any
         * animator already running on a view is cancelled before another starts; without this,
         * repeating animators would pile up on one arrow.
         */
        private final Map<View, ObjectAnimator> arrowAnimators = new HashMap<>();

        private void cancelArrowAnimator(View view) {
            ObjectAnimator old = arrowAnimators.remove(view);
            if (old != null) {
                old.cancel();
            }
        }

        /**
         * Hides the view and stops both its view animation and any tracked ObjectAnimator. Used
         * wherever a card should show no arrow.
         */
        public void goneWithClearAnimate(View view) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            cancelArrowAnimator(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            ImageView iv = viewHolder.avatarImageView;

            final JiaoyouItemsBean bean = items.get(position);

            // A null bean skips all content binding and only reaches the guide-arrow step below.
            if (bean != null) {
                // Placeholder card: it shows its image resource and the no-more text, drops the
                // click listener, hides every overlay and arrow, and returns before the guide step
                // so no arrow appears on it.
                if (bean.isEmpty()) {
                    iv.setImageResource(bean.getImgRes());
                    viewHolder.empty.setVisibility(View.VISIBLE);
                    viewHolder.bottom.setVisibility(View.GONE);
                    viewHolder.click.setOnClickListener(null);
                    viewHolder.countContainer.setVisibility(View.GONE);
                    viewHolder.viewLike.setVisibility(View.GONE);
                    viewHolder.viewSuperLike.setVisibility(View.GONE);
                    viewHolder.dislikeImageView.setVisibility(View.GONE);
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                    return;
                }

                // Binding a real card ends the placeholder state set by the loaders and onSwiped.
                // The buttons return early while animating is true, so this is what lets them act
                // again.
                animating = false;
                cardSwipeHelper.setEmpty(false);
                viewHolder.empty.setVisibility(View.GONE);
                viewHolder.bottom.setVisibility(View.VISIBLE);

                viewHolder.name.setText(bean.getName());

                if (TextUtils.isEmpty(bean.getArea())) {
                    viewHolder.location.setVisibility(View.GONE);
                } else {
                    viewHolder.location.setVisibility(View.VISIBLE);
                    viewHolder.location.setText(bean.getArea());
                }

                // With no description, the join time is shown instead: the literal prefix, the app
                // name and the formatted date. A join time of zero or less hides the line.
                if (TextUtils.isEmpty(bean.getDescription())) {
                    // 没有描述时显示加入时间
                    long joinAppTime = bean.getJoinAppTime();
                    if (joinAppTime > 0) {
                        String str = "已加入" + AppNameUtils.getAppName(getActivity()) + "：";
                        String str2 = DateUtils.formatDate(joinAppTime);
                        str = str + str2;
                        viewHolder.desc.setText(str);
                        viewHolder.desc.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.desc.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.desc.setText(bean.getDescription());
                    viewHolder.desc.setVisibility(View.VISIBLE);
                }

                // Sex 2 selects the woman icon; every other value, including 0, gets the man icon.
                viewHolder.age.setText(bean.getAge() + "岁");
                if (bean.getSex() == 2) {
                    viewHolder.sex.setImageResource(R.drawable.icon_user_info_woman);
                } else {
                    viewHolder.sex.setImageResource(R.drawable.icon_user_info_man);
                }

                // relations selects the badge and card frame: 0 shows no badge, 1 the liked-you
                // badge, 3 the super-liked badge, and 100 the liked-you badge on the top card
                // only.
                int relations = bean.getRelations();

                if (relations == 0) { // 未知
                    viewHolder.viewSuperLike.setVisibility(View.GONE);
                    viewHolder.viewLike.setVisibility(View.GONE);
                    viewHolder.click.setBackgroundResource(R.drawable.andriod_meet_picture_back);
                } else if (1 == relations) { // 喜欢你
                    viewHolder.viewSuperLike.setVisibility(View.GONE);
                    viewHolder.viewLike.setVisibility(View.VISIBLE);
                    viewHolder.click.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
                } else if (3 == relations) { // 超级喜欢
                    viewHolder.viewSuperLike.setVisibility(View.VISIBLE);
                    viewHolder.viewLike.setVisibility(View.GONE);
                    viewHolder.click.setBackgroundResource(R.drawable.andriod_meet_picture_superlike_back);
                } else if (100 == relations) { // 喜欢你一次，第一张显示喜欢你
                    // For relations 100, only position 0 shows the badge; the same bean bound
                    // lower in the deck gets the plain frame. The super-like tip dialog is created
                    // only when the guide is over and at least two swipes have been counted.
                    if (position == 0) {
                        if (!guideEnabled && swipeCount >= 2) {
                            new SuperLikeTipDialog(activity);
                        }
                        viewHolder.viewSuperLike.setVisibility(View.GONE);
                        viewHolder.viewLike.setVisibility(View.VISIBLE);
                        viewHolder.click.setBackgroundResource(R.drawable.andriod_meet_picture_like_back);
                    } else {
                        viewHolder.viewSuperLike.setVisibility(View.GONE);
                        viewHolder.viewLike.setVisibility(View.GONE);
                        viewHolder.click.setBackgroundResource(R.drawable.andriod_meet_picture_back);
                    }
                }

                // Splitting with limit -1 keeps empty pieces. The first piece goes to the avatar
                // even when blank, while images keeps only non-empty ids. Example: "a,,b," loads
                // "a" and gives images [a, b], so the count badge reads 2.
                String imageId = bean.getImageId();
                final List<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(imageId)) {
                    String[] split = imageId.split(",", -1);
                    if (split != null && split.length > 0) {
                        ImageLoader.getInstance().displayImage(iv, split[0], srcWidth, srcWidth);
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) images.add(split[i]);
                        }
                    }
                }

                // The count badge appears only when there is more than one image.
                if (images.size() > 1) {
                    viewHolder.count.setText(String.valueOf(images.size()));
                    viewHolder.countContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.countContainer.setVisibility(View.GONE);
                }

                // During the guide, a tap opens the viewer only from step 2 on, hiding the
                // see-pics prompt first; earlier taps do nothing. Outside the guide every tap
                // opens the viewer. The viewer's OK result is what ends the guide in
                // onActivityResult.
                viewHolder.click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果在引导状态且是第三次滑动的时候才可以点击头像查看头像，其余不可调取

                        if (guideEnabled && swipeDirection >= 2) {
                            viewHolder.seePicsRoot.setVisibility(View.GONE);
                            ImgViewerActivityFactory.startForResult(activity, images, 0, screenWidth, imageRequestCode);
                        } else if (!guideEnabled) {
                            ImgViewerActivityFactory.startForResult(activity, images, 0, screenWidth, imageRequestCode);
                        }
                    }
                });

                // Tags go to the single-line layout, which decides how many of them fit.
                List<JiaoYouTagsBean> tags = bean.getTags();
                viewHolder.singleLineLayout.setData(tags);

            }

            // In the guide, arrows depend on the current step and the card's position. Outside it,
            // arrows, swipe overlays and the see-pics prompt are all cleared, because a recycled
            // holder may still show them.
            if (guideEnabled) {
                setArrow(viewHolder, swipeDirection, position);
            } else {
                goneWithClearAnimate(viewHolder.leftArrowView);
                goneWithClearAnimate(viewHolder.rightArrowView);
                viewHolder.dislikeImageView.setVisibility(View.GONE);
                viewHolder.likeImageView.setVisibility(View.GONE);
                viewHolder.seePicsRoot.setVisibility(View.GONE);
            }
        }

        /**
         * Loops translationX from 0 to ±40 dp and back to 0 every 1000 ms, with no end. A positive
         * type swings toward negative X; zero or negative swings toward positive X. The animator
         * is stored so goneWithClearAnimate, or the next call on this view, can cancel it.
         */
        public void visibleWithAnimate(View view, int type) {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            cancelArrowAnimator(view);
            int offset = DensityUtils.dp2px(activity, 40);
            ObjectAnimator m = ObjectAnimator.ofFloat(view, "translationX", 0.0f, type > 0 ? 0 - offset : offset, 0.0f);
            m.setDuration(1000);
            m.setInterpolator(new AccelerateInterpolator());
            m.setRepeatCount(ValueAnimator.INFINITE);
            m.start();
            arrowAnimators.put(view, m);
        }

        /**
         * type is the guide step, swipeDirection. At step 0 the top card gets the right arrow and
         * the second card the left arrow. At step 1 only the top card gets the left arrow. From
         * step 2 on, the top card shows the see-pics prompt once. Every other case clears the
         * arrows and the prompt.
         */
        private void setArrow(MyViewHolder viewHolder, int type, int position) {

            if (type == 0) {
                if (position == 0) {
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    visibleWithAnimate(viewHolder.rightArrowView, 1);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                } else if (position == 1) {
                    visibleWithAnimate(viewHolder.leftArrowView, -1);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                } else {
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                if (position == 0) {
                    visibleWithAnimate(viewHolder.leftArrowView, -1);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                } else {
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                }
            } else {
                // seePicsShown belongs to the controller, so the prompt appears at most once per
                // controller even if the top card is rebound. The wave is posted to the button's
                // queue, so it starts after the current bind has finished.
                if (position == 0 && !seePicsShown) {
                    seePicsShown = true;
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.VISIBLE);
                    viewHolder.waveBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.waveBtn.startWave();
                        }
                    });
                } else {
                    goneWithClearAnimate(viewHolder.leftArrowView);
                    goneWithClearAnimate(viewHolder.rightArrowView);
                    viewHolder.seePicsRoot.setVisibility(View.GONE);
                }

            }

        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder card when one has been added.
            return items.size();
        }
    }

    /**
     * Same as the four-argument constructor, plus a card already in hand. setupCards puts it on
     * top before requesting the first feed page, but only outside the guide.
     */
    public JiaoYouMainController(Activity activity, View contentView, ClipMeta clip, boolean compactMode, JiaoyouItemsBean firstBean) {
        this(activity, contentView, clip, compactMode);
        this.firstBean = firstBean;
    }

    /**
     * Reads the screen size, the model, the settings, the persisted guide flag and the swipe
     * count. A null user counts as neither logged in nor a dating user; isDatingUser needs
     * getIsDatingUser() == 1.
     */
    public JiaoYouMainController(Activity activity, View contentView, ClipMeta clip, boolean compactMode) {
        super(activity, contentView);
        this.clip = clip;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        datingManager = ZhiyueApplication.getInstance().getUserSettings();
        userId = model.getUserId();

        guideEnabled = datingManager.isDatingGuideEnabled();

        loggedIn = model.getUser() != null && !model.getUser().isAnonymous();
        swipeCount = datingManager.getDatingSwipeCount();

        this.compactMode = compactMode;

        isDatingUser = model.getUser() == null ? false : model.getUser().getIsDatingUser() == 1;
    }

    /**
     * Set by the caller. It changes the header and padding in setupControls and the height reserve
     * in MyAdapter.
     */
    public boolean compactMode;

    // 引导模式
    public boolean guideMode;

    // 是否处于引导中
    public boolean guideEnabled;

    // 已滑动次数
    public int swipeCount = 0;

    /**
     * True while the placeholder card fills the deck. The loaders and onSwiped set it, and binding
     * a real card clears it. The swipe buttons ignore taps while it is set, and the regret button
     * removes the placeholder first.
     */
    public boolean animating;

    public int screenWidth;

    public int screenHeight;

    /**
     * First image id of the user's own profile, set by loadPersonalInfo. It stays null until that
     * response arrives, and the match dialog receives whatever value it holds at that moment.
     */
    public String myImageId;

    // 引导的时候触发第多少次滑动，总共执行3次 0（喜欢）-》1（不喜欢）-》2（显示和查看照片的布局）
    public int swipeDirection;

    /**
     * reportLikeAction skips a new match dialog while this one is showing, and onResume closes it.
     */
    public MatchDialog matchDialog;

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    public boolean seePicsShown;

    // 是否在第一次加载前就已经获取到数据
    public JiaoyouItemsBean firstBean;

    /**
     * Shows the more icon and opens the personal page, gated like the swipe buttons.
     */
    public ImageView shareButton;

    /**
     * Guards datingFeed requests. It is set when a request is sent and cleared first in the
     * response, so a loadMoreFeed or refreshFeed call made while one is pending is dropped, not
     * queued.
     */
    public boolean loading;

    /**
     * Set at the end of initView and returned by isReady.
     */
    public boolean initialized;

    @Override
    public boolean initView(Bundle savedInstanceState, Object model) {
        // A non-null model replaces the clip given to the constructor. clipId is set only when a
        // clip is present; otherwise it stays null for statistics and dialogs.
        super.initView(savedInstanceState, model);
        if (model != null) {
            this.clip = (ClipMeta) model;
        }
        if (clip != null) {
            this.clipId = clip.getId();

        }
        // setupCards runs after clipId is known, because the title, CardLinkRecorder and later
        // reports read them.
        setupCards();

        initialized = true;
        return true;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public void onResume() {
        // 当从聊天页点击底部匹配消息回到首页后关闭匹配弹框
        if (matchDialog != null && matchDialog.isShowing()) {
            // This runs on every resume, whatever page the user is returning from.
            matchDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // 引导的时候并没有加入真实数据
        if (!guideEnabled) {
            // Stopping resets the cursor to the first page, and refreshFeed(true) clears items and
            // undoStack once the response arrives, so undo history does not outlive the page. The
            // guide deck is left alone. If a feed request is still pending, the refresh is
            // skipped.
            feedCursor = "0";
            refreshFeed(true);
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void trackPageView(Object model, boolean changeConfig) {
        // Re-reads login and dating state on each page view and passes it to cardSwipeHelper once
        // that exists. this.model is the controller's field; the parameter named model is not
        // read.
        loggedIn = !this.model.getUser().isAnonymous();
        userId = this.model.getUserId();
        isDatingUser = this.model.getUser().getIsDatingUser() == 1;
        if (cardSwipeHelper != null) {
            cardSwipeHelper.setLoggedIn(loggedIn);
            cardSwipeHelper.setDatingUser(isDatingUser);
        }
        // While the placeholder is up, all cards are rebound; otherwise nothing is redrawn here.
        if (animating) {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public CardSwipeHelper.CardSwipeListener swipeListener;

    /**
     * Directions follow onSwiped: 4 dislike, 8 like, 1 super like. A super like returns silently
     * if one was already made today. Otherwise it marks the swipe valid and locks the buttons, and
     * onSwiped unlocks them. For 4 and 8, callers set validity and lock the buttons themselves.
     */
    public final void performSwipe(int direction) {
        // 超级喜欢的时候
        if (direction == 1) {
            if (DateUtils.isToday(datingManager.getSuperLikeTime(userId))) {
                return;
            }
            cardSwipeHelper.setValidSwipe(true);
            setActionButtonsEnabled(false);
        }
        itemTouchHelper.swipeManually(direction);
    }

    /**
     * @param type 1 喜欢 2 不喜欢 3 超级喜欢
     */
    public final void reportLikeAction(JiaoyouItemsBean bean, final String type, final int action) {
        if (bean != null) {
            if (bean.getRelations() == 0) {
                if (action == 1 && !datingManager.isDatingLikeGuideShown(userId)) {
                    new GuideDialog(activity);
                    datingManager.setDatingLikeGuideShown(userId);
                }
            }

            // 统计
            StatisticalUtil.report(ViewArticleCommiter.datingLikeStat(clipId, bean.getId(), type));

            // The parsed bean is not used. The raw body is read as JSON, and a non-empty "data"
            // string is taken as the id of a new match.
            model.setIsLike(activity, type, bean.getId(), new JsonResponseCallback() {

                @Override
                public Class parserResultBean() {
                    return super.parserResultBean();
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        String jsonStr = response.getBody();
                        try {
                            JSONObject object = new JSONObject(jsonStr);
                            String matchId = object.optString("data");
                            if (!TextUtils.isEmpty(matchId)) {
                                // 喜欢或者超级喜欢并且匹配成功的情况下才弹
                                if ((action == 1 || action == 8) &&
                                        (bean.getRelations() == 1 || bean.getRelations() == 3 || bean.getRelations() == 100) &&
                                        (matchDialog == null || !matchDialog.isShowing())) {

                                    // The popup needs a like or super like (action 8 or 1) on a
                                    // card whose relations is 1, 3 or 100, with no match dialog
                                    // already showing. Its picture is the bean's first
                                    // comma-separated image, or null when imageId is blank.
                                    String matchUserImgUrl = null;

                                    String imageId = bean.getImageId();
                                    if (StringUtils.isNotBlank(imageId)) {
                                        String[] split = imageId.split(",");
                                        if (split != null && split.length > 0) {
                                            matchUserImgUrl = split[0];
                                        }
                                    }

                                    matchDialog = new MatchDialog(activity, clipId, myImageId, matchUserImgUrl, matchId, "");
                                    matchDialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; no dialog and no retry.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the deck in a fixed order. The own profile is requested first, so myImageId is ready
     * for match dialogs. The controls come next, so the button fields exist before anything
     * toggles them. Then the first data request goes out, followed by the RecyclerView, helper,
     * layout manager, adapter and animator. The data callbacks reach recyclerView's adapter, which
     * is set only later in this method.
     */
    public final void setupCards() {

        // 先获取自己的信息，后面匹配需要用到自己的头像
        loadPersonalInfo();

        // The controls must exist before the data requests and swipe callbacks, which call
        // setActionButtonsEnabled on these buttons.
        setupControls();

        // 引导阶段需要数据等完成操作
        if (guideMode) {
            // guideMode and guideEnabled both load the guide deck; loadGuide chains into the real
            // feed only when guideMode is false.
            loadGuide();
        } else if (guideEnabled) {
            loadGuide();
        } else {
            // Real-feed path: the badge is positioned, any firstBean goes on top, and the first
            // page is requested with cursor "0".
            cueButton = (Button) findView(R.id.cue_number);

            BadgeHelper.adjustCueNumber(activity, cueButton);

            if (firstBean != null) {
                items.add(firstBean);
            }
            loadMoreFeed();
        }

        recyclerView = (RecyclerView) findView(R.id.rv_ljm);

        // Callbacks cardSwipeHelper uses for gating. A user without a dating profile goes to phone
        // binding if no phone is set, otherwise to the info page. An anonymous user goes to login.
        // isSuperLikeLimited reports whether a super like was already made today.
        swipeListener = new CardSwipeHelper.CardSwipeListener() {
            @Override
            public void onNotDatingUser() {
                if (TextUtils.isEmpty(model.getUser().getPhone())) {
                    VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                } else {
                    openInfoPage();
                }
            }

            @Override
            public void onNotLoggedIn() {
                openLogin();
            }

            @Override
            public boolean isSuperLikeLimited() {
                return DateUtils.isToday(datingManager.getSuperLikeTime(userId));
            }
        };

        // 设置一些滑动的配置
        CardSwipeConfig config = new CardSwipeConfig();
        // onSwiping draws the drag overlays and onSwiped settles the result of each finished
        // swipe.
        SwipeCallback<JiaoyouItemsBean> callback = new SwipeCallback<JiaoyouItemsBean>() {
            @Override
            public void onSwipedClear() {
            }

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float deltaX, float deltaY, int swipeDirection, float exchangeX, float exchangeY) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                if (swipeDirection == 4) {
                    if (Math.abs(exchangeX) < 0.1) {
                        holder.dislikeImageView.setVisibility(View.GONE);
                    } else {
                        holder.dislikeImageView.setAlpha(Math.abs(exchangeX));
                        holder.dislikeImageView.setVisibility(View.VISIBLE);
                    }
                    holder.likeImageView.setVisibility(View.GONE);
                    holder.superLikeView.setVisibility(View.GONE);
                } else if (swipeDirection == 8) {
                    holder.dislikeImageView.setVisibility(View.GONE);
                    if (Math.abs(exchangeX) < 0.1) {
                        holder.likeImageView.setVisibility(View.GONE);
                    } else {
                        holder.likeImageView.setAlpha(Math.abs(exchangeX));
                        holder.likeImageView.setVisibility(View.VISIBLE);
                    }
                    holder.superLikeView.setVisibility(View.GONE);
                } else if (swipeDirection == 1) {
                    holder.dislikeImageView.setVisibility(View.GONE);
                    holder.likeImageView.setVisibility(View.GONE);
                    if (Math.abs(exchangeY) < 0.1) {
                        holder.superLikeView.setVisibility(View.GONE);
                    } else {
                        holder.superLikeView.setAlpha(Math.abs(exchangeY));
                        holder.superLikeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.dislikeImageView.setVisibility(View.GONE);
                    holder.likeImageView.setVisibility(View.GONE);
                    holder.superLikeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, JiaoyouItemsBean item, int swipedDirection, int currentPosition, boolean validSwipe) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                // The overlays are reset, because the holder may be reused for a later card.
                holder.dislikeImageView.setVisibility(View.GONE);
                holder.likeImageView.setVisibility(View.GONE);
                holder.superLikeView.setVisibility(View.GONE);

                // Each finished swipe in the guide advances the step that setArrow and the button
                // handlers check.
                if (guideEnabled) {
                    swipeDirection += 1;
                }

                // Guide cards and invalid swipes are neither reported nor undoable. A dislike
                // reports "2", a like "1" and a super like "3". Only dislikes and likes go on
                // undoStack, newest first, with their direction recorded for the regret button.
                if (swipedDirection == 4) {
                    if (!item.isGuide() && validSwipe) {
                        undoStack.addFirst(item.setDirection(swipedDirection));
                        reportLikeAction(item, "2", swipedDirection);
                    }
                } else if (swipedDirection == 8) {
                    if (!item.isGuide() && validSwipe) {
                        undoStack.addFirst(item);
                        reportLikeAction(item.setDirection(swipedDirection),
                                "1",
                                swipedDirection);
                    }
                } else if (swipedDirection == 1) {
                    if (!item.isGuide() && validSwipe) {
                        reportLikeAction(item, "3",
                                swipedDirection);
                    }
                }

                // At cursor "-1" no page is left, so when currentPosition is 0 a placeholder is
                // appended and the deck enters the animating state. Otherwise a currentPosition
                // under 5 asks for the next page, and loadMoreFeed drops the call if one is
                // pending.
                if (StringUtils.isEqual("-1", feedCursor)) {
                    if (currentPosition == 0) {
                        animating = true;
                        cardSwipeHelper.setEmpty(true);
                        items.add(JiaoyouItemsBean.generateEmptyBean());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    if (currentPosition < 5) {
                        loadMoreFeed();
                    }
                }

                // Unlocks the buttons that performSwipe or the button handlers locked before the
                // swipe.
                setActionButtonsEnabled(true);

                // Outside the guide, the first two swipes are counted, and the count is persisted
                // only when not in guideMode. Example: a stored count of 1 becomes 2 on this swipe
                // and is passed to cardSwipeHelper; from then on the buttons require login, a
                // phone and a dating profile.
                if (!guideEnabled) {
                    if (swipeCount < 2) {
                        if (!guideMode) {
                            datingManager.addDatingSwipeCount();
                        }

                        ++swipeCount;
                        if (swipeCount >= 2) {
                            cardSwipeHelper.setSwipeCount(swipeCount);
                        }
                    }
                }
            }
        };
        config.setSwipeCallback(callback);

        // The helper gets the same items list the adapter binds, and all its gating state is set
        // before touch handling is attached.
        cardSwipeHelper = new CardSwipeHelper(recyclerView, items, config);
        cardSwipeHelper.setListener(swipeListener);
        cardSwipeHelper.setDatingUser(isDatingUser);
        cardSwipeHelper.setLoggedIn(loggedIn);
        cardSwipeHelper.setGuideEnabled(guideEnabled);

        // A count already at 2 from earlier sessions is passed on here, because onSwiped only
        // reports the count when it reaches 2.
        if (swipeCount >= 2) {
            cardSwipeHelper.setSwipeCount(swipeCount);
        }

        // The layout manager gets the touch helper, so swipes on the top card go through
        // cardSwipeHelper and the callback above.
        itemTouchHelper = new ReItemTouchHelper(cardSwipeHelper);
        recyclerView.setLayoutManager(new CardLayoutManager(itemTouchHelper, config));
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        addAnimator = new AddAnimator();
        addAnimator.setAddDuration(500);
        recyclerView.setItemAnimator(addAnimator);

        // The regret button makes itself unclickable while it re-inserts a card; the end of the
        // add animation makes it clickable again.
        addAnimator.setAnimCallback(new AddAnimator.AddAnimatorListener() {
            @Override
            public void finish() {
                regretButton.setClickable(true);
            }
        });

        // Records this clip with CardLinkRecorder once the deck is set up.
        CardLinkRecorder.record(activity, clipId);
    }

    /**
     * Appends the page at feedCursor to the end of items and stores the next cursor. A failed
     * response, or a code other than 0, changes nothing except the loading flag.
     */
    public final void loadMoreFeed() {

        if (!loading) {
            loading = true;
        } else {
            return;
        }

        model.datingFeed(activity, feedCursor, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return JiaoYouMain.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                loading = false;
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouMain result = (JiaoYouMain) response.getResult();
                    if (result != null && result.getCode() == 0) {
                        JiaoYouDataBean data = result.getData();
                        feedCursor = String.valueOf(data.getNext());
                        List<JiaoyouItemsBean> items = data.getItems();

                        // If the list is still empty after appending, the placeholder is added so
                        // the deck shows the no-more card instead of nothing.
                        JiaoYouMainController.this.items.addAll(items);
                        if (JiaoYouMainController.this.items == null || JiaoYouMainController.this.items.size() == 0) {
                            animating = true;
                            cardSwipeHelper.setEmpty(true);
                            JiaoYouMainController.this.items.add(JiaoyouItemsBean.generateEmptyBean());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Same as loadMoreFeed, except that with clear set the current cards and undo history are
     * dropped when the new page arrives, not when the request is sent, so the old deck stays
     * visible until then.
     */
    public final void refreshFeed(final boolean clear) {
        if (!loading) {
            loading = true;
        } else {
            return;
        }
        model.datingFeed(activity, feedCursor, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return JiaoYouMain.class;
            }


            @Override
            public void onResponse(HttpResponse response) throws IOException {
                loading = false;
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouMain result = (JiaoYouMain) response.getResult();
                    if (result != null && result.getCode() == 0) {
                        JiaoYouDataBean data = result.getData();
                        feedCursor = String.valueOf(data.getNext());
                        List<JiaoyouItemsBean> items = data.getItems();
                        if (clear) {
                            JiaoYouMainController.this.items.clear();
                            undoStack.clear();
                        }

                        JiaoYouMainController.this.items.addAll(items);
                        if (JiaoYouMainController.this.items == null || JiaoYouMainController.this.items.size() == 0) {
                            animating = true;
                            cardSwipeHelper.setEmpty(true);
                            JiaoYouMainController.this.items.add(JiaoyouItemsBean.generateEmptyBean());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Configures the header and the four buttons. Normal mode enlarges the title, hides the back
     * button and text labels, and uses 5 dp top padding. Compact mode uses 7 dp top padding and
     * makes back finish the activity.
     */
    public final void setupControls() {
        TextView titleView = (TextView) findView(R.id.tv_amw_title);
        if (!compactMode) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources2().getDimensionPixelSize(R.dimen.font_size_title_23));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getResources2().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            lp.gravity = Gravity.CENTER_VERTICAL;
            titleView.setLayoutParams(lp);
            findView(R.id.iv_amw_back).setVisibility(View.GONE);
            findView(R.id.tv_ljm_regret).setVisibility(View.GONE);
            findView(R.id.tv_ljm_dislike).setVisibility(View.GONE);
            findView(R.id.tv_ljm_like).setVisibility(View.GONE);
            findView(R.id.tv_ljm_super_like).setVisibility(View.GONE);

            findView(R.id.ll_llm_bottom).setPadding(0, DensityUtils.dp2px(activity, 5), 0, DensityUtils.dp2px(activity, 10));

        } else {
            findView(R.id.ll_llm_bottom).setPadding(0, DensityUtils.dp2px(activity, 7), 0, DensityUtils.dp2px(activity, 10));

            findView(R.id.iv_amw_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        // Without a clip, a fixed title string is used.
        if (clip == null) {
            titleView.setText("非诚勿扰");
        } else {
            titleView.setText(clip.getName());
        }

        unlikeButton = findView(R.id.iv_ljm_unlike);
        likeButton = findView(R.id.iv_ljm_like);
        superLikeButton = findView(R.id.iv_ljm_superlike);
        regretButton = findView(R.id.iv_ljm_regret);

        // In the guide only the like button starts active, matching step 0. After the first guide
        // swipe, onSwiped calls setActionButtonsEnabled(true), which unlocks all four.
        if (guideEnabled) {
            likeButton.setEnabled(true);
            regretButton.setEnabled(false);
            unlikeButton.setEnabled(false);
            superLikeButton.setEnabled(false);
            likeButton.setClickable(true);
            regretButton.setClickable(false);
            unlikeButton.setClickable(false);
            superLikeButton.setClickable(false);
        }

        // Dislike ignores taps while the placeholder is up, and in the guide it acts only at step
        // 1. A logged-in dating user needs a bound phone and a non-empty deck. Anyone else gets
        // swipes marked invalid, and so not reported, until two are counted. After that a
        // logged-in user must bind a phone and have a dating profile, and an anonymous user is
        // sent to login.
        unlikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animating) {
                    return;
                }

                // 引导中
                if (guideEnabled) {
                    if (swipeDirection == 1) {
                        itemTouchHelper.swipeManually(4);
                    }

                } else if (loggedIn && isDatingUser) {
                    if (TextUtils.isEmpty(model.getUser().getPhone())) {
                        VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                        return;
                    }
                    if (items.size() > 0) {
                        cardSwipeHelper.setValidSwipe(true);
                        setActionButtonsEnabled(false);
                        performSwipe(4);
                    }
                } else {
                    if (swipeCount < 2) {
                        cardSwipeHelper.setValidSwipe(false);
                        setActionButtonsEnabled(false);
                        itemTouchHelper.swipeManually(4);
                    } else if (loggedIn) {
                        if (TextUtils.isEmpty(model.getUser().getPhone())) {
                            VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                            return;
                        }
                        if (isDatingUser) {
                            if (items.size() > 0) {
                                cardSwipeHelper.setValidSwipe(true);
                                setActionButtonsEnabled(false);
                                performSwipe(4);
                            }
                        } else {
                            openInfoPage();
                        }
                    } else {
                        openLogin();
                    }
                }

            }
        });
        // Same gating as the dislike button, using direction 8 and guide step 0.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animating) {
                    return;
                }

                // 引导中
                if (guideEnabled) {
                    if (swipeDirection == 0) {
                        itemTouchHelper.swipeManually(8);
                    }

                } else if (loggedIn && isDatingUser) {
                    if (TextUtils.isEmpty(model.getUser().getPhone())) {
                        VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                        return;
                    }
                    if (items.size() > 0) {
                        setActionButtonsEnabled(false);
                        cardSwipeHelper.setValidSwipe(true);
                        performSwipe(8);
                    }
                } else {
                    if (swipeCount < 2) {
                        cardSwipeHelper.setValidSwipe(false);
                        setActionButtonsEnabled(false);
                        itemTouchHelper.swipeManually(8);
                    } else if (loggedIn) {
                        if (TextUtils.isEmpty(model.getUser().getPhone())) {
                            VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                            return;
                        }
                        if (isDatingUser) {
                            if (items.size() > 0) {
                                setActionButtonsEnabled(false);
                                cardSwipeHelper.setValidSwipe(true);
                                performSwipe(8);
                            }
                        } else {
                            openInfoPage();
                        }
                    } else {
                        openLogin();
                    }
                }

            }
        });
        // Super like never acts during the guide. For dating users canSuperLike checks the limit;
        // when it refuses, the limit dialog is created and the settings record that it was shown.
        // performSwipe(1) then checks the stored super-like time again before swiping.
        superLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (animating) {
                    return;
                }

                // 引导中不处理超级喜欢
                if (guideEnabled) {
                    return;
                }

                if (loggedIn && isDatingUser) {
                    if (TextUtils.isEmpty(model.getUser().getPhone())) {
                        VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                        return;
                    }
                    if (datingManager.canSuperLike()) {
                        if (items.size() > 0) {
                            performSwipe(1);
                        }
                    } else {
                        new LimitDialog(activity);

                        datingManager.markSuperLikeLimitShown();
                    }

                } else {
                    // Users who are not logged-in dating users get invalid super-like swipes until
                    // two swipes are counted, as with the other buttons.
                    if (swipeCount < 2) {
                        cardSwipeHelper.setValidSwipe(false);
                        setActionButtonsEnabled(false);
                        itemTouchHelper.swipeManually(1);
                    } else if (loggedIn) {
                        if (TextUtils.isEmpty(model.getUser().getPhone())) {
                            VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                            return;
                        }
                        if (isDatingUser) {
                            if (datingManager.canSuperLike()) {
                                if (items.size() > 0) {
                                    performSwipe(1);
                                }
                            } else {
                                new LimitDialog(activity);
                                datingManager.markSuperLikeLimitShown();
                            }
                        } else {
                            openInfoPage();
                        }
                    } else {
                        openLogin();
                    }
                }

            }
        });
        // Undo needs a non-empty undoStack and at least two counted swipes. The button makes
        // itself unclickable until AddAnimator's finish callback. If the placeholder is showing,
        // it is removed first so the restored card lands at position 0.
        regretButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (undoStack != null && undoStack.size() > 0) {
                    if (swipeCount < 2) {
                        return;
                    }
                    regretButton.setClickable(false);

                    if (animating) {
                        items.remove(0);
                        recyclerView.getAdapter().notifyItemRemoved(0);
                    }

                    // The newest entry is put back on top and the server is asked to revoke it.
                    // The reverse flag is false for a dislike and true for a like, and AddAnimator
                    // uses it for the insert animation.
                    JiaoyouItemsBean bean = undoStack.removeFirst();

                    if (bean != null) {
                        if (4 == bean.getDirection()) {
                            addAnimator.setReverse(false);
                            items.add(0, bean);
                            recyclerView.getAdapter().notifyItemInserted(0);
                            model.revoke(activity, bean.getId(), new JsonResponseCallback<>());
                        } else if (8 == bean.getDirection()) {
                            addAnimator.setReverse(true);
                            items.add(0, bean);
                            recyclerView.getAdapter().notifyItemInserted(0);
                            model.revoke(activity, bean.getId(), new JsonResponseCallback<>());
                        }
                    }
                }
            }
        });

        shareButton = (ImageView) findView(R.id.iv_amw_share);
        shareButton.setImageResource(R.drawable.meet_more_icon);
        shareButton.setVisibility(View.VISIBLE);

        // Opens the personal page for a logged-in dating user with a bound phone. A missing login,
        // phone or dating profile opens its own page instead. Taps during the guide are ignored.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处于引导情况点击跳转到个人页面无效
                if (guideEnabled) {
                    return;
                }
                User user = zhiyueApp.getZhiyueModel().getUser();
                if (user != null && !user.isAnonymous()) {
                    if (TextUtils.isEmpty(model.getUser().getPhone())) {
                        VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
                        return;
                    }
                    if (isDatingUser) {
                        JiaoYouPersonalActivity.start(activity, clipId);
                    } else {
                        openInfoPage();
                    }
                } else {
                    openLogin();
                }
            }
        });

    }

    /**
     * Sets both clickable and enabled on all four buttons, so any later call with true clears a
     * lock left by an earlier path.
     */
    public final void setActionButtonsEnabled(boolean value) {
        unlikeButton.setClickable(value);
        regretButton.setClickable(value);
        likeButton.setClickable(value);
        superLikeButton.setClickable(value);
        unlikeButton.setEnabled(value);
        regretButton.setEnabled(value);
        likeButton.setEnabled(value);
        superLikeButton.setEnabled(value);
    }

    /**
     * Entering guide mode forces the guide on and restarts the swipe count. setupCards reads these
     * flags to choose the guide data and passes guideEnabled to cardSwipeHelper once, so this has
     * to be called before initView.
     */
    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;
        if (guideMode) {
            guideEnabled = true;
            swipeCount = 0;
        }
    }

    /**
     * Fetches the user's own dating profile and keeps its first comma-separated image id for the
     * match dialog. A failed response, a non-zero code or a blank imageId leave myImageId as it
     * was.
     */
    public final void loadPersonalInfo() {
        model.datingMe(this.activity, new JsonResponseCallback<JiaoYouPersonalBean>() {
            @Override
            public Class<JiaoYouPersonalBean> parserResultBean() {
                return JiaoYouPersonalBean.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouPersonalBean result = (JiaoYouPersonalBean) response.getResult();
                    if (result != null && result.getCode() == 0) {
                        JiaoyouItemsBean data = result.getData();
                        if (data != null) {
                            myProfile = data;


                            String imageId = myProfile.getImageId();


                            if (!TextUtils.isEmpty(imageId)) {
                                String[] split = imageId.split(",");
                                if (split != null && split.length > 0) {
                                    myImageId = split[0];
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Guide cards are marked so onSwiped skips reporting and undo for them, and they are appended
     * after anything already in items. Outside guideMode the real feed is requested next, so its
     * cards follow the guide cards.
     */
    public final void loadGuide() {
        model.guide(this.activity, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return JiaoYouGuideMain.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouGuideMain result = (JiaoYouGuideMain) response.getResult();

                    if (result != null) {
                        List<JiaoyouItemsBean> data = result.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setGuide(true);
                            }
                            items.addAll(data);

                            recyclerView.getAdapter().notifyDataSetChanged();

                            if (!guideMode) {
                                loadMoreFeed();
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * The login result comes back with loginRequestCode, and onActivityResult reloads the feed
     * when it succeeds.
     */
    public final void openLogin() {
        VipLoginActivity.startForResult(activity, loginRequestCode);
    }

    /**
     * An OK result with infoRequestCode marks the user as a dating user in onActivityResult.
     */
    public final void openInfoPage() {
        JiaoYouInfoActivity.startActivityForResult(activity, clipId, infoRequestCode);
    }

    /**
     * The buttons are unlocked whichever page returns, before any branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setActionButtonsEnabled(true);
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK) {
            // A viewer result during the guide is the last guide step. In guideMode only
            // LikeTipDialog(true) is created and the guide continues. Otherwise the top card is
            // removed, the guide is switched off in the helper, the controller and the settings,
            // and the final tip is shown.
            if (guideEnabled) {
                if (guideMode) {
                    new LikeTipDialog(activity, true);
                } else {
                    if (items != null && items.size() > 0) {
                        items.remove(0);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    cardSwipeHelper.setGuideEnabled(false);
                    guideEnabled = false;

                    datingManager.setDatingGuideEnabled(false);


                    new LikeTipDialog(activity, false);
                }
            } else {
                // 调整气泡数目位置
                if (cueButton == null) {
                    // The guide path in setupCards skipped the badge, so it is found and
                    // positioned the first time a viewer result arrives outside the guide.
                    cueButton = (Button) findView(R.id.cue_number);

                    BadgeHelper.adjustCueNumber(activity, cueButton);
                }
            }


        } else if (requestCode == infoRequestCode && resultCode == Activity.RESULT_OK) {
            // An OK from the info page is taken to mean a finished dating profile, which lifts
            // that gate on the buttons and on cardSwipeHelper.
            isDatingUser = true;
            cardSwipeHelper.setDatingUser(true);
        } else if (requestCode == loginRequestCode && resultCode == 1) {
            feedCursor = "0";
            refreshFeed(true);
            loadPersonalInfo();
            if (TextUtils.isEmpty(model.getUser().getPhone())) {
                VipBindPhoneActivity.startForResult(activity, bindPhoneRequestCode, "", "bind");
            }
        }
    }


}
