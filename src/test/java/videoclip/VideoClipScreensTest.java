/*
 * Walks the clip library's screens in Robolectric the way the host app reaches them; each step
 * reads the next started intent and builds that activity through next. The listener plays the
 * host: it answers a theme refresh by feeding THEMES back at once and records refreshes, failures,
 * cancels and the completed file. Video files are described to ShadowMediaMetadataRetriever by
 * path, so durations and sizes are known without real media. Waits for background work poll the
 * main looper with short sleeps. The last tests cover the app's own record and video preview
 * screens.
 */
package videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.view.activity.video.PreviewVideoView;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;
import com.wellatro.yac.ftvideoclip.FtVideoClip;
import com.wellatro.yac.ftvideoclip.R;
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener;
import com.wellatro.yac.ftvideoclip.ui.ChooseSceneActivity;
import com.wellatro.yac.ftvideoclip.ui.TemplateDetailActivity;
import com.wellatro.yac.ftvideoclip.ui.camera.CameraActivity;
import com.wellatro.yac.ftvideoclip.ui.camera.CameraFragment;
import com.wellatro.yac.ftvideoclip.ui.camera.VideoSlice;
import com.wellatro.yac.ftvideoclip.ui.video.PreviewActivity;
import com.wellatro.yac.ftvideoclip.videoedit.EditMainActivity;
import com.wellatro.yac.ftvideoclip.videoedit.view.StickerTextView;
import com.wellatro.yac.ftvideoclip.widget.SwipeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * The clip library's screens, reached as the app reaches them: FtVideoClip opens the scene list,
 * a card opens the template, the template opens the camera, the camera hands its clips to the
 * preview, and FtVideoClip opens the editor on a picked video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipScreensTest {

    /**
     * One template, t7, whose two fragments last 5 s and 8 s, so the template screen shows 2 parts
     * and 00:13.
     */
    private static final String THEMES = "[{\"template_id\":\"t7\",\"template_data\":{\"title\":\"Street\","
            + "\"vertical_image\":\"\",\"horizontal_image\":\"\",\"template_id\":\"t7\",\"fragments\":["
            + "{\"duration\":5,\"title\":\"Opening\",\"sub_title\":\"wave\",\"mask_image\":\"\"},"
            + "{\"duration\":8,\"title\":\"Walk\",\"sub_title\":\"\",\"mask_image\":\"\"}]}}]";

    /**
     * Names of listener callbacks in the order they fired, for tests that check which ones
     * happened.
     */
    private final ArrayList<String> events = new ArrayList<>();
    /**
     * Set by onComplete; the editor test polls until it is non-null.
     */
    private File completedFile;
    private Application app;
    /**
     * Controller of the activity most recently built by next, so a test can drive that activity's
     * lifecycle afterwards.
     */
    private ActivityController<?> started;

    /** The host app's side: theme data on request, results noted. */
    private final VideoClipListener listener = new VideoClipListener() {
        @Override public void onThemeDataRefresh() {
            events.add("themeRefresh");
            // The refresh is answered right away, so the scene list already holds the one theme
            // when it is first checked.
            FtVideoClip.getINSTANCE().getThemeAction().setThemeData(THEMES);
        }
        @Override public void onThemeDataLoadMore() { events.add("themeMore"); }
        @Override public void onAudioDataRefresh() { events.add("audioRefresh"); }
        @Override public void onAudioDataLoadMore() { }
        @Override public void onAudioDataDownload(String audioId) { }
        @Override public void onComplete(File file, Bitmap bitmap) { completedFile = file; }
        @Override public void onFail() { events.add("fail"); }
        @Override public void onCancel() { events.add("cancel"); }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders of the first test that asked; each test has its own.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so setAccessible is needed before its map is read and cleared.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The library is initialised against this test's application before any screen is opened.
        FtVideoClip.getINSTANCE().init(app);
    }

    /**
     * Takes the next intent started by from and checks that it targets cls. It then builds that
     * activity through setup and keeps its controller in started. It fails if from started
     * nothing.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        started = Robolectric.buildActivity(cls, intent).setup();
        return cls.cast(started.get());
    }

    private ChooseSceneActivity openSceneList() {
        // chooseScene starts ChooseSceneActivity from a host activity and hands over the listener.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FtVideoClip.getINSTANCE().chooseScene(host, listener);
        return next(host, ChooseSceneActivity.class);
    }

    private TemplateDetailActivity openTemplate() {
        ChooseSceneActivity list = openSceneList();
        RecyclerView recycler = ((SwipeLayout) list.findViewById(R.id.swipeLayout)).getRecyclerView();
        // RecyclerView creates item views only during layout, so it is laid out at a phone-sized
        // frame before the first card is clicked.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.getChildAt(0).performClick();
        return next(list, TemplateDetailActivity.class);
    }

    private CameraActivity openCamera() {
        TemplateDetailActivity detail = openTemplate();
        detail.findViewById(R.id.btn_gotoCamera).performClick();
        // The permissions are granted before the camera screen is built;
        // deniedPermissionsShowTheErrorAndItsOkLeaves skips this step and answers the request
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraActivity camera = next(detail, CameraActivity.class);
        // Queued main-looper work runs before the camera screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    @Test
    public void sceneListAsksTheAppForThemesAndListsThem() {
        ChooseSceneActivity list = openSceneList();
        RecyclerView recycler = ((SwipeLayout) list.findViewById(R.id.swipeLayout)).getRecyclerView();
        assertTrue(events.contains("themeRefresh"));
        // One card, from the single template in THEMES.
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void templateCardShowsTheTemplatesNameAndParts() {
        TemplateDetailActivity detail = openTemplate();
        assertEquals("Street", ((TextView) detail.findViewById(R.id.tv_scene_name)).getText().toString());
        // 2 is the fragment count, and 00:13 is 5 s plus 8 s.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_slice_count)).getText().toString());
        assertEquals("00:13", ((TextView) detail.findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void cameraScreenHostsTheCameraForTheTemplatesScenes() {
        CameraActivity camera = openCamera();
        Fragment fragment = camera.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof CameraFragment);
    }

    @Test
    public void cameraFragmentDescribesTheFirstScene() {
        CameraActivity camera = openCamera();
        // The floating texts describe the first fragment, "Opening" with the subtitle "wave".
        assertEquals("Opening", ((TextView) camera.findViewById(R.id.tv_float_title)).getText().toString());
        assertEquals("wave", ((TextView) camera.findViewById(R.id.tv_float_subhead)).getText().toString());
    }

    @Test
    public void deleteAsksForConfirmation() {
        CameraActivity camera = openCamera();
        camera.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment fragment = (CameraFragment) camera.getSupportFragmentManager().findFragmentById(R.id.container);
        // The confirmation is a DialogFragment in the camera fragment's child manager under the
        // tag "FRAGMENT_DIALOG".
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("FRAGMENT_DIALOG");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("是否删除上一片段?", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void aCameraThatWillNotOpenSaysSoAndTheScreenLeaves() {
        CameraActivity camera = openCamera();
        TextureView preview = camera.findViewById(R.id.texture_view);
        // the window hands the preview its surface (Robolectric's drawing never does), and the camera opens on it
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("摄像头打开失败", ShadowToast.getTextOfLatestToast());
        // After the failure toast, the camera screen is finishing.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theCameraShowsItsRecordButtonAndATapOnItReachesTheRecorder() {
        CameraActivity camera = openCamera();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the controls fade in
        View button = camera.findViewById(R.id.iv_record_pause);
        assertTrue(button.isShown());
        // The delta of 0 requires an alpha of exactly 1 after the fade.
        assertEquals(1f, button.getAlpha(), 0f);
        Rect at = new Rect();
        assertTrue(button.getGlobalVisibleRect(at));
        View screen = camera.getWindow().getDecorView();
        // The tap goes to the window's decor view at the button's centre, so it reaches the button
        // through normal touch dispatch and would miss if another view covered it.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("相机准备中，请稍后重试...", ShadowToast.getTextOfLatestToast()); // no camera frames here yet
    }

    @Test
    public void deniedPermissionsShowTheErrorAndItsOkLeaves() {
        TemplateDetailActivity detail = openTemplate();
        detail.findViewById(R.id.btn_gotoCamera).performClick();
        CameraActivity camera = next(detail, CameraActivity.class);
        // Both permissions are answered with -1, the value of PERMISSION_DENIED, under request
        // code 1.
        camera.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        // The error is a DialogFragment in the activity's own manager under the tag "dialog".
        DialogFragment dialog = (DialogFragment) camera.getSupportFragmentManager().findFragmentByTag("dialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals(camera.getString(R.string.permission_request), shadowOf(alert).getMessage().toString());
        // Its positive button is what closes the camera screen.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void previewAddsUpTheRecordedClips() throws Exception {
        openTemplate();
        ArrayList<VideoSlice> slices = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VideoSlice slice = new VideoSlice();
            String path = new File(app.getCacheDir(), "record" + i + ".mp4").getAbsolutePath();
            // Each clip is registered as 6000 ms long; two slices make 12 s, shown as 00:12.
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
            slice.addVideoPath(path);
            slices.add(slice);
        }
        Intent intent = new Intent(app, PreviewActivity.class)
                .putExtra("PREVIEW_VIDEO_LIST", slices)
                .putExtra("IS_HORIZONTAL_SCREEN", false);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("00:12", ((TextView) preview.findViewById(R.id.tv_total_duration)).getText().toString());
    }

    /** The preview of one part recorded as two 3 s clips, a.mp4 and b.mp4. */
    private PreviewActivity openPreviewOfTwoClips() {
        openTemplate();
        VideoSlice slice = new VideoSlice();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            String path = new File(app.getCacheDir(), name).getAbsolutePath();
            // Both clips go into one slice at 3000 ms each, so the part runs 6 s, with a.mp4
            // covering 0 to 3 s and b.mp4 covering 3 to 6 s.
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            slice.addVideoPath(path);
        }
        ArrayList<VideoSlice> slices = new ArrayList<>();
        slices.add(slice);
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("PREVIEW_VIDEO_LIST", slices);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aSeekIntoThePartsSecondClipPlaysThatClipFromThere() {
        PreviewActivity preview = openPreviewOfTwoClips();
        SeekBar bar = preview.findViewById(R.id.seekbar_video);
        bar.setProgress(80); // 4.8 s of 6 s: 1.8 s into the second clip
        // setProgress alone does not call onStopTrackingTouch, so the listener is invoked directly
        // to start the seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        VideoView video = preview.findViewById(R.id.vv_preview);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/b.mp4"));
        // 4.8 s minus the 3 s of a.mp4 leaves 1800 ms into b.mp4.
        assertEquals(1800, video.getCurrentPosition());
    }

    @Test
    public void anExportOfClipsThatCannotBeReadFailsAndClosesItsDialog() throws Exception {
        PreviewActivity preview = openPreviewOfTwoClips(); // no file behind either clip
        preview.findViewById(R.id.btn_export).performClick();
        // Polls for up to 100 rounds of 20 ms, about 2 s, for the export to report onFail.
        for (int i = 0; i < 100 && !events.contains("fail"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything queued after the failure before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("fail"));
        // The export dialog has been removed.
        assertNull(preview.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** The editor on a picked upright 720x1280 video, as the picker's preview opens it. */
    private EditMainActivity openEditor() throws Exception {
        File source = new File(app.getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The file holds known bytes, so the saved copy can be compared with it.
            out.write("video bytes".getBytes("UTF-8"));
        }
        // Width and height are registered for the picked path, making the video upright.
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // videoEditWithUri starts EditMainActivity from the host for a file URI.
        FtVideoClip.getINSTANCE().videoEditWithUri(host, Uri.fromFile(source), listener);
        EditMainActivity editor = next(host, EditMainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void editorSavesThePickedVideoAndHandsItBack() throws Exception {
        EditMainActivity editor = openEditor();
        editor.findViewById(R.id.btn_finish).performClick();
        // Polls for up to about 2 s until onComplete has reported the saved file.
        for (int i = 0; i < 100 && completedFile == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(completedFile);
        // The saved file carries the same bytes as the picked one.
        assertEquals("video bytes", new String(Files.readAllBytes(completedFile.toPath()), "UTF-8"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorShowsAnUprightVideoInTheMiddleOfTheScreen() throws Exception {
        EditMainActivity editor = openEditor();
        Rect video = new Rect();
        editor.findViewById(R.id.preview).getGlobalVisibleRect(video);
        int width = editor.getWindow().getDecorView().getWidth();
        // The upright video is narrower than the window.
        assertTrue(video.width() > 0 && video.width() < width);
        // Equal gaps on the left and right mean the video is centred horizontally.
        assertEquals(video.left, width - video.right);
    }

    @Test
    public void theCutPanelOpensOnALongVideoPlayedPastItsFirstMinute() throws Exception {
        // The 90 s duration is registered for the same path that openEditor writes before it runs,
        // so the editor sees a video over a minute long.
        ShadowMediaMetadataRetriever.addMetadata(new File(app.getCacheDir(), "picked.mp4").getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        EditMainActivity editor = openEditor(); // over a minute: the cut panel opens at once
        started.pause().stop(); // leaving the screen takes the panel away
        started.restart().start().resume();
        // Advances the looper clock by 70 s, so playback is past its first minute when the cut
        // panel is asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        editor.findViewById(R.id.tv_edit_video_crop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cut panel's position marker is on screen.
        assertTrue(editor.findViewById(R.id.positionIcon).isShown());
    }

    @Test
    public void aTapOnTheWordsOfAnAddedTextKeepsTheText() throws Exception {
        EditMainActivity editor = openEditor();
        // This button adds a text sticker as the last child of preview_layout.
        editor.findViewById(R.id.gif_sticker_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup video = editor.findViewById(R.id.preview_layout);
        StickerTextView text = (StickerTextView) video.getChildAt(video.getChildCount() - 1);
        float x = text.getWidth() - text.getPaddingRight() - 1, y = text.getPaddingTop() + 1; // the end of its words
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The sticker is still attached to preview_layout after the tap.
        assertEquals(video, text.getParent());
    }

    @Test
    public void anEmptyLoadMoreEndsTheListOnce() {
        ChooseSceneActivity list = openSceneList();
        RecyclerView recycler = ((SwipeLayout) list.findViewById(R.id.swipeLayout)).getRecyclerView();
        // Two empty loads, null and "", are fed in as further pages.
        FtVideoClip.getINSTANCE().getThemeAction().addThemeData(null);
        FtVideoClip.getINSTANCE().getThemeAction().addThemeData("");
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The count grows by only one row, at position 1 with view type 1, so the second empty
        // load added nothing more.
        assertEquals(1, recycler.getAdapter().getItemViewType(1));
    }

    @Test
    public void editorLeavesWhenTheVideoIsGone() {
        // The path names a file that was never created.
        Intent intent = new Intent(app, EditMainActivity.class)
                .putExtra("video_path", new File(app.getCacheDir(), "missing.mp4").getAbsolutePath());
        EditMainActivity editor = Robolectric.buildActivity(EditMainActivity.class, intent).setup().get();
        // The editor finishes during setup and shows a toast.
        assertTrue(editor.isFinishing());
        assertEquals("视频文件不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private VideoRecordActivity openRecordScreen() {
        // The intent VideoRecordActivity.startActivityForResult(activity, 257, code) sends once its
        // device probe (a real microphone and camera) passes.
        Intent intent = new Intent(app, VideoRecordActivity.class).putExtra("btnFeature", 257);
        // The screen is built directly from that intent, without the probe.
        return Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
    }

    @Test
    public void recordScreenTellsWhatItsButtonDoes() {
        Activity record = openRecordScreen();
        assertEquals("轻触拍照", ((TextView) record.findViewById(cn.dorvavia.R.id.tv_tip)).getText().toString());
    }

    @Test
    public void aTapOnTheCameraPictureMovesTheFocusMarkThere() {
        VideoRecordActivity record = openRecordScreen();
        View picture = record.findViewById(cn.dorvavia.R.id.preview);
        // A tap at (100, 200) on the camera picture.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 200, 0));
        record.onManualFocusStart(true); // the recorder's answer once it starts focusing there
        View mark = record.findViewById(cn.dorvavia.R.id.focus_indicator);
        ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) mark.getLayoutParams();
        // The mark is centred on the tap: its left margin is 100 minus half its width, so a
        // 60-pixel-wide mark sits at 70, and its top margin is 200 minus half its height.
        assertEquals(100 - mark.getWidth() / 2, at.leftMargin);
        assertEquals(200 - mark.getHeight() / 2, at.topMargin);
    }

    @Test
    public void aPhotoTheCameraCannotTakeHandsTheButtonsBack() {
        VideoRecordActivity record = openRecordScreen();
        ViewGroup capture = record.findViewById(cn.dorvavia.R.id.capture_layout);
        // The first child of capture_layout is the capture button.
        View button = capture.getChildAt(0);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0)); // no camera here: no frame
        // With no camera frame, the photo fails with a toast, the capture layout stays enabled,
        // and the back button stays visible.
        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isEnabled());
        assertEquals(View.VISIBLE, record.findViewById(cn.dorvavia.R.id.avr_iv_back).getVisibility());
    }

    @Test
    public void videoPreviewPlaysTheGivenPathAndItsCloseLeaves() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only sends the intent; the preview is built from it.
        VideoPreviewActivity.start(host, "/sdcard/clip.mp4");
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        PreviewVideoView player = preview.findViewById(cn.dorvavia.R.id.custom_video_view);
        // The player's data source holds the given path unchanged.
        assertEquals("/sdcard/clip.mp4", player.binding.jzvdVideoView.jzDataSource.getCurrentUrl().toString());
        preview.findViewById(cn.dorvavia.R.id.vmc_iv_close).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void videoPreviewStartedWithoutLoopPlaysOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument, false, turns looping off for the data source.
        VideoPreviewActivity.start(host, "/sdcard/clip.mp4", false);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        PreviewVideoView player = preview.findViewById(cn.dorvavia.R.id.custom_video_view);
        assertFalse(player.binding.jzvdVideoView.jzDataSource.looping);
    }
}
