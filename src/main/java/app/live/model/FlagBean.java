/*
 * Holds one boolean flag that can be read and changed after construction.
 */
package app.live.model;

/**
 * 是否
 **/
public class FlagBean {

    public boolean flag;

    public FlagBean(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag(){
        return flag;
    }
    public void setFlag(boolean flag){
        this.flag = flag;
    }
}
