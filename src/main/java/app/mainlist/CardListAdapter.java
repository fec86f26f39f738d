/*
 * Builds a main list's rows straight from the CardLink's atoms, making a new view for each row
 * instead of reusing convertView. hasHeader decides whether position 0 is the list's name, and
 * every position after it is shifted by one before the atom is looked up, in getItem as in
 * getView. The pic style and list mode only choose the row's orientation and where the picture
 * sits. release drops the CardLink so the list shows nothing.
 */
package app.mainlist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.MainListController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.list.MainListPicStyle;
import com.dormevio.zhiyue.android.view.widget.CardListWidget;

/**
 * The rows of a main list: one per atom of its CardLink, the title beside the article's picture (left
 * or right by the pic style, above it for a topic). In topic mode with the header shown, the list's
 * name heads it as a first row that is no atom, so taps on rows after it count one less.
 */
public class CardListAdapter extends BaseAdapter {

    public final MainActivityHost host;
    public final MainMeta meta;
    public final CardListWidget.CardActionListener listener;
    public final MainListController controller;
    private CardLink cardLink;
    /**
     * Until a style is set, the picture sits to the left of the title.
     */
    private MainListPicStyle picStyle = MainListPicStyle.PIC_LEFT;
    /**
     * With list mode off, each row stacks picture and title vertically.
     */
    private boolean listMode = true;
    private boolean showHeader;
    private boolean topicMode;

    public CardListAdapter(MainActivityHost host, MainMeta meta, CardListWidget.CardActionListener listener,
                           MainListController controller) {
        this.host = host;
        this.meta = meta;
        this.listener = listener;
        this.controller = controller;
    }

    public CardLink getCardLink() {
        return cardLink;
    }

    public CardListAdapter setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
        return this;
    }

    public CardListAdapter setPicStyle(MainListPicStyle picStyle) {
        this.picStyle = picStyle;
        return this;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    /**
     * The header row exists only when both flags are set; setting just one of them leaves
     * positions unshifted.
     */
    public boolean hasHeader() {
        return showHeader && topicMode;
    }

    /** The header is a plain title here: nothing of it runs while it is out of view. */
    public void pauseHeader() {
    }

    public void resumeHeader() {
    }

    /** Lets go of the list's rows. */
    public void release() {
        // With no CardLink, getCount becomes 0, or 1 when the header shows, so the redraw leaves
        // the list empty.
        cardLink = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int atoms = cardLink == null ? 0 : cardLink.atomSize();
        // With 5 atoms and the header shown, the list has 6 rows.
        return atoms + (hasHeader() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        // With the header, position 0 maps to index -1 and gives the list's name; position 1 gives
        // atom 0.
        return index < 0 ? meta.name : cardLink.getAtom(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header is a new plain TextView on every call.
        if (hasHeader() && position == 0) {
            TextView header = new TextView(host.getContext());
            header.setText(meta.name);
            header.setPadding(24, 32, 24, 32);
            return header;
        }
        // Position 3 with the header shown binds atom 2.
        final int index = hasHeader() ? position - 1 : position;
        final CardMetaAtom atom = cardLink.getAtom(index);
        LinearLayout row = new LinearLayout(host.getContext());
        // A topic style or list mode off gives a vertical row; otherwise picture and title lie
        // side by side.
        boolean vertical = picStyle == MainListPicStyle.PIC_TOPIC || !listMode;
        row.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(host.getContext());
        title.setText(atom.getArticleTitle());
        // An atom without an article or main image gets no picture, and its row holds the title
        // alone.
        ImageInfo image = atom.getArticle() == null ? null : atom.getArticle().getMainImageInfo();
        ImageView picture = null;
        if (image != null) {
            picture = new ImageView(host.getContext());
            host.getImageLoader().loadImage(image.getImageId(), 160, 120, picture);
        }
        // Every style but PIC_RIGHT puts the 160 by 120 picture before the title; PIC_RIGHT adds
        // it after the title further down.
        if (picture != null && picStyle != MainListPicStyle.PIC_RIGHT) {
            row.addView(picture, new LinearLayout.LayoutParams(160, 120));
        }
        // Vertical rows give the title the full width; horizontal rows give it zero width and
        // weight 1, so it fills what the picture leaves.
        row.addView(title, vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (picture != null && picStyle == MainListPicStyle.PIC_RIGHT) {
            row.addView(picture, new LinearLayout.LayoutParams(160, 120));
        }
        return row;
    }
}
