/*
 * Shows a fixed-size dialog whose close icon and OK button both simply dismiss it.
 */
package app.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;

/**
 *  被踢弹窗
 **/
public class BeKickedDialog extends BaseLiveDialog implements View.OnClickListener {

    public final Context dialogContext;

    public ImageView closeButton;
    public Button okButton;

    public BeKickedDialog(@NonNull Context context) {
        super(context);
        this.dialogContext = context;
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_be_kicked;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void initViews(View view) {
        // These views are looked up through the dialog rather than the passed view, which works
        // because setContentView has already run in the base onCreate.
        closeButton = findViewById(R.id.iv_close);
        okButton = findViewById(R.id.btn_ok);
    }

    @Override
    public void show() {
        // Sizing happens after super.show so it applies on top of the base centering: 246 by 199
        // dp, converted to pixels for the device density.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.dp2px(dialogContext, 246f);
        lp.height = DensityUtils.dp2px(dialogContext, 199f);
        getWindow().setAttributes(lp);
    }
}
