package com.wellatro.yac.ftvideoclip.listener;

/**
 * How the app hands theme (template) data to the scene list: a JSON list that replaces the list,
 * one that is appended, or a failed load.
 */
public interface TemplateAction {

    void setThemeData(String json);

    void addThemeData(String json);

    void laodThemefail(boolean isLoadMore);
}
