package forum;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import cn.dorvavia.R;

/**
 * A post the user collected (a card of the collection list): its title, and an action that hands
 * the post to the listener (the page offers to take it out of the collection).
 */
public class ForumItemViewHolder extends BaseFeedHolder {

    public interface ForumItemListener {
        void onItemAction(Article article, View view);
    }

    private final Context context;
    private final int position;
    private ForumItemListener listener;

    public ForumItemViewHolder(View view, Context context, int position) {
        super(view);
        this.context = context;
        this.position = position;
        View action = view.findViewById(R.id.feed_item_action);
        if (action != null) {
            action.setOnClickListener(v -> {
                CardMetaAtom atom = item == null ? null : item.getAtom();
                if (listener != null && atom != null && atom.getPost() != null) {
                    listener.onItemAction(atom.getPost(), v);
                }
            });
        }
    }

    public void setListener(ForumItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence textOf(MixFeedItemBvo item) {
        return item.getAtom() == null ? null : item.getAtom().getArticleTitle();
    }
}
