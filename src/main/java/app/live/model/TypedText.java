/*
 * Holds a text with an integer type and a URL, all set in the constructor and read through
 * getters.
 */
package app.live.model;

/**
 * 带类型文本
 **/
public class TypedText {
    public int type;
    public String text;
    public String url;

    public TypedText(int type, String text, String url){
        this.type = type;
        this.text = text;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getText(){
        return text;
    }
    public String getUrl(){
        return url;
    }
}
