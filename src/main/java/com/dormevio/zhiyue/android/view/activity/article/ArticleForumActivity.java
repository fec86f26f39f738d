package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import cn.dorvavia.R;

/**
 * An article's detail screen. The views on it report their clicks through
 * {@link #onCommonClipClickCommit}; a job article shows an apply button that pages can set.
 */
public class ArticleForumActivity extends ZhiyueActivity {

    public static final String EXTRA_ARTICLE_ID = "articleId";

    /** The part under the header (the creator's row), hidden once the reader follows the creator. */
    public View headerBelowContent;
    private Button applyButton;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.coreview_article_forum);
        headerBelowContent = findViewById(R.id.ll_caf_header_below);
        applyButton = findViewById(R.id.bt_caf_apply);
    }

    /** Reports a click on the article's page: what was clicked, its code and the position. */
    public void onCommonClipClickCommit(String action, String code, String position) {
        new EventReporter().report(EventReporter.ActionLabels.FEED, code, getIntent().getStringExtra(EXTRA_ARTICLE_ID),
                EventReporter.ActionTarget.ARTICLE_DETAIL, EventReporter.ActionSource.DETAIL, action, position);
    }

    public void setApplyButton(boolean show, String text) {
        if (applyButton == null) {
            return;
        }
        applyButton.setVisibility(show ? View.VISIBLE : View.GONE);
        applyButton.setText(text);
    }
}
