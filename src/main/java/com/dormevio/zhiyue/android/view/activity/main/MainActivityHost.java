package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.HashMap;
import java.util.Map;

import image.ImageLoader;

/**
 * The main screen as its feed frames (card frame, list, grid) see it: its activity and model, the
 * inflater and metrics they lay rows out with, the loading indicator they show and hide, the cache
 * of the rows they show, and opening the article of a tapped card.
 */
public class MainActivityHost {

    public final Activity activity;
    /** The screen that owns the frames (the activity); card badges are kept under it. */
    public final Activity owner;
    public final ZhiyueModel model;
    private final View loadingView;
    private final Map<String, Object> cache = new HashMap<>();

    public MainActivityHost(Activity activity, ZhiyueModel model, View loadingView) {
        this.activity = activity;
        this.owner = activity;
        this.model = model;
        this.loadingView = loadingView;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public ZhiyueModel getModel() {
        return model;
    }

    public LayoutInflater getInflater() {
        return activity.getLayoutInflater();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public DisplayMetrics getDisplayMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public UserSettings getSettings() {
        return ZhiyueApplication.getInstance().getUserSettings();
    }

    /** What the frames keep of the rows they show; cleared when a list is let go. */
    public Map<String, Object> getCache() {
        return cache;
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoadingIndicator() {
        showLoading();
    }

    public void hideLoadingIndicator() {
        hideLoading();
    }

    /** Opens the article of a tapped card. */
    public void openArticle(CardMetaAtom atom, MainMeta meta) {
        new ArticleOpener(activity).open(atom);
    }

    public void openAtom(CardMetaAtom atom, MainMeta meta) {
        openArticle(atom, meta);
    }

    public void onAtomClick(CardMetaAtom atom, MainMeta meta) {
        openArticle(atom, meta);
    }
}
