/*
 * Looks up the views of an author header once, in the constructor, and fills them from a UserInfo
 * in bind. bind sets the flag, avatar, comment icon, name, comment number and post time, hands the
 * location and skill text to bindLocation, and then chooses badges. Talent badges go through
 * setTalentIcons, which calls the three badge setters to show each badge wide or square or to hide
 * it.
 */
package app.json;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import image.ImageLoader;

public class UserInfoViewHolder {

    public final TextView commentNoView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView levelView;
    public final ImageView reporterTalentIcon;
    public final ImageView shareTalentIcon;
    public final ImageView interactTalentIcon;
    public final View fhTalentLayout;
    public final TextView flagView;
    public final ImageView deityCommentIcon;
    public final TextView postTimeView;
    /**
     * Separator that bindLocation shows only when both the area name and the skill text are
     * present.
     */
    public final View divider;
    public final TextView locationView;
    /**
     * bindLocation fills it with the author's skill description or empty text; the post time goes
     * to postTimeView.
     */
    public final TextView addressTimeView;
    public LinearLayout userInfoLayout;
    public LinearLayout avatarCommentLayout;
    public RelativeLayout infoLayout;
    public LinearLayout locationLayout;
    public VImageView vipView;

    public UserInfoViewHolder(View view) {
        // Taken from the view's context; the talent setters convert their dp sizes against this
        // field.
        activity = ActivityUtils.getActivity(view.getContext());
        infoLayout = (RelativeLayout) view.findViewById(R.id.lay_user_info);
        avatarCommentLayout = (LinearLayout) view.findViewById(R.id.layout_avatar_and_comment_no);
        avatarView = (ImageView) view.findViewById(R.id.creatorAvatar);
        deityCommentIcon = (ImageView) view.findViewById(R.id.img_deity_comment);
        commentNoView = (TextView) view.findViewById(R.id.text_comment_no);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.user_info_layout);
        nameView = (TextView) view.findViewById(R.id.creatorName);
        levelView = (TextView) view.findViewById(R.id.owner_user_level);
        fhTalentLayout = view.findViewById(R.id.ll_fh_talent);
        reporterTalentIcon = (ImageView) view.findViewById(R.id.reporter_talent);
        shareTalentIcon = (ImageView) view.findViewById(R.id.share_talent);
        interactTalentIcon = (ImageView) view.findViewById(R.id.interact_talent);
        flagView = (TextView) view.findViewById(R.id.creatorFlag);
        addressTimeView = (TextView) view.findViewById(R.id.tv_address_and_post_time);
        locationView = (TextView) view.findViewById(R.id.tv_location);
        locationLayout = (LinearLayout) view.findViewById(R.id.lin_location);
        postTimeView = (TextView) view.findViewById(R.id.tv_post_time);
        divider = view.findViewById(R.id.view_4);
        vipView = (VImageView) view.findViewById(R.id.iv_acoi_vip_v);
    }

    /**
     * Assigned in the constructor; inside bind the parameter of the same name hides it, so bind's
     * own checks and level text use the caller's activity.
     */
    public Activity activity;

    /**
     * authorInfo must be non-null since its getters are called at once. The role title, if any,
     * goes into levelView, and then at most one of a V icon, talent icons or a level number is
     * chosen in that order.
     */
    public void bind(Activity activity, String itemAuthorId, String currentUserId, String postTime, String commentNo, UserInfo authorInfo, int refPosition, String commentIcon) {
        String userName = authorInfo.getName();
        String userAvatar = authorInfo.getAvatar();
        PortalRegion region = authorInfo.getRegion();
        String address = authorInfo.getAddr();
        int level = authorInfo.getLevel();
        boolean isTalent = authorInfo.isTalent();
        boolean isBreakNewsTalent = authorInfo.isBooleanBreakNewsTalent();
        boolean isShareTalent = authorInfo.isBooleanShareTalent();
        String roleTitle = authorInfo.getRoleTitle();
        commentNoView.setVisibility(View.VISIBLE);
        // The author flag shows only when the item author id is non-blank and equals the current
        // user's id; a blank author id hides it even if the current id is blank too.
        if (!StringUtils.isBlank(itemAuthorId) && StringUtils.isEqual(itemAuthorId, currentUserId)) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(userAvatar)) {
            ImageLoader.getInstance().displayImage(userAvatar, avatarView, ImageLoader.getAvatarOptions());
        } else {
            // Falls back to a drawable bundled with the app when the author has no avatar URL.
            ImageLoader.getInstance().displayImage("drawable://2131231560", avatarView, ImageLoader.getAvatarOptions());
        }
        if (!TextUtils.isEmpty(commentIcon)) {
            deityCommentIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(commentIcon, deityCommentIcon);
        } else {
            deityCommentIcon.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(userName)) {
            // Names over 8 characters keep their first 7 plus an ellipsis: a 10-character name
            // shows as 7 characters and three dots, while an 8-character name is shown whole.
            if (userName.length() > 8) {
                String shortName = userName.substring(0, 7);
                nameView.setText(shortName + "...");
            } else {
                nameView.setText(userName);
            }
        } else {
            nameView.setText("");
        }
        commentNoView.setText(commentNo);
        // A null or empty post time becomes empty text.
        postTimeView.setText(TextUtils.isEmpty(postTime) ? "" : postTime);
        bindLocation(region, address, authorInfo, addressTimeView, locationView, locationLayout);
        // Level, V icon and talent badges are reset before anything is chosen, so nothing from an
        // earlier bind of these views lingers.
        levelView.setVisibility(View.GONE);
        vipView.setVisibility(View.GONE);
        setTalentIcons(false, false, false);
        // Badges are skipped only when both hold: the screen is an ArticleForumNewActivity and
        // refPosition is 3; then every badge stays hidden, role title included.
        if (!(activity instanceof ArticleForumNewActivity) || refPosition != 3) {
            if (StringUtils.isNotBlank(roleTitle)) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(roleTitle);
            }
            // A V icon takes precedence over talent icons, and talent icons over the level; the
            // role title can still appear next to either of the first two.
            if (!TextUtils.isEmpty(authorInfo.getvIcon())) {
                vipView.setData(authorInfo.getvIcon(), authorInfo.getvLink());
            } else if (isTalent || isBreakNewsTalent || isShareTalent) {
                setTalentIcons(isTalent, isBreakNewsTalent, isShareTalent);
            } else {
                // The level number fills levelView only when no role title took it and the level
                // is not 0; e.g. level 5 with a blank title shows the level_text string formatted
                // with 5.
                if (!(StringUtils.isBlank(roleTitle))) {
                    return;
                }
                if (level == 0) {
                    return;
                }
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(String.format(activity.getString(R.string.level_text),
                        String.valueOf(level)));
            }
        }
    }

    /**
     * When on, large gives a 38 by 14 dp slot and otherwise a 14 by 14 dp one, each with a 4 dp
     * left margin and the same drawable; when off, the badge is hidden with GONE.
     */
    public final void setReporterTalent(boolean visible, boolean large) {
        if (visible) {
            reporterTalentIcon.setVisibility(View.VISIBLE);
            if (large) {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38.0f),
                        DensityUtils.dp2px(activity, 14.0f));
                layoutParams.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
                reporterTalentIcon.setLayoutParams(layoutParams);
                return;
            }
            reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent2);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14.0f),
                    DensityUtils.dp2px(activity, 14.0f));
            layoutParams2.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
            reporterTalentIcon.setLayoutParams(layoutParams2);
            return;
        }
        reporterTalentIcon.setVisibility(View.GONE);
    }

    /**
     * Same sizing rules as setReporterTalent, applied to the interact badge.
     */
    public final void setInteractTalent(boolean visible, boolean large) {
        if (visible) {
            interactTalentIcon.setVisibility(View.VISIBLE);
            if (large) {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38.0f),
                        DensityUtils.dp2px(activity, 14.0f));
                layoutParams.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
                interactTalentIcon.setLayoutParams(layoutParams);
                return;
            }
            interactTalentIcon.setImageResource(R.drawable.ico_interact_talent2);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14.0f),
                    DensityUtils.dp2px(activity, 14.0f));
            layoutParams2.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
            interactTalentIcon.setLayoutParams(layoutParams2);
            return;
        }
        interactTalentIcon.setVisibility(View.GONE);
    }

    /**
     * Same sizing rules again, applied to the share badge.
     */
    public final void setShareTalent(boolean visible, boolean large) {
        if (visible) {
            shareTalentIcon.setVisibility(View.VISIBLE);
            if (large) {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38.0f),
                        DensityUtils.dp2px(activity, 14.0f));
                layoutParams.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
                shareTalentIcon.setLayoutParams(layoutParams);
                return;
            }
            shareTalentIcon.setImageResource(R.drawable.ico_share_talent2);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14.0f),
                    DensityUtils.dp2px(activity, 14.0f));
            layoutParams2.setMargins(DensityUtils.dp2px(activity, 4.0f), 0, 0, 0);
            shareTalentIcon.setLayoutParams(layoutParams2);
            return;
        }
        shareTalentIcon.setVisibility(View.GONE);
    }

    /**
     * isTalent drives the interact badge, isBreakNewsTalent the reporter badge and isShareTalent
     * the share badge. Examples: (true, false, false) shows only a wide interact badge; (true,
     * true, false) shows interact and reporter badges both at 14 by 14 dp; (false, false, false)
     * takes the second branch and hides all three.
     */
    public final void setTalentIcons(boolean isTalent, boolean isBreakNewsTalent, boolean isShareTalent) {
        // Exactly one talent type gets the wide badge; otherwise small icons are used
        if (isTalent && !isBreakNewsTalent && !isShareTalent
                || !isTalent && isBreakNewsTalent && !isShareTalent
                || !isTalent && !isBreakNewsTalent && isShareTalent) {
            if (isTalent) {
                setInteractTalent(true, true);
            } else {
                setInteractTalent(false, false);
            }
            if (isBreakNewsTalent) {
                setReporterTalent(true, true);
            } else {
                setReporterTalent(false, false);
            }
            if (isShareTalent) {
                setShareTalent(true, true);
            } else {
                setShareTalent(false, false);
            }
        } else {
            if (isTalent) {
                setInteractTalent(true, false);
            } else {
                setInteractTalent(false, false);
            }
            if (isBreakNewsTalent) {
                setReporterTalent(true, false);
            } else {
                setReporterTalent(false, false);
            }
            if (isShareTalent) {
                setShareTalent(true, false);
            } else {
                setShareTalent(false, false);
            }
        }
    }

    /**
     * Reads the skill description and big-city area name from authorInfo; the four checks below
     * cover each blank or non-blank pair once, so exactly one of them runs.
     */
    public void bindLocation(PortalRegion region, String address, UserInfo authorInfo, TextView addressTimeView, TextView locationView, LinearLayout locationLayout) {
        String skillDesc = authorInfo.getSkillDesc();
        String bigCityAreaName = authorInfo.getBigcityAreaName();
        // Area names over 5 characters keep their first 4 plus an ellipsis, e.g. a 7-character
        // name becomes 4 characters and three dots; a 5-character name stays whole.
        if (StringUtils.isNotBlank(bigCityAreaName) && bigCityAreaName.length() > 5) {
            bigCityAreaName = bigCityAreaName.substring(0, 4) + "...";
        }
        // Both present: location row and divider are shown, with the skill text beside them.
        if (StringUtils.isNotBlank(bigCityAreaName) && StringUtils.isNotBlank(skillDesc)) {
            locationLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            locationView.setText(bigCityAreaName);
            addressTimeView.setText(skillDesc);
        }
        // Area only: location row is shown without the divider and the skill text is cleared.
        if (StringUtils.isNotBlank(bigCityAreaName) && StringUtils.isBlank(skillDesc)) {
            locationLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            locationView.setText(bigCityAreaName);
            addressTimeView.setText("");
        }
        // Skill only: location row and divider are hidden and the skill text is shown.
        if (StringUtils.isBlank(bigCityAreaName) && StringUtils.isNotBlank(skillDesc)) {
            locationLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            locationView.setText("");
            addressTimeView.setText(skillDesc);
        }
        // Neither present: everything is hidden and cleared.
        if (StringUtils.isBlank(bigCityAreaName) && StringUtils.isBlank(skillDesc)) {
            locationLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            locationView.setText("");
            addressTimeView.setText("");
        }
    }
}
