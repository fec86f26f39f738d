/*
 * Shows one paged list of live-room users in a FrameLayout, in one of four modes: mic applicants,
 * users on the mic, or the audience in two variants. The mode given at construction picks which
 * loader runs on first show, on pull-to-refresh and on load-more. Each loader fetches through the
 * model, fills the shared micUsers list and hands it to MicUserAdapter. Paging state lives in
 * nextCursor: a refresh resets it to 0 so the next response replaces the list, and each response
 * whose next value is not -1 stores that value and re-arms load-more. The adapter and view holder
 * draw each row and pass button and avatar taps to OnMicUserActionListener along with the current
 * mode.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetApplyMicUsersResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetLiveAudienceListResponse;
import com.dormevio.zhiyue.android.view.activity.live2.model.GetMicUsersResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import callback.JsonResponseCallback;
import http.HttpResponse;
import image.ImageLoader;

public class LoadMoreListLayout extends FrameLayout {

    /**
     * Mode values choose the loader, the empty-list text and the row button label; any value other
     * than 0 or 1 falls through to the audience loader.
     */
    public static final int MODE_CHATER = 0;
    public static final int MODE_MIC_USER = 1;
    public static final int MODE_AUDIENCE_MANAGER = 2;
    public static final int MODE_AUDIENCE_LIST = 3;

    /**
     * Taken once from the application singleton at construction; loadAudienceList fetches the
     * model from the singleton again instead of using this field.
     */
    public ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

    public LoadMoreListView listView;
    public TextView emptyText;
    public MicUserAdapter adapter;
    /**
     * Shared by all loaders and passed to the adapter by reference, so the adapter shows this same
     * list object; loadMicUsers replaces the reference instead of appending to it.
     */
    public List<LiveMicUserBean> micUsers = new ArrayList<>();
    public int mode = MODE_CHATER;
    public OnMicUserActionListener actionListener;
    public String liveId;
    public UserConsole.RoleEnum role;
    /**
     * Paging cursor sent with each applicant or audience request; 0 means the first page, and
     * after each page the server's next value replaces it unless that value is -1.
     */
    public int nextCursor = 0;
    public int pageSize = 20;//分页加载用户列表时，每页数量
    /**
     * Attached to the list only after a response reports more data, so load-more cannot fire
     * before the first page arrives.
     */
    public LoadMoreListView.LoadMoreListener loadMoreListener = new LoadMoreListView.LoadMoreListener() {
        @Override
        public boolean onLoadMore() {
            if (mode == MODE_CHATER) {
                loadApplyMicUsers();
            } else if (mode == MODE_MIC_USER) {
                loadMicUsers();
            } else {
                loadAudienceList();
            }
            return false;
        }
    };
    public PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Resetting the cursor makes the response handler clear micUsers before adding, so a
            // refresh replaces the list instead of appending the first page a second time.
            nextCursor = 0;
            if (mode == MODE_CHATER) {
                loadApplyMicUsers();
            } else if (mode == MODE_MIC_USER) {
                loadMicUsers();
            } else {
                loadAudienceList();
            }
        }
    };
    public OnAudienceListUpdateListener dataUpdateListener;

    /**
     * Fields are set before initView because initView builds the adapter from role and
     * actionListener and starts the first load with liveId and mode.
     */
    public LoadMoreListLayout(@NonNull Context context, String liveId, int mode, UserConsole.RoleEnum role, OnMicUserActionListener listener) {
        super(context);
        this.liveId = liveId;
        this.mode = mode;
        this.actionListener = listener;
        this.role = role;

        initView(context, mode);
    }

    public void initView(Context context, int mode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_recycleview, null);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        listView = (LoadMoreListView) view.findViewById(R.id.load_more_list);
        // Only the refresh listener is attached here; the load-more listener waits for the first
        // successful response.
        listView.setOnRefreshListener(refreshListener);
        adapter = new MicUserAdapter(getContext(), mode, role, actionListener);
        listView.setAdapter(adapter);

        addView(view);

        // The first page is requested at once, with nextCursor still 0.
        if (mode == MODE_CHATER) {
            loadApplyMicUsers();
        } else if (mode == MODE_MIC_USER) {
            loadMicUsers();
        } else {
            loadAudienceList();
        }
    }

    /**
     * Hides the list and shows a message for the current mode; the loaders call it only when the
     * list is null or empty after a successful response.
     */
    public final void updateEmptyView() {
        listView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);

        // Modes 2 and 3 both reach the final branch and share the audience message.
        if (mode == MODE_CHATER) {
            emptyText.setText("暂时没有人想上麦哦～");
        } else if (mode == MODE_MIC_USER) {
            emptyText.setText("暂时没有人在麦上，快去邀请你的观众上麦吧");
        } else {
            emptyText.setText("很遗憾，没有观众哦～");
        }
    }

    /**
     * Fetches one page of mic applicants starting at nextCursor; the cursor and page size are sent
     * as strings.
     */
    public void loadApplyMicUsers() {
        model.getApplyMicUser(LoadMoreListLayout.this, liveId, String.valueOf(nextCursor), String.valueOf(pageSize),
                new JsonResponseCallback() {
                    @Override
                    public Class parserResultBean() {
                        return GetApplyMicUsersResponse.class;
                    }

                    @Override
                    public void onResponse(HttpResponse resp) throws IOException {
                        // Ends the refresh spinner before any checks, so it stops even when the
                        // request fails or returns a nonzero code.
                        listView.onRefreshComplete();
                        if (resp.isSuccess()) {
                            GetApplyMicUsersResponse response = (GetApplyMicUsersResponse) resp.getParsedResult();
                            if (response.getCode() == 0) {

                                // Example: after a refresh nextCursor is 0, so the old rows are
                                // cleared and the new page becomes the whole list; with a cursor
                                // of 20 the new items are appended after the first 20.
                                if (nextCursor == 0) {
                                    micUsers.clear();
                                }
                                micUsers.addAll(response.getData().getItems());

                                // The same list object is passed each time; setItems calls
                                // notifyDataSetChanged so appended rows appear.
                                adapter.setItems(micUsers);

                                //如果列表为空，则显示空数据界面
                                if (micUsers == null || micUsers.size() == 0) {
                                    updateEmptyView();
                                }

                                //判断如果已经全部加载完毕，则不能显示加载更多
                                if (response.getData().getNext() == -1) {
                                    // A next value of -1 marks the last page; the cursor keeps its
                                    // old value and load-more is not re-armed.
                                    listView.setNoMoreData();
                                } else {
                                    // Otherwise the server's cursor is kept for the next load-more
                                    // call, e.g. a next of 20 makes the following request start at
                                    // 20.
                                    nextCursor = response.getData().getNext();
                                    listView.setLoadMoreListener(loadMoreListener);
                                }
                            } else {
                                // A nonzero code shows the server's message as a toast; a failed
                                // HTTP response does nothing beyond ending the refresh.
                                ToastUtils.show(getContext(), response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same paging flow as loadApplyMicUsers with a numeric cursor and size, and adds
     * debug logging, mic filtering in MODE_AUDIENCE_LIST and a notice to dataUpdateListener.
     */
    public final void loadAudienceList() {
        ZhiyueApplication.getInstance().getZhiyueModel().getLiveAudienceList(LoadMoreListLayout.this, liveId, nextCursor, pageSize,
                new JsonResponseCallback<GetLiveAudienceListResponse>() {
                    @Override
                    public void onResponse(HttpResponse resp) throws IOException {
                        // Runs the base callback's onResponse first, which the applicant loader
                        // does not do.
                        super.onResponse(resp);

                        Logger.debug("LoadMoreListLayout", String.format("request get live audience list, url: %s, params: %s, result: %s"
                                , resp.getUrl(), resp.getParams(), resp.getRawBody()));

                        listView.onRefreshComplete();

                        if (resp.isSuccess()) {
                            Logger.debug("LoadMoreListLayout", "request get live audience list success!");

                            GetLiveAudienceListResponse response = (GetLiveAudienceListResponse) resp.getParsedResult();
                            if (response.getCode() == 0) {

                                if (nextCursor == 0) {
                                    micUsers.clear();
                                }

                                // 观众列表中去掉已经上麦的用户
                                if (mode == MODE_AUDIENCE_LIST) {
                                    // Keeps only users whose index is 0 or below; users with a
                                    // positive index, shown elsewhere as already on the mic, are
                                    // left out of MODE_AUDIENCE_LIST, while MODE_AUDIENCE_MANAGER
                                    // keeps them and marks them in the row.
                                    for (LiveMicUserBean liveMicUserBean : response.getData().getItems()) {
                                        if (liveMicUserBean.getIndex() <= 0) {
                                            micUsers.add(liveMicUserBean);
                                        }
                                    }
                                } else {
                                    micUsers.addAll(response.getData().getItems());
                                }

                                adapter.setItems(micUsers);
                                // Receives the whole accumulated list after each page, not only
                                // the new page, and after any filtering.
                                if (dataUpdateListener != null) {
                                    dataUpdateListener.onAudienceListUpdate(micUsers);
                                }

                                //如果列表为空，则显示空数据界面
                                if (micUsers == null || micUsers.size() == 0) {
                                    updateEmptyView();
                                }

                                //判断如果已经全部加载完毕，则不能显示加载更多
                                if (response.getData().getNext() == -1) {
                                    listView.setNoMoreData();
                                } else {
                                    nextCursor = response.getData().getNext();
                                    listView.setLoadMoreListener(loadMoreListener);
                                }
                            } else {
                                // Failures here are only logged, with no toast, unlike the other
                                // two loaders.
                                Logger.debug("LoadMoreListLayout", String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                        response.getCode(), response.getMessage()));
                            }
                        } else {
                            Logger.debug("LoadMoreListLayout", String.format(Locale.getDefault(), "request get live audience list fail!!!, code: %d, message: %s",
                                    resp.getCode(), resp.getMessage()));
                        }
                    }

                    @Override
                    public Class<GetLiveAudienceListResponse> parserResultBean() {
                        return GetLiveAudienceListResponse.class;
                    }
                });
    }

    /**
     * Fetches all current mic users in one request with no cursor or page size.
     */
    public void loadMicUsers() {
        model.getMicUsers(LoadMoreListLayout.this, liveId, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return GetMicUsersResponse.class;
            }

            @Override
            public void onResponse(HttpResponse resp) throws IOException {
                super.onResponse(resp);

                listView.onRefreshComplete();
                // No-more-data is set before the result is checked, so load-more stays off in this
                // mode even when the request fails.
                listView.setNoMoreData();

                if (resp.isSuccess()) {
                    GetMicUsersResponse response = (GetMicUsersResponse) resp.getParsedResult();
                    if (response.getCode() == 0) {
                        // Replaces the list reference with the response data, so the null check
                        // below covers a missing data field; nextCursor is neither read nor
                        // changed here.
                        micUsers = response.getData();
                        adapter.setItems(micUsers);

                        //如果列表为空，则显示空数据界面
                        if (micUsers == null || micUsers.size() == 0) {
                            updateEmptyView();
                        }
                    } else {
                        ToastUtils.show(getContext(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 观众列表更新监听器
     */
    public interface OnAudienceListUpdateListener {
        /**
         * Called from loadAudienceList with the list the layout holds, so a listener that keeps
         * the reference sees later pages appended to the same object.
         */
        void onAudienceListUpdate(List<LiveMicUserBean> dataList);
    }

    /**
     * Only audience loads notify this listener; setting it before the first response arrives lets
     * it receive the first page.
     */
    public void setOnDataUpdateListener(OnAudienceListUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }

    /**
     * Static adapter with no reference to the layout; it shows whatever list setItems last passed
     * in and reads mode and role fixed at construction.
     */
    public static class MicUserAdapter extends BaseAdapter {

        public Context context;
        public List<LiveMicUserBean> items;
        public int mode;
        public OnMicUserActionListener listener;
        public UserConsole.RoleEnum role;

        public MicUserAdapter(Context context, int mode, UserConsole.RoleEnum role, OnMicUserActionListener listener) {
            this.context = context;
            this.mode = mode;
            this.listener = listener;
            this.role = role;
        }

        public void setItems(List<LiveMicUserBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so a null result passed in by loadMicUsers shows as
            // an empty list.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated and its holder stored in the tag only when no
            // convertView is given, and reused rows get their holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_micuser_list, null);
                MicUserViewHolder viewHolder = new MicUserViewHolder();
                viewHolder.bindViews(convertView);
                convertView.setTag(viewHolder);
            }

            MicUserViewHolder viewHolder = (MicUserViewHolder) convertView.getTag();

            LiveMicUserBean bean = items.get(position);

            // Both listeners are replaced on every bind so that a recycled row acts on its current
            // bean and not on the one it showed before.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In audience-manager mode, taps on a user with a positive index are ignored,
                    // matching the on-mic label bind shows for them; every other tap goes to the
                    // listener with the user's id, index and mode.
                    if (mode == MODE_AUDIENCE_MANAGER && bean.getIndex() > 0) {
                        //不处理
                    } else {
                        if (listener != null) {
                            listener.onBtnClick(bean.getUserId(), bean.getIndex(), mode);
                        }
                    }
                }
            });
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAvatarClick(bean.getUserId());
                    }
                }
            });
            viewHolder.bind(bean, mode, role);

            return convertView;
        }
    }

    /**
     * Holds the four child views of one row so getView looks them up only once per inflated row.
     */
    public static class MicUserViewHolder {
        public ImageView avatar;
        public TextView name;
        public ImageView sex;
        public TextView button;

        public void bindViews(View view) {
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(io.rong.sight.R.id.name);
            sex = (ImageView) view.findViewById(R.id.sex);
            button = (TextView) view.findViewById(R.id.btn);
        }

        public void bind(LiveMicUserBean bean, int mode, UserConsole.RoleEnum role) {
            ImageLoader.getInstance().display(avatar, bean.getHeadImg());

            name.setText(bean.getNickname());

            // A sex value of 2 picks the woman icon; any other value, including 0, shows the man
            // icon.
            sex.setImageResource(bean.getSex() == 2 ? R.drawable.live_sex_woman : R.drawable.live_sex_man);

            // Only the MASTER role sees the action button; for other roles it is hidden, though
            // the switch below still sets its text and style.
            if (role == UserConsole.RoleEnum.MASTER) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }

            // Mode values outside the four constants leave the button's text and style as the
            // recycled row last had them.
            switch (mode) {
                case MODE_CHATER:
                    button.setText("同意上麦");
                    button.setBackgroundResource(R.drawable.live_common_btn_bg);
                    button.setTextColor(Color.WHITE);
                    break;
                case MODE_MIC_USER:
                    button.setText("管理");
                    button.setBackgroundResource(R.drawable.live_common_btn_bg);
                    button.setTextColor(Color.WHITE);
                    break;
                case MODE_AUDIENCE_MANAGER:
                    // 判断是否在麦上，在麦上不显示操作按钮，只显示在麦上label
                    if (bean.getIndex() > 0) {
                        button.setText("已在麦上");
                        // setBackgroundColor replaces the drawable background, which is why every
                        // other branch sets the drawable again for rows that are reused.
                        button.setBackgroundColor(Color.TRANSPARENT);
                        button.setTextColor(Color.parseColor("#999999"));
                    } else {
                        button.setText("邀请上麦");
                        button.setBackgroundResource(R.drawable.live_common_btn_bg);
                        button.setTextColor(Color.WHITE);
                    }
                    break;
                case MODE_AUDIENCE_LIST:
                    button.setText("邀请上麦");
                    button.setBackgroundResource(R.drawable.live_common_btn_bg);
                    button.setTextColor(Color.WHITE);
                    break;
            }
        }

    }

    /**
     * Receives row taps; currentMode lets one listener tell which list a tap came from, and index
     * is the bean's index as the row saw it.
     */
    public interface OnMicUserActionListener {
        void onBtnClick(String uid, int index, int currentMode);

        void onAvatarClick(String uid);
    }
}
