package console;

import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;

import liveroom.BaseLiveRoom;

/**
 * The local user's console in a live room: who the user is (id, bean of type T, role, seat index), the room
 * (id, token, the live room itself) and the actions the user's role may take. The actions of each role are a
 * subclass (HostMicActions, SpeakerMicActions, ViewerMicActions) that sends them to the live server and tells the
 * callback; a console hands each action on to the actions set for its current role.
 */
public abstract class UserConsoleManager<T> {

    private UserConsole.RoleEnum role;
    private String userId;
    private T user;
    private int userIndex;
    private String roomId;
    private String roomToken;
    private BaseLiveRoom liveRoom;
    private UserConsoleCallback callback;
    private UserConsoleManager<?> micActions;
    private boolean roomClosed;

    /** The role's actions report here: a room closed by them is noted before the callback hears of it. */
    private final UserConsoleCallback actionsCallback = new UserConsoleCallback() {
        @Override
        public void onUserAction(UserActionEnum action, Object data) {
            if (action == UserActionEnum.CLOSE_LIVE_ROOM) {
                roomClosed = true;
            }
            if (callback != null) {
                callback.onUserAction(action, data);
            }
        }

        @Override
        public void onUserActionResult(UserActionEnum action, int code, String message) {
            if (callback != null) {
                callback.onUserActionResult(action, code, message);
            }
        }
    };

    // ---- the user and the room

    public UserConsole.RoleEnum getRole() {
        return role;
    }

    public void setRole(UserConsole.RoleEnum role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSelfUserId() {
        return getUserId();
    }

    public void setSelfUserId(String userId) {
        setUserId(userId);
    }

    /** The user's id in the room's chat: the same id. */
    public String getImUserId() {
        return getUserId();
    }

    public T getUser() {
        return user;
    }

    public void setUser(T user) {
        this.user = user;
    }

    public T getUserInfo() {
        return getUser();
    }

    public void setUserInfo(T user) {
        setUser(user);
    }

    public T getSelfUser() {
        return getUser();
    }

    public void setSelfUser(T user) {
        setUser(user);
    }

    /** The seat the user takes (0 is the host's): joinRoom under the name the video room calls it by. */
    public void setUserIndex(String userId, int index) {
        joinRoom(userId, index);
    }

    public int getUserIndex() {
        return userIndex;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public BaseLiveRoom getRoomInfo() {
        return liveRoom;
    }

    public void setLiveRoom(BaseLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public UserConsoleCallback getCallback() {
        return callback;
    }

    public void setCallback(UserConsoleCallback callback) {
        this.callback = callback;
    }

    /** The actions of the user's role; they report to this console's callback. */
    public void setMicActions(UserConsoleManager<?> actions) {
        this.micActions = actions;
        if (actions != null) {
            actions.setCallback(actionsCallback);
            actions.setRole(role);
            actions.setUserId(userId);
            actions.setRoomId(roomId);
        }
    }

    public void setActions(UserConsoleManager<?> actions) {
        setMicActions(actions);
    }

    public UserConsoleManager<?> getMicActions() {
        return micActions;
    }

    // ---- the room's media: the live room joins, leaves and switches the camera

    /**
     * The user takes its seat (index) in the room's media with the token the server gave (setRoomToken), and joins
     * the room's chat room.
     */
    public void joinRoom(String userId, int index) {
        this.userIndex = index;
        if (liveRoom != null) {
            liveRoom.joinRoom(index);
        }
    }

    public void switchCamera(boolean isFront, String roomId) {
        if (liveRoom != null && liveRoom.getPublishController() != null) {
            liveRoom.getPublishController().switchCamera(liveRoom.streams.get(userId), null);
        }
    }

    // ---- the actions, each handed on to the role's actions

    public void onCameraStateChanged(boolean cameraOpt, String userId) {
        if (micActions != null) {
            micActions.onCameraStateChanged(cameraOpt, userId);
        }
    }

    public void closeLiveRoom(String roomId) {
        if (micActions != null) {
            micActions.closeLiveRoom(roomId);
        }
    }

    public void closeRoom(String roomId) {
        closeLiveRoom(roomId);
    }

    public void leaveMic(String userId, String roomId) {
        if (micActions != null) {
            micActions.leaveMic(userId, roomId);
        }
    }

    public void setSelfMuteCamera(boolean isNormal, String userId, String roomId) {
        if (micActions != null) {
            micActions.setSelfMuteCamera(isNormal, userId, roomId);
        }
    }

    public void setSelfMuteMic(boolean isNormal, String userId, String roomId) {
        if (micActions != null) {
            micActions.setSelfMuteMic(isNormal, userId, roomId);
        }
    }

    /** isNormal true turns the user's camera back on, false turns it off. */
    public void setCameraMuted(boolean isNormal, String roomId, String userId) {
        setSelfMuteCamera(isNormal, userId, roomId);
    }

    public void muteCamera(boolean isNormal, String roomId, String userId) {
        setCameraMuted(isNormal, roomId, userId);
    }

    /** isNormal true turns the user's mic back on, false mutes it. */
    public void setMicMuted(boolean isNormal, String roomId, String userId) {
        setSelfMuteMic(isNormal, userId, roomId);
    }

    public void muteMic(boolean isNormal, String roomId, String userId) {
        setMicMuted(isNormal, roomId, userId);
    }

    /** The user leaves the room; the host's leaving closes it, unless it is closed already. */
    public void leaveLiveRoom(String roomId) {
        if (role == UserConsole.RoleEnum.MASTER && !roomClosed) {
            closeLiveRoom(roomId);
        } else if (micActions != null) {
            micActions.leaveLiveRoom(roomId);
        }
    }

    public void leaveRoom(String roomId) {
        leaveLiveRoom(roomId);
    }

    /** The user leaves the room (no one is named). */
    public void kickOutLiveRoom(String roomId) {
        leaveLiveRoom(roomId);
    }

    public void changeMicPosition(String roomId, int position) {
        if (micActions != null) {
            micActions.changeMicPosition(roomId, position);
        }
    }

    public void kickOutMic(String userId, String roomId) {
        if (micActions != null) {
            micActions.kickOutMic(userId, roomId);
        }
    }

    public void agreeJoinMic(String userId, int micIndex, String roomId) {
        if (micActions != null) {
            micActions.agreeJoinMic(userId, micIndex, roomId);
        }
    }

    /** The host sends the named user out of the room. */
    public void kickOutLiveRoom(String userId, String roomId) {
        if (micActions != null) {
            micActions.kickOutLiveRoom(userId, roomId);
        }
    }

    public void kickOutRoom(String userId, String roomId) {
        kickOutLiveRoom(userId, roomId);
    }

    public void kickOutUser(String userId, String roomId) {
        kickOutLiveRoom(userId, roomId);
    }

    public void forceMuteMic(String userId, String roomId, int mode) {
        if (micActions != null) {
            micActions.forceMuteMic(userId, roomId, mode);
        }
    }

    public void refuseJoinMic(String userId, String roomId) {
        if (micActions != null) {
            micActions.refuseJoinMic(userId, roomId);
        }
    }

    public void applyJoinMic(String roomId, int micIndex) {
        if (micActions != null) {
            micActions.applyJoinMic(roomId, micIndex);
        }
    }

    public void inviteJoinMic(String userId, int micIndex, String roomId) {
        if (micActions != null) {
            micActions.inviteJoinMic(userId, micIndex, roomId);
        }
    }
}
