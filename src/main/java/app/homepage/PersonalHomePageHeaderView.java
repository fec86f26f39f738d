/*
 * Builds the header block of a user profile page and fills it from a User object. The constructor
 * reads the profile owner's id from the launching intent, along with the starting follow and block
 * state. It then inflates the layout through initViews, and the owner calls bindUser to render the
 * data. bindUser fills in the basics and counters, then runs the expert card, title icons, contact
 * buttons, shop, authentication and tab helpers in that fixed order. Tab state lives in
 * selectedTab, selectedSecondTab and the id-to-position maps, and tab changes reach the listeners
 * set from outside. Follow changes go through FollowRequest and rebind the button. Most visible
 * widgets and clicks are reported as analytics JSON tagged with the current tab name.
 */
package app.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.dorvavia.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.LifeAccountDetail;
import com.dormevio.zhiyue.android.model.meta.user.LifeAccountExt;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.NotificationSettingsUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.CallUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.ScrollSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.factory.ImgViewerActivityFactory;
import com.dormevio.zhiyue.android.view.activity.homepage.showcase.EditShowCaseInfoActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.FollowRequest;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.wellatro.xpage.XPage;

import ad.AdTaskBuilder;

import app.api.ApiEndpoints;

import app.live.model.NamedCount;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsbridge.PageUrls;

import profile.IntentExtras;

import http.HttpResponse;

import callback.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actionlog.ActionLogger;

import image.ImageLoader;

import listener.ImageLoadListener;

import tracking.EventLogger;

/**
 * - 功能描述：个人主页头布局
 */
public class PersonalHomePageHeaderView implements View.OnClickListener {
    /**
     * Tag passed to every Logger call in this class.
     */
    public String logTag = "PersonalHomePageHeaderView";

    /**
     * Callback for tab changes. The first argument is stored in selectedTab or selectedSecondTab,
     * and selectedTab is compared with the TAB_ ids, so for main tabs it is treated as a tab id
     * rather than a list index.
     */
    public interface TabSelectListener{
        void onTabSelected(int select,String tabName);
    }

    public ZhiyueApplication app;
    public ZhiyueModel model;
    public UserSettings profileManager;
    /**
     * Host activity, set once in the constructor. It is the context for inflation, toasts and
     * dialogs, and it starts every screen this header opens.
     */
    public Activity activity;

    /**
     * Root of the inflated header. It is inflated without a parent, and the owner gets it through
     * getHeaderView to attach it.
     */
    public View headerView;

    //基础资料
    public ImageView avatarView;
    public TextView creatorNameView;
    public TextView callButton;
    public TextView editButton;
    public TextView followButton;
    public LinearLayout creatorLabelLayout;
    public TextView joinTimeView;
    public VImageView vipIconView;
    public HgImageView hgIconView;
    public ImageView sexIcon;
    public ImageView levelIcon;
    public LinearLayout titleIconsLayout;

    //曝光
    public LinearLayout exposureLayout;
    public TextView exposureCountView;
    /**
     * Created on the first showExposureDialog call and kept for reuse; its content view is
     * replaced on each show.
     */
    public Dialog dialog;

    //数据
    public TextView fansCountView;
    public TextView followCountView;
    public TextView likeCountView;
    public TextView fansView;
    public TextView followView;

    //认证
    public LinearLayout authLayout;
    public ImageView authIconView;
    public TextView authNameView;
    public ImageView authArrowView;

    //推荐门店
    public RelativeLayout shopLayout;
    public LinearLayout shopPhoneLayout;
    public FrameLayout shopClickLayout;
    public ImageView shopLocationIcon;
    public TextView shopNameView;
    public TextView shopAddressView;
    public ImageView shopArrowIcon;

    //名片
    public View expertLayout;
    public TextView expertTitleView;
    public TextView expertProfessionView;
    public TextView expertNameView;
    public TextView expertAcceptTaView;
    public TextView expertAcceptCountView;
    public ImageView expertAcceptIcon;

    public View expertEmptyLayout;
    public View expertContentLayout;
    /**
     * Result of the last bindExpertInfo call: true only when the expert clip exists, the expert is
     * audited as 0, and a skill or profession text is present.
     */
    public boolean showExpertCard;
    /**
     * Set once in the constructor when the app's clip list contains an expert clip; it gates the
     * card on pages that show another user.
     */
    public boolean hasExpertClip;
    /**
     * Set by bindExpertCard to whether the user currently carries expert data.
     */
    public boolean hasExpertInfo;

    //标签
    public NormalListTagView normalTagView;
    public ScrollSecondLevelTagView secondLevelTagView;

    //编辑
    public TextView manageButton;

    public LinearLayout emptyView;
    /**
     * Lazily inflated by setEmptyVisible the first time the empty state must be shown.
     */
    public ViewStub emptyViewStub;

    /**
     * True when the page shows the signed-in user's own profile. It switches between the edit
     * button and the chat/follow buttons, shows the exposure counter, and picks the page name in
     * analytics.
     */
    public boolean isPersonal;
    /**
     * Profile owner's id taken from the intent extras, not from the User object. Follow, unfollow,
     * chat, fan lists and expert likes all target this id.
     */
    public String fromId;
    /**
     * Filled by bindUser only when the user has life account info, otherwise keeps its earlier
     * value (initially null). It is sent to the authentication info page and decides the flag
     * passed to the edit screen.
     */
    public String lifeAccountId;

    //关注
    public boolean following;
    /**
     * Both are seeded from user.isBlock() in the constructor when a user is given; otherwise they
     * stay false.
     */
    public boolean initiallyBlocked;
    public boolean blocked;

    /**
     * Last non-empty list accepted by setSecondLevelTags, or null after an empty list clears it.
     */
    public List<ScrollSecondLevelTagView.TagItem> secondLevelTags;
    /**
     * Page opened by the manage button while the service tab is selected.
     */
    public String serviceUrl;

    public User user;

    //当前选中的标签
    public int selectedTab = -1;
    public int selectedSecondTab = -1;
    /**
     * Maps a main tab id to its index in normalTabs; getTabPosition falls back to index 0 for ids
     * that are not present.
     */
    public Map<Integer, Integer> normalTabPositions = new HashMap<>();
    /**
     * Rebuilt by initNormalTabs. Until that first runs the map is empty, so getTabName returns its
     * "发布" fallback.
     */
    public Map<Integer,String> tabNames = new HashMap<>();//标签名称集合
    /**
     * Maps a second-level tag id to its index in the list last given to setSecondLevelTags.
     */
    public Map<Integer, Integer> secondTabPositions = new HashMap<>();

    /**
     * Main tabs in display order, rebuilt on each initNormalTabs call.
     */
    public ArrayList<NormalListTagView.TagItem> normalTabs = new ArrayList<>();

    //tab标签id
    public static int TAB_PUBLISH = 2;//发布
    public static int TAB_PARTICIPATE = 3;//参与
    public static int TAB_RECOMMEND = 4;//推荐
    public static int TAB_SERVICE = 0;//服务
    public static int TAB_RECRUIT = 1;//招聘

    /**
     * Notified after a main tab is picked, once this header has hidden the second-level tags and
     * the manage button.
     */
    public TabSelectListener tabListener;
    /**
     * Notified when a second-level tag is picked.
     */
    public TabSelectListener secondTabListener;

    /**
     * Must run before any bind method, since every view field is null until it does; the
     * constructor calls it first. It only looks up views. The fan, follow and manage views share
     * this object's onClick, while the other clickable views get their own listeners in the bind
     * methods.
     */
    public final void initViews() {
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_ux_personal_home_page_headerview, null);

        //基础资料
        avatarView = headerView.findViewById(R.id.uphph_iv_avatar);
        vipIconView = headerView.findViewById(R.id.uphph_iv_vip_v);
        hgIconView = headerView.findViewById(R.id.uphph_iv_hg);
        callButton = headerView.findViewById(R.id.uphph_tv_call_creator);
        editButton = headerView.findViewById(R.id.uphph_tv_edit_creator);
        followButton = headerView.findViewById(R.id.uphph_tv_follow_creator);
        creatorNameView = headerView.findViewById(R.id.uphph_tv_creator_name);
        creatorLabelLayout = headerView.findViewById(R.id.uphph_ll_creator_label);
        sexIcon = headerView.findViewById(R.id.uphph_iv_creator_sex);
        levelIcon = headerView.findViewById(R.id.uphph_iv_creator_level);
        joinTimeView = headerView.findViewById(R.id.uphph_tv_creator_join_time);
        titleIconsLayout = headerView.findViewById(R.id.uphph_tv_title_icons);

        //曝光 数据
        exposureLayout = headerView.findViewById(R.id.uphph_ll_lin_exposure);
        exposureCountView = headerView.findViewById(R.id.uphph_tv_exposure_count);
        fansCountView = headerView.findViewById(R.id.uphph_tv_fans_count);
        followCountView = headerView.findViewById(R.id.uphph_tv_follow_count);
        likeCountView = headerView.findViewById(R.id.uphph_tv_like_count);
        fansView = headerView.findViewById(R.id.uphph_tv_fans);
        followView = headerView.findViewById(R.id.uphph_tv_follow);

        //认证
        authLayout = headerView.findViewById(R.id.uphph_ll_auth_line);
        authIconView = headerView.findViewById(R.id.uphph_iv_auth_icon);
        authNameView = headerView.findViewById(R.id.uphph_tv_auth_name);
        authArrowView = headerView.findViewById(R.id.uphph_iv_auth_arrows);

        //店铺
        shopLayout = headerView.findViewById(R.id.uphph_rl_recommend_shop_line);
        shopPhoneLayout = headerView.findViewById(R.id.uphph_ll_recommend_shop_phone);
        shopClickLayout = headerView.findViewById(R.id.uphph_fl_recommend_shop_click);
        shopLocationIcon = headerView.findViewById(R.id.uphph_iv_recommend_shop_location);
        shopNameView = headerView.findViewById(R.id.uphph_tv_recommend_shop_name);
        shopAddressView = headerView.findViewById(R.id.uphph_tv_shop_address);
        shopArrowIcon =headerView.findViewById( R.id.uphph_iv_recommend_shop_arrows);

        //名片
        expertLayout = headerView.findViewById(R.id.uphph_ll_expert_line);
        expertAcceptCountView = headerView.findViewById(R.id.uphph_tv_expert_accept_num);
        expertTitleView = headerView.findViewById(R.id.uphph_tv_expert_title);
        expertProfessionView = headerView.findViewById(R.id.uphph_tv_expert_profession);
        expertNameView = headerView.findViewById(R.id.uphph_tv_expert_name);
        expertAcceptTaView = headerView.findViewById(R.id.uphph_tv_expert_accept_ta);
        expertAcceptIcon = headerView.findViewById(R.id.uphph_iv_expert_accept_icon);
        expertEmptyLayout = headerView.findViewById(R.id.uphph_expert_null_layout);
        expertContentLayout = headerView.findViewById(R.id.uphph_expert_no_null_layout);

        //标签
        normalTagView =  headerView.findViewById(R.id.uphph_nltv);
        secondLevelTagView = headerView.findViewById(R.id.uphph_second_level_tag);

        //编辑
        manageButton = headerView.findViewById(R.id.uphph_manage_btn);

        emptyViewStub = headerView.findViewById(R.id.uphph_vs_empty);

        // These five registrations route clicks to onClick(View) below, which tells them apart by
        // view id.
        fansCountView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        followCountView.setOnClickListener(this);
        followView.setOnClickListener(this);
        manageButton.setOnClickListener(this);
    }

    /**
     * The constructor fixes the order: it captures the context and model, reads fromId from the
     * intent, and inflates the views before anything else. A null user leaves following and both
     * block flags false. Nothing is drawn until bindUser is called.
     */
    public PersonalHomePageHeaderView(Activity activity, User user, boolean isPersonal) {
        this.activity = activity;
        app = (ZhiyueApplication) activity.getApplication();
        model = app.getZhiyueModel();
        fromId = IntentExtras.getUserId(activity.getIntent());
        this.user = user;
        profileManager = ZhiyueApplication.getInstance().getUserSettings();
        this.isPersonal = isPersonal;

        initViews();

        // The clip list is read once here, so a clip list that changes later does not affect
        // hasExpertClip.
        ClipMetaList clipMetaList = model.getAppClips();
        if (clipMetaList != null && clipMetaList.getExpertClipMeta() != null) {
            hasExpertClip = true;
        }

        if (user != null) {
            initiallyBlocked = blocked = user.isBlock();
            following = user.isFollowing();
        }
    }

    /**
     * Returns the view built in initViews; the same instance is returned on every call.
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Reports false if the manage button was not found in the layout; otherwise it reports true
     * only for VISIBLE, not INVISIBLE.
     */
    public boolean isManageButtonVisible(){
        if(manageButton == null){
            return false;
        }else{
            return manageButton.getVisibility() == View.VISIBLE;
        }
    }

    public void setController(PersonalHomeController controller) {

    }

    public void setTabListener(TabSelectListener listener){
        this.tabListener = listener;
    }

    public void setSecondTabListener(TabSelectListener listener){
        this.secondTabListener = listener;
    }

    public void setServiceUrl(String serviceUrl){
        this.serviceUrl = serviceUrl;
    }

    /**
     * Records the tab id and moves the tag view to that id's position. An id that initNormalTabs
     * did not add maps to position 0.
     */
    public void selectTab(int tab){
        selectedTab = tab;
        normalTagView.setSelect(getTabPosition(tab));
    }

    /**
     * The first request to show inflates the stub, which replaces the stub in the hierarchy, and
     * later requests reuse emptyView. Each show resets the placeholder text. Hiding always goes
     * through the stub while it is non-null. Before inflation this hides only the stub; after
     * inflation the framework's ViewStub passes the visibility on to the inflated view.
     */
    public void setEmptyVisible(int visible){
        if(visible == View.VISIBLE){
            if(emptyViewStub != null && emptyView == null){
                emptyView = (LinearLayout) emptyViewStub.inflate();
                emptyView.setVisibility(visible);
            }else if(emptyView != null){
                emptyView.setVisibility(visible);
            }

            if(emptyView != null){
                ((TextView)emptyView.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
            }
        }else{
            if(emptyViewStub != null){
                emptyViewStub.setVisibility(visible);
            }else if(emptyView != null){
                emptyView.setVisibility(visible);
            }
        }
    }

    /**
     * Rebinds only the expert card from the user already stored, without touching the rest of the
     * header.
     */
    public void refreshExpertInfo(){
        bindExpertInfo();
    }

    /**
     * Requires a non-null user. The card appears in two cases. On any page it appears when the
     * expert clip exists, the audit is 0, and either text is present. On the user's own page it
     * appears for any audit value other than 1 or 3, even with both texts blank. Example: own
     * page, audit 2, blank texts gives a visible card showing the empty-card layout. Another
     * user's page without the expert clip hides it.
     */
    public void bindExpertInfo(){
        //名片
        UserInfoExpert expert = user.getExpert();
        String expertName = user.getSkillDesc();
        String expertProfession = user.getProfession();
        showExpertCard = hasExpertClip &&expert != null
                && expert.getAudit() == 0 && (StringUtils.isNotBlank(expertName) || StringUtils.isNotBlank(expertProfession));

        boolean displayExpertInfo = isPersonal &&
                expert != null && expert.getAudit() != 1 && expert.getAudit() != 3;


        if (showExpertCard || displayExpertInfo) {
            bindExpertCard(expert,expertProfession,expertName);
            expertLayout.setVisibility(View.VISIBLE);
            // Logged on every bind that shows the card, so each rebind logs another view.
            logPerfectCardEvent("SHQNG_R_1631676630517","VIEW_CARD");
        } else {
            expertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the user first so the helpers read the new data. When another user is on the code
     * blacklist, the header shows placeholders and zero counts and returns early. The expert card,
     * buttons, shop, authentication and tabs are then left as they were; the signed-in user's own
     * profile never takes this branch.
     */
    public void bindUser(User user) {
        this.user = user;
        if (!model.isMe(user.getId()) && user.getCodeBlackList()) {
            //用户在黑名单中
            avatarView.setImageResource(R.drawable.default_avatar_man);
            creatorLabelLayout.setVisibility(View.GONE);
            hgIconView.setVisibility(View.GONE);
            vipIconView.setVisibility(View.GONE);
            joinTimeView.setVisibility(View.GONE);
            fansCountView.setText("0");
            followCountView.setText("0");
            likeCountView.setText("0");
            exposureCountView.setText("0");
            return;
        }

        // Only overwritten when life account info exists, so a user without it keeps whatever id
        // an earlier bind stored.
        if (user.getLifeAccountDetail() != null && user.getLifeAccountDetail().getLifeAccountInfo() != null) {
            lifeAccountId = user.getLifeAccountDetail().getLifeAccountInfo().getLifeAccountId();
        }

        // Captured by the avatar click listener below; a blank URL makes the tap do nothing.
        String imgUrl = user.getAvatar();
        //头像
        ImageLoader.getInstance().displayImage(avatarView, imgUrl, ImageLoader.getAvatarOptions());
        creatorNameView.setText(user.getName());
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(imgUrl)) {
                    List<String> pics = new ArrayList<String>();
                    pics.add(imgUrl);

                    // Screen width in pixels, passed to the image viewer together with the
                    // one-item list and start index 0.
                    int ww = app.getDisplayMetrics().widthPixels;
                    ImgViewerActivityFactory.start(activity, pics, 0, ww);
                }

            }
        });

        //横广
        if (user.getHgIcon() != null && !TextUtils.isEmpty(user.getHgIcon())) {
            // Set only for a non-empty icon. Otherwise this method leaves the view as it was, and
            // only the blacklist and enterprise paths hide it.
            hgIconView.setImage(user.getHgIcon());
        }
        // Gender "1" and "2" choose the man and woman icons; any other value hides the icon.
        // Nothing here sets the icon visible again.
        if (StringUtils.isEqual(user.getGender(),"1")) {
            sexIcon.setImageResource(R.drawable.icon_ux_user_info_man);
        } else if (StringUtils.isEqual(user.getGender(),"2")) {
            sexIcon.setImageResource(R.drawable.icon_ux_user_info_woman);
        } else {
            sexIcon.setVisibility(View.GONE);
        }

        //等级图标
        if (user.getExtInfo() != null && user.getExtInfo().getLevelImg() != null && !TextUtils.isEmpty(user.getExtInfo().getLevelImg())) {
            levelIcon.setVisibility(View.VISIBLE);
            // The level icon is shown before loading, and hidden again if the load fails.
            ImageLoader.getInstance().loadBitmap(user.getExtInfo().getLevelImg(), levelIcon, null, new ImageLoadListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Keeps the bitmap's aspect ratio at a fixed 16dp height. Example: a 60x20
                    // bitmap gives a ratio of 3.0. At density 3 the height is 48px, so the width
                    // becomes 144px. Only the width is written; the height stays whatever the
                    // layout sets.
                    if(resource != null && resource.getWidth() > 0 && resource.getHeight() > 0){
                        float ratio = (resource.getWidth() * 1.0f)/resource.getHeight();
                        int height = DensityUtils.dp2px(levelIcon.getContext(),16);
                        int width = (int)(ratio * height);

                        levelIcon.getLayoutParams().width = width;
                    }
                    // Returns false, so the listener does not take over delivery of the image.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    levelIcon.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            levelIcon.setVisibility(View.GONE);
        }


        //加入时长
        String joinTime = "";
        // Any exception from parsing the creation time is logged and treated like a blank result,
        // which the next check turns into "0天".
        try {
            joinTime = DateUtils.getJoinDays(user.getCreateTime());//常驻此地天数
        } catch (Exception e) {
            Logger.warn(logTag, "常驻此地天数获取失败");
        }

        if (!StringUtils.isNotBlank(joinTime)) {
            joinTime = "0天";
        }
        joinTimeView.setText("");
        // The app name is joined into the format pattern itself, and the join-time text fills
        // %1$s.
        joinTimeView.setText(String.format("已加入" + AppNameUtils.getAppName(activity) + ":%1$s", joinTime));

        //设置粉丝、关注、喜欢总数
        String numDetail = "";

        // Missing ext info or a blank value shows 0. A non-blank value goes through
        // Integer.valueOf, which throws NumberFormatException on non-numeric text.
        numDetail = StringUtils.formatNumber((user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollowed())) ? Integer.valueOf(user.getExtInfo().getFollowed()) : 0);
        fansCountView.setText(numDetail);

        numDetail = StringUtils.formatNumber((user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollows())) ? Integer.valueOf(user.getExtInfo().getFollows()) : 0);
        followCountView.setText(numDetail);

        // Unlike the two counters above, the like count goes through NumberUtils.parseInt, with
        // "0" when ext info is missing.
        final int likeCount = NumberUtils.parseInt((user.getExtInfo()!= null) ?user.getExtInfo().getContentAgreed():"0");
        numDetail = StringUtils.formatNumber(likeCount);
        likeCountView.setText(numDetail);

        // The exposure counter exists only on the user's own page. Example: exposes 12345 becomes
        // the string "12345", is parsed back to 12345, and is then formatted for display.
        if (isPersonal) {
            exposureLayout.setVisibility(View.VISIBLE);
            String exposureCount = "0";
            if (user.getExtInfo() != null) {
                exposureCount = user.getExtInfo().getExposes() + "";
            }
            exposureCountView.setText(StringUtils.formatNumber(NumberUtils.parseInt(exposureCount)));
            exposureLayout.setVisibility(View.VISIBLE);
            exposureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExposureDialog();
                }
            });
        } else {
            exposureLayout.setVisibility(View.GONE);
        }

        //名片
        bindExpertInfo();

        //标签
        bindTitleIcons();
        //互动
        bindContactButtons();

        //店铺
        bindShopInfo();

        //认证
        bindAuthInfo();

        //内容列表
        initNormalTabs();

    }

    /**
     * The own page shows the edit button and hides chat and follow. Any other page shows chat and
     * follow and binds the follow state. Each call reports a VIEW_WIDGET event for the buttons
     * shown and replaces their click listeners.
     */
    public final void bindContactButtons() {
        if (isPersonal) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile editor, passing whether a life account id was found during
                    // bindUser.
                    VipInfoActivityV2.start(activity, StringUtils.isNotBlank(lifeAccountId));
                    reportWidgetView("CLICK_WIDGET","edit");
                }
            });
            reportWidgetView("VIEW_WIDGET","edit");
            callButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            callButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anonymous viewers are sent to login with request code 1 and the message
                    // entry type, and the profile id goes along.
                    if (model.isUserAnonymous()) {
                        VipLoginActivity.startForResult(activity,
                                1,
                                TraceActionCommiterBuilder.RegEntryType.MESSAGE,
                                fromId);
                    } else {
                        String uid = model.getUser().getId();
                        // Chatting with yourself is refused with a toast, by comparing the
                        // signed-in user's id with the profile id.
                        if (StringUtils.isEqual(fromId,uid)) {
                            ToastUtils2.showToastRes(activity,cn.dorvavia.R.string.error_dont_send_to_self);
                        } else {
                            String userName = user != null ? user.getName() : "";


                            ChatActivityLauncher.start(activity, "1013",userName, fromId);

                        }
                        // The keyboard is hidden only on the signed-in path, whereas the click is
                        // reported on both paths.
                        TextLimitUtils.hideSoftInput(v);
                    }

                    reportWidgetView("CLICK_WIDGET","private_chat");
                }
            });
            reportWidgetView("VIEW_WIDGET","private_chat");
            bindFollowButton();
        }
    }

    /**
     * Each call replaces the follow button's listener, so only the handler for the current state
     * is active. Unfollowing asks for confirmation first; following happens at once. Anonymous
     * viewers are sent to login in both states.
     */
    public final void bindFollowButton() {
        if (following) {
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#BCBCBC"));
            followButton.setBackground(activity.getDrawable(R.drawable.shape_stroke_e3e3e3_r15));
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.isUserAnonymous()) {
                        VipLoginActivity.startForResult(activity, 1);
                    } else {
                        //弹出确认对话框
                        DialogUtils.showConfirmDialog(activity,
                                activity.getLayoutInflater(),
                                "是否取消关注",
                                null,
                                "确定", true, new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        toggleFollow(false);
                                    }
                                });

                    }

                    reportWidgetView("CLICK_WIDGET","cancel_follow_writer");
                }
            });
            reportWidgetView("VIEW_WIDGET","cancel_follow_writer");
        } else {
            followButton.setText("+ 关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
            followButton.setBackground(activity.getDrawable(R.drawable.shape_5a968f_r15));
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.isUserAnonymous()) {
                        VipLoginActivity.startForResult(activity, 1);
                    } else {
                        toggleFollow(true);
                    }

                    reportWidgetView("CLICK_WIDGET","follow_writer");
                }
            });
            reportWidgetView("VIEW_WIDGET","follow_writer");
        }

        // 通知关注状态发生变化
        EventBus.getDefault().post(new NamedCount(fromId, following ? 1 : 0));
    }

    /**
     * Second-level tags appear only while the service or recruit tab is selected. A null or empty
     * list, or any other tab, hides them. A non-empty list rebuilds the id-to-position map, resets
     * the view to index 0, and reports one view event per tag.
     */
    public void setSecondLevelTags(List<ScrollSecondLevelTagView.TagItem> tags) {
        //展示子标签
        if (selectedTab == TAB_SERVICE || selectedTab == TAB_RECRUIT) {
            if (tags != null && tags.size() > 0) {
                secondLevelTags = tags;
                // Maps each tag id to its position, for selectSecondTab.
                secondTabPositions.clear();
                for (int i = 0; i < tags.size(); i++) {
                    secondTabPositions.put(tags.get(i).getId(), i);
                }
                // The callback is detached while setData runs and attached afterwards, so a
                // selection raised during setData would not reach secondTabListener.
                secondLevelTagView.setCallback(null);
                secondLevelTagView.setVisibility(View.VISIBLE);
                secondLevelTagView.setData(tags,0);
                secondLevelTagView.setCallback(new ScrollSecondLevelTagView.OnTagSelectedListener() {
                    @Override
                    public void onTagSelected(int select, String tagName) {
                        selectedSecondTab = select;
                        if (secondTabListener != null) {
                            secondTabListener.onTabSelected(select, tagName);
                        }
                    }
                });

                // All entries in the batch share one timestamp and one network type, taken once
                // before the loop. A failure anywhere in building or sending is logged, and the
                // tag view stays as already set up.
                try {
                    JSONArray eis = new JSONArray();
                    JSONObject ei;
                    long ct = System.currentTimeMillis();
                    int net = NetworkUtils.getNetworkType(activity);
                    for (ScrollSecondLevelTagView.TagItem item : tags) {
                        JSONObject context = new JSONObject();
                        context.putOpt("page", isPersonal?"PERSONAL_PAGE":"AUTHOR_PAGE");
                        context.putOpt("from_id", "-999");
                        context.putOpt("sub_from_id", getTabName(selectedTab));
                        context.putOpt("action_src", "ACTIONSRC_UNKNOWN");


                        JSONObject entities = new JSONObject();
                        JSONObject obj = new JSONObject();
                        obj.putOpt("widget_type", "TOP_CHANNEL");
                        obj.putOpt("widget_name", item.getName());
                        entities.putOpt("OnlineWidgetInfo", obj);

                        ei = new JSONObject();
                        ei.putOpt("action", "VIEW_WIDGET");
                        ei.putOpt("context", context);
                        ei.putOpt("entities", entities);

                        JSONObject json = new JSONObject();
                        json.putOpt("ct", String.valueOf(ct));
                        json.putOpt("net", String.valueOf(net));
                        json.putOpt("rs", "ori");
                        json.putOpt("eid", "10024");
                        json.putOpt("et", "0");
                        json.putOpt("ei", ei);
                        eis.put(json);
                    }

                    EventReporter reporter = new EventReporter();
                    reporter.reportBatch(eis.toString());
                } catch (Exception e) {
                    Logger.error(logTag, "initTab ReportUtils.report error ", e);
                }
            } else {
                // Clearing the list also hides the row; secondTabPositions keeps its old entries
                // until the next non-empty list.
                secondLevelTags = null;
                secondLevelTagView.setVisibility(View.GONE);
            }

        } else {
            secondLevelTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index for a known tag id and 0 otherwise, so an unknown id selects the first
     * tag.
     */
    public int getSecondTabPosition(int secondTabId) {
        if (secondTabPositions != null && secondTabPositions.containsKey(secondTabId)) {
            return secondTabPositions.get(secondTabId);
        } else {
            return 0;
        }
    }

    /**
     * The argument is a second-level tag id, despite its name. It is stored as selectedSecondTab
     * and turned into a position for the tag view.
     */
    public void selectSecondTab(int selectedTab) {
        this.selectedSecondTab = selectedTab;
        secondLevelTagView.setSelect(getSecondTabPosition(selectedTab));
    }

    /**
     * Only the first shop in the list is shown. Tapping it opens the route screen only when both
     * coordinates are non-blank, but the click is reported either way.
     */
    public final void bindShopInfo() {
        //展示服务商户信息
        if (user != null && user.getLifeAccountDetail() != null && user.getLifeAccountDetail().getShop() != null && user.getLifeAccountDetail().getShop().size() > 0) {
            LifeAccountDetail.LifeAccountShop shop = user.getLifeAccountDetail().getShop().get(0);
            shopLayout.setVisibility(View.VISIBLE);
            shopNameView.setText(shop.getName());
            shopAddressView.setText(shop.getAddress());
            shopClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lat = shop.getAddressLat();
                    String lng = shop.getAddressLng();
                    if (StringUtils.isNotBlank(lat) && StringUtils.isNotBlank(lng)) {
                        ServiceRoadmapActivity.start(activity, lat, lng, shop.getName());
                    }
                    reportWidgetView("CLICK_WIDGET","store_location");
                }
            });

            // The phone row needs both showPhone equal to 1 and a non-blank number; otherwise it
            // is hidden.
            if (shop.getShowPhone() == 1 && StringUtils.isNotBlank(shop.getPhone())) {
                shopPhoneLayout.setVisibility(View.VISIBLE);
                shopPhoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.call(ZhiyueApplication.getInstance().getZhiyueModel(), activity, shop.getPhone(), "", "", "", "", "", "");
                    }
                });
            } else {
                shopPhoneLayout.setVisibility(View.GONE);
            }
            reportWidgetView("VIEW_WIDGET","store_location");
        } else {
            shopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建标签
     */
    public final void initNormalTabs() {
        tabNames.clear();
        tabNames.put(TAB_PUBLISH,"发布");
        tabNames.put(TAB_PARTICIPATE, "参与");
        tabNames.put(TAB_RECOMMEND,"推荐");
        tabNames.put(TAB_SERVICE,"服务");
        tabNames.put(TAB_RECRUIT,"招聘");

        normalTabs.clear();

        if (user != null && user.getLifeAccountDetail() != null && user.getLifeAccountDetail().getLifeAccountInfo() != null
               && user.getLifeAccountDetail().getTab() != null && user.getLifeAccountDetail().getTab().size() > 0) {
            normalTabPositions.clear();
            // The position stored is the index in normalTabs. A name matching no case adds no
            // tab and uses up no index.
            for (int i = 0; i < user.getLifeAccountDetail().getTab().size(); i++) {
                LifeAccountDetail.LifeAccountTab t = user.getLifeAccountDetail().getTab().get(i);

                //按标签名称对应tab标签id
                switch (t.getName()) {
                    case "发布":
                        normalTabs.add(new NormalListTagView.TagItem(TAB_PUBLISH, "发布"));
                        normalTabPositions.put(TAB_PUBLISH, normalTabs.size() - 1);
                        if (t.getIsDefault() == 1 && selectedTab < 0) {
                            selectedTab = TAB_PUBLISH;
                        }
                        break;
                    case "参与":
                        normalTabs.add(new NormalListTagView.TagItem(TAB_PARTICIPATE, "参与"));
                        normalTabPositions.put(TAB_PARTICIPATE, normalTabs.size() - 1);
                        if (t.getIsDefault() == 1 && selectedTab < 0) {
                            selectedTab = TAB_PARTICIPATE;
                        }
                        break;
                    case "推荐":
                        normalTabs.add(new NormalListTagView.TagItem(TAB_RECOMMEND, "推荐"));
                        normalTabPositions.put(TAB_RECOMMEND, normalTabs.size() - 1);
                        if (t.getIsDefault() == 1 && selectedTab < 0) {
                            selectedTab = TAB_RECOMMEND;
                        }
                        break;
                    case "服务":
                        normalTabs.add(new NormalListTagView.TagItem(TAB_SERVICE, "服务"));
                        normalTabPositions.put(TAB_SERVICE, normalTabs.size() - 1);
                        if (t.getIsDefault() == 1 && selectedTab < 0) {
                            selectedTab = TAB_SERVICE;
                        }
                        break;
                    case "招聘":
                        normalTabs.add(new NormalListTagView.TagItem(TAB_RECRUIT, "招聘"));
                        normalTabPositions.put(TAB_RECRUIT, normalTabs.size() - 1);
                        if (t.getIsDefault() == 1 && selectedTab < 0) {
                            selectedTab = TAB_RECRUIT;
                        }
                        break;
                }
            }
        } else {
            //默认标签
            normalTabPositions.clear();
            normalTabs.add(new NormalListTagView.TagItem(TAB_PUBLISH, "发布"));
            normalTabPositions.put(TAB_PUBLISH, 0);
            normalTabs.add(new NormalListTagView.TagItem(TAB_PARTICIPATE, "参与"));
            normalTabPositions.put(TAB_PARTICIPATE, 1);
            normalTabs.add(new NormalListTagView.TagItem(TAB_RECOMMEND, "推荐"));
            normalTabPositions.put(TAB_RECOMMEND, 2);
        }

        normalTagView.setItemLayout(R.layout.layout_ux_normal_list_tab_item_no_avg);
        normalTagView.setItemWidthIsAverage(false);
        normalTagView.setItemIntervalWidth(DensityUtils.dp2px(activity, 12));
        normalTagView.setVisibility(View.VISIBLE);
        normalTagView.setTextSize(18);
        normalTagView.setHeight(DensityUtils.dp2px(activity, 44));
        normalTagView.setCallback(null);

        //默认选中的
        int selectTabPosition = normalTagView.getSelectedPosition() >= 0 ? normalTagView.getSelectedPosition() : getTabPosition(selectedTab);

        normalTagView.setData(normalTabs, selectTabPosition);
        // Choosing a main tab first runs setSecondLevelTags(null), which hides the second-level
        // row for any tab. It also hides the manage button. The outside listener is expected to
        // show them again through setSecondLevelTags and setManageButton.
        normalTagView.setCallback(new NormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int select, String tabName) {
                selectedTab = select;
                setSecondLevelTags(null);

                manageButton.setVisibility(View.GONE);
                if (tabListener != null) {
                    tabListener.onTabSelected(select, tabName);
                }
            }
        });


        // Same batch format as in setSecondLevelTags, one VIEW_WIDGET entry per main tab. Each
        // entry's sub_from_id is the tab selected at bind time, not the tab it describes.
        try {
            JSONArray eis = new JSONArray();
            JSONObject ei;
            long ct = System.currentTimeMillis();
            int net = NetworkUtils.getNetworkType(activity);
            for (NormalListTagView.TagItem item : normalTabs) {
                JSONObject context = new JSONObject();
                context.putOpt("page", isPersonal?"PERSONAL_PAGE":"AUTHOR_PAGE");
                context.putOpt("from_id", "-999");
                context.putOpt("sub_from_id", getTabName(selectedTab));
                context.putOpt("action_src", "ACTIONSRC_UNKNOWN");


                JSONObject entities = new JSONObject();
                JSONObject obj = new JSONObject();
                obj.putOpt("widget_type", "TOP_CHANNEL");
                obj.putOpt("widget_name", item.getName());
                entities.putOpt("OnlineWidgetInfo", obj);

                ei = new JSONObject();
                ei.putOpt("action", "VIEW_WIDGET");
                ei.putOpt("context", context);
                ei.putOpt("entities", entities);

                JSONObject json = new JSONObject();
                json.putOpt("ct", String.valueOf(ct));
                json.putOpt("net", String.valueOf(net));
                json.putOpt("rs", "ori");
                json.putOpt("eid", "10024");
                json.putOpt("et", "0");
                json.putOpt("ei", ei);
                eis.put(json);
            }

            EventReporter reporter = new EventReporter();
            reporter.reportBatch(eis.toString());
        } catch (Exception e) {
            Logger.error(logTag, "initTab ReportUtils.report error ", e);
        }
    }


    public String getSelectedTabName(){
        return getTabName(selectedTab);
    }

    /**
     * Negative ids and ids missing from tabNames both fall back to "发布".
     */
    public String getTabName(int tabId){
        if (tabNames != null && tabNames.containsKey(tabId) && tabId >= 0) {//有
            return tabNames.get(tabId);
        }else{
            return "发布";//默认
        }
    }

    public int getSelectedTab(){
        return selectedTab;
    }

    public int getSelectedSecondTab(){
        return selectedSecondTab;
    }

    /**
     * Returns the index for a known tab id and 0 otherwise, so the first tab is the fallback.
     */
    public int getTabPosition(int tabId) {
        if (normalTabPositions != null && normalTabPositions.containsKey(tabId)) {
            return normalTabPositions.get(tabId);
        } else {
            return 0;
        }
    }

    /**
     * Requires a non-null user. Type 2 draws a larger badge (21dp row, 18x15dp icon, 13dip text)
     * and hides the labels, join time, banner, VIP icon and expert card. Type 1 draws a smaller
     * badge (16dp, 13x11dp, 9dip) and keeps the labels. A missing auth status or any other type
     * hides the badge and shows the labels.
     */
    public final void bindAuthInfo() {
        //认证
        if (user.getLifeAccountExt() != null) {
            LifeAccountExt lifeAccountExt = user.getLifeAccountExt();
            if (lifeAccountExt.getLifeAccountAuthStatus() != null && lifeAccountExt.getLifeAccountType() == 2) {//企业
                creatorLabelLayout.setVisibility(View.GONE);
                authLayout.setVisibility(View.VISIBLE);
                authLayout.getLayoutParams().height = DensityUtils.dp2px(activity, 21);//高
                authIconView.getLayoutParams().width = DensityUtils.dp2px(activity, 18);//宽
                authIconView.getLayoutParams().height = DensityUtils.dp2px(activity, 15);
                authNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                bindAuthUi();
                joinTimeView.setVisibility(View.GONE);
                hgIconView.setVisibility(View.GONE);

                vipIconView.setVisibility(View.GONE);
                expertLayout.setVisibility(View.GONE);
                reportCardView("VIEW_CARD","enterprise_certification");

                authLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the user's own page a tap opens the account info page for the stored
                        // lifeAccountId. On another page, only a signed-in viewer is sent to apply
                        // for an account, and only when the viewer has none.
                        if (isPersonal) {//跳转到 认证信息
                            HashMap params = new HashMap<>();
                            params.put("lifeAccountId", lifeAccountId);
                            XPage.getInstance().open("/b/manager_center/life_account_info", params);
                        } else {
                            if (!model.isUserAnonymous()) {
                                // This local shadows the field and holds the viewer's own account
                                // id from the model, not the profile's. An empty id, "-1" or type
                                // 0 counts as having no account.
                                String lifeAccountId = model.getLifeAccountId();
                                int lifeAccountType = model.getLifeAccountType();
                                if (TextUtils.isEmpty(lifeAccountId) || TextUtils.equals("-1", lifeAccountId) || lifeAccountType == 0) {
                                    //让其填写企业、认证信息
                                    XPage.getInstance().open("/b/manager_center/life_account_auth", null);
                                }
                            }
                        }
                        reportCardView("CLICK_WIDGET","enterprise_certification");
                    }
                });
            } else if (lifeAccountExt.getLifeAccountAuthStatus() != null && lifeAccountExt.getLifeAccountType() == 1) {//个人
                creatorLabelLayout.setVisibility(View.VISIBLE);
                authLayout.setVisibility(View.VISIBLE);
                authLayout.getLayoutParams().height = DensityUtils.dp2px(activity, 16);//高
                authIconView.getLayoutParams().width = DensityUtils.dp2px(activity, 13);//宽
                authIconView.getLayoutParams().height = DensityUtils.dp2px(activity, 11);
                authNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                bindAuthUi();

                reportCardView("VIEW_CARD","personal_certification");

                authLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPersonal) {//跳转到 认证信息
                            HashMap params = new HashMap<>();
                            params.put("lifeAccountId", lifeAccountId);
                            XPage.getInstance().open("/b/manager_center/life_account_info", params);
                        } else {
                            if (!model.isUserAnonymous()) {
                                // Same check as the enterprise branch: it reads the viewer's
                                // account from the model, and a signed-in viewer who already has
                                // an account only gets the click reported.
                                String lifeAccountId = model.getLifeAccountId();
                                int lifeAccountType = model.getLifeAccountType();
                                if (TextUtils.isEmpty(lifeAccountId) || TextUtils.equals("-1", lifeAccountId) || lifeAccountType == 0) {
                                    //让其填写企业、认证信息
                                    XPage.getInstance().open("/b/manager_center/life_account_auth", null);
                                }
                            }
                        }

                        reportCardView("CLICK_WIDGET","personal_certification");
                    }
                });
            } else {
                creatorLabelLayout.setVisibility(View.VISIBLE);
                authLayout.setVisibility(View.GONE);
            }
        } else {
            creatorLabelLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Color strings may carry a "0x" prefix, which is removed before "#" is added. Example: text
     * color "0xFF3366" becomes "#FF3366". Background "0x3366FF" becomes "#993366FF", which is
     * alpha 0x99, about 60 percent. That only parses for six hex digits. Longer input makes
     * Color.parseColor throw; the catch logs it and keeps whatever was already applied.
     */
    public final void bindAuthUi() {
        //绘制认证小标签
        try {
            if (user != null && user.getLifeAccountExt() != null && user.getLifeAccountExt().getLifeAccountAuthStatus() != null) {
                String head = user.getLifeAccountExt().getLifeAccountAuthStatus().getHeadIcon();//头图标
                String tail = user.getLifeAccountExt().getLifeAccountAuthStatus().getTailIcon();//尾图标
                String title = user.getLifeAccountExt().getLifeAccountAuthStatus().getText();//文本
                String textColor = user.getLifeAccountExt().getLifeAccountAuthStatus().getColor();//文本颜色
                String bgColor = user.getLifeAccountExt().getLifeAccountAuthStatus().getBackgroundColor();//背景色
                String borderColor = user.getLifeAccountExt().getLifeAccountAuthStatus().getBorderColor();//边框色

                ImageLoader.getInstance().loadImage(head, authIconView, ImageLoader.getIconOptions());
                ImageLoader.getInstance().loadImage(tail, authArrowView, ImageLoader.getIconOptions());
                authNameView.setText(title);

                if (StringUtils.isNotBlank(textColor)) {
                    textColor = textColor.replace("0x", "");
                    authNameView.setTextColor(Color.parseColor("#" + textColor));
                }
                // A new drawable is built on each call, with 11dp corners and a 1dp stroke, and
                // replaces the layout's background.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DensityUtils.dp2px(activity, 11));
                if (StringUtils.isNotBlank(bgColor)) {
                    bgColor = bgColor.replace("0x", "");
                    drawable.setColor(Color.parseColor("#99" + bgColor));
                }

                if (StringUtils.isNotBlank(borderColor)) {
                    borderColor = borderColor.replace("0x", "");
                    drawable.setStroke(DensityUtils.dp2px(activity, 1), Color.parseColor("#99" + borderColor));
                }

                authLayout.setBackground(drawable);

            }
        } catch (Exception e) {
            Logger.error(logTag, "setLifeAccountAuthUI error ", e);
        }
    }

    /**
     * 显示曝光说明对话框
     */
    public void showExposureDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity,
                    R.style.dialog);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exporse_meaning, null);
        Button ibtKnew = view.findViewById(R.id.bt_knew);

        ibtKnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (view.getBackground() != null) {
            view.getBackground().setAlpha(0);
        }
        dialog.setContentView(view);//根据布局文件
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * 展示名片信息
     */
    public final void bindExpertCard(UserInfoExpert expert,String exPert,String expertName) {
        try {
            expertTitleView.setText(isPersonal ? "我的名片":"TA的名片");

            boolean isNullCard = (StringUtils.isBlank(expertName) && StringUtils.isBlank(exPert));

            expertEmptyLayout.setVisibility(isNullCard ? View.VISIBLE : View.GONE);
            expertContentLayout.setVisibility(isNullCard ? View.GONE : View.VISIBLE);

            if (expert != null) {//有名片
                hasExpertInfo = true;

                expertNameView.setVisibility(StringUtils.isBlank(expertName) ? View.GONE : View.VISIBLE);

                if (!StringUtils.isBlank(expertName)) {
                    expertNameView.setVisibility(View.VISIBLE);
                    expertNameView.setText(expertName);
                } else {
                    expertNameView.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(exPert)) {
                    expertProfessionView.setVisibility(View.VISIBLE);
                    expertProfessionView.setText(exPert);
                } else {
                    expertProfessionView.setVisibility(View.GONE);
                }

                // Default tap handler. On the own page it opens the card page through the applet
                // service, adding "#/echoCard" for a filled card and always "?view=1p". On another
                // page it reports entry to the expert clip and opens the expert screen. The like
                // branch below can replace this handler.
                expertLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPersonal) {//个人；跳转到小程序
                            try {
                                String cardPage = PageUrls.getCardPageUrl();
                                String url = isNullCard ? cardPage : cardPage + "#/echoCard";
                                new AdTaskBuilder("SHQAppletService")
                                        .setMethod("open")
                                        .setParams(new JSONObject().put("url", url + "?view=1p"))
                                        .execute();
                            } catch (JSONException e) {
                                Logger.error(logTag, "uphph_ll_expert_line OnClick error ", e);
                            }

                        } else {
                            //跳转上报

                            ClipMetaList clipMetaList = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
                            if (clipMetaList != null) {
                                ClipMeta clipMeta = clipMetaList.getExpertClipMeta();
                                if (clipMeta != null) {
                                    EventReporter reporter = new EventReporter();
                                    reporter.reportAction(EventReporter.ActionLabels.ENTER_CLIP, "", clipMeta.getId(), EventReporter.ActionTarget.EXPERT, EventReporter.ActionSource.USER_PAGE,"","");
                                }
                            }
                            //跳转
                            ExpertActivity.start(activity);

                        }

                        logPerfectCardEvent("SHQNG_R_1631676798187","CLICK_CARD");
                    }
                });

                // Example: likeCount 4 shows "4位圈友认可". A count of 0 shows an invitation to others
                // and a posting tip to the owner.
                if (expert.getLikeCount() > 0) {
                    expertAcceptCountView.setText(expert.getLikeCount() + "位圈友认可");
                } else {
                    if(!isPersonal){
                        expertAcceptCountView.setText("来做第一个认可Ta的圈友吧");
                    }else{
                        expertAcceptCountView.setText("发布名片相关内容更易获得认可");
                    }

                }

                // The like icon and text appear only to visitors; the owner never sees them.
                if (isPersonal) {
                    expertAcceptIcon.setVisibility(View.GONE);
                    expertAcceptTaView.setVisibility(View.GONE);
                } else {
                    expertAcceptIcon.setVisibility(View.VISIBLE);
                    expertAcceptTaView.setVisibility(View.VISIBLE);
                }
                // For audit 0 the counter is shown, and the like state picks the icon and label. A
                // visitor who has not liked yet gets a new tap handler that sends the like and no
                // longer opens the expert screen.
                if (expert.getAudit() == 0) {
                    expertAcceptCountView.setVisibility(View.VISIBLE);
                    if (expert.getLike() == 1) {
                        expertAcceptIcon.setImageResource(R.drawable.icon_expert_accept);
                        expertAcceptTaView.setText("已认可");
                    } else {
                        expertAcceptTaView.setText("认可Ta");
                        expertAcceptIcon.setImageResource(R.drawable.icon_expert_unaccept);

                        if (!isPersonal) {
                            expertLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (model.isUserAnonymous()) {
                                        VipLoginActivity.start(activity);
                                    } else {
                                        model.expertLike(activity, fromId, new JsonResponseCallback() {
                                            @Override
                                            public void onResponse(HttpResponse httpResponse) throws IOException {
                                                super.onResponse(httpResponse);
                                                if (httpResponse.isSuccess()) {
                                                    Object obj = httpResponse.getData();
                                                    if (obj != null && obj instanceof ResultMessage) {
                                                        ResultMessage rm = (ResultMessage) obj;
                                                        // Result 0 counts as success. The counter shows
                                                        // getLikeCount() + 1: the numbers are added before
                                                        // the text is appended, so 4 shows as "5位圈友认可". The
                                                        // stored count itself is not changed. Clicks are
                                                        // then disabled, so the like cannot be sent twice
                                                        // from this view.
                                                        if(rm.getResult() == 0){
                                                            expertAcceptIcon.setImageResource(R.drawable.icon_expert_accept);
                                                            expertAcceptTaView.setText("已认可");
                                                            expert.setLike(1);
                                                            if (model.getUser() != null && model.getUser().getExpert() != null) {
                                                                // Also marks the signed-in user's cached expert data
                                                                // as liked when the model holds it.
                                                                model.getUser().getExpert().setLike(1);
                                                            }
                                                            expertAcceptCountView.setText(expert.getLikeCount() + 1 + "位圈友认可");
                                                            ToastUtils2.showToast(activity, "认可成功");
                                                            expertLayout.setClickable(false);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public Class parserResultBean() {
                                                return ResultMessage.class;
                                            }
                                        });
                                    }
                                }
                            });
                        }

                    }
                } else if (expert.getAudit() == 1 && isPersonal) {
                    expertAcceptIcon.setVisibility(View.GONE);
                    expertAcceptTaView.setVisibility(View.VISIBLE);
                    expertNameView.setText(expertName);
                    expertAcceptTaView.setText("审核中");
                }
            } else {
                hasExpertInfo = false;
            }

        } catch (Exception e) {
            Logger.error(logTag, "showExpert error ", e);
        }
    }


    /**
     * The text is set even when the button is hidden. Showing it reports a view event only for the
     * recruit and service tabs.
     */
    public void setManageButton(boolean show, String text) {
        manageButton.setText(text);
        manageButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (selectedTab == TAB_RECRUIT) {
                reportWidgetView("VIEW_WIDGET","manage_recruitment");
            } else if (selectedTab == TAB_SERVICE) {
                reportWidgetView("VIEW_WIDGET","manage_services");
            }
        }
    }

    /**
     * Fans open the follow list with "1" and follows with "0", both for the profile id. On another
     * user's blacklisted page both lists stay closed. The manage button opens the recruit page or
     * serviceUrl according to the selected tab, and does nothing for content tabs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.uphph_tv_fans || id == R.id.uphph_tv_fans_count) {//粉丝
            if (isPersonal || !user.getCodeBlackList()) {
                ProfileFollowActivity.start(activity, fromId, "1");
            }
        } else if (id == R.id.uphph_tv_follow || id == R.id.uphph_tv_follow_count) {//关注
            if (isPersonal || !user.getCodeBlackList()) {
                ProfileFollowActivity.start(activity, fromId, "0");
            }
        } else if (id == R.id.rela_to_add_shop) {
            Intent intent = new Intent(activity, EditShowCaseInfoActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.uphph_manage_btn) {
            if (selectedTab == TAB_PUBLISH || selectedTab == TAB_PARTICIPATE || selectedTab == TAB_RECOMMEND) {
                //管理内容列表
            } else if (selectedTab == TAB_RECRUIT) {
                //管理招聘(招聘完善页链接)
                LinkNavigator.open(activity, new LinkBvo("url", "https://recruit.example/welvivo?view=1p"));

                reportWidgetView("CLICK_WIDGET","manage_recruitment");
            } else if (selectedTab == TAB_SERVICE) {
                //管理服务
                SimpleBorwser.start(activity, null, serviceUrl);

                reportWidgetView("CLICK_WIDGET","manage_services");
            }
        }
    }

    /**
     * onBegin disables the button, and handle enables it again before looking at the result, so
     * taps are blocked only while the request is open. A success flips following and rebinds the
     * button, which posts the new state. Any exception in the handler, including a null message
     * with no exception, is caught and logged.
     */
    public final void toggleFollow(boolean isAdd) {
        if (isAdd) {
            new FollowRequest(model).follow(fromId, new FollowRequest.ActionCallback() {
                @Override
                public void onBegin() {
                    followButton.setClickable(false);
                }

                @Override
                public void handle(Exception e, ActionMessage actionMessage) {
                    try {
                        followButton.setClickable(true);
                        // Either an exception or a non-zero code is a failure. The server
                        // message is preferred, and the exception message is used when it is
                        // blank.
                        if (e != null || actionMessage.getCode() != 0) {
                            String msg = activity.getString(cn.dorvavia.R.string.error_unknown);
                            String excMsg = e != null ? e.getMessage() : msg;
                            msg = actionMessage != null && StringUtils.isNotBlank(actionMessage.getMessage()) ? actionMessage.getMessage() : excMsg;
                            ToastUtils2.showToast(activity,msg);
                        } else {
                            following = !following;
                            bindFollowButton();
                            // After a successful follow, a viewer whose notifications are off, and
                            // whom the model lets see the prompt, gets a permission dialog. The
                            // prompt time is saved before showing. Every other viewer just gets a
                            // success toast.
                            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()
                                    && model.isCanShowPop()) {//没有通知权限
                                //保存上次显示弹窗的时间
                                model.saveShowPopTime();

                                //上报埋点
                                model.onNotifyCommit("", "1", "2");

                                DialogUtils.showNotificationPermissionDialog(activity, 1, 0, new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //点击开启
                                        //上报埋点
                                        model.onNotifyCommit("notificationPopupOpen", "1", "1");

                                        //开启推送通知
                                        NotificationSettingsUtils.openSettings(activity);
                                    }
                                }, new DialogUtils.DialogDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        model.onNotifyCommit("notificationPopupClose", "1", "1");
                                    }
                                });
                            } else {
                                ToastUtils2.showToast(activity,"关注成功");
                            }
                        }
                    }catch (Exception e2){
                        Logger.error(logTag,"followUserCPort error ",e2);
                    }
                }
            });
        } else {
            // Failure handling matches the follow path. A success flips following, rebinds the
            // button and shows a toast, with no notification prompt.
            new FollowRequest(model).unfollow(fromId, new FollowRequest.ActionCallback() {
                @Override
                public void onBegin() {
                    followButton.setClickable(false);
                }

                @Override
                public void handle(Exception e, ActionMessage actionMessage) {
                    try {
                        followButton.setClickable(true);
                        if (e != null || actionMessage.getCode() != 0) {
                            String msg = activity.getString(cn.dorvavia.R.string.error_unknown);
                            String excMsg = e != null ? e.getMessage() : msg;
                            msg = actionMessage != null && StringUtils.isNotBlank(actionMessage.getMessage()) ? actionMessage.getMessage() : excMsg;
                            ToastUtils2.showToast(activity,msg);
                        } else {
                            following = !following;
                            bindFollowButton();
                            ToastUtils2.showToast(activity,"取消关注成功");
                        }
                    }catch (Exception e2){
                        Logger.error(logTag,"followUserCPort error ",e2);
                    }
                }
            });
        }
    }

    /**
     *  SHQNG_R_1631676630517：看卡片曝光
     *  SHQNG_R_1631676798187：去完善名片（点击卡片）
     */
    public final void logPerfectCardEvent(String eventId,String action){
        Map<String, Object> itemBody = new HashMap<>();
        itemBody.put("page", "PERSONAL_PAGE");
        Map<String, Object> lifeCircle = new HashMap<>();
        lifeCircle.put("city_id", ZhiyueApplication.getInstance().getAppSettings().getCityId());
        itemBody.put("life_circle", lifeCircle);
        HashMap<String, Object> ext = new HashMap<>();
        HashMap<String, Object> subItem2 = new HashMap<>();
        subItem2.put("popup_name", "PERSONAL_PERFECT_BUSINESS_CARD");
        subItem2.put("popup_option", "personal_to_perfect");
        subItem2.put("popup_id","");
        ext.put("popup_info", subItem2);
        Map<String, Object> body = new HashMap<>();
        body.put("event_id",eventId);
        ActionLogger.instance.log(action, itemBody, ext, body);
    }

    /**
     * 上报卡片事件
     */
    public void reportCardView(String action, String popupName){
        try {
            JSONObject context = new JSONObject();
            context.putOpt("page", isPersonal?"PERSONAL_PAGE":"AUTHOR_PAGE");
            context.putOpt("from_id", "-999");
            context.putOpt("sub_from_id", getTabName(selectedTab));


            JSONObject entities = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.putOpt("popup_name", popupName);
            obj.putOpt(".popup_option", "");
            entities.putOpt("popup_info", obj);

            EventLogger.report(action, context, entities);
        } catch (Exception e) {
            Logger.error(logTag, "initShop ReportUtils.report error ", e);
        }
    }

    /**
     * 上报按钮控件事件
     */
    public void reportWidgetView(String action,String widgetName){
        try {
            JSONObject context = new JSONObject();
            context.putOpt("page", isPersonal?"PERSONAL_PAGE":"AUTHOR_PAGE");
            context.putOpt("from_id", "-999");
            context.putOpt("sub_from_id", getTabName(selectedTab));

            JSONObject entities = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.putOpt("widget_type", "Button");
            obj.putOpt("widget_name", widgetName);
            entities.putOpt("OnlineWidgetInfo", obj);

            EventLogger.report(action, context, entities);
        } catch (Exception e) {
            Logger.error(logTag, "initShop ReportUtils.report error ", e);
        }
    }
    /**
     * 添加标题图标
     */
    public final void bindTitleIcons() {
        titleIconsLayout.removeAllViews();
        boolean hasExpert = false;

        //认证
        if (user != null && user.getExtInfo() != null) {
            if (StringUtils.isNotBlank(user.getExtInfo().getVerityLongIcon())) {
                hasExpert = true;
                titleIconsLayout.setVisibility(View.VISIBLE);

                ImageView img = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 16));
                params.gravity = Gravity.BOTTOM;
                params.setMargins(DensityUtils.dp2px(activity, 3), 0, 0, 0);
                img.setLayoutParams(params);
                String url = ApiEndpoints.toImageUrl(user.getExtInfo().getVerityLongIcon());
                ImageLoader.getInstance().loadUrl(url, img);

                titleIconsLayout.addView(img);
            }
        }

        //标签
        if (user != null && user.getTitleIcons() != null && user.getTitleIcons().size() > 0) {
            hasExpert = true;
            titleIconsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < user.getTitleIcons().size(); i++) {
                ImageView img = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 14));
                params.gravity = Gravity.BOTTOM;
                params.setMargins(DensityUtils.dp2px(activity, 3), 0, 0, 0);
                img.setLayoutParams(params);
                String url = ApiEndpoints.toImageUrl(user.getTitleIcons().get(i));
                ImageLoader.getInstance().loadUrl(url, img);

                titleIconsLayout.addView(img);
            }
        }

        if (!hasExpert) {
            titleIconsLayout.setVisibility(View.GONE);
        }
    }


}
