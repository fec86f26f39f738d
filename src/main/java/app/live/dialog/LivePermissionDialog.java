/*
 * Asks the user to grant microphone access and, outside audio rooms, camera access before going
 * live. The constructor derives the required set from roomType: RECORD_AUDIO alone for AUDIO, and
 * both permissions for any other value, including the null left by the one-argument constructor.
 * Tapping a row calls requestPermission, which marks that row granted. Once the whole required set
 * is granted, it hands the set and the extra object to the listener and dismisses. onCreate shows
 * each row's current state, and show sizes the window by room type.
 */
package app.live.dialog;

import permission.PermissionCallback;
import permission.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.json.PermissionHelper;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live2.view.LivePermissionView;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import java.util.List;

public class LivePermissionDialog extends BaseLiveDialog implements View.OnClickListener {
    public static final String TAG = "k";
    public String[] permissions;
    public PermissionGrantedListener roomListener;
    public UserConsole.RoomEnum roomType;
    public final Activity activity;
    public ImageView closeView;
    public TextView titleView;
    public TextView subTitleView;
    public LivePermissionView micPermissionView;
    public LivePermissionView cameraPermissionView;
    /**
     * Caller-supplied value passed back unchanged in onAllGranted; only the four-argument
     * constructor sets it, so otherwise the listener receives null.
     */
    public Object extra;

    /**
     * roomType stays null here, so initViews changes neither title nor rows, the camera row stays
     * visible and show uses the taller non-audio height.
     */
    public LivePermissionDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
        };
    }

    public LivePermissionDialog(@NonNull Activity context, UserConsole.RoomEnum roomType, PermissionGrantedListener listener) {
        super(context);
        this.activity = context;
        this.roomType = roomType;
        this.roomListener = listener;
        if (roomType == UserConsole.RoomEnum.AUDIO) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
        }
    }

    public LivePermissionDialog(@NonNull Activity context, UserConsole.RoomEnum roomType, PermissionGrantedListener listener, Object obj) {
        super(context);
        this.activity = context;
        this.roomType = roomType;
        this.roomListener = listener;
        this.extra = obj;
        if (roomType == UserConsole.RoomEnum.AUDIO) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_permission;
    }

    @Override
    public void initViews(View view) {
        closeView = findViewById(R.id.iv_close);
        titleView = findViewById(io.rong.imkit.R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        micPermissionView = findViewById(R.id.lpv_permission_mic);
        micPermissionView.setContent(activity.getResources().getString(R.string.grant_mic_permission));
        cameraPermissionView = findViewById(R.id.lpv_permission_camera);
        cameraPermissionView.setContent(activity.getResources().getString(R.string.grant_camera_permission));
        // Audio rooms hide the subtitle, camera row and its divider; video rooms keep both rows; a
        // null roomType leaves the layout as inflated.
        if (roomType == UserConsole.RoomEnum.AUDIO) {
            titleView.setText(activity.getResources().getString(R.string.grant_permission));
            subTitleView.setVisibility(View.GONE);
            cameraPermissionView.setVisibility(View.GONE);
            findViewById(R.id.view_divider_camera).setVisibility(View.GONE);
        } else if (roomType == UserConsole.RoomEnum.VIDEO) {
            titleView.setText(activity.getResources().getString(R.string.grant_permission));
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        closeView.setOnClickListener(this);
        cameraPermissionView.setOnClickListener(this);
        micPermissionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();

        } else if (id == R.id.lpv_permission_camera) {
            requestPermission(Manifest.permission.CAMERA);

        } else if (id == R.id.lpv_permission_mic) {
            requestPermission(Manifest.permission.RECORD_AUDIO);

        }
    }

    /**
     * Requests a single permission. onGranted picks the row to mark from the first granted entry,
     * so it expects a non-empty list whose first item is that permission. It then re-checks the
     * whole required set with PermissionUtils.isGranted instead of trusting isAllGranted, which
     * covers only this one request. Example: in a video room with the mic already granted,
     * granting the camera makes the set complete, so the listener fires and the dialog closes.
     */
    public final void requestPermission(String permission) {
        PermissionHelper.requestPermission(activity, permission,null, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean isAllGranted) {
                if (Manifest.permission.CAMERA.equals(permissionsGranted.get(0))) {
                    cameraPermissionView.permissionGranted();

                } else if (Manifest.permission.RECORD_AUDIO.equals(permissionsGranted.get(0))) {
                    micPermissionView.permissionGranted();

                }
                if (PermissionUtils.isGranted(activity, permissions)) {
                    Logger.log(TAG, "all permissions has granted.");
                    if (roomListener != null) {
                        roomListener.onAllGranted(permissions,extra);
                    }
                    dismiss();
                }

            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean neverAskForList) {
                Logger.log(TAG, permissionsDenied.get(0) + " has not granted!");

                // With the flag set, the user is sent to the app settings screen and the dialog
                // closes; otherwise a denial toast is shown and the dialog stays open for another
                // tap.
                if (neverAskForList) {
                    ToastUtils.showShort(activity, "请到设置中开启");
                    PermissionHelper.openAppSettings(activity);
                    dismiss();
                } else {
                    ToastUtils.showShort(activity, "权限被拒绝");

                }

            }
        }, null);
    }

    /**
     * Marks each row as granted or not from the permissions already held, so rows granted earlier
     * show as done before any tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.isGranted(activity, Manifest.permission.CAMERA)) {
            cameraPermissionView.permissionGranted();

        } else {
            cameraPermissionView.permissionNotGranted();
        }

        if (PermissionUtils.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            micPermissionView.permissionGranted();

        } else {
            micPermissionView.permissionNotGranted();
        }

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Fixed 246dp width; height is 169dp for audio rooms, which show one row, and 224dp
        // otherwise for two rows.
        params.width = DensityUtils.dp2px(activity, 246f);
        if (roomType == UserConsole.RoomEnum.AUDIO) {
            params.height = DensityUtils.dp2px(activity, 169f);
        } else {
            params.height = DensityUtils.dp2px(activity, 224f);
        }
        getWindow().setAttributes(params);
    }

    public interface PermissionGrantedListener {
        void onAllGranted(String[] permissions, Object obj);
    }

    /**
     * Replaces any listener given to the constructor; the listener is read only when the set
     * becomes fully granted.
     */
    public void setRoomListener(PermissionGrantedListener listener) {
        this.roomListener = listener;
    }
}
