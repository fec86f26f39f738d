/*
 * Shows a list of private chat conversations inside a child CuttConversationListFragment and
 * answers the child's per-conversation filter question from two id lists. After the view is built,
 * it pages through all private conversations to collect their target ids, joins them, and sends
 * them to getMpGroups. Ids whose group type is "welvivo" are added to welvivoGroupList. Clicking
 * one of four top-menu icons sets step, loads that step's ids into welvivoTabGroupList, and
 * refreshes the child list. The filter listener reads step and both lists, and a change in the
 * child's reported list size restarts the whole id collection.
 */
package com.dormevio.zhiyue.android.view.fragment.welvivo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelvivoMessageFragment extends Fragment {
    private static final String TAG = "WelvivoMessageFragment";

    /**
     * Root view, inflated on the first onCreateView call and reused by later calls.
     */
    private View mViewContent;
    /**
     * Status bar height from DensityUtils; it is applied to v_state_bar only when greater than
     * zero.
     */
    private int stateBarHeight;
    private ZhiyueModel zhiyueModel;
    /**
     * Event value sent with the search-click report; it stays "" when the fragment has no
     * arguments.
     */
    private String clipId = "";
    View v_state_bar;
    View btn_back;
    ImageView fzm_iv_search;

    ImageView fzm_iv_top_menu_all, fzm_iv_top_menu_gtz, fzm_iv_top_menu_tg, fzm_iv_top_menu_bhs;

    private CuttConversationListFragment conversationListFragment;
    private Uri uri;
    /**
     * Target ids gathered during one full paging run over the private conversations; emptied at
     * the start of each run.
     */
    private List<String> targetListCache;
    /**
     * Paging cursor. It is 0 at the start of each run; after each non-empty page it holds the sent
     * time of that page's last conversation, which becomes the start time of the next request.
     */
    private long timeStampConversationListByPage = 0;
    private int countConversationListByPage = 10;       //每次获取会话列表的条目数
    private List<String> welvivoGroupList = new ArrayList<>();     //直聘群列表（是否过滤不在对话窗口显示）
    /**
     * Last list size reported by the child adapter; 0 means no report yet, so the first report can
     * never trigger a reload.
     */
    private int conversationListSize = 0;
    /**
     * Step of the selected top-menu tab, "0" at start; read by the filter listener and sent by
     * loadWelvivoMpList.
     */
    public String step = "0";

    private List<String> welvivoTabGroupList = new ArrayList<>();     //用于tab标签群显示的列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the retained view, which must first be detached from the parent it was
        // given last time, because a View can have only one parent.
        if (mViewContent == null)
            mViewContent = inflater.inflate(R.layout.fragment_welvivo_message, container, false);
        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) {
            parent.removeView(mViewContent);
        }
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        // Bundle.getString returns null when the key is absent, so clipId can be null if arguments
        // exist without "welvivo_clipId".
        if (getArguments() != null)
            clipId = getArguments().getString("welvivo_clipId");
        return mViewContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child list and its uri are set up before the first paging run, so the
        // refreshConversationList(uri) calls made when loads finish have a uri to pass.
        initView(view);

        initConversationListFragment();

        getConversationListAll();
    }

    /**
     * 获取会话列表
     */
    private void getConversationListAll() {
        Logger.debug(TAG, "getConversationListAll start timeStampConversationListByPage: " + timeStampConversationListByPage);

        // Clearing the cache and resetting the cursor lets a rerun start from the first page
        // without carrying ids over from the previous run.
        if (targetListCache == null)
            targetListCache = new ArrayList<>();
        else
            targetListCache.clear();
        timeStampConversationListByPage = 0;
        getConversationListByPage();
    }

    private void getConversationListByPage() {
        Logger.debug(TAG, "getConversationListByPage start timeStampConversationListByPage： " + timeStampConversationListByPage);
        // Requests one page of up to countConversationListByPage private conversations from the
        // cursor; onSuccess calls this method again, so paging is a chain of async requests that
        // ends at the first null or empty page.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && !conversations.isEmpty()) {
                    // Example: a page of 10 whose last conversation has sent time T makes the next
                    // request start at T.
                    timeStampConversationListByPage = conversations.get(conversations.size() - 1).getSentTime();
                    for (Conversation conversation : conversations) {
                        targetListCache.add(conversation.getTargetId());
                        Logger.info(TAG, "getConversationListByPage onSuccess  TargetId :" + conversation.getTargetId());
                    }
                    getConversationListByPage();
                } else {
                    // On the ending page each id is followed by ";", so ids "a" and "b" give
                    // "a;b;". No group query is made when no ids were collected.
                    if (targetListCache != null && targetListCache.size() != 0) {
                        String userIds = "";
                        for (String userId : targetListCache) {
                            userIds = userIds + userId + ";";
                        }
                        loadWelvivoMpGroups(userIds);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // An error stops the paging. The ids gathered so far are not sent to
                // loadWelvivoMpGroups.
                Logger.error(TAG, "getConversationListByPage onError  " + e);
            }
        }, timeStampConversationListByPage, countConversationListByPage, Conversation.ConversationType.PRIVATE);
    }

    private HomeBvo getHomeBvoToMainControll() {
        // Returns null when the activity is gone, finishing or destroyed. Otherwise the host is
        // cast to WelvivoMainActivity, so this fragment must be hosted there.
        if (null != getActivity() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            WelvivoMainController welvivoMainController = ((WelvivoMainActivity) getActivity()).getWelvivoManController();
            if (welvivoMainController != null)
                return welvivoMainController.getHomeBvo();
        }
        return null;
    }

    private void initView(View view) {
        v_state_bar = view.findViewById(R.id.v_state_bar);
        // Only a positive height replaces the bar's layout height from the XML.
        if (stateBarHeight > 0)
            v_state_bar.getLayoutParams().height = stateBarHeight;
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity instead of popping this fragment.
                getActivity().finish();
            }
        });
        fzm_iv_search = (ImageView) view.findViewById(R.id.fzm_iv_search);
        // The search icon is shown only if the host controller gives a non-blank search URL when
        // the view is built; otherwise it is GONE and gets no listener.
        HomeBvo mHomeBvo = getHomeBvoToMainControll();
        if (mHomeBvo != null && StringUtils.isNotBlank(mHomeBvo.getUserSearchURL())) {
            fzm_iv_search.setVisibility(View.VISIBLE);
            fzm_iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported before the URL is opened in SimpleBorwser.
                    postSearchClickCommiter();
                    SimpleBorwser.start(getActivity(), "", mHomeBvo.getUserSearchURL());
                }
            });
        } else
            fzm_iv_search.setVisibility(View.GONE);

        // Each icon gets its own TopMenuClickListener, but the listener keeps no state of its own
        // and changes only the fragment's fields.
        fzm_iv_top_menu_all = (ImageView) view.findViewById(R.id.fzm_iv_top_menu_all);
        fzm_iv_top_menu_all.setOnClickListener(new TopMenuClickListener());
        fzm_iv_top_menu_gtz = (ImageView) view.findViewById(R.id.fzm_iv_top_menu_gtz);
        fzm_iv_top_menu_gtz.setOnClickListener(new TopMenuClickListener());
        fzm_iv_top_menu_tg = (ImageView) view.findViewById(R.id.fzm_iv_top_menu_tg);
        fzm_iv_top_menu_tg.setOnClickListener(new TopMenuClickListener());
        fzm_iv_top_menu_bhs = (ImageView) view.findViewById(R.id.fzm_iv_top_menu_bhs);
        fzm_iv_top_menu_bhs.setOnClickListener(new TopMenuClickListener());
    }

    private void initConversationListFragment() {
        // Returning early once the child exists means the child, its uri and its listeners are
        // built only once per fragment instance.
        if (conversationListFragment != null)
            return;

        conversationListFragment = new CuttConversationListFragment();

        // The uri has the path "conversationlist" and a "false" query value for each of the
        // private, group, discussion and system types. It is stored and reused for every
        // refreshConversationList call.
        uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false").build();

        conversationListFragment.setConversationListType(1);
        conversationListFragment.setUri(uri);

        conversationListFragment.setNotifyListener(new CuttConversationListAdapter.NotifyDataSetChangedListener() {
            @Override
            public void onNotifyDataSetChanged(int listSize) {
                Logger.debug(TAG, "fragment onNotifyDataSetChanged  conversationListSize ："
                        + conversationListSize + "   listSize： " + listSize);

                // Example: reports 0 then 5 cause no reload, 5 then 6 reload the ids, and 6 then 6
                // do nothing.
                if (conversationListSize > 0 && conversationListSize != listSize) {     //数据有改变
                    getConversationListAll();       //重新获取对话框id列表
                }
                // The size is stored after the check, so each report is compared with the previous
                // one.
                conversationListSize = listSize;
            }
        });

        conversationListFragment.setFilterListener(new CuttConversationListFragment.ShouldFilterListener() {
            @Override
            public boolean onShouldFilterListener(Conversation.ConversationType conversationType, String targetId) {
                Logger.debug(TAG, "onShouldFilterListener  type: " + conversationType + "    targetId: " + targetId
                        + "    step : " + step);
                // Ids in welvivoGroupList return false only while step is "0". Ids in
                // welvivoTabGroupList return false for every step. All other ids return true.
                if (welvivoGroupList != null && welvivoGroupList.contains(targetId)) {
                    if ("0".equals(step)) {
                        Logger.debug(TAG, "onShouldFilterListener 11  return false ");
                        return false;
                    }
                }
                if (welvivoTabGroupList != null && welvivoTabGroupList.contains(targetId)) {
                    Logger.debug(TAG, "onShouldFilterListener 22 return false ");
                    return false;
                }
                return true;
            }
        });

        // Adding the child through the child fragment manager ties its lifecycle to this fragment;
        // it fills fzm_msg_container.
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fzm_msg_container, conversationListFragment);
        fragmentTransaction.commit();
    }

    /**
     * 查询直聘群列表
     */
    private void loadWelvivoMpGroups(String userIds) {
        Logger.debug(TAG, "loadWelvivoMpGroups userIds : " + userIds);

        // getMpGroups runs inside AsyncQuery.query; an exception there is logged and stored in
        // result.error instead of being thrown.
        new AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<Map<String, MpGroupsItem>>>.Result result) throws Exception {
                try {
                    result.value = zhiyueModel.getMpGroups(userIds);
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpGroups error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception ex, CommonResponseWrapper<Map<String, MpGroupsItem>> result, int category) {
                // Only a response with no exception and code 0 is used; any other outcome leaves
                // the model and both lists unchanged.
                if (ex == null && result != null && result.getCode() == 0) {
                    if (result.getData() == null) {
                        return;
                    }
                    // The model stores the whole map, including entries of other types, before the
                    // loop picks out the "welvivo" ones.
                    zhiyueModel.setMpGroupsItemMap(result.getData());   //保存聊天列表群信息
                    boolean hasUpdate = false;
                    for (Map.Entry<String, MpGroupsItem> entry : result.getData().entrySet()) {
                        String mpId = entry.getKey();
                        MpGroupsItem groupsItem = entry.getValue();
                        // Ids are only ever added to welvivoGroupList, never removed. The list is
                        // refreshed only when at least one new id arrived.
                        if ("welvivo".equals(groupsItem.getType())) {
                            if (!welvivoGroupList.contains(mpId)) {
                                Logger.debug(TAG, "loadWelvivoMpGroups welvivoGroupList.add  " + mpId);
                                welvivoGroupList.add(mpId);
                                hasUpdate = true;
                            }
                        }
                    }
                    // Refreshing only on new ids keeps a repeat load with the same data from
                    // redrawing the child list.
                    if (conversationListFragment != null && hasUpdate)
                        conversationListFragment.refreshConversationList(uri);
                }
            }
        }).execute(new Void[0]);
    }

    /**
     * 按步骤tab标签查询
     */
    private void loadWelvivoMpList() {
        Logger.debug(TAG, "loadWelvivoMpList");

        new AsyncQuery<CommonResponseWrapper<List<String>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<String>>>.Result result) throws Exception {
                try {
                    // The current step is sent along with a fixed second argument "0".
                    result.value = zhiyueModel.welvivoMpList(step, "0");
                } catch (Exception e) {
                    result.error = e;
                    Logger.exception(TAG, "loadWelvivoMpList error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<String>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception ex, CommonResponseWrapper<List<String>> result, int category) {
                if (ex == null && result != null && result.getCode() == 0) {
                    //先清空，再更新
                    welvivoTabGroupList.clear();
                    if (result.getData() != null && result.getData().size() > 0) {   //更新数据
                        welvivoTabGroupList.addAll(result.getData());
                    }
                    // The refresh runs even when the new list is empty, so ids from the previous
                    // step stop matching in the filter.
                    conversationListFragment.refreshConversationList(uri);
                }
            }
        }).execute(new Void[0]);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets the step sent to welvivoMpList and read by the filter: all "0", gtz "2", tg "10", bhs
     * "12". The clicked icon is set to its selected image first; refreshMenuIcons then resets only
     * the other three.
     */
    public class TopMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view id outside the four cases leaves step unchanged, but still reloads the list
            // and resets all four icons to their unselected images.
            switch (v.getId()) {
                case R.id.fzm_iv_top_menu_all:
                    fzm_iv_top_menu_all.setImageResource(R.drawable.icon_welvivo_mp_menu_all_select);
                    step = "0";
                    break;
                case R.id.fzm_iv_top_menu_gtz:
                    fzm_iv_top_menu_gtz.setImageResource(R.drawable.icon_welvivo_mp_menu_gtz_select);
                    step = "2";
                    break;
                case R.id.fzm_iv_top_menu_tg:
                    fzm_iv_top_menu_tg.setImageResource(R.drawable.icon_welvivo_mp_menu_tg_select);
                    step = "10";
                    break;
                case R.id.fzm_iv_top_menu_bhs:
                    fzm_iv_top_menu_bhs.setImageResource(R.drawable.icon_welvivo_mp_menu_bhs_select);
                    step = "12";
                    break;
            }
            // loadWelvivoMpList reads step, so it must run after the switch has set it.
            loadWelvivoMpList();
            refreshMenuIcons(v.getId());
        }

        public final void refreshMenuIcons(int id) {
            if (id != R.id.fzm_iv_top_menu_all)
                fzm_iv_top_menu_all.setImageResource(R.drawable.icon_welvivo_mp_menu_all);
            if (id != R.id.fzm_iv_top_menu_gtz)
                fzm_iv_top_menu_gtz.setImageResource(R.drawable.icon_welvivo_mp_menu_gtz);
            if (id != R.id.fzm_iv_top_menu_tg)
                fzm_iv_top_menu_tg.setImageResource(R.drawable.icon_welvivo_mp_menu_tg);
            if (id != R.id.fzm_iv_top_menu_bhs)
                fzm_iv_top_menu_bhs.setImageResource(R.drawable.icon_welvivo_mp_menu_bhs);
        }
    }

    /**
     * 搜索点击commiter
     */
    private void postSearchClickCommiter() {
        // Reports a search click on the list page, carrying clipId and the source "c_j_search".
        new EventReporter().report(
                EventReporter.ActionPageType.LIST_PAGE,
                "",
                EventReporter.ActionLabels.SEARCH_LABEL,
                EventReporter.ActionCodes.SEARCH_CLICK,
                clipId,
                "c_j_search",
                "",
                "");
    }

    /**
     * tab点击commiter
     */
    private void postTabClickCommiter(String targetId, int type) {
        // Maps the type number to a source string; for example, type 10 gives "c_pass", and a type
        // not listed keeps "".
        String actionSource = "";
        String actionLabel = EventReporter.ActionLabels.TAB_LABEL;
        switch (type) {
            case -1:
                actionSource = "c_select";
                break;
            case 0:
                actionSource = "c_all";
                break;
            case 1:
                actionSource = "r_hello";
                break;
            case 2:
                actionSource = "r_communicating";
                break;
            case 10:
                actionSource = "c_pass";
                break;
            case 11:
                actionSource = "c_out";
                break;
            case 12:
                actionSource = "c_inapposite";
                break;
        }

        // The report sends CHAT_USER as the target type and targetId as the target, followed by
        // the source chosen above.
        new EventReporter().report(
                EventReporter.ActionPageType.LIST_PAGE,
                "",
                actionLabel,
                EventReporter.ActionCodes.TAB_CLICK,
                "",
                EventReporter.ActionTarget.CHAT_USER,
                targetId,
                actionSource);
    }
}
