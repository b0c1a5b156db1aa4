package com.calrilia.core.language;

/**A language code paired with its display name.**/
public final class Language {
	/**
	 * Both fields are public and mutable, and Languages compares against them.
	 */
	public String code;
	public String displayName;
	
	public Language(String code, String displayName) {
		this.code = code;
		this.displayName = displayName;
	}
}
