/*
 * Shows a dating message screen with three tabs: tab 0 hosts an IM conversation list in a child
 * fragment, while tabs 1 and 2 show a pull-to-refresh list of users fetched page by page from the
 * server. For tab 0, the code pages through every private RongIM conversation and joins the target
 * ids into one string. It then asks the server which of them are dating groups and keeps those ids
 * in datingGroupList, which the child fragment's filter callback checks. The refresh layout's
 * delegate methods drive the user list, and the shared type and offset fields tell each request
 * which list and which page to fetch. A reminder banner appears after an interest is sent or when
 * the server returns an offline-interest text, and a delayed handler message hides it five seconds
 * later.
 */
package com.dormevio.zhiyue.android.view.fragment.dating;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.dating.MpViewListBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import refresh.LoadingRefreshHolder;
import image.ImageLoader;

/**
 * Acts as its own refresh delegate, so pull-down and load-more gestures on the user list arrive in
 * the two BGARefreshLayout callbacks near the end of the class.
 */
public class DatingMessageFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "DatingMessageFragment";

    /**
     * Status bar placeholder; initView sets its height to stateBarHeight when that value is
     * positive.
     */
    View v_state_bar;

    View btn_back;

    NormalListTagView fdm_nltv_tag;

    FrameLayout fdm_msg_container;

    BGARefreshLayout fdm_bga_refresh;

    RecyclerView fdm_recycler_list;

    /**
     * Empty-state view shared by all three tabs; both the conversation callbacks and the user-list
     * callbacks toggle it.
     */
    View fdm_ll_nodata;
    /**
     * Reminder banner; handler message what 1 hides it five seconds after it is shown, and its
     * close icon hides it at once.
     */
    ViewGroup fdm_ll_reminder;
    TextView fdm_lm_reminder_text;
    ImageView fdm_lm_reminder_close;

    /**
     * Passed on to the adapter and from there to the chat launcher; replaced by the dating_clipId
     * argument when arguments exist, which makes it null if that key is absent.
     */
    private String clipId = "";
    private int stateBarHeight;
    private View mViewContent;
    private ZhiyueModel zhiyueModel;

    /**
     * Sent time of the last conversation on the previous page, used as the cursor for the next
     * request; getConversationListAll resets it to 0 before each full scan.
     */
    private long timeStampConversationListByPage = 0;
    /**
     * Number of conversations asked for in each RongIM page request.
     */
    private int countConversationListByPage = 10;
    /**
     * Target ids collected over all pages of one scan; created on the first scan and cleared on
     * each later one.
     */
    private List<String> targetListCache;
    /**
     * Ids the server marked with type romeo; entries are only added, never removed, and the child
     * fragment's filter checks membership in it.
     */
    private List<String> datingGroupList = new ArrayList<>();
    /**
     * Conversation count from the last notify callback; it stays 0 until the child list reports a
     * size.
     */
    private int conversationListSize = 0;
    /**
     * Selected tab index: 0 for conversations, 1 and 2 for the user lists.
     */
    public int currentTag = 0;
    public ArrayList<NormalListTagView.TagItem> tagList = new ArrayList<>();

    /**
     * Server paging cursor for the user list: reset to 0 for a fresh load, replaced by getNext()
     * after each accepted page, and -1 stops further load-more requests.
     */
    private int offset = 0;
    /**
     * Users requested per page.
     */
    private final int size = 20;
    /**
     * List selector sent to datingMpViewList: 1 while tab 1 is chosen, 0 for tab 2.
     */
    private int type;

    MessageListAdapter adapter;
    /**
     * Acts only on what 1, which hides the banner; what 2 is queued and removed elsewhere but gets
     * no handling here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (fdm_ll_reminder.getVisibility() == View.VISIBLE) {
                    fdm_ll_reminder.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Created once and kept for the fragment's life; initConversationListFragment returns early
     * once it exists.
     */
    private CuttConversationListFragment conversationListFragment;
    /**
     * Conversation-list URI built together with the child fragment and reused when that list is
     * refreshed after new dating groups arrive.
     */
    private Uri uri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept across view recreations, so it is inflated once and detached
        // from any previous parent before being returned again; adding a view that still has a
        // parent throws IllegalStateException.
        if (mViewContent == null) {
            mViewContent = inflater.inflate(R.layout.fragment_dating_message, container, false);
        }
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }
        // Read before onViewCreated runs, so initView can size the status bar placeholder.
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        // With no arguments, clipId keeps its previous value.
        if (getArguments() != null) {
            clipId = getArguments().getString("dating_clipId");
        }
        return mViewContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending what 2 message queued by loadOfflineInterested; the call in onResume
        // queues a new one.
        if (handler != null) {
            handler.removeMessages(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the user-list tabs, any refresh or load-more animation left running is stopped.
        if (currentTag == 1 || currentTag == 2) {
            destroyLoading();
        }
        // Asks the server for an offline-interest text on every resume, so the banner can appear
        // when the user comes back.
        loadOfflineInterested();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views must exist before the child fragment is placed into
        // fdm_msg_container and before the scan toggles fdm_ll_nodata; initTag then selects tab 0,
        // which matches the container initView made visible.
        initView(view);
        initConversationListFragment();
        getConversationListAll();
        initTag();
    }

    private void initView(View view) {
        v_state_bar = view.findViewById(R.id.v_state_bar);
        // The params object is edited in place; a non-positive height leaves the layout's own
        // value.
        if(stateBarHeight > 0){
            View v_state_bar_light_mode = v_state_bar;
            ViewGroup.LayoutParams layoutParams = v_state_bar_light_mode.getLayoutParams();
            layoutParams.height = stateBarHeight;
        }
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        fdm_nltv_tag = view.findViewById(R.id.fdm_nltv_tag);
        fdm_nltv_tag.setBorderBackground(R.drawable.shape_hsnti_tab_border_bg);
        // Because mViewContent is reused, the container and the refresh layout are looked up and
        // configured only on the first pass; later passes keep the same view objects.
        if (fdm_bga_refresh == null) {
            fdm_msg_container = view.findViewById(R.id.fdm_msg_container);
            fdm_bga_refresh = view.findViewById(R.id.fdm_bga_refresh);
            fdm_bga_refresh.setDelegate(this);
            LoadingRefreshHolder loadingRefreshHolder = new LoadingRefreshHolder(getActivity(), false);
            fdm_bga_refresh.setRefreshViewHolder(loadingRefreshHolder);
        }
        fdm_recycler_list = view.findViewById(R.id.fdm_recycler_list);
        fdm_ll_nodata = view.findViewById(R.id.fdm_ll_nodata);
        fdm_ll_reminder = view.findViewById(R.id.fdm_ll_reminder);
        fdm_lm_reminder_text = view.findViewById(R.id.fdm_lm_reminder_text);
        fdm_lm_reminder_close = view.findViewById(R.id.fdm_lm_reminder_close);
        fdm_lm_reminder_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fdm_ll_reminder.setVisibility(View.GONE);
            }
        });
        // Starts on tab 0, with the conversation container visible and the user list hidden.
        fdm_msg_container.setVisibility(View.VISIBLE);
        fdm_bga_refresh.setVisibility(View.GONE);
        // One adapter serves both user lists; clipId here is the value read from the arguments in
        // onCreateView.
        adapter = new MessageListAdapter(getActivity(), clipId, fdm_recycler_list, R.layout.item_dating_message_list);
        fdm_recycler_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fdm_recycler_list.setAdapter(adapter);
        fdm_recycler_list.setAdapter(adapter);
        // After a successful interest request, the banner shows the server message, or a default
        // text when that message is blank, and what 1 hides it 5000 ms later; if the banner is
        // already visible, nothing changes and no new hide is queued.
        adapter.setUpdateAttentionListener(new MessageListAdapter.UpdateAttentionListener() {
            @Override
            public void onSucceed(String message) {
                if (fdm_ll_reminder.getVisibility() != View.VISIBLE) {
                    fdm_ll_reminder.setVisibility(View.VISIBLE);
                    fdm_lm_reminder_text.setText(StringUtils.isNotBlank(message) ? message : "已经通知对方我对他感兴趣～");
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }

            // Failures give no visible feedback.
            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Rebuilds the three tabs from scratch and resets the selection to tab 0.
     */
    private void initTag() {
        tagList.clear();
        tagList.add(new NormalListTagView.TagItem(0, "全部消息", "0"));
        tagList.add(new NormalListTagView.TagItem(1, "谁看过我", "10"));
        tagList.add(new NormalListTagView.TagItem(2, "我看过谁", "11"));
        currentTag = 0;
        fdm_nltv_tag.setVisibility(View.VISIBLE);
        fdm_nltv_tag.setTextSize(15);
        fdm_nltv_tag.setHeight(DensityUtils.dp2px(getActivity(), 40.0F));
        // The listener is removed while setTagList runs and attached afterwards, so only
        // selections made after setup reach msgContainerVisibility.
        fdm_nltv_tag.setCallback(null);
        fdm_nltv_tag.setTagList(tagList, currentTag);
        fdm_nltv_tag.setCallback(new NormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int index, String tag) {
                // The index is stored before the views switch, since the load callbacks compare
                // currentTag with type.
                currentTag = index;
                msgContainerVisibility();
            }
        });
    }

    /**
     * Tag 0 shows the IM container and re-reads all conversations. initConversationListFragment
     * does nothing after its first call. The other tags show the refresh list, emptied, and start
     * a fresh load.
     */
    private void msgContainerVisibility() {
        if (currentTag == 0) {
            fdm_msg_container.setVisibility(View.VISIBLE);
            fdm_bga_refresh.setVisibility(View.GONE);
            initConversationListFragment();
            getConversationListAll();
        } else {
            fdm_msg_container.setVisibility(View.GONE);
            fdm_bga_refresh.setVisibility(View.VISIBLE);
            // Stops any animation left from the previous user tab before the fresh refresh starts.
            destroyLoading();
            // Tab 1 maps to type 1 and tab 2 to type 0; loadDatingMpViewList accepts a response
            // only while this pairing still holds.
            if (currentTag == 1) {
                type = 1;
            } else {
                type = 0;
            }
            // The two view lists share the adapter, so the other tab's users are cleared first.
            adapter.clear();
            // beginRefreshing makes the layout call onBGARefreshLayoutBeginRefreshing, which loads
            // the first page with isNew set to true.
            beginRefreshing();
        }
    }

    private void initConversationListFragment() {
        // This guard keeps a single child fragment, since msgContainerVisibility calls this method
        // on every switch to tab 0.
        if (conversationListFragment != null){
            return;
        }
        conversationListFragment = new CuttConversationListFragment();
        String packageName = ZhiyueApplication.getInstance().getApplicationInfo().packageName;
        // Each conversation type is added as a query parameter named by RongIM's name for that
        // type, always with the value false.
        uri = Uri.parse("rong://" + packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                        "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                        "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                        "false").build();
        // 这里设置ListView要显示的会话讯息。第一个参数指定会话类型，第二个参数指定是否要显示该类型的讯息。

        conversationListFragment.setConversationListType(2);
        conversationListFragment.setUri(uri);
        // 设置消息会话刷新监听
        conversationListFragment.setNotifyListener(new CuttConversationListAdapter.NotifyDataSetChangedListener() {

            // Receives the new size of the child list each time its data changes.
            @Override
            public void onNotifyDataSetChanged(int listSize) {
                Logger.debug(TAG, "fragment onNotifyDataSetChanged "
                        + " conversationListSize ："
                        + conversationListSize
                        + "   listSize： "
                        + listSize);
                // The empty view follows the child list only while tab 0 is selected, so it does
                // not cover the user lists.
                if (currentTag == 0) {
                    if (listSize == 0) {
                        fdm_ll_nodata.setVisibility(View.VISIBLE);
                    } else {
                        fdm_ll_nodata.setVisibility(View.GONE);
                    }
                }
                // A change from a known positive size means conversations were added or removed,
                // so the full scan runs again to learn new targets; for example, 5 to 6 starts a
                // scan, while the first report after 0 only records the size.
                if (conversationListSize > 0 && conversationListSize != listSize ) {
                    getConversationListAll();
                }
                conversationListSize = listSize;
            }
        });
        // Returns false for targets in datingGroupList and true for all others; membership alone
        // decides the result, whatever the conversation type.
        conversationListFragment.setFilterListener(new CuttConversationListFragment.ShouldFilterListener() {
            @Override
            public boolean onShouldFilterListener(Conversation.ConversationType type, String targetId) {
                Logger.debug(TAG, "onShouldFilterListener "
                        + " type: " + type + "    targetId: " + targetId);
                if (datingGroupList != null && datingGroupList.contains(targetId)){
                    Logger.debug(TAG, "onShouldFilterListener 11 " + " return false ");
                    return false;
                }
                return true;
            }
        });
        // Uses the child fragment manager so the list is tied to this fragment's lifecycle;
        // replace removes anything already in fdm_msg_container.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fdm_msg_container, conversationListFragment);
        fragmentTransaction.commit();
    }

    /**
     * Starts a full scan: empties the id cache and resets the cursor to 0, so paging starts again
     * from the first page.
     */
    private void getConversationListAll() {
        Logger.debug(TAG, "getConversationListAll " + "start timeStampConversationListByPage: " + timeStampConversationListByPage);
        if (targetListCache == null) {
            targetListCache = new ArrayList<>();
        } else {
            targetListCache.clear();
        }
        timeStampConversationListByPage = 0;
        getConversationListByPage();
    }

    /**
     * 递归获取指定时间戳页数对话列表
     */
    private void getConversationListByPage() {
        Logger.debug(TAG, "getConversationListByPage " + "start timeStampConversationListByPage： " + timeStampConversationListByPage );
        // Each non-empty page stores its last sent time as the next cursor and calls this method
        // again; an empty or null page ends the chain. With 23 private conversations and a page
        // size of 10, pages of 10, 10 and 3 are followed by an empty one, four requests in all.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null && !conversationList.isEmpty()) {
                    timeStampConversationListByPage = conversationList.get(conversationList.size() - 1).getSentTime();
                    for (Conversation data : conversationList) {
                        targetListCache.add(data.getTargetId());
                        Logger.info(TAG, "getConversationListByPage onSuccess "
                                + " TargetId :" + data.getTargetId());
                    }
                    getConversationListByPage();
                } else {
                    // When no targets are found, the empty view is shown on tab 0 and the server
                    // is not queried.
                    if (targetListCache == null || targetListCache.size() == 0) {
                        if (currentTag == 0) {
                            fdm_ll_nodata.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // Ids are joined with a trailing semicolon; for example, targets a and b
                    // become "a;b;".
                    String targetIds = "";
                    for (String str : targetListCache) {
                        targetIds = targetIds + str + ";";
                    }
                    loadDatingMpGroups(targetIds);
                }
            }

            // On error, the chain stops and loadDatingMpGroups is not called, so datingGroupList
            // keeps its previous contents.
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.error(TAG, "getConversationListByPage onError "
                        + " " + e);
            }
        }, timeStampConversationListByPage, countConversationListByPage, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Fetches the group map in query, then updates the shared model, datingGroupList and the empty
     * view in the callback; a failed request or a non-zero code leaves all of them untouched.
     */
    private void loadDatingMpGroups(String userIds) {
        Logger.debug(TAG, "loadWelvivoMpGroups userIds : " + userIds);
        new AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>.QueryResult result)
                    throws Exception {
                try {
                    CommonResponseWrapper<Map<String, MpGroupsItem>> welvivoMpGroups = zhiyueModel.getMpGroups(userIds);
                    result.data = welvivoMpGroups;
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpGroups error ", e);
                }
            }
        }.setCallback(
				new AsyncQuery.QueryCallback<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
                    @Override
                    public void handle(Exception error,
                                       CommonResponseWrapper<Map<String, MpGroupsItem>> mpGroupsItemCommonResponseWrapper,
                                       int status) {
                        if (error == null && mpGroupsItemCommonResponseWrapper != null
                                && mpGroupsItemCommonResponseWrapper.getCode() == 0
                                && mpGroupsItemCommonResponseWrapper.getData() != null) {
                            // Stores the full id-to-group map in the application-wide model before
                            // any filtering.
                            zhiyueModel.setMpGroupsItemMap(mpGroupsItemCommonResponseWrapper.getData());
                            boolean shouldRefreshConversationList = false;
                            for (Map.Entry<String, MpGroupsItem> itemEntry :
                                    mpGroupsItemCommonResponseWrapper.getData().entrySet()) {
                                String groupId = itemEntry.getKey();
                                MpGroupsItem item = itemEntry.getValue();
                                // Only entries of type romeo are kept, and ids already known are
                                // skipped, so the list never holds duplicates.
                                if ("romeo".equals(item.getType())) {
                                    if (!datingGroupList.contains(groupId)){
                                        Logger.debug(TAG, "loadWelvivoMpGroups datingGroupList.add  " + groupId);
                                        datingGroupList.add(groupId);
                                        shouldRefreshConversationList = true;
                                    }
                                }
                            }
                            // The child list is refreshed only when at least one new id was added.
                            if (conversationListFragment != null && shouldRefreshConversationList){
                                conversationListFragment.refreshConversationList(uri);
                            }
                            // The empty view is shown when no dating group is known or a user-list
                            // tab is now selected, and hidden otherwise.
                            if (datingGroupList == null || datingGroupList.size() <= 0 || currentTag != 0) {
                                fdm_ll_nodata.setVisibility(View.VISIBLE);
                            } else {
                                fdm_ll_nodata.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onBegin() {

					}

				}
		).execute();
    }

    /**
     * With isNew true, the first page is loaded and replaces the adapter data; with false, the
     * page at offset is appended.
     */
    private void loadDatingMpViewList(final boolean isNew) {
        Logger.debug(TAG, "loadDatingMpViewList isNew : " + isNew + "    offset: " + offset);
        // An offset of -1 means the last page was reached, so load-more does nothing; a fresh load
        // still runs because it resets offset.
        if (!isNew && offset == -1) {
            return;
        }
        new AsyncQuery<CommonResponseWrapper<MpViewListBvo>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<MpViewListBvo>>.QueryResult result) throws Exception {
                try {
                    // The reset happens inside query, so offset keeps its old value until the
                    // request runs.
                    if (isNew) {
                        offset = 0;
                    }
                    // type is read when the request runs, so it reflects the tab chosen at that
                    // moment.
                    CommonResponseWrapper<MpViewListBvo> mpViewListBvo = zhiyueModel.datingMpViewList(offset, size, type);
                    result.data = mpViewListBvo;
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpGroups error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<MpViewListBvo>>() {
            @Override
            public void handle(Exception error, CommonResponseWrapper<MpViewListBvo> mpViewListBvoCommonResponseWrapper, int status) {
                // Both animations are ended first, whatever the outcome.
                destroyLoading();
                if (error == null && mpViewListBvoCommonResponseWrapper != null) {
                    if (mpViewListBvoCommonResponseWrapper.getCode() == 0 &&
                            mpViewListBvoCommonResponseWrapper.getData() != null &&
                            mpViewListBvoCommonResponseWrapper.getData().getItems() != null &&
                            mpViewListBvoCommonResponseWrapper.getData().getItems().size() > 0) {
                        // Drops the response if the user switched tabs in the meantime; for
                        // example, a type 1 page arriving after tab 2 was chosen never reaches the
                        // adapter, and offset stays as it was.
                        if ((type == 1 && currentTag == 1) || (type == 0 && currentTag == 2)) {
                            if (isNew) {
                                adapter.setData(mpViewListBvoCommonResponseWrapper.getData().getItems());
                            } else {
                                adapter.addMoreData(mpViewListBvoCommonResponseWrapper.getData().getItems());
                            }
                            // The next cursor comes from the server; a value of -1 blocks later
                            // load-more calls.
                            offset = mpViewListBvoCommonResponseWrapper.getData().getNext();
                            fdm_ll_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty page or a non-zero code shows the empty view, for load-more as
                        // well as fresh loads; a thrown error changes nothing.
                        fdm_ll_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    /**
     * Fetches a server text and shows it in the banner when it is non-blank, then keeps one
     * delayed what 2 message queued.
     */
    private void loadOfflineInterested() {
        Logger.debug(TAG, "loadOfflineInterested");
        new AsyncQuery<CommonResponseWrapper<String>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<String>>.QueryResult result) throws Exception {
                try {
                    CommonResponseWrapper<String> stringCommonResponseWrapper = zhiyueModel.romeoOfflineInterested();
                    result.data = stringCommonResponseWrapper;
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadOfflineInterested error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
            @Override
            public void handle(Exception error, CommonResponseWrapper<String> stringCommonResponseWrapper, int status) {
                // The callback may arrive after the host activity has finished; in that case the
                // views are left alone and no what 2 message is queued.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                // Same banner rule as the interest listener: a banner that is already visible
                // keeps its text and its pending hide.
                if (error == null && stringCommonResponseWrapper != null && stringCommonResponseWrapper.getCode() == 0 && StringUtils.isNotBlank(stringCommonResponseWrapper.getData())) {
                    // 展示提示
                    if (fdm_ll_reminder.getVisibility() != View.VISIBLE) {
                        fdm_ll_reminder.setVisibility(View.VISIBLE);
                        fdm_lm_reminder_text.setText(stringCommonResponseWrapper.getData());
                        handler.sendEmptyMessageDelayed(1, 5000);
                    }
                }
                // hasMessages keeps at most one what 2 message queued, due 300000 ms (five
                // minutes) later; onPause removes it.
                if (!handler.hasMessages(2)) {
                    handler.sendEmptyMessageDelayed(2, 300000);
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    /**
     * Stops both the pull-down and the load-more animations.
     */
    private void destroyLoading() {
        fdm_bga_refresh.endRefreshing();
        fdm_bga_refresh.endLoadingMore();
    }

    private void beginRefreshing() {
        fdm_bga_refresh.beginRefreshing();
    }

    /**
     * A pull-down reloads the first page of the current list and checks again for an
     * offline-interest text.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDatingMpViewList(true);
        loadOfflineInterested();
    }

    /**
     * Each load-more gesture asks for the page at offset.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadDatingMpViewList(false);
        return false;
    }

    /**
     * Binds RomeoUserInfoBvo rows and sends interest requests; results go back to the fragment
     * through UpdateAttentionListener.
     */
    public static class MessageListAdapter extends BGARecyclerViewAdapter<RomeoUserInfoBvo> {

        /**
         * Each adapter takes the application-wide model when it is created.
         */
        private ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        private String clipId;
        private Activity activity;
        UpdateAttentionListener updateAttentionListener;


        public MessageListAdapter(Activity activity, String clipId, RecyclerView recyclerView, int layoutId) {
            super(recyclerView, layoutId);
            this.activity = activity;
            this.clipId = clipId;
        }


        @Override
        public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * Rows are reused between users, so each optional field sets its visibility in both
         * branches; age, city and first view time are hidden when zero or blank.
         */
        @Override
        public void fillData(BGAViewHolderHelper viewHolderHelper, int position, final RomeoUserInfoBvo user) {
            if (user == null) {
                return;
            }
            ImageView riv_avatar = viewHolderHelper.getImageView(R.id.idml_riv_avatar);
            ImageLoader.getInstance().displayImage(user.getHeadImg(), riv_avatar, ImageLoader.getDefaultOptions());
            viewHolderHelper.setText(R.id.idml_tv_name, user.getNickname());
            TextView tv_age = viewHolderHelper.getTextView(R.id.idml_tv_age);
            if (user.getAge() > 0) {
                tv_age.setVisibility(View.VISIBLE);
                tv_age.setText(String.format("年龄: %d岁", user.getAge()));
            } else {
                tv_age.setVisibility(View.GONE);
            }
            TextView tv_address = viewHolderHelper.getTextView(R.id.idml_tv_address);
            if (StringUtils.isNotBlank(user.getCity())) {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(String.format("所在地: %s", user.getCity()));
            } else {
                tv_address.setVisibility(View.GONE);
            }
            TextView tv_time = viewHolderHelper.getTextView(R.id.idml_tv_time);
            if (user.getFirstViewTime() > 0) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(DateUtils.formatTime(user.getFirstViewTime()));
            } else {
                tv_time.setVisibility(View.GONE);
            }
            TextView tv_btn = viewHolderHelper.getTextView(R.id.idml_tv_btn);
            setBtnViewStatus(tv_btn, user);
            // The row opens the user's detail page as a url link only when a page is given.
            if (StringUtils.isNotBlank(user.getSelfDetailPage())) {
                viewHolderHelper.getView(R.id.idml_rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkNavigator.openLink(activity, new LinkBvo("url", user.getSelfDetailPage()));
                    }
                });
            } else {
                // a recycled row still carries the listener of its previous user
                viewHolderHelper.getView(R.id.idml_rl_root).setOnClickListener(null);
            }
        }

        /**
         * An interested value of 0 gives a filled interest button, and any other value gives an
         * outlined button that opens a chat. Each call sets a new click listener, so the button
         * never keeps the previous action.
         */
        private void setBtnViewStatus(final TextView button, final RomeoUserInfoBvo user) {
            if (user.getInterested() == 0) {
                button.setVisibility(View.VISIBLE);
                button.setText("感兴趣");
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setBackgroundResource(R.drawable.shape_gradient_button_blue_180);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug(TAG, "感兴趣" + "   UserId: " + user.getUserId() + "    Nickname: " + user.getNickname());
                        // Sends status 0 to the server for this user.
                        updateAttentionUserStatus(button, 0, user);
                    }
                });
                button.requestLayout();
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText("发消息");
                button.setTextColor(Color.parseColor("#1585FF"));
                button.setBackgroundResource(R.drawable.shape_stroke_1585ff_r180);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug(TAG, "发消息" + "   UserId: " + user.getUserId() + "    Nickname: " + user.getNickname());
                        // Opens a chat using the user id as a string and the adapter's clipId; the
                        // last two arguments are fixed strings passed as given.
                        ChatActivityLauncher.startChat(button.getContext(),
                                clipId, user.getUserId() + "", user.getNickname(), "0", "19");
                    }
                });
                button.requestLayout();
            }
        }

        /**
         * On success, the user object is marked interested and the same button is redrawn, so it
         * switches to the message action without rebinding the list; on failure, the listener
         * receives an empty string.
         */
        private void updateAttentionUserStatus(final TextView button, final int status, final RomeoUserInfoBvo user) {
            new AsyncQuery<CommonResponseWrapper<String>>() {
                @Override
                public void query(AsyncQuery<CommonResponseWrapper<String>>.QueryResult result) throws Exception {
                    try {
                        // The status parameter is sent as given; this class only passes 0.
                        CommonResponseWrapper<String> stringCommonResponseWrapper = zhiyueModel.datingAttentionUser(user.getUserId(), status);
                        result.data = stringCommonResponseWrapper;
                    } catch (Exception e) {
                        result.error = e;
                        Logger.exception(TAG, "updateAttentionUserStatus error ", e);
                    }
                }
            }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
                @Override
                public void handle(Exception error, CommonResponseWrapper<String> stringCommonResponseWrapper, int status) {
                    // Only code 0 counts as success; a thrown error, a null response or any other
                    // code goes to onFailed.
                    if (error == null && stringCommonResponseWrapper != null && stringCommonResponseWrapper.getCode() == 0) {
                        // 更新成功
                        user.setInterested(1);
                        setBtnViewStatus(button, user);
                        if (updateAttentionListener != null) {
                            updateAttentionListener.onSucceed(stringCommonResponseWrapper.getMessage());
                        }
                    } else {
                        if (updateAttentionListener != null) {
                            updateAttentionListener.onFailed("");
                        }
                    }
                }

                @Override
                public void onBegin() {

                }
            }).execute();
        }

        /**
         * Only one listener is kept, and a later call replaces the earlier one.
         */
        public void setUpdateAttentionListener(UpdateAttentionListener updateAttentionListener) {
            this.updateAttentionListener = updateAttentionListener;
        }

        /**
         * onSucceed receives the server message, which may be blank; onFailed receives an empty
         * string from this adapter.
         */
        public interface UpdateAttentionListener {
            void onSucceed(String message);

            void onFailed(String message);
        }
    }
}
