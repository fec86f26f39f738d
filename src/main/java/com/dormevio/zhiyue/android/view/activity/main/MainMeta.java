/*
 * Holds the settings of one feed as plain mutable state. Its ids and name are public fields that
 * callers read and write directly, and everything else sits behind accessors. Free-form values
 * such as params and sort are kept as text, and setParams and setSort turn any object into a
 * String first. MainListController.buildArticleCommit reads the clip id through getClipId when it
 * builds a view record.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import java.util.List;

/**
 * What a main feed (a clip, a column, an account or a link) shows and how: its ids and name, how its
 * cards are shown, its kind of data, tags and query, and the switches of its screen. It travels as JSON
 * between screens.
 */
public class MainMeta {

    /**
     * How the cards are shown is kept as a bare int, 0 until a caller sets it.
     */
    public int showType;
    public String channelId;
    public String columnId;
    public String accountId;
    /**
     * Also reached through getClipId and setClipId; the article view record takes its clip from
     * here and gets null only when the meta itself is null.
     */
    public String clipId;
    public String linkId;
    public String name;
    public String sourceId;

    private String title;
    private IReLoadableMainActivity.DataType dataType;
    private String appId;
    private String category;
    private int subType;
    private boolean postEnabled;
    private boolean refreshEnabled;
    private boolean searchEnabled;
    private boolean detectLBS;
    private boolean detectLBSAlways;
    /**
     * Stays 0 unless setPosition is called.
     */
    private int position;
    private String selectedTagID;
    private boolean shouldLoadData;
    private boolean showTitleBar;
    private int tabBarPosition;
    /**
     * setTags stores the caller's list object itself, so later changes to that list show through
     * here.
     */
    private List<?> tags;
    private boolean fromCache;
    private String firstTag;
    private String publishParam;
    private String cardParams;
    private String filter;
    /**
     * Held as text; setParams decides how any value given to it becomes this String.
     */
    private String params;
    private String queryParams;
    private String requestOption;
    private String tag;
    private String updateTime;
    private boolean loggedIn;
    /**
     * Read through isPrivate rather than a getter named after the field.
     */
    private boolean privateFeed;

    public void setTitle(String title) {
        this.title = title;
    }

    public IReLoadableMainActivity.DataType getDataType() {
        return dataType;
    }

    public void setDataType(IReLoadableMainActivity.DataType dataType) {
        this.dataType = dataType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setPostEnabled(boolean postEnabled) {
        this.postEnabled = postEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setDetectLBS(boolean detectLBS) {
        this.detectLBS = detectLBS;
    }

    public void setDetectLBSAlways(boolean detectLBSAlways) {
        this.detectLBSAlways = detectLBSAlways;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSelectedTagID() {
        return selectedTagID;
    }

    public void setSelectedTagID(String selectedTagID) {
        this.selectedTagID = selectedTagID;
    }

    public void setShouldLoadData(boolean shouldLoadData) {
        this.shouldLoadData = shouldLoadData;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setTabBarPosition(int tabBarPosition) {
        this.tabBarPosition = tabBarPosition;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getFirstTag() {
        return firstTag;
    }

    public String getPublishParam() {
        return publishParam;
    }

    public String getCardParams() {
        return cardParams;
    }

    public String getFilter() {
        return filter;
    }

    public String getParams() {
        return params;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public String getRequestOption() {
        return requestOption;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Returns the privateFeed flag, which is false unless something assigns it.
     */
    public boolean isPrivate() {
        return privateFeed;
    }

    // ---- a feed column's meta (MainFrameFragment, MainFrameController): its title, first tag, parameters and sort
    private String sort;

    public String getTitle() {
        return title;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setFirstTag(String firstTag) {
        this.firstTag = firstTag;
    }

    /**
     * Keeps the value's text. setParams(12) stores "12", and a String is stored as it is. A null
     * stays null rather than becoming the text "null" that String.valueOf gives for a null Object.
     */
    public void setParams(Object params) {
        this.params = params == null ? null : String.valueOf(params);
    }

    /**
     * Uses the same conversion as setParams, so setSort(1) keeps "1" and getSort always returns a
     * String or null.
     */
    public void setSort(Object sort) {
        this.sort = sort == null ? null : String.valueOf(sort);
    }

    public String getSort() {
        return sort;
    }
}
