/*
 * Pairs a name with a count; the constructor takes the name first, then the count.
 */
package app.live.model;

/**
 * 数量
 **/
public class NamedCount {

    public int count;
    public String name;

    public NamedCount(String name, int count){
        this.count = count;
        this.name = name;
    }

    public int getCount(){
        return count;
    }
    public String getName(){
        return name;
    }
}
