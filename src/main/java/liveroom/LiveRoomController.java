/*
 * Room operations: join by uid code, leave mic, exit, pause, resume.
 */
package liveroom;

/**
 * 链接接口
 */
public interface LiveRoomController {
    void joinRoom(int uidCode);

    void leaveMic();

    void exitRoom();

    void pause();

    void resume();

}
