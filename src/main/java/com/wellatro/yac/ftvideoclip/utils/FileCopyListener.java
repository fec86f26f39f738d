package com.wellatro.yac.ftvideoclip.utils;

/**
 * Steps of copying a picked file into the library's cache: start, success or failure, end.
 */
public interface FileCopyListener {

    void onStart();

    void onSucess();

    void onfail();

    void onEnd();
}
