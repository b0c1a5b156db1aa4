/*
 * Returns strings by key from a map each subclass builds at construction; unknown keys return
 * null.
 */
package com.bravenex.app.common;

import java.util.HashMap;

public abstract class StringTable {
	private HashMap<String, String> strings;

	public StringTable() {
		strings = createStrings();
	}

	public String translate(String key) {
		return strings.get(key);
	}

	protected abstract HashMap<String, String> createStrings();
}
