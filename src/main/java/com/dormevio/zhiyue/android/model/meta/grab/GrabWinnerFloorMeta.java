/*
 * Read-only pair of strings, bonus and floors, with no setters or parsing.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabWinnerFloorMeta {
    private String bonus;
    private String floors;

    public String getBonus() {
        return bonus;
    }

    public String getFloors() {
        return floors;
    }
}
