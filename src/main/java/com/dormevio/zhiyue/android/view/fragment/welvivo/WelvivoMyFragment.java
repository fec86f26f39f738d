/*
 * Builds the "me" screen of the Welvivo job module. It shows either a job-seeker profile or a
 * company profile, chosen by the user's occupation code. onViewCreated runs a fixed sequence: take
 * the HomeBvo held by the host activity's controller, bind the views, fill them from that HomeBvo,
 * then maybe show a reminder dialog. The homeBvo and occupation fields are shared by every filling
 * step: the profile header, the three counters, the link rows, the tip strip and the banner pair.
 * Clicks open links or activities and report an event tagged with the user's role. How often the
 * dialog appears is capped per user by a timestamp and counter kept in UserSettings.
 */
package com.dormevio.zhiyue.android.view.fragment.welvivo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 我的
 */
public class WelvivoMyFragment extends Fragment {

    private static final String TAG = "WelvivoMyFragment";
    View v_state_bar;
    View btn_back;
    FrameLayout fzm_fl_avatar;
    RoundImageView fzm_iv_avatar;
    TextView fzm_tv_name;
    TextView fzm_tv_details;
    LinearLayout fzm_ll_edit_data;
    ImageView fzm_iv_corporate_auth;
    RelativeLayout fzm_rl_num_1;
    TextView fzm_tv_num_1;
    TextView fzm_tv_num_1_name;
    RelativeLayout fzm_rl_num_2;
    TextView fzm_tv_num_2;
    TextView fzm_tv_num_2_name;
    RelativeLayout fzm_rl_num_3;
    TextView fzm_tv_num_3;
    TextView fzm_tv_num_3_name;
    ImageView fzm_iv_num_3_arrows;
    RelativeLayout fzm_rl_remind;
    TextView fzm_tv_remind;
    ImageView fzm_iv_remind_clear;
    LinearLayout fzm_ll_btn_container;
    TextView fzm_tv_post_jr;
    ImageView fzm_cue_round_num_1;
    /**
     * Inflated once and kept for the fragment's lifetime; onCreateView hands back this same view
     * on every later call instead of inflating again.
     */
    private View mViewContent;

    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;
    private UserSettings userSettings;
    private int stateBarHeight;
    /**
     * Copied from the host controller in getHomeBvoToMainControll and null until then; initData
     * does nothing while it stays null.
     */
    private HomeBvo homeBvo;

    /**
     * Read in onCreateView and read again in initData. Only the value 2 selects the company
     * layout, dialog and event category; every other value gets the seeker ones.
     */
    private int occupation = 0; // 2：公司hr

    private boolean registerBadge = false;
    View fzm_v_lin;
    LinearLayout fzm_ll_banner_container;
    RelativeLayout fzm_rl_banner_1;
    RelativeLayout fzm_rl_banner_2;
    TextView fzm_tv_banner_1_title;
    TextView fzm_tv_banner_2_title;
    TextView fzm_tv_banner_1_desc;
    TextView fzm_tv_banner_2_desc;
    ImageView fzm_iv_banner_bg_1;
    ImageView fzm_iv_banner_bg_2;
    /**
     * Links flagged as banners, gathered by initBtnList and read by initData right after; only the
     * first two are ever displayed.
     */
    List<HomeBvo.Link> bannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view keeps its bound widgets, but initView and initData still run
        // again in onViewCreated and rebind them.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_welvivo_my, container, false);
        }
        // A reused view may still hang under the container from an earlier pass; it must be
        // detached, because the framework cannot add a view that already has a parent.
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }
        // These helpers are looked up here so they are set before onViewCreated calls initData and
        // showAlertDialog, which dereference them.
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        userSettings = application.getUserSettings();

        // Gives showAlertDialog a value even when initData returns early because homeBvo is null.
        occupation = zhiyueModel.getUser().getOccupation();
        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: homeBvo must be set before initData reads it, and initView must bind the
        // widgets before initData writes to them. showAlertDialog runs last because it reads both
        // homeBvo and occupation.
        getHomeBvoToMainControll();
        initView(view);
        initData();
        showAlertDialog();
    }

    private void getHomeBvoToMainControll() {
        // When the host is gone or closing, homeBvo keeps its previous value (null on first
        // creation), so nothing is filled in.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        // This assumes the host is always a WelvivoMainActivity, and any other host fails here with
        // a ClassCastException.
        WelvivoMainController welvivoMainController = ((WelvivoMainActivity) getActivity()).getWelvivoManController();
        // A missing controller leaves homeBvo untouched rather than clearing it.
        if (welvivoMainController != null) {
            homeBvo = welvivoMainController.getHomeBvo();
        }
    }

    private void initView(View view) {
        v_state_bar = view.findViewById(R.id.v_state_bar);
        // A zero or negative height keeps the height from the layout file. The params object is
        // changed in place before the view is laid out, so the first layout pass picks up the new
        // height.
        if (stateBarHeight > 0) {
            ViewGroup.LayoutParams lp = v_state_bar.getLayoutParams();
            lp.height = stateBarHeight;
        }
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        fzm_fl_avatar = (FrameLayout) view.findViewById(R.id.fzm_fl_avatar);
        fzm_iv_avatar = (RoundImageView) view.findViewById(R.id.fzm_iv_avatar);
        fzm_tv_name = (TextView) view.findViewById(R.id.fzm_tv_name);
        fzm_tv_details = (TextView) view.findViewById(R.id.fzm_tv_details);
        fzm_iv_corporate_auth = (ImageView) view.findViewById(R.id.fzm_iv_corporate_auth);
        fzm_tv_num_1 = (TextView) view.findViewById(R.id.fzm_tv_num_1);
        fzm_tv_num_1_name = (TextView) view.findViewById(R.id.fzm_tv_num_1_name);
        fzm_tv_num_2 = (TextView) view.findViewById(R.id.fzm_tv_num_2);
        fzm_tv_num_2_name = (TextView) view.findViewById(R.id.fzm_tv_num_2_name);
        fzm_tv_num_3 = (TextView) view.findViewById(R.id.fzm_tv_num_3);
        fzm_tv_num_3_name = (TextView) view.findViewById(R.id.fzm_tv_num_3_name);
        fzm_iv_num_3_arrows = (ImageView) view.findViewById(R.id.fzm_iv_num_3_arrows);
        fzm_rl_remind = (RelativeLayout) view.findViewById(R.id.fzm_rl_remind);
        fzm_tv_remind = (TextView) view.findViewById(R.id.fzm_tv_remind);
        fzm_iv_remind_clear = (ImageView) view.findViewById(R.id.fzm_iv_remind_clear);
        fzm_ll_btn_container = (LinearLayout) view.findViewById(R.id.fzm_ll_btn_container);
        fzm_rl_num_1 = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_1);
        fzm_rl_num_2 = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_2);
        fzm_rl_num_3 = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_3);
        fzm_ll_edit_data = (LinearLayout) view.findViewById(R.id.fzm_ll_edit_data);
        fzm_tv_post_jr = (TextView) view.findViewById(R.id.fzm_tv_post_jr);
        fzm_cue_round_num_1 = (ImageView) view.findViewById(R.id.fzm_cue_round_num_1);
        fzm_v_lin = view.findViewById(R.id.fzm_v_lin);
        fzm_ll_banner_container = (LinearLayout) view.findViewById(R.id.fzm_ll_banner_container);
        fzm_rl_banner_1 = (RelativeLayout) view.findViewById(R.id.fzm_rl_banner_1);
        fzm_rl_banner_2 = (RelativeLayout) view.findViewById(R.id.fzm_rl_banner_2);
        fzm_tv_banner_1_title = (TextView) view.findViewById(R.id.fzm_tv_banner_1_title);
        fzm_tv_banner_2_title = (TextView) view.findViewById(R.id.fzm_tv_banner_2_title);
        fzm_tv_banner_1_desc = (TextView) view.findViewById(R.id.fzm_tv_banner_1_desc);
        fzm_tv_banner_2_desc = (TextView) view.findViewById(R.id.fzm_tv_banner_2_desc);
        fzm_iv_banner_bg_1 = (ImageView) view.findViewById(R.id.fzm_iv_banner_bg_1);
        fzm_iv_banner_bg_2 = (ImageView) view.findViewById(R.id.fzm_iv_banner_bg_2);
    }

    private void initData() {
        try {
            // Without home data every widget keeps its layout-file state: no profile, counters,
            // rows, tip or banners.
            if (homeBvo == null) return;
            occupation = zhiyueModel.getUser().getOccupation();
            // The company branch reads getCorp and getCorpStat; every other occupation goes to the
            // resume branch.
            if (occupation == 2) {
                setCorpData(homeBvo);
            } else {
                setResumeData(homeBvo);
            }
            // initBtnList must run before the banner check below, because it is the step that
            // refills bannerList from the links.
            initBtnList(homeBvo);
            initRemind(homeBvo);

            occupation = zhiyueModel.getUser().getOccupation();
            // The banner area needs at least two banner links. With three, only the first two
            // show; with zero or one, the container is hidden and the plain divider line shows
            // instead.
            if (bannerList != null && bannerList.size() >= 2) {
                fzm_v_lin.setVisibility(View.GONE);
                fzm_ll_banner_container.setVisibility(View.VISIBLE);
                HomeBvo.Link link1 = bannerList.get(0);
                HomeBvo.Link link2 = bannerList.get(1);
                // No load callback is given; the background image simply loads into the view.
                ImageLoader.followed().displayCallback(link1.getIcon(), fzm_iv_banner_bg_1, null);
                fzm_tv_banner_1_title.setText(link1.getLabel());
                fzm_tv_banner_1_desc.setText(link1.getValue());
                fzm_rl_banner_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures link1 at bind time, so a later refill of
                        // bannerList does not change where this banner leads.
                        LinkNavigator.open(getActivity(), new LinkBvo("url", link1.getLink()));
                    }
                });

                ImageLoader.followed().displayCallback(link2.getIcon(), fzm_iv_banner_bg_2, null);
                fzm_tv_banner_2_title.setText(link2.getLabel());
                fzm_tv_banner_2_desc.setText(link2.getValue());
                fzm_rl_banner_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkNavigator.open(getActivity(), new LinkBvo("url", link2.getLink()));
                    }
                });
            } else {
                fzm_v_lin.setVisibility(View.VISIBLE);
                fzm_ll_banner_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, "initData error ", e);
        }
    }

    private void initBtnList(HomeBvo homeBvo) {
        // With no links the method returns before clearing, so bannerList and the rows from an
        // earlier call stay as they were.
        if (homeBvo == null || homeBvo.getLinks() == null) return;
        // Both the banner list and the row container are cleared first, so calling this again
        // never duplicates entries.
        bannerList.clear();
        fzm_ll_btn_container.removeAllViews();
        for (int i = 0; i < homeBvo.getLinks().size(); i++) {
            final HomeBvo.Link link = homeBvo.getLinks().get(i);
            // Comparing from the constant side means a link whose banner flag is null counts as a
            // normal row.
            if ("1".equals(link.getBanner())) {
                bannerList.add(link);
                continue;
            }
            // The row is inflated without a parent, so its root layout params are dropped; the
            // params built below are supplied at addView instead.
            View itemView = getLayoutInflater().inflate(R.layout.fragment_welvivo_my_btn_item, null);
            ImageView ivIcon = (ImageView) itemView.findViewById(R.id.fzmbi_iv_icon);
            TextView tvName = (TextView) itemView.findViewById(R.id.fzmbi_tv_name);
            TextView tvExplain = (TextView) itemView.findViewById(R.id.fzmbi_tv_explain);
            ImageLoader.followed().display(link.getIcon(), ivIcon);
            tvName.setText(link.getLabel());
            tvExplain.setText(link.getValue());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The width stays MATCH_PARENT while the height is fixed at 60dp, converted to pixels
            // for the current screen density.
            lp.height = DensityUtils.dp2px(getActivity(), 60);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.open(getActivity(), new LinkBvo("url", link.getLink()));
                    // Each row both navigates and reports its link as the event value.
                    meClickCommiter(link.getLink());
                }
            });
            fzm_ll_btn_container.addView(itemView, lp);
        }
    }

    private void initRemind(HomeBvo homeBvo) {
        // Hidden first, so every early return below leaves the tip strip hidden.
        fzm_rl_remind.setVisibility(View.GONE);
        if (homeBvo == null || homeBvo.getMyTip() == null) return;
        // Once the user dismisses the tip, the flag persisted in UserSettings keeps it hidden on
        // every later visit.
        if (application.getUserSettings().isMyTipClosed()) return;
        fzm_rl_remind.setVisibility(View.VISIBLE);
        fzm_tv_remind.setText(homeBvo.getMyTip().getText());
        fzm_iv_remind_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fzm_rl_remind.setVisibility(View.GONE);
                // Hiding and persisting happen together, so the strip does not come back on this
                // screen or on the next one.
                application.getUserSettings().setMyTipClosed();
            }
        });
        fzm_rl_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip's link is read again at click time from the homeBvo passed into this
                // method.
                LinkNavigator.open(getActivity(), new LinkBvo("url", homeBvo.getMyTip().getLink()));
                meClickCommiter(homeBvo.getMyTip().getLink());
            }
        });
    }

    private void setResumeData(HomeBvo homeBvo) {
        // These casts hold only while the parents in fragment_welvivo_my stay RelativeLayout for
        // the texts and avatar frame, and FrameLayout for the avatar image.
        RelativeLayout.LayoutParams lpName = (RelativeLayout.LayoutParams) fzm_tv_name.getLayoutParams();
        RelativeLayout.LayoutParams lpDetails = (RelativeLayout.LayoutParams) fzm_tv_details.getLayoutParams();
        RelativeLayout.LayoutParams lpAvatar = (RelativeLayout.LayoutParams) fzm_fl_avatar.getLayoutParams();
        FrameLayout.LayoutParams lpIvAvatar = (FrameLayout.LayoutParams) fzm_iv_avatar.getLayoutParams();

        // The full profile shows only when the user has at least one resume and the home data
        // carries one. For example, resume count 1 with homeBvo.getResume() null goes to the
        // placeholder branch.
        if (zhiyueModel.getUser().getResume() >= 1 && (this.homeBvo == null || this.homeBvo.getResume() != null)) {
            // The size is given in pixels computed from dp, so the text scales with screen density
            // but not with the system font scale.
            fzm_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getActivity(), 17));
            lpName.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 20), DensityUtils.dip2px(getActivity(), 80), 0);
            fzm_tv_details.setMaxLines(1);
            lpDetails.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 4), 0, 0);
            fzm_tv_post_jr.setVisibility(View.GONE);
            initEditProfile();
            // The full profile uses a 56dp frame around a 55dp image; the placeholder uses 46dp
            // around 45dp.
            lpAvatar.width = lpAvatar.height = DensityUtils.dip2px(getActivity(), 56);
            lpAvatar.setMargins(DensityUtils.dip2px(getActivity(), 26), DensityUtils.dip2px(getActivity(), 16), 0, 0);
            lpIvAvatar.width = lpIvAvatar.height = DensityUtils.dip2px(getActivity(), 55);

            // Without an avatar URL the image becomes INVISIBLE rather than GONE, so the frame
            // keeps its space and the name does not shift.
            if (StringUtils.hasText(homeBvo.getResume().getAvatar())) {
                fzm_iv_avatar.setVisibility(View.VISIBLE);
                ImageLoader.followed().displayOptions(homeBvo.getResume().getAvatar(), fzm_iv_avatar, ImageLoader.TAB_SERVICE());
            } else {
                fzm_iv_avatar.setVisibility(View.INVISIBLE);
            }
            fzm_tv_name.setText(homeBvo.getResume().getName());
            // Gender, age and status are joined with " | " separators, trimmed to one line by the
            // setMaxLines(1) above.
            fzm_tv_details.setText(homeBvo.getResume().getGender() + " | " + homeBvo.getResume().getAge() + " | " + homeBvo.getResume().getStatusText());

            // Concatenating with "" turns the count into text, so the String overload of setText
            // is used rather than the int overload, which expects a resource id.
            fzm_tv_num_1.setText("" + homeBvo.getResumeStat().getPosts());
            fzm_tv_num_2.setText("" + homeBvo.getResumeStat().getContacts());
            fzm_tv_num_3.setText("" + homeBvo.getResumeStat().getCalls());
        } else {
            // The placeholder shows the default avatar and a call-to-action button in place of the
            // edit link, with every counter set to "0".
            fzm_iv_avatar.setVisibility(View.VISIBLE);
            fzm_iv_avatar.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_welvivo_avatar_default));
            lpAvatar.width = lpAvatar.height = DensityUtils.dip2px(getActivity(), 46);
            lpAvatar.setMargins(DensityUtils.dip2px(getActivity(), 26), DensityUtils.dip2px(getActivity(), 20), 0, 0);
            lpIvAvatar.width = lpIvAvatar.height = DensityUtils.dip2px(getActivity(), 45);

            fzm_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getActivity(), 14));
            lpName.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 14), DensityUtils.dip2px(getActivity(), 80), 0);
            fzm_tv_details.setMaxLines(2);
            lpDetails.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 2), 0, 0);

            fzm_ll_edit_data.setVisibility(View.GONE);
            fzm_tv_post_jr.setText("完善简历");
            fzm_tv_post_jr.setVisibility(View.VISIBLE);
            fzm_tv_post_jr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreationResumeActivity.startForResult(getActivity(), 10096);
                }
            });
            fzm_tv_num_1.setText("0");
            fzm_tv_num_2.setText("0");
            fzm_tv_num_3.setText("0");
            fzm_tv_name.setText("暂未完善简历");
            fzm_tv_details.setText("快速完善简历，立即为你推荐最合适的职位");
        }
        // The company-verification badge belongs only to the corp layout and is always hidden for
        // seekers.
        fzm_iv_corporate_auth.setVisibility(View.GONE);

        // The first and third counter captions are rewritten per role; the second caption keeps
        // its layout-file text.
        fzm_tv_num_1_name.setText("已投职位");
        fzm_tv_num_3_name.setText("电话人数");
        fzm_iv_num_3_arrows.setVisibility(View.VISIBLE);

        // The first argument to SendedResumeJobActivity.start is 1 throughout this seeker layout
        // and 2 throughout setCorpData; the second picks the counter, 1 to 3.
        fzm_rl_num_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendedResumeJobActivity.start(getActivity(), 1, 1);
                meClickCommiter("applied");
            }
        });
        fzm_rl_num_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendedResumeJobActivity.start(getActivity(), 1, 2);
                meClickCommiter("chated");
            }
        });
        fzm_rl_num_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendedResumeJobActivity.start(getActivity(), 1, 3);
                meClickCommiter("called");
            }
        });
    }

    private void setCorpData(HomeBvo homeBvo) {
        RelativeLayout.LayoutParams lpName = (RelativeLayout.LayoutParams) fzm_tv_name.getLayoutParams();
        RelativeLayout.LayoutParams lpDetails = (RelativeLayout.LayoutParams) fzm_tv_details.getLayoutParams();
        RelativeLayout.LayoutParams lpAvatar = (RelativeLayout.LayoutParams) fzm_fl_avatar.getLayoutParams();
        FrameLayout.LayoutParams lpIvAvatar = (FrameLayout.LayoutParams) fzm_iv_avatar.getLayoutParams();

        // Placeholder case: a company user with home data but no stats, or with posts below 1. For
        // example, posts 0 shows the "post a job" prompt; posts 3 shows the real profile.
        if (occupation == 2 && this.homeBvo != null && (this.homeBvo.getCorpStat() == null || this.homeBvo.getCorpStat().getPosts() < 1)) {
            fzm_iv_avatar.setVisibility(View.VISIBLE);
            fzm_iv_avatar.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_welvivo_avatar_default));
            lpAvatar.width = lpAvatar.height = DensityUtils.dip2px(getActivity(), 46);
            lpAvatar.setMargins(DensityUtils.dip2px(getActivity(), 26), DensityUtils.dip2px(getActivity(), 20), 0, 0);
            lpIvAvatar.width = lpIvAvatar.height = DensityUtils.dip2px(getActivity(), 45);

            fzm_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getActivity(), 14));
            lpName.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 14), DensityUtils.dip2px(getActivity(), 80), 0);
            fzm_tv_details.setMaxLines(2);
            lpDetails.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 2), 0, 0);

            fzm_ll_edit_data.setVisibility(View.GONE);
            fzm_tv_post_jr.setText("发布职位");
            fzm_tv_post_jr.setVisibility(View.VISIBLE);
            fzm_tv_post_jr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostaJobActivity.startForResult(getActivity(), 10088, 1);
                }
            });
            fzm_tv_num_1.setText("0");
            fzm_tv_num_2.setText("0");
            fzm_tv_num_3.setText("0");
            fzm_tv_name.setText("发布职位提醒");
            fzm_tv_details.setText("10秒快速发布职位，8小时为你招到最合适的牛人！");
        } else {
            // The real company profile mirrors the seeker sizing: 17dp name, one detail line, and
            // a 56/55dp avatar.
            fzm_tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(getActivity(), 17));
            lpName.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 20), DensityUtils.dip2px(getActivity(), 80), 0);
            fzm_tv_details.setMaxLines(1);
            lpDetails.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 4), 0, 0);

            fzm_tv_post_jr.setVisibility(View.GONE);
            initEditProfile();
            lpAvatar.width = lpAvatar.height = DensityUtils.dip2px(getActivity(), 56);
            lpAvatar.setMargins(DensityUtils.dip2px(getActivity(), 26), DensityUtils.dip2px(getActivity(), 16), 0, 0);
            lpIvAvatar.width = lpIvAvatar.height = DensityUtils.dip2px(getActivity(), 55);

            if (StringUtils.hasText(homeBvo.getCorp().getAvatar())) {
                fzm_iv_avatar.setVisibility(View.VISIBLE);
                ImageLoader.followed().displayOptions(homeBvo.getCorp().getAvatar(), fzm_iv_avatar, ImageLoader.TAB_SERVICE());
            } else {
                fzm_iv_avatar.setVisibility(View.INVISIBLE);
            }
            // An empty display name falls back to the account user name.
            if (StringUtils.hasText(homeBvo.getCorp().getDisplayName())) {
                fzm_tv_name.setText(homeBvo.getCorp().getDisplayName());
            } else {
                fzm_tv_name.setText(homeBvo.getCorp().getUserName());
            }
            if (StringUtils.hasText(homeBvo.getCorp().getWorkTitle())) {
                // The work title is passed through StringUtils.truncate with 4 and an empty
                // suffix, then joined to the company name with a middle dot. Without a title, only
                // the company name shows.
                fzm_tv_details.setText(StringUtils.truncate(homeBvo.getCorp().getWorkTitle(), 4, "") + "·" + homeBvo.getCorp().getName());
            } else {
                fzm_tv_details.setText(homeBvo.getCorp().getName());
            }
            // The badge shows only when the auth flag is exactly 1; any other value hides it.
            fzm_iv_corporate_auth.setVisibility(homeBvo.getCorp().getCorporateAuth() == 1 ? View.VISIBLE : View.GONE);

            // Reaching this branch with occupation 2 and non-null home data means getCorpStat was
            // non-null in the test above.
            fzm_tv_num_1.setText("" + homeBvo.getCorpStat().getReceive());
            fzm_tv_num_2.setText("" + homeBvo.getCorpStat().getContacts());
            fzm_tv_num_3.setText("" + homeBvo.getCorpStat().getCalls());
        }
        // The third counter has no target in the company layout, so its arrow is hidden to match.
        fzm_tv_num_1_name.setText("收到的简历");
        fzm_tv_num_3_name.setText("看过我的");
        fzm_iv_num_3_arrows.setVisibility(View.GONE);

        fzm_rl_num_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendedResumeJobActivity.start(getActivity(), 2, 1);
                meClickCommiter("receive");
            }
        });
        fzm_rl_num_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendedResumeJobActivity.start(getActivity(), 2, 2);
                meClickCommiter("chated");
            }
        });
        fzm_rl_num_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The event category and referrer follow the role: the CORP category with "c_me" for company
     * users, the RESUME category with "r_me" otherwise. The clicked item's key or link goes in the
     * last argument.
     */
    private void meClickCommiter(String val) {
        String cat = EventReporter.EventAction.RESUME;
        String ref = "r_me";
        if (occupation == 2) {
            cat = EventReporter.EventAction.CORP;
            ref = "c_me";
        }
        new EventReporter().report(EventReporter.ActionPageType.WELVIVO_ME,
                cat, ref, "", "",
                "c_j_me", "", val);
    }

    private void showAlertDialog() {
        try {
            // Seeker prompt: shown when the user has no resume, or when the home data lacks one
            // even though a resume count exists. It is capped at five showings under key "1".
            if (occupation != 2
                    && (zhiyueModel.getUser().getResume() < 1 || (this.homeBvo != null && this.homeBvo.getResume() == null))) {
                if (showAlertDialogTimeCheck("1", 5)) {
                    DialogUtils.showMessage(getActivity(), "你还没有完善简历，快去完善你的简历吧~");
                }
                // After the seeker case is decided, the company case is never checked, whether the
                // dialog was shown or not.
                return;
            }
            // Company prompt: shown only when home data exists and no job has been posted. It is
            // capped at three showings under key "2"; with no home data no dialog appears.
            if (occupation == 2 && this.homeBvo != null
                    && (this.homeBvo.getCorpStat() == null || this.homeBvo.getCorpStat().getPosts() < 1)) {
                if (showAlertDialogTimeCheck("2", 3)) {
                    DialogUtils.showPostJobDialog(getActivity());
                }
                return;
            }
        } catch (Exception e) {
            // Any failure while deciding or showing the dialog is logged, and the screen carries
            // on without it.
            Logger.error(TAG, "showAlertDialog error ", e);
        }
    }

    /**
     * 同一天的页面不重复弹出
     */
    private boolean showAlertDialogTimeCheck(String key, int maxNum) {
        try {
            // The stored value is "<epoch millis>_1_<count>", kept per user id and per key.
            String nTime = userSettings.getAlertTime(zhiyueModel.getUserId(), key);
            Logger.debug(TAG, "showAlertDialogTimeCheck  nTime : " + nTime);
            if (StringUtils.hasText(nTime)) {
                //----存在key值缓存
                String[] nTimes = nTime.split("_");
                // Only a value with exactly three parts is trusted. Anything else, including an
                // empty value, falls through and restarts the count at 1 and returns true.
                if (nTimes != null && nTimes.length == 3) {
                    // Example: stored "T_1_2" with T from yesterday and maxNum 5 gives count 2 <
                    // 5, so the value becomes "now_1_3" and the dialog shows. If T is from today,
                    // nothing is written and false is returned.
                    long showWriteResumeTime = Long.parseLong(nTimes[0]);
                    //---是否同一天  判断key值时间戳缓存是否是今天
                    if (DateUtils.isToday(showWriteResumeTime)) {
                        //---当天已弹出
                        Logger.debug(TAG, "showAlertDialogTimeCheck  当日已弹出 ");
                        return false;
                    }
                    // There is no reset: once the count reaches maxNum the dialog stays suppressed
                    // for that user and key, even on later days.
                    int alertedNum = Integer.parseInt(nTimes[2]);
                    if (alertedNum >= maxNum) {
                        Logger.debug(TAG, "showAlertDialogTimeCheck  超过最大次数 ");
                        return false;
                    }
                    alertedNum += 1;
                    // The stored count is raised before the dialog appears, so each true result
                    // uses up one of the allowed showings.
                    String val = System.currentTimeMillis() + "_1_" + alertedNum;
                    userSettings.setAlertTime(zhiyueModel.getUserId(), key, val);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "showAlertDialogTimeCheck error ", e);
        }
        // Reached for a missing, malformed or unparsable value, since parse errors are caught
        // above. It starts a fresh record with count 1 and allows the dialog.
        String val = System.currentTimeMillis() + "_1_1";
        userSettings.setAlertTime(zhiyueModel.getUserId(), key, val);
        return true;
    }

    private void initEditProfile() {
        // Reads the homeBvo field, not a parameter. It is only called from the filled profile
        // branches, which run after initData has confirmed the field is non-null.
        if (StringUtils.hasText(homeBvo.getMyURL())) {
            fzm_ll_edit_data.setVisibility(View.VISIBLE);
            fzm_ll_edit_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleBorwser.start(getActivity(), "", homeBvo.getMyURL());
                    meClickCommiter("editor");
                }
            });
        } else {
            fzm_ll_edit_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Nothing is released here; the cached mViewContent and bound widgets outlive the view and
        // are reused by the next onCreateView.
        super.onDestroyView();
    }
}
