/*
 * Shows the current user's profile: initView reads a clip id, gets the AppCountsManager, finds the
 * views and asks datingMe for the profile. A successful reply with code 0 is stored in the static
 * cachedUserBean, bound into the views by bindUserInfo, and only then are the click listeners on
 * the section layouts attached. Until that first load, only the how-to-play entry, wired in
 * initViews, responds to taps. A non-zero code shows the server's message as a toast instead.
 * onClick routes taps to the settings page, to the like-list page with types 1, 3, 2 or 4, or to
 * the edit page; the edit page is opened for result 10010, and a RESULT_OK reply to that request
 * reloads the profile.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.json.ActivityController;
import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalExtInfoBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.dormevio.zhiyue.android.view.widget.JiaoYouDetailDialog;

import http.HttpResponse;
import callback.JsonResponseCallback;
import image.ImageLoader;
import badge.BadgeHelper;
import badge.CardLinkRecorder;

import java.io.IOException;
import java.util.List;

public class JiaoYouPersonalFragment extends ActivityController implements View.OnClickListener {

    /**
     * Holds the unread like counts that the like-me and both-like taps clear and pass on to
     * CardLinkRecorder.
     */
    private AppCountsManager appCountsManager;

    public JiaoYouPersonalFragment(Activity activity) {
        super(activity, null);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    private ImageView ivAvatar;
    private ImageView ivSex;
    private TextView tvName;
    private TextView tvAge;
    private TextView tvDesc;
    private TextView editInfoView;
    private LinearLayout settingLayout, iLikeLayout, iVeryLikeLayout, likeMeLayout, bothLikeLayout, leftLayout;
    private SingleLineLayout tagsLayout;
    private TextView tvLikeNum, tvLikeMeNum, tvLikeSuperNum, tvLikeEachNum;
    private TextView tvLocation;
    /**
     * Passed on to the edit page; it is "" when initView gets no Intent, and becomes whatever
     * getStringExtra returns (null when the extra is missing) when it does.
     */
    private String infoClipId = "";
    private LinkageButton likeMeButton, likeEachButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10010 is the request code that the edit entry in onClick passes, so a saved edit shows
        // up by fetching the profile again.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            loadPersonalInfo();
        }
    }

    @Override
    public boolean initView(Bundle savedInstanceState, Object data) {
        if (data != null && data instanceof Intent) {
            Intent intent = (Intent) data;
            infoClipId = intent.getStringExtra("clipId");
        }
        // Fetched before initViews and the click handlers, which both use it.
        appCountsManager = ZhiyueApplication.getInstance().getModel().getAppCountsManager();
        initViews();
        loadPersonalInfo();
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void release() {

    }

    @Override
    public void updateData(Object data, boolean refresh) {

    }

    private void initViews() {
        editInfoView = (TextView) activity.findViewById(R.id.ajyp_tv_edit_info);
        settingLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_setting);
        iLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_i_like);
        iVeryLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_i_very_like);
        likeMeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_like_me);
        bothLikeLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_both_like);
        tagsLayout = (SingleLineLayout) activity.findViewById(R.id.ajyp_single_line_layout);
        tvDesc = (TextView) activity.findViewById(R.id.ajyp_tv_desc);
        tvName = (TextView) activity.findViewById(R.id.ajyp_tv_name);
        tvAge = (TextView) activity.findViewById(R.id.ajyp_tv_age);
        tvLocation = (TextView) activity.findViewById(R.id.ajyp_tv_location);
        ivSex = (ImageView) activity.findViewById(R.id.ajyp_iv_sex);
        ivAvatar = (ImageView) activity.findViewById(R.id.ajyp_iv_avatar);
        leftLayout = (LinearLayout) activity.findViewById(R.id.ajyp_ll_left);
        tvLikeNum = (TextView) activity.findViewById(R.id.ajyp_tv_like_num);
        tvLikeMeNum = (TextView) activity.findViewById(R.id.ajyp_tv_like_me_num);
        tvLikeSuperNum = (TextView) activity.findViewById(R.id.ajyp_tv_like_super_num);
        tvLikeEachNum = (TextView) activity.findViewById(R.id.ajyp_tv_like_each_num);
        // Both badge buttons start hidden and linked to their count text views, and are then
        // handed to BadgeHelper, which decides whether to show them.
        likeEachButton = (LinkageButton) activity.findViewById(R.id.ajyp_btn_like_each_num_new);
        likeEachButton.setLinkage(tvLikeEachNum, false);
        likeEachButton.setVisibility(View.GONE);
        likeMeButton = (LinkageButton) activity.findViewById(R.id.ajyp_btn_like_me_num_new);
        likeMeButton.setLinkage(tvLikeMeNum, false);
        likeMeButton.setVisibility(View.GONE);

        // This is the only listener attached before the profile loads; the others wait for
        // setupClickListeners.
        activity.findViewById(R.id.ajyp_ll_how_to_play).setOnClickListener(this);
        BadgeHelper.showLikeMeBadge(getActivity(), likeMeButton, 11);
        BadgeHelper.showLikeEachBadge(getActivity(), likeEachButton, 0);


    }

    public void bindUserInfo(JiaoyouItemsBean userBean) {
        if (userBean == null) {
            return;
        }
        String name = userBean.getName();
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        int sex = userBean.getSex();
        // A sex of 0 hides the icon, 1 loads the man icon, and any other value loads the woman
        // icon, but only while the activity is not finishing.
        if (sex == 0) {
            ivSex.setVisibility(View.GONE);
        } else if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(sex == 1 ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman).into(ivSex);
            ivSex.setVisibility(View.VISIBLE);
        }
        int age = userBean.getAge();
        // A positive age shows as the number followed by the unit, for example 25 gives "25岁";
        // zero or less hides the view.
        if (age > 0) {
            tvAge.setText(age + "岁");
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setText("");
            tvAge.setVisibility(View.GONE);
        }
        String area = userBean.getArea();
        if (!TextUtils.isEmpty(area)) {
            tvLocation.setText(area);
            tvLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
        }

        String desc = userBean.getDescription();

        // With no description, the join time stands in; a formatting exception or an empty result
        // hides the view instead.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            String regTimeDesc = "";
            try {
                regTimeDesc = DateUtils.formatTime(userBean.getJoinAppTime());
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(regTimeDesc)) {
                tvDesc.setText(String.format("已加入生活圈: %1$s", regTimeDesc));
                tvDesc.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setText("");
                tvDesc.setVisibility(View.GONE);
            }
        }

        String imageId = userBean.getImageId();
        if (!TextUtils.isEmpty(imageId)) {
            // A comma-separated id list uses only its first entry, for example "a,b" loads "a";
            // for ",b" the first entry is empty, so nothing loads and the current image stays.
            if (imageId.contains(",")) {
                String[] imageIdArray = imageId.split(",");
                if (!TextUtils.isEmpty(imageIdArray[0])) {
                    ImageLoader.getInstance().displayImage(imageIdArray[0], ivAvatar, null);
                }
            } else {
                ImageLoader.getInstance().displayImage(imageId, ivAvatar, null);
            }
        }
        List<JiaoYouTagsBean> data = userBean.getTags();
        // Tags go to the layout as returned, possibly null or empty.
        tagsLayout.setData(data);

        JiaoYouPersonalExtInfoBean bean = userBean.getExtInfo();

        // Each count shows as number plus "人" when above zero and as empty text otherwise; only
        // the like and super-like views are also hidden at zero. Without ext info, all four keep
        // their previous text.
        if (bean != null) {
            int num = bean.getLikeEachNum();
            tvLikeEachNum.setText(num > 0 ? num + "人" : "");
            int lmeNum = bean.getLikeMeNum();
            tvLikeMeNum.setText(lmeNum > 0 ? lmeNum + "人" : "");
            int likeNum = bean.getLikeNum();
            tvLikeNum.setText(likeNum > 0 ? likeNum + "人" : "");
            tvLikeNum.setVisibility(likeNum > 0 ? View.VISIBLE : View.GONE);
            int superLikeNum = bean.getLikeSuperNum();
            tvLikeSuperNum.setText(superLikeNum > 0 ? superLikeNum + "人" : "");
            tvLikeSuperNum.setVisibility(superLikeNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void setupClickListeners() {
        // Called after each successful load; setting a view's listener again replaces it, so
        // repeated loads add nothing.
        editInfoView.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        iLikeLayout.setOnClickListener(this);
        iVeryLikeLayout.setOnClickListener(this);
        likeMeLayout.setOnClickListener(this);
        bothLikeLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    /**
     * Static, so every instance shares it and it stays set after this controller; it is updated on
     * each successful load and read by the left-panel dialog and the edit entry.
     */
    public static JiaoyouItemsBean cachedUserBean;

    private void loadPersonalInfo() {
        ZhiyueApplication.getInstance().getModel().datingMe(this, new JsonResponseCallback<JiaoYouPersonalBean>() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouPersonalBean rep = (JiaoYouPersonalBean) response.getResult();
                    if (rep != null) {
                        // Code 0 is the only case that binds data; any other code only shows the
                        // message, and only when it is not empty.
                        if (rep.getCode() == 0) {
                            JiaoyouItemsBean bean = rep.getData();
                            if (bean != null) {
                                cachedUserBean = bean;
                                bindUserInfo(bean);
                                setupClickListeners();
                            }
                        } else {
                            String errMsg = rep.getMessage();
                            if (!TextUtils.isEmpty(errMsg)) {
                                showToastText(errMsg);
                            }
                        }
                    }
                }
            }

            @Override
            public Class<JiaoYouPersonalBean> parserResultBean() {
                return JiaoYouPersonalBean.class;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ajyp_ll_setting:
                JiaoYouSettingActivity.start(activity);
                break;
            case R.id.ajyp_ll_i_like:
                JiaoYouLikeListActivity.start(activity, 1);
                break;
            case R.id.ajyp_ll_i_very_like:
                JiaoYouLikeListActivity.start(activity, 3);
                break;
            case R.id.ajyp_ll_like_me:
                // Clears the like-me counter for the current user, records the remaining both-like
                // count as the total, zeroes the like-me count, and then opens the type 2 list.
                if (appCountsManager != null) {
                    appCountsManager.clearUserExtLikeMe(ZhiyueApplication.getInstance().getModel().getUserId());
                }
                CardLinkRecorder.setTotalCount(activity, appCountsManager.getUserExtLikeEach());
                CardLinkRecorder.setLikeMeCount(activity, 0);
                JiaoYouLikeListActivity.start(activity, 2);
                break;
            case R.id.ajyp_ll_both_like:
                // Opens the type 4 list, then clears the both-like counter, records the remaining
                // like-me count as the total, and zeroes the both-like count.
                JiaoYouLikeListActivity.start(activity, 4);
                if (appCountsManager != null) {
                    appCountsManager.clearUserExtEachLike(ZhiyueApplication.getInstance().getModel().getUserId());
                }
                CardLinkRecorder.setTotalCount(activity, appCountsManager.getUserExtLikeMe());
                CardLinkRecorder.setEachLikeCount(activity, 0);
                break;
            case R.id.ajyp_ll_how_to_play:
                JiaoYouMainActivity.start(activity);
                break;
            case R.id.ajyp_ll_left:
                // Opens the dialog only once a profile has been cached.
                if (cachedUserBean != null) {
                    new JiaoYouDetailDialog(activity, cachedUserBean, true);
                }
                break;
            case R.id.ajyp_tv_edit_info:
                // This listener is attached only after a successful load, so by then
                // cachedUserBean has been set.
                JiaoYouInfoActivity.startActivityForResult(activity, cachedUserBean, infoClipId, 10010);
                break;
        }
    }
}
