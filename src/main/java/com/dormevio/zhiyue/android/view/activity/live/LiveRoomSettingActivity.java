/*
 * Collects a room name and mic-slot count from the user, checks them, asks for camera, microphone
 * and storage permissions, and then opens LiveRoomActivity in one of three roles. The confirm
 * button runs handleRoomInfo, which stores the checked name in mRoomName. requestPermissions(int)
 * then branches on its request code either to startConference, which creates the room from clipID
 * and mUserNum, or to guanzhonglianmai, which fetches a token for mRoomName. The static
 * intWithRoomName and the instance userEnterRoom instead call enterRoom and pass the returned
 * EnterRoomModel on to the live room. Each network result arrives in a JsonResponseCallback, and
 * only a successful response with code 0 and non-null data leads to navigation.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import permission.PermissionCallback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.ChatroomKit;
import com.dormevio.zhiyue.android.utils.live.Config;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.live.dialog.LiveRoomSettingUserNumDialog;
import com.dormevio.zhiyue.android.view.activity.live.model.Data;
import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.dormevio.zhiyue.android.view.activity.live.model.LiveRoomInfo;
import com.dormevio.zhiyue.android.view.activity.live.model.RoomToken;

import app.json.GsonUtils2;
import app.json.PermissionHelper;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;

import callback.JsonResponseCallback;

public class LiveRoomSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LiveRoomSettingActivity";
    /**
     * Request codes handed to requestPermissions(int); its onGranted switches on them to choose
     * between creating a room and the token-by-name path.
     */
    private static final int CODE_START_ROOM = 202;
    private static final int CODE_JOIN_ROOM = 201;
    /**
     * Static because intWithRoomName is static, so it is shared by every caller; it is set before
     * the enterRoom call and cleared at the end of onResponse, so a second call made while one is
     * outstanding returns at once without sending a request.
     */
    private static boolean isLoading = false;
    // 房间名输入框
    private EditText mRoomNameEditText;
    private ImageView mBack;
    private String mRoomName;
    private String mUserName;

    /**
     * Mic-slot count sent to the server as a string in startConference; it starts at 3, is
     * replaced by the tag of the view clicked in the count dialog, and a value of 0 makes
     * handleRoomInfo refuse to continue.
     */
    private volatile int mUserNum = 3;
    private TextView mRoomPeopleNumTextView;
    private RelativeLayout mConfirmBeginLive;
    private RelativeLayout mSettingRoomPeopleNum;
    private int mCaptureMode = 0;
    private boolean mIsScreenCaptureEnabled;
    /**
     * Sent as the first argument of getLiveRoomToken in startConference.
     */
    private String clipID = "109912084";

    /**
     * Fetched once when the class is initialized, so ZhiyueApplication must already exist by then;
     * the static entry points and every request below go through this one model.
     */
    private static ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

    /**
     * Returns true only when the trimmed name is non-empty, matches isRoomNameOk and a mic count
     * is set; each failing check shows its own toast and leaves mRoomName unchanged. For example "
     * room1 " is trimmed to "room1" and stored, while a name with a space inside fails the
     * pattern.
     */
    private boolean handleRoomInfo() {
        // 房间名
        String roomName = mRoomNameEditText.getText().toString().trim();
        //检查房间名不为空
        if (roomName.equals("")) {
            ToastUtils.showShort(this, getString(R.string.null_room_name_toast));
            return false;
        }
        if (!isRoomNameOk(roomName)) {
            ToastUtils.showShort(this, getString(R.string.wrong_room_name_toast));
            return false;
        }

        if (mUserNum == 0) {
            ToastUtils.showShort(this, "请选择上麦人数");
            return false;
        }
        // 存储房间信息
        mRoomName = roomName;
        return true;
    }

    /**
     * Starts this screen with the given clip id as the "clipID" extra, which onCreate reads.
     */
    public static void initWithClipID(Context context, String clipID) {
        Intent intent = new Intent();
        intent.setClass(context, LiveRoomSettingActivity.class);
        intent.putExtra("clipID", clipID);
        context.startActivity(intent);
    }

    /**
     * Takes the join path without showing this screen: enterRoom is called with userNickName, and
     * roomName is not sent. On success the result and roomName go to the static
     * requestPermissions, which opens the live room. A non-success response shows no toast but
     * still clears isLoading.
     */
    public static void intWithRoomName(Context context, String roomName, String userNickName) {
        if (isLoading)
            return;
        isLoading = true;
        zhiyueModel.enterRoom(context, userNickName, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return EnterRoomModel.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    EnterRoomModel enterRoomModel = (EnterRoomModel) response.getData();
                    Logger.log(TAG, "EnterRoomModel：" + GsonUtils2.toJson(enterRoomModel));
                    // Code 0 with a data object is the success case; data is dereferenced later
                    // for selfUser, id and roomId, so a null data must be stopped here.
                    if (enterRoomModel.code == 0 && enterRoomModel.data != null) {
                        requestPermissions(context, enterRoomModel, roomName);
                    } else {
                        ToastUtils.showShort(context, "获取房间信息失败");
                    }
                }
                isLoading = false;
            }
        });
    }

    /**
     * 房间名校验规则 1-10 个字 (汉字、数字、字母)
     */
    public static boolean isRoomNameOk(String roomName) {
        // Anchored pattern over letters, digits and the basic CJK ideograph block, 1 to 10
        // characters: "直播间1" (4 characters) passes, while an 11-character name or one containing a
        // space or punctuation fails. The pattern is compiled on every call.
        Pattern p = Pattern.compile("^[a-zA-Z0-9\u4e00-\u9fa5]{1,10}$");
        Matcher m = p.matcher(roomName);
        return m.matches();
    }

    /**
     * Asks for camera, audio and external storage together and acts only when all three are
     * granted; a partial grant does nothing and a denial shows a toast. code picks the next step,
     * and CODE_START_ROOM relies on handleRoomInfo having set mRoomName first.
     */
    private void requestPermissions(int code) {
        PermissionHelper.requestPermissions(this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                null, new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all)
                            return;
                        switch (code) {
                            case CODE_JOIN_ROOM:
                                guanzhonglianmai();
                                break;
                            case CODE_START_ROOM:
                                startConference(mRoomName);
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(LiveRoomSettingActivity.this, "权限被拒绝");
                    }
                }, null
        );
    }

    /**
     * Opens the count picker; its confirm listener reads the choice from the clicked view's tag,
     * so that tag must be an Integer or the cast throws, and then mirrors the value into the count
     * label.
     */
    private void showChoosePeopleNumDialog() {
        new LiveRoomSettingUserNumDialog.Builder(this)
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUserNum = (int) v.getTag();
                        mRoomPeopleNumTextView.setText(mUserNum + "");
                    }
                })
                .build().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_begin_live:
                // 房间信息处理
                if (!handleRoomInfo())
                    return;
                requestPermissions(CODE_START_ROOM);
                break;
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_room_people_num:
                showChoosePeopleNumDialog();
                break;
            // 连麦者进入房间
            case R.id.sub1_begin_live:
                // Passes the trimmed text straight to userEnterRoom without running
                // handleRoomInfo, so the name pattern and mic count are not checked on this path.
                userEnterRoom(mRoomNameEditText.getText().toString().trim());
                break;
            case R.id.sub_begin_live:
                // 房间信息处理
                if (!handleRoomInfo())
                    return;

                requestPermissions(CODE_JOIN_ROOM);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_liveroom_setting);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // If the extra is missing or empty, the field's initial value is kept and reaches
        // startConference.
        clipID = !TextUtils.isEmpty(getIntent().getStringExtra("clipID")) ? getIntent().getStringExtra("clipID") : clipID;
        // 获取界面元素
        mBack = (ImageView) findViewById(R.id.setting_back);
        mBack.setOnClickListener(this);
        mRoomNameEditText = (EditText) findViewById(R.id.setting_name);
        mRoomPeopleNumTextView = (TextView) findViewById(R.id.live_room_people_num);
        mConfirmBeginLive = (RelativeLayout) findViewById(R.id.confirm_begin_live);
        mSettingRoomPeopleNum = (RelativeLayout) findViewById(R.id.setting_room_people_num);
        // Shows the default count of 3 before the user opens the dialog.
        mRoomPeopleNumTextView.setText(mUserNum + "");
        // 设置按钮监听
        mConfirmBeginLive.setOnClickListener(this);
        mSettingRoomPeopleNum.setOnClickListener(this);
    }

    /**
     * Used by intWithRoomName after enterRoom succeeds. Unlike the instance version, it opens the
     * live room with role USER_ROLE[2] whatever the outcome: a partial grant or a denial only adds
     * a toast warning that mic linking will be affected. Both branches set the chat user from
     * data.selfUser and pass the full EnterRoomModel plus its id and roomId as extras.
     */
    public static void requestPermissions(Context context, EnterRoomModel enterRoomModel, String roomName) {
        PermissionHelper.requestPermissions(context,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                null, new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all)
                            ToastUtils.showShort(context, "权限未开启，将会影响到您的连麦体验。");

                        ChatroomKit.setCurrentUser(enterRoomModel.data.selfUser);
                        // 跳转界面
                        Intent intent = new Intent(context, LiveRoomActivity.class);
                        intent.putExtra("ROLE", Config.USER_ROLE[2]);
                        intent.putExtra("ENTER_ROOM_INFO", enterRoomModel);
                        intent.putExtra("ENTER_ROOM_NAME", roomName);
                        intent.putExtra("ROOM_ID", enterRoomModel.data.id);
                        intent.putExtra("EXTRA_SHOW_ROOM_ID", enterRoomModel.data.roomId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(context, "权限未开启，将会影响到您的连麦体验。");
                        ChatroomKit.setCurrentUser(enterRoomModel.data.selfUser);
                        // 跳转界面
                        Intent intent = new Intent(context, LiveRoomActivity.class);
                        intent.putExtra("ROLE", Config.USER_ROLE[2]);
                        intent.putExtra("ENTER_ROOM_INFO", enterRoomModel);
                        intent.putExtra("ENTER_ROOM_NAME", roomName);
                        intent.putExtra("ROOM_ID", enterRoomModel.data.id);
                        intent.putExtra("EXTRA_SHOW_ROOM_ID", enterRoomModel.data.roomId);
                        context.startActivity(intent);
                    }
                }, null
        );
    }

    /**
     * Requests a room token for mRoomName and opens the live room in role USER_ROLE[1], using
     * mRoomName itself as ROOM_ID and the model's user id as USER_ID. It runs only from the
     * CODE_JOIN_ROOM permission grant, after handleRoomInfo has stored the name.
     */
    private void guanzhonglianmai() {
        zhiyueModel.getLiveRoomTokenById(this, mRoomName, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return RoomToken.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    RoomToken _data = (RoomToken) response.getData();
                    // 不记录令牌本身
                    Logger.log(TAG, "RoomToken：" + _data.getCode());
                    // A non-zero code or missing data shows the fetch-failure toast; a failed HTTP
                    // response shows nothing.
                    if (_data.getCode() == 0 && _data.getData() != null) {
                        String roomToken = _data.getData();
                        if (roomToken == null) {
                            ToastUtils.showShort(LiveRoomSettingActivity.this, getString(R.string.null_room_token_toast));
                            return;
                        }
                        Intent intent = new Intent(LiveRoomSettingActivity.this, LiveRoomActivity.class);
                        intent.putExtra("ROOM_ID", mRoomName);
                        intent.putExtra("ROOM_TOKEN", roomToken);
                        intent.putExtra("ROLE", Config.USER_ROLE[1]);
                        intent.putExtra("USER_ID", zhiyueModel.getUserId());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(LiveRoomSettingActivity.this, "获取RoomToken失败");
                    }
                }
            }
        });
    }

    /**
     * Creates the host's room from clipID, the name and the mic count, then opens the live room in
     * role USER_ROLE[0]. The push URL is saved to shared preferences under "publish_url" rather
     * than put in the intent.
     */
    private void startConference(String roomName) {
        zhiyueModel.getLiveRoomToken(this, clipID, roomName, String.valueOf(mUserNum), new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return LiveRoomInfo.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    LiveRoomInfo _data = (LiveRoomInfo) response.getData();
                    // 不记录令牌和推流地址
                    Logger.log(TAG, "LiveRoomInfo：" + _data.getCode());
                    if (_data.getCode() == 0 && _data.getData() != null) {
                        Data liveRoomInfoData = _data.getData();
                        String roomToken = liveRoomInfoData.getRoomToken();
                        if (roomToken == null) {
                            ToastUtils.showShort(LiveRoomSettingActivity.this, getString(R.string.null_room_token_toast));
                            return;
                        }
                        //set the publish url
                        SharedPreferences.Editor editor = LiveRoomSettingActivity.this.getSharedPreferences(getString(com.qq.e.R.string.app_name), Context.MODE_PRIVATE).edit();
                        editor.putString("publish_url", liveRoomInfoData.getPushFlow());
                        // apply() updates the in-memory preferences at once and writes the file in
                        // the background.
                        editor.apply();
                        // The host user becomes the chat identity before the live room starts.
                        ChatroomKit.setCurrentUser(liveRoomInfoData.getHomeUser());
                        Intent intent = new Intent(LiveRoomSettingActivity.this, LiveRoomActivity.class);
                        intent.putExtra("ROOM_ID", liveRoomInfoData.getId());
                        intent.putExtra("ROOM_TOKEN", roomToken);
                        intent.putExtra("ROLE", Config.USER_ROLE[0]);
                        intent.putExtra("EXTRA_QNROOM_NAME", liveRoomInfoData.getQnRoomName());
                        intent.putExtra("USER_ID", zhiyueModel.getUserId());
                        intent.putExtra("RCROOM_ID", liveRoomInfoData.getRcRoomId());
                        intent.putExtra("ENTER_HOME_USER", liveRoomInfoData.getHomeUser());
                        intent.putExtra("ENTER_ROOM_NAME", roomName);
                        intent.putExtra("EXTRA_SHOW_ROOM_ID", liveRoomInfoData.getRoomId());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(LiveRoomSettingActivity.this, "获取RoomToken失败");
                    }
                }
            }
        });
    }

    /**
     * Same effect as the setting_back case in onClick.
     */
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Join path used from this screen: the text is sent to enterRoom as the room name, and on code
     * 0 with data the live room opens in role USER_ROLE[2] with the server's roomName rather than
     * the typed text. Unlike intWithRoomName it asks for no permissions and has no loading guard.
     */
    public void userEnterRoom(String roomName) {
        // 获取房间信息
        zhiyueModel.enterRoom(this, roomName, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return EnterRoomModel.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    EnterRoomModel enterRoomModel = (EnterRoomModel) response.getData();
                    Logger.log(TAG, "EnterRoomModel：" + GsonUtils2.toJson(enterRoomModel));
                    if (enterRoomModel.code == 0 && enterRoomModel.data != null) {
                        // 配置用户
                        ChatroomKit.setCurrentUser(enterRoomModel.data.selfUser);
                        // 跳转界面
                        Intent intent = new Intent(LiveRoomSettingActivity.this, LiveRoomActivity.class);
                        intent.putExtra("ROLE", Config.USER_ROLE[2]);
                        intent.putExtra("ENTER_ROOM_INFO", enterRoomModel);
                        intent.putExtra("ENTER_ROOM_NAME", enterRoomModel.data.roomName);
                        intent.putExtra("ROOM_ID", enterRoomModel.data.id);
                        intent.putExtra("EXTRA_SHOW_ROOM_ID", enterRoomModel.data.roomId);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(LiveRoomSettingActivity.this, "获取房间信息失败");
                    }
                }
            }
        });
    }
}
