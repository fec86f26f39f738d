/*
 * Binds each weekly-talent entry to a row of the given item layout: rank text, name, a status line
 * and a portrait. The isTalent flag picks one of two styles. The earned style shows the expiry
 * date in darker colours with a black arrow. The not-earned style uses lighter colours with a grey
 * arrow. Every bind sets all three text colours and the arrow, so a recycled row never keeps the
 * previous entry's style.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeTalentsBean;

import image.ImageLoader;

public class MasterListAdapter extends BGARecyclerViewAdapter<MasterHomeTalentsBean> {


    /**
     * Field initializers run after the super(...) call, so this depends on mContext already being
     * set by the superclass constructor.
     */
    private Resources resources = mContext.getResources();

    public MasterListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
    public MasterListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }



    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
        // One layout serves every viewType. Inflating with a null parent means the root's layout_*
        // attributes are not applied.
        return new BGARecyclerViewHolder(this,View.inflate(mContext, mDefaultItemLayoutId,null));
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, MasterHomeTalentsBean model) {
        helper.setText(R.id.tv_limh_rank,"本周排名："+model.getwPosition());
        helper.setText(R.id.tv_limh_title,model.getName());
        // Only the exact string "1" counts as earned. Null or any other value falls to the else
        // branch.
        if("1".equals(model.getIsTalent())){
            helper.setText(R.id.tv_limh_time,"已获得,有效期至"+model.getExpire());
            helper.setTextColor(R.id.tv_limh_time,resources.getColor(R.color.iOS7_b));
            helper.setTextColor(R.id.tv_limh_title,resources.getColor(R.color.iOS7_a));
            helper.setTextColor(R.id.tv_limh_rank,resources.getColor(R.color.iOS7_b));
            helper.getTextView(R.id.tv_limh_rank).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_list_arrow_right_black, 0);
        }else {
            helper.setText(R.id.tv_limh_time,"未获得");
            helper.setTextColor(R.id.tv_limh_time,resources.getColor(R.color.iOS7_c));
            helper.setTextColor(R.id.tv_limh_title,resources.getColor(R.color.iOS7_b));
            helper.setTextColor(R.id.tv_limh_rank,resources.getColor(R.color.iOS7_c));
            helper.getTextView(R.id.tv_limh_rank).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_list_arrow_right_grey, 0);
        }
        ImageView imageView = helper.getImageView(R.id.riv_limh_portrait);//头像
        ImageLoader.followed().displayImage(model.getIcon(),imageView);
    }

}
