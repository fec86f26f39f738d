/*
 * Lets the user pick images and videos from device storage in a four-column grid, switch folders
 * through a popup, or capture new media with the camera or the video recorder. Storage permission
 * is requested in onPostCreate; once it is granted, startMediaScan runs a scan task on
 * TaskExecutor, and FolderLoadCallback fills the grid on the UI thread and builds the folder
 * popup. The selection lives in the shared ImagePickerConfig singleton, so every screen started
 * from here reads and changes the same state. Every exit path clears that selection;
 * returnSelectedItems first returns the paths under "selectItems". initView must run before
 * initListener, because the listeners are attached to views that initView binds.
 */
package com.imagepicker.activity;

import permission.PermissionCallback;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppNameUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.video.VideoEditActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.imagepicker.adapter.ImageFoldersAdapter;
import com.imagepicker.adapter.ImagePickerAdapter;

import app.util.DeviceInfo;

import com.imagepicker.data.ImageFolder;
import com.imagepicker.data.MediaFile;

import com.imagepicker.executors.TaskExecutor;

import com.imagepicker.listener.OnLoadListener;

import com.imagepicker.manager.ImageLoaderHolder;
import com.imagepicker.manager.ImagePickerConfig;

import com.imagepicker.task.ImageScanTask;
import com.imagepicker.task.ScanTask;
import com.imagepicker.task.VideoScanTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.imagepicker.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.imagepicker.utils.MediaCache;

import com.imagepicker.view.ImageFolderPopup;

import app.json.PermissionHelper;

import hardware.DeviceProbe;

import app.analytics.Analytics;

import videoclip.VideoClipReporter;

public class ImagePickerActivity extends BaseActivity implements ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    private static final String TAG = "ImagePickerActivity";
    /**
     * Intent extra key under which returnSelectedItems sends the selected paths back to the
     * caller.
     */
    private static final String EXTRA_FROM_ITEMS = "selectItems";

    /**
     * Paths pre-selected by the caller, read once in initConfig; returnSelectedItems and
     * onCameraClick use their own local lists of the same name instead.
     */
    public List<String> selectedPaths;

    public RecyclerView imagesView;
    public TextView completeButton;
    public TextView backButton;
    public ImageView backIcon;
    public LinearLayout titleLayout;
    public ImageView titleArrow;
    public TextView titleText;
    public TextView timeIndicator;
    /**
     * Set by startCamera just before the capture intent starts, and read back in onActivityResult
     * for request 2, so it must survive until the camera returns.
     */
    public String cameraFilePath;

    public List<ImageFolder> folders;

    public ImagePickerAdapter imageAdapter;
    public ImageFolderPopup folderPopup;

    /**
     * When true, adapter position 0 is the camera tile rather than a media item, so media
     * positions are shifted by one in onMediaClick.
     */
    public boolean showCamera;// 显示图片集合中包含的相机项
    public boolean showConfirmButton;
    public boolean enableVideo;
    /**
     * Decides which scan task startMediaScan runs, and sends onCameraClick to video recording when
     * nothing is selected yet.
     */
    public boolean cameraOnly;
    /**
     * Enforced in onMediaCheck: a new pick must be the same type as the first selected path.
     */
    public boolean singleMediaType;
    public boolean recordWithAudio;
    public int maxSelectCount;
    public String title;

    public ProgressDialog loadingDialog;

    /**
     * Backs the grid adapter; it is cleared and refilled in place, each time followed by
     * notifyDataSetChanged.
     */
    public List<MediaFile> mediaList; //图片列表

    public DeviceInfo storageConfig;

    public RelativeLayout rootLayout;
    public RelativeLayout actionBarLayout;
    public GridLayoutManager gridLayoutManager;
    public RelativeLayout bottomLayout;
    public TextView previewButton;

    /**
     * Time of the last accepted tap in onMediaClick, used for its 500 ms debounce.
     */
    public long lastClickTime;

    public String clipId;
    /**
     * hideTask is a single Runnable instance, so removeCallbacks in updateTimeIndicator can cancel
     * the pending hide before posting a new one.
     */
    public Handler hideHandler = new Handler();
    public boolean timeIndicatorVisible;
    public Runnable hideTask = () -> hideTimeIndicator();

    /**
     * Set when the user is sent to system settings from the storage-permission dialog; onResume
     * consumes it to recheck the permission.
     */
    public boolean pendingPermissionResult = false;



    @Override
    public void initConfig() {
        // Copies the caller's options from the ImageLoaderHolder singleton into fields, so the
        // rest of the activity reads them without going back to the holder.
        title = ImageLoaderHolder.getInstance().getTitle();
        showCamera = ImageLoaderHolder.getInstance().isShowCamera();
        enableVideo = ImageLoaderHolder.getInstance().isEnableVideo();
        cameraOnly = ImageLoaderHolder.getInstance().isCameraOnly();
        singleMediaType = ImageLoaderHolder.getInstance().isSingleType();
        recordWithAudio = ImageLoaderHolder.getInstance().isRecordWithAudio();
        maxSelectCount = ImageLoaderHolder.getInstance().getMaxCount();
        //重新设置ImagePicker 最大的可选数量
        ImagePickerConfig.getInstance().setMaxCount(maxSelectCount);
        clipId = getIntent().getStringExtra("clipId");
        showConfirmButton = getIntent().getBooleanExtra("showConfirmButton", true);
        selectedPaths = ImageLoaderHolder.getInstance().getSelectedPaths();
        // Seeds the shared selection so items picked on an earlier visit show as checked.
        if (selectedPaths != null && !selectedPaths.isEmpty()) {

            ImagePickerConfig.getInstance().addSelectedPaths(selectedPaths);
        }
    }

    @Override
    public void initListener() { // 所有监听事件集合处
        backButton.setOnClickListener(view -> {
            onCancelClick(view);
        });
        completeButton.setOnClickListener(view -> {
            onCompleteClick(view);
        });
        titleLayout.setOnClickListener(view -> {
            showFolderPopup(view);
        });
        // Both callbacks refresh the date overlay, so it follows the first visible item while the
        // list scrolls.
        imagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTimeIndicator();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateTimeIndicator();
            }
        });
        previewButton.setOnClickListener(view -> {
            openPreEdit(view);
        });
    }

    @Override
    public void initView() { // 绑定布局UI数据 铺垫
        // The progress dialog is shown before any scan starts; FolderLoadCallback or the
        // permission flow's cancel callback dismisses it.
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.imagepicker_scanner_image));
        rootLayout = findViewById(R.id.rl_root);
        actionBarLayout = findViewById(R.id.layout_actionBar);
        titleLayout = findViewById(R.id.ll_actionBar_title);
        titleArrow = findViewById(R.id.iv_actionBar_title_arrow);
        titleText = findViewById(R.id.tv_actionBar_title);

        if (TextUtils.isEmpty(title)) {
            titleText.setText(getString(R.string.imagepicker_image_picker));
        } else {
            titleText.setText(title);
        }

        completeButton = findViewById(R.id.tv_actionBar_complete);
        backButton = findViewById(R.id.tv_actionBar_back);
        backIcon = findViewById(R.id.iv_actionBar_back);
        backIcon.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        timeIndicator = findViewById(R.id.tv_image_time);


        bottomLayout = findViewById(R.id.rl_main_bottom);
        previewButton = findViewById(R.id.tv_main_imagePreview);
        imagesView = findViewById(R.id.rv_main_images);
        gridLayoutManager = new GridLayoutManager(this, 4);
        imagesView.setLayoutManager(gridLayoutManager);
        imagesView.setHasFixedSize(true);
        // Keeps up to 60 off-screen item views bound, so scrolling back does not rebind
        // thumbnails.
        imagesView.setItemViewCacheSize(60);
        mediaList = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, mediaList);
        imageAdapter.setOnItemClickListener(this);
        imagesView.setAdapter(imageAdapter);
        // The complete button is always visible; refreshCompleteButton only changes whether it is
        // enabled.
        showCompleteButton();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.imagepicker_tool_bar_color_white);
        storageConfig = ZhiyueApplication.getInstance().getDeviceInfo();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //第一次进入时授权
        requestStoragePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从设置页返回后刷新扫描图片
        if (pendingPermissionResult) {
            pendingPermissionResult = false;
            if (hasStoragePermission()) {
                startMediaScan();
            } else {
                requestStoragePermission();
            }
        }
        //刷新图片列表
        imageAdapter.notifyDataSetChanged();
        refreshCompleteButton();
        refreshPreviewButton();
    }

    /**
     * Returns false at the first storage permission not granted, and true only when every entry in
     * STORAGE_PERMISSIONS is granted.
     */
    private boolean hasStoragePermission() {
        for (String permission : PermissionHelper.STORAGE_PERMISSIONS) {
            if (PermissionChecker.checkPermission(getActivity(), permission, android.os.Process.myPid(), android.os.Process.myUid(), getActivity().getPackageName()) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the image loader's memory cache and closes an open folder popup; any failure is
        // logged so teardown still completes.
        try {
            ImageLoaderHolder.getInstance().getImageLoader().clearMemoryCache();
            if (folderPopup != null && folderPopup.isShowing()) {
                folderPopup.dismiss();
                folderPopup = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDestroy error ", e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.imagepicker_activity_imagepicker;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        // Clears the shared selection so the next picker does not start with these picks.
        ImagePickerConfig.getInstance().clearSelection();
        super.onBackPressed();
    }

    /**
     * A random UUID name gives each capture a new file, for example <cameraDir>/<uuid>.jpg;
     * createVideoFile does the same with .mp4.
     */
    public final String createImageFile() {
        return storageConfig.getCameraDir() + File.separator + UUID.randomUUID().toString() + ".jpg";
    }

    public final String createVideoFile() {
        return storageConfig.getCameraDir() + File.separator + UUID.randomUUID().toString() + ".mp4";
    }

    /**
     * 选择相机
     */
    public final void startCamera() {
        try {
            // If the camera is not usable, shows a dialog whose confirm button opens this app's
            // system details page; the other button only closes the dialog.
            if (!DeviceProbe.isCameraAvailable()) {
                DialogUtils.showConfirmDialog(getActivity(), LayoutInflater.from(getActivity()), "申请权限", "该功能需要获取相机权限，请在应用权限中开启", "去开启", new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }
                }, v -> {
                });
                return;
            }

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraFilePath = createImageFile();
            File photoFile = new File(cameraFilePath);
            // The file is deleted and recreated empty so the camera app writes into a fresh file
            // at cameraFilePath.
            photoFile.delete();
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android api >= 24 要通过ContentProvider对图片的Uri进行创建
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置permission
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getResources().getString(R.string.pkgName) + ".cuttFileProvider", photoFile));
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            takePictureIntent.putExtra("orientation", 0);
            Analytics.onCameraStart(getActivity());
            try {
                // Request code 2 is handled in onActivityResult, which selects cameraFilePath and
                // finishes.
                getActivity().startActivityForResult(takePictureIntent, 2);
                VideoClipReporter.setSourceFrom("camera");
            } catch (Exception e) {
                ToastUtils2.show(getActivity(), R.string.alert_camera_take_fail);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "startCamera error ", e);
        }
    }

    public String getTempVideoPath() {
        // A fixed name in the temp directory; startVideoRecord deletes any leftover file there
        // before recording.
        return storageConfig.getTempDir() + File.separator + "cutt.camera.temp.mp4";
    }

    public final File getTempVideoFile() {
        return new File(getTempVideoPath());
    }

    /**
     * Every branch uses request code 6; when enableVideo is false an extra 258 argument is passed,
     * and recordWithAudio selects the overload that takes the audio flag.
     */
    public final void startVideoRecord() {
        getTempVideoFile().delete();
        Analytics.onCameraStart(getActivity());
        try {
            if(enableVideo){
                if(recordWithAudio){
                    VideoRecordActivity.startActivityForResult(getActivity(), 6, recordWithAudio);
                }else{
                    VideoRecordActivity.startActivityForResult(getActivity(), 6);
                }
            }else {
                if (recordWithAudio) {
                    VideoRecordActivity.startActivityForResult(getActivity(), 258, 6, recordWithAudio);
                } else {
                    VideoRecordActivity.startActivityForResult(getActivity(), 258, 6);
                }
            }

            VideoClipReporter.setSourceFrom("camera");
        } catch (Exception e) {
            ToastUtils2.show(getActivity(), R.string.alert_camera_take_fail);
        }
    }


    private void onCancelClick(View v) {
        setResult(RESULT_CANCELED);
        ImagePickerConfig.getInstance().clearSelection();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //点击确定按钮
            if (resultCode == RESULT_OK) {
                if (requestCode == 2) {//打开相机
                    //通知系统图库扫描
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + cameraFilePath)));
                    // The capture is a new path, so toggling it adds it to the selection before
                    // returning.
                    ImagePickerConfig.getInstance().toggleSelection(cameraFilePath);
                    returnSelectedItems();
                    return;
                }
                // Request 5 comes from VideoEditActivity started in onMediaClick; the edited video
                // path arrives in the "path" extra.
                if (requestCode == 5) {//视频
                    String videoPath = data.getExtras().getString("path");
                    //添加图片或视频
                    ImagePickerConfig.getInstance().toggleSelection(videoPath);
                    returnSelectedItems();
                    return;
                }
                if (requestCode == 1) {
                    returnSelectedItems();
                    return;
                }
                // Request 4 comes from ImagePreEditActivity, opened from the preview button or an
                // image tap.
                if (requestCode == 4) {//预编辑
                    returnSelectedItems();
                    return;
                }
                // A recorded video is moved into the camera directory under a fresh name; if the
                // move fails, the original path is selected instead.
                if (requestCode == 6) {//拍摄视频返回
                    if (data != null && data.getExtras() != null) {
                        String videoPath = data.getExtras().getString("path");
                        String newPath = renameCameraFile(videoPath);
                        if (newPath == null) {
                            newPath = videoPath;
                        }
                        //通知系统图库扫描
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(newPath))));
                        ImagePickerConfig.getInstance().toggleSelection(newPath);
                        returnSelectedItems();
                    }
                    return;
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, "onActivityResult error ", e);
        }

    }

    /**
     * Gives a recorded file a permanent UUID name next to camera photos, for example temp .mp4 to
     * <cameraDir>/<uuid>.mp4. Returns null if the file is missing or renameTo fails, which can
     * happen across file systems.
     */
    public final String renameCameraFile(String videoPath) {
        try {
            File file = new File(videoPath);
            if (file.exists()) {
                String targetPath = null;
                if (FileUtils2.isVideo(file.getPath())) {
                    targetPath = createVideoFile();
                } else {
                    targetPath = createImageFile();
                }
                if (file.renameTo(new File(targetPath))) {
                    return targetPath;
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, "renameCameraFile error ", e);
        }
        return null;
    }

    public final void returnSelectedItems() {
        // The paths are copied into a new list before clearSelection, so the result still holds
        // them after the shared selection is emptied.
        ArrayList<String> selectedPaths = new ArrayList<>(ImagePickerConfig.getInstance().getSelectedPaths());
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_FROM_ITEMS, selectedPaths);
        setResult(RESULT_OK, data);
        ImagePickerConfig.getInstance().clearSelection();
        finish();
    }

    private void showFolderPopup(View v) {
        // Does nothing until a scan has built folderPopup.
        if (folderPopup != null) {
            int[] location = new int[2];
            actionBarLayout.getLocationInWindow(location);
            // Places the popup 44 dp below the action bar's top in window coordinates; for
            // example, an action bar at y = 72 px at density 3 gives 72 + 132 = 204 px.
            int y = location[1] + DisplayUtils.dp2px(this, 44);
            folderPopup.setTopOffset(DisplayUtils.dp2px(this, 44));
            folderPopup.showAtLocation(rootLayout, Gravity.TOP, 0, y);
            // The down arrow marks the popup as open; the dismiss listener set in
            // FolderLoadCallback restores the up arrow.
            titleArrow.setImageResource(R.drawable.imagepicker_icon_down_arrow);
        }
    }

    @Override
    public void onMediaCheck(View view, int position) {
        // The camera tile opens capture only while the selection limit still allows another item.
        if (showCamera) {
            if (position == 0) {
                if (!ImagePickerConfig.getInstance().canSelectMore()) {//是否还能继续添加
                    Toast.makeText(this, String.format(getString(R.string.imagepicker_select_image_max), maxSelectCount), Toast.LENGTH_SHORT).show();
                    return;
                }
                onCameraClick();
                return;
            }
        }
        MediaFile image = imageAdapter.getMediaFile(position);
        if (image != null) {
            String imagePath = image.getPath();
            //只是可以包含一种媒体类型
            if (singleMediaType) {
                ArrayList<String> items = ImagePickerConfig.getInstance().getSelectedPaths();
                if (!items.isEmpty()) {
                    if (!ImagePickerConfig.isSameType(imagePath, items.get(0))) {
                        Toast.makeText(this, getString(R.string.imagepicker_single_type_choose), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // toggleSelection returns false when adding would pass the limit, so the limit toast
            // is shown and nothing changes.
            if (ImagePickerConfig.getInstance().toggleSelection(imagePath)) {
                imageAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, String.format(getString(R.string.imagepicker_select_image_max), maxSelectCount), Toast.LENGTH_SHORT).show();
            }
            refreshPreviewButton();
        }
        refreshCompleteButton();
    }

    /**
     * 点击摄像头
     */
    public final void onCameraClick() {
        // In cameraOnly mode with nothing selected, the tile records video and needs camera and
        // microphone; otherwise it takes a photo and needs only the camera.
        ArrayList<String> selectedPaths = new ArrayList<>(ImagePickerConfig.getInstance().getSelectedPaths());
        if (cameraOnly && selectedPaths.size() == 0) {
            requestCameraAndRecordPermission();
        } else {
            requestCameraPermission();
        }
    }


    /**
     * 请求使用照像机权限
     */
    public void requestCameraPermission() {
        // Apps targeting below API 23 get permissions at install time, so the camera starts
        // without a runtime request.
        if (getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {

            startCamera();
            return;
        }

        PermissionHelper.requestPermission(getActivity(), Manifest.permission.CAMERA, "授权摄像头使用权限||为了实现扫一扫、设置头像、发送带图或视频的信息和私信功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启，将无法使用上述功能", (permissions, all) -> startCamera(), null);
    }

    /**
     * 请求使用照像机权限、录音权限
     */
    public void requestCameraAndRecordPermission() {
        if (getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            startVideoRecord();
            return;
        }

        PermissionHelper.requestPermissions(
                getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                "授权相机录像和录音权限||发送视频的信息和私信功能，需要访问您的拍摄照片和录音录制权限，您如果拒绝开启，将无法使用上述功能",
                (permissions, all) -> startVideoRecord(), null);
    }


    /**
     * 首次请求使用存储权限
     */
    public final void requestStoragePermission() {
        // On grant the media scan starts. On denial a dialog offers settings, which sets
        // pendingPermissionResult for onResume to recheck, or refusal, which shows a toast and
        // finishes. The final callback lets PermissionHelper close the loading dialog.
        PermissionHelper.requestPermissions(getActivity(), PermissionHelper.STORAGE_PERMISSIONS, "授权「数据存储」权限||此权限用于在添加、制作、上传、发布、分享、下载、选择图片和视频等场景中读取、写入相册和文件", new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                startMediaScan();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                DialogUtils.showConfirmDialog(getActivity(), LayoutInflater.from(getActivity()), "申请权限", "“" + AppNameUtils.getAppName(getActivity()) + "”想访问您的照片\n" + "如果不允许，你将无法在" + AppNameUtils.getAppName(getActivity()) + "使用手机中的图片和视频", "去开启", (view) -> {
                    openSettings(view);
                }, v -> onSettingsRefused(v));
            }

            private void openSettings(View view) {
                pendingPermissionResult = true;
                PermissionHelper.openAppSettings(getActivity());
            }

            private void onSettingsRefused(View v) {
                Toast.makeText(getActivity(), getString(R.string.imagepicker_permission_tip), Toast.LENGTH_SHORT).show();
                finish();
            }
        }, () -> cancelLoading());
    }

    /**
     * 关闭加载进度条
     */
    private void cancelLoading() {
        loadingDialog.cancel();
    }

    /**
     * Chooses the scanner from the two flags: enableVideo with cameraOnly gives ImageScanTask,
     * cameraOnly alone gives VideoScanTask, and enableVideo alone gives ScanTask. Neither flag
     * falls through to ImageScanTask. The task runs on TaskExecutor, and results come back through
     * FolderLoadCallback.
     */
    public final void startMediaScan() {
        Runnable task = null;
        if (enableVideo && cameraOnly) {
            task = new ImageScanTask(this, new FolderLoadCallback());
        }
        if (!enableVideo && cameraOnly) {
            task = new VideoScanTask(this, new FolderLoadCallback());
        }
        if (enableVideo && !cameraOnly) {
            task = new ScanTask(this, new FolderLoadCallback());
        }
        if (task == null) {
            task = new ImageScanTask(this, new FolderLoadCallback());
        }
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * 显示完成按钮
     */
    public final void showCompleteButton() {
        completeButton.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新完成按钮可点击状态
     */
    public final void refreshCompleteButton() {
        // The button is disabled with nothing selected and enabled up to the limit. With
        // maxSelectCount 9, sizes 0, 3 and 9 give disabled, enabled, enabled; a size above 9
        // leaves the state unchanged.
        ArrayList<String> selectItems = ImagePickerConfig.getInstance().getSelectedPaths();
        int size = selectItems.size();
        if (size == 0) {
            completeButton.setEnabled(false);
            return;
        }

        if (size < maxSelectCount) {
            completeButton.setEnabled(true);
        } else if (size == maxSelectCount) {
            completeButton.setEnabled(true);
        }
    }

    /**
     * 完成操作
     *
     * @param view View
     */
    private void onCompleteClick(View view) {
        returnSelectedItems();
    }


    /**
     * Request code 4, so a confirmed pre-edit returns the selection straight to the caller.
     */
    private void openPreEdit(View v) {
        Intent intent = new Intent(this, ImagePreEditActivity.class);
        startActivityForResult(intent, 4);
    }

    public final void refreshPreviewButton() {
        ArrayList<String> selectItems = ImagePickerConfig.getInstance().getSelectedPaths();
        // The preview button is enabled with dark text while anything is selected, and greyed out
        // otherwise.
        if (selectItems != null && selectItems.size() > 0) {
            previewButton.setEnabled(true);
            previewButton.setTextColor(Color.parseColor("#333333"));
        } else {
            previewButton.setEnabled(false);
            previewButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onFolderSelected(View v, int pos) {
        // The title changes only for a non-empty folder name. The grid list is refilled from the
        // chosen folder, and dismissing the popup restores the up arrow.
        ImageFolder folder = folders.get(pos);
        String name = folder.getFolderName();
        if (!TextUtils.isEmpty(name)) {
            titleText.setText(name);
        }
        mediaList.clear();
        mediaList.addAll(folder.getMediaFileList());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    /**
     * The scan task may report from a worker thread, so all view and list updates are posted with
     * runOnUiThread.
     */
    public class FolderLoadCallback implements OnLoadListener {

        @Override
        public void onLoadFinished(final List<ImageFolder> folders) {
            runOnUiThread(() -> {
                // With no folders, the grid stays empty and folderPopup stays null, so a title tap
                // does nothing; the loading dialog is still cancelled below.
                if (!folders.isEmpty()) {
                    // The first folder's media fills the grid initially.
                    mediaList.addAll(folders.get(0).getMediaFileList());
                    imageAdapter.notifyDataSetChanged();
                    // The folder list is copied before onFolderSelected indexes into it by popup
                    // position.
                    ImagePickerActivity.this.folders = new ArrayList<>(folders);
                    folderPopup = new ImageFolderPopup(ImagePickerActivity.this, ImagePickerActivity.this.folders);
                    folderPopup.setAnimationStyle(R.style.imageFolderAnimator);
                    folderPopup.getAdapter().setOnImageFolderChangeListener(ImagePickerActivity.this);
                    folderPopup.setOnDismissListener(() -> onPopupDismissed());
                    refreshCompleteButton();
                }
                loadingDialog.cancel();
            });
        }

        private void onPopupDismissed() {
            ImagePickerActivity.this.titleArrow.setImageResource(R.drawable.imagepicker_icon_up_arrow);
        }
    }

    public final void showTimeIndicator() {
        // The flag keeps repeated scroll events from restarting a fade already in that direction;
        // each fade runs 300 ms.
        if (!timeIndicatorVisible) {
            timeIndicatorVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(timeIndicator, "alpha", 0.0f, 1.0f);
            animator.setDuration(300);
            animator.start();
        }
    }

    public final void hideTimeIndicator() {
        if (timeIndicatorVisible) {
            timeIndicatorVisible = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(timeIndicator, "alpha", 1.0f, 0.0f);
            animator.setDuration(300);
            animator.start();
        }
    }

    public final void updateTimeIndicator() {
        // The overlay shows the date of the first visible item, formatted by DisplayUtils from its
        // date token.
        int pos = gridLayoutManager.findFirstVisibleItemPosition();
        if (pos != RecyclerView.NO_POSITION) {
            MediaFile mediaFile = imageAdapter.getMediaFile(pos);
            if (mediaFile != null) {
                if (timeIndicator.getVisibility() != View.VISIBLE) {
                    timeIndicator.setVisibility(View.VISIBLE);
                }
                String date = DisplayUtils.getImageTime(mediaFile.getDateToken());
                timeIndicator.setText(date);
                showTimeIndicator();

                // Every update pushes the hide back, so the overlay fades out 1500 ms after the
                // last scroll event.
                hideHandler.removeCallbacks(hideTask);
                hideHandler.postDelayed(hideTask, 1500);
            }
        }
    }

    @Override
    public void onMediaClick(View view, int position) {
        // Taps closer than 500 ms to the last accepted tap are ignored; for example, taps at 1000
        // and 1300 ms keep only the first. Ignored taps do not move lastClickTime.
        long duration = System.currentTimeMillis() - lastClickTime;
        if (duration < 500) {
            Logger.debug(TAG, "onMediaClick  点击过快");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (showCamera) {
            if (position == 0) {
                if (!ImagePickerConfig.getInstance().canSelectMore()) {//是否还能继续添加
                    Toast.makeText(this, String.format(getString(R.string.imagepicker_select_image_max), maxSelectCount), Toast.LENGTH_SHORT).show();
                    return;
                }
                onCameraClick();
                return;
            } else {
                // Turns the adapter position into a mediaList index past the camera tile; adapter
                // position 5 becomes mediaList[4].
                position -= 1;
            }
        }
        //如果是视频，执行视频点击逻辑
        if (mediaList.get(position).getDuration() > 0) {
            //判断是否要拦截
            ArrayList<String> selectItems = ImagePickerConfig.getInstance().getSelectedPaths();

            if (selectItems != null && !selectItems.isEmpty()) {

                if (!FileUtils2.isVideo(selectItems.get(0))) {

                    ToastUtils2.showText(this, getString(R.string.imagepicker_single_type_choose));
                    return;

                }
            }

            Logger.debug("video-clip", Uri.fromFile(new File(mediaList.get(position).getPath())).toString());
            VideoEditActivity.startActivityForResult(getActivity(), mediaList.get(position).getPath(), 5);

        } else {
            if (mediaList != null) {
                // The whole list goes through MediaCache rather than the intent, and the preview
                // opens at the tapped index with request 4.
                MediaCache.getInstance().setMediaData(mediaList);
                Intent intent = new Intent(this, ImagePreEditActivity.class);
                intent.putExtra("request_parame_data_origin_type", 1);//浏览图片集合
                intent.putExtra("imagePosition", position);
                startActivityForResult(intent, 4);
            }
        }
    }

}
