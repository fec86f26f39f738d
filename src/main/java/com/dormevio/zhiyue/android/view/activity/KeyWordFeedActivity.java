/*
 * Shows a paged feed for one keyword or category tag, together with a follow button and a banner
 * that asks the user to enable notifications. onCreateImpl reads clipId, categoryId, name and type
 * from the intent, sets the title, queries the follow state and builds a ListController. That
 * controller's refresh and load-more callbacks call refreshNew and getMore. Paging state lives in
 * offset and inform: refreshNew resets them and replaces the list, getMore sends them and appends,
 * and an offset of "-1" ends paging. Following needs a non-anonymous user; otherwise login opens,
 * and a login result of 1 retries the follow with the stored state.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleImageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCodeData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.NotificationUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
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

public class KeyWordFeedActivity extends ZhiyueSlideActivity {

    ListController<MixFeedItemBvo> controller;
    /**
     * Next-page cursor returned by the server; refreshNew resets it to "", and "-1" means no more
     * pages.
     */
    private String offset;
    /**
     * Value returned with each page and sent back unchanged with the next getMore request.
     */
    private String inform;
    private LoadMoreListView loadMoreListView;
    public static final String CLIPID = "clipId";
    public static final String CATEGORYID = "categoryId";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    private String clipId;
    private String categoryId;
    private String name;
    private String type;
    private ZhiyueModel zhiyueModel;
    private View mViewFollow;
    private TextView tvKeyDesc;
    private TextView tvKeyFollow;
    /**
     * Request code for VipLoginActivity; onActivityResult matches on it to resume a follow that
     * login interrupted.
     */
    private int REQUEST_CODE_TO_LOGIN = 102;
    /**
     * Follow state from the server, where 1 shows "已关注" (following). Each click passes it to
     * follow(), which flips it after a successful response.
     */
    int foll;
    /**
     * Reported as the entry label when a subscribe click is committed.
     */
    private static String entry = EventReporter.ActionLabels.KEYWORD_FEED;
    /**
     * Sent as the tags argument in both feed requests; nothing in this class changes it.
     */
    private String tags = "";
    private View ll_akwf_open_notification;

    /**
     * Passes "" as type, which makes initFollow use the "相关帖子" (related posts) label.
     */
    public static void start(Activity activity, String clipId, String categoryId, String name) {
        start(activity, clipId, categoryId, name, "");
    }

    public static void start(Activity activity, String clipId, String categoryId, String name, String type) {
        Intent intent = new Intent(activity, KeyWordFeedActivity.class);
        intent.putExtra(CLIPID, clipId);
        intent.putExtra(CATEGORYID, categoryId);
        intent.putExtra(NAME, name);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries with the foll value initFollow stored, so a successful login completes the same
        // toggle the user tapped.
        if (requestCode == REQUEST_CODE_TO_LOGIN
                && resultCode == 1) {
            follow(foll);
        }
    }


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_key_word_feed);
        initSlidingMenu();
        // menu comes from the superclass and exists only after initSlidingMenu, so this call must
        // follow it.
        menu.setTouchModeAbove(0);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        ll_akwf_open_notification = findViewById(R.id.ll_akwf_open_notification);
        findViewById(R.id.btn_akwf_open_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtils.openNotificationSettings(KeyWordFeedActivity.this);
            }
        });
        // The extras are read before initHeader and initFollow, which use name, type and
        // categoryId.
        Intent intent = getIntent();
        clipId = intent.getStringExtra(CLIPID);
        categoryId = intent.getStringExtra(CATEGORYID);
        name = intent.getStringExtra(NAME);
        type = intent.getStringExtra(TYPE);

        initHeader();
        initFollow();

        loadMoreListView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
        // bindItem tags each entity with statistics labels before binding its view. The item click
        // records a view stamp for the keyword feed.
        controller = new ListController<MixFeedItemBvo>(this, loadMoreListView, null, new FeedItemCallback<MixFeedItemBvo>() {
            @Override
            public void bindItem(View convertView, MixFeedItemBvo entity, CommonListController.FeedPosition pos) {
                super.bindItem(convertView, entity, pos);
                entity.entry = EventReporter.ActionLabels.KEYWORD_FEED;
                entity.entryId = categoryId;
                // For type "1" this gives KEYWORD_TAG + "_1"; with type "" the value ends in a
                // bare underscore.
                entity.subEntry = EventReporter.ActionCodes.KEYWORD_TAG + "_" + type;
                if(pos!=null) {
                    entity.position = pos.getPosition();
                }
                new FeedItemBinder(KeyWordFeedActivity.this).bindView(convertView, entity, pos, null).setOnItemClick(convertView, new FeedItemBinder.ItemClickListener() {
                    @Override
                    public void click(MixFeedItemBvo itemBvo) {
                        ArticleImageBvo articleBvo = itemBvo.getArticle();
                        // "0" is reported when the item has no article or the article id is blank.
                        String articleId = "0";
                        if(articleBvo!=null&&!StringUtils.isBlank(articleBvo.getId())){
                            articleId=articleBvo.getId();
                        }
                        ViewArticleCommiter.ViewArticleStamp s =ViewArticleCommiter.createStamp(ViewArticleCommiter.OtherEntry.KEYWORD_FEED,articleId,itemBvo.getPostion(), ViewArticleCommiter.CatType.NORMAL);
                        s.source="keywordFeed";
                        StatisticalUtil.record(s);
                    }
                },null);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onLoadMore(List<Object> datas) {
                getMore();
            }

            @Override
            public void onRefresh(boolean isLoadingNext) {
                refreshNew();
            }
        }) {
            @Override
            public int getItemLayoutId(MixFeedItemBvo o) {
                // A null item gets the invalid-item layout instead of one chosen by
                // FeedItemBinder.
                if (o != null)
                    return FeedItemBinder.getLayoutId(o, true);
                return R.layout.feed_item_invalid;
            }

            @Override
            public CommonListController.ItemHolder createItemHolder(View view, int viewType) {
                return new FeedItemBinder(KeyWordFeedActivity.this).createItemHolder(view, viewType);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the banner hides after the user turns notifications on in
        // settings and comes back.
        ll_akwf_open_notification.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE :View.VISIBLE);
    }

    /**
     * The follow row stays hidden until the follow-state request succeeds. The description text is
     * set right away, with type "1" giving "相关职位" (related positions).
     */
    private void initFollow() {
        mViewFollow = findViewById(R.id.ll_akwf_follow);
        mViewFollow.setVisibility(View.GONE);
        tvKeyDesc = (TextView) findViewById(R.id.tv_akwf_key_desc);
        tvKeyFollow = (TextView) findViewById(R.id.tv_akwf_follow);
        if (StringUtils.isEqual("1", type)) {
            tvKeyDesc.setText(name + "相关职位：");
        } else {
            tvKeyDesc.setText(name + "相关帖子：");
        }

        zhiyueModel.followingTag(this, categoryId, type, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    NormalResultCode mResultCode = (NormalResultCode) response.getResult();
                    if (mResultCode != null) {
                        NormalResultCodeData data = mResultCode.getData();
                        if (data != null) {
                            // If data is null, foll keeps its default 0 and the button text is
                            // left unset, yet the row is still shown below.
                            foll = data.getFollowing();
                            if (foll == 1) {
                                tvKeyFollow.setText("已关注");
                                tvKeyFollow.setTextColor(getResources().getColor(R.color.iOS7_b));
                                tvKeyFollow.setBackgroundResource(R.drawable.shape_e0_2);
                            } else {
                                tvKeyFollow.setText("关注");
                                tvKeyFollow.setTextColor(getResources().getColor(R.color.font_white));
                                tvKeyFollow.setBackgroundResource(R.drawable.shape_h0_2);
                            }
                        }
                        mViewFollow.setVisibility(View.VISIBLE);
                        // The click handler is attached only after a successful state query, so
                        // the button does nothing before then.
                        tvKeyFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                User user = zhiyueModel.getUser();
                                // Only a logged-in, non-anonymous user follows directly; anyone
                                // else goes to login first.
                                if (user != null && !user.isAnonymous()) {
                                    follow(foll);
                                } else {
                                    VipLoginActivity.startForResult(KeyWordFeedActivity.this, REQUEST_CODE_TO_LOGIN);
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public Class parserResultBean() {
                return NormalResultCode.class;
            }
        });
    }

    /**
     * The argument is the current state, not the wanted one. For example, foll 0 becomes
     * follow(0); if the server answers result 0, foll becomes 1, a subscribe click is reported and
     * the button shows "已关注". Any other state unfollows and resets the button to "关注".
     */
    private void follow(int follow) {
        // Disabled for the duration of the request so repeated taps cannot send overlapping
        // toggles.
        tvKeyFollow.setClickable(false);
        zhiyueModel.follow(this, categoryId, follow, type, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                // Re-enabled before the result checks so a failed request does not leave the
                // button dead.
                tvKeyFollow.setClickable(true);
                if (response.isSuccess()) {
                    NormalResultCode mResultCode = (NormalResultCode) response.getResult();
                    if (mResultCode != null) {
                        // Only a result code of 0 changes foll and the button; any other code
                        // leaves both as they were.
                        if (mResultCode.getResult() == 0) {
                            if (follow == 0) {
                                foll = 1;
                                new UserClickCommiter(ZhiyueApplication.getInstance()).commit("subscribe", "", entry, categoryId, null);
                                tvKeyFollow.setText("已关注");
                                tvKeyFollow.setTextColor(getResources().getColor(R.color.iOS7_b));
                                tvKeyFollow.setBackgroundResource(R.drawable.shape_e0_2);
                            } else {
                                foll = 0;
                                tvKeyFollow.setText("关注");
                                tvKeyFollow.setTextColor(getResources().getColor(R.color.font_white));
                                tvKeyFollow.setBackgroundResource(R.drawable.shape_h0_2);
                            }

                        }
                    }
                }
            }

            @Override
            public Class parserResultBean() {
                return NormalResultCode.class;
            }
        });
    }

    private void initHeader() {
        View view = this.findViewById(R.id.iv_amw_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = ((TextView) this.findViewById(R.id.tv_amw_title));
        title.setText(name);
    }

    /**
     * Sends the current cursor pair and appends the returned page. finishLoading runs on every
     * response so the list's loading state always ends. This method accepts any response whose
     * result is a MixFeedBvo.
     */
    private void getMore() {
        zhiyueModel.categoryItems(this, categoryId, clipId, offset, inform, tags, type, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                controller.finishLoading();
                if (response.getResult() != null && response.getResult() instanceof MixFeedBvo) {
                    MixFeedBvo meta = (MixFeedBvo) response.getResult();
                    List<MixFeedItemBvo> article = meta.getArticles();
                    if (article != null) {
                        inform = meta.getInform();
                        offset = meta.getNext();
                        inform = meta.getInform();
                        offset = meta.getNext();
                        // An empty page appends nothing and leaves hasMore as it was.
                        if (article.size() > 0) {
                            controller.appendData(article);
                            // hasMore turns false only when the server's next cursor equals "-1".
                            controller.setHasMore(StringUtils.isEqual(offset, "-1")?false:true);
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
     * Both cursor fields are cleared first and "" is sent explicitly, so the request always asks
     * for the first page.
     */
    private void refreshNew() {
        offset = "";
        inform = "";
        zhiyueModel.categoryItems(this, categoryId, clipId, "", "", tags, type, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                controller.finishLoading();
                // Unlike getMore, this also requires response.isSuccess before touching the list.
                if (response.isSuccess() && response.getResult() != null && response.getResult() instanceof MixFeedBvo) {

                    MixFeedBvo meta = (MixFeedBvo) response.getResult();
                    List<MixFeedItemBvo> article = meta.getArticles();
                    if (article != null) {
                        inform = meta.getInform();
                        offset = meta.getNext();
                        if (article.size() > 0) {
                            // setData replaces the existing rows rather than appending to them.
                            controller.setData(article);
                            controller.setHasMore(StringUtils.isEqual(offset, "-1")?false:true);
                        } else {
                            // An empty first page clears the old rows and redraws the list with an
                            // empty text of "".
                            controller.clearData();
                            controller.notifyDataChanged();
                            controller.setEmptyText("");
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

    @Override
    public void setStatusBar() {
        // On devices without dark status-bar font support, this returns early and leaves the
        // status bar untouched.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.bg_white);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.keyboardMode(512);
        mImmersionBar.init();
    }

}
