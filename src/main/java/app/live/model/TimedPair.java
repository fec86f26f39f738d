/*
 * Holds two strings together with the time of construction in milliseconds since the epoch, taken
 * from System.currentTimeMillis.
 */
package app.live.model;

/**
 * 计时
 **/
public class TimedPair {

    public long timestamp;
    public String first;
    public String second;

    public TimedPair(String text, String oriText) {
        // The text argument becomes first and oriText becomes second.
        this.first = text;
        this.second = oriText;
        this.timestamp = System.currentTimeMillis();
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
