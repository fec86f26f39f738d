/*
 * Displays VideoEditInfo thumbnails in a RecyclerView and tracks one selected item. Items are
 * appended through addItemVideoInfo. Each bind loads the item's file path with Glide and tags the
 * row view with its VideoEditInfo, which the click handler reads back. A click is handled only
 * when a listener is set: it clears the highlight on all attached rows, records the tapped item as
 * selectedInfo, highlights its row and then calls the listener. Later binds redraw the highlight
 * by comparing against selectedInfo.
 */
package com.wellatro.yac.ftvideoclip.videoedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.yac.ftvideoclip.R;
import com.wellatro.yac.ftvideoclip.videoedit.model.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAdapter extends RecyclerView.Adapter {
    private List<VideoEditInfo> lists = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int itemW;
    private OnItemClickListener itemClickListener;
    /**
     * Compared by reference in onBindViewHolder. It is null until the first handled click, and
     * while it is null, binding leaves the highlight views as they were inflated or recycled.
     */
    private VideoEditInfo selectedInfo;
    public VideoEditAdapter(Context context,int w) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemW = w;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditViewHolder(inflater.inflate(R.layout.layout_video_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditViewHolder viewHolder = (EditViewHolder) holder;
        Glide.with(context).load("file://" + lists.get(position).path).into(viewHolder.img);
        holder.itemView.setTag(lists.get(position));
        // Rows that were off screen when a click happened were not reset by resetSelectedStatus,
        // so this check restores the right highlight when they are bound again.
        if (selectedInfo != null) {
            boolean selected = selectedInfo == lists.get(position);
            viewHolder.selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            viewHolder.masking.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 :lists.size();
    }

    public final class EditViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public View selectedView;
        public View masking;
        public EditViewHolder(View itemView) {
            super(itemView);
            masking = itemView.findViewById(R.id.masking);
            selectedView = itemView.findViewById(R.id.frame_selected);
            img = itemView.findViewById(R.id.id_image);
            // The cast assumes the image's parent in layout_video_item is a RelativeLayout. The
            // same params object, with width itemW, is then given to the selection frame and the
            // mask, so all three share one size.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
            lp.width = itemW;
            img.setLayoutParams(lp);
            selectedView.setLayoutParams(lp);
            masking.setLayoutParams(lp);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        resetSelectedStatus((RecyclerView) itemView.getParent());;
                        selectedInfo = (VideoEditInfo) v.getTag();
                        selectedView.setVisibility(View.VISIBLE);
                        masking.setVisibility(View.INVISIBLE);
                        itemClickListener.onItemClick((VideoEditInfo) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Covers only child views currently attached to the RecyclerView; off-screen rows are
     * corrected when they are bound again.
     */
    private void resetSelectedStatus(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).findViewById(R.id.frame_selected).setVisibility(View.INVISIBLE);
            recyclerView.getChildAt(i).findViewById(R.id.masking).setVisibility(View.VISIBLE);
        }
    }

    public void addItemVideoInfo(VideoEditInfo lv) {
        lists.add(lv);
        notifyItemInserted(lists.size() - 1);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(VideoEditInfo videoEditInfo);
    }

}
