/*
 * Sends analytics events from the video clip editor and from the scene (theme) shooting flow.
 * Callers set static clipId, sourceFrom and sceneId values, which are stamped into the events.
 * editVideoAction and sceneAction are listener objects handed to the editor library. Each event
 * fills a source bean (page and control) and a data bean, wraps them in an EventInfoBean,
 * serializes it with Gson and passes the JSON to an EventReporter. Some editor callbacks also, or
 * only, log page clicks and exposures through PageEventLogger. The exposure callbacks pass type
 * "2" and the other events pass "1".
 */
package videoclip;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.google.gson.Gson;
import com.wellatro.yac.ftvideoclip.listener.EditVideoAction;
import com.wellatro.yac.ftvideoclip.listener.SceneAction;

import tracking.PageEventLogger;

public class VideoClipReporter {

    /**
     * Static, so one value is shared by every event until a setter replaces it. Events sent before
     * setClipId carry a null clip id.
     */
    private static String clipId;
    private static String sourceFrom;
    private static String sceneId;

    /**
     * Editor listener. Button taps and finished edits on the home, music, text and video pages
     * become EventReporter events tagged with the current clip id.
     */
    public static EditVideoAction editVideoAction = new EditVideoAction() {

        @Override
        public void onEditBtnClick() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("home");
            source.setCe("cut");
            EiDataBean data = new EiDataBean();
            sendEvent("1", source, data);
        }

        @Override
        public void onMusicBtnClick() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("home");
            source.setCe("music");
            EiDataBean data = new EiDataBean();
            sendEvent("1", source, data);
        }

        // Sends the chosen music id with the "done" event on the music edit page.
        @Override
        public void addMusicSuccess(String musicId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("musicEdit");
            source.setCe("done");
            EiDataBean data = new EiDataBean();
            data.setMusicId(musicId);
            sendEvent("1", source, data);
        }

        @Override
        public void onTextBtnClick() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("home");
            source.setCe("text");
            EiDataBean data = new EiDataBean();
            sendEvent("1", source, data);
        }

        @Override
        public void addTextSuccess() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("textEdit");
            source.setCe("done");
            EiDataBean data = new EiDataBean();
            sendEvent("1", source, data);
        }

        // Cover actions only go to PageEventLogger. Opening the cover panel logs the click, the
        // panel area click, and exposure of its three options.
        @Override
        public void onCoverBtnClick() {
            PageEventLogger.logClick("VIDEO_CLIP_PAGE", getClipId(), "cover");
            PageEventLogger.logAreaClick("VIDEO_CLIP_PAGE", getClipId(), "set", "cover");
            PageEventLogger.logAreaExposure("VIDEO_CLIP_PAGE", getClipId(), "set", "confirm,set_text,set_cover");
        }

        @Override
        public void onCoverTextSelected() {
            PageEventLogger.logAreaClick("VIDEO_CLIP_PAGE", getClipId(), "set", "set_text");
        }

        @Override
        public void onCoverPicSelected() {
            PageEventLogger.logAreaClick("VIDEO_CLIP_PAGE", getClipId(), "set", "set_cover");
        }

        @Override
        public void addCoverSuccess() {
            PageEventLogger.logAreaClick("VIDEO_CLIP_PAGE", getClipId(), "set", "confirm");
        }

        // Finishing the edit is recorded twice: once as a videoEdit "done" event and once as a
        // "finish" page click.
        @Override
        public void editVideoSuccess() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("videoEdit");
            source.setCe("done");
            EiDataBean data = new EiDataBean();
            sendEvent("1", source, data);
            PageEventLogger.logClick("VIDEO_CLIP_PAGE", getClipId(), "finish");
        }

        // The home page exposure event has no control name. The page logger records the cover and
        // finish entries as exposed.
        @Override
        public void onPageExposure() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("home");
            EiDataBean data = new EiDataBean();
            sendEvent("2", source, data);
            PageEventLogger.logExposure("VIDEO_CLIP_PAGE", getClipId(), "cover,finish");
            PageEventLogger.logAreaExposure("VIDEO_CLIP_PAGE", getClipId(), "set", "cover,finish");
        }
    };

    /**
     * Listener for theme-based shooting. Its events go through sendSceneEvent, so they also carry
     * the sourceFrom value.
     */
    public static SceneAction sceneAction = new SceneAction() {

        @Override
        public void onSceneListExposure() {
            EiSourceBean source = new EiSourceBean();
            source.setPage("themeList");
            EiDataBean data = new EiDataBean();
            sendSceneEvent("2", source, data);
        }

        @Override
        public void onItemCardClick(String themeId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("themeList");
            source.setCe("themeCard");
            EiDataBean data = new EiDataBean();
            data.setThemeId(themeId);
            sendSceneEvent("1", source, data);
        }

        @Override
        public void onVideoPartExposure(int partId, String themeId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("shoot");
            EiDataBean data = new EiDataBean();
            data.setThemeId(themeId);
            // partId is zero-based here and reported one-based, so part 0 is sent as "1".
            data.setPart(String.valueOf(partId + 1));
            sendSceneEvent("2", source, data);
        }

        @Override
        public void onVideoPartReShot(int partId, String themeId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("shoot");
            source.setCe("reshootBt");
            EiDataBean data = new EiDataBean();
            data.setThemeId(themeId);
            data.setPart(String.valueOf(partId + 1));
            sendSceneEvent("1", source, data);
        }

        @Override
        public void onExportClick(String themeId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("preview");
            source.setCe("importBt");
            EiDataBean data = new EiDataBean();
            data.setThemeId(themeId);
            sendSceneEvent("1", source, data);
        }

        // Keeps the chosen theme id for reportPublishClick.
        @Override
        public void setSceneIdAction(String id) {
            setSceneId(id);
        }

        @Override
        public void onCameraPageBackClick(int partId, String themeId) {
            EiSourceBean source = new EiSourceBean();
            source.setPage("shoot");
            source.setCe("backBt");
            EiDataBean data = new EiDataBean();
            data.setThemeId(themeId);
            data.setPart(String.valueOf(partId + 1));
            sendSceneEvent("1", source, data);
        }
    };

    /**
     * Stamps the current clip id into data, overwriting any value the caller set. The type code
     * "900024" and the report id "10013" are the same fixed values that sendSceneEvent uses.
     */
    public static void sendEvent(String type, EiSourceBean source, EiDataBean data) {
        data.setClipId(getClipId());
        EventInfoBean bean = new EventInfoBean();
        bean.setD(data);
        bean.setS(source);
        bean.setT("900024");

        Gson gson = new Gson();
        String extra = gson.toJson(bean);

        EventReporter reporter = new EventReporter();
        reporter.report(type, "10013", extra);
    }

    /**
     * Differs from sendEvent only in also setting sourceFrom on the source bean, which may be null
     * if setSourceFrom was never called.
     */
    public static void sendSceneEvent(String type, EiSourceBean source, EiDataBean data) {
        source.setFrom(sourceFrom);
        data.setClipId(getClipId());
        EventInfoBean bean = new EventInfoBean();
        bean.setD(data);
        bean.setS(source);
        bean.setT("900024");

        Gson gson = new Gson();
        String extra = gson.toJson(bean);

        EventReporter reporter = new EventReporter();
        reporter.report(type, "10013", extra);
    }

    public static String getClipId() {
        return clipId;
    }

    public static void setClipId(String clipId) {
        VideoClipReporter.clipId = clipId;
    }

    public static void setSourceFrom(String sourceFrom) {
        VideoClipReporter.sourceFrom = sourceFrom;
    }

    /**
     * Returns the value it just stored.
     */
    public static String setSceneId(String sceneId) {
        VideoClipReporter.sceneId = sceneId;
        return VideoClipReporter.sceneId;
    }

    /**
     * Sends nothing until a scene id has been set, so publishing without a theme is not reported.
     * The id stays until setSceneId replaces it.
     */
    public static void reportPublishClick() {
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        EiSourceBean source = new EiSourceBean();
        source.setPage("pubPost");
        source.setCe("pubBt");
        EiDataBean data = new EiDataBean();
        data.setThemeId(sceneId);
        sendSceneEvent("1", source, data);
    }
}
