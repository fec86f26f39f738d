/*
 * Holds one subtitle string set at construction.
 */
package app.live.model;

/**
 * 字幕
 **/
public class SubtitleHolder {

    public String subtitle;

    public SubtitleHolder(String subtitle){
        this.subtitle = subtitle;
    }

    public String getSubtitle(){
        return subtitle;
    }
}
