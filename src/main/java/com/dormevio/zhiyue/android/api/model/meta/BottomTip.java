package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/** The bar at the bottom of a section's home (jobs, dating): its text, its button's word and the address the button opens. */
public class BottomTip implements Serializable {
    private String bottomText;
    private String button;
    private String bottomLink;

    public String getBottomText() {
        return bottomText;
    }

    public String getButton() {
        return button;
    }

    public String getBottomLink() {
        return bottomLink;
    }
}
