/*
 * Shows an article creator's profile header (avatar, name, gender icon, role, level or talent
 * badges, help or skill line, and address or join date) and wires the chat, follow, expose and
 * "interested" buttons under it. The constructor looks up the child views through initViews and
 * takes the shared ZhiyueModel. bindCreator, or the lighter bindUser, then fills those views.
 * bindContactButtons, called from bindCreator, sets creatorUserId, which the chat, follow and
 * tracking paths later read, so it must run before any of those buttons is clicked. Expose and
 * interest requests run through AsyncQuery and update the views in their callbacks. Following is
 * handed to FollowClickListener and FollowCallback, which read and change this object's public
 * fields directly.
 */
package app.json;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipPrivateChatHelper;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.FollowButton;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import app.api.ApiEndpoints;
import app.live.model.CpcParameters;

import image.ImageLoader;

import callback.JsonResponseCallback;

import io.rong.eventbus.EventBus;

public class ArticleCreatorInfoView {
    public final View rootView;
    public Context context;
    public ActionListener listener;
    public RelativeLayout userInfoLayout;
    public FrameLayout avatarContainer;
    public ImageView avatarImage;
    public ImageView countIcon;
    public ImageView reporterTalentIcon;
    public ImageView shareTalentIcon;
    public ImageView interactTalentIcon;
    public LinearLayout labelLayout;
    public TextView nameText;
    public TextView roleText;
    public ImageView levelImage;
    public TextView addressText;
    public TextView helpCountText;
    public LinearLayout helpLayout;
    public LinearLayout contactLayout;
    public View callLayout;
    public FollowButton followButton;
    public TextView callButton;
    /**
     * Shared app model. It is taken from ZhiyueApplication in both constructors, and the UX AB
     * test flag, login state and network calls all come from it.
     */
    public ZhiyueModel model;
    /**
     * Stays "0" until bindContactButtons finds an article creator. bindContactButtons treats "0"
     * like the viewer's own id and hides both contact layouts.
     */
    public String creatorUserId = "0";
    /**
     * Position of this item, reported by the click tracking that ArticleForumActivity receives
     * from the call and follow buttons.
     */
    public int itemPosition = 0;
    public TextView ticketLabel;
    public TextView exposeText;
    public UserInfo userInfo;
    public MixFeedItemBvo feedItem;
    public TextView sendMessageText;
    public TextView interestedText;
    public LinearLayout buttonContainer;
    public RelativeLayout interestedLayout;
    /**
     * Set through setRedPacket. FollowCallback shows it after a successful follow when it is
     * non-null.
     */
    public RedPacketData redPacket;
    public VImageView vipIcon;
    public HgImageView hgIcon;

    /**
     * Source of the clip id, the article item id, the creator and the Romeo or job info used by
     * the chat paths. It is null when the one-argument constructor is used.
     */
    public CardMetaAtom cardAtom;
    /**
     * Set only by bindCreator. trackJobExposure and the success path of requestInterested read it.
     */
    public Article article;

    public View hgWhiteMask;

    /**
     * Implemented by the owner of this view. FollowCallback calls it once a follow succeeds.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Besides storing the packet, this resets the follow button type. Type 3 is used under the UX
     * AB test and type 1 otherwise, whereas initViews only ever sets type 3.
     */
    public void setRedPacket(RedPacketData redPacket) {
        this.redPacket = redPacket;
        if(model.isUxAbtest() == 1) {
            followButton.setType(3);
        } else {
            followButton.setType(1);
        }
    }

    /**
     * Puts the buttons into the same state FollowCallback leaves after a successful follow: the
     * call layout is shown, the follow layout is hidden, and the spinner is cleared.
     */
    public void resetFollowState() {
        callLayout.setVisibility(View.VISIBLE);
        contactLayout.setVisibility(View.GONE);
        followButton.setLoading(false);
    }

    /**
     * The constructor to use when chat is needed, because startPrivateChat reads
     * cardAtom.getArticle() without a null check and openChat and getClipId depend on cardAtom.
     */
    public ArticleCreatorInfoView(final View rootView, CardMetaAtom cardAtom, ActionListener listener) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.cardAtom = cardAtom;
        this.listener = listener;
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        initViews();
    }

    /**
     * Leaves cardAtom and listener null, so getClipId returns "0", openChat does nothing, and no
     * follow notification reaches a listener.
     */
    public ArticleCreatorInfoView(final View rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        initViews();
    }

    /**
     * Chooses one help line by priority: verified content first, then skillInfo, then the help
     * count. For example, with empty vContent, blank skillInfo and helpCnt 3, the formatted
     * help-count string is shown, with the count icon visible except under the UX test. If none of
     * the three applies, helpLayout is hidden.
     */
    public final void updateHelpInfo(UserInfo userInfo, String skillInfo) {
        String contentInfo = userInfo.getvContent();
        if (!TextUtils.isEmpty(contentInfo)) {
            // Clears any drawable left on the text view by an earlier bind.
            helpCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if(model.isUxAbtest() == 1) {
                helpCountText.setTextColor(Color.parseColor("#999999"));
            }else {
                helpCountText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
            }
            helpCountText.setText("认证身份：" + contentInfo);
            helpCountText.setVisibility(View.VISIBLE);
            countIcon.setVisibility(View.GONE);
            helpLayout.setVisibility(View.VISIBLE);
             // The return keeps the skill or help branches below from overwriting the
             // verified-identity text.
             return;
        }
        HelpUser helpUser = userInfo.getHelpUser();
        if (StringUtils.isNotBlank(skillInfo) || (helpUser != null && helpUser.getHelpCnt() > 0)) {
            if (helpLayout != null) {
                helpLayout.setVisibility(View.VISIBLE);
            }
            if (helpCountText != null) {
                if (StringUtils.isNotBlank(skillInfo)) {
                    helpCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if(model.isUxAbtest() == 1) {
                        helpCountText.setTextColor(Color.parseColor("#999999"));
                    }else {
                        helpCountText.setTextColor(context.getResources().getColor(R.color.iOS7_a));
                    }
                    helpCountText.setText(skillInfo);
                    countIcon.setVisibility(View.GONE);
                } else {
                    if(model.isUxAbtest() == 1) {
                        helpCountText.setTextColor(Color.parseColor("#999999"));
                        countIcon.setVisibility(View.GONE);
                    }else {
                        helpCountText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                        countIcon.setVisibility(View.VISIBLE);
                    }
                    helpCountText.setText(String.format(context.getString(R.string.article_owner_help_count),
                            helpUser.getHelpCnt() + ""));
                }
            }
        } else {
            if (helpLayout != null) {
                helpLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The show flag decides visibility. When hidden, the icon keeps whatever image it had.
     */
    public final void updateInteractTalent(boolean show, boolean vip) {
        if (show) {
            interactTalentIcon.setVisibility(View.VISIBLE);
            if (vip) {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent2);
            } else {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent2);
            }
            return;
        }
        interactTalentIcon.setVisibility(View.GONE);
    }

    /**
     * Swaps the interested prompt for send-message at once, before the server answers. If userInfo
     * is null, an empty receiver id is sent.
     */
    public void onInterestedClicked() {
        interestedText.setVisibility(View.GONE);
        sendMessageText.setVisibility(View.VISIBLE);
        requestInterested(userInfo != null ? userInfo.getUserId() : "", 0);

    }

    /**
     * Hides the follow or contact row so the expose button takes its place.
     */
    public void showExpose(int type, String itemId) {
        contactLayout.setVisibility(View.GONE);
        updateExposeButton(exposeText, type, itemId);
    }

    /**
     * Simpler bind for a plain User with no contact buttons or Romeo handling. Badge precedence is
     * the V icon first, then talent icons, then the level image or text, and the level is used
     * only when there is no role title.
     */
    public void bindUser(final Activity activity, User user, String itemId) {
        if(user != null){
            String name = user.getName();
            String avatar = user.getAvatar();
            PortalRegion portalRegion = user.getRegion();
            String addr = user.getAddr();
            int userLevel = user.getLevel();
            boolean isInteractTalent = user.isTalent();
            boolean isReporterTalent = user.isBooleanBreakNewsTalent();
            boolean isShareTalent = user.isBooleanShareTalent();
            String roleTitle = user.getRoleTitle();
            String gender = user.getGender();
            String levelImageUrl = user.getLevelShortImage();

            if (StringUtils.isNotBlank(avatar)) {
                ImageLoader.getInstance().displayImage(avatar, avatarImage,
                        ImageLoader.defaultOptions());
            } else {
                // Falls back to a bundled drawable when the user has no avatar URL.
                ImageLoader.getInstance().displayImage("drawable://2131231560", avatarImage,
                        ImageLoader.defaultOptions());
            }
            nameText.setText(name);
            // Both views are hidden first so that only the branches below can show them again.
            roleText.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(roleTitle)) {
                roleText.setVisibility(View.VISIBLE);
                roleText.setText(roleTitle);
            }
            if (!TextUtils.isEmpty(user.getvIcon())) {
                vipIcon.setData(user.getvIcon(), user.getvLink());
            } else if (isInteractTalent || isReporterTalent || isShareTalent) {
                updateTalentIcons(isInteractTalent, isReporterTalent, isShareTalent);
            } else if (StringUtils.isBlank(roleTitle) && userLevel != 0) {
                if (StringUtils.isNotBlank(levelImageUrl) && levelImage != null) {
                    levelImage.setVisibility(View.VISIBLE);
                    roleText.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadImage(ApiEndpoints.toImageUrl(levelImageUrl), levelImage, ImageLoader.defaultOptions());
                } else {
                    roleText.setVisibility(View.VISIBLE);
                    // The role title is blank on this path, so the text comes from level_text. For
                    // example, level 5 is formatted with "5".
                    String levelText = StringUtils.isNotBlank(roleTitle) ? roleTitle : String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(userLevel));
                    roleText.setText(levelText);
                }
            }
            updateGender(gender);
            // updateHelpInfo takes a UserInfo, so the User is wrapped. Only the skill description
            // is passed as skillInfo here, with no profession.
            UserInfo usinfo = new UserInfo(user);
            updateHelpInfo(usinfo, user.getSkillDesc());
            // The address line is written only when there is neither skill text nor a help count.
            // Otherwise addressText keeps its previous content and visibility.
            if (TextUtils.isEmpty(user.getSkillDesc()) && (user.getHelpUser() == null || user.getHelpUser().getHelpCnt() == 0)) {
                updateAddress(portalRegion, addr, user.getCreateTime(), user.getBigcityAreaName());
            }
        }

    }

    /**
     * Writes the second line in one of three modes. In city mode it shows the big-city area name,
     * or the join date when that is empty. Otherwise it shows the region plus the address, or the
     * join date when there is no region name. In each mode the join-date text is hidden when
     * createTime is 0. Text longer than 5 characters is cut to 4 plus "... ". For example,
     * "ABCDEF" becomes "ABCD... " and "ABCDE" stays whole.
     */
    public void updateAddress(PortalRegion portalRegion, String addr, long createTime, String bigcityAreaName) {
        String createString = "";
        // If formatting fails, the join-date text is shown with an empty date instead of throwing.
        try {
            createString = DateUtils.formatDate(createTime);
        } catch (Exception e) {
        }
        if (model.isCity()) {
            if (TextUtils.isEmpty(bigcityAreaName)) {
                if (createTime == 0L) {
                    addressText.setVisibility(View.GONE);
                } else {
                    addressText.setText("已加入" + AppNameUtils.getAppName(context) + createString);
                    addressText.setVisibility(View.VISIBLE);
                }
            } else if (bigcityAreaName.length() > 5) {
                addressText.setText(bigcityAreaName.substring(0, 4) + "... ");
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setText(bigcityAreaName);
                addressText.setVisibility(View.VISIBLE);
            }
        } else if (portalRegion != null && StringUtils.isNotBlank(portalRegion.getName())) {
            String clubName = "" + portalRegion.getName();
            // Region names meaning "no region chosen" and "no community chosen" are not prefixed,
            // so only the address remains.
            if (!(clubName.equals("未选地区") || clubName.equals("未选小区"))) {
                addr = clubName + "-" + addr;
            }
            String place = "";
            if (!TextUtils.isEmpty(addr)) {
                place = addr;
            }
            if (place.length() > 5) {
                String substring = place.substring(0, 4);
                addressText.setText(substring + "... ");
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setText(place);
                addressText.setVisibility(View.VISIBLE);
            }
        } else if (createTime == 0) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setText("已加入生活圈" + createString);
            addressText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 gives a blue, clickable "expose me" button. Type 2 gives a gray "exposed" label with
     * its click listener removed so it cannot fire again. Any other type hides the button.
     */
    public final void updateExposeButton(final TextView textView, int type, final String itemId) {
        // 1 可曝光，2 已曝光，其余隐藏
        if (type == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("点我曝光");
            textView.setTextColor(Color.parseColor("#1283FF"));
            textView.setBackgroundResource(R.drawable.shape_ticket_btn_expose_blue);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestExpose(itemId, textView);
                    // The analytics id joins the item id and the viewer's user id with "_", for
                    // example "123_456".
                    new EventReporter().commitAction(EventReporter.ActionPageType.EXPOSE, EventReporter.EventAction.CLICK, EventReporter.ActionLabels.EXPOSE,
                            EventReporter.ActionCodes.EXPOSE, "", EventReporter.ActionTarget.EXPOSE_BUTTON, "", itemId + "_" + model.getUserId());
                }
            });
        } else if (type == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("已曝光");
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.shape_ticket_btn_expose_gray);
            textView.setOnClickListener(null);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to expose the item through model.bizRefresh. Exceptions are stored in
     * queryResult rather than thrown, so handle always receives either ex or rs.
     */
    public void requestExpose(final String itemId, final TextView textView) {
        Logger.debug("ArticleCreatorInfoView", " bizRefresh  itemId : " + itemId);
        new AsyncQuery<WelvivoResult>() {

            @Override
            public void query(AsyncQuery<WelvivoResult>.QueryResult queryResult) throws Exception {
                try {
                    queryResult.result = model.bizRefresh(itemId);
                } catch (Exception e) {
                    queryResult.exception = e;
                    Logger.error("ArticleCreatorInfoView", "bizRefresh error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<WelvivoResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, WelvivoResult rs, int tid) {
                if(ex != null || rs == null) {
                    Logger.warn("ArticleCreatorInfoView", "曝光失败" + (ex != null ? ex.getMessage() : ""));
                    return;
                }

                // A result of 0 means success, and the button switches to the gray exposed state.
                // The item id "0" is irrelevant because type 2 sets no click listener.
                if (rs.getResult() == 0) {
                    updateExposeButton(textView, 2, "0");
                }
                // A jsapi URL takes precedence and is opened as a link; this casts context, so the
                // root view must belong to an Activity. The server message is toasted only when
                // there is no URL and the result is not 0.
                if (StringUtils.isNotBlank(rs.getJsapi())) {
                    LinkNavigator.open((Activity) context, new LinkBvo("url", rs.getJsapi()));
                } else if(rs.getResult() != 0 && StringUtils.isNotBlank(rs.getMessage())){
                    ToastUtils2.showToast(context, rs.getMessage());
                }
            }
        }).execute();
    }

    /**
     * "1" selects the male icon and "2" the female icon, with a separate pair of drawables under
     * the UX test. Any other non-blank value leaves the current drawable unchanged, and a blank
     * value clears it.
     */
    public final void updateGender(String gender) {
        if (StringUtils.isNotBlank(gender)) {
            if(model.isUxAbtest() == 1) {
                if (StringUtils.isEqual(gender, "1")) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_male_ux, 0);
                } else if (StringUtils.isEqual(gender, "2")) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_female_ux, 0);
                }
            }else {
                if (StringUtils.isEqual(gender, "1")) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_male, 0);
                } else if (StringUtils.isEqual(gender, "2")) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ico_female, 0);
                }
            }

        } else {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    /**
     * The show flag decides visibility. When hidden, the icon keeps whatever image it had.
     */
    public final void updateShareTalent(boolean show, boolean vip) {
        if (show) {
            shareTalentIcon.setVisibility(View.VISIBLE);
            if (vip) {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent2);
            } else {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent2);
            }
            return;
        }
        shareTalentIcon.setVisibility(View.GONE);
    }

    /**
     * When exactly one talent flag is true, that icon is updated with vip true. When two or three
     * are true, every icon shown gets vip false. Each false flag hides its icon. For example,
     * (true, false, false) shows only the interact icon with vip true, and (true, true, false)
     * shows two icons with vip false.
     */
    public final void updateTalentIcons(boolean interactTalent, boolean reporterTalent, boolean shareTalent) {
        if ((interactTalent && !reporterTalent && !shareTalent) || (!interactTalent && reporterTalent && !shareTalent) || (!interactTalent && !reporterTalent && shareTalent)) {
            if (interactTalent) {
                updateInteractTalent(true, true);
            } else {
                updateInteractTalent(false, false);
            }
            if (reporterTalent) {
                updateReporterTalent(true, true);
            } else {
                updateReporterTalent(false, false);
            }
            if (shareTalent) {
                updateShareTalent(true, true);
            } else {
                updateShareTalent(false, false);
            }
        } else {
            if (interactTalent) {
                updateInteractTalent(true, false);
            } else {
                updateInteractTalent(false, false);
            }
            if (reporterTalent) {
                updateReporterTalent(true, false);
            } else {
                updateReporterTalent(false, false);
            }
            if (shareTalent) {
                updateShareTalent(true, false);
            } else {
                updateShareTalent(false, false);
            }
        }
    }

    public final void updateReporterTalent(boolean show, boolean vip) {
        if (show) {
            reporterTalentIcon.setVisibility(View.VISIBLE);
            if (vip) {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent2);
            } else {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent2);
            }
            return;
        }
        reporterTalentIcon.setVisibility(View.GONE);
    }

    /**
     * Looks the layout up again on each call instead of using userInfoLayout, so a missing view is
     * skipped rather than dereferenced.
     */
    public void setUserInfoVisibility(int visibility) {
        if (rootView != null && rootView.findViewById(R.id.lay_user_info) != null) {
            rootView.findViewById(R.id.lay_user_info).setVisibility(visibility);
        }
    }

    /**
     * Only job articles are reported, and article is known only after bindCreator. The label
     * depends on whether the logged-in user's occupation is 2, and the event id is the job id plus
     * "_top".
     */
    public final void trackJobExposure(String targetId) {
        if (article != null && article.getJobInfo() != null) {
            String encUserId = ZhiyueApplication.getInstance().getZhiyueModel().getUser().getOccupation() == 2 ? EventReporter.ActionLabels.JOB_CHAT_OCCUPATION_TWO : EventReporter.ActionLabels.JOB_CHAT;
            new EventReporter().commitEvent(EventReporter.ActionPageType.JOB, "",
                    encUserId, EventReporter.ActionCodes.JOB_CHAT, article.getJobInfo().getJobId() + "_top", EventReporter.ActionTarget.JOB_TOP,
                    EventReporter.ActionSource.PRIVATE_CHAT, targetId);
        }
    }

    /**
     * Sends model.toInterested for the receiver. A code of 0 means success.
     */
    public final void requestInterested(final String receiverId, final int isTrigger) {
        new AsyncQuery<WelvivoResult>() {

            @Override
            public void query(AsyncQuery<WelvivoResult>.QueryResult queryResult) throws Exception {
                try {
                    queryResult.result = model.toInterested(receiverId, isTrigger);
                } catch (Exception e) {
                    queryResult.exception = e;
                    Logger.error("ArticleCreatorInfoView", "bizRefresh error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<WelvivoResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, WelvivoResult rs, int tid) {
                if (rs != null && rs.getCode() == 0) {
                    // Interest level 2 falls in the 2..3 range that bindCreator maps to the
                    // send-message state, so a later rebind keeps that state. After that, the call
                    // layout is clicked to open the chat through startPrivateChat.
                    article.getRomeo().setRomeoInterested(2);
                    if (callLayout != null) {
                        callLayout.performClick();
                    }
                } else {
                    // Shows the server message, or a generic "operation failed" text when there is
                    // no response.
                    Toast.makeText(context, "" + (rs != null ? rs.getMessage() : "操作失败"), Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }

    /**
     * Falls back to "0" at each missing level: no card, no article, or an empty clip id.
     */
    public String getClipId() {
        if (cardAtom == null) {
            return "0";
        }
        ArticleMeta article = cardAtom.getArticle();
        if (article == null) {
            return "0";
        }
        String clipid = article.getClipId();
        return TextUtils.isEmpty(clipid) ? "0" : clipid;
    }

    /**
     * Reports a follow-button event tagged with the current clip id.
     */
    public final void trackContactClick(String targetId) {
        new EventReporter().commitEvent(EventReporter.ActionPageType.FOLLOW, "",
                EventReporter.ActionLabels.FOLLOW, "",
                getClipId(), EventReporter.ActionTarget.FOLLOW_BUTTON, "",
                targetId);
    }

    /**
     * Contact details copied from creatorInfo by startPrivateChat and passed on to
     * VipPrivateChatHelper. enrollExtra is passed through as it stands.
     */
    public String userName;
    public String phone;
    public String address;
    public String enrollExtra;

    /**
     * Decides how to contact the creator. An anonymous viewer goes to login with the MESSAGE entry
     * type. Messaging oneself shows an error toast. An article with no enroll URL whose creator
     * has a phone goes to VipPrivateChatHelper. Everything else goes to openChat. Nothing happens
     * when model is null.
     */
    public void startPrivateChat(final Activity activity, ArticleCreatorInfo creatorInfo) {
        String enrollUrl = cardAtom.getArticle().getEnrollUrl();
        if(model != null) {
            if (model.isUserAnonymous()) {
                VipLoginActivity.start(activity, TraceActionCommiterBuilder.RegEntryType.MESSAGE, creatorUserId);
            } else {
                String meUserId = model.getUser().getId();

                if (StringUtils.isEqual(creatorUserId, meUserId)) {
                    ToastUtils2.showToastRes(activity,R.string.error_dont_send_to_self);
                    return;
                }
                if (StringUtils.isBlank(enrollUrl) && creatorInfo != null && StringUtils.isNotBlank(creatorInfo.getPhone())) {
                    userName = creatorInfo.getName();
                    phone = creatorInfo.getPhone();
                    address = creatorInfo.getAddress();
                    VipPrivateChatHelper helper = new VipPrivateChatHelper(activity);
                    // Ad mode is on only when a feed item was set and its type is "ad".
                    helper.setAdMode(feedItem == null ? false : "ad".equals(feedItem.getType()));
                    helper.startChat(cardAtom, userName, phone, address, enrollExtra);
                    return;
                }
                openChat(activity);
            }
        }

    }

    /**
     * Binds every child view from rootView. Some views may be missing from a given layout, which
     * is why helpLayout, levelImage and ticketLabel are null-checked elsewhere.
     */
    public final void initViews() {
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.lay_user_info);
        avatarContainer = (FrameLayout) rootView.findViewById(R.id.lay_creatorAvatar);
        avatarImage = (ImageView) rootView.findViewById(R.id.creatorAvatar);
        countIcon = (ImageView) rootView.findViewById(R.id.iv_aci_count);
        reporterTalentIcon = (ImageView) rootView.findViewById(R.id.reporter_talent);
        shareTalentIcon = (ImageView) rootView.findViewById(R.id.share_talent);
        interactTalentIcon = (ImageView) rootView.findViewById(R.id.interact_talent);
        labelLayout = (LinearLayout) rootView.findViewById(R.id.layout_label_of_creator);
        nameText = (TextView) rootView.findViewById(R.id.creatorName_and_gender);
        roleText = (TextView) rootView.findViewById(R.id.tv_user_level_or_role);
        levelImage = (ImageView) rootView.findViewById(R.id.iv_user_level_img);
        addressText = (TextView) rootView.findViewById(R.id.address_creator_and_post_time);

        contactLayout = (LinearLayout) rootView.findViewById(R.id.layout_contact_creator);
        callLayout = rootView.findViewById(R.id.lay_call_creator);
        callButton = (TextView) rootView.findViewById(R.id.btn_call_creator);

        followButton = (FollowButton) rootView.findViewById(R.id.btn_follow_creator);
        // Only the UX test case is handled here. For other cases the button keeps its default type
        // until setRedPacket sets type 1.
        if(model.isUxAbtest() == 1) {
            followButton.setType(3);
        }

        helpCountText = (TextView) rootView.findViewById(R.id.tv_aci_help_count);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.ll_aci_help);
        ticketLabel = (TextView) rootView.findViewById(R.id.tv_ticket_label);
        exposeText = (TextView) rootView.findViewById(R.id.aci_tv_expose);
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.aci_ll_btn_container);
        interestedLayout = (RelativeLayout) rootView.findViewById(R.id.rela_interested);
        interestedText = (TextView) rootView.findViewById(R.id.tv_interested);
        sendMessageText = (TextView) rootView.findViewById(R.id.tv_send_message);
        vipIcon = (VImageView) rootView.findViewById(R.id.iv_aci_vip_v);
        hgIcon = (HgImageView) rootView.findViewById(R.id.iv_aci_hg);
        hgWhiteMask = rootView.findViewById(R.id.white_for_hg);
    }

    /**
     * Reports a CPC state of "2" for "article" only when the sticky CpcParameters on EventBus
     * refer to the same item as the current article. Any exception, including one from a null
     * cardAtom or a null item id, is logged and swallowed, so it never reaches the chat launch
     * that calls this.
     */
    public void postCpcState(final Activity activity) {
        try {
            CpcParameters cpcParameters = EventBus.getDefault().getStickyEvent(CpcParameters.class);
            if (cpcParameters != null) {
                Logger.debug("ArticleCreatorInfoView", "postCpcState cpcParameters " +
                        " AdId : " + cpcParameters.getAdId() + "  " +
                        " ArticleId: " + cpcParameters.getArticleId() + "  " +
                        "  ItemId: " + cpcParameters.getItemId());
            } else {
                Logger.debug("ArticleCreatorInfoView", "postCpcState cpcParameters is null");
            }
            if (cpcParameters != null && cardAtom.getArticle() != null) {
                Logger.debug("ArticleCreatorInfoView", "postCpcState curAtom " +
                        " ArticleId: " + cardAtom.getArticle().getId() + "  " +
                        "  ItemId: " + cardAtom.getArticle().getItemId());
                String demandId = cpcParameters.getItemId();
                String lastItemId = cardAtom.getArticle().getItemId();
                if (lastItemId.equals(demandId)) {
                    model.dataCpcState(activity, cpcParameters.getAdId(), cpcParameters.getCpcParam(), "2", "article", new JsonResponseCallback<>());
                }
            } else {
                Logger.debug("ArticleCreatorInfoView", "postCpcState cpcParameters or replyMeta is null ");
            }
        } catch (Exception e) {
            Logger.error("ArticleCreatorInfoView", "postCpcState error ", e);
        }
    }

    /**
     * Opens chat only when the card has an article with a creator. It then does, in order: job
     * tracking, chat statistics, the chat screen launch, a user click commit, and the CPC report.
     */
    public final void openChat(Activity activity) {
        if (cardAtom != null && cardAtom.getArticle() != null
                && cardAtom.getArticle().getCreator() != null) {
            // The default chat type is the clip meta value as a string, or "0" when there is no
            // clip or meta.
            String type = cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null ?
                    String.valueOf(cardAtom.getClip().getMeta()) : "0";

            // Romeo 帖子为 19，岗位帖子为 17，其余取栏目类型
            if (cardAtom.getArticle().getRomeo() != null && cardAtom.getArticle().getRomeo().getRomeoFlag() == 1) {
                type = "19";
            } else if (cardAtom.getArticle().getJobInfo() != null && cardAtom.getArticle().getJobInfo().getJobId() > 0) {
                type = "17";
            }
            trackJobExposure(creatorUserId);

            StatisticalUtil.commitChat(creatorUserId,"article", cardAtom.getArticle().getItemId());

            ChatActivityLauncher.start(activity, getClipId(), creatorUserId, cardAtom.getArticle().getCreator().getName(),cardAtom.getArticle().getItemId(), type);

            new UserClickCommiter(ZhiyueApplication.getInstance()).commit(cardAtom.getArticle().getCreater(), null);
            postCpcState(activity);
        }
    }

    /**
     * Reads creatorUserId from the article creator first, because the visibility rules and every
     * click handler bound here use it. Both rows are hidden on the forum-new and second-hand
     * screens, for one's own posts, and when there is no creator. following == 0 shows the follow
     * row; any other value shows the call row.
     */
    public void bindContactButtons(final Activity activity, final ArticleCreatorInfo creatorInfo, int following) {
        if (cardAtom != null && cardAtom.getArticle() != null && cardAtom.getArticle().getCreator() != null) {
            creatorUserId = cardAtom.getArticle().getCreator().getUserId();
        }
        if ((activity instanceof ArticleForumNewActivity) || (activity instanceof ArticleSecondHandActivity) || StringUtils.isEqual(creatorUserId, model.getUserId()) || StringUtils.isEqual(creatorUserId, "0")) {
            callLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        } else if (following == 0) {
            contactLayout.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.GONE);
        } else {
            callLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        }
        // Listeners are attached even when the rows are hidden. callButton, sendMessageText and a
        // successful requestInterested all go through this listener by calling performClick.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ArticleForumActivity) {
                    ((ArticleForumActivity) activity).onCommonClipClickCommit("privateChat",
                            "1","" + itemPosition);
                }
                startPrivateChat(activity,creatorInfo);
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callLayout != null) {
                    callLayout.performClick();
                }
            }
        });

        followButton.setOnClickListener(new FollowClickListener(this, activity));
    }

    /**
     * Main bind for the creator header. It stores article and userInfo for later callbacks, sets
     * the button area (own post, Romeo states, or normal), fills the avatar and badges, binds the
     * contact buttons, and fills the help, address and hg icon lines.
     */
    public void bindCreator(final Activity activity, boolean isFromCache, String url, final UserInfo userInfo, ArticleCreatorInfo creatorInfo, final Article article) {
        this.article = article;
        this.userInfo = userInfo;
        String name = userInfo.getName();
        String avatar = userInfo.getAvatar();
        PortalRegion portalRegion = userInfo.getRegion();
        String addr = userInfo.getAddr();
        int userLevel = userInfo.getLevel();
        boolean isInteractTalent = userInfo.isTalent();
        boolean isReporterTalent = userInfo.isBooleanBreakNewsTalent();
        boolean isShareTalent = userInfo.isBooleanShareTalent();
        String roleTitle = userInfo.getRoleTitle();
        String levelImageUrl = userInfo.getLevelShortImage();
        int role = userInfo.getRole();
        String gender = userInfo.getGender();
        int following = userInfo.getFollowing();
        //判断是否是同一个人
        if (model != null && !TextUtils.isEmpty(userInfo.getUserId()) && model.isMe(userInfo.getUserId())) {
            buttonContainer.setVisibility(View.GONE);
            interestedLayout.setVisibility(View.GONE);
        } else {
            //罗密欧计划的标签
            if (article != null && article.getRomeo() != null && article.getRomeo().getRomeoFlag() == 1) {
                // Romeo interest levels: up to 1 shows the "interested" prompt, 2 or 3 shows
                // send-message, and any higher value falls back to the normal buttons.
                if (article.getRomeo().getRomeoInterested() <= 1) {
                    buttonContainer.setVisibility(View.GONE);
                    interestedLayout.setVisibility(View.VISIBLE);
                    interestedText.setVisibility(View.VISIBLE);
                    sendMessageText.setVisibility(View.GONE);
                } else if (article.getRomeo().getRomeoInterested() >= 2 && article.getRomeo().getRomeoInterested() <= 3) {
                    buttonContainer.setVisibility(View.GONE);
                    interestedLayout.setVisibility(View.VISIBLE);
                    interestedText.setVisibility(View.GONE);
                    sendMessageText.setVisibility(View.VISIBLE);
                } else {
                    buttonContainer.setVisibility(View.VISIBLE);
                    interestedLayout.setVisibility(View.GONE);
                }
                interestedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous viewers must log in before interest is recorded. The swap to
                        // send-message only happens after this check.
                        if (model.isUserAnonymous()) {
                            VipLoginActivity.start(activity);
                            return;
                        }
                        interestedText.setVisibility(View.GONE);
                        sendMessageText.setVisibility(View.VISIBLE);
                        requestInterested(userInfo != null ? userInfo.getUserId() : "", 0);
                    }
                });
                sendMessageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.isUserAnonymous()) {
                            VipLoginActivity.start(activity);
                            return;
                        }
                        if (callLayout != null) {
                            callLayout.performClick();
                        }
                    }
                });

            } else {
                buttonContainer.setVisibility(View.VISIBLE);
                interestedLayout.setVisibility(View.GONE);
            }
        }
        //loadImage
        if (StringUtils.isNotBlank(avatar)) {
            // Uses loadImage for cached data and bindImage otherwise. Both use the default
            // options.
            if (isFromCache) {
                ImageLoader.getInstance().loadImage(avatar, avatarImage,
                        ImageLoader.defaultOptions());
            } else {
                ImageLoader.getInstance().bindImage(avatarImage, avatar,
                        ImageLoader.defaultOptions());
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131231560", avatarImage,
                    ImageLoader.defaultOptions());
        }
        if (StringUtils.isNotBlank(name)) {
            nameText.setText(name);
        }
        roleText.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        // With a role title, role 1 shows an admin background and role 2 a moderator background,
        // each with empty text so that only the background image shows. Any other role shows the
        // title as text. The V icon data is also set on this path.
        if (StringUtils.isNotBlank(roleTitle)) {
            vipIcon.setData(userInfo.getvIcon(), userInfo.getvLink());
            if (role == 1) {
                roleText.setVisibility(View.VISIBLE);
                roleText.setBackgroundResource(R.drawable.bg_ux_level_or_role_admin);
                roleText.setText("");
            } else if (role == 2) {
                roleText.setVisibility(View.VISIBLE);
                roleText.setBackgroundResource(R.drawable.bg_ux_level_or_role_moderator);
                roleText.setText("");
            } else {
                roleText.setVisibility(View.VISIBLE);
                roleText.setText(roleTitle);
            }
        } else if (!TextUtils.isEmpty(userInfo.getvIcon())) {
            vipIcon.setData(userInfo.getvIcon(), userInfo.getvLink());
        } else if (isInteractTalent || isReporterTalent || isShareTalent) {
            updateTalentIcons(isInteractTalent, isReporterTalent, isShareTalent);
        } else if (StringUtils.isBlank(roleTitle) && userLevel != 0) {
            if (StringUtils.isNotBlank(levelImageUrl) && levelImage != null) {
                levelImage.setVisibility(View.VISIBLE);
                roleText.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(ApiEndpoints.toImageUrl(levelImageUrl), levelImage, ImageLoader.defaultOptions());
            } else {
                roleText.setVisibility(View.VISIBLE);
                String levelText = StringUtils.isNotBlank(roleTitle) ? roleTitle : String.format(this.rootView.getContext().getString(R.string.level_text), String.valueOf(userLevel));
                roleText.setText(levelText);
            }
        } else {
            roleText.setVisibility(View.GONE);
        }


        // Runs after userInfo is stored, using the following flag from userInfo, which decides
        // between the follow row and the call row.
        bindContactButtons(activity, creatorInfo, following);
        updateGender(gender);

        if (ticketLabel != null) {
            // Status 1 shows the ticket label; any other value hides it.
            if (userInfo.getTicketStatus() == 1) {
                ticketLabel.setVisibility(View.VISIBLE);
            } else {
                ticketLabel.setVisibility(View.GONE);
            }
        }


        // Builds "profession｜skill". The separator is added only when both parts are non-empty,
        // for example "Teacher｜Piano", "Teacher" or "Piano".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getProfession())) {
            sb.append(userInfo.getProfession());
        }
        if (sb.length() > 0 && !TextUtils.isEmpty(userInfo.getSkillDesc())) {
            sb.append("｜");
        }
        if (!TextUtils.isEmpty(userInfo.getSkillDesc())) {
            sb.append(userInfo.getSkillDesc());
        }
        updateHelpInfo(userInfo, sb.toString());
        // The check looks only at the skill description, not the profession. So a profession-only
        // user gets the profession on the help line and also has the address updated.
        if (TextUtils.isEmpty(userInfo.getSkillDesc()) && (userInfo.getHelpUser() == null || userInfo.getHelpUser().getHelpCnt() == 0)) {
            updateAddress(portalRegion, addr, userInfo.getCreateTime(), userInfo.getBigcityAreaName());
        }

        hgIcon.setImage(userInfo.getHgIcon());
        // The white mask is shown exactly when an hg icon value is present.
        hgWhiteMask.setVisibility(TextUtils.isEmpty(userInfo.getHgIcon()) ? View.GONE : View.VISIBLE);
    }

    public void setFeedItem(MixFeedItemBvo feedItem) {
        this.feedItem = feedItem;
    }

    public View getRootView() {
        return rootView;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

}
