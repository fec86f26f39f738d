/*
 * Builds the CREATE TABLE SQL for a word table with _id, "_word" and "_timeStamp" columns, the
 * same layout the word record classes produce.
 */
package db;

public class WordTableSchema {
    public static String wordKey = "_word";
    public static String timeStampKey = "_timeStamp";

    public static String createTableSql(String name) {
        String sql = "CREATE TABLE IF NOT EXISTS " + name
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + wordKey + " VARCHAR," + timeStampKey + " VARCHAR)";

        return sql;
    }
}
