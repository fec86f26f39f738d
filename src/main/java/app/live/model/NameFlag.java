/*
 * Pairs a name with an enabled flag, both set in the constructor and read through getters.
 */
package app.live.model;

/**
 * 名字是否
 **/
public class NameFlag {
    public String name;
    public boolean enabled;

    public NameFlag(String name, boolean enabled){
        this.name = name;
        this.enabled = enabled;
    }

    public String getName(){
        return name;
    }
    public boolean isEnabled(){
        return enabled;
    }
}
