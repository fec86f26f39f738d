/*
 * Lists image folders in a RecyclerView, one row per ImageFolder showing its name, its file count
 * and a cover image, and gives the current folder's row a different background. The current index
 * starts from the constructor argument. Tapping a row stores that row's position as current,
 * rebinds every row through notifyDataSetChanged so the highlight moves, then reports the position
 * to the OnImageFolderChangeListener. Rows get a click handler only if a listener was set before
 * they were bound, so setOnImageFolderChangeListener has to be called before the rows are shown.
 */
package com.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.imagepicker.data.ImageFolder;

import com.imagepicker.manager.ImageLoaderHolder;

import java.util.List;

public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderViewHolder> {

    private Context mContext;

    private List<ImageFolder> mMediaFolderList;

    /**
     * Position in mMediaFolderList of the highlighted row; each bound position is compared against
     * it in onBindViewHolder, and it is replaced when a row is clicked.
     */
    private int mCurrentImageFolderIndex;//当前选中文件夹下标

    private OnImageFolderChangeListener mImageFolderChangeListener;

    public ImageFoldersAdapter(Context mContext, List<ImageFolder> mMediaFolderList, int imageFolderIndex) {
        this.mContext = mContext;
        this.mMediaFolderList = mMediaFolderList;
        this.mCurrentImageFolderIndex = imageFolderIndex;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mFolderView = LayoutInflater.from(mContext).inflate(R.layout.imagepicker_item_recyclerview_folder, null);
        return new FolderViewHolder(mFolderView);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, final int position) {
        ImageFolder mediaFolder = mMediaFolderList.get(position);

        String imgPath = mediaFolder.getCoverPath();

        String folderName = mediaFolder.getFolderName();

        // The count is the size of the folder's media file list, so a folder with an empty list
        // shows zero.
        int imageSize = mediaFolder.getMediaFileList().size();

        // An empty or null name is written as an empty string rather than skipped, so a recycled
        // row never keeps the previous folder's name.
        if (!TextUtils.isEmpty(folderName)) {
            FolderViewHolder.getFolderName(holder).setText(folderName);
        } else {
            FolderViewHolder.getFolderName(holder).setText("");
        }

        FolderViewHolder.getImageSize(holder).setText(String.format(mContext.getString(R.string.imagepicker_image_num), imageSize));

        // Both branches set a color so that a recycled row that was highlighted loses the
        // highlight when it is rebound to another folder.
        if (mCurrentImageFolderIndex == position) {
            FolderViewHolder.getRootLayout(holder).setBackgroundColor(Color.parseColor("#F6F7F8"));
        } else {
            FolderViewHolder.getRootLayout(holder).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // A failure in the shared image loader is only logged; the row still shows its name and
        // count.
        try {
            ImageLoaderHolder.getInstance().getImageLoader().loadImage(FolderViewHolder.getCoverImage(holder), imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler is attached at bind time, so a listener set later only reaches rows bound
        // after that.
        if (mImageFolderChangeListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored before the refresh so that the rebind highlights the
                    // new row before the listener is told.
                    mCurrentImageFolderIndex = position;
                    notifyDataSetChanged();
                    mImageFolderChangeListener.onFolderSelected(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mMediaFolderList == null ? 0 : mMediaFolderList.size();
    }

    public void setOnImageFolderChangeListener(OnImageFolderChangeListener listener) {
        this.mImageFolderChangeListener = listener;
    }

    public interface OnImageFolderChangeListener {
        void onFolderSelected(View view, int position);
    }

    /**
     * Holds the four row views found once per inflated row; the static getters return these fields
     * for onBindViewHolder.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;

        public ImageView coverImage;

        public TextView folderName;

        public TextView imageSize;

        public FolderViewHolder(View view) {
            super(view);

            this.rootLayout = view.findViewById(R.id.rl_root);
            this.coverImage = view.findViewById(R.id.iv_item_imageCover);
            this.folderName = view.findViewById(R.id.tv_item_folderName);
            this.imageSize = view.findViewById(R.id.tv_item_imageSize);
        }

        public static TextView getFolderName(FolderViewHolder holder) {
            return holder.folderName;
        }

        public static TextView getImageSize(FolderViewHolder holder) {
            return holder.imageSize;
        }

        public static RelativeLayout getRootLayout(FolderViewHolder holder) {
            return holder.rootLayout;
        }

        public static ImageView getCoverImage(FolderViewHolder holder) {
            return holder.coverImage;
        }
    }
}
