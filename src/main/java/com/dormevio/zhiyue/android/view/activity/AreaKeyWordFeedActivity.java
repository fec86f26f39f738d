/*
 * Shows a paged article feed for one id passed in by start(), titled with the passed name.
 * onCreateImpl reads the two extras, wires the back button and builds a ListController whose
 * refresh and load-more callbacks call refreshNew and getMore. Both request pages through
 * ZhiyueModel.areaArticles and share the offset field as a cursor: refresh sends "" and stores the
 * server's next value, load-more sends that stored value, and a next value of "-1" marks the last
 * page. Each bound feed item is tagged for event reporting and reports an article view when
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleImageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.List;

import http.HttpResponse;

import callback.JsonResponseCallback;

/**
 * 区域关键词信息流页面
 */
public class AreaKeyWordFeedActivity extends ZhiyueSlideActivity {

    /**
     * Obtained from the application in onCreateImpl; both fetch methods need it set first.
     */
    private ZhiyueModel zhiyueModel;
    private String areaId;
    private String areaName;

    private LoadMoreListView loadMoreListView;
    ListController<MixFeedItemBvo> controller;

    /**
     * Paging cursor: "" for the first page, then the next value from the last response.
     */
    private String offset;
    public static final String AREA_ID = "areaId";
    public static final String AREA_NAME = "areaName";

    private void initHeader(String areaName) {
        TextView tvManageTitle = (TextView) findViewById(R.id.tv_amw_title);
        tvManageTitle.setText(areaName);
    }

    private void refreshNew() {
        // Cleared before the request, so a load-more started before this response arrives also
        // sends "".
        offset = "";
        zhiyueModel.areaArticles(this, areaId, "", new JsonResponseCallback() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                // Loading state ends on every response, including failures, which leave the list
                // as it was.
                controller.finishLoading();
                if (response.isSuccess() && response.getData() != null && response.getData() instanceof MixFeedBvo) {
                    final MixFeedBvo data = (MixFeedBvo) response.getData();
                    final List<MixFeedItemBvo> articles = data.getArticles();
                    if (articles != null) {
                        offset = data.getNext();
                        if (articles.size() > 0) {
                            // Replaces the whole list; hasMore stays true unless next is "-1",
                            // e.g. next "20" keeps paging.
                            controller.replaceItems(articles);
                            controller.setHasMore(!StringUtils.equals(offset, "-1"));
                        } else {
                            // An empty first page clears the old items and shows the no-data view
                            // with empty text.
                            controller.clearItems();
                            controller.showNoData();
                            controller.setNoDataText("");
                        }
                    }
                }
            }


            @Override
            public Class parserResultBean() {
                return MixFeedBvo.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return super.parserResultListOrMap();
            }
        });
    }

    /**
     * 跳转至关键词信息流
     */
    public static void start(Activity activity, String keywordId, String keywordName) {
        // The keyword id and name travel as the AREA_ID and AREA_NAME extras that onCreateImpl
        // reads back.
        Intent intent = new Intent(activity, AreaKeyWordFeedActivity.class);
        intent.putExtra(AREA_ID, keywordId);
        intent.putExtra(AREA_NAME, keywordName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.activity_area_key_word_feed);
        super.initSlidingMenu();
        menu.setTouchModeAbove(0);

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        findViewById(R.id.iv_amw_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaKeyWordFeedActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        areaId = intent.getStringExtra(AREA_ID);
        areaName = intent.getStringExtra(AREA_NAME);
        initHeader(areaName);

        loadMoreListView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);

        // The third argument is null; item binding and paging are handled by the two callbacks and
        // the overrides below.
        controller = new ListController<MixFeedItemBvo>(this, loadMoreListView, null, new FeedItemCallback<MixFeedItemBvo>() {
            @Override
            public void onItemBind(View v, MixFeedItemBvo item, CommonListController.FeedPosition location) {
                super.onItemBind(v, item, location);
                // The item carries this screen's entry labels and areaId before it is bound, and
                // they are set again on every bind.
                item.entry = EventReporter.ActionLabels.KEYWORD_FEED;
                item.entryId = areaId;
                item.subEntry = EventReporter.ActionCodes.KEYWORD_FEED;
                FeedItemBinder feedItemBinder = new FeedItemBinder(AreaKeyWordFeedActivity.this);
                feedItemBinder.bind(v, item, location, null).setClickListener(v, new FeedItemBinder.ItemClickListener() {
                    @Override
                    public void click(MixFeedItemBvo item) {
                        ViewArticleCommiter.ViewArticleStamp stamp = null;
                        ArticleImageBvo article = item.getArticle();
                        String articleId = "0";
                        // Falls back to "0" when the item has no article or the article id is
                        // blank.
                        if (article != null && !StringUtils.isBlank(article.getId())) {
                            articleId = article.getId();
                        }
                        stamp = ViewArticleCommiter.createStamp(ViewArticleCommiter.OtherEntry.KEYWORD_FEED, articleId, item.getPostion(), ViewArticleCommiter.CatType.NORMAL);
                        stamp.source = "keywordFeed";
                        StatisticalUtil.commitViewArticle(stamp);
                    }
                }, null);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onLoadMore(List<Object> result) {
                // Load-more and refresh from the list route to getMore and refreshNew.
                getMore();
            }

            @Override
            public void onRefresh(boolean velocty) {
                refreshNew();
            }
        }) {

            @Override
            public int getItemLayout(MixFeedItemBvo item) {
                // A null item gets the invalid-item layout instead of going through resolveLayout.
                if (item != null) {
                    return FeedItemBinder.resolveLayout(item, true);
                }
                return R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createItemHolder(View view, int layoutId) {
                return new FeedItemBinder(AreaKeyWordFeedActivity.this).createHolder(view, layoutId);
            }
        };

    }

    @Override
    public void setStatusBar() {
        // Returns without touching mImmersionBar when a dark status bar font is unsupported.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(512)
                .init();
    }
    private void getMore() {
        // Sends the cursor stored by the previous refresh or load-more response.
        zhiyueModel.areaArticles(this, areaId, offset, new JsonResponseCallback() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                controller.finishLoading();
                // Unlike refresh, this does not check isSuccess. It appends only a non-empty page,
                // and an empty page ends paging.
                if (response.getData() != null && response.getData() instanceof MixFeedBvo) {
                    final MixFeedBvo data = (MixFeedBvo) response.getData();
                    final List<MixFeedItemBvo> articles = data.getArticles();
                    if (articles != null) {
                        offset = data.getNext();
                        offset = data.getNext();
                        if (articles.size() > 0) {
                            controller.appendItems(articles);
                        }
                        // E.g. 10 items with next "-1" are appended and paging stops, while 10
                        // items with next "40" keep it on.
                        controller.setHasMore(articles.size() > 0 && !StringUtils.equals(offset, "-1"));
                    }
                }
            }


            @Override
            public Class parserResultBean() {
                return MixFeedBvo.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return super.parserResultListOrMap();
            }
        });
    }
}
