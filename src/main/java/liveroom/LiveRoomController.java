package liveroom;

/**
 * 链接接口
 */
public interface LiveRoomController {
    void join();

    void setRole(int role);

    void leave();

    void pause();

    void resume();

}
