package com.dormevio.zhiyue.android.api.model.meta.vote;

/**
 * The buttons of a page's action sheet: each with its text, and either a page function to call (type 1) or a url to open (type 2).
 */
public class Actions {

    public java.util.List<Action> actions;

    public java.util.List<Action> getActions() {
        return actions;
    }

    public void setActions(java.util.List<Action> actions) {
        this.actions = actions;
    }

    public static class Action {

        public String text;
        public int type;
        public String callback;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public String getCallback() {
            return callback;
        }
    }
}
