package com.dormevio.zhiyue.android.view.activity;

/**
 * The app's own browser for its pages (ticket guides, reviews): the simple browser, opened with the page's "url".
 */
public class InternalBrowser extends SimpleBorwser {
}
