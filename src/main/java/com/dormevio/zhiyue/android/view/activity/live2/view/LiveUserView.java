/*
 * Displays a user's avatar, nickname, region and sex label from a LiveUserBean; LiveRoomTitleView
 * uses it as the master card. The avatar is loaded through the ImageLoader singleton, and the text
 * fields are set directly from the bean.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import image.ImageLoader;

public class LiveUserView extends ConstraintLayout {

    private ImageView mIvUserHeadImage;
    private TextView mTvUserNickName;
    private TextView mTvUserRegion;
    private TextView mTvUserSex;

    /**
     * This constructor and the two-argument one chain into the three-argument constructor, so
     * inflation happens once.
     */
    public LiveUserView(@NonNull Context context) {
        this(context, null);
    }

    public LiveUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_user_view, this);
        mIvUserHeadImage = view.findViewById(R.id.iv_user_head_image);
        mTvUserNickName = view.findViewById(R.id.tv_user_nick_name);
        mTvUserRegion = view.findViewById(R.id.tv_user_region);
        mTvUserSex = view.findViewById(R.id.tv_user_sex);
    }

    /**
     * A null bean returns early without clearing anything, so the previous user's data stays
     * visible. A sex value of 2 shows "女", and every other value, 0 included, shows "男".
     */
    public void setUserInfo(LiveUserBean userInfo) {
        if (userInfo == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(mIvUserHeadImage, userInfo.getHeadImg());
        mTvUserNickName.setText(userInfo.getNickname());
        mTvUserRegion.setText(userInfo.getRegion());
        mTvUserSex.setText(userInfo.getSex() == 2 ? "女" : "男");
    }
}
