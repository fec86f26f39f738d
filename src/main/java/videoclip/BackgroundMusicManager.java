/*
 * Keeps the catalogue of background-music tracks for the video clip editor and downloads single
 * tracks on request. fetchAudioList asks the user context for the track list and caches each entry
 * by audio id. It merges in any path already saved in the local BGM table and hands the list to
 * the editor's audio action as JSON. downloadAudio reads that cache, so it does nothing until a
 * fetch has filled the map. When a download completes, it reports an event, notifies the editor
 * and records the file path in the table. The class is a lazily created singleton.
 */
package videoclip;

import android.os.Environment;

import db.VideoClipBgmDao;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AudioDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.sqlite.model.DBVideoClipBGM;
import com.dormevio.zhiyue.android.utils.Logger;
import com.wellatro.yac.ftvideoclip.FtVideoClip;
import com.wellatro.yac.ftvideoclip.utils.GsonUtils;
import com.wellatro.yac.ftvideoclip.videoedit.model.BackgroundMusic;
import com.wellatro.yac.ftvideoclip.videoedit.model.BackgroundMusicItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import download.FileDownloader;
import listener.DownloadListener;
import http.HttpResponse;
import callback.JsonResponseCallback;
import task.DownloadTask;

public class BackgroundMusicManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BackgroundMusicManager instance;
    private HashMap<String, AudioDefineBean> audioDefineMap = new HashMap<>();
    /**
     * Computed once when the class loads, from the app's external music directory. Every
     * downloaded track is written under its video_clip folder.
     */
    private final static String musicDir = ZhiyueApplication.getApplication()
            .getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/video_clip/";
    private VideoClipBgmDao bgmStore;

    private BackgroundMusicManager() {
        bgmStore = new VideoClipBgmDao(ZhiyueApplication.getApplication());
    }

    public static BackgroundMusicManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundMusicManager.class) {
                if (instance == null) {
                    instance = new BackgroundMusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty list keeps the previous map. Otherwise the map is replaced entirely, and for
     * duplicate audio ids the last entry wins.
     */
    private void updateAudioMap(List<AudioDefineBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        audioDefineMap.clear();
        for (AudioDefineBean bean : data) {
            audioDefineMap.put(bean.getAudioId(), bean);
        }
    }

    public void fetchAudioList() {
        ZhiyueApplication.getApplication().getUserContext().getAudioDefineList(this, new JsonResponseCallback<AudioDefineBean>() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                Logger.debug("video-clip", "audio data response: " + response.getBody());
                // Without a registered audio action the response is dropped before the map is
                // updated, so a later downloadAudio still finds no entries.
                if (FtVideoClip.getINSTANCE().getAudioAction() == null) {
                    Logger.debug("video-clip", "AudioAction is null!!!");
                    return;
                }
                if (response.isSuccess()) {
                    // The cast relies on the callback's parser settings below, which ask for a
                    // List of AudioDefineBean.
                    List<AudioDefineBean> data = (List<AudioDefineBean>) response.getResult();
                    updateAudioMap(data);
                    BackgroundMusic backgroundMusic = new BackgroundMusic();
                    for (AudioDefineBean bean : data) {
                        // A stored row wins, so a track downloaded earlier carries its saved
                        // source path. A track not yet downloaded gets an empty path.
                        DBVideoClipBGM dbBgm = bgmStore.findByAudioId(bean.getAudioId());
                        if (dbBgm == null) {
                            backgroundMusic.add(new BackgroundMusicItem(bean.getAudioId(), false,
                                    bean.getName(), bean.getType(), ""));
                        } else {
                            backgroundMusic.add(new BackgroundMusicItem(dbBgm.getAudioId(), false,
                                    dbBgm.getName(), dbBgm.getType(), dbBgm.getSourcePath()));
                        }
                    }
                    FtVideoClip.getINSTANCE().getAudioAction().setAudioData(
                            GsonUtils.getINSTANCE().toJson(backgroundMusic));
                } else {
                    Logger.debug("video-clip", "audio data request error: " + response.getError());
                    // Tells the editor the list failed to load, passing true.
                    FtVideoClip.getINSTANCE().getAudioAction().loadAudioDataFail(true);
                }
            }

            @Override
            public Class<AudioDefineBean> parserResultBean() {
                return AudioDefineBean.class;
            }

            @Override
            public Class parserResultListOrMap() {
                return List.class;
            }
        });
    }

    public void downloadAudio(final String audioId) {
        final AudioDefineBean audio = audioDefineMap.get(audioId);
        if (audio == null) {
            return;
        }
        // The file name is the last path segment of the download URL; for a URL ending
        // "/music/a.mp3" the target is musicDir + "a.mp3". A URL with no slash gives index -1, so
        // the whole URL becomes the name.
        int index = audio.getDownUrl().lastIndexOf("/");
        String path = musicDir + audio.getDownUrl().substring(index + 1);
        // The audio id is the download tag, and the callbacks cast it back to a String to tell the
        // editor which track finished or failed.
        FileDownloader.getInstance().download(audioId, audio.getDownUrl(), path, new DownloadListener() {

            @Override
            public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                // nop
            }

            @Override
            public void onError(DownloadTask task, Throwable e) {
                Logger.error("video-clip", "task: "
                        + task.getTag() + " ,error: " + e.getMessage());
                if (FtVideoClip.getINSTANCE().getAudioAction() == null) {
                    Logger.debug("video-clip", "AudioAction is null!!!");
                    return;
                }
                FtVideoClip.getINSTANCE().getAudioAction().downloadAudioFail((String) task.getTag());
            }

            @Override
            public void onComplete(DownloadTask task) {
                Logger.debug("video-clip",
                        "task: " + task.getTag() + ", complete: " + task.getPath());
                if (FtVideoClip.getINSTANCE().getAudioAction() == null) {
                    Logger.debug("video-clip", "AudioAction is null!!!");
                    return;
                }
                EiSourceBean source = new EiSourceBean();
                source.setPage("musicEdit");
                source.setCe("musicDown");
                EiDataBean data = new EiDataBean();
                data.setMusicId(audioId);
                VideoClipReporter.sendSceneEvent("1", source, data);
                // The editor is notified before the row is saved. Saving the path lets the next
                // fetchAudioList show this track as downloaded.
                FtVideoClip.getINSTANCE().getAudioAction().downloadAudioComplete(
                        (String) task.getTag(), task.getPath());
                bgmStore.save(new DBVideoClipBGM()
                        .setAudioId(audio.getAudioId())
                        .setName(audio.getName())
                        .setSourcePath(task.getPath())
                        .setType(audio.getType()));
            }
        });
    }
}
