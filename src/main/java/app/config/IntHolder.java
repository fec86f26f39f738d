/*
 * Holds one shared int behind a lazily created single instance; the value stays -1 until setValue
 * is called.
 */
package app.config;

/**
 * 存数据
 */
public class IntHolder {
    public int value = -1;

    //getInstance
    public static IntHolder instance;
    public static IntHolder getInstance() {
        if (instance == null) {
            instance = new IntHolder();
        }
        return instance;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int code) {
        this.value = code;
    }
}
