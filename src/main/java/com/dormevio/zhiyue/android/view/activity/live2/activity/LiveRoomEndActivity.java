/*
 * Shows the summary after a live broadcast ends and offers recommended rooms to move on to.
 * onCreate reads a LiveRoomCloseBean from the EXTRA_LIVE_ROOM_END_DATA extra, fills in the
 * audience count and duration, and lists the bean's rooms in a two-column grid. Tapping a room
 * with status 0 asks the server to join it; depending on the response, a video or audio room is
 * opened for result, or another end screen is opened. Tapping a room with a playback URL opens
 * PLVideoViewActivity instead. Kicked-out results from joined rooms come back through
 * onActivityResult and show BeKickedDialog.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveRoomListAdapter;
import com.dormevio.zhiyue.android.view.activity.live2.nine.NineAudioLiveActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.io.IOException;
import java.util.Locale;

import cn.dorvavia.R;

import app.live.dialog.BeKickedDialog;

import http.HttpResponse;

import callback.JsonResponseCallback;

public class LiveRoomEndActivity extends ZhiyueActivity
    implements View.OnClickListener, LiveRoomListAdapter.OnItemClickListener<LiveRoomBean> {

  /**
   * Intent key for the serializable LiveRoomCloseBean; this activity also uses it to start a new
   * copy of itself carrying a join response's stat.
   */
  public static final String EXTRA_LIVE_ROOM_END_DATA = "LIVE_ROOM_END_DATA";

  private static final String TAG = "LiveRoomEndActivity";

  /**
   * Request code for rooms started from joinVideoRoom and joinAudioRoom; a RESULT_OK result with
   * it shows BeKickedDialog.
   */
  private static final int REQUEST_CODE_BE_KICK_OUT_ROOM = 0X0065;

  private ImageView mIvBack;
  private TextView mTvAudienceNum;
  private TextView mTvLiveDuration;
  private RecyclerView mRvLiveRoomRecommend;
  private TextView mTvLiveRoomRecommendEmpty;
  private LiveRoomCloseBean mLiveRoomEndData;
  private Dialog mLiveLoadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_room_end);
    // Order matters: initData writes into views found by initView, and initRecyclerView builds its
    // adapter from the bean that initData reads.
    initView();
    initData();
    initRecyclerView();
    initListener();
    initLoadingDialog();
  }

  private void initLoadingDialog() {
    mLiveLoadingDialog = DialogUtils.createLoadingDialog(this);  // 获取加载中对话框

    // Neither a touch outside nor back can cancel it; onItemClick shows it, and only the join
    // response dismisses it.
    mLiveLoadingDialog.setCanceledOnTouchOutside(false);

    mLiveLoadingDialog.setCancelable(false);
  }

    private void initRecyclerView() {
      GridLayoutManager layoutManager =
              new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

      mRvLiveRoomRecommend.setLayoutManager(layoutManager);

      // The adapter gets the bean's room list and reports taps to onItemClick through this
      // activity.
      LiveRoomListAdapter liveRoomListAdapter =
              new LiveRoomListAdapter(this, mLiveRoomEndData.getRooms());
      liveRoomListAdapter.setOnLiveRoomItemClickListener(this);
      mRvLiveRoomRecommend.setAdapter(liveRoomListAdapter);
    }

    private void initData() {
      // The extra must be present, since every later read of mLiveRoomEndData and of its room list
      // assumes they are non-null.
      mLiveRoomEndData = (LiveRoomCloseBean) (getIntent().getSerializableExtra(EXTRA_LIVE_ROOM_END_DATA));

        mTvAudienceNum.setText(String.valueOf(mLiveRoomEndData.getDistinctCount()));
        // Minutes pass through timeFormat, so 45 is shown as "45分钟".
        mTvLiveDuration.setText(timeFormat(mLiveRoomEndData.getMinutes()));

        // When the ended broadcast was saved for playback, a toast tells the host so.
        if (mLiveRoomEndData.isPlayback()) {
            ToastUtils2.showToast(this, "已为您自动保存本场直播");
        }

        // An empty recommendation list shows the empty hint; otherwise the hint is hidden and the
        // grid shows the rooms.
        if (mLiveRoomEndData.getRooms().size() == 0) {
            mTvLiveRoomRecommendEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvLiveRoomRecommendEmpty.setVisibility(View.GONE);
        }
    }

    private void initView() {
      mIvBack = findViewById(R.id.iv_back);
      mTvAudienceNum = findViewById(R.id.tv_audience_num);
      mTvLiveDuration = findViewById(R.id.tv_live_duration);
      mRvLiveRoomRecommend = findViewById(R.id.rv_live_room_recommend);
      mTvLiveRoomRecommendEmpty = findViewById(R.id.tv_live_room_recommend_empty);
    }

    private void initListener() {
      mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.iv_back) {
        finish();
      }
    }

    @Override
    public void onItemClick(LiveRoomBean liveRoomBean) {
      // Status 0 takes the join path. Any other status opens the replay only when playback is 1
      // and the URL is non-empty; otherwise the tap does nothing.
      if (liveRoomBean.getStatus() == 0) {

        if (mLiveLoadingDialog != null) mLiveLoadingDialog.show();

        ZhiyueApplication.getInstance().getZhiyueModel().joinLiveRoom(this, liveRoomBean.getId(),
                new JsonResponseCallback<JoinLiveRoomResponse>() {
                  @Override
                  public void onResponse(HttpResponse httpResponse) throws IOException {
                    super.onResponse(httpResponse);

                    Logger.debug(
                        TAG,
                        String.format(
                            "request join live room, url: %s, params: %s, result: %s",
                            httpResponse.getUrl(), httpResponse.getParams(), httpResponse.getResult()));

                    // The dialog is dismissed before the result is examined, so failed and
                    // successful responses both clear the loading state.
                    if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing()) {
                      if (!isFinishing()) {
                        mLiveLoadingDialog.dismiss();
                      }
                    }

                    if (httpResponse.isSuccess()) {
                      Logger.debug(TAG, "request join live room success!");
                      JoinLiveRoomResponse joinLiveRoomResponse = (JoinLiveRoomResponse) httpResponse.getData();

                      if (joinLiveRoomResponse.getCode() == 0) {
                        // Room is checked before stat, and stat is used only when room is null. A
                        // room whose type is neither VIDEO nor AUDIO opens nothing.
                        if (joinLiveRoomResponse.getData().getRoom() != null) {
                          if (joinLiveRoomResponse.getData().getRoom().getType() == UserConsole.RoomEnum.VIDEO.getCode()) {
                            joinVideoRoom(joinLiveRoomResponse);
                            // Returning skips finish, so this activity stays alive to receive the
                            // kick-out result from the joined room.
                            return;
                          } else if (joinLiveRoomResponse.getData().getRoom().getType() == UserConsole.RoomEnum.AUDIO.getCode()) {
                            joinAudioRoom(joinLiveRoomResponse);
                            return;
                          }
                        } else if (joinLiveRoomResponse.getData().getStat() != null) {
                          // Opens another end screen carrying the stat returned for the tapped
                          // room.
                          Intent intent = new Intent(LiveRoomEndActivity.this, LiveRoomEndActivity.class);
                          intent.putExtra(EXTRA_LIVE_ROOM_END_DATA, joinLiveRoomResponse.getData().getStat());
                          startActivity(intent);
                        }

                        // Finishes on code-0 responses unless a video or audio room was opened,
                        // including when nothing was opened.
                        LiveRoomEndActivity.this.finish();
                      } else {
                        // Nonzero codes, like HTTP failures below, are only logged; the screen
                        // stays open for another tap.
                        Logger.debug(
                            TAG,
                            String.format(
                                Locale.getDefault(),
                                "request join live room fail!!!, code: %d, message: %s",
                                joinLiveRoomResponse.getCode(),
                                joinLiveRoomResponse.getMessage()));
                      }
                    } else {
                      Logger.debug(
                          TAG,
                          String.format(
                              Locale.getDefault(),
                              "request join live room fail!!!, code: %d, message: %s",
                                  httpResponse.getCode(), httpResponse.getMessage()));
                    }
                  }

                  @Override
                  public Class<JoinLiveRoomResponse> parserResultBean() {
                    return JoinLiveRoomResponse.class;
                  }
                });
      } else if (liveRoomBean.getPlayback() == 1 && !TextUtils.isEmpty(liveRoomBean.getPlaybackrUrl())) {
          // Passes the replay URL, cover image, room id, host user id and room name to the player
          // under string keys, then finishes this screen.
          Intent intent = new Intent(this, PLVideoViewActivity.class);
          intent.putExtra("videoPath", liveRoomBean.getPlaybackrUrl());
          intent.putExtra("coverImgPath", liveRoomBean.getImg());
          intent.putExtra("roomId", liveRoomBean.getId());
          intent.putExtra("masterId", liveRoomBean.getHomeUser().getUserId());
          intent.putExtra("roomTitle", liveRoomBean.getRoomName());

          startActivity(intent);
          LiveRoomEndActivity.this.finish();
      }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == Activity.RESULT_OK) {
        if (requestCode == REQUEST_CODE_BE_KICK_OUT_ROOM) {
          new BeKickedDialog(this).show();
        }
      }
    }

    /**
     * Opens LiveMasterVideoRoomActivity as AUDIENCE with the join response as DATA, for result
     * under REQUEST_CODE_BE_KICK_OUT_ROOM.
     */
    private void joinVideoRoom(JoinLiveRoomResponse joinLiveRoomResponse) {
      Intent intent = new Intent(this, LiveMasterVideoRoomActivity.class);
      intent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.AUDIENCE);
      intent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.VIDEO);
      intent.putExtra("DATA", joinLiveRoomResponse);
      startActivityForResult(intent, REQUEST_CODE_BE_KICK_OUT_ROOM);
    }

    /**
     * Opens NineAudioLiveActivity as AUDIENCE with the join response as DATA, for result under the
     * same kick-out request code.
     */
    private void joinAudioRoom(JoinLiveRoomResponse joinLiveRoomResponse) {
      Intent intent =
              new Intent(this, NineAudioLiveActivity.class); // 语音聊天室
      intent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.AUDIENCE);
      intent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.AUDIO);
      intent.putExtra("DATA", joinLiveRoomResponse);
      startActivityForResult(intent, REQUEST_CODE_BE_KICK_OUT_ROOM);
    }

    /**
     * %s applied to the int prints its decimal form followed by the fixed suffix.
     */
    private String timeFormat(int minutes) {
      return String.format(Locale.getDefault(), "%s分钟", minutes);
    }
  }
