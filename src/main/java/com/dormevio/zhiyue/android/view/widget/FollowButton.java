/*
 * A compound follow button that inflates its own layout. setType chooses one of four styles, 0 to
 * 3, by setting the background, icon, text, colour and, for 0 and 3, a fixed size. setText makes
 * the button row visible and hides the loading image. setLoading only enables or disables the
 * button. Click listeners are wrapped so a null listener does nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;

public class FollowButton extends LinearLayout {
    public View root;
    public TextView textView;
    public ImageView imageView;
    public ImageView loadingView;
    public LinearLayout buttonLayout;
    public int type = 0;
    /**
     * Kept for the dp conversions in setType.
     */
    public Context context;

    public FollowButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        // The layout is inflated into this view, and all child lookups go through its root
        // element.
        root = View.inflate(getContext(), R.layout.view_follow_button, this).findViewById(R.id.rl_vfb_root);
        textView = (TextView) root.findViewById(R.id.iv_vfb_text);
        imageView = (ImageView) root.findViewById(R.id.iv_vfb_image);
        loadingView = (ImageView) root.findViewById(R.id.iv_vfb_loading);
        buttonLayout = root.findViewById(R.id.ll_button);

        // Style 0 is the default on creation.
        setType(0);
    }

    /**
     * Only the enabled state changes; the loading image is not touched.
     */
    public void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                super.setEnabled(false);
            } else {
                super.setEnabled(true);
            }
        } catch (Exception e) {
            Logger.error("FollowButton", "setLoading error ", e);
        }

    }

    public void setText(String text) {
        buttonLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        // Null or empty text is shown as an empty string.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setImageResource(int res) {
        imageView.setImageResource(res);
    }

    /**
     * Starts by re-enabling the button. Types 1 and 2 do not reset the image visibility or the
     * size, so these stay as an earlier type left them. Any other type changes nothing after
     * re-enabling.
     */
    public void setType(int type) {
        setLoading(false);
        this.type = type;
        switch (type) {
            case 0: {
                root.setBackgroundResource(R.drawable.shape_gradient_button_light_blue_4);
                imageView.setImageResource(R.drawable.icon_plus_blue);
                imageView.setVisibility(GONE);
                textView.setText("+关注");
                textView.setTextColor(getResources().getColor(R.color.iOS7_i__district));
                // The inner row and the root are both set to 48x24 dp.
                buttonLayout.getLayoutParams().height = DensityUtils.dp2px(context, 24);
                buttonLayout.getLayoutParams().width = DensityUtils.dp2px(context, 48);
                root.getLayoutParams().height = DensityUtils.dp2px(context, 24);
                root.getLayoutParams().width = DensityUtils.dp2px(context, 48);
            }
            break;
            case 1: {
                root.setBackgroundResource(R.drawable.shape_k0_2);
                imageView.setImageResource(R.drawable.ico_red_packet_in_follow);

                textView.setText("  关注");
                textView.setTextColor(Color.WHITE);
            }
            break;
            case 2: {
                root.setBackgroundResource(R.drawable.shape_white_round_2dp);

                imageView.setImageResource(R.drawable.ico_profile_following_redpacket);

                textView.setText("  关注");
                textView.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
            }
            break;
            case 3: {
                root.setBackgroundResource(R.drawable.shape_5a968f_r11);
                imageView.setVisibility(GONE);
                textView.setText("关注");
                // This size is in sp, the TextView default unit.
                textView.setTextSize(11);
                textView.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
                // Style 3 uses 48x22 dp for both the row and the root.
                buttonLayout.getLayoutParams().height = DensityUtils.dp2px(context, 22);
                buttonLayout.getLayoutParams().width = DensityUtils.dp2px(context, 48);
                root.getLayoutParams().height = DensityUtils.dp2px(context, 22);
                root.getLayoutParams().width = DensityUtils.dp2px(context, 48);
            }
            default:
                break;

        }

    }

    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        // The superclass always gets a non-null wrapper, so the view becomes clickable even when
        // the given listener is null.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

            }
        });

    }
}
