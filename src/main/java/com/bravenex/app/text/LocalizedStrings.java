package com.bravenex.app.text;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.bravenex.app.common.SaveData;
import com.bravenex.app.common.StringTable;
import com.calrilia.core.language.Languages;

/**
 * The game's texts in every language, read from a tab-separated file: a first line of language
 * codes, then one line a key with its text in each of those languages.
 */
public final class LocalizedStrings extends StringTable {

	/**
	 * The language is read on every call, so a change of language shows at once; English while
	 * none is chosen.
	 */
	public String get(String key) {
		String language = SaveData.getLanguage();
		return translate(("".equals(language) ? Languages.getEnglish().code : language) + "." + key);
	}

	@Override
	protected HashMap<String, String> createStrings() {
		HashMap<String, String> strings = new HashMap<String, String>();
		String[] lines = Gdx.files.internal("data/strings/texts.txt").readString("UTF-8").split("\n");
		String[] codes = lines[0].split("\t");
		for (int i = 1; i < lines.length; i++) {
			String[] texts = lines[i].split("\t");
			for (int j = 1; j < texts.length; j++)
				strings.put(codes[j] + "." + texts[0], texts[j]);
		}
		return strings;
	}
}
