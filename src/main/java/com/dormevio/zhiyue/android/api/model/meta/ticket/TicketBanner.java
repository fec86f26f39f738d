package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

/**
 * One picture of a ticket's banner: the image, and the link (type and id) a tap on it opens.
 */
public class TicketBanner implements Serializable {
    private long id;
    private String image;
    private String type;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
