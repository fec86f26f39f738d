/*
 * Shows at most three viewer avatars followed by one trailing item of a separate type, inflated
 * from the "more" layout. getItemCount caps the list at 1 + min(size, 3), getItemViewType marks
 * the last position as type 1, and onBindViewHolder loads avatars for every other position.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;

import java.util.List;

import image.ImageLoader;

public class LiveViewerAdapter extends RecyclerView.Adapter<LiveViewerAdapter.LiveViewerViewHolder> {
    private List<EnterRoomModel.LiveUserInfo> data;

    public LiveViewerAdapter(List<EnterRoomModel.LiveUserInfo> data) {
        this.data = data;
    }

    /**
     * Replaces the list reference and redraws everything; null is accepted and leaves only the
     * trailing item.
     */
    public void setData(List<EnterRoomModel.LiveUserInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the trailing item, even when data is null or empty and it is
        // the only one.
        if (position == getItemCount() - 1)
            return 1;
        return 2;
    }

    @NonNull
    @Override
    public LiveViewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflating with a null parent drops the item layout's own layout params.
            return new LiveViewerMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_viewer_more, null));
        } else
            return new LiveViewerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_viewer, null));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewerViewHolder holder, int position) {
        // The trailing item is not bound. Avatars fall back to a bundled default when headImg is
        // empty; img is null if the item layout's root is not an ImageView.
        if (position != getItemCount() - 1) {
            EnterRoomModel.LiveUserInfo item = data.get(position);
            if (!TextUtils.isEmpty(item.headImg)) {
                ImageLoader.followed().displayImage(holder.img, Uri.parse(item.headImg), ImageLoader.TAB_RECRUIT());
            } else {
                holder.img.setImageResource(R.drawable.default_avatar_ios7);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 viewers give 1 + 3 = 4 items, with positions 0 to 2 as avatars and 3 as the
        // trailing item; 2 viewers give 3 items.
        int count = 1;
        if (data != null) {
            if (data.size() > 3) {
                count += 3;
            } else {
                count += data.size();
            }
        }
        return count;
    }

    public static class LiveViewerViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public LiveViewerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only an ImageView root is kept as img; the more item inherits this field.
            if (itemView instanceof ImageView)
                img = (ImageView) itemView;
        }
    }

    public static class LiveViewerMoreViewHolder extends LiveViewerViewHolder {

        public LiveViewerMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
