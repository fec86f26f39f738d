/*
 * Keeps no state: the constructor stores none of its arguments, getImageUrl returns null for any
 * input, and setCssFileName has no effect.
 */
package com.dormevio.zhiyue.android.model.transform;

public class ArticleContentTransform {
    public ArticleContentTransform(int arg0, int arg1, String arg2, String arg3) {
    }

    public String getImageUrl(String arg0, Object arg1) {
        return null;
    }

    public void setCssFileName(Object arg0) {

    }
}
