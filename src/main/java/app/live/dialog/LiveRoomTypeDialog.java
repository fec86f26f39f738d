/*
 * Lets the host choose between a video room and an audio room before starting a live. Tapping
 * either room row updates roomType and switches which row looks selected. The start button reports
 * the current choice to the listener and closes the dialog. The close icon dismisses without
 * reporting. Video is the default both in the field and in the initial row state.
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
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTypeView;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

public class LiveRoomTypeDialog extends BaseLiveDialog implements View.OnClickListener {
    public ImageView closeView;
    public Button startLiveButton;
    public LiveRoomTypeView videoRoomView;
    public LiveRoomTypeView audioRoomView;
    public RoomTypeSelectListener listener;
    public UserConsole.RoomEnum roomType = UserConsole.RoomEnum.VIDEO;
    /**
     * Kept for reading string resources in initViews and converting dp sizes in show.
     */
    public Context context2;

    public LiveRoomTypeDialog(@NonNull Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_select_room_type;
    }

    @Override
    public void initViews(View view) {
        closeView = findViewById(R.id.iv_close);
        startLiveButton = findViewById(R.id.btn_start_live);
        videoRoomView = findViewById(R.id.rtv_video_room);
        audioRoomView = findViewById(R.id.rtv_audio_room);

        videoRoomView.setContent(context2.getResources().getString(R.string.video_room_name),
                context2.getResources().getString(R.string.video_room_description));
        audioRoomView.setContent(context2.getResources().getString(R.string.audio_room_name),
                context2.getResources().getString(R.string.audio_room_description));
        // The initial highlight must match the VIDEO default of roomType; changing one without the
        // other would report a choice that differs from what is shown.
        videoRoomView.selectRoomType();
        audioRoomView.unSelectRoomType();

    }

    @Override
    public void bindListeners() {
        closeView.setOnClickListener(this);
        startLiveButton.setOnClickListener(this);
        videoRoomView.setOnClickListener(this);
        audioRoomView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_start_live) {
            if (listener != null) {
                // Reports the last tapped row, or VIDEO if neither row was tapped.
                listener.selectedRoomType(roomType);
            }
            dismiss();
        } else if (id == R.id.rtv_video_room) {
            roomType = UserConsole.RoomEnum.VIDEO;
            videoRoomView.selectRoomType();
            audioRoomView.unSelectRoomType();
        } else if (id == R.id.rtv_audio_room) {
            roomType = UserConsole.RoomEnum.AUDIO;
            videoRoomView.unSelectRoomType();
            audioRoomView.selectRoomType();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.dp2px(context2, 246f);
        // Fixed 246 x 319 dp dialog size, set after super.show() so the window exists.
        params.height = DensityUtils.dp2px(context2, 319f);
        getWindow().setAttributes(params);
    }

    /**
     * Read at tap time, so setting it before or after show both work; with no listener the start
     * button only closes the dialog.
     */
    public void setListener(RoomTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface RoomTypeSelectListener {
        void selectedRoomType(UserConsole.RoomEnum roomEnum);
    }
}
