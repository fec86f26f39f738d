/*
 * Holds a single integer index set at construction.
 */
package app.live.model;

/**
 * 序列
 **/
public class IndexHolder {

    public int index;

    public IndexHolder(int index){
        this.index = index;
    }
}
