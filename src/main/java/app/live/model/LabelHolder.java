/*
 * Holds one label string set at construction.
 */
package app.live.model;

/**
 * 标签
 **/
public class LabelHolder {

    public String label;

    public LabelHolder(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }
}
