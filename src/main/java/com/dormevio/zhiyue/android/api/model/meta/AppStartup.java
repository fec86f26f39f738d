/*
 * One bean that gathers many app-level parts: build parameters, columns, the current user, a feed
 * and items, pay items, score rules, css, an ad and resources, with result, auth and homeBanner as
 * ints. The outer class has getters only, so its values come from whatever fills the fields
 * directly, such as a JSON reader. abTest and scoreTaskList are typed as Object, so callers must
 * check and cast whatever they find there.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import java.util.List;

public class AppStartup {
    /**
     * An area's id and name as a pair of strings; unlike the outer class it has setters, so code
     * can build or change one itself.
     */
    public static class MainArea {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    private Object abTest;
    private MixFeedItemBvo ad;
    private int auth;
    private BuildParam buildParam;
    private List<ClipMeta> columns;
    private ContribWithUserBvo contrib;
    private VoCss css;
    private VoUserFeeds feed;
    private int homeBanner;
    private MixFeedBvo items;
    private List<AppPayItem> pay;
    private AppResourceBvo resources;
    private int result;
    private List<ScoreRuleItem> scoreRules;
    private Object scoreTaskList;
    private VoUserMe user;

    public Object getAbTest() {
        return abTest;
    }

    public MixFeedItemBvo getAd() {
        return ad;
    }

    public int getAuth() {
        return auth;
    }

    public BuildParam getBuildParam() {
        return buildParam;
    }

    public List<ClipMeta> getColumns() {
        return columns;
    }

    public ContribWithUserBvo getContrib() {
        return contrib;
    }

    public VoCss getCss() {
        return css;
    }

    public VoUserFeeds getFeed() {
        return feed;
    }

    public int getHomeBanner() {
        return homeBanner;
    }

    public MixFeedBvo getItems() {
        return items;
    }

    public List<AppPayItem> getPay() {
        return pay;
    }

    public AppResourceBvo getResources() {
        return resources;
    }

    public int getResult() {
        return result;
    }

    public List<ScoreRuleItem> getScoreRules() {
        return scoreRules;
    }

    public Object getScoreTaskList() {
        return scoreTaskList;
    }

    public VoUserMe getUser() {
        return user;
    }
}
