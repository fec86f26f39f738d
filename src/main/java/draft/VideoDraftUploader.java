/*
 * Uploads a video attached to an image draft in stages, each started from the end of the one
 * before. upload checks the draft; transcode2 reads the file's size and rotation and may transcode
 * it; uploadCover grabs a frame and saves it as a JPEG cover; uploadCoverFor posts the cover as an
 * image; uploadVideo2 sends the video through the Qiniu upload manager. The draft is updated in
 * place along the way, and coverUrl and videoUrl carry results between stages. Results reach the
 * caller only through UploadCallback, which is not called at all on some early exits.
 */
package draft;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery.QueryCallback;
import app.chat.ModelImageUploader;
import app.media.VideoFrameReader;
import video.VideoEncodeSettings;
import config.StorageConfig;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileOutputStream;

public class VideoDraftUploader {

    public ImageDraftImpl draft;
    public Context context;
    public UploadCallback callback;
    /**
     * Set by the asynchronous steps: coverUrl after a successful cover post, videoUrl after a
     * successful video upload. Both are read when success is reported.
     */
    public String coverUrl, videoUrl;
    public final ZhiyueModel model;

    public VideoDraftUploader(Context context, ImageDraftImpl draft, UploadCallback callback) {
        this.context = context;
        this.draft = draft;
        this.callback = callback;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * The source width, height and rotation are stored on the draft before any decision, so even
     * an untranscoded video is uploaded with its measured dimensions.
     */
    public final void transcode2() {
        Logger.debug("DraftVideoUploadHelper", "doTranscode start");
        final String videoPath = draft.getVideoPath();

        PLMediaFile plMediaFile = new PLMediaFile(videoPath);
        final int videoWidth = plMediaFile.getVideoWidth();
        int videoHeight = plMediaFile.getVideoHeight();
        final int videoRotation = plMediaFile.getVideoRotation();
        // The bitrate is divided by 1000 so it can be compared with the 2200 limit; for example, a
        // reading of 3000000 becomes 3000 and the video is transcoded.
        final int videoBitrate = plMediaFile.getVideoBitrate() / 1000;
        Logger.debug("DraftVideoUploadHelper", "doTranscode " +
                " videoWidth: " + videoWidth +
                "   videoHeight: " + videoHeight +
                "   videoRotation: " + videoRotation +
                "   bitrate: " + videoBitrate);
        // Released once the values are read; a new PLMediaFile is opened later for the transcoded
        // output.
        plMediaFile.release();
        draft.setWidth(videoWidth);
        draft.setHeight(videoHeight);
        draft.setRotate(videoRotation);

        //码率不超过2200k  直接上传
        if (videoBitrate <= 2200){
            uploadCover();
            return;
        }

        //重新计算转码的宽高
        final int newVideoWidth;
        final int newVideoHeight;
        // Videos wider than tall are capped at 1280 wide; all others, square included, are capped
        // at 720 wide, and the height keeps the aspect ratio. Example: 1920x1080 gives 1280 by
        // 1080/1.5 = 720, 1080x1920 gives 720 by 1920/1.5 = 1280, and 640x480 keeps its size.
        if (videoWidth > videoHeight) {
            if (videoWidth > 1280) {
                newVideoWidth = 1280;
                newVideoHeight = (int) (videoHeight / (videoWidth / 1280.0));
            } else {
                newVideoWidth = videoWidth;
                newVideoHeight = videoHeight;
            }
        } else {
            if (videoWidth > 720) {
                newVideoWidth = 720;
                newVideoHeight = (int) (videoHeight / (videoWidth / 720.0));
            } else {
                newVideoWidth = videoWidth;
                newVideoHeight = videoHeight;
            }
        }

        // The timestamp in the name gives each transcode its own output file in the video
        // directory.
        final String capturePath = StorageConfig.VIDEO_DIR +System.currentTimeMillis()+ "transcoder.mp4";

        PLShortVideoTranscoder plShortVideoTranscoder = new PLShortVideoTranscoder(context, videoPath, capturePath);
        boolean result = plShortVideoTranscoder.transcode(newVideoWidth, newVideoHeight,
                VideoEncodeSettings.BITRATES[5], VideoEncodeSettings.ROTATIONS[0],
                new PLVideoSaveListener() {
                    // The transcoded file replaces the draft's video path, and its dimensions and
                    // rotation are read again, so the later video upload reports the output's
                    // values rather than the source's.
                    @Override
                    public void onSaveVideoSuccess(String s) {
                        try {
                            Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoSuccess  s :" + s);
                            draft.setVideoPath(s);
                            PLMediaFile plMediaFile = new PLMediaFile(s);
                            int videoWidth = plMediaFile.getVideoWidth();
                            int videoHeight = plMediaFile.getVideoHeight();
                            int videoRotation = plMediaFile.getVideoRotation();
                            plMediaFile.release();
                            draft.setWidth(videoWidth);
                            draft.setHeight(videoHeight);
                            draft.setRotate(videoRotation);
                            uploadCover();
                        }catch (Exception e) {
                            Logger.error("DraftVideoUploadHelper", "onSaveVideoSuccess error ", e);
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }

                    // A failed transcode still goes on to the upload. The draft keeps the original
                    // path and measurements, so the source video is sent.
                    @Override
                    public void onSaveVideoFailed(int i) {
                        Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoFailed  errorCode :" + i);
                        uploadCover();
                    }

                    // Cancellation only logs; no further stage runs and the callback is not told.
                    @Override
                    public void onSaveVideoCanceled() {
                        Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder onSaveVideoCanceled");
                    }

                    @Override
                    public void onProgressUpdate(float v) {
                        Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder onProgressUpdate  percentage :" + v);
                    }
                });

        // A false return means the transcode did not start, so the original video is uploaded, as
        // after a failed transcode.
        if (result) {
            Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder 开始转码");
        } else {
            Logger.debug("DraftVideoUploadHelper", "PLShortVideoTranscoder 转码失败");
            uploadCover();
        }
    }


    //将Bitmap转成本地文件再上传七牛
    public String saveBitmap(String picName,Bitmap bm) throws Exception{
        // Files go into a cutt folder under the app root, created on first use. A file with the
        // same name is overwritten, so each cover save replaces the previous thumb.jpg.
        String path = ZhiyueApplication.getInstance().getAppEnvironment().getFileManager().getRootDir().getAbsolutePath() + "/cutt";
        File f = new File(path);
        if (!f.exists()){
            f.mkdirs();
        }
        String file = path +"/"+ picName ;
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Saved as JPEG at quality 100. The stream is closed in finally even when compress or
            // flush throws, and the exception then reaches the caller.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    public interface SaveCallback {
        void success(String filePath);

        void onFailure();
    }

    /**
     * Grabs one frame from the file at channelPath, saves it through saveBitmap and reports the
     * saved path. A blank path or a missing file returns without calling either callback method,
     * so the upload stops there with no report.
     */
    public void savePicture(final String fileName, final String channelPath, final SaveCallback callback) {
        Logger.debug("DraftVideoUploadHelper","savePicture fileName:"+fileName+"   path:"+channelPath);
        if (StringUtils.isBlank(channelPath))
            return;
        File f = new File(channelPath);
        if (!f.exists()) {
            return;
        }

        VideoFrameReader videoFrameReader = new VideoFrameReader(channelPath);
        Bitmap bitmap = videoFrameReader.getFrame();
        try {
            String coverPicPath = saveBitmap(fileName, bitmap);
            if (callback != null) {
                callback.success(coverPicPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
        // The bitmap is recycled after either outcome, once saveBitmap has written it or failed.
        bitmap.recycle();
    }

    //先上传封面   在上传视频
    public void uploadCover() {
        // The frame is taken from the draft's image path, not its video path, and is always saved
        // as thumb.jpg.
        savePicture("thumb.jpg", draft.getPath(), new SaveCallback() {
            @Override
            public void success(String coverPicPath) {
                uploadCoverFor(coverPicPath);
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    // The empty message goes to the caller, and a toast is also shown here.
                    callback.onFailure("");
                }
                ToastUtils2.show(context, "封面保存失败");
            }
        });
    }

    /**
     * 视频上传
     **/

    public interface UploadCallback {
        /**
         * progress passes on the Qiniu upload manager's values unchanged; the third argument to
         * success is the markup line built from the two URLs.
         */
        void success(String coverUrl, String videoUrl, String s);

        void progress(String s, double v);

        void onFailure(String message);
    }

    /**
     * A null draft or a non-video draft returns without any callback. A draft that is not local is
     * treated as already uploaded: its own video path and image path go into the success markup.
     * coverUrl is passed as it currently stands, since no cover is uploaded on that path.
     */
    public void upload() {
        if(draft == null)
            return;
        if(draft.getType() != ImageDraftImpl.TYPE.VIDEO)
            return;

        boolean local = draft.isLocal() ;
        Logger.debug("DraftVideoUploadHelper", "upload local : " + local);
        if (!local){
            if (callback != null) {
                callback.success(coverUrl, draft.getVideoPath(), "[video=" + draft.getVideoPath() + ",img=" + draft.getPath() + "]\n");
            }
        }else{
            transcode2();
        }
    }



    //上传封面
    public final void uploadCoverFor(final String coverPicPath) {
        // The cover is posted inside an AsyncQuery. query records coverUrl and refreshes the Qiniu
        // info with "withVideo" when the post returns code 0. handle then picks the next step from
        // the exception or the returned message.
        new AsyncQuery<ActionMessage>() {

            @Override
            public void query(AsyncQuery<ActionMessage>.Result result) throws Exception {
                ImagePoster imagePoster = new ImagePoster(model.getSystemManagers().getImageDir().getAbsolutePath(),
                        new ModelImageUploader(model));
                ImageDraftImpl imageDraft = new ImageDraftImpl(coverPicPath, true);
                ImagePostResult imagePostResult = imagePoster.post(imageDraft).result;
                result.message = imagePostResult.getActionMessage();
                if (result.message != null && result.message.getCode() == 0) {
                    coverUrl = imagePostResult.getActionMessage().getMessage();
                    model.getQiniuUploadManager().updateQiniuInfo("withVideo");
                }
            }
        }.setCallback(new QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception ex, final ActionMessage actionMessage, int id) {
                // An exception goes to the callback with its message, and a code 0 message moves
                // on to the video. Anything else, including a null message, is reported as a cover
                // failure.
                if (ex != null && callback != null) {
                    callback.onFailure(ex.getMessage());
                } else if (actionMessage != null && actionMessage.getCode() == 0) {
                    //上传封面成功
                    uploadVideo2();
                } else {
                    if (callback != null) {
                        callback.onFailure("封面上传失败");
                    }
                }
            }
        }).execute();
    }


    //上传视频
    public final void uploadVideo2() {
        Logger.debug("DraftVideoUploadHelper", "uploadVideo start");
        // Uses the draft's current path, width, height and rotation, which transcode2 may have
        // replaced with the transcoded file's values.
        model.getQiniuUploadManager().uploadVideo(draft.getVideoPath(), draft.getWidth(),draft.getHeight(),draft.getRotate(),
                new QiniuUploadManager.OnVideoUploadListener() {
                    @Override
                    public void failed(String s) {
                        Logger.debug("DraftVideoUploadHelper", "uploadVideo failed  s:" + s);
                        if (callback != null) {
                            callback.onFailure("视频上传失败");
                        }
                    }

                    @Override
                    public void progress(String s, double v) {
                        Logger.debug("DraftVideoUploadHelper", "uploadVideo progress  s:" + s +"   v:"+v);
                        if (callback != null) {
                            callback.progress(s, v);
                        }
                    }

                    @Override
                    public void success(String s) {
                        Logger.debug("DraftVideoUploadHelper", "uploadVideo success  s:" + s);
                        videoUrl = s;
                        if (callback != null) {
                            // Success combines the cover URL from the earlier step with this
                            // upload's result into the "[video=...,img=...]" line, which ends in a
                            // newline.
                            callback.success(coverUrl, videoUrl, "[video=" + videoUrl + ",img=" + coverUrl + "]\n");
                        }
                    }
                });
    }


}
