/*
 * Shows a paged history list for the jobs section. pageType chooses between the model's
 * resume-history and job-history queries, and type is passed to either one as a filter. The list
 * controller built in initList asks for pages through its refresh and load-more callbacks, and
 * both lead into getList. getList runs the query in the background, then fills or extends the
 * list. The offset field carries the server's next cursor from one page to the next, so each
 * load-more continues where the previous page stopped.
 */
package com.dormevio.zhiyue.android.view.fragment.welvivo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.SendedResumeJobActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

import cn.dorvavia.R;

/**
 * The jobs section's history lists: with page type 1 (SendedResumeJobActivity.REQUEST_PAGE_TYPE_SENDEDJOB) the jobs
 * the user sent a resume to, with page type 2 the resumes a recruiter received or talked with; the "type" argument
 * filters them. Pages load from the server's "next" cursor ("-1" marks the last page), pull to refresh starts over.
 */
public class WelvivoSendedResumeJobFragment extends Fragment implements FeedItemBinder.FeedItemClickListener,
        FeedItemBinder.ItemClickWithMetaListener {
    private static final String TAG = "WelvivoSendedResumeJobFragment";

    /**
     * Stays the sent-job page when the arguments carry no page type.
     */
    private int pageType = SendedResumeJobActivity.REQUEST_PAGE_TYPE_SENDEDJOB;
    private String type = "";
    /**
     * "0" is the cursor of the first page; it is replaced by each page's next value.
     */
    private String offset = "0";
    private ZhiyueModel zhiyueModel;
    private View contentView;
    private ListController<MixFeedItemBvo> controller;
    private FeedItemBinder.FeedHold hold;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(SendedResumeJobActivity.REQUEST_PARAM_PAGE_TYPE, pageType);
            // A missing or blank type is stored as empty text, so the query always gets a string.
            type = StringUtils.isBlank(getArguments().getString(SendedResumeJobActivity.REQUEST_PARAM_TYPE))
                    ? "" : getArguments().getString(SendedResumeJobActivity.REQUEST_PARAM_TYPE);
        }
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused. When the fragment's view is created again, the same
        // view is detached from its old parent first, because a view that still has a parent
        // cannot be added to another one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_welvivo_sended_resume_job, container, false);
            // the list asks for its first page itself, as for every next one
            initList((LoadMoreListView) contentView.findViewById(R.id.fwsrj_list));
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initList(LoadMoreListView listView) {
        controller = new ListController<MixFeedItemBvo>(getActivity(), listView, null, new FeedItemCallback<MixFeedItemBvo>() {
            @Override
            public void bindItem(View view, MixFeedItemBvo data, CommonListController.FeedPosition position) {
                if (data == null) {
                    return;
                }
                // Rows without a position are recorded as position 0.
                data.setPostion(position != null ? position.getPosition() : 0);
                // Tags each row with the page it came from: job history rows get "welvivo_jobs",
                // every other page type gets "welvivo_resumes".
                data.setFromPage(pageType == SendedResumeJobActivity.REQUEST_PAGE_TYPE_SENDEDJOB ? "welvivo_jobs" : "welvivo_resumes");
                // One FeedHold, created on the first bind, is shared by every row.
                if (hold == null) {
                    hold = new FeedItemBinder.FeedHold();
                    hold.setEnabled(true);
                }
                new FeedItemBinder(getActivity()).bindActivity(view, WelvivoSendedResumeJobFragment.this,
                        WelvivoSendedResumeJobFragment.this).bind(view, data, position, hold);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onRefresh(boolean changeType) {
                getList(true);
            }

            @Override
            public void onLoadMore(List<Object> args) {
                getList(false);
            }
        }) {
            @Override
            public int getItemLayout(MixFeedItemBvo object) {
                // Null items get the invalid-item layout, and bindItem leaves them unbound.
                return object != null ? FeedItemBinder.getLayoutId(object, true) : R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createViewHolder(View convertView, int layout) {
                return new FeedItemBinder(getActivity()).createHolder(convertView, layout);
            }
        };
    }

    private void getList(final boolean refresh) {
        new AsyncQuery<MixFeedBvo>() {
            @Override
            public void query(AsyncQuery<MixFeedBvo>.QueryResult result) throws Exception {
                // A refresh always starts from "0" and ignores the stored cursor; a load-more
                // continues from it.
                String from = refresh ? "0" : offset;
                // Only page type 2 queries resume history; any other value queries job history.
                result.result = pageType == SendedResumeJobActivity.REQUEST_PAGE_TYPE_CHATEDRESUME
                        ? zhiyueModel.welvivoResumeHis(type, from) : zhiyueModel.welvivoJobHis(type, from);
            }
        }.setCallback(new AsyncQuery.QueryCallback<MixFeedBvo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, MixFeedBvo bvo, int queryId) {
                // The query can finish after the fragment has been detached; this check keeps the
                // callback from touching the list or the activity then.
                if (!isAdded()) {
                    return;
                }
                // Called before any branch, so the loading indicator stops on errors and empty
                // pages as well.
                controller.finishLoad();
                if (error != null) {
                    Logger.error(TAG, "getList error ", error);
                }
                // An error and a null response are both handled like an empty page.
                List<MixFeedItemBvo> items = error == null && bvo != null ? bvo.getArticles() : null;
                if (items == null || items.isEmpty()) {
                    // For example, a refresh that returns nothing clears the list and shows the
                    // empty text. A load-more that returns nothing on a list that already has rows
                    // only stops further paging.
                    if (refresh || controller.getData().isEmpty()) {
                        controller.clear();
                        controller.notifyDataChanged();
                        controller.showEmptyText("");
                    } else {
                        controller.setHasMore(false);
                    }
                    return;
                }
                // The cursor moves only when a page has items, so a failed or empty load-more
                // leaves it where it was.
                offset = bvo.getNext();
                if (refresh) {
                    // A refresh replaces the rows; a load-more appends them and then asks the list
                    // to redraw.
                    controller.setData(items);
                } else {
                    controller.appendData(items);
                    controller.notifyDataChanged();
                }
                // Paging continues until the server's next cursor is "-1", for example a next of
                // "20" keeps load-more on.
                controller.setHasMore(!StringUtils.isEqual(bvo.getNext(), "-1"));
            }
        }).execute();
    }

    /**
     * Item clicks are accepted but do nothing on this screen.
     */
    @Override
    public void click(MixFeedItemBvo item) {
    }

    @Override
    public void click(MixFeedItemBvo data, int position, View convertView, MixFeedClickMeta meta) {
    }
}
