/*
 * Shows one article's detail page. refresh loads the article by the IntentExtras.ITEM_ID extra, or
 * by the articleId extra when that is absent. showArticle then fills the list header (title, time,
 * text, pictures), the creator row, the like state and count, and the comment list. The like,
 * comment and share buttons do nothing while the inherited article field is null, and the like and
 * comment buttons send anonymous users to login first. A like change and a return from the comment
 * input both call refresh, so the page reloads from the server rather than patching views in
 * place.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputActivity;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.List;

import app.api.ApiEndpoints;
import app.comment.CommentAdapter;
import app.json.ArticleCreatorInfoView;
import app.like.LikeController;
import app.like.LikeView;
import app.share.ShareTargetList;
import cn.dorvavia.R;
import image.ImageLoader;
import media.CommentConfig;
import profile.IntentExtras;

/**
 * An article's detail screen: the article read from its body address (title, time, text, pictures), its creator's
 * row (follow, private chat), its comments, the reader's like, writing a comment and sharing it. The views on it
 * report their clicks through {@link #onCommonClipClickCommit}; a job article shows an apply button that pages can set.
 */
public class ArticleForumActivity extends ArticleActivityView {

    /**
     * Intent key read by getArticleId; it is the id loaded when no IntentExtras.ITEM_ID extra is
     * present, and the id reported with click events.
     */
    public static final String EXTRA_ARTICLE_ID = "articleId";
    /**
     * Request code handed to CommentInputActivity; onActivityResult reloads the article when it
     * comes back.
     */
    public static final int REQUEST_CODE_COMMENT = 11;

    /** The part under the header (the creator's row), hidden once the reader follows the creator. */
    public View headerBelowContent;
    private Button applyButton;
    private View contentView;
    private CommentAdapter commentAdapter;
    private LikeView likeView;
    /**
     * Set by the first scrollToComment call that has comments, so later refreshes after a like or
     * a comment keep the reader's scroll position.
     */
    private boolean scrolled;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.coreview_article_forum);
        headerBelowContent = findViewById(R.id.ll_caf_header_below);
        applyButton = findViewById(R.id.bt_caf_apply);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        ListView commentList = findViewById(R.id.lv_caf_comments);
        // Inflated against the list so the list's layout params apply, but not attached; it is
        // added as a non-selectable header, which shifts every comment's list position by the
        // header count.
        contentView = getLayoutInflater().inflate(R.layout.article_forum_content, commentList, false);
        commentList.addHeaderView(contentView, null, false);
        commentAdapter = new CommentAdapter(this, zhiyueModel, zhiyueApplication.getImageLoader(),
                new CommentConfig(R.layout.article_comment_item), getLayoutInflater(), null, getArticleId());
        commentList.setAdapter(commentAdapter);

        // Wraps the agree area, its icon and its count, with the off and on drawables it switches
        // between.
        likeView = new LikeView(findViewById(R.id.ll_caf_agree), findViewById(R.id.iv_caf_agree),
                findViewById(R.id.tv_caf_agree_count), R.drawable.caf_like_off, R.drawable.caf_like_on, true);
        findViewById(R.id.ll_caf_agree).setOnClickListener(v -> {
            // Before the first load finishes, taps on the like area are ignored.
            if (article == null) {
                return;
            }
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(this);
                return;
            }
            agreeArticle(new LikeController.LikeListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onAgreeChanged(boolean agreed, LikeResult likeResult, Article target) {
                    // Rather than adjusting the count locally, the whole article is read again to
                    // get the new like state and total.
                    refresh();
                }
            });
        });
        findViewById(R.id.tv_caf_comment).setOnClickListener(v -> writeComment());
        findViewById(R.id.tv_caf_share).setOnClickListener(v -> share());
        // First load; every later refresh goes through the same path.
        refresh();
    }

    private String getArticleId() {
        return getIntent().getStringExtra(EXTRA_ARTICLE_ID);
    }

    @Override
    public LikeView getLikeView() {
        return likeView;
    }

    /** Reads the article again and shows it with its comments. */
    private void refresh() {
        // An item id in the intent takes precedence over the article id.
        String itemId = getIntent().getStringExtra(IntentExtras.ITEM_ID);
        loadArticle(itemId != null ? itemId : getArticleId(), 0, new AsyncQuery.Callback<Article>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, Article loaded, int count) {
                // The screen may have closed while loading, so no views are touched then.
                if (!isStateEnable()) {
                    return;
                }
                // On failure a notice is shown and the views keep whatever they showed before.
                if (error != null || loaded == null) {
                    notice(R.string.load_data_failed);
                    return;
                }
                showArticle(loaded);
            }
        });
    }

    private void showArticle(Article article) {
        ((TextView) contentView.findViewById(R.id.tv_caf_title)).setText(article.getTitle());
        ((TextView) contentView.findViewById(R.id.tv_caf_time)).setText(DateUtils.formatTime(article.getArticleTime()));
        ((TextView) contentView.findViewById(R.id.tv_caf_text)).setText(article.getSummary());
        LinearLayout images = contentView.findViewById(R.id.ll_caf_images);
        // Cleared on every show so repeated refreshes don't stack the pictures twice.
        images.removeAllViews();
        if (article.getContent() != null) {
            for (ImageInfo image : article.getContent().getImageInfos()) {
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                // Full width with wrapped height; adjustViewBounds lets the view keep each
                // picture's aspect ratio.
                images.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageLoader.getInstance().displayImage(ApiEndpoints.toImageUrl(image.getImageId()), imageView,
                        ImageLoader.defaultOptions());
            }
        }

        ArticleCreatorInfoView creatorInfoView = new ArticleCreatorInfoView(findViewById(R.id.lay_user_info), curAtom, null);
        creatorInfoView.bindCreator(this, false, "", article.getCreator(), null, article);

        if (article.getUserStat() != null && article.getUserStat().isAgreed()) {
            likeView.showUnliked();
        } else {
            likeView.showLiked();
        }
        // An article without stats shows a count of 0.
        likeView.setCount(article.getStat() == null ? 0 : article.getStat().getAgrees());

        List<ArticleComment> comments = article.getCmts() == null ? null : article.getCmts().getItems();
        // The adapter gets the article creator's user id, or null when there is no creator.
        commentAdapter.currentUserId = article.getCreator() == null ? null : article.getCreator().getUserId();
        commentAdapter.setComments(comments);
        ((TextView) contentView.findViewById(R.id.tv_caf_comment_count)).setText(
                getString(R.string.caf_comment_count, comments == null ? 0 : comments.size()));
        scrollToComment(comments);
    }

    /**
     * Opened at its comments (IntentExtras.TO_COMMENT) or at a comment floor (IntentExtras.FLOOR), the list starts
     * there the first time the article shows.
     */
    private void scrollToComment(List<ArticleComment> comments) {
        if (scrolled || comments == null) {
            return;
        }
        scrolled = true;
        // IntentExtras.TO_COMMENT aims at the first comment (index 0), otherwise -1 means no
        // scroll; a matching floor overrides either. Example: floor "3" with comment floors 1, 2
        // and 3 gives index 2, and with one header the selection is 1 + 2 = 3.
        int target = IntentExtras.isToComment(getIntent()) ? 0 : -1;
        String floor = IntentExtras.getFloor(getIntent());
        for (int i = 0; floor != null && i < comments.size(); i++) {
            if (floor.equals(String.valueOf(comments.get(i).getFloor()))) {
                target = i;
            }
        }
        if (target >= 0) {
            ListView commentList = findViewById(R.id.lv_caf_comments);
            // The header count is added because the article header occupies the first list
            // positions.
            commentList.setSelection(commentList.getHeaderViewsCount() + target);
        }
    }

    /** Opens the comment input on the article; the article is read again when the input closes. */
    private void writeComment() {
        if (article == null) {
            return;
        }
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(this);
            return;
        }
        // The creator's id is passed, or "" when the article has no creator.
        CommentInputActivity.startForResult(this, REQUEST_CODE_COMMENT, article.getId(), article.getItemId(),
                article.getCreator() == null ? "" : article.getCreator().getUserId(), "", "", "", false, false, false);
    }

    private void share() {
        if (article == null) {
            return;
        }
        // Null when the article has no content; the share info takes that as it is.
        List<ImageInfo> images = article.getContent() == null ? null : article.getContent().getImageInfos();
        ArticleShareInfo info = new ArticleShareInfo(article.getCreator() == null ? "" : article.getCreator().getName(),
                article.getTitle(), article.getId(), article.getItemId(), article.getSummary(), 0, article.getShareUrl(), images, null,
                zhiyueApplication.getAppConfig().getShareSource());
        DialogUtils.showShareDialog(zhiyueApplication, this, getLayoutInflater(), new ShareTargetList(this).getUxShareTargets(),
                info, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads the article.
        if (requestCode == REQUEST_CODE_COMMENT) {
            refresh();
        }
    }

    /** Reports a click on the article's page: what was clicked, its code and the position. */
    public void onCommonClipClickCommit(String action, String code, String position) {
        // Uses the id from the intent, not the loaded article's id.
        new EventReporter().report(EventReporter.ActionLabels.FEED, code, getArticleId(),
                EventReporter.ActionTarget.ARTICLE_DETAIL, EventReporter.ActionSource.DETAIL, action, position);
    }

    public void setApplyButton(boolean show, String text) {
        // The button is only found in onCreateImpl, so calls before that do nothing.
        if (applyButton == null) {
            return;
        }
        applyButton.setVisibility(show ? View.VISIBLE : View.GONE);
        applyButton.setText(text);
    }
}
