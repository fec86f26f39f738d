/*
 * Gives LiveRoomOperateCallback a default handling that keeps the Streams cached in roomManager in
 * step with room commands. Mute operations update a Stream's mic or camera status, and forced mute
 * changes that target the local user go to the subscribe controller instead. Microphone join and
 * leave add or remove Streams only for audience users. Room and other operations do nothing, so
 * subclasses can override them. roomManager must be set through setRoomManager before any callback
 * arrives.
 */
package livebase.room.control;

import com.dormevio.zhiyue.android.view.activity.livebase.im.callback.LiveRoomOperateCallback;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import liveroom.BaseLiveRoom;
import liveroom.Stream;

/**
 * 操作命令处理适配器,默认已经处理好常规操作
 **/
public abstract class LiveRoomOperateAdapter implements LiveRoomOperateCallback {
    public BaseLiveRoom roomManager;

    @Override
    public void onMuteOperate(String byWhoUserId, String additionalInfo, MuteOperate operate) {
        Stream stream = roomManager.streams.get(byWhoUserId);
        if (stream == null) return;
        switch (operate) {
            case SELF_OPEN_MIC:
                //忽略自己发起的操作
                if (byWhoUserId.equals(roomManager.session.getUserId())) return;
                //开启麦克风的视图状态应该为0.
                stream.setMicStatus(0);
                break;
            case SELF_CLOSE_MIC:
                //忽略自己发起的操作
                if (byWhoUserId.equals(roomManager.session.getUserId())) return;
                stream.setMicStatus(1);
                break;
            case FORCE_CLOSE_MIC:
                //自己被禁麦时交由订阅控制处理
                if (byWhoUserId.equals(roomManager.session.getUserId())) {
                    roomManager.getSubscribeController().forceCloseMic(stream);
                    return;
                }
                //麦克风开启时置为2，否则置为3
                stream.setMicStatus(stream.getMicStatus() != 0 ? 3 : 2);
                break;
            case FORCE_CLOSE_MIC_CANCEL:
                //自己被取消禁麦时交由订阅控制处理
                if (byWhoUserId.equals(roomManager.session.getUserId())) {
                    roomManager.getSubscribeController().cancelForceCloseMic(stream);
                    return;
                }
                //取消禁麦分两种情况：1.禁麦前麦克风开启(2),恢复为开启;2.否则恢复为关闭
                stream.setMicStatus(stream.getMicStatus() == 2 ? 0 : 1);
                break;
            case SELF_OPEN_CAMERA:
                //忽略自己发起的操作
                if (byWhoUserId.equals(roomManager.session.getUserId())) return;
                stream.setCameraStatus(0);
                break;
            case SELF_CLOSE_CAMERA:
                //忽略自己发起的操作
                if (byWhoUserId.equals(roomManager.session.getUserId())) return;
                stream.setCameraStatus(1);
                break;
            case JUST_UPDATE:
                // Null extra info sets the status to 0; non-numeric text would make
                // Integer.valueOf throw NumberFormatException. dispatchMuteStatus always sends
                // String.valueOf of an int.
                final int status = additionalInfo != null ? Integer.valueOf(additionalInfo) : 0;
                stream.setMicStatus(status);
        }
    }

    @Override
    public void onMicOperate(String byWhoUserId, int index, String additionalInfo, MicOperate operate) {
        switch (operate) {
            case JOIN_MIC:
                //仅观众需要自己添加一路视频
                if (roomManager.session.getRole() != UserConsole.RoleEnum.AUDIENCE) return;
                //已存在该用户的流时不再创建
                Stream stream = roomManager.streams.get(byWhoUserId);
                if (stream == null) {
                    stream = new Stream<>(byWhoUserId);
                    roomManager.streams.add(byWhoUserId, index, stream);
                }
                break;
            case LEAVE_MIC:
                //仅观众需要自己移除一路视频
                if (roomManager.session.getRole() != UserConsole.RoleEnum.AUDIENCE) return;
                roomManager.streams.remove(byWhoUserId);
                break;
        }
    }

    @Override
    public void onRoomOperate(String roomId, String userId, String additionalInfo, RoomOperate operate) {
    }

    @Override
    public void onOtherOperate(String userId, String additionalInfo, OtherOperate operate) {
    }

    /**
     * Must be called before any callback runs, since every mute and microphone handler
     * dereferences roomManager.
     */
    public void setRoomManager(BaseLiveRoom roomManager) {
        this.roomManager = roomManager;
    }
}
