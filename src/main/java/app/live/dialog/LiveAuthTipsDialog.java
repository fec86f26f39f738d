/*
 * Shows a fixed-size tips dialog whose image and title come from the constructor; its close icon
 * just dismisses it.
 */
package app.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;

/**
 * 直播提示弹窗
 **/
public class LiveAuthTipsDialog extends BaseLiveDialog implements View.OnClickListener {

    public final Context dialogContext;

    public ImageView closeButton;

    public ImageView authImage;
    public TextView authTitle;
    public String authText;
    public int authImageRes;

    public LiveAuthTipsDialog(@NonNull Context context, String text, int imageRes) {
        super(context);
        this.dialogContext = context;
        // These values are held until onCreate runs initViews, which is when they are applied to
        // the views.
        this.authText = text;
        this.authImageRes = imageRes;
    }

    @Override
    public void initViews(View view) {
        // These views are looked up on the dialog, which works because the base onCreate sets the
        // content view before calling initViews.
        closeButton = findViewById(R.id.iv_close);
        authImage = findViewById(R.id.live_auth_img);
        authTitle = findViewById(R.id.live_auth_title);
        authImage.setImageResource(authImageRes);
        authTitle.setText(authText);
    }

    @Override
    public void show() {
        super.show();
        // Sizing comes after super.show so it replaces the base centering: 246 by 224 dp,
        // converted for the device density.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.dp2px(dialogContext, 246f);
        lp.height = DensityUtils.dp2px(dialogContext, 224f);
        getWindow().setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_in_auth_tips;
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
