/*
 * Binds ranking-list users to rows showing rank, avatar, name, a score line and a like counter.
 * Size and weight of the rank text depend on the adapter index, not on the rank value. The score
 * label depends on type, which the caller sets through setType before binding. Taps on the like
 * counter reach the adapter's child-click listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;

import image.ImageLoader;

public class MasterRankAdapter extends BGARecyclerViewAdapter<MasterRankUserBean> {

    public MasterRankAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public MasterRankAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView,itemLayoutId);
    }

    /**
     * Registers the like counter as a clickable child, so taps on it are delivered to the listener
     * set on the adapter.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.tv_lmr_love);
    }

    /**
     * Selects the score label in fillData. It stays null until setType is called, which gives the
     * default label.
     */
    private String type;


    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final MasterRankUserBean model) {
        if (model == null) {
            return;
        }
        TextView tv_id = helper.getTextView(R.id.tv_lmr_id);//排名
        tv_id.setText(model.getwPosition());
        // Indexes 0 to 2 get bold size-15 text. Other rows clear bold because the view may be
        // recycled from a top row. From index 1000 onward the size drops to 12.
        if (position < 3) {
            tv_id.setTextSize(15);
            if (!tv_id.getPaint().isFakeBoldText()) {
                tv_id.getPaint().setFakeBoldText(true);
            }
        } else {
            if (tv_id.getPaint().isFakeBoldText()) {
                tv_id.getPaint().setFakeBoldText(false);
            }
            if (position > 999) {
                tv_id.setTextSize(12);
            } else {
                tv_id.setTextSize(15);
            }

        }
        // With no avatar URL the default image is set explicitly, so a recycled view does not keep
        // an earlier user's portrait.
        if (!TextUtils.isEmpty(model.getAvatar())) {
            ImageLoader.followed().displayAvatar(model.getAvatar(),helper.getImageView(R.id.riv_lmr_portrait));//头像
        } else {
            helper.getImageView(R.id.riv_lmr_portrait).setImageResource(R.drawable.default_avatar_ios7);
        }
        helper.setText(R.id.tv_lmr_name, model.getName());//名字
        // "1" prefixes the activity label and "3" the charm label. Any other type, null included,
        // gets the influence label.
        helper.setText(R.id.tv_lmr_effect, ("1".equals(type)?"活跃度 ":("3".equals(type)?"魅力值 ":"影响力 "))+model.getScore());
        TextView tv_love = helper.getTextView(R.id.tv_lmr_love);//点赞数
        // The count must be a decimal integer string. For example, "1000" shows 1k+ and "999"
        // shows 999.
        int cnt = Integer.parseInt(model.getAgreedCnt());
        if (cnt > 999) {
            tv_love.setText("1k+");
        } else {
            tv_love.setText(String.valueOf(cnt));
        }

        if ("1".equals(model.getAgreed())) {
            tv_love.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_click, 0, 0);
        } else {
            tv_love.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
