package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes cards of posts: a column's page of posts becomes its list of articles, and articles become
 * one card each, in their order.
 */
public class CardMetaBuilder {

    /** The posts of one page of a column. */
    public static class ClipArticles {
        private final String clipId;
        private final ArrayList<Article> articles;

        public ClipArticles(String clipId, ArrayList<Article> articles) {
            this.clipId = clipId;
            this.articles = articles;
        }

        public String getClipId() {
            return clipId;
        }

        public ArrayList<Article> getArticles() {
            return articles;
        }
    }

    public ClipArticles buildClipAndArticles(ClipItemPage page, String clipId, boolean needSummary, Object options) {
        ArrayList<Article> articles = new ArrayList<>();
        if (page != null && page.getArticles() != null) {
            for (Article article : page.getArticles()) {
                if (article != null) {
                    articles.add(article);
                }
            }
        }
        return new ClipArticles(clipId, articles);
    }

    public List<CardMetaAtom> buildCardMetaList(Object clip, List<Article> articles) {
        List<CardMetaAtom> atoms = new ArrayList<>();
        for (Article article : articles) {
            atoms.add(new CardMetaAtom(article));
        }
        return atoms;
    }
}
