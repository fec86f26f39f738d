// Stand-in for the player SDK's error listener com.pili.pldroid.player.PLOnErrorListener.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -5;

    boolean onError(int errorCode);
}
