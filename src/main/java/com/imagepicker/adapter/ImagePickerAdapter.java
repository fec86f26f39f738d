/*
 * Maps adapter positions to a list of MediaFile, shifting them by one when the camera cell takes
 * position 0. Each cell is drawn with the loader from ImageLoaderHolder and a check mark read from
 * ImagePickerConfig's current choice. Taps are not acted on here: the cell and its check mark both
 * pass the holder's current position to the single OnItemClickListener, whose owner decides what a
 * tap means.
 */
package com.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.imagepicker.data.MediaFile;

import com.imagepicker.manager.ImageLoaderHolder;
import com.imagepicker.manager.ImagePickerConfig;

import java.util.List;

import com.imagepicker.utils.DisplayUtils;

/**
 * The picker's grid: the camera cell first when the picker shows it, then each picture or video
 * with its check mark. A tap on a cell opens it; a tap on its check mark chooses it.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.MediaViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    private final Context context;
    private final List<MediaFile> mediaFiles;
    private final boolean showCamera;
    private OnItemClickListener listener;

    public ImagePickerAdapter(Context context, List<MediaFile> mediaFiles) {
        this.context = context;
        // The list is held, not copied, so the owner's later changes to it show after a notify
        // call.
        this.mediaFiles = mediaFiles;
        // This is read once, so the camera setting as it stood when the adapter was made holds for
        // the adapter's whole life.
        this.showCamera = ImageLoaderHolder.getInstance().isShowCamera();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The file at an adapter position, or null for the camera cell. */
    public MediaFile getMediaFile(int position) {
        // With the camera cell, position 0 gives index -1 and so null, and position 1 gives the
        // first file. Without it, positions and indexes match.
        int index = showCamera ? position - 1 : position;
        if (index < 0 || index >= mediaFiles.size()) {
            return null;
        }
        return mediaFiles.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added for the camera: 20 files with the camera show 21 cells.
        return mediaFiles.size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.imagepicker_item_recyclerview_camera : R.layout.imagepicker_item_recyclerview_image;
        return new MediaViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        // This is set before the null return, so the camera cell also reports taps.
        // getAdapterPosition is read at tap time, so the position stays right after cells move; it
        // can be RecyclerView.NO_POSITION once the holder is unbound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMediaClick(v, holder.getAdapterPosition());
            }
        });
        MediaFile file = getMediaFile(position);
        if (file == null) {
            return;
        }
        // A loader failure is only printed, so the cell still gets its check mark and duration.
        try {
            ImageLoaderHolder.getInstance().getImageLoader().loadImage(holder.image, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cell is checked when its path is in the picker's current choice. The mark is set on
        // every bind because holders are reused.
        holder.check.setImageResource(ImagePickerConfig.getInstance().getSelectedPaths().contains(file.getPath())
                ? R.drawable.imagepicker_icon_item_pre_edit_img_selected : R.drawable.imagepicker_icon_item_pre_edit_img_unselected);
        holder.check.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMediaCheck(v, holder.getAdapterPosition());
            }
        });
        // Only files with a positive length show the duration. The GONE branch matters because a
        // reused holder may still show the previous video's length.
        if (file.getDuration() > 0) {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(DisplayUtils.formatDuration(file.getDuration()));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
    }

    /**
     * Positions passed here include the camera cell's offset, so getMediaFile is what turns them
     * into files.
     */
    public interface OnItemClickListener {
        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView check;
        TextView duration;

        MediaViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_item_image);
            check = view.findViewById(R.id.iv_item_check);
            duration = view.findViewById(R.id.tv_item_videoDuration);
        }
    }
}
