/*
 * Shows a full-width bottom warning dialog whose confirm button can also fire on its own after
 * three seconds. With autoConfirm set, show posts this Runnable on the handler with a delay. A tap
 * removes that pending post before reporting, so one path reports and closes the dialog. The title
 * and content are applied in initViews only when non-empty.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.utils.DensityUtils;

import io.rong.imkit.R;

public class LiveWarnDialog extends BaseLiveDialog implements View.OnClickListener, Runnable {

    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the dialog must be
     * built on a looper thread such as the main thread, and run executes there.
     */
    public final Handler handler;
    public final boolean autoConfirm;
    public final WarnConfirmListener listener;
    public String title;
    public String content;

    public LiveWarnDialog(@NonNull Context context, boolean autoConfirm, String content, WarnConfirmListener listener) {
        super(context);
        this.autoConfirm = autoConfirm;
        this.content = content;
        this.listener = listener;
        handler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return cn.dorvavia.R.layout.dialog_live_warn;
    }

    @Override
    public void bindListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initViews(View view) {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(cn.dorvavia.R.id.btn_confirm);
        // Empty or null text leaves the layout's own title and content in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.dorvavia.R.id.btn_confirm) {
            // Cancels the pending auto-confirm so a tap within the three seconds does not also
            // trigger run afterwards.
            handler.removeCallbacks(this);
            if (listener != null) {
                // Passes autoConfirm, so in auto mode a tap also reports true and the listener
                // cannot tell it from the timeout.
                listener.onWarnConfirm(autoConfirm);
            }
            dismiss();
        }
    }

    @Override
    public void run() {
        // Posted from show when autoConfirm is true; always reports true, then closes the dialog
        // as a tap would.
        if (listener != null) {
            listener.onWarnConfirm(true);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Without a window, the method returns before sizing and before posting, so no
        // auto-confirm timer starts.
        if (getWindow() == null) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and a fixed 227dp height at the bottom of the screen.
        params.height = DensityUtils.dp2px(getContext(), 227f);
        window.setAttributes(params);
        if (autoConfirm) {
            // The auto-confirm fires 3000 ms after show unless a tap removes it first.
            handler.postDelayed(this, 3000);
        }
    }

    public interface WarnConfirmListener {
        void onWarnConfirm(boolean ratinWarn);
    }
}
