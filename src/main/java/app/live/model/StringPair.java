/*
 * Holds two strings; only the second has a getter, and the first is read through its public field.
 */
package app.live.model;

/**
 * 二元组
 **/
public class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second){
        this.first = first;
        this.second = second;
    }

    public String getSecond(){
        return second;
    }
}
