/*
 * Shows one permission row as granted or not: permissionGranted disables the row, shows the check
 * icon and uses one fixed text colour, while permissionNotGranted re-enables it, hides the icon
 * and uses another. setContent sets the row's label. The caller decides which state to show and
 * handles any click on the row.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorvavia.R;

/**
 * 直播间申请权限视图
 */

public class LivePermissionView extends ConstraintLayout {

    /**
     * Kept only to inflate the layout in initView.
     */
    private final Context mContext;

    private ConstraintLayout mClGrantPermission;
    private ImageView mIvGrantPermission;
    private TextView mTvGrantPermission;

    public LivePermissionView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LivePermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LivePermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_permission_view, this);

        mClGrantPermission = view.findViewById(R.id.cl_grant_permission);
        mIvGrantPermission = view.findViewById(R.id.iv_grant_permission);
        mTvGrantPermission = view.findViewById(R.id.tv_grant_permission);
    }

    public void permissionGranted() {
        // Disabled so taps no longer reach the row's click listener once the permission is
        // granted.
        setEnabled(false);
        mIvGrantPermission.setVisibility(View.VISIBLE);
        mTvGrantPermission.setTextColor(Color.parseColor("#FF333333"));
    }

    public void permissionNotGranted() {

        // Re-enabled so the user can tap the row to request the permission again.
        setEnabled(true);
        mIvGrantPermission.setVisibility(View.GONE);
        mTvGrantPermission.setTextColor(Color.parseColor("#FFFD2974"));
    }

    public void setContent(String text) {
        mTvGrantPermission.setText(text);
    }
}
