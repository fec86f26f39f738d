package com.dormevio.zhiyue.android.view.activity.article;

import android.view.ViewStub;

/**
 * The "failed to load, tap to retry" view under the name the list screens use for it.
 */
public class ArticleLoadFailedView extends LoadFailedView {

    public interface LoadFailedRetryListener extends RetryListener {
    }

    public ArticleLoadFailedView(ViewStub stub, LoadFailedRetryListener listener) {
        super(stub, listener);
    }
}
