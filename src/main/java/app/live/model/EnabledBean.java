/*
 * Holds a single enabled flag set at construction.
 */
package app.live.model;

/**
 * 是否启用
 **/
public class EnabledBean {

    public boolean enabled;

    public EnabledBean(boolean enabled){
        this.enabled = enabled;
    }
}
