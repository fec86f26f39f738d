/*
 * Asks the host whether to close the room. The confirm text notifies the ConfirmCloseListener,
 * while the close icon and the wait button only dismiss this fixed-size dialog.
 */
package app.live.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;

public class CloseRoomDialog extends BaseLiveDialog implements View.OnClickListener {

    public TextView confirmCloseView;
    public ImageView closeButton;
    public Button waitAudienceButton;
    public ConfirmCloseListener listener;

    public CloseRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(this);
        waitAudienceButton.setOnClickListener(this);
        confirmCloseView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_close_room;
    }

    @Override
    public void initViews(View view) {
        closeButton = findViewById(R.id.iv_close);
        waitAudienceButton = findViewById(R.id.btn_wait_audience);
        confirmCloseView = findViewById(R.id.tv_confirm_close_room);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the confirm view triggers the callback, and only when a listener is set; every
        // click, including confirm, then dismisses the dialog.
        if(id == R.id.tv_confirm_close_room && listener != null){
            listener.onConfirmCloseRoom();
        }

        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // With no window the method returns before sizing, leaving only the base centering.
        if(getWindow() == null){
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 246 by 224 dp, converted to pixels for the device density.
        lp.width = DensityUtils.dp2px(getContext(), 246f);
        lp.height = DensityUtils.dp2px(getContext(), 224f);
        getWindow().setAttributes(lp);
    }



    /**
     * Implemented by the caller to react when the user confirms closing the room.
     */
    public interface ConfirmCloseListener {
        void onConfirmCloseRoom();
    }

    public void setListener(ConfirmCloseListener listener) {
        this.listener = listener;
    }
}
