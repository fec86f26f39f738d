// Stand-in for the player SDK's prepared listener com.pili.pldroid.player.PLOnPreparedListener.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
