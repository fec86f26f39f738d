/*
 * Pages through a list of media paths in a ViewPager for preview and selection, inflating a fresh
 * page for each position with a zoomable image, a select toggle and, for videos, a duration label.
 * Images are toggled in selectPathTopList, which setSselectPaths seeds and getSelectPathTopList
 * exposes. When dataOriginType is 1, each toggle is also pushed into the shared ImagePickerConfig
 * selection and the hosting ImagePreEditActivity is asked to refresh. Tapping a video's toggle
 * instead opens the FtVideoClip editor, and a completed clip is added to the shared selection
 * before the activity finishes with RESULT_OK. After any image toggle every page is rebuilt,
 * because getItemPosition returns POSITION_NONE.
 */
package com.imagepicker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.imagepicker.activity.ImagePreEditActivity;
import com.imagepicker.view.PinchImageView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.wellatro.yac.ftvideoclip.FtVideoClip;
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener;

import com.imagepicker.manager.ImageLoaderHolder;
import com.imagepicker.manager.ImagePickerConfig;

import java.io.File;
import java.util.ArrayList;

import com.imagepicker.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.FileUtils2;

import videoclip.BackgroundMusicManager;
import videoclip.VideoClipReporter;

public class ImagePreEditViewAdapter extends PagerAdapter {

    /**
     * Held as an Activity, not a plain Context, because the video flow calls setResult and finish
     * on it and the image flow casts it to ImagePreEditActivity.
     */
    private Activity mContext;

    private ArrayList<String> pathList;

    /**
     * Image paths selected on this screen; on video pages, whether this list is empty decides if
     * the video toggle is shown at all.
     */
    private ArrayList<String> selectPathTopList;

    /**
     * Only the value 1 links image toggles to the shared ImagePickerConfig selection and the
     * activity; with any other value the selection stays local to this adapter.
     */
    private int dataOriginType;

    public ImagePreEditViewAdapter(Activity context, int type) {
        this.pathList = new ArrayList<>();
        this.selectPathTopList = new ArrayList<>();
        this.mContext = context;
        this.dataOriginType = type;
    }

    @Override
    public int getCount() {
        return pathList == null ? 0 : pathList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // After detaching, the page's children are cleared as well; pages are never reused, since
        // instantiateItem always inflates a new one.
        container.removeView((View) object);
        if (object instanceof ViewGroup) {
            ((ViewGroup) object).removeAllViews();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // forces every page to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }

    // 3 for a video, 2 for an image
    public int getItemViewType(int position) {
        // The type is derived from the path alone via FileUtils2.isVideo and is worked out again
        // on each call rather than stored.
        if (pathList != null && FileUtils2.isVideo(pathList.get(position))) {
            return 3;
        }
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.imagepicker_item_pre_edit_image, null);
        view.setBackgroundColor(Color.parseColor("#333333"));
        PinchImageView mImage = view.findViewById(R.id.piv_item_image);
        final ImageView mSelect = view.findViewById(R.id.iv_item_select);

        LinearLayout videoDetails = view.findViewById(R.id.ll_video_details);
        TextView videoDuration = view.findViewById(R.id.tv_item_videoDuration);

        String imgPath = pathList.get(position);

        // A loader failure is only logged; the page is still built and added to the container.
        try {
            ImageLoaderHolder.getInstance().getImageLoader().loadPreviewImage(mImage, imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getItemViewType(position) == 3) {
            // Once any image is selected on this screen, the video cannot be chosen, so its toggle
            // is hidden.
            if (selectPathTopList.size() > 0) {
                mSelect.setVisibility(View.GONE);
            } else {
                mSelect.setImageResource(R.drawable.imagepicker_icon_item_pre_edit_img_unselected);

                mSelect.setVisibility(View.VISIBLE);
                mSelect.setOnClickListener(v -> {
                    ArrayList<String> list = ImagePickerConfig.getInstance().getSelectPaths();
                    // This checks the shared selection, not the local list: if its first entry is
                    // not a video, a toast says only one type may be chosen and the editor is not
                    // opened.
                    if (null != list && !list.isEmpty() && !FileUtils2.isVideo(list.get(0))) {
                        ToastUtils2.showToast(mContext, mContext.getString(R.string.imagepicker_single_type_choose));
                        return;
                    }

                    Uri uri = Uri.fromFile(new File(imgPath));
                    Logger.debug("video-clip", uri.toString());

                    FtVideoClip.getINSTANCE().setEditVideoActionListener(VideoClipReporter.editVideoAction);
                    // Opens the editor on a file Uri of the video; the callbacks below pass its
                    // music requests to BackgroundMusicManager and handle its result.
                    FtVideoClip.getINSTANCE().videoEditWithUri(mContext, uri, new VideoClipListener() {
                        @Override
                        public void onAudioDataDownload(String audioId) {
                            Logger.info("video-clip", String.format("invoke download audio, audioId: %s.", audioId));
                            BackgroundMusicManager.getInstance().downloadAudio(audioId);
                        }

                        @Override
                        public void onAudioDataLoadMore() {
                            Logger.debug("video-clip", "audio data load more.");
                        }

                        @Override
                        public void onAudioDataRefresh() {
                            Logger.debug("video-clip", "audio data refresh.");
                            BackgroundMusicManager.getInstance().fetchAudioList();
                        }

                        @Override
                        public void onCancel() {
                            Logger.debug("video-clip", "shoot or clip cancel.");
                        }

                        @Override
                        public void onComplete(File file, Bitmap bitmap) {
                            Logger.info("video-clip", String.format("clip complete, filepath: %s.", file.getAbsolutePath()));
                            // A reported file that does not exist on disk is ignored, leaving the
                            // selection and this screen unchanged.
                            if (!file.exists()) {
                                Logger.info("video-clip", "file handled is not exist!!!");
                                return;
                            }
                            // The clipped output path, not the original video path, goes into the
                            // shared selection, and the activity then returns RESULT_OK.
                            ImagePickerConfig.getInstance().toggleSelectPath(file.getAbsolutePath());
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        }

                        @Override
                        public void onFail() {
                            Logger.debug("video-clip", "shoot or clip fail.");
                        }
                    });
                });
            }

            videoDetails.setVisibility(View.VISIBLE);
            // The duration is read from the file through PLMediaFile each time the page is built,
            // then formatted by DisplayUtils.
            videoDuration.setText(DisplayUtils.formatDuration(new PLMediaFile(imgPath).getDurationMs()));

        } else {
            videoDetails.setVisibility(View.GONE);
            mSelect.setVisibility(View.VISIBLE);
            mImage.setOnClickListener(null);

            // The starting icon reflects membership in the local list; because every change
            // rebuilds the pages, this is where icons are brought up to date.
            if (selectPathTopList.contains(imgPath)) {
                mSelect.setImageResource(R.drawable.imagepicker_icon_item_pre_edit_img_selected);
            } else {
                mSelect.setImageResource(R.drawable.imagepicker_icon_item_pre_edit_img_unselected);

            }

            mSelect.setOnClickListener(v -> {
                // Removing a path never checks the limit. Only adding asks
                // ImagePickerConfig.canSelectMore, and a refused add shows the maximum count from
                // ImageLoaderHolder and returns before any state changes.
                if (selectPathTopList.contains(imgPath)) {
                    mSelect.setImageResource(R.drawable.imagepicker_icon_item_pre_edit_img_unselected);
                    selectPathTopList.remove(imgPath);
                } else {
                    if (!ImagePickerConfig.getInstance().canSelectMore()) {
                        Toast.makeText(mContext, String.format(mContext.getString(R.string.imagepicker_select_image_max), ImageLoaderHolder.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelect.setImageResource(R.drawable.imagepicker_icon_item_pre_edit_img_selected);

                    selectPathTopList.add(imgPath);
                }

                // With origin type 1, the same path is toggled in the shared config to keep it in
                // step with the local list, and then the activity refreshes its select state and
                // its selected list.
                if (dataOriginType == 1) {
                    ImagePickerConfig.getInstance().toggleSelectPath(imgPath);
                    ((ImagePreEditActivity) mContext).refreshSelectState();
                    ((ImagePreEditActivity) mContext).refreshSelectedList();
                }

                // Rebuilding all pages lets the video pages check again whether any image is
                // selected and show or hide their toggle.
                notifyDataSetChangeds();
            });
        }

        container.addView(view);

        return view;
    }

    /**
     * Copies the paths into the existing list, so later changes to the caller's list do not reach
     * the pager; passing null makes addAll throw.
     */
    public void setData(ArrayList<String> data) {
        pathList.clear();
        pathList.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Copies the given paths like setData but does not notify, so pages already built keep their
     * old icons until the next rebuild.
     */
    public void setSselectPaths(ArrayList<String> selectPathTopList) {
        this.selectPathTopList.clear();
        this.selectPathTopList.addAll(selectPathTopList);
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later toggles, and any
     * change they make to it changes the adapter's selection.
     */
    public ArrayList<String> getSelectPathTopList() {
        return selectPathTopList;
    }

    public void notifyDataSetChangeds() {
        notifyDataSetChanged();

    }
}
