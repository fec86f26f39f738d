/*
 * Shows an IM conversation list, narrowed to one category chosen by the "param" extra, inside a
 * CuttConversationListFragment. onCreateImpl reads the extras, maps the category to a tracking
 * page and a list type, builds the fragment, then pages through all private conversations to
 * collect their target ids. Those ids go to the server in one request. Targets whose column type
 * matches the category are added to groupList, and the fragment is refreshed. The fragment's
 * filter listener checks groupList and welvivoTabGroupList for each conversation, so these lists
 * link the network results to what the list shows.
 */
package com.dormevio.zhiyue.android.view.activity.neighbor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterConversationListActivity extends FrameActivityBase {

    private static final String TAG = "ConversationListActivity";

    TextView header_title;
    View btn_back;

    private ZhiyueModel zhiyueModel;
    private CuttConversationListFragment conversationListFragment;
    private String clipId = "";
    // 过滤的会话类型
    private String filter = "";

    private String title = "";

    private Uri uri;

    public String page = "";
    public String pageClick = "";

    /**
     * Paging cursor. It is 0 before the first page and afterwards holds the sent time of the last
     * conversation on the latest page. Pages are requested countConversationListByPage (ten) at a
     * time.
     */
    private long timeStampConversationListByPage = 0;
    private int countConversationListByPage = 10;
    /**
     * Target ids gathered across all pages. It is reset at the start of each full pass.
     */
    private List<String> targetListCache;

    View v_state_bar;
    private int stateBarHeight;

    //职聘旗下公众号列表
    private List<String> groupList = new ArrayList<>();

    /**
     * Last list size reported by the fragment's notify listener.
     */
    private int conversationListSize = 0;

    private int conversationListType = 0; //会话列表类型：0：全部，3:只显示交易助手，4：只显示关系助手

    public String step = "0";  //0:全部消息  1:打招呼消息 2 沟通中消息  10通过会话 11过滤会话 12不合适会话

    private List<String> welvivoTabGroupList = new ArrayList<>();
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_conversation_list);
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        // These extras may be absent, which leaves the fields null. TextUtils.equals below accepts
        // a null filter.
        clipId = getIntent().getStringExtra("welvivo_clipId");
        title = getIntent().getStringExtra("title");
        filter = getIntent().getStringExtra("param");

        initView();

        // Only these two filter values set tracking names and a list type. Any other value leaves
        // page and pageClick empty and the type at 0. This must run before
        // initConversationListFragment, which passes conversationListType to the fragment.
        if(TextUtils.equals("transactionInfo",filter)){
            page = "dealmessage";
            pageClick = "dealmessageclick";
            conversationListType = 3;
        }else if(TextUtils.equals("friendsInfo",filter)){
            page = "friendsmessage";
            pageClick = "friendsmessageclick";
            conversationListType = 4;
        }

        // Records the page name, which is empty when the filter matched neither value.
        ConversationStats.record(page, "");
        initConversationListFragment();

        // The fragment is created before paging starts so that loadWelvivoMpGroups has something
        // to refresh when its results arrive.
        getConversationListAll();
    }

    /**
     * Starts a full pass over the private conversations. It creates or clears the id cache and
     * resets the cursor so that paging begins again from the start.
     */
    private void getConversationListAll(){
        Logger.debug(TAG, "getConversationListAll start " + "timeStampConversationListByPage: " + timeStampConversationListByPage);
        if (targetListCache == null){
            targetListCache = new ArrayList<>();
        } else {
            targetListCache.clear();
        }
        timeStampConversationListByPage = 0;
        getConversationListByPage();
    }

    /**
     * Requests one page of private conversations from the cursor onward. Each non-empty page moves
     * the cursor and then requests the next page, so the pass ends at the first empty or null
     * page. Only that final page triggers the server lookup.
     */
    private void getConversationListByPage(){
        Logger.debug(TAG, "getConversationListByPage start timeStampConversationListByPage：" + " " + timeStampConversationListByPage);
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && !conversations.isEmpty()){
                    // The last element's sent time becomes the next cursor. For example, a page of
                    // ten whose last conversation was sent at time T makes the next request start
                    // from T.
                    timeStampConversationListByPage = conversations.get(conversations.size() - 1).getSentTime();
                    for (Conversation conversation : conversations){
                        targetListCache.add(conversation.getTargetId());
                        Logger.info(TAG, "getConversationListByPage onSuccess " + " TargetId :" + conversation.getTargetId());
                    }
                    getConversationListByPage();
                } else {
                    // With no ids collected there is nothing to look up, so no request is made.
                    if (targetListCache == null || targetListCache.size() == 0) return;
                    // Joins the ids with a separator after each one. For example, ids a and b
                    // become "a;b;".
                    String targetIds = "";
                    for (String id : targetListCache){
                        targetIds = targetIds + id + ";";
                    }
                    loadWelvivoMpGroups(targetIds);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On error paging stops, and the ids collected so far are never sent to
                // loadWelvivoMpGroups.
                Logger.error(TAG, "getConversationListByPage onError " + " " + e);
            }
        }, timeStampConversationListByPage, countConversationListByPage, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Creates the fragment only once. Later calls return immediately, so the type, uri and
     * listeners are set only on the first call.
     */
    private void initConversationListFragment(){

        if (null != conversationListFragment){
            return;
        }

        conversationListFragment = new CuttConversationListFragment();

        // The uri is kept in a field because loadWelvivoMpGroups passes it back to
        // refreshConversationList.
        uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();

        // The type and uri are set before the fragment is committed into the container below.
        conversationListFragment.setConversationListType(conversationListType);
        conversationListFragment.setUri(uri);

        //---------session notifyListener--------
        conversationListFragment.setNotifyListener(new CuttConversationListAdapter.NotifyDataSetChangedListener() {
            @Override
            public void onNotifyDataSetChanged(int listSize) {

                Logger.debug(TAG, "fragment onNotifyDataSetChanged "+" conversationListSize ："+conversationListSize+"   listSize： "+listSize);


                if (conversationListSize > 0 && conversationListSize < listSize) {
                }

                // Stores the size so the next notification can compare the old size with the new
                // one.
                conversationListSize = listSize;
            }
        });

        //-----session filterListener------
        conversationListFragment.setFilterListener(new CuttConversationListFragment.ShouldFilterListener() {
            @Override
            public boolean onShouldFilterListener(Conversation.ConversationType type, String targetId) {
                // Called by the fragment for each conversation. groupList is filled only by
                // loadWelvivoMpGroups, so until that response arrives groupList cannot make this
                // return false.
                Logger.debug(TAG, "onShouldFilterListener "+" type: " + type + "  " +
                        "  targetId: "+targetId +"    step : "+step);
                // Returns false only for targets in groupList (while step is "0") or in
                // welvivoTabGroupList. Every other conversation gets true.
                if (groupList != null && groupList.contains(targetId) && "0".equals(step)) {
                    Logger.debug(TAG, "onShouldFilterListener 11 "+" return false ");
                    return false;
                }

                if (welvivoTabGroupList != null && welvivoTabGroupList.contains(targetId)) {
                    Logger.debug(TAG, "onShouldFilterListener 22"+" return false ");
                    return false;
                }

                return true;
            }
        });

        // Puts the fragment into fzm_msg_container, so the layout set in onCreateImpl must contain
        // that id.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fzm_msg_container, conversationListFragment);
        fragmentTransaction.commit();

    }

    private void postTabClickCommiter(String clipId, int position) {
        String column = EventReporter.ActionLabels.MESSAGE_TAB;
        String zone = "";
        switch (position){
            case -1:
                zone = "c_select";
                break;
            case 0:
                zone = "c_all";
                break;
            case 1:
                zone = "r_hello";
                break;
            case 2:
                zone = "r_communicating";
                break;
            case 10:
                zone = "c_pass";
                break;
            case 11:
                zone = "c_out";
                break;
            case 12:
                zone = "c_inapposite";
                break;
        }

        new EventReporter().report(EventReporter.ActionPageType.DEFAULT, "", column, EventReporter.ActionCodes.TAB_CLICK, "", EventReporter.ActionTarget.MESSAGE_TAB, clipId, zone);
    }

    /**
     * Must run after title is read from the Intent and after stateBarHeight is computed, since it
     * uses both.
     */
    private void initView(){

        v_state_bar = findViewById(R.id.v_state_bar);

        // Sizes the status bar spacer to the measured status bar height. A height of zero or less
        // leaves the layout's own height in place.
        if(stateBarHeight > 0){
            ViewGroup.LayoutParams params = v_state_bar.getLayoutParams();
            params.height = stateBarHeight;
        }

        header_title = (TextView)findViewById(com.sigmob.sdk.R.id.header_title);
        header_title.setText(title);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void postSearchClickCommiter() {
        new EventReporter()
                .report(EventReporter.ActionPageType.DEFAULT, "", EventReporter.ActionLabels.MESSAGE_SEARCH, EventReporter.ActionCodes.SEARCH_CLICK, clipId,
                        "c_j_search", "", "");
    }

    /**
     * Looks up server information for the semicolon-separated ids. Exceptions are caught in query
     * and stored as result.error, so handle receives them as the error argument.
     */
    private void loadWelvivoMpGroups(String userIds){
        Logger.debug(TAG, "loadWelvivoMpGroups userIds : " + userIds);
        new AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>.QueryResult result) throws Exception {
                try {
                    result.data = zhiyueModel.getMpGroups(userIds);
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpGroups error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
            @Override
            public void handle(Exception error, CommonResponseWrapper<Map<String, MpGroupsItem>> data, int statusCode) {
                // A failure, a non-zero response code or missing data ends here, with no change to
                // groupList and no refresh.
                if (error != null || data == null || data.getCode() != 0 || data.getData() == null) {
                    return;
                }

                // The whole map is stored on the model, including entries whose column type does
                // not match filter.
                zhiyueModel.setMpGroupsItemMap(data.getData());

                boolean needRemoveSession = false;

                for (Map.Entry<String, MpGroupsItem> entry : data.getData().entrySet()) {
                    String userId = entry.getKey();
                    MpGroupsItem mpGroupsItem = entry.getValue();

                    // The contains check keeps duplicates out of groupList across repeated passes.
                    // needRemoveSession is set only when a new id is added.
                    if (filter.equals(mpGroupsItem.getColumnType()) && !groupList.contains(userId)) {
                        //当是职聘栏目并且groupList没有包括的才移除
                        Logger.debug(TAG, "loadWelvivoMpGroups welvivoGroupList.add "+" "+userId);
                        groupList.add(userId);
                        needRemoveSession = true;
                    }
                }

                // Refreshes only when groupList gained an entry, so the fragment's list is rebuilt
                // against the updated groupList. An unchanged result causes no reload.
                if (null != conversationListFragment && needRemoveSession){
                    conversationListFragment.refreshConversationList(uri);
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    private void loadWelvivoMpList(){

        Logger.debug(TAG, "loadWelvivoMpList");

        new AsyncQuery<CommonResponseWrapper<List<String>>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<String>>>.QueryResult result) throws Exception {
                try {
                    result.data = zhiyueModel.welvivoMpList(step, "0");
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpList error ", e);
                }
            }

        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<String>>>() {

            @Override
            public void handle(Exception error, CommonResponseWrapper<List<String>> data, int statusCode) {

                if (error != null || data == null || data.getCode() != 0) {
                    return;
                }

                welvivoTabGroupList.clear();
                if (null != data.getData() && data.getData().size() > 0) {
                    welvivoTabGroupList.addAll(data.getData());
                }

                conversationListFragment.refreshConversationList(uri);
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * Gives the status bar a white background with dark icons. mImmersionBar is not declared in
     * this class.
     */
    @Override
    public void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(com.kwad.sdk.R.color.white)
                .init();
    }

}
