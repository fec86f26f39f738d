/*
 * Binds the weekly help ranking. Each row shows the user's rank, taken from its position, plus
 * weekly help and like counts, avatar, name, badge icons and a follow button. The follow button
 * gets a FollowClickListener that holds this adapter, the row user and the button. The follow
 * callbacks then call setFollow and update the user's following flag. zhiyueModel is
 * package-visible so those listeners can send requests, and userId hides the button on the current
 * user's own row.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;

import image.ImageLoader;

/**
 * 描述：互助排行榜
 *
 */
public class MutualRankingAdapter extends BGARecyclerViewAdapter<VoUserMe> {

    ZhiyueModel zhiyueModel;
    /**
     * Field initializers run after the superclass constructor returns, so this reads mContext as
     * set by that constructor.
     */
    private Resources resources = mContext.getResources();
    private String userId;

    /**
     * Only the two-argument constructor loads zhiyueModel and userId. With this one, userId stays
     * null and no row hides its follow button.
     */
    public MutualRankingAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public MutualRankingAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userId = zhiyueModel.getUserId();
    }

    @Override
    public VoUserMe getItem(int position) {
        // Returns null when no data is set, and fillData treats that as nothing to bind.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * A following value of 1 shows "已关注" with the view not activated. Any other value shows "+关注"
     * with the view activated.
     */
    final void setFollow(TextView tv, int following) {
        if (following == 1) {
            tv.setText("已关注");
            tv.setActivated(false);
        } else {
            tv.setText("+关注");
            tv.setActivated(true);
        }
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final VoUserMe me) {
        if (me == null) return;
        TextView tvId = helper.getTextView(R.id.tv_imr_id);

        HelpUser helpUser = me.getHelpUser();
        // Rank is position plus one, so position 0 shows 1.
        tvId.setText(String.valueOf(position + 1));
        // The top three rows (ranks 1 to 3) use large, bold, highlighted numbers. Other rows
        // switch back, and bold is checked first because recycled rows may still carry the bold
        // paint.
        if (position < 3) {
            tvId.setTextSize(20);
            tvId.setTextColor(resources.getColor(R.color.iOS7_k0__district));
            if (!tvId.getPaint().isFakeBoldText()) {
                tvId.getPaint().setFakeBoldText(true);
            }
        } else {
            if (tvId.getPaint().isFakeBoldText()) {
                tvId.getPaint().setFakeBoldText(false);
            }
            // Positions above 999 (rank 1001 and up) use text size 12; the rest use 15.
            if (position > 999) {
                tvId.setTextSize(12);
            } else {
                tvId.setTextSize(15);
            }
            tvId.setTextColor(resources.getColor(R.color.iOS7_a));
        }

        // helpUser must be non-null here, and its help count and like count fill the summary line.
        helper.getTextView(R.id.tv_imr_contribution_help).setText(
                "本周帮助了" + helpUser.getHelpCnt()
                        + "人，得到" + helpUser.getAgreedCnt() + "赞");
        final TextView tv_follow = helper.getTextView(R.id.tv_imr_contribution_zab);
        setFollow(tv_follow, me.getFollowing());
        //自己不显示"+关注"
        if (userId != null && userId.equals(me.getUserId())) {
            tv_follow.setVisibility(View.INVISIBLE);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
        }

        // A new listener on every bind ties the tap to this row's current user and button.
        tv_follow.setOnClickListener(new FollowClickListener(this, me, tv_follow));

        // An empty avatar url falls back to the default avatar drawable.
        if (TextUtils.isEmpty(me.getAvatar())) {
            helper.getImageView(R.id.riv_imr).setImageResource(R.drawable.default_avatar_ios7);
        } else {
            ImageLoader.followed().displayImage(me.getAvatar(), helper.getImageView(R.id.riv_imr), null);
        }
        String name = me.getName();
        // Names longer than 6 characters are cut to the first 6, so an 8-character name loses its
        // last 2.
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            helper.getTextView(R.id.tv_imr_name).setText(name.substring(0, 6));
        } else {
            helper.getTextView(R.id.tv_imr_name).setText(name);
        }
        VImageView vImageView = (VImageView) helper.getView(R.id.iv_imr_vip_v);
        vImageView.setData(me.getvIcon(), me.getvLink());

        View white = helper.getView(R.id.white_for_hg);
        // 有图标时显示白色背景
        HgImageView hgImageView = (HgImageView) helper.getView(R.id.iv_imr_hg);
        // The white backing behind the hg icon shows only when an icon url is present.
        if (TextUtils.isEmpty(me.getHgIcon())) {
            white.setVisibility(View.GONE);
        } else {
            white.setVisibility(View.VISIBLE);
        }
        hgImageView.setImage(me.getHgIcon());
    }
}
