/*
 * Base for a live room. It keeps the room's streams in an EntryMap keyed by id with an integer
 * index, and turns publish, subscribe and unpublish events from the media layer into add and
 * remove calls on the publish and merge listeners. Subclasses supply startRoom and the
 * LiveRoomController operations. enterRoom adds the host's own stream before startRoom runs.
 * Listeners and controllers are set after construction through setters. The event handlers call
 * publishListener, and mergeListener for a MASTER, directly, so these must be set before events
 * arrive.
 */
package liveroom;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import console.UserConsoleManager;
import chatroom.ChatRoomCore;
import roomclient.BaseRoomClient;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveRoom implements LiveRoomController{

    /**
     * The index stored with each stream is its getFrameRate() value, and Stream.getFrameRate
     * returns the stream's width field.
     */
    public EntryMap<Stream> streams = new EntryMap<>();//现有流
    public int retryCount = 0;
    public boolean ready = false;

    public String roomName;
    public String roomUrl;

    public BaseRoomClient roomHandle;
    public UserConsole.RoomEnum roomType;

    public UserConsoleManager session;

    public PublishController publishController;
    public SubscribeController subscribeController;

    public PublishListener publishListener;
    public MergeListener mergeListener;

    public String roomId;
    /**
     * streamList must not be null. Each stream is stored under its stream id at index
     * getFrameRate(), and a later stream with the same id replaces an earlier one. The session is
     * kept under both session and userConsole.
     */
    public BaseLiveRoom(String roomName, String roomUrl, UserConsole.RoomEnum roomType, @NonNull List<Stream> streamList, UserConsoleManager session) {
        this.roomName = roomName;
        this.roomUrl = roomUrl;
        this.roomType = roomType;
        this.session = session;
        this.userConsole = session;
        for(Stream stream:streamList){
            streams.put(stream.getStreamId(),stream.getFrameRate(),stream);
        }
    }

    /**
     * 进入房间
     */
    public void enterRoom(){
        // Only a MASTER gets its own entry, keyed by its user id at index 0, before the subclass
        // starts the room.
        switch (session.getRole()){
            case MASTER:
                streams.put(session.getUserId(), 0, new Stream<>(session.getUserId()));
                break;
            default:
                break;
        }
        startRoom();
    }
    public abstract void startRoom();

    public void onRemoteJoined(String userId) {
    }

    public void onStreamUpdated(int state,  String id) {
    }

    /**
     * An unknown id changes nothing, because EntryMap.remove returns null for it.
     */
    public void onRemoteLeft(String userId) {
        streams.remove(userId);
    }

    public <T>void onPublishSuccess(String streamId, List<T> us){
    }

    public void onMergeSuccess(String msg){
        Logger.log("BaseLiveRoom","onCreateMergeJobSuccess");
    }

    public void onRoleChanged(String role) {
    }

    public void onKickedOut2(String role) {
    }

    /**
     * Needs an entry for the local user, made by enterRoom or updateStreamLevel; without one,
     * stream is null and getStreamId throws. The listener's onPublished (default: removeTrack) is
     * called before the entry is removed, because it reads the stream's id and index.
     */
    public void onLocalUnpublished(String id){
        Stream stream = streams.get(session.getUserId());
        publishListener.onPublished(stream.getStreamId(),stream.getFrameRate(), new ArrayList<>());
        streams.remove(session.getUserId());

    }

    /**
     * The parameter streams shadows the field, so the field is reached through this. The local
     * stream goes to onUnpublished (default: addTrack). For a MASTER it also goes to
     * mergeListener.onStreamRemoved (default: addTrack).
     */
    public <T>void onLocalPublished2(List<T> streams){
        Logger.log("BaseLiveRoom","onLocalPublished");
        Stream stream = this.streams.get(session.getUserId());
        publishListener.onUnpublished(stream.getStreamId(),stream.getFrameRate(),streams);
        if(session.getRole() == UserConsole.RoleEnum.MASTER){
            mergeListener.onStreamRemoved(stream.getStreamId(),stream.getFrameRate(),streams);
        }

    }

    public void onReconnected() {
    }


    public <T> void onMessage(T message) {
    }

    /**
     * Only a MASTER reacts, by passing the remote stream to mergeListener.onStreamRemoved
     * (default: addTrack). The id must already have an entry.
     */
    public <T>void onRemotePublished2(String id, List<T> streams){
        Logger.log("BaseLiveRoom","onRemotePublished");
        Stream stream = this.streams.get(id);
        if(session.getRole() == UserConsole.RoleEnum.MASTER){
            mergeListener.onStreamRemoved(stream.getStreamId(),stream.getFrameRate(),streams);
        }
    }

    /**
     * publishListener.onPublished (default: removeTrack) runs for every role. For a MASTER,
     * mergeListener.onStreamAdded (default: removeTrack) runs as well.
     */
    public <T>void onRemoteUnpublished2(String id,  List<T> streams){
        Logger.log("BaseLiveRoom","onRemoteUnpublished");
        Stream stream = this.streams.get(id);
        publishListener.onPublished(stream.getStreamId(),stream.getFrameRate(),streams);
        if(session.getRole() == UserConsole.RoleEnum.MASTER) {
            mergeListener.onStreamAdded(stream.getStreamId(), stream.getFrameRate(), streams);
        }
    }

    public <T>void onUnsubscribed(String id, List<T> streams) {
    }

    /**
     * level must parse as an int, or NumberFormatException is thrown. Example: level "2" for an
     * unknown id creates a Stream, sets its width to 2 and stores it at index 2, so the index and
     * getFrameRate() agree.
     */
    public void updateStreamLevel(String id,String level){
        int l = Integer.parseInt(level);
        Stream stream = this.streams.get(id);
        if(stream == null){
            stream = new Stream<>(id);
        }
        stream.setWidth(l);
        this.streams.put(id,l, stream);
    }

    /**
     * A subscribed stream goes to onUnpublished (default: addTrack). The id must already have an
     * entry.
     */
    public <T> void onSubscribed2(String id,  List<T> streams){
        Logger.log("BaseLiveRoom","onSubscribed");
        Stream stream = this.streams.get(id);
        publishListener.onUnpublished(stream.getStreamId(),stream.getFrameRate(),streams);
    }

    public PublishController getPublishController() {
        return this.publishController;
    }
    public ChatRoomCore getRoomHandle() { return roomHandle; }

    public SubscribeController getSubscribeController() {
        return subscribeController;
    }

    public void setMergeListener(MergeListener mergeListener) {
        this.mergeListener = mergeListener;
    }

    public void setSubscribeController(SubscribeController subscribeController) {
        this.subscribeController = subscribeController;
    }

    public void setPublishController(PublishController publishController) {
        this.publishController = publishController;
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    public void setRoomHandle(ChatRoomCore roomHandle) {
        // Throws ClassCastException if the handle is not a BaseRoomClient.
        this.roomHandle = (BaseRoomClient) roomHandle;
    }

    // ---- the names a room subclass reads: the same streams, console, chat room and merge listener

    public final EntryMap<Stream> streamManager = streams;
    public UserConsoleManager userConsole;
    /**
     * Inner instances that read this room's roomHandle, session and mergeListener at call time.
     */
    public final ImClient imClient = new ImClient();
    public final MergeHelper mergeHelper = new MergeHelper();

    /** The room's chat room, joined as the console's user. */
    public class ImClient {
        /**
         * The joining user comes from session.getUser(). Nothing happens until a room handle is
         * set.
         */
        public void join(String imRoomId, String userId) {
            if (roomHandle != null) {
                roomHandle.joinRoom(imRoomId, session.getUser());
            }
        }

        public void leave() {
            if (roomHandle != null) {
                roomHandle.quitRoom();
            }
        }
    }

    /** The host's merge job: start creates it, and once it is created the tracks' layout goes to it. */
    public class MergeHelper {
        /**
         * start forwards to onMergeStart and onMergeJobCreated forwards to onMergeStop. Both do
         * nothing while no merge listener is set.
         */
        public void start() {
            if (mergeListener != null) {
                mergeListener.onMergeStart();
            }
        }

        public void onMergeJobCreated() {
            if (mergeListener != null) {
                mergeListener.onMergeStop();
            }
        }
    }

    /** Leaves the room's media and its chat room (the screen is going away). */
    public void release() {
        // exitRoom comes from the subclass. destroy goes through release, so both end the room the
        // same way.
        exitRoom();
    }

    public void destroy() {
        release();
    }
}
