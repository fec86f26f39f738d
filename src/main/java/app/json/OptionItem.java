/*
 * Holds one option's label and integer tag; the label can be changed later, while the tag is only
 * set in the constructor.
 */
package app.json;

public class OptionItem {
    /**
     * 标签
     */
    private String label;
    /**
     * 标签的tag
     */

    private Integer tag;

    public OptionItem(String label,Integer tag) {
        this.label = label;
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public Integer getTag() {
        return tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
