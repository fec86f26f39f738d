/*
 * Holds one title string set at construction.
 */
package app.live.model;

/**
 * Title
 **/
public class TitleHolder {

    public String title;

    public TitleHolder(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

}
