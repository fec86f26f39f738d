package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;

/** The answer to a post: the new article's and item's ids and what posting earned. */
public class TougaoActionMessage extends ActionMessage {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String articleId;
        private String itemId;
        private Reward reward;

        public String getArticleId() {
            return articleId;
        }

        public String getItemId() {
            return itemId;
        }

        public Reward getReward() {
            return reward;
        }
    }
}
