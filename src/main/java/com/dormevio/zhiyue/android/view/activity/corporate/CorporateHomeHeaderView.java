/*
 * Builds the header of an organisation's home page and keeps its controls in step with the loaded
 * profile and the user's actions. The constructor reads the viewed user's id, source id and
 * from-home flag from the launching Intent, then inflates the layout and builds the first-level
 * tag row. setProfile fills the logo, name, description and address, then binds the edit, follow,
 * more and share controls. bindActionLayouts wires the message and call buttons owned by the host;
 * it needs setProfile to have run first, because it reads profile, name and telephone. The follow
 * and blacklist flags live in fields that the handlers flip and the bind methods read back.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.CallUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.UserShareInfo;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.UserBlockApi;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.share.ShareChannel;
import app.share.ShareTargetList;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import profile.IntentExtras;

import app.live.model.CpcParameters;
import app.live.model.NamedCount;

import image.ImageLoader;

import callback.JsonResponseCallback;

/**
 * 机构首页Header View
 */
public class CorporateHomeHeaderView {

    /**
     * Id of the single tag that initTagView adds, and the starting value of selectedTag.
     */
    private final static int TAG_ALL = 0;
    /**
     * First-level tags shown by multiTagView. updateSecondTagVisibility reads its size, so the
     * second-level row depends on how many items this list holds.
     */
    ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<>();
    /**
     * Position of the chosen first-level tag. It is updated both by taps (through the multiTagView
     * callback) and by selectTag.
     */
    private int selectedTag = TAG_ALL;
    /**
     * Position of the chosen second-level tag; only selectSecondTag changes it.
     */
    private int secondSelectedTag = 0;
    ArrayList<NormalListSecondLevelTagView.TagItem> secondTagItems = new ArrayList<>();

    private Activity activity;
    private ZhiyueApplication application;
    private ZhiyueModel model;

    /**
     * Id of the user whose home page is shown, taken from the Intent. It is the target of follow,
     * blacklist, chat and call actions, and isSelf compares it with the signed-in user.
     */
    private String currentUserId;
    private String sourceId;
    private String corporateId;
    private VoCorporateProfile profile;
    private VoCorporate corporate;
    private String name;
    private String desc;
    private String shortName;
    private User owner;
    private String logo;
    private String address;
    /**
     * Location text that setProfile splits on commas, with longitude as the first part and
     * latitude as the second.
     */
    private String lbs;
    private String telephone;

    /**
     * Root of the inflated header. The host attaches it through getHeaderView.
     */
    private View headerView;
    private RoundImageView avatarIV;
    private TextView corporateNameTV;
    private TextView corporateDescTV;
    private ImageView locationIV;
    private TextView locationTV;
    private LinearLayout followLL;
    private TextView followTV;
    private TextView fansNumTV;
    private TextView fansNumsTV;
    private RelativeLayout myFansLayout;//我的粉丝所在的布局
    private RelativeLayout fansLayout;
    private TextView authStatusTV;
    private ImageView authIconIV;
    private RelativeLayout authCL;
    private LinearLayout authFunsInfoLL;
    /**
     * Container of the edit entry. setProfile shows it only on the signed-in user's own page.
     */
    private LinearLayout etidLL;

    private NormalListTagView multiTagView;
    // 父tag的监听
    private OnTagSelectListener listener;

    private NormalListSecondLevelTagView secondLevelTagView;
    // 子tag的监听
    private OnTagSelectListener secondaryListener;

    /**
     * Whether the signed-in user follows the page owner. It is seeded from the owner info in
     * setProfile, flipped after a successful follow or unfollow, and read by bindFollowButton to
     * choose its label and action.
     */
    private boolean following;
    /**
     * Current blacklist state that drives the popup label. It starts as a copy of userBlocked and
     * is flipped only after the server confirms a change.
     */
    private boolean blocked;
    /**
     * Block flag as loaded from the owner info.
     */
    private boolean userBlocked;
    /**
     * True when the viewed user is the signed-in user. It is fixed in the constructor and only
     * gates the edit entry.
     */
    private boolean isSelf;
    /**
     * When set, the message button closes this page instead of opening a chat.
     */
    private boolean fromHome;

    private ImageButton shareButton;//分享
    private TextView blockText;//屏蔽
    private ImageView moreButton;//更多

    /**
     * Popup holding the blacklist button. showUserDialog replaces it on each call, and
     * dismissPopup closes it if it is showing.
     */
    private PopupWindow popupWindow;

    private View headerLinearView;
    private ImageView exposureImage;//曝光图片
    private TextView exposureText;//曝光文本
    private TextView exposureNumText;//曝光数字,表示有多少次
    private LinearLayout informationContainer;//资料layout
    private LinearLayout otherContainer;
    private View divider;//分割线
    private TextView joinTimeText;//加入时间
    private TextView postsNumText;//文章数量
    private LinearLayout imagesContainer;

    /**
     * Only gathers context and inflates the views. The passed profile is stored but not drawn, so
     * setProfile has to be called to fill in the header.
     */
    public CorporateHomeHeaderView(Activity activity, VoCorporateProfile profile) {
        this.activity = activity;
        application = (ZhiyueApplication) activity.getApplication();
        model = application.getZhiyueModel();
        currentUserId = IntentExtras.getUserId(activity.getIntent());
        sourceId = IntentExtras.getSourceId(activity.getIntent());
        fromHome = IntentExtras.isFromHome(activity.getIntent());
        isSelf = model.isMe(currentUserId);

        this.profile = profile;
        if (headerView == null) {
            initHeaderView();
        }
    }

    /**
     * Builds share data from the corporate's social-share block. It returns null when the
     * corporate or that block is missing, which the share click handler reports with a toast. When
     * images are present, the first one becomes the thumbnail URL.
     */
    private ShareInfo createShareInfo() {
        if (corporate == null) {
            return null;
        }

        SocialShare share = corporate.getSocialShare();
        UserShareInfo shareInfo = null;
        if (share != null) {
            String title = share.getTitle();
            String desc = share.getDesc();
            String url = share.getUrl();
            List<ImageInfo> images = ShareInfo.parseImages(share.getImage());
            shareInfo = new UserShareInfo(title, corporate.getOwnerId(), desc, 0, url, images,
                    application.getAppId());
            if (images != null && !images.isEmpty()) {
                ImageInfo image = images.get(0);
                shareInfo.setImageUrl(application.getImageFetcher().getImageUrl(image.getImageId(), image));
            }
        }
        return shareInfo;
    }

    /**
     * Reports a message-button click on the corporate home page. Occupation code 2 selects the
     * SPECIAL_OCCUPATION label and any other code selects DEFAULT_OCCUPATION; the signed-in user
     * is the actor and targetId is the target.
     */
    private void trackAction(String targetId) {
        User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
        String actionLabel = user.getOccupation() == 2 ? EventReporter.Label.SPECIAL_OCCUPATION
                : EventReporter.Label.DEFAULT_OCCUPATION;
        new EventReporter().report(EventReporter.Page.CORPORATE_HOME, "", actionLabel,
                EventReporter.Action.MESSAGE_CLICK, user.getId(), EventReporter.Target.USER,
                EventReporter.Source.CORPORATE_HOME, targetId);
    }

    /**
     * Wires the blacklist toggle inside the popup. Each change has two steps: the chat-side
     * blacklist is updated first through RongCloudWrapper, and only if that succeeds is the server
     * API called. The blocked flag and the label change only when the server answers with code 0.
     * A failure at either step leaves the state as it was and shows a toast.
     */
    private void bindBlockButton(View dialogView) {
        blockText = (TextView) dialogView.findViewById(R.id.btn_block);
        blockText.setText(blocked ? "取消黑名单" : "加入黑名单");
        blockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous users are sent to login with the BLACKLIST entry type. This branch
                // returns before the dismiss at the bottom, so the popup stays open behind the
                // login screen.
                if (model.isUserAnonymous()) {
                    VipLoginActivity.startForResult(activity, 1,
                            TraceActionCommiterBuilder.RegEntryType.BLACKLIST, currentUserId);
                    return;
                } else {
                    if (blocked) {
                        RongCloudWrapper.addBlack(currentUserId, false, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // 取消屏蔽用户接口
                                new UserBlockApi(model).unblock(currentUserId,
                                        new UserBlockApi.UserBlockCallback() {
                                            @Override
                                            public void onResult(UserBlockApi.UserBlockResult result) {
                                                // A server code of 0 means success. Any other result
                                                // shows the server's message, or a generic "unknown
                                                // error" text when that message is blank.
                                                if (result.actionMessage != null && result.actionMessage.getCode() == 0) {
                                                    ToastUtils2.showToast(activity, "取消成功");
                                                    blocked = !blocked;
                                                    blockText.setText(blocked ? "取消黑名单" : "加入黑名单");
                                                } else {
                                                    String errorMessage = result.getMessage();
                                                    if (StringUtils.isNotBlank(errorMessage)) {
                                                        ToastUtils2.showToast(activity, errorMessage);
                                                    } else {
                                                        ToastUtils2.showToast(activity, "未知错误");
                                                    }

                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtils2.showToast(activity, errorCode.getMessage());
                            }
                        });

                    } else {
                        // Passing true adds the user to the chat blacklist; the unblock path above
                        // passes false.
                        RongCloudWrapper.addBlack(currentUserId, true, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // 向服务器发送屏蔽用户的请求
                                UserBlockApi.block(model, currentUserId, new UserBlockApi.UserBlockCallback() {

                                    @Override
                                    public void onResult(UserBlockApi.UserBlockResult result) {
                                        // Blocking also requires an empty error field. Unblocking
                                        // checks only the action message.
                                        if (result.error == null && result.actionMessage != null
                                                && result.actionMessage.getCode() == 0) {
                                            ToastUtils2.showToast(activity, "拉黑成功");
                                            blocked = !blocked;
                                            blockText.setText(blocked ? "取消黑名单" : "加入黑名单");
                                            return;
                                        }

                                        if (result.actionMessage != null && StringUtils.isNotBlank(result.actionMessage.getMessage())) {
                                            ToastUtils2.showToast(activity, result.actionMessage.getMessage());
                                        } else {
                                            ToastUtils2.showToast(activity, "屏蔽失败。请稍后重试。");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtils2.showToast(activity, errorCode.getMessage());
                            }
                        });
                    }
                }
                // Runs right after the requests start, so the popup closes without waiting for the
                // results. The label change that comes later applies to the TextView of the popup
                // that has already been dismissed.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
    }

    /**
     * The more button is looked up in the activity, not in the header, so the activity's layout
     * must contain it. It stays hidden on the user's own page, where there is nobody to blacklist.
     */
    private void bindMoreButton() {
        moreButton = (ImageView) activity.findViewById(R.id.btn_show_dialog);
        if (model.isMe(currentUserId)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserDialog(v);
                }
            });
        }
    }

    /**
     * Redraws the follow button from the following flag and installs the matching click action.
     * After a successful request it flips the flag and calls itself again, so the label and the
     * action always match the current state. It is hidden on the user's own page.
     */
    private void bindFollowButton() {
        if (model.isMe(currentUserId)) {
            followLL.setVisibility(View.GONE);
        } else {
            followLL.setVisibility(View.VISIBLE);
            if (following) {
                followTV.setText("已关注");
                followTV.setBackgroundResource(R.drawable.shape_bg_accepted);
                followTV.setTextColor(Color.parseColor("#999999"));
                followLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous users go to login instead of sending a request. Unfollowing
                        // asks for confirmation first; following does not.
                        if (model.isUserAnonymous()) {
                            VipLoginActivity.startForResult(activity, 1);
                        } else {
                            DialogUtils.showConfirmDialog(activity, activity.getLayoutInflater(), "是否取消关注",
                                    null, "确定", true, new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            new FollowRequest(model)
                                                    .unfollow(currentUserId, new FollowRequest.ActionCallback() {
                                                        @Override
                                                        public void onBegin() {
                                                            // Turning off clicks while a request is in flight
                                                            // stops repeated taps from sending duplicate
                                                            // requests. handle turns clicks back on whatever the
                                                            // outcome.
                                                            followLL.setClickable(false);
                                                        }

                                                        @Override
                                                        public void handle(Exception e, ActionMessage msg) {
                                                            followLL.setClickable(true);
                                                            if (e == null && msg != null && msg.getCode() == 0) {
                                                                following = !following;
                                                                bindFollowButton();
                                                                ToastUtils2.showToast(activity, "取消关注成功");
                                                            } else {
                                                                String errorDefaultMsg = activity
                                                                        .getString(R.string.error_unknown);
                                                                // The error text is chosen in this order: the server
                                                                // message if it is not blank, then the exception
                                                                // message, then the error_unknown string. For
                                                                // example, no exception and a message with code 1
                                                                // and blank text gives error_unknown.
                                                                String errorMsg = e != null ? e.getMessage() : errorDefaultMsg;
                                                                if (msg != null && StringUtils.isNotBlank(msg.getMessage()))
                                                                    errorMsg = msg.getMessage();
                                                                ToastUtils2.showToast(activity, errorMsg);
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        }
                    }
                });
            } else {
                followTV.setText("+关注");
                followTV.setTextColor(Color.parseColor("#FFFFFF"));
                followTV.setBackgroundResource(R.drawable.shape_bg_attention2);
                followLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.isUserAnonymous()) {
                            VipLoginActivity.startForResult(activity, 1);
                        } else {
                            new FollowRequest(model)
                                    .follow(currentUserId, new FollowRequest.ActionCallback() {
                                        @Override
                                        public void onBegin() {
                                            followLL.setClickable(false);
                                        }

                                        @Override
                                        public void handle(Exception e, ActionMessage msg) {
                                            followLL.setClickable(true);
                                            if (e == null && msg != null && msg.getCode() == 0) {
                                                following = !following;
                                                bindFollowButton();
                                                ToastUtils2.showToast(activity, "关注成功");
                                            } else {
                                                String errorDefaultMsg = activity
                                                        .getString(R.string.error_unknown);
                                                String errorMsg = e != null ? e.getMessage() : errorDefaultMsg;
                                                if (msg != null && StringUtils.isNotBlank(msg.getMessage()))
                                                    errorMsg = msg.getMessage();
                                                ToastUtils2.showToast(activity, errorMsg);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
            // Announces the follow state as 1 or 0 to EventBus subscribers. This happens on every
            // bind, both the first one from setProfile and after each toggle, but never on the
            // user's own page.
            EventBus.getDefault().post(new NamedCount(currentUserId, following ? 1 : 0));
        }
    }

    /**
     * Shows the share button only when a profile and corporate are loaded and the social-share
     * title is not blank. The button is looked up in the activity, not in the header.
     */
    private void bindShareButton() {
        if (profile != null && corporate != null && corporate.getSocialShare() != null
                && !StringUtils.isBlank(corporate.getSocialShare().getTitle())) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareInfo shareInfo = createShareInfo();
                    if (shareInfo != null) {
                        List<ShareChannel> shareChannels = new ShareTargetList(activity)
                                .getUxShareTargets();
                        // The last argument is the Weibo description, or an empty string when the
                        // share block has gone missing.
                        DialogUtils.showShareDialog(application, activity,
                                activity.getLayoutInflater(), shareChannels, shareInfo,
                                4, null, null, 1, false, "",
                                corporate.getSocialShare() != null ? corporate.getSocialShare().getWeiboDesc() : "");
                    } else {
                        ToastUtils2.showToast(activity, "未获取到分享信息");
                    }
                }
            });
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    private void initHeaderView() {
        // Inflating with a null parent means the root's XML layout params are not applied, so the
        // host decides how the header is attached.
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_corporate_home_header_view, null);//获取头部布局
        informationContainer= ((LinearLayout) headerView
                .findViewById(R.id.ch_ll_information_container));//资料部分
        avatarIV = ((RoundImageView) headerView
                .findViewById(R.id.ch_iv_avatar));//头像
        corporateNameTV = ((TextView) headerView
                .findViewById(R.id.ch_tv_corporate_name));//机构名称
        corporateDescTV = (TextView) headerView
                .findViewById(R.id.ch_tv_corporate_desc);//机构描述
        authFunsInfoLL = (LinearLayout) headerView
                .findViewById(R.id.ch_ll_auth_funs_container);
        etidLL = (LinearLayout) headerView
                .findViewById(R.id.ch_etid_container);//编辑
        authCL = (RelativeLayout) headerView
                .findViewById(R.id.ch_rl_auth_container);
        myFansLayout=(RelativeLayout)headerView
                .findViewById(R.id.ch_rl_myfans);//我的粉丝所在的布局
        followLL = (LinearLayout) headerView
                .findViewById(R.id.ch_ll_follow);//关注按钮
        followTV = (TextView) headerView
                .findViewById(R.id.ch_tv_follow);//关注文字
        locationTV = (TextView) headerView
                .findViewById(R.id.ch_tv_location);//文本地址
        locationIV = (ImageView) headerView
                .findViewById(R.id.ch_iv_location);//地址图标
        authStatusTV = (TextView) headerView
                .findViewById(R.id.ch_tv_auth_status);//认证状态
        authIconIV = (ImageView) headerView
                .findViewById(R.id.ch_iv_icon_auth_green);//认证图标
        fansNumTV = (TextView) headerView
                .findViewById(R.id.ch_tv_fans_num);//粉丝数
        multiTagView = (NormalListTagView) headerView
                .findViewById(R.id.ch_nltv_multi);//第一层的标签
        secondLevelTagView = (NormalListSecondLevelTagView) headerView
                .findViewById(R.id.ch_nlsltv_tag2);//第二层的标签
        shareButton = (ImageButton) activity
                .findViewById(R.id.header_share);//分享按钮
        headerLinearView = headerView
                .findViewById(R.id.ch_header_lin);
        exposureText = (TextView) headerView//曝光文本
                .findViewById(R.id.tv_exposure);
        exposureNumText = (TextView) headerView//曝光数字,表示有多少次
                .findViewById(R.id.tv_exposure_num);
        exposureImage = (ImageView) headerView//曝光图片
                .findViewById(R.id.img_exposure);

        otherContainer = (LinearLayout) headerView
                .findViewById(R.id.lin_other);

        fansNumsTV = (TextView) headerView
                .findViewById(R.id.tv_fans_nums);//另一个粉丝数量
        fansLayout = (RelativeLayout) headerView
                .findViewById(R.id.rela_fans);//包裹粉丝数量的RelativeLayout

        joinTimeText = (TextView) headerView
                .findViewById(R.id.tv_join_time_num);//加入时间
        postsNumText = (TextView) headerView
                .findViewById(R.id.tv_posts_num);//文章数量
        divider = headerView
                .findViewById(R.id.view_3);//分割线

        imagesContainer= (LinearLayout) headerView
                .findViewById(R.id.lin_images);//装载图片的layout

        // Builds the tag row before the visibility check, because updateSecondTagVisibility reads
        // tagItems and selectedTag.
        initTagView();
        updateSecondTagVisibility();
    }

    /**
     * Wires the host's message and call buttons. It returns early when no profile has been loaded.
     * The message button is always shown; the call button is shown only when the corporate has a
     * telephone number.
     */
    public  void bindActionLayouts(LinearLayout ll_invite,LinearLayout ll_call){
        if (profile == null) {
            return;
        }
        ll_invite.setVisibility(View.VISIBLE);

        // When the call button is already hidden, the message button is centred horizontally. At
        // this point the call button's visibility is whatever the host set, because this method
        // decides it further down.
        if (ll_call.getVisibility() == View.GONE){//要是其他的看不到
             //用于标志转换相对布局的位置
            RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)ll_invite.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ll_invite.setLayoutParams(lp);
        }

        ll_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAction(currentUserId);
                if (model.isUserAnonymous()) {
                    VipLoginActivity.startForResult(activity, 1,
                            TraceActionCommiterBuilder.RegEntryType.MESSAGE, currentUserId);
                } else {
                    // Messaging yourself is refused with a toast. The check compares the page
                    // owner with the signed-in user's id.
                    String myuid = model.getUser().getId();
                    if (StringUtils.isEqual(currentUserId, myuid)) {
                        ToastUtils2.showToastRes(activity, R.string.error_dont_send_to_self);
                    } else {
                        // A page opened from the home screen is closed here rather than starting a
                        // chat. Otherwise the chat opens with the corporate name, the chat is
                        // recorded with the source id, and a CPC event is sent with item id "2".
                        if (fromHome){
                            activity.finish();
                        } else {
                            ChatActivityLauncher.startChat(activity, "", name, currentUserId);
                            StatisticalUtil.recordChat(currentUserId, "corporate", sourceId);
                            postCpcState(activity,"2");
                             }
                    }
                    TextLimitUtils.onViewClicked(v);
                }
            }
        });

        // The call button is shown only for a non-blank telephone number. Since setProfile fills
        // telephone, calling this method before setProfile hides it.
        if (StringUtils.isNotBlank(telephone)) {//判断是否有电话号码
                ll_call.setVisibility(View.VISIBLE);//设置要看到点击拨打子布局
            if (ll_invite.getVisibility() == View.GONE){//要是其他的看不到
                //用于标志转换相对布局的位置
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)ll_call.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ll_call.setLayoutParams(lp);
            }
            ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Places the call through CallUtils with the page owner's id, sends a CPC
                    // event with item id "5", and then records the click with the phone number.
                    CallUtils.call(model, activity, telephone,
                            "40007", "corporateHome", "", "", "",
                            currentUserId);
                    postCpcState(activity,"5");
                    // 用户点击信息上报
                    new UserClickCommiter(application).commitClick(telephone, "", null, "", "corporate");
                }
            });

        } else {
            ll_call.setVisibility(View.GONE);//电话号码为空他是gone
        }
    }

    /**
     * Adds a single "职位" (position) tag as TAG_ALL. On each tap the callback stores the position
     * and refreshes the second-level row before forwarding to the host listener, so the host sees
     * the updated state.
     */
    private void initTagView() {
        tagItems.add(new NormalListTagView.TagItem(TAG_ALL, "职位"));
        multiTagView.setVisibility(View.VISIBLE);
        multiTagView.setTextSize(15);
        multiTagView.setItemWidthIsAverage(false);
        multiTagView.setHeight(DensityUtils.dpToPx(activity, 42.0F));
        multiTagView.setTags(tagItems, TAG_ALL);
        multiTagView.setCallback(new NormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int position, String s) {
                selectedTag = position;
                updateSecondTagVisibility();
                if (listener != null) {
                    listener.onTagSelected(position, s);
                }
            }
        });
    }

    public void dismissPopup() {
        // Safe to call at any time: it does nothing when no popup has been created or the popup is
        // already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reports an ad interaction when this page was reached through an ad. It reads the sticky
     * CpcParameters event from EventBus and reports only when that event belongs to this page's
     * user. Any exception is logged and swallowed, so a reporting failure never breaks the click
     * handler that called it.
     */
    public  void postCpcState(Activity activity,String itemId){


        try {
            CpcParameters cpcParameters = EventBus.getDefault().getStickyEvent(CpcParameters.class);
            // No sticky event means the page was not opened from an ad, so there is nothing to
            // report.
            if(cpcParameters == null){
                Logger.debug("CorporateHomeHeaderView","postCpcState cpcParameters is null");
                return;
            }
            Logger.debug("CorporateHomeHeaderView", "postCpcState cpcParameters" +
                    "  AdId : " + cpcParameters.getAdId() +"   ArticleId: "+ cpcParameters.getArticleId()+
                    "    ItemId: "+ cpcParameters.getItemId() +"   userId: "+ cpcParameters.getUserId());

            // The stored parameters may belong to an ad for a different user. A mismatch stops the
            // report.
            if (!currentUserId.equals( cpcParameters.getUserId()) )
                return;
            model.dataCpcState(activity,cpcParameters.getAdId(),cpcParameters.getCpcParam(),itemId,"profile",new JsonResponseCallback<>());

        } catch (Exception e) {
            Logger.error("CorporateHomeHeaderView", "postCpcState error ", e);

        }
    }
    // 改变Tag item的选中状态
    public void selectTag(int position) {
        selectedTag = position;
        if (multiTagView != null) {
            multiTagView.setSelect(position);
        }
        updateSecondTagVisibility();
    }

    // 改变Second Level Tag item的选中状态
    public void selectSecondTag(int position) {
        // Stores the position and selects it in the second-level view without calling
        // secondaryListener.
        secondSelectedTag = position;
        secondLevelTagView.setSelect(position);
    }

    /**
     * Copies the corporate fields into this object and redraws the header from them. A null
     * profile or corporate returns early, leaving the views as they were drawn before. Any
     * exception is logged, so a bad profile cannot crash the page.
     */
    public void setProfile(VoCorporateProfile profile) {
        try {
            this.profile = profile;
            if (profile == null) {//如果是空则是返回
                return;
            }

            corporate = profile.getCorporate();
            if (corporate == null) {//判断是不是空,要是空了用直接return了
                return;
            }
            owner = corporate.getOwnerInfo();
            // 机构基本属性
            corporateId = corporate.getId();
            name = corporate.getName();
            desc = corporate.getDesc();
            address = corporate.getAddress();
            lbs = corporate.getLbs();
            telephone = corporate.getTelephone();
            logo = corporate.getLogo();
            shortName = corporate.getShortName();

            // 加载头像
            ImageLoader.getInstance().displayImage(logo,
                    avatarIV, ImageLoader.getAvatarOptions());
            //设置名称
            corporateNameTV.setText(name);

            corporateDescTV.setText(desc);//机构描述
            // Both location views are shown in every case. When there is no address, "暂无地址" ("no
            // address yet") is displayed instead.
            locationTV.setVisibility(View.VISIBLE);
            locationIV.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(address)) {//判断地址是不是为空
                locationTV.setText(address);//设置地址
                String lbs = corporate.getLbs();//获取他的位置信息
                // The location text opens the route map only when lbs splits into at least two
                // parts. For example, "120.15,30.28" gives longitude 120.15 and latitude 30.28,
                // which are passed latitude first. A single value adds no click action.
                if (StringUtils.isNotBlank(lbs)) {//判断他的位置信息是不是为空
                    //按逗号分割出经纬度
                    String[] array = lbs.split(",");
                    if (array != null && array.length >= 2) {
                        final String longitude = array[0];
                        final String latitude = array[1];
                        locationTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceRoadmapActivity.start(activity, latitude,
                                        longitude, address);
                            }
                        });

                    }
                }
            } else {
                locationTV.setText("暂无地址");
            }

            // The edit screen is opened with request code 2 and receives the current field values
            // so it can pre-fill its form.
            if (isSelf) {
                etidLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CorporateHomeEditActivity.startForResult(activity,
                                2, corporateId, name,
                                shortName, logo, currentUserId, desc, address, lbs, telephone,
                                corporate.getCorporateAuth());
                    }
                });
                etidLL.setVisibility(View.VISIBLE);

            } else {
                etidLL.setVisibility(View.GONE);
            }

            // When owner info is missing, the previous follow and block flags are kept.
            if (owner != null) {
                userBlocked = owner.isBlock();
                following = owner.isFollowing();
            }
            // Syncs the popup's working flag with the loaded block state before the buttons are
            // bound.
            blocked = userBlocked;

            // These binds run after the fields above are set, because they read following,
            // corporate and the social-share data.
            bindFollowButton();
            bindMoreButton();
            bindShareButton();
        }catch (Exception e){
            Logger.error("CorporateHomeHeaderView","setProfile Error : ",e);
        }
    }
    // 设置父tag与子tag的监听
    public void setListeners(OnTagSelectListener listener, OnTagSelectListener secondaryListener) {
        this.listener = listener;
        this.secondaryListener = secondaryListener;
    }

    /**
     * Creates a focusable popup under the more button and binds its blacklist button. The
     * transparent background lets the popup close on an outside tap. The window alpha drops to 0.7
     * while the popup is open and goes back to 1 on dismiss.
     */
    private void showUserDialog(View view) {
        // 显示用户弹框

        View parkDialog = activity.getLayoutInflater().inflate(
                R.layout.dialog_other_userinfo, null);
        popupWindow = new PopupWindow(parkDialog,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        bindBlockButton(parkDialog);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // FLAG_DIM_BEHIND stays on the window after the popup closes; only the alpha is put back.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Shows the second-level row only when there are exactly five first-level tags and the fifth
     * one (index 4) is selected. For example, with five tags and position 4 chosen it is shown;
     * with the single tag built here it stays hidden.
     */
    private void updateSecondTagVisibility() {

        if (tagItems.size() == 5 && selectedTag == 4) {
            secondLevelTagView.setVisibility(View.VISIBLE);
        } else {
            secondLevelTagView.setVisibility(View.GONE);
        }

    }

    public int getSelectedTag() {
        return selectedTag;
    }


    public int getSecondSelectedTag() {
        return secondSelectedTag;
    }

    /**
     * Returns the view built in the constructor. The host must attach it for the header to appear.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Callback for tag taps, giving the tapped position and the tag name.
     */
    public interface OnTagSelectListener {
        void onTagSelected(int position, String name);
    }

}
