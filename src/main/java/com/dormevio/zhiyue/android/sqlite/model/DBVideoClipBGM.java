/*
 * Serializable model for a background-music entry with four string fields. The setters return this
 * so they can be chained, as in new DBVideoClipBGM().setAudioId(a).setName(n). createTableSql uses
 * the columns audio_id, name, type and source_path with an integer id key, while the fields use
 * camelCase, so any mapping between rows and objects must translate those names.
 */
package com.dormevio.zhiyue.android.sqlite.model;

import java.io.Serializable;

public class DBVideoClipBGM implements Serializable {
	public String audioId;
	public String name;
	public String sourcePath;
	public String type;

	public String getAudioId() {
		return audioId;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public static String createTableSql(String tableName) {
		String sql;

		sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id TEXT," +
				"name TEXT,type TEXT,source_path TEXT)";

		return sql;
	}

	public DBVideoClipBGM setAudioId(String audioId) {
		this.audioId = audioId;
		return this;
	}

	public DBVideoClipBGM setName(String name) {
		this.name = name;
		return this;
	}

	public DBVideoClipBGM setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
		return this;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public DBVideoClipBGM setType(String type) {
		this.type = type;
		return this;
	}
}
