/*
 * Maps a search-word row of a word and a timestamp to a two-column SQLite table. It uses the same
 * "_word" and "_timeStamp" column names as the other word tables.
 */
package db;

import android.content.ContentValues;

public class SearchWordRecord {
    public static String wordKey = "_word";
    public static String timeStampKey = "_timeStamp";

    public String word;
    public String timeStamp;

    public SearchWordRecord(String word, String timeStamp) {
        this.word = word;
        this.timeStamp = timeStamp;
    }

    /**
     * timeStamp stays null here, so toContentValues writes a null timestamp.
     */
    public SearchWordRecord(String word) {
        super();
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public static String createTableSql(String name) {
        String sql = "CREATE TABLE IF NOT EXISTS " + name
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + wordKey + " VARCHAR," + timeStampKey + " VARCHAR)";

        return sql;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(wordKey, word);
        cv.put(timeStampKey, timeStamp);
        return cv;
    }

}
