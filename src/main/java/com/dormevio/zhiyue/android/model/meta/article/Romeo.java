package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** The dating state of an article's author: whether the author dates (romeoFlag 1) and how interested the reader is. */
public class Romeo implements Serializable {
    private int romeoFlag;
    private int romeoInterested;

    public int getRomeoFlag() {
        return romeoFlag;
    }

    public int getRomeoInterested() {
        return romeoInterested;
    }

    public void setRomeoInterested(int romeoInterested) {
        this.romeoInterested = romeoInterested;
    }
}
