/*
 * Shows a two-column, paged grid of live rooms for one clip id and sends each tap to joining a
 * live room, a replay, or starting a broadcast. onStart triggers the refresh layout, whose
 * delegate calls requestLiveRoomList(0) to refresh and requestLiveRoomList(mNextIndex) to load
 * more. The server's next cursor is kept in mNextIndex, where -1 means there is no further page.
 * The clip id from the launching intent is written into the shared static LiveApiConstants.clipId,
 * which the list, create and playback code reads back. The start-live button first checks
 * broadcast authorization and then camera and microphone permissions before opening room creation.
 * Page exposure, button clicks and time on the page are reported as event records.
 */
package com.dormevio.zhiyue.android.view.activity.live2.activity;

import permission.PermissionUtils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.GsonUtils2;
import app.live.dialog.BeKickedDialog;
import app.live.dialog.LiveAuthTipsDialog;
import app.live.dialog.LivePermissionDialog;
import app.live.dialog.LiveRoomTypeDialog;
import app.live.dialog.LiveSignDialog;
import app.live.dialog.TextInputDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.live2.adapter.LiveRoomListAdapter;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveAuthResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveSignTimesResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.ListLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.live2.nine.NineAudioLiveActivity;
import com.dormevio.zhiyue.android.view.activity.livebase.model.AuthResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CreateLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.navigation.LittleVideoNavigator;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.io.IOException;
import java.util.Locale;

import http.HttpResponse;

import callback.JsonResponseCallback;

import liveapi.LiveApiConstants;

import refresh.RefreshViewHolder;

/**
 * @ClassName LiveRoomListActivity
 * @Description 直播间列表页, 直播间列表分页加载, 包含创建直播间跳转页
 */
public class LiveRoomListActivity extends ZhiyueActivity implements
        View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
        LiveRoomListAdapter.OnItemClickListener<LiveRoomBean>,
        LivePermissionDialog.PermissionGrantedListener,
        LiveRoomTypeDialog.RoomTypeSelectListener,
        LiveSignDialog.LiveSignListener {

    /**
     * Log tag used by every request callback below for its URL, params and result lines, and for
     * its failure code and message lines.
     */
    private static final String TAG = LiveRoomListActivity.class.getSimpleName();

    /**
     * 直播间列表刷新控件
     */
    private BGARefreshLayout mRefreshLayout;

    /**
     * 直播间列表RecyclerView
     */
    private RecyclerView mRvLiveRoomList;

    /**
     * 直播间列表适配器
     */
    private LiveRoomListAdapter mLiveRoomListAdapter;

    /**
     * 分页加载 下一页起始索引
     */
    private int mNextIndex;

    /**
     * 直播间列表布局管理器
     */
    private GridLayoutManager mLiveRoomListManager;

    /**
     * 开启直播按钮
     */
    private LinearLayout mLlCreateLiveRoom;

    /**
     * 创建直播间Dialog
     */
    private TextInputDialog mLiveCreateRoomDialog;

    /**
     * 发起直播提示Dialog
     */
    private LiveAuthTipsDialog mLiveTipsDialog;

    /**
     * 空提示语TextView
     */
    private TextView mTvLiveRoomListEmpty;

    /**
     * 被踢出房间跳转 REQUEST_CODE
     */
    private static final int REQUEST_CODE_BE_KICK_OUT_ROOM = 101;

    /**
     * 申请成为主播跳转 REQUEST_CODE
     */
    private static final int REQUEST_CODE_ANCHOR_APPLY = 103;

    /**
     * 顶部返回按钮
     */
    private ImageView mIvBack;

    /**
     * Floating sign-in icon. While the list is being dragged it slides sideways by its own width
     * and slides back when scrolling stops. Tapping it fetches sign-in counts before any sign-in
     * dialog appears.
     */
    private ImageView mIvLiveSign;

    /**
     * Blocking loading dialog built in initLoadingDialog. It is shown before the join-room and
     * live-auth requests and dismissed in their callbacks, so it must exist before either can run.
     */
    private Dialog mLiveLoadingDialog;

    /**
     * 进入启动页面时间
     */
    private long pageStartTime;

    /**
     * Source id taken from the "fromId" extra. Its only use is the page exposure report sent from
     * onCreate, and it is null if the launcher did not set it.
     */
    private String fromId;

    /**
     * Order matters here. The layout must be set before initView looks up views, and initView must
     * run before the refresh, RecyclerView and listener setup, because each of those dereferences
     * the view fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_list);

        // This static field is shared by everything that reads LiveApiConstants.clipId. Each new
        // instance of this page overwrites it, so the most recent launch decides which clip later
        // list, create and playback calls use. It becomes null when the extra is absent.
        LiveApiConstants.clipId = getIntent().getStringExtra("clipID");
        fromId = getIntent().getStringExtra("fromId");

        initView();
        initRefreshLayout();
        initRecyclerView();
        initListener();

        // The exposure event is sent once per creation. Returning to the page from a room fires
        // onStart and onResume but not this report.
        onPageExposureTrack(fromId);

        // The dialog is created after the views are wired. The request paths that use it still
        // null-check it before showing or dismissing.
        initLoadingDialog();
    }

    /**
     * Each cast assumes the layout declares that id with the matching widget type. A missing id
     * leaves the field null, and the later setup calls would then fail on it.
     */
    private void initView() {
        mIvBack = (ImageView) this.findViewById(R.id.iv_back);
        mLlCreateLiveRoom = (LinearLayout) this.findViewById(R.id.ll_create_live_room);
        mRefreshLayout = (BGARefreshLayout) this.findViewById(R.id.refresh_layout);
        mRvLiveRoomList = (RecyclerView) this.findViewById(R.id.rv_live_room_list);
        mIvLiveSign = (ImageView) this.findViewById(R.id.iv_live_sign);
        mTvLiveRoomListEmpty = (TextView) this.findViewById(R.id.tv_live_room_list_empty);
    }

    /**
     * All three click targets share one listener. onClick tells them apart by view id, so a new
     * clickable view also needs a branch there.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mLlCreateLiveRoom.setOnClickListener(this);
        mIvLiveSign.setOnClickListener(this);
    }

    /**
     * Used to block input while join and auth requests are in flight. Both cancel paths are turned
     * off below, so only the request callbacks close it.
     */
    private void initLoadingDialog() {
        mLiveLoadingDialog = DialogUtils.createLoadingDialog(this);
        // With outside touches and the back key both disabled, the user cannot dismiss the dialog
        // while a request is pending. A callback that never arrives would therefore leave it on
        // screen.
        mLiveLoadingDialog.setCanceledOnTouchOutside(false);
        mLiveLoadingDialog.setCancelable(false);
    }

    /**
     * 初始化 RefreshLayout
     */
    private void initRefreshLayout() {
        // Makes this activity receive the begin-refreshing and begin-loading-more callbacks. Those
        // callbacks decide whether a network request is issued.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new RefreshViewHolder(this, true));
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // Two columns laid out vertically. Each normal room card takes one of the two spans.
        mLiveRoomListManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // The lookup reads mLiveRoomListAdapter, which is assigned a few lines later. This works
        // because span sizes are only queried during layout, after setAdapter. For example, if the
        // adapter reports view type 1 at position 4, that item takes both spans and cards resume
        // pairing on the next row.
        mLiveRoomListManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为 1 的条目占满整行
                return mLiveRoomListAdapter.getItemViewType(position) == 1 ?
                        mLiveRoomListManager.getSpanCount() : 1;
            }
        });
        mRvLiveRoomList.setLayoutManager(mLiveRoomListManager);

        // Starts with no data. The first successful page replaces the contents through setData,
        // and later pages append through addData.
        mLiveRoomListAdapter = new LiveRoomListAdapter(this, null);
        mLiveRoomListAdapter.setOnLiveRoomItemClickListener(this);
        mRvLiveRoomList.setAdapter(mLiveRoomListAdapter);
        // Only idle and dragging states are handled. A fling that enters the settling state leaves
        // the icon shifted out until scrolling becomes idle.
        mRvLiveRoomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动。
                        // Scrolling stopped, so the icon slides from its offset back to its
                        // resting position.
                        startSignFloatImgAnim(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户正在拖动时，开始滑动。。
                        // Dragging began, so the icon slides out by its own width.
                        startSignFloatImgAnim(true);
                        break;
                }

            }
        });
    }

    /**
     * Only RESULT_OK is acted on. Any other result code, or a request code not listed, returns to
     * the list silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BE_KICK_OUT_ROOM:
                    // Both joinVideoRoom and joinAudioRoom start their rooms with this request
                    // code. A room screen that finishes with RESULT_OK therefore produces the
                    // kicked-out dialog here.
                    new BeKickedDialog(this).show();
                    break;

                case REQUEST_CODE_ANCHOR_APPLY://申请成为主播界面返回结果
                    // The apply screen returned OK, so the same pending-review tip as auth status
                    // 2 is shown.
                    showTipsDialog("您想成主播的心愿我们已经收到啦 请耐心等候审核结果哈～", R.drawable.live_auth_tips_deny);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs on first display and again on every return from another screen, such as a room or the
     * create page. The first page is reloaded through the refresh delegate each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 首次 / 返回 加载直播间列表数据
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Refresh delegate. When there is no network it ends the refresh at once so the header does
     * not spin forever. Otherwise the first-page response handler calls endRefreshing.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!network()) {
            // 设置刷新完毕
            mRefreshLayout.endRefreshing();
            return;
        }

        // Index 0 tells requestLiveRoomList to treat the response as a full refresh rather than an
        // appended page.
        requestLiveRoomList(0);
    }

    /**
     * Returning false tells the layout not to enter the loading-more state. Returning true means
     * requestLiveRoomList will later call endLoadingMore for a non-zero index.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!network()) {
            return false;
        }
        // Before any response the field holds Java's default of 0. A request with index 0 is
        // handled by the response code as a refresh rather than an appended page.
        if (mNextIndex == -1) {
            // 不是首次加载, 且 next 为 -1 表明无可加载数据
            return false;
        }
        requestLiveRoomList(mNextIndex);
        return true;
    }

    /**
     * Dispatches by view id to close the page, start the live authorization flow, or fetch sign-in
     * counts.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.ll_create_live_room) {
            // The click is reported before the auth request, so every tap is counted even if that
            // request later fails.
            onStartLiveBtnClickTrack();
            identifyLiveAuth();
        } else if (viewId == R.id.iv_live_sign) {
            // No dialog is shown until the counts come back. A failed request only logs.
            requestLiveSignTimes();
        }
    }

    /**
     * 直播间item点击事件
     */
    @Override
    public void onItemClick(LiveRoomBean liveRoomBean) {
        // Status 0 takes the live join path. Any other status takes the playback path, which does
        // nothing unless a replay is available.
        if (liveRoomBean.getStatus() == 0) {
            // Shown before the request and closed in the callback, so repeated taps cannot start
            // overlapping joins while it is visible.
            if (mLiveLoadingDialog != null) {
                mLiveLoadingDialog.show();
            }
            // 直播
            ZhiyueApplication.getInstance().getLiveApi().joinLiveRoom(this, liveRoomBean.getId(),
                    new JsonResponseCallback<JoinLiveRoomResponse>() {

                        @Override
                        public void onResponse(HttpResponse response) throws IOException {
                            super.onResponse(response);
                            // Logs the raw exchange before any parsing decisions, so failed joins
                            // can still be traced.
                            Logger.debug(TAG, String.format("request join live room, url: %s, params: %s, result: %s",
                                    response.getUrl(), response.getParams(), response.getResult()));

                            // The callback can arrive after the page has started finishing.
                            // Checking isShowing and isFinishing avoids dismissing a dialog whose
                            // window is going away.
                            if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing() && !isFinishing()) {
                                mLiveLoadingDialog.dismiss();
                            }

                            // Success here means transport and parsing worked. The server's own
                            // code, checked next, decides whether the join was accepted.
                            if (response.isSuccess()) {
                                Logger.debug(TAG, "request join live room success!");
                                JoinLiveRoomResponse joinResponse = (JoinLiveRoomResponse) response.getBean();
                                // Code 0 means accepted. A non-zero code falls through to the
                                // branch that shows the server message as a toast.
                                if (joinResponse.getCode() == 0) {
                                    // A room present in the data means it is still live. Its type
                                    // is compared to the video and audio enum codes, and any other
                                    // type leaves the user on the list.
                                    if (joinResponse.getData().getRoom() != null) {
                                        if (joinResponse.getData().getRoom().getType() == UserConsole.RoomEnum.VIDEO.getCode()) {
                                            // 加入视频直播间
                                            joinVideoRoom(joinResponse);
                                        } else if (joinResponse.getData().getRoom().getType() == UserConsole.RoomEnum.AUDIO.getCode()) {
                                            // 加入语音直播间
                                            joinAudioRoom(joinResponse);
                                        }
                                    } else {
                                        // A null room with a stat object opens the end-of-live
                                        // summary page. If both are null, nothing visible happens.
                                        if (joinResponse.getData().getStat() != null) {
                                            Intent intent = new Intent(LiveRoomListActivity.this, LiveRoomEndActivity.class);
                                            intent.putExtra("LIVE_ROOM_END_DATA", joinResponse.getData().getStat());
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    Logger.debug(TAG, String.format(Locale.getDefault(), "request join live room fail!!!, code: %d, message: %s",
                                            joinResponse.getCode(), joinResponse.getMessage()));
                                    // Only server-rejected joins show a toast. Transport failures
                                    // in the else branch below only log.
                                    ToastUtils.showShort(LiveRoomListActivity.this, joinResponse.getMessage());
                                }
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request join live room fail!!!, code: %d, message: %s",
                                        response.getCode(), response.getMessage()));
                            }

                        }

                        // Tells the callback which class to parse the JSON into. The cast of
                        // response.getBean() above depends on this matching.
                        @Override
                        public Class<JoinLiveRoomResponse> parserResultBean() {
                            return JoinLiveRoomResponse.class;
                        }
                    }
            );

        } else {
            //回放
            if (liveRoomBean.getPlayback() == 1 && !TextUtils.isEmpty(liveRoomBean.getPlaybackrUrl())) {
                // When the room carries an article, the replay opens through the article opener as
                // a little-video item. Otherwise it falls back to the raw video player screen.
                ArticleBvo articleBvo = liveRoomBean.getArticleBvo();
                if (articleBvo != null) {
                    //封装成mixFeedItemBvo传递给ArticleOpener
                    MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo();
                    mixFeedItemBvo.setType("littleVideo");
                    mixFeedItemBvo.vli = new LittleVideoNavigator(this, mixFeedItemBvo);
                    TopicListBean subject = new TopicListBean();
                    subject.setArticleBvo(articleBvo);
                    mixFeedItemBvo.setSubject(subject);

                    ArticleOpener articleOpener = new ArticleOpener(this, mixFeedItemBvo);
                    // Tags share, comment and entry tracking as coming from live, with the current
                    // clip id as entry id and playback as the sub-entry.
                    CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                    linkParam.shareEntry = EventReporter.ActionLabels.ENTRY_LIVE;
                    linkParam.commentEntry = EventReporter.ActionLabels.ENTRY_LIVE;
                    linkParam.entry = EventReporter.ActionLabels.ENTRY_LIVE;
                    linkParam.entryId = LiveApiConstants.clipId;
                    linkParam.subEntry = EventReporter.ActionCodes.SUB_ENTRY_LIVE_PLAYBACK;
                    articleOpener.setLinkParam(linkParam);
                    articleOpener.openArticle(articleBvo);
                } else {
                    // Passes the URL, cover, room id, host user id and title as extras.
                    // getHomeUser() is dereferenced directly, so the player branch needs a host
                    // user on the room.
                    Intent intent = new Intent(this, PLVideoViewActivity.class);
                    intent.putExtra("videoPath", liveRoomBean.getPlaybackrUrl());
                    intent.putExtra("coverImgPath", liveRoomBean.getImg());
                    intent.putExtra("roomId", liveRoomBean.getId());
                    intent.putExtra("masterId", liveRoomBean.getHomeUser().getUserId());
                    intent.putExtra("roomTitle", liveRoomBean.getRoomName());
                    startActivity(intent);
                }
            }

        }

    }

    /**
     * Starts the room as an audience member with the join response attached. Starting it for a
     * result lets onActivityResult show the kicked-out dialog.
     */
    private void joinVideoRoom(JoinLiveRoomResponse joinResponse) {
        // 视频房间
        Intent videoLiveIntent = new Intent(this, LiveMasterVideoRoomActivity.class);
        videoLiveIntent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.AUDIENCE);
        videoLiveIntent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.VIDEO);
        videoLiveIntent.putExtra("DATA", joinResponse);
        startActivityForResult(videoLiveIntent, REQUEST_CODE_BE_KICK_OUT_ROOM);
    }

    /**
     * Audio counterpart of joinVideoRoom, using the same request code, so a kick from either room
     * type is handled the same way.
     */
    private void joinAudioRoom(JoinLiveRoomResponse joinResponse) {
        // 语音房间
        Intent audioLiveIntent = new Intent(this, NineAudioLiveActivity.class);
        audioLiveIntent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.AUDIENCE);
        audioLiveIntent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.AUDIO);
        audioLiveIntent.putExtra("DATA", joinResponse);
        startActivityForResult(audioLiveIntent, REQUEST_CODE_BE_KICK_OUT_ROOM);
    }

    /**
     * 跳转创建直播间页面
     */
    private void openCreateLiveRoom() {
        // Reached only after auth status 1 with camera and microphone granted, either directly in
        // identifyLiveAuth or later through onAllGranted.
        Intent intent = new Intent(this, LiveCreateRoomActivity.class);
        startActivity(intent);
    }

    /**
     * 动态权限申请成功回调
     */
    @Override
    public void onAllGranted(String[] permissions, Object userData) {
        // Called by LivePermissionDialog once every requested permission is granted. The
        // permissions and user data are not inspected.
        openCreateLiveRoom();
    }

    /**
     * 房间类型选择Dialog回调
     */
    @Override
    public void selectedRoomType(UserConsole.RoomEnum roomEnum) {
        // Maps the chosen enum to two numeric arguments: VIDEO sends 7 and 1, and anything else
        // sends 9 and 2. The response type checked below uses the same 1 and 2 values to pick the
        // video or audio room. This path never shows or dismisses the loading dialog.
        ZhiyueApplication.getInstance().getLiveApi().createLiveRoom(this, LiveApiConstants.clipId, "", roomEnum == UserConsole.RoomEnum.VIDEO ? 7 : 9, roomEnum == UserConsole.RoomEnum.VIDEO ? 1 : 2, "",
                new JsonResponseCallback<CreateLiveRoomResponse>() {

                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request create live room, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult()));

                        if (response.isSuccess()) {
                            Logger.debug(TAG, "request create live room success!");
                            CreateLiveRoomResponse createLiveRoomResponse = (CreateLiveRoomResponse) response.getBean();
                            if (createLiveRoomResponse.getCode() == 0) {
                                // 创建直播间（视频房间、语音房间）
                                if (createLiveRoomResponse.getData().getType() == 1) {
                                    // Type 1 opens the video room as master. Type 2 opens the
                                    // audio room, and any other type does nothing.
                                    createVideoRoom(createLiveRoomResponse);
                                } else if (createLiveRoomResponse.getData().getType() == 2) {
                                    createAudioRoom(createLiveRoomResponse);
                                }
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request create live room fail!!!, code: %d, message: %s",
                                        createLiveRoomResponse.getCode(), createLiveRoomResponse.getMessage()));
                            }
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(), "request create live room fail!!!, code: %d, message: %s",
                                    response.getCode(), response.getMessage()));
                        }
                    }

                    @Override
                    public Class<CreateLiveRoomResponse> parserResultBean() {
                        return CreateLiveRoomResponse.class;
                    }
                }
        );
    }

    /**
     * Opens the video room in the master role with the create response. It is started without a
     * result, so closing it triggers no dialog here.
     */
    private void createVideoRoom(CreateLiveRoomResponse createLiveRoomResponse) {

        Intent videoLiveIntent = new Intent(LiveRoomListActivity.this, LiveMasterVideoRoomActivity.class);
        videoLiveIntent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.MASTER);
        videoLiveIntent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.VIDEO);
        videoLiveIntent.putExtra("DATA", createLiveRoomResponse);
        LiveRoomListActivity.this.startActivity(videoLiveIntent);
    }

    /**
     * Audio counterpart of createVideoRoom, also in the master role and also started without a
     * result.
     */
    private void createAudioRoom(CreateLiveRoomResponse createLiveRoomResponse) {
        // 创建 语音房间
        Intent audioLiveIntent = new Intent(LiveRoomListActivity.this, NineAudioLiveActivity.class);
        audioLiveIntent.putExtra("ROLE_TYPE", UserConsole.RoleEnum.MASTER);
        audioLiveIntent.putExtra("ROOM_TYPE", UserConsole.RoomEnum.AUDIO);
        audioLiveIntent.putExtra("DATA", createLiveRoomResponse);
        LiveRoomListActivity.this.startActivity(audioLiveIntent);
    }

    /**
     * 申请发起直播功能权限
     */
    private void identifyLiveAuth() {
        // Blocks input until the auth answer arrives, so the start-live button cannot queue
        // several checks.
        if (mLiveLoadingDialog != null) {
            mLiveLoadingDialog.show();
        }
        ZhiyueApplication.getInstance().getLiveApi().getLiveAuth(this, new JsonResponseCallback<AuthResponse>() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                // Dismissed before the result is inspected, so the dialog closes on success and
                // failure alike.
                if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing() && !isFinishing()) {
                    mLiveLoadingDialog.dismiss();
                }
                Logger.debug(TAG, String.format("request get live auth, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getResult()));

                if (response.isSuccess()) {
                    Logger.debug(TAG, "request get live auth success!");
                    AuthResponse authResponse = (AuthResponse) response.getBean();
                    // The data value selects the flow. 0 opens the anchor application page for a
                    // result, 1 checks device permissions, 2 shows the pending-review tip, and 3
                    // shows the not-qualified tip. Any other value does nothing.
                    if (authResponse.getCode() == 0) {
                        //请求成功
                        if (authResponse.getData() == 0) {
                            //未申请发起直播权限,跳转申请成为主播页面
                            Intent intent = new Intent(LiveRoomListActivity.this, LiveAnchorApplyActivity.class);
                            // Started for a result so that a successful application returns
                            // through onActivityResult and shows the pending-review tip.
                            startActivityForResult(intent, REQUEST_CODE_ANCHOR_APPLY);
                        } else if (authResponse.getData() == 1) {
                            //有权限，可以发起直播
                            if (PermissionUtils.hasPermissions(LiveRoomListActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                                openCreateLiveRoom();
                            } else {
                                showGrantPermissionDialog();
                            }
                        } else if (authResponse.getData() == 2) {
                            showTipsDialog("您想成主播的心愿我们已经收到啦 请耐心等候审核结果哈～", R.drawable.live_auth_tips_deny);
                        } else if (authResponse.getData() == 3) {
                            showTipsDialog("很抱歉您暂时没有获得开播资格 请等待我们下一次的主播招募哈～", R.drawable.live_auth_tips_ing);
                        }
                    } else {
                        Logger.debug(TAG, String.format(Locale.getDefault(), "request get live auth fail!!!, code: %d, message: %s",
                                authResponse.getCode(), authResponse.getMessage()));
                    }
                } else {
                    Logger.debug(TAG, String.format(Locale.getDefault(), "request get live auth fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<AuthResponse> parserResultBean() {
                return AuthResponse.class;
            }
        });
    }

    /**
     * 显示动态权限申请Dialog
     */
    private void showGrantPermissionDialog() {
        // The dialog calls back into onAllGranted through setRoomListener(this), which then opens
        // the create page.
        LivePermissionDialog livePermissionDialog = new LivePermissionDialog(this);
        livePermissionDialog.setRoomListener(this);
        livePermissionDialog.show();
    }

    private void showSelectRoomTypeDialog() {
        // Selecting a type in this dialog calls selectedRoomType, which sends the create request
        // for that type.
        LiveRoomTypeDialog liveRoomTypeDialog = new LiveRoomTypeDialog(this);
        liveRoomTypeDialog.setListener(this);
        liveRoomTypeDialog.show();
    }

    public void onCloseLiveRoom(String roomId) {
        // Closes the given room on the server. Only code 0 triggers beginRefreshing, which reloads
        // the first page so the closed room drops out of the grid. Failures only log.
        ZhiyueApplication.getInstance().getLiveApi().closeLiveRoom(this, roomId, new JsonResponseCallback<BaseResponse>() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.debug(TAG, String.format("request close live room, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getResult()));

                if (response.isSuccess()) {
                    Logger.debug(TAG, "request close live room success!");
                    BaseResponse baseResponse = (BaseResponse) response.getBean();
                    if (baseResponse.getCode() == 0) {
                        mRefreshLayout.beginRefreshing();
                    } else {
                        Logger.debug(TAG, String.format(Locale.getDefault(), "request close live room fail!!!, code: %d, message: %s",
                                baseResponse.getCode(), baseResponse.getMessage()));
                    }
                } else {
                    Logger.debug(TAG, String.format(Locale.getDefault(), "request close live room fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    private void requestLiveCreateRoom(String liveCreateTent, String liveCreateDesc) {
        // Sends the given title and description with fixed numeric arguments 0 and 1. A successful
        // response always opens the video room without looking at the returned type.
        ZhiyueApplication.getInstance().getLiveApi().createLiveRoom(this, LiveApiConstants.clipId, liveCreateTent, 0, 1, liveCreateDesc,
                new JsonResponseCallback<CreateLiveRoomResponse>() {

                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request create live room, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult()));

                        // Dismissed only if showing, so this request can run whether or not a
                        // caller showed the dialog.
                        if (mLiveLoadingDialog != null && mLiveLoadingDialog.isShowing() && !isFinishing()) {
                            mLiveLoadingDialog.dismiss();
                        }

                        if (response.isSuccess()) {
                            Logger.debug(TAG, "request create live room success!");
                            CreateLiveRoomResponse createLiveRoomResponse = (CreateLiveRoomResponse) response.getBean();
                            if (createLiveRoomResponse.getCode() == 0) {
                                // 创建 视频房间
                                createVideoRoom(createLiveRoomResponse);
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request create live room fail!!!, code: %d, message: %s",
                                        createLiveRoomResponse.getCode(), createLiveRoomResponse.getMessage()));
                            }
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(), "request create live room fail!!!, code: %d, message: %s",
                                    response.getCode(), response.getMessage()));
                        }
                    }

                    @Override
                    public Class<CreateLiveRoomResponse> parserResultBean() {
                        return CreateLiveRoomResponse.class;
                    }
                }
        );
    }

    /**
     * Requests 8 rooms starting at nextIndex. Index 0 replaces the list, shows a refresh toast and
     * ends refreshing, while any other index appends the items and ends loading-more. For example,
     * if the first response carries next 8, load-more asks for index 8. If that page returns next
     * -1, the items are appended, the adapter is marked as having no more data, and later
     * load-more calls return false.
     */
    private void requestLiveRoomList(final int nextIndex) {
        ZhiyueApplication.getInstance().getLiveApi().listLiveRoom(this, LiveApiConstants.clipId, nextIndex, 8,
                new JsonResponseCallback<ListLiveRoomResponse>() {

                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request list live room, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult()));

                        if (response.isSuccess()) {
                            Logger.debug(TAG, "request list live success!");

                            ListLiveRoomResponse listLiveRoomResponse = (ListLiveRoomResponse) response.getBean();
                            if (listLiveRoomResponse.getCode() == 0) {

                                // The empty label follows the size of the first page; later pages only hide it.
                                if (nextIndex == 0 && listLiveRoomResponse.getData().getItems().size() == 0) {
                                    mTvLiveRoomListEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mTvLiveRoomListEmpty.setVisibility(View.GONE);
                                }

                                // Stored before branching, so the load-more guard sees the new
                                // cursor at once. Failure paths leave it unchanged, so a retry
                                // asks for the same index again.
                                mNextIndex = listLiveRoomResponse.getData().getNext();
                                // This checks the captured parameter, not the field just updated.
                                // That is why refresh and paging stay distinguishable after the
                                // cursor moves.
                                if (nextIndex == 0) {
                                    // 首次加载 / 刷新
                                    ToastUtils.showShort(LiveRoomListActivity.this, "刷新成功");
                                    mLiveRoomListAdapter.setData(listLiveRoomResponse.getData().getItems());
                                    mRefreshLayout.endRefreshing();
                                } else {
                                    // 分页加载
                                    mLiveRoomListAdapter.addData(listLiveRoomResponse.getData().getItems());
                                    // Only the paging branch calls setNoMoreData. On a refresh
                                    // that returns -1, the delegate guard is what stops further
                                    // loading.
                                    if (listLiveRoomResponse.getData().getNext() == -1) {
                                        mLiveRoomListAdapter.setNoMoreData();
                                    }
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request list live room fail!!!, code: %d, message: %s",
                                        listLiveRoomResponse.getCode(), listLiveRoomResponse.getMessage()));
                                // Ends whichever state started this request, so a server-rejected
                                // response does not leave the header or footer spinning.
                                if (nextIndex == 0) {
                                    mRefreshLayout.endRefreshing();
                                } else {
                                    mRefreshLayout.endLoadingMore();
                                }
                                // Code -1 closes the page; other non-zero codes only end the loading state.
                                if (listLiveRoomResponse.getCode() == -1) {
                                    finish();
                                }
                            }
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(), "request list live room fail!!!, code: %d, message: %s",
                                    response.getCode(), response.getMessage()));
                            // On transport failure only the loading state is ended. The cursor and
                            // list contents stay as they were.
                            if (nextIndex == 0) {
                                mRefreshLayout.endRefreshing();
                            } else {
                                mRefreshLayout.endLoadingMore();
                            }
                        }
                    }

                    @Override
                    public Class<ListLiveRoomResponse> parserResultBean() {
                        return ListLiveRoomResponse.class;
                    }
                }
        );
    }

    public void onLiveContinue(GetLiveAuthResponse.DataBean.RoomBean roomBean) {}

    /**
     * 显示审核提示
     */
    private void showTipsDialog(String msg, int resIcon) {
        // Closes any tip still showing before creating a new one, so at most one tips dialog is
        // visible and the field always holds the latest.
        if (mLiveTipsDialog != null && mLiveTipsDialog.isShowing()) {
            mLiveTipsDialog.dismiss();
        }
        mLiveTipsDialog = new LiveAuthTipsDialog(this, msg, resIcon);
        mLiveTipsDialog.show();
    }

    /**
     * Builds a new 200 ms translationX animator on each call. It starts from a fixed endpoint, 0
     * or the icon width, rather than from the icon's current offset.
     */
    private void startSignFloatImgAnim(boolean isMoveToEdge) {
        ObjectAnimator objectAnimator;
        if (isMoveToEdge) {
            // getWidth() is 0 before the icon is laid out, and in that case neither direction
            // moves it.
            objectAnimator = ObjectAnimator.ofFloat(mIvLiveSign, "translationX", 0, mIvLiveSign.getWidth());
        } else {
            objectAnimator = ObjectAnimator.ofFloat(mIvLiveSign, "translationX", mIvLiveSign.getWidth(), 0);
        }
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    public void onLiveSign() {
        ZhiyueApplication.getInstance().getLiveApi().liveSign(this,
                new JsonResponseCallback<BaseResponse>() {

                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        Logger.debug(TAG, String.format("request live sign, url: %s, params: %s, result: %s",
                                response.getUrl(), response.getParams(), response.getResult()));

                        if (response.isSuccess()) {
                            Logger.debug(TAG, "request live sign success!");
                            BaseResponse baseResponse = (BaseResponse) response.getBean();
                            if (baseResponse.getCode() == 0) {
                                ToastUtils.showShort(LiveRoomListActivity.this, "签到成功");
                            } else {
                                Logger.debug(TAG, String.format(Locale.getDefault(), "request live sign fail!!!, code: %d, message: %s",
                                        baseResponse.getCode(), baseResponse.getMessage()));
                                ToastUtils.showShort(LiveRoomListActivity.this, "签到失败，请检查网络后重试");
                            }
                        } else {
                            Logger.debug(TAG, String.format(Locale.getDefault(), "request live sign fail!!!, code: %d, message: %s",
                                    response.getCode(), response.getMessage()));
                            ToastUtils.showShort(LiveRoomListActivity.this, "签到失败，请检查网络后重试");
                        }
                    }

                    @Override
                    public Class<BaseResponse> parserResultBean() {
                        return BaseResponse.class;
                    }
                });
    }

    private void requestLiveAuth() {
        // Asks for the live auth status without showing a dialog. Only status 0 has an effect
        // here, sending the start-live exposure event. Other statuses and failures are only
        // logged.
        ZhiyueApplication.getInstance().getLiveApi().getLiveAuth(this, new JsonResponseCallback<AuthResponse>() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.debug(TAG, String.format("request get live auth, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getResult()));

                if (response.isSuccess()) {
                    Logger.debug(TAG, "request get live auth success!");
                    AuthResponse authResponse = (AuthResponse) response.getBean();
                    if (authResponse.getCode() == 0) {
                        //请求成功
                        if (authResponse.getData() == 0) {
                            //未申请发起直播权限
                            onStartLiveBtnExposureTrack();
                        } else if (authResponse.getData() == 1) {
                            //有权限，可以发起直播
                        } else if (authResponse.getData() == 2) {
                        }
                    } else {
                        Logger.debug(TAG, String.format(Locale.getDefault(), "request get live auth fail!!!, code: %d, message: %s",
                                authResponse.getCode(), authResponse.getMessage()));
                    }
                } else {
                    Logger.debug(TAG, String.format(Locale.getDefault(), "request get live auth fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<AuthResponse> parserResultBean() {
                return AuthResponse.class;
            }
        });
    }

    private void requestLiveSignTimes() {
        // The sign-in dialog is built from the returned counts, and this page is set as its
        // listener so confirming calls onLiveSign. On any failure only a log line is written and
        // no dialog appears.
        ZhiyueApplication.getInstance().getLiveApi().getLiveSignTimes(this, new JsonResponseCallback<GetLiveSignTimesResponse>() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                Logger.debug(TAG, String.format("request get live sign times, url: %s, params: %s, result: %s",
                        response.getUrl(), response.getParams(), response.getResult()));

                if (response.isSuccess()) {
                    Logger.debug(TAG, "request get live sign times success!");
                    GetLiveSignTimesResponse getLiveSignTimesResponse = (GetLiveSignTimesResponse) response.getBean();
                    if (getLiveSignTimesResponse.getCode() == 0) {

                        LiveSignDialog liveSignDialog = new LiveSignDialog(LiveRoomListActivity.this, getLiveSignTimesResponse);
                        liveSignDialog.setListener(LiveRoomListActivity.this);
                        liveSignDialog.show();

                    } else {
                        Logger.debug(TAG, String.format(Locale.getDefault(), "request get live sign times fail!!!, code: %d, message: %s",
                                getLiveSignTimesResponse.getCode(), getLiveSignTimesResponse.getMessage()));
                    }
                } else {
                    Logger.debug(TAG, String.format(Locale.getDefault(), "request get live sign times fail!!!, code: %d, message: %s",
                            response.getCode(), response.getMessage()));
                }
            }

            @Override
            public Class<GetLiveSignTimesResponse> parserResultBean() {
                return GetLiveSignTimesResponse.class;
            }
        });
    }

    private void onStartLiveBtnClickTrack() {
        // Builds the event JSON with the page set to livelist and ce set to startlive. The only
        // difference from onStartLiveBtnExposureTrack is the first argument passed to report.
        EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");
        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist");
        eiSourceBean.setCe("startlive");
        eventInfoBean.setS(eiSourceBean);
        new EventReporter().report("1", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    private void onStartLiveBtnExposureTrack() {
        // Same payload as the click tracker but sent with a different first report argument. It is
        // called when auth status 0 comes back from requestLiveAuth.
        EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");
        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist");
        eiSourceBean.setCe("startlive");
        eventInfoBean.setS(eiSourceBean);
        new EventReporter().report("2", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    private void onPageExposureTrack(String from) {
        // Differs from the button trackers by carrying the from field instead of ce. A launch
        // without the fromId extra sends it as null.
        EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");
        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist");
        eiSourceBean.setFrom(from);
        eventInfoBean.setS(eiSourceBean);
        new EventReporter().report("2", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    private void onPageDurationTrack(String duration) {
        // Puts the elapsed milliseconds, as a string, into the data part of the event, and adds no
        // ce or from field.
        EventInfoBean eventInfoBean = new EventInfoBean();
        eventInfoBean.setT("900029");
        EiSourceBean eiSourceBean = new EiSourceBean();
        eiSourceBean.setPage("livelist");
        eventInfoBean.setS(eiSourceBean);
        EiDataBean eiDataBean = new EiDataBean();
        eiDataBean.setDuration(duration);
        eventInfoBean.setD(eiDataBean);
        new EventReporter().report("4", "10018", GsonUtils2.toJson(eventInfoBean));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each onStop report covers only the latest visible stretch
        // rather than the page's whole lifetime.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Elapsed time since the last onResume, in milliseconds. For example, resume at 10,000 ms
        // and stop at 25,500 ms reports "15500". Because onStop follows onPause, time spent paused
        // but still visible is included.
        onPageDurationTrack(String.valueOf(System.currentTimeMillis() - pageStartTime));
    }

    public static void initWithClipID(Context context, String clipID, String fromId) {
        // Static launcher that sets the two extras onCreate reads, "clipID" and "fromId". Their
        // key spelling must stay in step with the getStringExtra calls there.
        Intent intent = new Intent();
        intent.setClass(context, LiveRoomListActivity.class);
        intent.putExtra("clipID", clipID);
        intent.putExtra("fromId", fromId);
        context.startActivity(intent);
    }
}
