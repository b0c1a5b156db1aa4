/*
 * Holds six fixed Language entries and maps between their codes and display names.
 * getDisplayNames() lists the names in a fixed order, and the two lookups compare
 * case-insensitively against each entry in that same order. A lookup returns an empty string when
 * nothing matches, and it throws a NullPointerException on a null argument, since equalsIgnoreCase
 * is called on it.
 */
package com.calrilia.core.language;

import java.util.ArrayList;

/**Access to each of the supported languages and their respective codes.**/
public final class Languages {
	private static Language ENGLISH = new Language("EN", "English");
	private static Language FRENCH = new Language("FR", "Français");
	private static Language ITALIAN = new Language("IT", "Italiano");
	private static Language GERMAN = new Language("DE", "Deutsch");
	private static Language PORTUGUESE = new Language("PT", "Português");
	private static Language SPANISH = new Language("ES", "Español");;

	public static Language getEnglish() { return ENGLISH; }
	public static Language getFrench() { return FRENCH; }
	public static Language getItalian() { return ITALIAN; }
	public static Language getGerman() { return GERMAN; }
	public static Language getPortuguese() { return PORTUGUESE; }
	public static Language getSpanish() { return SPANISH; }

	/**Adds all the available languages to an ArrayList, and converts the ArrayList
	 * to a {@code String[]}. Languages are added in the order they are declared.**/
	public static String[] getDisplayNames(){
		ArrayList<String> languages = new ArrayList<String>();
		languages.add(ENGLISH.displayName); languages.add(FRENCH.displayName);
		languages.add(ITALIAN.displayName); languages.add(GERMAN.displayName);
		languages.add(PORTUGUESE.displayName); languages.add(SPANISH.displayName);


		// The array is sized to the list, so toArray fills it and returns it. The result always
		// has six entries, with English at index 0 and Spanish at index 5.
		return languages.toArray(new String[languages.size()]);
	}
	
	public static String getCodeByName(String name){
		// Matching ignores case, so getCodeByName("deutsch") returns "DE" and "FRANÇAIS" still
		// matches "Français".
		if(name.equalsIgnoreCase(ENGLISH.displayName)) {
			return ENGLISH.code;
		} else if(name.equalsIgnoreCase(FRENCH.displayName)) {
			return FRENCH.code;
		} else if(name.equalsIgnoreCase(ITALIAN.displayName)){
			return ITALIAN.code;
		} else if(name.equalsIgnoreCase(GERMAN.displayName)) {
			return GERMAN.code;
		} else if(name.equalsIgnoreCase(PORTUGUESE.displayName)) {
			return PORTUGUESE.code;
		} else if(name.equalsIgnoreCase(SPANISH.displayName)) {
			return SPANISH.code;
		}
		
		// Reached when no display name matches, for example "Klingon" or an empty string.
		return "";
	}
	
	public static String getNameByCode(String code){
		// Codes also match regardless of case, so getNameByCode("pt") returns "Português".
		if(code.equalsIgnoreCase(ENGLISH.code)) {
			return ENGLISH.displayName;
		} else if(code.equalsIgnoreCase(FRENCH.code)) {
			return FRENCH.displayName;
		} else if(code.equalsIgnoreCase(ITALIAN.code)){
			return ITALIAN.displayName;
		} else if(code.equalsIgnoreCase(GERMAN.code)) {
			return GERMAN.displayName;
		} else if(code.equalsIgnoreCase(PORTUGUESE.code)) {
			return PORTUGUESE.displayName;
		} else if(code.equalsIgnoreCase(SPANISH.code)) {
			return SPANISH.displayName;
		}
		
		return "";
	}
}
