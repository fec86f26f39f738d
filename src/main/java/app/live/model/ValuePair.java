/*
 * Holds a key string and a value string, set in the constructor and read through getters.
 */
package app.live.model;

/**
 * 键值对
 *
 **/

public class ValuePair {

    public String key;
    public String value;

    public ValuePair(String key, String value){
        this.key = key;
        this.value = value;
    }

    public String getValue(){
        return value;
    }
    public String getKey(){
        return key;
    }
}
