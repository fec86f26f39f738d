package com.dormevio.zhiyue.android.view.ayncio;

/** Tasks that are told apart by a text key (the same work twice has the same key). */
public class TaskKeys {
    public interface Key {
        String toKey();
    }
}
