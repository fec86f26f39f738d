/*
 * Holds one text string; the no-argument constructor starts it empty rather than null.
 */
package app.live.model;

/**
 * 文本
 **/
public class TextHolder {

    public String text;

    public TextHolder(){
        this.text = "";
    }
    public TextHolder(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
