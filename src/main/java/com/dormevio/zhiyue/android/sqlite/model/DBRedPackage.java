/*
 * Serializable row model for a table of four VARCHAR columns. createTableSql builds the table for
 * any given name with an auto-increment _id, and toContentValues maps the four fields to the
 * column names held in the static fields.
 */
package com.dormevio.zhiyue.android.sqlite.model;

import android.content.ContentValues;

import java.io.Serializable;

public class DBRedPackage implements Serializable {
	public String key;
	public String status;
	public String targetId;
	public String timeStamp;

	/**
	 * These column names are shared by createTableSql and toContentValues, which keeps the schema
	 * and the written rows in step.
	 */
	public static String keyColumn = "key";
	public static String statusColumn = "status";
	public static String targetIdColumn = "targetId";
	public static String timeStampColumn = "timeStamp";

	/**
	 * The argument order is key, targetId, status, timeStamp, which differs from the order in
	 * which the fields are declared.
	 */
	public DBRedPackage(String key, String targetId, String status, String timeStamp) {
		this.key = key;
		this.status = status;
		this.targetId = targetId;
		this.timeStamp = timeStamp;
	}

	/**
	 * Every field starts as an empty string, so an object built this way writes empty strings
	 * rather than NULL until a field is changed.
	 */
	public DBRedPackage() {
		this.key = "";
		this.status = "";
		this.targetId = "";
		this.timeStamp = "";
	}

	public String getKey() {
		return key;
	}

	public String getStatus() {
		return status;
	}

	public static String createTableSql(String tableName) {
		String sql;

		sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + keyColumn + " VARCHAR," + targetIdColumn + " VARCHAR,"
				+ statusColumn + " VARCHAR," + timeStampColumn + " VARCHAR)";

		return sql;
	}


	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(keyColumn, key);
		values.put(targetIdColumn, targetId);
		values.put(statusColumn, status);
		values.put(timeStampColumn, timeStamp);
		return values;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
