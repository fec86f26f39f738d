/*
 * Shows the feed items of one message group whose id arrives in the MSG_ID extra, loading the
 * items page by page with a server-supplied cursor. The ListController calls refreshNew on refresh
 * and getMore on load-more. refreshNew resets the cursor and replaces the items, while getMore
 * sends the current cursor and appends. The two requests share the offset field, and a next value
 * of "-1" ends paging. Each bound item is tagged with the report type for statistics, and clicks
 * record a view stamp. The header's title and time come from the clip in the refresh response.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.List;

import http.HttpResponse;

import callback.JsonResponseCallback;

public class MsgListActivity extends ZhiyueSlideActivity {

    private LoadMoreListView loadMoreListView;
    /**
     * Read from the MSG_ID extra, so it is null when the activity is started without it.
     */
    private String msgId;
    /**
     * Cursor sent with each request. It is "" for the first page, then set to the previous
     * response's next value, and "-1" means there are no more pages.
     */
    private String offset;
    /**
     * Optional extra that is absent with the one-argument start, in which case it is null. It is
     * copied into each item's subEntry during binding.
     */
    private String reportType;
    private ZhiyueModel zhiyueModel;

    /**
     * Created in onCreateImpl and used by both request callbacks, so neither request may complete
     * before it exists.
     */
    ListController<MixFeedItemBvo> controller;

    public final static String MSG_ID = "MSG_ID";
    public final static String REPORT_TYPE = "REPORT_TYPE";
    public final static String TIME = "time";

    private void initHeader(String string) {
        TextView textView = (TextView) findViewById(R.id.tv_amw_title);
        textView.setText(string);
    }


    /**
     * onRefreshComplete runs before any data check, so it happens even for failed responses. A
     * successful response with a non-null list replaces the items, and an empty list clears them
     * instead.
     */
    private void refreshNew() {
        offset = "";
        zhiyueModel.groupMsg(MsgListActivity.this, msgId, offset, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return MixFeedBvo.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return super.parserResultListOrMap();
            }

            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                controller.onRefreshComplete();
                if (httpResponse.isSuccess()) {
                    if (httpResponse.getData() != null && httpResponse.getData() instanceof MixFeedBvo) {
                        MixFeedBvo dataBvo = (MixFeedBvo) httpResponse.getData();
                        List<MixFeedItemBvo> articles = dataBvo.getArticles();
                        if (articles != null) {
                            offset = dataBvo.getNext();

                            if (articles.size() > 0) {
                                controller.setItems(articles);
                                // Example: next "20" keeps paging on, and getMore then sends "20",
                                // while next "-1" turns paging off.
                                controller.setHasMore(!StringUtils.isEqual(offset, "-1"));

                            } else {
                                controller.clearItems();
                                controller.notifyDataChanged();
                                controller.setEmptyMessage("");
                            }
                        }
                        // The clip is checked separately from the article list, so the header's
                        // title and time update even when the list is null.
                        ClipInfo t = dataBvo.getClip();
                        if (t != null) {
                            TextView tvtime = (TextView) findViewById(R.id.tv_akwf_time);
                            tvtime.setText(DateUtils.format(t.getCreateTime()));
                            tvtime.setVisibility(View.VISIBLE);
                            initHeader(t.getName());
                        }
                    }
                }
            }
        });

    }


    /**
     * Leaves REPORT_TYPE unset, so item subEntry values end up null.
     */
    public static void start(Activity from, String id) {
        Intent intent = new Intent(from, MsgListActivity.class);
        intent.putExtra(MSG_ID, id);
        from.startActivity(intent);
    }

    public static void start(Activity from, String id, String reportType) {
        Intent intent = new Intent(from, MsgListActivity.class);
        intent.putExtra(MSG_ID, id);
        intent.putExtra(REPORT_TYPE, reportType);
        from.startActivity(intent);
    }


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_key_word_feed);
        super.initSlidingMenu();
        menu.setTouchModeAbove(0);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        findViewById(R.id.iv_amw_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        msgId = intent.getStringExtra(MSG_ID);
        reportType = intent.getStringExtra(REPORT_TYPE);
        loadMoreListView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
        // The controller is built with layout selection and holder creation overridden below, and
        // its load callbacks map refresh to refreshNew and load-more to getMore.
        controller = new ListController<MixFeedItemBvo>(this, loadMoreListView, null, new FeedItemCallback<MixFeedItemBvo>() {

            @Override
            public void bind(View convertView, MixFeedItemBvo item, CommonListController.FeedPosition feedPosition) {
                super.bind(convertView, item, feedPosition);
                // Tags the item each time it is bound, so later readers of the item know its
                // entry, subEntry and list position.
                item.entry = EventReporter.ActionLabels.FEED;
                item.subEntry = reportType;
                if (feedPosition != null) {
                    item.position = feedPosition.getPosition();
                }
                FeedItemBinder binder = new FeedItemBinder(MsgListActivity.this);
                // bindItem returns an object whose setItemClickListener attaches the click
                // recorder below to the same view.
                binder.bindItem(convertView, item, feedPosition, null).setItemClickListener(convertView, new FeedItemBinder.ItemClickListener() {
                    @Override
                    public void click(MixFeedItemBvo item) {
                        VoArticleDetail article = item.getArticle();
                        // The article id falls back to "0" when there is no article or its id is
                        // empty, and the category falls back to NORMAL when there is no article.
                        String articleId = article != null && !StringUtils.isEmpty(article.getId()) ? article.getId() : "0";
                        ViewArticleCommiter.ViewArticleStamp stamp = ViewArticleCommiter.createStamp(ViewArticleCommiter.OtherEntry.MESSAGE_SUBJECT,
                                articleId, item.getPostion(), article == null ? ViewArticleCommiter.CatType.NORMAL : ViewArticleCommiter.getCatType(article));
                        stamp.source = "notice";
                        StatisticalUtil.record(stamp);
                    }
                }, null);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onLoadMore(List<Object> localData) {
                getMore();
            }

            @Override
            public void onRefresh(boolean isFromCache) {
                refreshNew();
            }
        }) {
            @Override
            public int getItemLayout(MixFeedItemBvo mixFeedItemBvo) {
                // A null item gets the invalid-item layout, so the list still has a view to
                // inflate.
                if (mixFeedItemBvo != null) {
                    return FeedItemBinder.getLayoutId(mixFeedItemBvo, true);
                }
                return R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createViewHolder(View view, int layout) {
                FeedItemBinder binder = new FeedItemBinder(MsgListActivity.this);
                return binder.createHolder(view, layout);
            }
        };
        // Disables pull-to-refresh, so users cannot trigger refreshes by pulling.
        loadMoreListView.setPullToRefreshEnabled(false);
    }

    @Override
    public void setStatusBar() {
        // The white status bar with dark font is applied only where dark font is supported, and
        // otherwise the default bar is left unchanged.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();

    }

    /**
     * Appends the next page. An empty page appends nothing and ends paging. Success
     * is judged by the data type alone.
     */
    private void getMore() {

        // Uses the current offset without resetting it, so each call continues from where the last
        // response ended.
        zhiyueModel.groupMsg(MsgListActivity.this, msgId, offset, new JsonResponseCallback() {
            @Override
            public Class parserResultBean() {
                return MixFeedBvo.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return super.parserResultListOrMap();
            }

            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                // Runs before the type check, like the refresh path, so loading completes even
                // when the response carries no page.
                controller.onRefreshComplete();
                if (httpResponse.getData() != null && httpResponse.getData() instanceof MixFeedBvo) {
                    MixFeedBvo dataBvo = (MixFeedBvo) httpResponse.getData();
                    List<MixFeedItemBvo> articles = dataBvo.getArticles();
                    if (articles != null) {
                        offset = dataBvo.getNext();
                        offset = dataBvo.getNext();
                        if (articles.size() > 0) {
                            controller.appendItems(articles);
                        }
                        // Example: a page of 10 items with next "30" keeps paging on, while an
                        // empty page or next "-1" turns it off.
                        controller.setHasMore(articles.size() > 0 && !StringUtils.isEqual(offset, "-1"));
                    }
                }
            }
        });

    }
}
