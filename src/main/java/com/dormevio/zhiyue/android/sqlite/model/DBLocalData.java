package com.dormevio.zhiyue.android.sqlite.model;

import java.io.Serializable;

/**
 * One value that a page (or a screen) keeps on the device under its key.
 */
public class DBLocalData implements Serializable {
	public String key;
	public String value;

	public DBLocalData(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
