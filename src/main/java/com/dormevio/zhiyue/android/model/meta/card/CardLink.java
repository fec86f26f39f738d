package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One list of cards (a column's, a link's or an account's, by its id): its atoms in order and where the next page
 * starts; a blank or "-1" next means there are no more.
 */
public class CardLink {
    private String id;
    private String next;
    private List<CardMetaAtom> atoms = new ArrayList<>();

    public CardLink() {
    }

    public CardLink(String id) {
        this.id = id;
    }

    public void addBeforeHead(Object atom) {
        if (atom instanceof List) {
            // a list of cards goes before the head in its own order
            List<?> list = (List<?>) atom;
            for (int i = list.size() - 1; i >= 0; i--) {
                addBeforeHead(list.get(i));
            }
        } else if (atom instanceof CardMetaAtom) {
            atoms.add(0, (CardMetaAtom) atom);
        }
    }

    public int atomSize() {
        return atoms.size();
    }

    public CardMetaAtom getAtom(int position) {
        return atoms.get(position);
    }

    public String getNext() {
        return next;
    }

    public static int getType(int arg0, int arg1) {
        return 0;
    }

    public boolean noMore() {
        return next == null || next.isEmpty() || "-1".equals(next);
    }

    /**
     * Takes away the cards of that article.
     */
    public void removeAtom(String itemId) {
        for (Iterator<CardMetaAtom> it = atoms.iterator(); it.hasNext(); ) {
            CardMetaAtom atom = it.next();
            if (itemId != null && (itemId.equals(atom.getArticleId())
                    || atom.getArticle() != null && itemId.equals(atom.getArticle().getItemId()))) {
                it.remove();
            }
        }
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int size() {
        return atoms.size();
    }
}
