/*
 * Renders one day cell of a sign-in row: a day label, a reward text and an image. Three methods
 * set the three looks: liveSigned for a past day, liveSigning for the current day and liveUnSign
 * for a coming day. Each one rewrites the container's selected flag, both texts, both colours and
 * the image. Because nothing from an earlier call survives, they can be called in any order and
 * repeatedly on the same cell. Only liveSigning sets the container to selected.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

public class LiveSignView extends ConstraintLayout {


    /**
     * Its selected flag is the only state that tells the current day apart at the container level.
     */
    private ConstraintLayout mClSign;//签到容器
    private TextView mTvSignDay;//时间
    private TextView mTvSignReward;//奖励
    private ImageView mIvSignImg;//背景


    public LiveSignView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public LiveSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_sign_view, this);
        mClSign = view.findViewById(R.id.cl_sign);
        mTvSignDay = view.findViewById(R.id.tv_sign_day);
        mIvSignImg = view.findViewById(R.id.iv_sign_img);
        mTvSignReward = view.findViewById(R.id.tv_sign_reward);
    }


    /**
     * Past day: the day and the reward share one colour, and the container is not selected.
     */
    public void liveSigned(String day, String reward) {
        mClSign.setSelected(false);
        //时间
        mTvSignDay.setText(day);
        mTvSignDay.setTextColor(Color.parseColor("#FFC1C1C1"));
        //具体内容
        mTvSignReward.setText(reward);
        //内容颜色
        mTvSignReward.setTextColor(Color.parseColor("#FFC1C1C1"));

        mIvSignImg.setImageResource(R.drawable.ic_live_sign_previous);
    }

    /**
     * Current day: both texts share one colour, and this is the only look that selects the
     * container.
     */
    public void liveSigning(String day, String reward) {
        mClSign.setSelected(true);
        //时间
        mTvSignDay.setText(day);
        mTvSignDay.setTextColor(Color.parseColor("#FFFFFFFF"));
        //具体内容
        mTvSignReward.setText(reward);
        //内容颜色
        mTvSignReward.setTextColor(Color.parseColor("#FFFFFFFF"));
        mIvSignImg.setImageResource(R.drawable.ic_live_sign_cur);
    }

    /**
     * Coming day: the day and the reward get different colours, and the container is not selected.
     */
    public void liveUnSign(String day, String reward) {
        mClSign.setSelected(false);
        //时间
        mTvSignDay.setText(day);
        mTvSignDay.setTextColor(Color.parseColor("#FF333333"));
        //具体内容
        mTvSignReward.setText(reward);
        //内容颜色
        mTvSignReward.setTextColor(Color.parseColor("#FF666666"));
        mIvSignImg.setImageResource(R.drawable.ic_live_sign_next);

    }
}
