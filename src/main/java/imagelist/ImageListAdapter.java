package imagelist;

/** A list that shows a draft's pictures: it is told when the picture at a position was taken out of the draft. */
public interface ImageListAdapter {
    void onItemRemoved(int position);
}
