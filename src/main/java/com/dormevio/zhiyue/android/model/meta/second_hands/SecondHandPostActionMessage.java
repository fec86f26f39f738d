package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Extends ActionMessage with a data field holding a Share, which carries one id string; getData
 * returns null when no data was filled in.
 */
public class SecondHandPostActionMessage extends ActionMessage {
    public static class Share {
        private String id;

        public String getId() {
            return id;
        }
    }

    private SecondHandPostActionMessage.Share data;

    public SecondHandPostActionMessage.Share getData() {
        return data;
    }
}
