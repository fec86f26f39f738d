/*
 * Holds a single integer count set at construction.
 */
package app.live.model;

/**
 * 计数
 **/
public class CountHolder {

    public int count;

    public CountHolder(int count){
        this.count = count;
    }
    public int getCount(){
        return count;
    }
}
