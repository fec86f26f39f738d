/*
 * Draws a selectable card for one room type, with a name and a description. setContent fills the
 * text, and selectRoomType and unSelectRoomType switch between the two looks. Each look sets the
 * selected flag on the container and on the box, sets both text colours, and shows or hides the
 * check image.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

public class LiveRoomTypeView extends ConstraintLayout {

    private ConstraintLayout mClRoomType;
    private TextView mTvRoomTypeName, mTvRoomTypeDescription;
    private FrameLayout mFlRoomTypeBox;
    private ImageView mIvRoomTypeBox;

    /**
     * Final, so every constructor assigns it before calling initView, which inflates with it.
     */
    private final Context mContext;

    public LiveRoomTypeView(@NonNull Context context) {
        super(context);
        mContext = context;

        initView();
    }

    public LiveRoomTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public LiveRoomTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    public LiveRoomTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_room_type_view, this);
        mClRoomType = view.findViewById(R.id.cl_room_type);
        mTvRoomTypeName = view.findViewById(R.id.tv_room_type_name);
        mTvRoomTypeDescription = view.findViewById(R.id.tv_room_type_description);
        mFlRoomTypeBox = view.findViewById(R.id.fl_room_type_select);
        mIvRoomTypeBox = view.findViewById(R.id.iv_room_type_select);
    }

    /**
     * Both texts share one colour when the card is selected, and the check image becomes visible.
     */
    public void selectRoomType() {
        mClRoomType.setSelected(true);
        mTvRoomTypeName.setTextColor(Color.parseColor("#FFFD2974"));
        mTvRoomTypeDescription.setTextColor(Color.parseColor("#FFFD2974"));
        mFlRoomTypeBox.setSelected(true);
        mIvRoomTypeBox.setVisibility(VISIBLE);
    }

    public void setContent(String typeName, String typeDescription) {
        mTvRoomTypeName.setText(typeName);
        mTvRoomTypeDescription.setText(typeDescription);
    }

    /**
     * Unselected, the name and description get different colours, and the image is GONE, so it
     * takes no layout space.
     */
    public void unSelectRoomType() {
        mClRoomType.setSelected(false);
        mTvRoomTypeName.setTextColor(Color.parseColor("#FF333333"));
        mTvRoomTypeDescription.setTextColor(Color.parseColor("#FF666666"));
        mFlRoomTypeBox.setSelected(false);
        mIvRoomTypeBox.setVisibility(GONE);
    }

}
